/*
 * Linear layout inflated from a data-binding layout that starts with a fresh TextViewModel. The
 * static setData overloads either hand an ItemData to the current view model or swap in a
 * TextViewItem as the model, and they hide the view when given null. None of these methods sets
 * the view visible again, so a view hidden once stays hidden until it is made visible elsewhere.
 */
package com.zomato.ui.android.nitro.TextViewNew;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zomato.ui.android.binding.PhotoTextViewBinding;

public class PhotoTextView extends LinearLayout {

    private PhotoTextViewBinding binding;

    public PhotoTextView(Context context) {
        super(context);
        initBinding(context);
    }

    private void initBinding(Context context) {
        binding = PhotoTextViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setViewModel(new TextViewModel());
    }

    public PhotoTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public static void setData(PhotoTextView view, ItemData item) {
        if (item != null) {
            view.setData(item);
        } else {
            view.setVisibility(GONE);
        }
    }

    public static void setData(PhotoTextView view, TextViewItem item) {
        if (item != null) {
            view.binding.setViewModel(item);
        } else {
            view.setVisibility(GONE);
        }
    }

    public void setData(ItemData item) {
        // Ignored when the binding has no view model.
        if (binding.getViewModel() == null) return;

        binding.getViewModel().setItem(item);
    }
}
