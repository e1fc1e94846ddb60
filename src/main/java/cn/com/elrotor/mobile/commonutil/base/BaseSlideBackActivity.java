/*
 * Swipe-back base activity offering a shared title bar setup, a counted loading dialog, and
 * fragment dispatch for activity results and back presses. Subclasses set a layout containing the
 * common_left, common_right and common_center views before calling initCommonTitleBar.
 * showCustomDialog and dismissCustomDialog must be paired: nested show calls while the dialog is
 * visible raise a counter, and only the matching last dismiss closes it. Results whose request
 * code carries a fragment index go to that fragment and to all of its nested child fragments.
 */
package cn.com.elrotor.mobile.commonutil.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import cn.com.elrotor.mobile.commonutil.R;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.widget.FontTextView;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;

import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;

import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class BaseSlideBackActivity extends SwipeBackActivity {

    public ImageButton common_left, common_right;
    public FontTextView common_center;

    public Context mContext = null;
    public SweetAlertDialog dialog = null;
    /**
     * Counts show calls made beyond the first while the dialog is showing; 0 means a single show
     * is outstanding.
     */
    private int dialogNum = -1; // -1 没有显示dialog

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // With a null parent, the root view's layout_ attributes are not applied; the view then
        // goes through setContentView(View).
        View parentView = inflater.inflate(layoutResID, null);
        setContentView(parentView);
    }


    /**
     * The same listener serves both buttons, so it must tell them apart by view id.
     */
    public void initCommonTitleBar(String title, View.OnClickListener onClickListener) {
        common_left = (ImageButton) findViewById(R.id.common_left);
        common_right = (ImageButton) findViewById(R.id.common_right);
        common_center = (FontTextView) findViewById(R.id.common_center);

        common_center.setText(title);

        common_left.setOnClickListener(onClickListener);
        common_right.setOnClickListener(onClickListener);
    }

    public void initCommonTitleBar(String title, int drawable_left, int left_visibility, int drawable_right, int right_visibility, View.OnClickListener onClickListener) {
        common_left = (ImageButton) findViewById(R.id.common_left);
        common_right = (ImageButton) findViewById(R.id.common_right);
        common_center = (FontTextView) findViewById(R.id.common_center);

        common_center.setText(title);

        // A resource id of 0 keeps the image set in the layout.
        if (0 != drawable_left) {
            common_left.setImageResource(drawable_left);
        }
        // The visibility value is passed straight to the view, so View.GONE hides the button.
        common_left.setVisibility(left_visibility);

        if (0 != drawable_right) {
            common_right.setImageResource(drawable_right);
        }
        common_right.setVisibility(right_visibility);

        common_left.setOnClickListener(onClickListener);
        common_right.setOnClickListener(onClickListener);
    }

    public void showCustomDialog(String words, boolean cancelFlag) {
        // The first call creates and shows the dialog with the given text and cancel flag. Later
        // calls reuse it and ignore their new text and flag.
        if (dialog == null) {
            dialogNum = 0;
            dialog = new SweetAlertDialog(mContext, 5);
            dialog.setTitleText(words);
            dialog.setCancelable(cancelFlag);
            dialog.show();
        } else {
            // If the dialog exists but is not showing, the call changes nothing.
            if (dialog.isShowing()) {
                dialogNum++;
            }
        }
    }

    public void showCustomDialog(int messageId) {
        showCustomDialog(getString(messageId), true);
    }

    public void dismissCustomDialog() {
        if (dialog != null) {
            // Example: three show calls leave the counter at 2. Dismiss calls then take it to 1, 0
            // and -1, and only the third closes the dialog.
            if (dialogNum != -1) {
                dialogNum--;
                if (dialogNum < 0) {
                    dialog.dismiss();
                    dialog = null;
                    dialogNum = -1;
                }
            } else {
                // Without a count, a single call closes and clears the dialog.
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // The upper 16 bits are read as a one-based fragment index and the lower 16 bits as the
        // request code. For example, 0x00020005 selects the fragment at list position 1 and hands
        // it code 5. An index of 0 returns without dispatching anything.
        int index = requestCode >> 16;
        if (index != 0) {
            index--;
            // An index outside the manager's fragment list is logged and the result is dropped.
            if (fragmentManager.getFragments() == null
                    || index < 0
                    || index >= fragmentManager.getFragments().size()) {
                LogUtil.logInfoAlias("Activity result fragment index out of range: 0x"
                        + Integer.toHexString(requestCode));
                return;
            }
            Fragment frag = fragmentManager.getFragments().get(index);
            if (frag == null) {
                LogUtil.logInfoAlias("Activity result no fragment exists for index: 0x"
                        + Integer.toHexString(requestCode));
            } else {
                handleResult(frag, requestCode, resultCode, data);
            }
            return;
        }
    }

    /**
     * 递归调用，对所有子Fragement生效
     */
    private void handleResult(Fragment frag, int requestCode, int resultCode, Intent data) {
        // Each level of the recursion masks the code again, so every fragment in the tree receives
        // the same low 16 bits.
        frag.onActivityResult(requestCode & 0xffff, resultCode, data);
        List<Fragment> frags = frag.getChildFragmentManager().getFragments();
        if (frags != null) {
            for (Fragment f : frags) {
                if (f != null)
                    handleResult(f, requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Fragments handled by BackHandlerHelper get the back press first. The default handling
        // runs only when none of them consumes it.
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }
}
