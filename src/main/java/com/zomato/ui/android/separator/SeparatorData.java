package com.zomato.ui.android.separator;

import android.databinding.BaseObservable;

/**
 * What SeparatorBinding shows on its NitroZSeparator: the separator type, its visibility and whether it is
 * indented on both sides.
 */
public class SeparatorData extends BaseObservable {

    private final int zSeparatorType;
    private final int visibility;
    private final boolean bothSideIntented;

    public SeparatorData(int zSeparatorType, int visibility, boolean bothSideIntented) {
        this.zSeparatorType = zSeparatorType;
        this.visibility = visibility;
        this.bothSideIntented = bothSideIntented;
    }

    public int getZSeparatorType() {
        return zSeparatorType;
    }

    public int getVisibility() {
        return visibility;
    }

    public boolean isBothSideIntented() {
        return bothSideIntented;
    }
}
