/*
 * Groups three existing interfaces into one type so a view model can implement them together; it
 * declares no members of its own.
 */
package com.zomato.ui.android.simpleRvActivity;

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RecyclerViewAware;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayDataProvider;

public interface RecyclerViewViewModelCallbacks extends RecyclerViewAware, NitroOverlay.OverlayClickListener, NitroOverlayDataProvider
{
}
