/*
 * Shows one of two hot lists, chosen by the NewsType ordinal passed in the hotType argument. Each
 * kind has its own backing list, adapter and message handler, and only the selected kind is ever
 * set up. Pull-to-refresh sets isXiala and calls loadData, which asks NoteListLoader or
 * JianbaoLoader for a page and passes it a Messenger wrapping a JzxdHandler or MzjbHandler. Those
 * handlers replace or extend the list, move pageId back after failures, clear the flags and stop
 * the refresh indicators. Row taps open XiangWenDetailActivity for a result, and onActivityResult
 * writes the returned zanCount into the selected item.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.com.elrotor.mobile.commonutil.base.BaseFragment;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_jzxd;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_mzjb;
import cn.com.elrotor.mobile.xhnnews.xiangwen.fetch.JianbaoLoader;
import cn.com.elrotor.mobile.xhnnews.xiangwen.fetch.NoteListLoader;
import cn.com.elrotor.mobile.xhnnews.xiangwen.listener.OnItemClickListener;
import cn.com.elrotor.mobile.xhnnews.xiangwen.types.NewsType;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 热门列表页面
 */
public class HotFragment extends BaseFragment {
    /**
     * These request codes tell onActivityResult which list the detail screen was opened from. Only
     * a RESULT_OK for the matching code updates an item.
     */
    public static final int JZXD_REQUEST_CODE = 10086;
    public static final int MZJB_REQUEST_CODE = 10087;

    /**
     * Argument key written by newInstance and read back in onCreateView.
     */
    public static final String HOT_TYPE_KEY = "hotType";

    /**
     * Holds a NewsType ordinal. It stays 0 when the fragment has no arguments.
     */
    private int hotType = 0;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView       recyclerView;

    private HotJzxdAdapter jzxdAdapter;
    private HotMzjbAdapter mzjbAdapter;

    private List<XW_jzxd> jzxdList = new ArrayList<>();
    private List<XW_mzjb> mzjbList = new ArrayList<>();

    /**
     * Page length used in the size checks of loadData and in the -99 case of both handlers.
     * Example: with pageId 2, loadData appends a load-more result only while the list holds fewer
     * than (2 + 1) * 10 = 30 items.
     */
    private int pageSize = 10;

    /**
     * Set by every tap path before the detail screen opens. onActivityResult uses it as the index
     * of the item to update. It is -1 until the first tap.
     */
    private int selectedPosition = -1;

    /**
     * Only itemClickListener assigns this field. After a RecyclerView tap it still holds whatever
     * row was stored last, or null.
     */
    private View currentView;

    /**
     * Opens the detail screen with isOpenPl true for the write control of either row type. Any
     * other child id leaves id and isNews empty and the request code at -1.
     */
    private OnItemClickListener childClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View childView, int position) {
            String id = "";
            String isNews = "";

            int curRequestCode = -1;
            int childViewId = childView.getId();
            selectedPosition = position;

            if (childViewId == R.id.hot_list_jzxd_item_write) {
                XW_jzxd note = jzxdList.get(position);
                id = String.valueOf(note.getDID());
                isNews = String.valueOf(note.getIsNews());
                curRequestCode = JZXD_REQUEST_CODE;

            } else if (childViewId == R.id.hot_list_mzjb_item_write) {
                XW_mzjb mz = mzjbList.get(position);
                id = String.valueOf(mz.getDID());
                isNews = String.valueOf(mz.getIsNews());
                curRequestCode = MZJB_REQUEST_CODE;

            }

            Intent intent = new Intent(getActivity(), XiangWenDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("isNews", isNews);
            intent.putExtra("isOpenPl", true);

            getActivity().startActivityFromFragment(HotFragment.this, intent, curRequestCode);
        }
    };

    /**
     * Uses the row id l, not position, both as selectedPosition and as the list index. It also
     * stores the tapped row in currentView for onActivityResult.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            String id = "";
            String isNews = "";

            int curRequestCode = -1;
            selectedPosition = (int) l;
            currentView = view;

            if (hotType == NewsType.TYPE_JZXD.ordinal()) {
                if (jzxdList != null && jzxdList.size() > 0) {
                    XW_jzxd jzxdNote = jzxdList.get((int) l);
                    id = String.valueOf(jzxdNote.getDID());
                    isNews = String.valueOf(jzxdNote.getIsNews());
                    curRequestCode = JZXD_REQUEST_CODE;
                }

            } else if (hotType == NewsType.TYPE_MZJB.ordinal()) {
                if (mzjbList != null && mzjbList.size() > 0) {
                    XW_mzjb mzjbNote = mzjbList.get((int) l);
                    id = String.valueOf(mzjbNote.getDID());
                    isNews = String.valueOf(mzjbNote.getIsNews());
                    curRequestCode = MZJB_REQUEST_CODE;
                }

            }

            Intent intent = new Intent(getActivity(), XiangWenDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("isNews", isNews);
            intent.putExtra("isOpenPl", false);

            getActivity().startActivityFromFragment(HotFragment.this, intent, curRequestCode);
        }
    };

    /**
     * The type is stored in the arguments bundle, which Android keeps when it recreates the
     * fragment.
     */
    static HotFragment newInstance(int type) {
        HotFragment instance = new HotFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(HOT_TYPE_KEY, type);

        instance.setArguments(bundle);

        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read on every call and before the view check, so initViews below already sees the right
        // type.
        if (getArguments() != null) {
            hotType = getArguments().getInt(HOT_TYPE_KEY);
        }

        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_xiangwen_hot, container, false);
            refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.hot_smartLayout);
            recyclerView = (RecyclerView) contentView.findViewById(R.id.hot_recyclerview);

            initViews();
            // autoRefresh starts the refresh animation and fires the refresh listener, and that
            // listener performs the first load.
            refreshLayout.autoRefresh();
        }

        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }

        return contentView;
    }

    private void initViews() {
        // Load-more is switched off here, so the load-more listener below fires only if it is
        // switched on again.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 下拉刷新
                isXiala = true;
                // isXiala makes loadData request page 0 and makes the handler replace the list
                // instead of appending to it.
                loadData();
            }
        });

        refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // 加载更多
                pageId++;
                // pageId is raised before loading so that loadData asks for the next page. The
                // handlers lower it again on failure.
                isShangla = true;
                loadData();
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A tap on a row opens the detail screen with isOpenPl false, and a tap on a row's write
        // control opens it with true. Both paths store the adapter position in selectedPosition.
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                String id = "";
                String isNews = "";

                int curRequestCode = -1;
                selectedPosition = position;

                // hotType picks which list to read. With an empty list, id and isNews stay empty
                // and the request code stays -1, but the activity is still started.
                if (hotType == NewsType.TYPE_JZXD.ordinal()) {
                    if (jzxdList != null && jzxdList.size() > 0) {
                        XW_jzxd jzxdNote = jzxdList.get(position);
                        id = String.valueOf(jzxdNote.getDID());
                        isNews = String.valueOf(jzxdNote.getIsNews());
                        curRequestCode = JZXD_REQUEST_CODE;
                    }

                } else if (hotType == NewsType.TYPE_MZJB.ordinal()) {
                    if (mzjbList != null && mzjbList.size() > 0) {
                        XW_mzjb mzjbNote = mzjbList.get(position);
                        id = String.valueOf(mzjbNote.getDID());
                        isNews = String.valueOf(mzjbNote.getIsNews());
                        curRequestCode = MZJB_REQUEST_CODE;
                    }

                }

                Intent intent = new Intent(getActivity(), XiangWenDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("isNews", isNews);
                intent.putExtra("isOpenPl", false);

                getActivity().startActivityFromFragment(HotFragment.this, intent, curRequestCode);
                ImageLoadUtils.disableTemporarily(view);
            }

            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);

                int curRequestCode = -1;
                selectedPosition = position;
                String id = "";
                String isNews = "";

                int childViewId = view.getId();
                // Child views other than the two write controls fall through with an empty id and
                // isNews.
                if (childViewId == R.id.hot_list_jzxd_item_write) {
                    XW_jzxd jzxdNote = jzxdList.get(position);
                    id = String.valueOf(jzxdNote.getDID());
                    isNews = String.valueOf(jzxdNote.getIsNews());
                    curRequestCode = JZXD_REQUEST_CODE;

                } else if (childViewId == R.id.hot_list_mzjb_item_write) {
                    XW_mzjb mzjbNote = mzjbList.get(position);
                    id = String.valueOf(mzjbNote.getDID());
                    isNews = String.valueOf(mzjbNote.getIsNews());
                    curRequestCode = MZJB_REQUEST_CODE;

                }

                Intent intent = new Intent(getActivity(), XiangWenDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("isNews", isNews);
                intent.putExtra("isOpenPl", true);

                getActivity().startActivityFromFragment(HotFragment.this, intent, curRequestCode);
                ImageLoadUtils.disableTemporarily(view);
            }
        });

        // Only the adapter for this hotType is created. The other one stays null, which is why the
        // handlers and onActivityResult check for null before using an adapter.
        if (hotType == NewsType.TYPE_JZXD.ordinal()) {
            jzxdAdapter = new HotJzxdAdapter(Glide.with(getActivity()), R.layout.fragment_xiangwen_hot_jzxd_item, jzxdList);
            jzxdAdapter.openLoadAnimation(com.chad.library.adapter.base.BaseQuickAdapter.ALPHAIN);

            recyclerView.setAdapter(jzxdAdapter);

        } else if (hotType == NewsType.TYPE_MZJB.ordinal()) {
            mzjbAdapter = new HotMzjbAdapter(R.layout.fragment_xiangwen_hot_mzjb_item, mzjbList);
            mzjbAdapter.openLoadAnimation(com.chad.library.adapter.base.BaseQuickAdapter.ALPHAIN);

            recyclerView.setAdapter(mzjbAdapter);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Stays -1 when no data intent comes back or the intent has no zanCount extra.
        int zanCount = -1;
        if (data != null) {
            zanCount = data.getIntExtra("zanCount", -1);
        }

        if (requestCode == JZXD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            jzxdList.get(selectedPosition).setZan(zanCount);
            // The row view is updated only when currentView is set, and only itemClickListener
            // sets it.
            if (jzxdAdapter != null && currentView != null) {
                jzxdAdapter.setZanCount(zanCount, currentView);
            }

        } else if (requestCode == MZJB_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            mzjbList.get(selectedPosition).setZan(zanCount);
            if (mzjbAdapter != null) {
                mzjbAdapter.setZanCount(zanCount, currentView);
            }

        }
    }

    /**
     * A refresh with items already shown only starts the loader and lets the handler replace the
     * list. A refresh on an empty list also fills it right away from the loader's return value.
     * Any other call is a load-more for pageId, and the returned items are appended only while the
     * list is shorter than (pageId + 1) * pageSize.
     */
    private void loadData() {
        if (hotType == NewsType.TYPE_JZXD.ordinal()) {
            if (isXiala) {
                if (jzxdList != null && jzxdList.size() > 0) {
                    NoteListLoader.fetchNotes(getActivity(), 0, new Messenger(new JzxdHandler(this)));

                } else {
                    jzxdList.clear();
                    jzxdList.addAll(NoteListLoader.fetchNotes(getActivity(), 0, new Messenger(new JzxdHandler(this))));
                    jzxdAdapter.setNewData(jzxdList);

                }

            } else {
                List<XW_jzxd> loadMoreNotes = NoteListLoader.fetchNotes(getActivity(), pageId, new Messenger(new JzxdHandler(this)));
                // Example: pageId 1 gives a limit of 20. A 10-item list gets the returned items
                // appended, while a list that already has 20 items is left to the handler.
                if (loadMoreNotes != null && jzxdList.size() < (pageId + 1) * pageSize) {
                    jzxdAdapter.addData(loadMoreNotes);

                }
            }

        } else if (hotType == NewsType.TYPE_MZJB.ordinal()) {
            if (isXiala) {
                if (mzjbList != null && mzjbList.size() > 0) {
                    JianbaoLoader.loadJianbao(getActivity(), 0, new Messenger(new MzjbHandler(this)));

                } else {
                    mzjbList.clear();
                    mzjbList.addAll(JianbaoLoader.loadJianbao(getActivity(), 0, new Messenger(new MzjbHandler(this))));
                    mzjbAdapter.setNewData(mzjbList);

                }

            } else {
                List<XW_mzjb> loadMoreMzjb = JianbaoLoader.loadJianbao(getActivity(), pageId, new Messenger(new MzjbHandler(this)));
                if (loadMoreMzjb != null && mzjbList.size() < (pageId + 1) * pageSize) {
                    mzjbAdapter.addData(loadMoreMzjb);

                }
            }
        }
    }

    /**
     * The class is static and holds the fragment only through a WeakReference, so queued messages
     * do not keep a closed fragment in memory. Messages are ignored once the fragment or its
     * activity is gone. arg1 selects the outcome, and msg.obj carries the toast text for the error
     * codes.
     */
    private static class MzjbHandler extends Handler {
        WeakReference<HotFragment> fragmentRef;

        MzjbHandler(HotFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (fragmentRef != null && fragmentRef.get() != null && fragmentRef.get().getActivity() != null) {
                switch (msg.arg1) {
                    case 1:
                        // On a refresh the whole list is replaced and pageId is reset to 0. On a
                        // load-more the new items are appended through the adapter.
                        if (fragmentRef.get().isXiala) {
                            Bundle bundle = msg.getData();
                            // The bundle's "list" entry holds the whole result list as its first
                            // element, which is cast back to a list of items.
                            ArrayList<Parcelable> xw_mzjbList = bundle.getParcelableArrayList("list");
                            List<XW_mzjb> tempList = (List<XW_mzjb>) xw_mzjbList.get(0);
                            fragmentRef.get().mzjbList.clear();
                            fragmentRef.get().mzjbList.addAll(tempList);
                            fragmentRef.get().pageId = 0;
                            if (fragmentRef.get().mzjbAdapter != null) {
                                fragmentRef.get().mzjbAdapter.setNewData(fragmentRef.get().mzjbList);
                            }

                        } else if (fragmentRef.get().isShangla) {
                            Bundle bundle = msg.getData();
                            ArrayList<Parcelable> xw_mzjbList = bundle.getParcelableArrayList("list");
                            List<XW_mzjb> tempList = (List<XW_mzjb>) xw_mzjbList.get(0);
                            if (fragmentRef.get().mzjbAdapter != null) {
                                fragmentRef.get().mzjbAdapter.addData(tempList);
                            }
                        }
                        break;

                    case -1:
                    case 3:
                        // Codes -1 and 3 undo the pageId step of a load-more before showing
                        // msg.obj as a toast.
                        if (fragmentRef.get().isShangla) {
                            fragmentRef.get().pageId--;
                        }
                        CustomToast.showText(fragmentRef.get().getActivity(), (String) msg.obj);
                        break;

                    case 2:
                        // Code 2 moves pageId back one and stores it as totalPages. Example: from
                        // pageId 3, both become 2.
                        fragmentRef.get().pageId--;
                        fragmentRef.get().totalPages = fragmentRef.get().pageId;
                        CustomToast.showText(fragmentRef.get().getActivity(), "没有更多了！");
                        break;

                    case -99:
                        if (fragmentRef.get().isShangla) {
                            // Code -99 undoes the page step only if the list has not grown past
                            // the earlier pages. Example: with pageId 2 and pageSize 10, a 20-item
                            // list moves pageId back to 1, while a 25-item list keeps 2.
                            if (fragmentRef.get().mzjbList.size() <= fragmentRef.get().pageSize * fragmentRef.get().pageId) {
                                fragmentRef.get().pageId--;
                            }
                        }
                        CustomToast.showText(fragmentRef.get().getActivity(), (String) msg.obj);
                        break;

                }

                // Both flags are cleared after any handled message, so a later message for the
                // same request takes neither branch of case 1.
                if (fragmentRef.get().isShangla || fragmentRef.get().isXiala) {
                    fragmentRef.get().isShangla = false;
                    fragmentRef.get().isXiala = false;
                }

                // Whichever indicator is still running gets stopped, so the layout is ready for
                // the next gesture.
                if (fragmentRef.get().refreshLayout.isRefreshing()) {
                    fragmentRef.get().refreshLayout.finishRefresh();
                }

                if (fragmentRef.get().refreshLayout.isLoading()) {
                    fragmentRef.get().refreshLayout.finishLoadmore();
                }
            }
        }
    }

    /**
     * Follows the same flow as MzjbHandler, applied to jzxdList and jzxdAdapter.
     */
    private static class JzxdHandler extends Handler {
        WeakReference<HotFragment> fragmentRef;

        JzxdHandler(HotFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Without a live fragment and activity the message is dropped. fragmentRef itself is
            // always set by the constructor.
            if (fragmentRef.get() != null && fragmentRef.get().getActivity() != null) {
                switch (msg.arg1) {
                    case 1:
                        if (fragmentRef.get().isXiala) {
                            Bundle bundle = msg.getData();
                            ArrayList<Parcelable> xw_jzxdList = bundle.getParcelableArrayList("list");
                            // The first element of the "list" entry is the whole result list.
                            List<XW_jzxd> tempList = (List<XW_jzxd>) xw_jzxdList.get(0);
                            fragmentRef.get().jzxdList.clear();
                            fragmentRef.get().jzxdList.addAll(tempList);
                            // A successful refresh restarts paging at 0.
                            fragmentRef.get().pageId = 0;
                            if (fragmentRef.get().jzxdAdapter != null) {
                                fragmentRef.get().jzxdAdapter.setNewData(fragmentRef.get().jzxdList);
                            }

                        } else if (fragmentRef.get().isShangla) {
                            Bundle bundle = msg.getData();
                            ArrayList<Parcelable> xw_jzxdList = bundle.getParcelableArrayList("list");
                            List<XW_jzxd> tempList = (List<XW_jzxd>) xw_jzxdList.get(0);
                            if (fragmentRef.get().jzxdAdapter != null) {
                                fragmentRef.get().jzxdAdapter.addData(tempList);
                            }
                        }
                        break;

                    case -1:
                    case 3:
                        // A failed load-more gives back its pageId step.
                        if (fragmentRef.get().isShangla) {
                            fragmentRef.get().pageId--;
                        }
                        CustomToast.showText(fragmentRef.get().getActivity(), (String) msg.obj);
                        break;

                    case 2:
                        // No more pages: pageId moves back one and becomes totalPages.
                        fragmentRef.get().pageId--;
                        fragmentRef.get().totalPages = fragmentRef.get().pageId;
                        CustomToast.showText(fragmentRef.get().getActivity(), "没有更多了！");
                        break;

                    case -99:
                        if (fragmentRef.get().isShangla) {
                            // pageId is kept when the list already holds more than pageSize *
                            // pageId items.
                            if (fragmentRef.get().jzxdList.size() <= fragmentRef.get().pageSize * fragmentRef.get().pageId) {
                                fragmentRef.get().pageId--;
                            }
                        }
                        CustomToast.showText(fragmentRef.get().getActivity(), (String) msg.obj);
                        break;

                }

                // Clearing both flags here ends the current request.
                if (fragmentRef.get().isShangla || fragmentRef.get().isXiala) {
                    fragmentRef.get().isShangla = false;
                    fragmentRef.get().isXiala = false;
                }

                // Stops the refresh and load-more indicators if either is still active.
                if (fragmentRef.get().refreshLayout.isRefreshing()) {
                    fragmentRef.get().refreshLayout.finishRefresh();
                }

                if (fragmentRef.get().refreshLayout.isLoading()) {
                    fragmentRef.get().refreshLayout.finishLoadmore();
                }
            }
        }
    }
}
