/*
 * Keeps the chosen reporter as a voice-name string in the app's private "speech_setting"
 * preferences. Two parallel arrays map each index to a display name and a voice name, so they must
 * keep the same length and order. Reading and the selection dialog both find the index by matching
 * the stored voice name, falling back to index 0. The dialog saves on tap, closes and then
 * notifies its listener.
 */
package cn.com.elrotor.mobile.speech;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import cn.com.elrotor.mobile.speech.callback.ReporterSelectListener;

/**
 * 新闻播报员（讯飞发音人）的选择与保存
 */
public class SpeechUtil {

    private static final String PREFS_NAME = "speech_setting";
    private static final String KEY_VOICE_NAME = "voice_name";

    // 播报员显示名，"—"前为名字
    private static final String[] REPORTER_NAMES = new String[]{
            "小燕—青年女声，普通话",
            "小宇—青年男声，普通话",
            "小倩—青年女声，东北话",
            "小蓉—青年女声，四川话",
            "小梅—青年女声，粤语"};
    // 对应的讯飞发音人
    private static final String[] VOICE_NAMES = new String[]{
            "xiaoyan", "xiaoyu", "xiaoqian", "xiaorong", "xiaomei"};

    /**
     * 当前播报员
     * @return [0] 显示名（含"—"），[1] 讯飞发音人
     */
    public static String[] getReporterInfo(Context context) {
        int index = getReporterIndex(context);
        // Both arrays are indexed by the same position, e.g. stored "xiaorong" gives index 3, then
        // "小蓉—青年女声，四川话" and "xiaorong".
        return new String[]{REPORTER_NAMES[index], VOICE_NAMES[index]};
    }

    /** 保存的发音人在列表中的位置，没有保存过时为第一个 **/
    private static int getReporterIndex(Context context) {
        // With nothing saved the default is the first voice, so this yields index 0; an unknown
        // stored value also ends at 0 below.
        String voiceName = getPrefs(context).getString(KEY_VOICE_NAME, VOICE_NAMES[0]);
        for (int i = 0; i < VOICE_NAMES.length; i++) {
            if (VOICE_NAMES[i].equals(voiceName)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 选择播报员的对话框，选中后保存并回调
     */
    public static void showReporterDialog(final Activity activity, final ReporterSelectListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("选择新闻播报员")
                .setSingleChoiceItems(REPORTER_NAMES, getReporterIndex(activity), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // apply writes to disk later but updates the in-memory preferences at
                        // once, so getReporterInfo called from the listener already sees the new
                        // voice.
                        getPrefs(activity).edit().putString(KEY_VOICE_NAME, VOICE_NAMES[which]).apply();
                        dialog.dismiss();
                        if (listener != null) {
                            // The listener receives the full display name including the text after
                            // "—", unlike SpeechLoader's cut name.
                            listener.onSelected(REPORTER_NAMES[which], VOICE_NAMES[which]);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static SharedPreferences getPrefs(Context context) {
        // The application context is used, so passing an Activity or any other context reads the
        // same preferences.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
