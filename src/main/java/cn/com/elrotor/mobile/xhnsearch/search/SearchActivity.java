/*
 * Runs a keyword search screen whose mode comes from type: it picks the history preferences file
 * and hint, the request sent by loadData, and how result rows are cast and opened. Enter, the OK
 * button or a history row call search(), which saves the keyword to a five-entry comma-separated
 * history and starts a pull-to-refresh that calls loadData. Each request gets a Messenger around a
 * new MessageHandler, whose handleMessage replaces or appends to results, corrects page and clears
 * the refreshing and loadingMore flags. A ViewFlipper shows child 1 for history, child 2 for
 * results and child 0 otherwise.
 */
package cn.com.elrotor.mobile.xhnsearch.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.b.NewsRouter;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.tips.RecyclerTipsView;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_list;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.request.CategorySearchRequest;
import cn.com.elrotor.mobile.xhnsearch.request.NewsSearchRequest;
import cn.com.elrotor.mobile.xhnsearch.request.XiangwenSearchRequest;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path ="/xhnsearch/search")
public class SearchActivity extends BaseSlideBackActivity implements View.OnClickListener {
    /**
     * Name of the history file for types 0 and 3, and also the key under which every history file
     * stores its comma-separated list.
     */
    public static final String HISTORY_KEY = "search_history";
    public static final String XIANGWEN_HISTORY_KEY = "xiangwen_search_history";
    public static final String ZHENGWU_HISTORY_KEY = "zhengwu_search_history";
    public static final String ZHUANTI_HISTORY_KEY = "zhuanti_search_history";

    private ImageButton backButton;
    private TextView okButton;
    private AutoCompleteTextView searchText;
    private SharedPreferences historyPrefs;
    private HistoryAdapter historyAdapter;
    private ListView historyList;
    private View historyHeader;
    private ImageView cleanHistoryButton;
    private ImageView deleteButton;
    private ViewFlipper viewFlipper;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private SearchResultAdapter resultAdapter;
    /**
     * Raw list passed to resultAdapter at construction; it holds News_list items for types 0, 3
     * and 4 and XW_list items for type 1.
     */
    private List results = new ArrayList();
    /**
     * Last submitted search text, also set from a tapped history row, and sent with every request.
     */
    private String keyword = "";
    private TipsView tipsView;
    /**
     * Filled from the "category_id" extra; only the category request used for types 0 and 4 reads
     * it.
     */
    @Autowired
    String categoryId;

    /**
     * Selects the mode; loadData sends requests only for 0, 1, 3 and 4, while 2 only gets its own
     * history file and hint.
     */
    @Autowired
    int type = 0;

    private List<String> historyItems = new ArrayList<>();

    /**
     * Zero-based page of the next request; load-more raises it before the call, and "no more",
     * empty or failed replies lower it again.
     */
    private int page = 0;
    /**
     * Set by the load-more and refresh listeners respectively; handleMessage uses them to choose
     * between appending and replacing results, then resets both.
     */
    private boolean loadingMore = false;
    private boolean refreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.search_main_layout));
        ARouter.getInstance().inject(this);
        // Injection runs first, so the app_type override applies only when the type extra is
        // absent or 0: app_type "1" with no extra gives type 3, which loadData maps to
        // NewsSearchRequest.
        if (type == 0 && getResources().getString(R.string.app_type).equals("1")) {
            type = 3;
        }
        initViews();
    }

    private void initViews() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.search_smartLayout);
        recyclerView = (RecyclerView) findViewById(R.id.search_recyclerview);
        backButton = (ImageButton) findViewById(R.id.search_back);
        okButton = (TextView) findViewById(R.id.search_ok);
        searchText = (AutoCompleteTextView) findViewById(R.id.search_text);
        deleteButton = (ImageView) findViewById(R.id.search_del);
        searchText.addTextChangedListener(textWatcher);
        searchText.setOnKeyListener(keyListener);
        searchText.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // Cases 0 and 3 open the same preferences file, so those two modes share one history; 1, 2
        // and 4 each keep their own.
        switch (type) {
            case 0:
            case 3:
                historyPrefs = getSharedPreferences(HISTORY_KEY, 0);
                searchText.setHint("搜索你想要的内容");
                break;
            case 1:
                historyPrefs = getSharedPreferences(XIANGWEN_HISTORY_KEY, 0);
                searchText.setHint("搜索湘问");
                break;
            case 2:
                historyPrefs = getSharedPreferences(ZHENGWU_HISTORY_KEY, 0);
                searchText.setHint("搜索政务问政、投诉举报内容");
                break;
            case 4:
                historyPrefs = getSharedPreferences(ZHUANTI_HISTORY_KEY, 0);
                searchText.setHint("专题内搜索");
                break;
            default:
                break;
        }
        //加载搜索图片
        Drawable searchImgDrawable = getResources().getDrawable(R.mipmap.icon_search_new);
        // Bounds are set explicitly because setCompoundDrawables draws nothing for a drawable
        // without bounds.
        searchImgDrawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.x15), getResources().getDimensionPixelOffset(R.dimen.x15));
        searchText.setCompoundDrawables(searchImgDrawable, null, null, null);

        viewFlipper = (ViewFlipper) findViewById(R.id.search_vf);
        // Must run before setAdapter, since initResultList is what creates resultAdapter.
        initResultList();
        recyclerView.setAdapter(resultAdapter);

        //输入法获取焦点
        searchText.requestFocus();
        //调出软键盘
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) searchText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0)) {
                    imm.showSoftInput(searchText, 0);
                } else {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

        }, 500);

        //历史
        historyList = (ListView) findViewById(R.id.search_history_list);
        // Added as a list header, so click positions are one higher than indexes in historyItems;
        // itemClickListener subtracts one.
        historyHeader = LayoutInflater.from(this).inflate(R.layout.clean_search_history, null);
        cleanHistoryButton = (ImageView) historyHeader.findViewById(R.id.clean_history_btn);
        cleanHistoryButton.setOnClickListener(this);
        historyItems = loadHistory();
        // The adapter keeps this same list object, so in-place changes to historyItems, as in
        // clearHistory, change its data too.
        historyAdapter = new HistoryAdapter(this, historyItems);
        historyList.addHeaderView(historyHeader);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(itemClickListener);
        updateHistoryVisibility();

        //tip
        tipsView = new RecyclerTipsView(this, findViewById(R.id.activity_search_content_ll), new RecyclerTipsView.TipsRetryListener() {
            @Override
            public void onRetry() {
                loadData();
            }
        });
    }

    private void initResultList() {
        // Load-more stays off until a refresh returns at least 10 results, when handleMessage
        // turns it on.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //下拉刷新
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // search() reaches here through autoRefresh; the flag makes loadData reset page to
                // 0 and the handler replace the list.
                refreshing = true;
                loadData();
            }

        });

        //上拉加载
        refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Page is raised before the request and lowered again on a "no more", empty or
                // failed reply, e.g. page 1 with a failed reply goes back to 0.
                page = page + 1;
                loadingMore = true;
                loadData();
            }
        });
        // Built with the empty initial keyword; search() later updates it through setKeyword.
        resultAdapter = new SearchResultAdapter(R.layout.search_list_item, results, type, keyword);
        resultAdapter.openLoadAnimation(1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps while results is empty, e.g. right after search() cleared it.
                if (results.size() > 0) {
                    switch (type) {
                        case 0:
                        case 3:
                        case 4:
                            // Rows of types 0, 3 and 4 are News_list items, opened through
                            // NewsRouter with their router value.
                            News_list news_lists = (News_list) adapter.getItem(position);
                            NewsRouter.jump(SearchActivity.this,news_lists.getRouter());

                            break;
                        case 1:
                            XW_list xw_lists = (XW_list) results.get(position);
                            String id = String.valueOf(xw_lists.getDID());
                            String isNews = String.valueOf(xw_lists.getIsNews());
                            if (mContext != null && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(isNews)) {
                                // Opens the Xiangwen detail route with the item's DID as id and
                                // its isNews value.
                                ARouter.getInstance().build("/xiangwen/detail")
                                        .withString("id",id)
                                        .withString("isNews",isNews)
                                        .withBoolean("isOpenPl",false)
                                        .navigation();
                            }
                            break;
                        default:
                            break;
                    }
                }
                ImageLoadUtils.disableTemporarily(view);
            }
        });
    }

    /**
     * Results are cleared before the keyword is checked, so an empty keyword also blanks the list;
     * a non-empty one is saved and applied to highlighting, then autoRefresh fires onRefresh,
     * which sets refreshing and calls loadData.
     */
    private void search() {
        CommonHelper.hideKeyboard(SearchActivity.this);
        keyword = searchText.getText().toString();
        results.clear();
        resultAdapter.notifyDataSetChanged();
        // The text is not trimmed, so a keyword made only of spaces is still searched and saved.
        if ("".equals(keyword)) {
            CustomToast.showText(SearchActivity.this, "请输入关键词");
        } else {
            // historyItems is not reloaded here; the new entry shows once the field is emptied and
            // afterTextChanged rereads the preferences.
            saveHistory(keyword);
            historyList.setVisibility(View.GONE);
            if (resultAdapter != null) resultAdapter.setKeyword(keyword);
            refreshLayout.autoRefresh();
        }
    }

    //历史
    private class HistoryAdapter extends BaseAdapter {
        /**
         * The constructor and setItems store the given list object itself, so the adapter shows
         * whatever list it was last handed.
         */
        private List<String> items = new ArrayList<>();

        private Context context;
        private LayoutInflater inflater;

        private HistoryAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
            this.inflater = LayoutInflater.from(this.context);
        }

        public void setItems(List<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Same as returning items.size(); an empty list yields zero rows.
            if (items.size() > 0) {
                return items.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change whenever setItems swaps the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HistoryViewHolder holder;
            // A row is inflated only when no recycled view is offered; recycled rows carry their
            // holder in the tag, so findViewById runs once per row view.
            if (convertView == null) {
                holder = new HistoryViewHolder();
                convertView = inflater.inflate(R.layout.search_history_item, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.search_history_name);

                convertView.setTag(holder);
            } else {
                holder = (HistoryViewHolder) convertView.getTag();
            }
            holder.nameView.setText(items.get(position));
            return convertView;
        }

        private class HistoryViewHolder {
            private TextView nameView;
        }
    }

    /**
     * Shows flipper child 1 when there is any history and child 0 otherwise; child 2 is used for
     * results by handleMessage.
     */
    private void updateHistoryVisibility() {
        if (historyItems.size() > 0) {
            viewFlipper.setDisplayedChild(1);
        } else {
            viewFlipper.setDisplayedChild(0);
        }
    }

    private void clearHistory() {
        // Clears the whole preferences file of the current mode, not just the history key; commit
        // writes synchronously.
        SharedPreferences.Editor editor = historyPrefs.edit();
        editor.clear();
        editor.commit();
        // historyItems is the adapter's own list, so this empties its data; the flipper switch
        // below hides the list.
        historyItems.clear();
        updateHistoryVisibility();
    }



    /**
     * Splits the stored string on commas; split drops trailing empty strings, so "b,a," gives [b,
     * a] and a missing value gives an empty list. A keyword that itself contains a comma comes
     * back as several entries.
     */
    private List<String> loadHistory() {
        List<String> list = new ArrayList<>();
        String string = historyPrefs.getString(HISTORY_KEY, "");
        if (!"".equals(string)) {
            String[] strArray = string.split(",");
            for (String s : strArray) {
                list.add(s);
            }
        }
        return list;
    }

    /**
     * Keeps at most five entries, newest first, without duplicates: stored "a,b,c,d,e," plus "c"
     * becomes "c,a,b,d,e,", and that plus "f" becomes "f,c,a,b,d,". Every entry is written with a
     * trailing comma.
     */
    private void saveHistory(String content) {
        if ("".equals(content)) return;
        List newlist = new ArrayList<>();
        String oldhistory = historyPrefs.getString(HISTORY_KEY, "");
        // An empty stored value splits to a single empty string, so the first save writes the
        // keyword plus a blank entry, e.g. "k,,", and loadHistory drops that trailing blank.
        String[] srr = oldhistory.split(",");
        List oldlist = new ArrayList<>(Arrays.asList(srr));
        if (oldlist.size() > 0) {
            //先查看是否已经有了这个词，如果有的话，把它移到第一位，否则，就在第一位插一个，然后只取前五个就可以了
            for (int i = 0; i < oldlist.size(); i++) {
                if (content.equals(oldlist.get(i))) {
                    oldlist.remove(i);
                    break;
                }
            }
            oldlist.add(0, content);
        }
        // Only the first five are copied, dropping the oldest entry when a new keyword pushes the
        // count to six.
        if (oldlist.size() > 5) {
            for (int i = 0; i < 5; i++) {
                newlist.add(oldlist.get(i));
            }
        } else {
            newlist = oldlist;
        }
        // The else branch is reached only when the stored value splits to no elements, such as a
        // string made only of commas.
        if (newlist.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < newlist.size(); i++) {
                stringBuffer.append((String) newlist.get(i) + ",");
            }
            historyPrefs.edit().putString(HISTORY_KEY, stringBuffer.toString()).commit();
        } else {
            historyPrefs.edit().putString(HISTORY_KEY, content + ",").commit();
        }
    }

    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            switch (keyCode) {
                // Searches on the key-down of Enter only, so one press runs one search; returning
                // false lets the field handle the key as well.
                case KeyEvent.KEYCODE_ENTER:
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        search();
                    }
                    break;
            }
            return false;
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Any edit hides the loading and error tips; typing only restyles the delete and OK
        // buttons, and results are fetched only on explicit submission.
        public void afterTextChanged(Editable text) {
            tipsView.hideLoading();
            tipsView.hideErrorTips();
            if (text.length() > 0) {
                deleteButton.setVisibility(View.VISIBLE);
                okButton.setBackgroundResource(R.drawable.search_tv_bg_red);
                okButton.setTextColor(Color.parseColor("#ffffff"));

            } else {
                okButton.setBackgroundResource(R.drawable.search_tv_bg_normal);
                okButton.setTextColor(Color.parseColor("#666666"));
                deleteButton.setVisibility(View.GONE);
                // Emptying the field, also through the delete button, clears results and rereads
                // history from preferences, which is how entries saved by search() appear.
                results.clear();
                resultAdapter.notifyDataSetChanged();
                historyItems = loadHistory();
                if (historyItems != null && historyItems.size() > 0) {
                    viewFlipper.setDisplayedChild(1);
                    // setItems hands the adapter the new list object that historyItems now refers
                    // to.
                    if (historyAdapter != null) historyAdapter.setItems(historyItems);
                } else {
                    viewFlipper.setDisplayedChild(0);

                }

            }
        }

    };


    /**
     * Sends the request for the current page and keyword, with replies going to a new
     * MessageHandler; type 2 and any unlisted type send nothing, so no reply follows.
     */
    private void loadData() {
        if (refreshing) {
            // A refresh always starts from page 0; the loading tip is shown only when no earlier
            // results are on screen.
            page = 0;
            if (results.size() == 0) {
                tipsView.showLoading(true);
            }
        }
        switch (type) {
            case 0:
            case 4:
                // Types 0 and 4 both use the category request with categoryId, which is null when
                // the extra was absent.
                CategorySearchRequest.startSearch(this, categoryId, keyword, page, new Messenger(new MessageHandler(this)));
                break;
            case 1:
                XiangwenSearchRequest.startSearch(this, keyword, page, new Messenger(new MessageHandler(this)));
                break;
            case 3:
                NewsSearchRequest.startSearch(this, keyword, page, new Messenger(new MessageHandler(this)));
                break;
            default:
                break;
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Position 0 is the clean-history header, so a header tap gives index -1 and is
            // ignored.
            int index = position - 1;
            if (index < 0) return;
            if (historyItems.size() > 0) {
                keyword = historyItems.get(index);
                // Setting the text fires afterTextChanged's non-empty branch before search() reads
                // the field again.
                searchText.setText(keyword);
                searchText.setSelection(keyword.length());
                search();
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Dispatches by view id; back, OK, clear-history and search-field taps also record
        // analytics events.
        int id = v.getId();
        if (id == R.id.search_back) {
            SearchActivity.this.finish();
            MobclickAgent.onEvent(this, "homepage_search_back");
        } else if (id == R.id.search_ok) {
            search();
            MobclickAgent.onEvent(this, "homepage_search_button");
        } else if (id == R.id.clean_history_btn) {
            clearHistory();
            MobclickAgent.onEvent(this, "homepage_search_history_delete");
        } else if (id == R.id.search_del) {
            // Clearing the text triggers afterTextChanged, which resets results and shows the
            // history.
            searchText.setText("");
        } else if (id == R.id.search_text) {
            MobclickAgent.onEvent(this, "homepage_search_searchframe");
        }
    }

    /**
     * Static and holding the activity only through a WeakReference, so a pending reply does not
     * keep a finished activity reachable; a reply after collection is dropped.
     */
    static class MessageHandler extends Handler {
        WeakReference<SearchActivity> activityRef;

        public MessageHandler(SearchActivity activity) {
            activityRef = new WeakReference<SearchActivity>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            SearchActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // arg1 carries the status code and obj an optional message string for the toast and
            // the tips view.
            int status = message.arg1;
            String msg = (String) message.obj;
            switch (status) {
                case 1://搜索结果
                    // Status 1 delivers results as the first element of the parcelable list under
                    // "list": a refresh replaces results, a load-more appends, and with neither
                    // flag set, as after a tips retry, the data is dropped.
                    activity.viewFlipper.setDisplayedChild(2);
                    if (activity.refreshing) {
                        List list = message.getData().getParcelableArrayList("list");
                        List results = (List) list.get(0);
                        activity.results.clear();
                        activity.results.addAll(results);
                        activity.page = 0;
                        activity.resultAdapter.setNewData(activity.results);
                        // Fewer than 10 items on the first page leaves load-more off, e.g. 7
                        // results show no load-more footer.
                        if (activity.results.size() >= 10) {
                            activity.refreshLayout.setEnableLoadmore(true);
                        }
                        //此时加载更多
                    } else if (activity.loadingMore) {
                        List list = message.getData().getParcelableArrayList("list");
                        List results = (List) list.get(0);
                        activity.resultAdapter.addData(results);
                    }
                    break;
                case 2://搜索完毕
                    // Status 2 means no more pages; page steps back so the next load-more asks for
                    // the same page again.
                    activity.page = activity.page - 1;
                    CustomToast.showText(activity, "没有更多了！");
                    break;
                case 3://无搜索结果
                    // Status 3 rolls page back after a load-more and empties the list, so the
                    // no-result tip is shown below.
                    if (activity.loadingMore) {
                        activity.page = activity.page - 1;
                    }
                    activity.results.clear();
                    activity.resultAdapter.setNewData(activity.results);
                    break;
                case -99:
                case -1://请求失败
                    CustomToast.showText(activity, msg);
                    // A failed load-more keeps the items already shown and only rolls page back; a
                    // failed refresh clears the list.
                    if (activity.loadingMore) {
                        activity.page = activity.page - 1;
                    } else {
                        activity.results.clear();
                        activity.resultAdapter.notifyDataSetChanged();
                        // A failed first page shows flipper child 0, not the history.
                        activity.viewFlipper.setDisplayedChild(0);
                    }
                    break;
                default:
                    break;
            }
            // Both flags are cleared after every handled reply so the next reply is not taken for
            // the same request.
            if (activity.loadingMore || activity.refreshing) {
                activity.loadingMore = false;
                activity.refreshing = false;
            }
            // Stops whichever of the refresh and load-more animations is running.
            if (activity.refreshLayout.isRefreshing()) {
                activity.refreshLayout.finishRefresh();
            }
            if (activity.refreshLayout.isLoading()) {
                activity.refreshLayout.finishLoadmore();
            }

            // An empty list shows the result tip with the no-found image, the status and the
            // message; otherwise the tip is only updated.
            if (activity.results.size() == 0) {
                activity.tipsView.showResultTips(true, message.arg1, (String) message.obj, R.mipmap.bg_no_found);
            } else {
                activity.tipsView.updateResultTips(false, message.arg1, (String) message.obj);

            }
        }
    }


}
