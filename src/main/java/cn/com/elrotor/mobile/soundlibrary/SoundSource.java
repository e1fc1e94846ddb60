package cn.com.elrotor.mobile.soundlibrary;

/**
 * 当前播放的音频，由AudioPlayer交给SoundMediaPlayer保存
 */
public class SoundSource {
}
