/*
 * Backs a page header row. An item arrives either through the constructor or through setItem,
 * which calls bind. Both copy the item's five values through updateFrom, but only bind then calls
 * notifyChange, so a view that is already bound rereads every property. The three-string
 * constructor keeps span size at 1 and side padding at the dimension resource.
 */
package com.zomato.ui.android.nitro.pageheader;

import android.text.TextUtils;
import android.view.View;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2;

public class PageHeaderViewModel extends ItemViewModel2 {

    String title;
    String subtitle;
    String actionText;
    private int spanSize = 1;
    /**
     * Defaults to the nitro_side_padding dimension when the model is built. updateFrom overwrites
     * it with the item's sidePadding, which is 0 unless the item sets it.
     */
    private int sidePadding = ResourceHelper.getDimensionOffset(ResourceIds.Dimen.nitro_side_padding);

    private View.OnClickListener clickListener;


    @Override
    public void setItem(Object item) {
        bind((PageHeaderItem) item);
    }

    public PageHeaderViewModel(){}

    public PageHeaderViewModel(PageHeaderItem pageHeaderItem) {
        updateFrom(pageHeaderItem);
    }

    public PageHeaderViewModel(String title, String subtitle, String actionText) {
        this.title = title;
        this.subtitle = subtitle;
        this.actionText = actionText;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getActionText() {
        return actionText;
    }

    /**
     * An empty or null subtitle gives GONE, so the subtitle view takes no space.
     */
    public int getSubtitleVisibility() {
        return TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE;
    }

    public void bind(PageHeaderItem item) {
        updateFrom(item);
        notifyChange();
    }

    private void updateFrom(PageHeaderItem item) {
        this.title = item.getTitle();
        this.subtitle = item.getSubtitle();
        this.actionText = item.getActionText();

        this.spanSize = item.getSpanSize();
        this.sidePadding = item.getSidePadding();
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public int getSpanSize() {
        return spanSize;
    }
}
