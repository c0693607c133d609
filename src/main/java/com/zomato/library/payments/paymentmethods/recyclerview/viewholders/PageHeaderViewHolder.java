/*
 * Builds a data-binding page-header holder from a static factory, already bound to a view model
 * that wraps an empty PaymentPageHeaderItem. This class is distinct from the nitro
 * PageHeaderViewHolder that PaymentPageHeaderViewHolder extends.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.viewholders;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zomato.library.payments.PaymentResources;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentPageHeaderItem;
import com.zomato.ui.android.binding.PageHeaderLayoutUikitBinding;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;

public class PageHeaderViewHolder extends BindingViewHolder {
    public PageHeaderViewHolder(ViewDataBinding binding, PageHeaderViewModel item) {
        super(binding, item);
    }

    public static PageHeaderViewHolder create(ViewGroup parent, int paddingBottom) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(PaymentResources.Layouts.page_header_layout_uikit, parent, false);
        // Sets only the bottom padding; left, top and right padding become zero, whatever the
        // layout declared.
        view.setPadding(0, 0, 0, paddingBottom);
        PageHeaderViewModel pageHeaderModel = new PageHeaderViewModel(new PaymentPageHeaderItem());
        PageHeaderLayoutUikitBinding binding = PageHeaderLayoutUikitBinding.bind(view);
        // The view model is set on the binding before the holder is built, and the same instance
        // is handed to BindingViewHolder along with the binding.
        binding.setViewModel(pageHeaderModel);
        return new PageHeaderViewHolder(binding, pageHeaderModel);
    }
}
