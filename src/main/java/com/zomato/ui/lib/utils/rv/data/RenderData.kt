/*
 * Marker type for every item a renderer can draw; it is Serializable.
 */
package com.zomato.ui.lib.utils.rv.data

import java.io.Serializable

interface RenderData : Serializable
