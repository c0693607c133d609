/*
 * Holds one table cell view model together with its click listener and callback, exposed through
 * getters for binding.
 */
package com.zomato.ui.android.nitro.tablecellitem;

import android.view.View;

import com.zomato.ui.android.mvvm.viewmodel.ViewModel;
import com.zomato.ui.android.nitro.tablecell.TableCellViewModel;

public class TableCellBaseViewModel extends ViewModel {

    /**
     * Declares no methods, so it serves only as a type for the callback field.
     */
    public interface TableCellCallback {

    }

    private TableCellViewModel item;
    private View.OnClickListener clickListener;
    private TableCellCallback callback;

    public TableCellViewModel getItem() {
        return item;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public TableCellCallback getCallback() {
        return callback;
    }
}
