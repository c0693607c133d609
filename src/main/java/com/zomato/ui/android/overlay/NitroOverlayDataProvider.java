package com.zomato.ui.android.overlay;

import android.databinding.i;

/**
 * Implementers supply the NitroOverlayData to bind. No null rule is enforced here.
 */
public interface NitroOverlayDataProvider extends i {

    NitroOverlayData getOverlayData();

}
