package com.zomato.ui.lib.data.tag

/**
 * Holds formatting information for text.
 */
class ZTextConfig {
    var color: ResolvableColor? = null
        private set
    var attributes: TextIconData? = null
        private set

    /**
     * The empty companion lets extension functions be called on the type name.
     */
    companion object
}
