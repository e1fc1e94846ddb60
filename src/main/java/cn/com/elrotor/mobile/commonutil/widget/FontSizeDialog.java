/*
 * A dialog pinned to the bottom of the screen that lets the user pick one of five font-size steps
 * on a SeekBar. The starting step is read from AppPrefs when the dialog is built. Releasing the
 * thumb reports the chosen step to the listener and saves it. The confirm button records an
 * analytics event for the current step and closes the dialog. The progress field links these three
 * callbacks: drags write it, and release and click read it.
 */
package cn.com.elrotor.mobile.commonutil.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import com.umeng.analytics.MobclickAgent;

import cn.com.elrotor.mobile.commonutil.R;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;

public class FontSizeDialog extends Dialog {

    private OnFontSizeChangedListener listener;
    private SeekBar seekBar;
    private Button confirmButton;

    /**
     * Holds the current step, 0 to 4; only user drags and the constructor change it.
     */
    private int progress = 0;

    private Context context;


    public interface OnFontSizeChangedListener {
        void onFontSizeChanged(int fontSize);
    }

    /**
     * 构造方法
     */
    public FontSizeDialog(Context context, OnFontSizeChangedListener listener) {
        super(context, R.style.custom_dialog);
        this.setCanceledOnTouchOutside(true);
        this.context = context;
        this.listener = listener;
        // Read here, in the constructor, so the saved step is ready before onCreate builds the
        // SeekBar.
        this.progress = AppPrefs.getFontSize(this.context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_text_size);

        // Window attributes are changed after setContentView, which gives a full-width,
        // content-high panel anchored to the bottom.
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setWindowAnimations(R.style.dialog_animation);

        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        // A maximum of 4 gives five steps, 0 to 4, matching the five analytics cases in the click
        // handler.
        seekBar.setMax(4);
        seekBar.setProgress(this.progress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // progress here is the dialog's field, so the bar is set back to the last step the
                // user dragged to.
                seekBar.setProgress(progress);

                // With no listener the step is neither reported nor saved to AppPrefs.
                if (null != listener) {
                    listener.onFontSizeChanged(progress);
                    AppPrefs.setFontSize(context, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic changes, such as setProgress during setup or on release, have
                // fromUser false and leave the field alone.
                if (fromUser) {
                    // Qualified with the outer this because the parameter of the same name shadows
                    // the field.
                    FontSizeDialog.this.progress = progress;
                }
            }
        });

        confirmButton = (Button) findViewById(R.id.btn_ok);
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each step from 0 to 4 passes its own event name to MobclickAgent.onEvent, and any other value
                // passes none. The dialog is dismissed either way.
                if (null != context) {
                    switch (progress) {
                        case 0: //超小
                            MobclickAgent.onEvent(context, "detail_fontset_super_small");
                            break;
                        case 1: //小
                            MobclickAgent.onEvent(context, "detail_fontset_small");
                            break;
                        case 2: //标准
                            MobclickAgent.onEvent(context, "detail_fontset_standard");
                            break;
                        case 3: //大
                            MobclickAgent.onEvent(context, "detail_fontset_big");
                            break;
                        case 4: //超大
                            MobclickAgent.onEvent(context, "detail_fontset_huge");
                            break;
                        default:
                            break;
                    }
                }

                // Runs whether or not an event was recorded.
                dismiss();
            }
        });
    }
}//end of class
