/*
 * Adapts an ItemData into the title and subtitle a bound text view reads, and returns empty
 * strings while no item is set.
 */
package com.zomato.ui.android.nitro.TextViewNew;

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2;

public class TextViewModel<T extends ItemData> extends ItemViewModel2 implements TextViewItem {
    protected T item;

    @Override
    public void setItem(Object item) {
        // Unchecked cast, so the object must be an ItemData of the expected kind. Null is accepted
        // and makes both getters return empty strings.
        this.setData((T) item);
    }

    public void setData(T data) {
        this.item = data;
        notifyChange();
    }

    @Override
    public String getTitle() {
        if (this.item == null)
            return "";
        return item.getTitle();
    }

    @Override
    public String getSubtitle() {
        if (this.item == null)
            return "";
        return item.getSubtitle();
    }
}
