/*
 * Compound LinearLayout that inflates a data-bound layout and shows the title, icon glyph and
 * colour of one FeedType. init creates a single FeedTypeViewModel and binds it; setData stores new
 * data in that same model, then rebinds and executes pending bindings so the view updates
 * immediately. The model's getters return null, or 0 for colour, when either the data or its
 * feedType is absent, so the layout must tolerate empty values.
 */
package com.zomato.ui.android.snippets.feed;

import android.content.Context;
import android.databinding.BaseObservable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.binding.FeedTypeBinding;

public class FeedTypeView extends LinearLayout {
    FeedTypeBinding binding;
    /**
     * Same object as the binding's data; replaced only through setViewModel.
     */
    FeedTypeViewModel viewModel;

    public FeedTypeView(Context context) {
        super(context);
        init(context);
    }

    public FeedTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FeedTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = FeedTypeBinding.inflate(LayoutInflater.from(context), this, true);
        setViewModel(new FeedTypeViewModel());
    }

    private void setViewModel(FeedTypeViewModel viewModel) {
        this.viewModel = viewModel;
        binding.setData(viewModel);
    }

    /**
     * setData raises no change notification. Binding the view model again and executing pending
     * bindings applies the new data at once.
     */
    public void setData(FeedTypeData feedTypeData) {
        viewModel.setData(feedTypeData);
        binding.setData(viewModel);
        binding.executePendingBindings();
    }

    public static class FeedTypeData {
        /**
         * Package-private, so only code in this package can set it; left null, every getter
         * returns null or 0.
         */
        FeedType feedType;
    }

    public static class FeedTypeViewModel extends BaseObservable {
        FeedTypeData data;

        public String getTitle() {
            if (data == null) return null;
            return data.feedType==null?null:ResourceHelper.getString(data.feedType.titleRes);
        }

        public String getSubtitle() {
            if (data == null) return null;
            return data.feedType==null?null:ResourceHelper.getString(data.feedType.iconRes);
        }

        public String getFeedIcon() {
            if (data == null || data.feedType == null) return null;
            // Resolves the icon resource to its glyph text.
            return ResourceHelper.getString(data.feedType.iconRes);
        }

        /**
         * Returns a resolved colour int, not a resource id; the fallback 0 is fully transparent
         * black.
         */
        public int getColor() {
            if (data == null) return 0;
            return data.feedType==null?0:ResourceHelper.getColor(data.feedType.colorRes);
        }

        /**
         * Raises no change notification, which is why FeedTypeView.setData rebinds and executes
         * pending bindings.
         */
        public void setData(FeedTypeData data) {
            this.data = data;
        }
    }
}
