/*
 * Adapts a list of history strings to a ListView, one search_history_item row per string with the
 * text in search_history_name, using the same logic as SearchActivity's private HistoryAdapter.
 */
package cn.com.elrotor.mobile.xhnsearch.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.elrotor.mobile.xhnsearch.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

        /**
         * The list object given to the constructor or setItems is used directly, so changes to it
         * show after notifyDataSetChanged.
         */
        private List<String> items = new ArrayList<>();

        private Context context;
        private LayoutInflater inflater;

        public SearchHistoryAdapter(Context context, List<String> items) {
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
        // Equivalent to items.size(); an empty list gives zero rows.
        if (items.size()>0){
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
        // Positions serve as ids, so ids change when items are replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHistoryViewHolder holder;
        // A recycled row reuses the holder stored in its tag, so findViewById runs only when a row
        // is first inflated.
        if (convertView==null){
            holder = new SearchHistoryViewHolder();
            convertView = inflater.inflate(R.layout.search_history_item,null);
            holder.nameView = (TextView)convertView.findViewById(R.id.search_history_name);

            convertView.setTag(holder);
        }else{
            holder = (SearchHistoryViewHolder)convertView.getTag();
        }
        holder.nameView.setText(items.get(position));
        return convertView;
    }

    private class SearchHistoryViewHolder{
        private TextView nameView;
    }
}
