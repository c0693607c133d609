package com.zomato.ui.android.mvvm.adapter;

/**
 * An item that supplies the view type it is displayed with.
 */
public interface ViewTypedItem
{
	/**
	 * The result is returned as the adapter's getItemViewType.
	 */
	int getViewType();
}
