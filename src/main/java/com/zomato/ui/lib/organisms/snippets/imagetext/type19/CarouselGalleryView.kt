/*
 * Shows a list of carousel items as swipeable pages in a ViewPager inflated from a layout, with a
 * dots indicator and a bottom scrim over it. setData builds a new CarouselPagerAdapter for each
 * non-empty list. The adapter creates an ImageView for each "image" item and sends page clicks
 * through a lambda to the listener set by setInteraction. That lambda reads listener at click
 * time, so setInteraction can be called before or after setData. Null or empty data leaves the
 * current adapter and visibility as they were.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.zomato.ui.lib.AppResources
import com.zomato.ui.lib.data.tag.ZImageData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator.OverflowPagerIndicator
import com.zomato.ui.lib.utils.bindImageWithBackground
import com.zomato.ui.lib.utils.rv.decoration.DataBindable

class CarouselGalleryView : ConstraintLayout, DataBindable<ZCarouselGalleryRvData> {

    @JvmOverloads
    constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(ctx, attrs, defStyleAttr) {
        // The layout is inflated into this view first so the three children can be found; the
        // non-null vals below are assigned only here.
        View.inflate(context, AppResources.Layout2.layout_carousel_gallery, this)
        dotsIndicator = findViewById(AppResources.Ids.dotsIndicator)
        bottomScrim = findViewById(AppResources.Ids.bottomScrim)
        viewPager = findViewById(AppResources.Ids.viewPager)
    }

    private val dotsIndicator: OverflowPagerIndicator
    private val bottomScrim: View
    private val viewPager: ViewPager
    private var listener: OnBannerClickListener? = null

    override fun setData(item: ZCarouselGalleryRvData?) {
        item?.data?.let {
            if (!it.isEmpty()) {
                // A fresh adapter on each call replaces any pages from an earlier bind.
                viewPager.adapter = CarouselPagerAdapter(it) { clickedItem ->
                    listener?.onBannerClick(clickedItem)
                }
                // With a single item there is nothing to page, so the indicator and scrim are
                // hidden.
                if (it.size > 1) {
                    // The indicator is attached only when there are at least two pages; for one
                    // item, both overlays are set to GONE.
                    dotsIndicator.attachToViewPager(viewPager)
                    dotsIndicator.visibility = View.VISIBLE
                    bottomScrim.visibility = View.VISIBLE
                } else {
                    dotsIndicator.visibility = View.GONE
                    bottomScrim.visibility = View.GONE
                }
            }
        }
    }

    fun setInteraction(listener: OnBannerClickListener?) {
        this.listener = listener
    }

    class CarouselPagerAdapter(
        val data: List<ZCarouselGalleryRvDataItem>,
        private val bannerClickLambda: (ZCarouselGalleryRvDataItem) -> Unit
    ): PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Positions index data directly and stay in range because getCount returns data.size;
            // types other than "image" get a plain View that is returned without being added to
            // the container.
            return when(data[position].type) {
                "image" -> {
                    ImageView(container.context).apply {
                        // An itemData that is not a ZImageData passes null to the image binder.
                        val imageData = data[position].itemData as? ZImageData
                        layoutParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.MATCH_PARENT
                        )
                        // CENTER draws the image at its own size in the middle of the page,
                        // without scaling it.
                        scaleType = ImageView.ScaleType.CENTER
                        bindImageWithBackground(imageData)
                        setOnClickListener {
                            // Reports the item at this page's position.
                            bannerClickLambda(data[position])
                        }
                    }.also {
                        container.addView(it)
                    }
                }
                else -> View(container.context)
            }
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            // Identity check that works because instantiateItem returns the page view itself as
            // the key object.
            return view == any
        }

        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            container.removeView(view as? View)
        }

        override fun getCount(): Int {
            return data.size
        }
    }

    interface OnBannerClickListener {
        fun onBannerClick(item: ZCarouselGalleryRvDataItem)
    }
}
