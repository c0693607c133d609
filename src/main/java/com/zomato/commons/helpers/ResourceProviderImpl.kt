package com.zomato.commons.helpers

class ResourceProviderImpl : ResourceProvider {
    /**
     * Returns whole pixels from the offset variant; fractions are not kept.
     */
    override fun getDimen(id: Int): Int {
        return ResourceUtils.getDimensionOffset(id)
    }

    override fun getString(id: Int): String {
        return ResourceUtils.getString(id)
    }

    override fun getColor(id: Int): Int {
        return ResourceUtils.getColor(id)
    }
}
