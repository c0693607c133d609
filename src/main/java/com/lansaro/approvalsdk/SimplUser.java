/*
 * Holds a pair of string ids and passes it between Android components through Parcel. CREATOR
 * rebuilds instances with the protected Parcel constructor, which must read the fields in the
 * order writeToParcel writes them. Equality and hash code both depend on both ids, and the setters
 * change them in place.
 */
package com.lansaro.approvalsdk;

import android.os.Parcel;
import android.os.Parcelable;

public class SimplUser implements Parcelable {

    private String mSecondaryId;

    private String mPrimaryId;

    public SimplUser(String secondaryId, String pNumber) {
        this.mSecondaryId = secondaryId;
        this.mPrimaryId = pNumber;
    }

    protected SimplUser(Parcel in) {
        // Reads the secondary id first and then the primary id, matching writeToParcel; swapping
        // the order on either side would exchange the two ids on the receiving end.
        mSecondaryId = in.readString();
        mPrimaryId = in.readString();
    }

    public static final Creator<SimplUser> CREATOR = new Creator<SimplUser>() {
        @Override
        public SimplUser createFromParcel(Parcel in) {
            return new SimplUser(in);
        }

        @Override
        public SimplUser[] newArray(int size) {
            return new SimplUser[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SimplUser simplUser = (SimplUser) o;

        return mSecondaryId.equals(simplUser.mSecondaryId) && mPrimaryId.equals(simplUser.mPrimaryId);

    }

    public String getPrimaryId() {
        return mPrimaryId;
    }

    public String getSecondaryId() {
        return mSecondaryId;
    }

    @Override
    public int hashCode() {
        // Combines the two ids with a multiplier of 31, so users with the same two ids in swapped
        // positions usually hash differently.
        int result = mSecondaryId.hashCode();
        result = 31 * result + mPrimaryId.hashCode();
        return result;
    }

    public void setPrimaryId(String primaryId) {
        mPrimaryId = primaryId;
    }

    public void setSecondaryId(String secondaryId) {
        mSecondaryId = secondaryId;
    }

    @Override
    public String toString() {
        return "SimplUser{" +
                "mPrimaryId='" + mPrimaryId + '\'' +
                ", mSecondaryId='" + mSecondaryId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(mSecondaryId);
        dest.writeString(mPrimaryId);
    }
}
