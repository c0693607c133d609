/*
 * Supplies a label, either as plain text or resolved against a given Context.
 */
package com.zomato.zdatakit.interfaces;

import android.content.Context;

/**
 * Info provider for DataKit
 */
public interface DataKitInfoProvider {
    public String getLabel();

    public String getLabelFor(Context context);
}
