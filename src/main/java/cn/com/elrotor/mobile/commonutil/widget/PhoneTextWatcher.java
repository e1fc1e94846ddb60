/*
 * After each edit, deletes every whitespace character from the phone field, trims it to 11
 * characters with a toast when it is longer, and shows clearView only while text remains. The
 * editing flag makes the nested calls caused by these deletions return at once.
 */
package cn.com.elrotor.mobile.commonutil.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 手机号输入框的监听（重写）：去掉空格，超过 11 位时截断并提示；
 * clearView（输入框旁的清除按钮，可为 null）在有内容时显示
 */
public class PhoneTextWatcher implements TextWatcher {

    private static final int MAX_LENGTH = 11;

    private Context context;
    private View clearView;
    // afterTextChanged 里的删除会再次触发它，编辑期间不重复处理
    private boolean editing;

    public PhoneTextWatcher(Context context, View clearView) {
        this.context = context;
        this.clearView = clearView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) {
            return;
        }
        editing = true;
        // Walking from the end means a deletion never shifts characters that are not yet checked.
        for (int i = s.length() - 1; i >= 0; i--) {
            if (Character.isWhitespace(s.charAt(i))) {
                s.delete(i, i + 1);
            }
        }
        if (s.length() > MAX_LENGTH) {
            // Spaces are already gone at this point, so 13 digits typed with two spaces lose the
            // spaces first and then their last 2 digits.
            s.delete(MAX_LENGTH, s.length());
            CustomToast.showText(context, "手机号最多" + MAX_LENGTH + "位");
        }
        editing = false;
        if (clearView != null) {
            clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
