/*
 * Callback that radio groups use to report items being selected or deselected.
 */
package com.zomato.ui.android.ButtonSet;

import com.zomato.ui.android.interfaces.SelectableItem;

public interface ItemSelectionListener<T extends SelectableItem>{
    void onItemSelected(T item);
    void onItemDeselected(T item);
}
