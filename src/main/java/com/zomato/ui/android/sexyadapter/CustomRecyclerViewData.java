package com.zomato.ui.android.sexyadapter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Contains a viewtype integer which specifies which type of viewholder will be created
 */
public class CustomRecyclerViewData implements Parcelable {
    /**
     * Passed to the adapter through getViewType() and used as the RecyclerView view type.
     */
    protected int viewType;

    /**
     * Must read fields in the order writeToParcel writes them. A subclass adding fields has to
     * keep both sides in the same order.
     */
    protected CustomRecyclerViewData(Parcel in) {
        viewType = in.readInt();
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType){
        this.viewType = viewType;
    }

    public CustomRecyclerViewData() {}

    public CustomRecyclerViewData(int viewType) {
        this.viewType = viewType;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(viewType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomRecyclerViewData> CREATOR = new Creator<CustomRecyclerViewData>() {
        @Override
        public CustomRecyclerViewData createFromParcel(Parcel in) {
            return new CustomRecyclerViewData(in);
        }

        @Override
        public CustomRecyclerViewData[] newArray(int size) {
            return new CustomRecyclerViewData[size];
        }
    };
}
