/*
 * Opens the system dialer for a phone number, launching the dial intent from the Activity of the
 * Fragment passed to the constructor.
 */
package com.zomato.ui.android.dial;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

public class PhoneDialer {
    private Activity activity;
    private Fragment fragment;
    private String phoneLabel;
    private int phoneIndex;
    private int phoneCount = 0;

    private String separator = ":";

    public PhoneDialer(Fragment fragment, String phoneLabel, int phoneIndex) {
        init(fragment.getActivity(), phoneLabel, phoneIndex);
        this.fragment = fragment;
    }

    private void init(Activity activity, String phoneLabel, int phoneIndex) {
        this.activity = activity;
        this.phoneLabel = phoneLabel;
        this.phoneIndex = phoneIndex;
    }

    /**
     * ACTION_DIAL shows the number in the dialer without placing the call. A null number becomes
     * an empty tel URI, so the dialer opens blank.
     */
    public void dial(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", phoneNumber != null ? phoneNumber : "", null));
        activity.startActivity(intent);
    }
}
