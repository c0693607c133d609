/*
 * Implements ResourceProvider by passing each id unchanged to ResourceHelper; getDimen goes
 * through getDimensionOffset.
 */
package com.zomato.commons.helpers

class ResourceProviderImpl : ResourceProvider {
    override fun getDimen(id: Int): Int {
        return ResourceHelper.getDimensionOffset(id)
    }

    override fun getString(id: Int): String {
        return ResourceHelper.getString(id)
    }

    override fun getColor(id: Int): Int {
        return ResourceHelper.getColor(id)
    }
}
