package com.zomato.ui.lib.data.dimension

/** Marker to declare a dimension. */
interface ImageDimension {
    /**
     * The empty companion lets extension functions be called on the type name.
     */
    companion object
}
