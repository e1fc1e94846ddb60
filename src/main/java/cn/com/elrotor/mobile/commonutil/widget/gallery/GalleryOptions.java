/*
 * Pauses and resumes all of Glide's requests for the context of the scrolling list. That context
 * is captured on every scroll-state change before the superclass handles the change, so pause and
 * resume have one to use; before the first change they do nothing.
 */
package cn.com.elrotor.mobile.commonutil.widget.gallery;

import android.content.Context;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

/**
 * GalleryFinal 照片列表的滚动监听（重写）：滚动或快速滑动时暂停 Glide 加载，停下后恢复
 */
public class GalleryOptions extends PauseOnScrollListener {

    // 列表所在的 Context，第一次滚动时取得
    private Context context;

    public GalleryOptions(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Stored before calling super so that a pause or resume triggered during that call already
        // sees it.
        context = view.getContext();
        super.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void resume() {
        if (context != null) {
            Glide.with(context).resumeRequests();
        }
    }

    @Override
    public void pause() {
        if (context != null) {
            Glide.with(context).pauseRequests();
        }
    }
}
