/*
 * Layout that inflates an address item binding into itself on construction and displays whichever
 * AddressViewModel is handed to it. Each of the three constructors inflates, so the binding exists
 * before any setter call.
 */
package com.zomato.ui.android.snippets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zomato.ui.android.binding.ItemAddressBinding;
import com.zomato.ui.android.viewmodels.AddressViewModel;

public class AddressDetailSnippet extends LinearLayout
{
    AddressViewModel addressViewModel;
    ItemAddressBinding binding;

    public AddressDetailSnippet(Context context)
    {
        super(context);
        inflateBinding();
    }

    public AddressDetailSnippet(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        inflateBinding();
    }

    public AddressDetailSnippet(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflateBinding();
    }

    private void inflateBinding()
    {
        // Passing true attaches the inflated root as a child of this layout. The binding is kept
        // so setAddressViewModel can push data into it later.
        binding = ItemAddressBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setAddressViewModel(AddressViewModel addressViewModel)
    {
        this.addressViewModel = addressViewModel;
        binding.setViewModel(addressViewModel);
        // Runs the pending bindings now instead of on the next frame, so the view shows the new
        // model as soon as this returns.
        binding.executePendingBindings();
    }
}
