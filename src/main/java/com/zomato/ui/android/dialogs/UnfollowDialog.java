/*
 * Shows a confirmation dialog with the unfollow message, an unfollow button and a cancel button,
 * and relays each button to an optional UnfollowCallback.
 */
package com.zomato.ui.android.dialogs;

import android.content.Context;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.ResourceIds;

public class UnfollowDialog {
    public interface UnfollowCallback {
        void onUnfollow(CustomDialog dialog);
        void onCancel(CustomDialog dialog);
    }

    public static void showUnfollowDialog(Context context, final UnfollowCallback callback) {
        // build() both creates and displays the dialog, so nothing is returned or kept here.
        new CustomDialog.Builder(context)
                .setContent(ResourceHelper.getString(ResourceIds.StringResources.dialog_unfollow))
                .setPositiveText(ResourceHelper.getString(ResourceIds.StringResources.unfollow_caps))
                .setNegativeText(ResourceHelper.getString(ResourceIds.StringResources.cancel_caps))
                .setCallback(new CustomDialog.ButtonCallback() {
                    @Override
                    public void onPositive(CustomDialog dialog) {
                        // Neither branch dismisses the dialog; the callback receives it and
                        // decides what to do.
                        if (callback != null) callback.onUnfollow(dialog);
                    }

                    @Override
                    public void onNegative(CustomDialog dialog) {
                        if (callback != null) callback.onCancel(dialog);
                    }
                })
                .build();
    }
}
