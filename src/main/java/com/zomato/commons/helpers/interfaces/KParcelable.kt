/*
 * Marks a Parcelable type and adds an empty companion object for extensions.
 */
package com.zomato.commons.helpers.interfaces

import android.os.Parcelable

interface KParcelable : Parcelable {
    companion object
}
