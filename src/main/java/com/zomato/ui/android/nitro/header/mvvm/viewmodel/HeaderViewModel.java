/*
 * Adapts a HeaderItemData for a data-bound header layout. bindItem and setItem store the item and
 * call notifyChange so the bound getters are read again, and the getters turn item fields into
 * texts, flags and sizes. Image URL, placeholder and margins are held on the view model itself,
 * not on the item, and each of their setters also notifies. Clicks go through one listener object
 * that passes the current item to HeaderClickListener.
 */
package com.zomato.ui.android.nitro.header.mvvm.viewmodel;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2;
import com.zomato.ui.android.nitro.header.mvvm.data.HeaderItemData;

/**
 * Exposes a bound HeaderItemData to the layout. The getters that read the item return an empty
 * string, false or 0 while no item is bound.
 */
public class HeaderViewModel<T extends HeaderItemData> extends ItemViewModel2<T> {
    private HeaderClickListener listener;
    /**
     * Protected, so subclasses read the bound item typed as T.
     */
    protected T item;
    private String imageUrl;
    private int imagePlaceholder;
    private int marginBottom;
    private float horizontalMargin;

    public HeaderViewModel() {
    }

    public HeaderViewModel(HeaderClickListener listener) {
        this.listener = listener;
    }

    public void bindItem(T item) {
        this.item = item;
        notifyChange();
    }

    public boolean hasSubtitle() {
        return item != null && !TextUtils.isEmpty(item.getSubtitle());
    }

    public boolean hasActionText() {
        return item != null && !TextUtils.isEmpty(item.getActionText());
    }

    public String getActionText() {
        // With an item bound, a null field on it comes back as null. Only a missing item gives "".
        return item == null ? "" : item.getActionText();
    }

    public String getTitle() {
        return item != null ? item.getTitle() : "";
    }

    public String getSubtitle() {
        return item != null ? item.getSubtitle() : "";
    }

    public String getActionUrl() {
        return item != null ? item.getActionUrl() : "";
    }

    public boolean hasAction() {
        if (item == null) {
            return false;
        }
        // The row counts as actionable with a non-empty action URL or a color above 0. For
        // example, URL "" and color 0 give false.
        return !TextUtils.isEmpty(item.getActionUrl()) || item.getColor() > 0;
    }

    public boolean isSeparatorVisible() {
        return item == null ? false : item.isSeparatorVisible();
    }

    public float getTextSize() {
        return item == null ? 0 : item.getTextSize();
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Created with the object, so the layout can take it before any item is bound. A click with no
     * listener or no item does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener == null || item == null) {
                return;
            }
            listener.onHeaderClick(item);
        }
    };

    public int getPadding() {
        return item == null ? 0 : item.getPadding();
    }

    public interface HeaderClickListener {
        <T extends HeaderItemData> void onHeaderClick(@NonNull T item);
    }

    public int getColor() {
        return item == null ? 0 : item.getColor();
    }

    @Override
    public void setItem(T item) {
        // Delegates so that both entry points store the item and notify the same way.
        bindItem(item);
    }

    public boolean isTitleVisible() {
        // Goes through getTitle, so with no item the title is hidden.
        return !TextUtils.isEmpty(getTitle());
    }

    public boolean isImageVisible() {
        // Only a non-empty URL shows the image; a placeholder alone does not.
        return !TextUtils.isEmpty(imageUrl);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyChange();
    }

    public int getImagePlaceholder() {
        return imagePlaceholder;
    }

    public void setImagePlaceholder(int imagePlaceholder) {
        this.imagePlaceholder = imagePlaceholder;
        notifyChange();
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
        notifyChange();
    }

    public float getHorizontalMargin() {
        return horizontalMargin;
    }

    public void setHorizontalMargin(float horizontalMargin) {
        this.horizontalMargin = horizontalMargin;
        notifyChange();
    }
}
