/*
 * Pager adapter that shows a copy of the bar items, one page per item. Every page is bound through
 * AerobarViewHolder, and a view already in the container whose tag equals the page position is
 * reused.
 */
package com.zomato.ui.android.aerobar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.ui.android.ResourceIds;

import java.util.ArrayList;

public class AerobarPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<AerobarItem> items = new ArrayList<>();

    public AerobarPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View aerobarView;
        AerobarItem item = items.get(position);
        // Tags are boxed positions, so a view left at this position is rebound instead of
        // inflating a second one.
        if (container.findViewWithTag(position) == null) {
            aerobarView = LayoutInflater.from(context).inflate(ResourceIds.Layout.layout_aerobar_item, null);
            aerobarView.setTag(position);
            container.addView(aerobarView);
        } else {
            aerobarView = container.findViewWithTag(position);
        }

        // The extra bottom padding is applied only when there is more than one page.
        AerobarViewHolder aerobarViewHolder = new AerobarViewHolder(aerobarView, getCount() > 1);
        aerobarViewHolder.bind(item);
        return aerobarView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setItems(ArrayList<AerobarItem> items) {
        // Items are copied into the adapter's own list, so later changes to the caller's list are
        // not seen.
        if (ListUtils.isNullOrEmpty(this.items)) {
            this.items = new ArrayList<>();
        }

        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes each notifyDataSetChanged destroy and re-create all pages, so the
        // new data gets bound.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
