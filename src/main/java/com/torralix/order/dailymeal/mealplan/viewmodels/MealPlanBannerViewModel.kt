/*
 * Holds one banner row of a recycler list and exposes it as bindable properties. setItem stores a
 * BannerItem and notifyChange refreshes the bound layout. Each getter then reads the current
 * banner on demand, falling back to empty text or default spacing when the banner or a field is
 * missing. A click forwards the banner's deep link to the optional BannerClickListener.
 */
package com.torralix.order.dailymeal.mealplan.viewmodels

import android.view.View
import com.torralix.order.R
import com.torralix.order.dailymeal.mealplan.models.BannerTypeOneModel
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel2
import com.zomato.ui.lib.data.layout.LayoutConfigData
import com.zomato.ui.lib.data.tag.TextIconData
import com.zomato.ui.lib.utils.rv.data.RenderData

class MealPlanBannerViewModel(val listener: BannerClickListener?) : ItemViewModel2<Any?>() {

    var banner: BannerItem? = null
        private set

    interface BannerClickListener {
        fun onBannerClicked(deepLink: String)
    }

    companion object {
        class BannerItem(val bannerModel: BannerTypeOneModel,
                         val spacing: LayoutConfigData? = null) : RenderData
    }

    override fun setItem(o: Any?) {
        // A null item is ignored and the previous banner is kept; any type other than BannerItem
        // fails the cast.
        bindBanner(o as BannerItem?)
    }

    fun bindBanner(banner: BannerItem?) {
        if (banner == null) return
        this.banner = banner
        notifyChange()
    }

    /**
     * Each margin is a dimension resource id. When the spacing or that margin is null,
     * sushi_spacing_extra is used before the id is turned into a size.
     */
    val topSpacing
        get() = ResourceHelper.getDimensionSize(banner?.spacing?.marginTop ?: R.dimen.sushi_spacing_extra)

    val bottomSpacing
        get() = ResourceHelper.getDimensionSize(banner?.spacing?.marginBottom ?: R.dimen.sushi_spacing_extra)

    val startSpacing
        get() = ResourceHelper.getDimensionSize(banner?.spacing?.marginStart ?: R.dimen.sushi_spacing_extra)

    val endSpacing
        get() = ResourceHelper.getDimensionSize(banner?.spacing?.marginEnd ?: R.dimen.sushi_spacing_extra)

    val titleStyle
        get() = TextIconData.Factory.create(25, banner?.bannerModel?.title)

    val subtitleStyle
        get() = TextIconData.Factory.create(12, banner?.bannerModel?.subTitle)

    val title
        get() = banner?.bannerModel?.title?.text ?: ""

    val subtitle
        get() = banner?.bannerModel?.subTitle?.text ?: ""

    val bgImage
        get() = banner?.bannerModel?.bgImage ?: ""

    val icon
        get() = banner?.bannerModel?.iconUrl ?: ""

    val clickListener
        get() = View.OnClickListener {
            banner?.bannerModel?.deepLink?.let { listener?.onBannerClicked(it) }
        }
}
