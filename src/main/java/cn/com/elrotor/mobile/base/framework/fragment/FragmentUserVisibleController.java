/*
 * Turns one fragment's lifecycle and visibility-hint changes into visibility events, taking the
 * parent fragment's hint into account. The host forwards onResume, onPause, onActivityCreated and
 * setUserVisibleHint to the matching dispatch or check method. Each change goes first to the
 * callback's dispatchVisibility and then to registered listeners, with a flag telling whether it
 * came from resume or pause. A visible hint under a hidden parent is held back as pending in
 * userVisibleFlag and replayed to children when the parent becomes visible.
 */
package cn.com.elrotor.mobile.base.framework.fragment;

import android.support.v4.app.Fragment;

import java.util.LinkedList;
import java.util.List;

public class FragmentUserVisibleController {

    public static final boolean DEBUG = false;

    private static final String TAG = "FragmentUserVisibleController";

    private UserVisibleCallback callback;
    private Fragment fragment;

    private String logTag;

    /**
     * Pending-visibility flag, accessed by the host through isUserVisibleHintSet and
     * setPendingVisibility. True means the fragment should become visible once its parent does.
     */
    private boolean userVisibleFlag;

    private List<VisibilityListener> visibilityListeners;

    public FragmentUserVisibleController(Fragment fragment, UserVisibleCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
        logTag = null;
    }

    /**
     * If this Fragment is marked visible but its parent Fragment is not, keep it hidden and remember the pending visibility.
     * Called from Fragment.onActivityCreated().
     */
    public void checkParentVisibility() {
        // A child marked visible inside a hidden parent is pushed back to hidden, and its
        // visibility is kept pending.
        if (fragment.getUserVisibleHint()) {
            Fragment parentFragment = fragment.getParentFragment();
            if (parentFragment != null && !parentFragment.getUserVisibleHint()) {
                callback.setPendingVisibility(true);
                // Changes only the stored hint, without running another dispatch.
                callback.setUserVisibleHintSuper(false);
            }
        }
    }

    /**
     * This Fragment is visible to User After onResume()
     */
    public void dispatchResume() {
        // Only a fragment whose hint is visible reports a change on resume or pause, with
        // fromOnResumeOrOnPause true.
        if (fragment.getUserVisibleHint()) {
            callback.dispatchVisibility(true, true);
            notifyListeners(true, true);
        }
    }

    /**
     * This Fragment is invisible to User After onPause()
     */
    public void dispatchPause() {
        if (fragment.getUserVisibleHint()) {
            callback.dispatchVisibility(false, true);
            notifyListeners(false, true);
        }
    }

    /**
     * setUserVisibleHint() changes the state regardless of the parent Fragment's state,
     * so the parent visibility is checked here and the change is passed on to child Fragments.
     */
    public void dispatchUserVisibleHint(boolean isVisibleToUser) {
        //parent Fragment is invisible: remember the pending visibility instead
        Fragment parentFragment = fragment.getParentFragment();
        // The host has already stored the new hint through super.setUserVisibleHint, so this
        // reverts it to false.
        if (isVisibleToUser && parentFragment != null && !parentFragment.getUserVisibleHint()) {
            callback.setPendingVisibility(true);
            callback.setUserVisibleHintSuper(false);
            return;
        }

        // A fragment not yet resumed reports nothing here. dispatchResume reports it later if the
        // hint is still true.
        if (fragment.isResumed()) {
            callback.dispatchVisibility(isVisibleToUser, false);
            notifyListeners(isVisibleToUser, false);
        }

        //for showing and hiding child Fragments
        if (fragment.getActivity() == null) {
            return;
        }

        List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
        // When showing, only children with the pending flag set are made visible, and the flag is
        // cleared first; children hidden on their own stay hidden. When hiding, every visible
        // child is hidden and marked pending so it returns with the parent. Null list entries fail
        // instanceof and are skipped.
        if (isVisibleToUser) {
            if (childFragments != null && childFragments.size() > 0) {
                for (Fragment childFragment : childFragments) {

                    if (childFragment instanceof UserVisibleCallback) {
                        UserVisibleCallback userVisibleCallback = (UserVisibleCallback) childFragment;
                        if (userVisibleCallback.isUserVisibleHintSet()) {
                            userVisibleCallback.setPendingVisibility(false);
                            // The child's own dispatch sees this parent's hint as true, because
                            // the host stored it before calling dispatchUserVisibleHint.
                            childFragment.setUserVisibleHint(true);
                        }
                    }
                }
            }
        } else {
            if (childFragments != null && childFragments.size() > 0) {
                for (Fragment childFragment : childFragments) {

                    if (childFragment instanceof UserVisibleCallback) {
                        UserVisibleCallback userVisibleCallback = (UserVisibleCallback) childFragment;
                        if (childFragment.getUserVisibleHint()) {
                            userVisibleCallback.setPendingVisibility(true);
                            childFragment.setUserVisibleHint(false);
                        }
                    }
                }
            }
        }

    }

    /**
     * 通知监听fragment显示和隐藏的listener
     */
    private void notifyListeners(boolean isVisibleToUser, boolean fromOnResumeOrOnPause) {

        // Listeners get every call, including repeats that the callback's dispatchVisibility
        // ignores.
        if (visibilityListeners == null || visibilityListeners.size() <= 0) {
            return;
        }

        for (VisibilityListener listener : visibilityListeners) {
            listener.onVisibilityChanged(isVisibleToUser, fromOnResumeOrOnPause);
        }
    }

    public boolean isResumedAndVisible() {
        return fragment.isResumed() && fragment.getUserVisibleHint();
    }


    public boolean isUserVisibleFlag() {
        return userVisibleFlag;
    }

    public void setUserVisibleFlag(boolean visible) {
        this.userVisibleFlag = visible;
    }

    public void addVisibilityListener(VisibilityListener listener) {
        if (listener == null) {
            return;
        }

        // The list is created on the first add. Duplicates are kept, so a listener added twice is
        // notified twice.
        if (visibilityListeners == null) {
            visibilityListeners = new LinkedList<>();
        }

        visibilityListeners.add(listener);
    }

    public void removeVisibilityListener(VisibilityListener listener) {
        if (listener == null) {
            return;
        }

        if (visibilityListeners == null) {
            return;
        }

        visibilityListeners.remove(listener);
    }

    public interface UserVisibleCallback {
        void setPendingVisibility(boolean pendingVisible);

        /**
         * @param isVisibleToUser          新的可见状态，用于显示或隐藏
         * @param fromOnResumeOrOnPause 是否来自onResume()或onPause()
         */
        void dispatchVisibility(boolean isVisibleToUser, boolean fromOnResumeOrOnPause);

        boolean isUserVisibleHintSet();

        void setUserVisibleHintSuper(boolean isVisible);

        boolean isVisibleToUser();
    }

    /**
     * 监听fragment的显示和隐藏的listener
     */
    public interface VisibilityListener {

        /**
         * fragment的可见性状态监听
         *
         * @param isVisibleToUser 当前的可见性状态：显示或隐藏
         * @param isFromOnResumeOrOnPause 是否来自onResume()或onPause()
         */
        void onVisibilityChanged(boolean isVisibleToUser, boolean isFromOnResumeOrOnPause);
    }
}
