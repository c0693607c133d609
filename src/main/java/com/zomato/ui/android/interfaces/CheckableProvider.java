package com.zomato.ui.android.interfaces;

/**
 * An item that carries its own checked state.
 */
public interface CheckableProvider {
    boolean isChecked();

    void setChecked(boolean checked);
}
