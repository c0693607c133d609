/*
 * Carries a meal's id, title, subtitle and position between Android components as a Parcelable,
 * and can also be filled by Gson from the same JSON keys. writeToParcel and the Parcel constructor
 * must write and read the fields in the same order and with the same types. CREATOR rebuilds
 * instances from that stream.
 */
package com.torralix.order.dailymeal.mealplan.repo.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreateMealModel() : Parcelable {

    @SerializedName("id")
    @Expose
    var mealId: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("sub_title")
    var subTitle: String? = null

    @SerializedName("index")
    var index = 0

    /**
     * Reads the four values in exactly the order writeToParcel wrote them; a null string written
     * there comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        mealId = parcel.readString()
        title = parcel.readString()
        subTitle = parcel.readString()
        index = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mealId)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeInt(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateMealModel> {
        override fun createFromParcel(parcel: Parcel): CreateMealModel {
            return CreateMealModel(parcel)
        }

        override fun newArray(size: Int): Array<CreateMealModel?> {
            return arrayOfNulls(size)
        }
    }
}
