/*
 * Binds search results to search_list_item rows, casting each item by the type given at
 * construction: News_list for 0, 3 and 4, XW_list for 1. The title goes through highlightKeyword,
 * which colours the first match of the current keyword; SearchActivity updates that keyword with
 * setKeyword before each search.
 */
package cn.com.elrotor.mobile.xhnsearch.search;

import android.text.Html;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.util.TimeFormatter;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_list;
import cn.com.elrotor.mobile.xhnsearch.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private int type;
    private String keyword = "";

    public SearchResultAdapter( int layoutResId,List list,int type,String keyword){
        super(layoutResId, list);
        this.type = type;
        this.keyword = keyword;
    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any other type leaves the row unbound.
        switch (type) {
            case 0:
            case 3:
            case 4: {
                News_list news_list = (News_list)item;
                if (news_list != null) {
                    String title = news_list.title;
                    String category = news_list.ClassCn;
                    // News times are formatted by TimeFormatter, while Xiangwen items supply an
                    // already formatted time.
                    String time = TimeFormatter.formatTime(news_list.PublishTime);
                    highlightKeyword((android.widget.TextView) helper.getView(R.id.search_list_title),title);
                    helper.setText(R.id.search_list_class_cn,category);
                    helper.setText(R.id.search_list_date,time);
                }
                break;
            }
            case 1: {
                XW_list xw_list = (XW_list)item;
                if (xw_list != null) {
                    String title = xw_list.getTitle();
                    String category = xw_list.getCat_name();
                    String time = xw_list.getFormat_time();
                    highlightKeyword((android.widget.TextView) helper.getView(R.id.search_list_title),title);
                    helper.setText(R.id.search_list_class_cn,category);
                    helper.setText(R.id.search_list_date,time);
                }
                break;
            }
            default:
                break;
        }

    }

    /**
     * 高亮匹配关键词
     * @param itemView
     * @param string
     */
    private void highlightKeyword(TextView itemView, String string) {
        // Empty titles are skipped entirely, leaving the previous text on a recycled row.
        if (!"".equals(string)&&itemView!=null){
            int index = string.indexOf(keyword,0); //找不到返回-1
            // Splits the title into prefix, match and suffix coloured by font tags: with title
            // "city news today" and keyword "news", index is 5 and the end is 9. An empty keyword
            // matches at 0, so the whole title goes into the grey suffix.
            if(index >= 0) {
                int length = keyword.length() + index;
                itemView.setText(Html.fromHtml("<font color=\"#5a5a5a\">" + string.substring(0,index) + "</font>" + "<font color=\"#e70012\">" + string.substring(index,length) + "</font>" + "<font color=\"#5a5a5a\">" + string.substring(length,string.length()) + "</font>"));
            }else {
                itemView.setText(string);
                itemView.setTextColor(mContext.getResources().getColor(R.color.text_normal));
            }
        }
    }

    /**
     * Affects only rows bound after the call; rows already shown keep their old highlighting until
     * rebound.
     */
    public void setKeyword(String keyword){
        this.keyword = keyword;
    }
}
