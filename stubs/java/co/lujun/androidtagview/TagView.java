package co.lujun.androidtagview;

import android.content.Context;
import android.widget.TextView;

/**
 * Replacement of AndroidTagView's TagView (not served by Maven), written from the app's calls: one
 * tag, a TextView whose background TagContainerLayout draws.
 */
public class TagView extends TextView {

    public TagView(Context context) {
        super(context);
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }
}
