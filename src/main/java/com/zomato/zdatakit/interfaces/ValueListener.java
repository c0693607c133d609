/*
 * Callback for a changed value, passed as any object, or for a changed index.
 */
package com.zomato.zdatakit.interfaces;

/**
 * Value change listener
 */
public interface ValueListener {

    public void onValueChanged(Object o);

    public void onIndexChanged(int index);
}
