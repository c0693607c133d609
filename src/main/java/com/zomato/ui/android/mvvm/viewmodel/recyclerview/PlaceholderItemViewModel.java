/*
 * Item view model that ignores whatever item it is given.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview;

public class PlaceholderItemViewModel extends ItemViewModel2<Object> {

    @Override
    public void setItem(Object item) {

    }
}
