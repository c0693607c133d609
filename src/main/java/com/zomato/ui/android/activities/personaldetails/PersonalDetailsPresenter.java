/*
 * Validates name and mobile text as it changes and reports the result to view. A valid value
 * clears that field's error; an invalid one disables continue and shows the error. Nothing is
 * reported while view is null. Subclasses set view and build the model from the fragment
 * arguments.
 */
package com.zomato.ui.android.activities.personaldetails;

import android.os.Bundle;
import android.text.TextUtils;

public abstract class PersonalDetailsPresenter {
    protected PersonalDetailsView view;
    protected boolean isMobileValid(String text) {
        // Any non-null text of at least one character passes, e.g. "a". Only null and "" fail.
        return text != null && text.length() >= 1;
    }

    protected boolean isNameValid(String text) {
        // Whitespace-only names such as "  " fail.
        return !TextUtils.isEmpty(text) && text.trim().length() != 0;
    }

    public void onMobileChanged(String text) {
        if (isMobileValid(text)) {
            if (view != null) {
                view.clearMobileError();
            }
        } else {
            if (view != null) {
                view.disableContinue();
                view.showMobileError();
            }
        }
    }

    public void onNameChanged(String text) {
        if (isNameValid(text)) {
            if (view != null) {
                view.clearNameError();
            }
        } else {
            if (view != null) {
                view.disableContinue();
                view.showNameError();
            }
        }
    }

    public abstract PersonalDetailsModel createModel(Bundle arguments);
}
