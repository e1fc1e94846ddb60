/*
 * MediaPlayer that also stores the SoundSource given to setSource alongside the player.
 */
package cn.com.elrotor.mobile.soundlibrary;

import android.media.MediaPlayer;

/**
 * 记录当前音频的MediaPlayer
 */
public class SoundMediaPlayer extends MediaPlayer {

    private SoundSource source;

    public void setSource(SoundSource source) {
        this.source = source;
    }
}
