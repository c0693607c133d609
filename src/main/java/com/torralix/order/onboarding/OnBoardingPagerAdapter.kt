/*
 * Adapts a list of OnBoardingPagerItem to a ViewPager, where each page is an inflated layout
 * filled with the item's image, title and subtitle. The page view itself is the key the pager
 * tracks, which is why isViewFromObject compares the view with the key and destroyItem removes the
 * key from the container.
 */
package com.torralix.order.onboarding

import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.torralix.order.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.nitro.TextViewNew.NitroTextView

class OnBoardingPagerAdapter(private val items: MutableList<OnBoardingPagerItem>): PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        val inflater = LayoutInflater.from(container.context)
        // Inflated unattached and then added by hand, because the pager expects instantiateItem to
        // add the page to the container itself.
        val layout = inflater.inflate(R.layout.onboarding_pager_item, container, false)
        val imageView: ImageView = layout.findViewById(R.id.image_view)
        imageView.setImageDrawable(ResourceHelper.getDrawable(item.imageResId))
        val title: NitroTextView = layout.findViewById(R.id.title)
        title.text = item.title
        val subTitle: NitroTextView = layout.findViewById(R.id.sub_title)
        subTitle.text = item.subTitle
        container.addView(layout)
        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (obj is View) {
            container.removeView(obj)
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return items.size
    }

}
