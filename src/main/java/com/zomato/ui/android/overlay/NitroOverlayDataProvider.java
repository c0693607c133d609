/*
 * Data-binding Observable that exposes overlay data, so observers can follow changes to it.
 */
package com.zomato.ui.android.overlay;

import android.databinding.Observable;

public interface NitroOverlayDataProvider extends Observable {

    NitroOverlayData getOverlayData();

}
