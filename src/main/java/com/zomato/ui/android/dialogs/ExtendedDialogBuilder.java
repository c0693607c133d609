/*
 * Returned by setPositiveText, so negative button text can be chained after it.
 */
package com.zomato.ui.android.dialogs;

public interface ExtendedDialogBuilder extends DialogBuilder {

    DialogBuilder setNegativeText(String text);
    DialogBuilder setNegativeTextRes(int textRes);

}
