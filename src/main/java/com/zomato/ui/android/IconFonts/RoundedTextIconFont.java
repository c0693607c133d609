/*
 * Wraps a data-binding layout in a LinearLayout and feeds it an IconFontData model. Each
 * constructor inflates the binding and sets an empty model, so expressions in the layout have a
 * non-null model before any data arrives. setData later swaps in the caller's model and flushes
 * the binding at once.
 */
package com.zomato.ui.android.IconFonts;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zomato.ui.android.binding.IconfontRoundedTextBinding;

public class RoundedTextIconFont extends LinearLayout {

    IconfontRoundedTextBinding binding;
    IconFontData model;
    public RoundedTextIconFont(Context context) {
        super(context);
        initView(context);
    }

    public RoundedTextIconFont(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RoundedTextIconFont(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        model = new IconFontData();
        // attachToParent is true, so the inflated layout's views become children of this
        // LinearLayout.
        binding = IconfontRoundedTextBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setModel(model);
    }

    public void setData(IconFontData data){
        binding.setModel(data);
        // Forces the binding to update the views synchronously instead of on the next frame, so
        // they reflect the data as soon as setData returns.
        binding.executePendingBindings();
    }
}
