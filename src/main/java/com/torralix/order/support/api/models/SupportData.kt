/*
 * A single FAQ entry read by Gson from the support JSON and made Parcelable, so lists of entries
 * can travel through Intent extras and fragment arguments. Its five fields have private setters,
 * so only Gson and the parcel constructor fill them.
 */
package com.torralix.order.support.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SupportData() : Parcelable {

    @SerializedName("id")
    @Expose
    var id: String? = null
        private set

    @SerializedName("question")
    @Expose
    var question: String? = null
        private set

    @SerializedName("answer")
    @Expose
    var answer: String? = null
        private set

    @SerializedName("faq_type")
    @Expose
    var faqType: String? = null
        private set

    @SerializedName("category")
    @Expose
    var category: String? = null
        private set

    /**
     * Reads the fields in the same order that writeToParcel writes them. Changing one order
     * without the other would shift values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        question = parcel.readString()
        answer = parcel.readString()
        faqType = parcel.readString()
        category = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(question)
        parcel.writeString(answer)
        parcel.writeString(faqType)
        parcel.writeString(category)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android parcel machinery looks up
         * by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SupportData> = object: Parcelable.Creator<SupportData> {
            override fun createFromParcel(parcel: Parcel): SupportData {
                return SupportData(parcel)
            }

            override fun newArray(size: Int): Array<SupportData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
