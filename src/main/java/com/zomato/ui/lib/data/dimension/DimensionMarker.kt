package com.zomato.ui.lib.data.dimension

/** A marker to declare various dimension. */
interface DimensionMarker
