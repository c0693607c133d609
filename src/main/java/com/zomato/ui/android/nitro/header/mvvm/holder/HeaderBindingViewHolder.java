/*
 * Builds a data-bound header row. create inflates the header layout, binds it and optionally
 * widens its side padding. It then creates a HeaderViewModel that forwards clicks to the given
 * listener. The same view model object goes to the binding and to the holder, so both work on one
 * instance.
 */
package com.zomato.ui.android.nitro.header.mvvm.holder;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;
import com.zomato.ui.android.binding.ItemHeaderLayoutBinding;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.nitro.header.mvvm.data.HeaderItemData;
import com.zomato.ui.android.nitro.header.mvvm.viewmodel.HeaderViewModel;

public class HeaderBindingViewHolder<T extends HeaderItemData> extends
        BindingViewHolder<T, HeaderViewModel<T>> {

    public HeaderBindingViewHolder(ViewDataBinding binding, HeaderViewModel<T> viewModel) {
        super(binding, viewModel);
    }

    public static HeaderBindingViewHolder create(ViewGroup viewGroup, boolean hasPadding,
                                                 HeaderViewModel.HeaderClickListener listener) {
        // Passing false for attachToRoot gives the view the parent's layout params without adding
        // it to the parent, leaving the list to add it.
        View viewRoot = LayoutInflater.from(viewGroup.getContext()).
                inflate(ResourceIds.Layout.item_header_layout, viewGroup, false);
        ItemHeaderLayoutBinding binding = ItemHeaderLayoutBinding.bind(viewRoot);
        // Only left and right padding change, both set to the side padding dimension; top and
        // bottom keep the layout's values.
        if (hasPadding) {
            View root = binding.getRoot();
            root.setPadding(getSidePadding(),
                    root.getPaddingTop(),
                    getSidePadding(),
                    root.getPaddingBottom());
        }
        // Raw types drop the type parameter T here, so the returned holder is unchecked with
        // respect to T.
        HeaderViewModel headerViewModel = new HeaderViewModel(listener);
        binding.setViewModel(headerViewModel);
        return new HeaderBindingViewHolder(binding, headerViewModel);
    }

    private static int getSidePadding() {
        return ResourceHelper.getDimensionOffset(ResourceIds.Dimension.nitro_side_padding);
    }
}
