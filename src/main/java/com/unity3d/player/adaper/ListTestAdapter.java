/*
 * BaseAdapter that binds a list of ContentItem objects to rows inflated from test_list_item. Each
 * row shows a 1-based index, the item's title and its content, with both texts tinted by the
 * item's Color. The list can come from the constructor or from setItems; a null list makes the
 * adapter report zero rows and be empty.
 */
package com.unity3d.player.adaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.unity3d.player.content.ContentItem;

import java.util.List;

import unity.template.R;

public class ListTestAdapter extends BaseAdapter {
    private Context mContext;
    private List<ContentItem> mItems;
    /**
     * Only replaces the reference; the caller must call notifyDataSetChanged for an attached list
     * view to redraw.
     */
    public void setItems(List<ContentItem> data) {
        this.mItems = data;
    }

    public ListTestAdapter(Context context) {
        mContext = context;
    }

    public  ListTestAdapter(Context context,List<ContentItem> items) {
        mContext = context;
        mItems=items;

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView and getItem are not reached.
        return mItems == null ? 0: mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getItemViewType(int viewType) {
        return 1;
    }
    @Override
    public int getViewTypeCount() {
        return 1;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as is; only a missing one is inflated.
        if (view == null) {
            view = ((LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.test_list_item, parent, false);
        }
        TextView idapp = (TextView) view.findViewById(R.id.app_index);
        // The index view is optional in the layout; both chapter views are required.
        if (idapp != null) {
            // Position 0 is shown as "1".
            idapp.setText("" + (position + 1));
        }
        // The same color is applied to both text views.
        int color = mItems.get(position).Color;
        TextView chapter_content = (TextView) view.findViewById(R.id.chapter_content);
        chapter_content.setTextColor(color);
        chapter_content.setText(mItems.get(position).content);
        TextView chapter_name = (TextView) view.findViewById(R.id.chapter_name);
        chapter_name.setTextColor(color);
        chapter_name.setText(mItems.get(position).title);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return this.mItems == null || this.mItems.size() == 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }
}
