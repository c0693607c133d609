package com.lansaro.android.zeroClickSdk;

/**
 * Stand-in for the pay-later SDK's user, which is not served here: the SDK's user is the in-tree
 * com.lansaro.approvalsdk.SimplUser, so this is that class under the name the callers import.
 */
public class SimplUser extends com.lansaro.approvalsdk.SimplUser {
    public SimplUser(String secondaryId, String primaryId) {
        super(secondaryId, primaryId);
    }
}
