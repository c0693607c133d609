/*
 * Callbacks the presenter uses to show or clear field errors and disable continue.
 */
package com.zomato.ui.android.activities.personaldetails;

public interface PersonalDetailsView {
    void showMobileError();

    void disableContinue();

    void clearMobileError();

    void showNameError();

    void clearNameError();
}
