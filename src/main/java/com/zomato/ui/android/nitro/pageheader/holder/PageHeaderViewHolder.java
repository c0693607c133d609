/*
 * Recycler holder for a page header row. It keeps the row's layout binding and passes the
 * binding's root view to the base holder.
 */
package com.zomato.ui.android.nitro.pageheader.holder;

import android.support.v7.widget.RecyclerView;

import com.zomato.ui.android.binding.PageHeaderLayoutUikitBinding;

public class PageHeaderViewHolder extends RecyclerView.ViewHolder {

    protected PageHeaderLayoutUikitBinding binding;
    public PageHeaderViewHolder(PageHeaderLayoutUikitBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

    }
}
