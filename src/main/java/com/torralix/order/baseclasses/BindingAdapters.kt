/*
 * Static view-binding helpers, each of which does nothing when its view or value is null. They sit
 * in the companion object, and @JvmStatic turns them into static Java methods that the data
 * binding layer can call.
 */
package com.torralix.order.baseclasses

import android.support.constraint.Guideline
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.torralix.order.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.imageloading.ImageLoader
import com.zomato.ui.lib.atom.ZProgressBar
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.tag.TextIconData
import com.zomato.ui.lib.utils.bindTextViewData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.rv.loadmore.LoadMoreAdapter

class BindingAdapters : com.zomato.ui.android.mvvm.viewmodel.BindingAdapters() {
    companion object BindingHelper {

        @JvmStatic
        fun setAdapter(recyclerView: RecyclerView?, adapter: RecyclerView.Adapter<*>?) {
            if (recyclerView != null && adapter != null) {
                // A null adapter is ignored rather than cleared, so any adapter already attached
                // stays in place.
                recyclerView.adapter = adapter
            }
        }

        @JvmStatic
        fun setGuidelineBegin(guideline: Guideline?, position: Int?) {
            if (guideline != null && position != null) {
                // Begin and end each pass the position straight to the Guideline; a null position
                // leaves the guideline where it is.
                guideline.setGuidelineBegin(position)
            }
        }

        @JvmStatic
        fun setGuidelineEnd(guideline: Guideline?, position: Int?) {
            if (guideline != null && position != null) {
                guideline.setGuidelineEnd(position)
            }
        }

        @JvmStatic
        fun setTextStyle(textView: ZTextView?, data: TextIconData?) {
            if (textView != null && data != null) {
                bindTextViewData(textView, data, 8)
            }
        }

        fun setImageUrl(view: ImageView?, url: String?) {
            // Blank strings are skipped as well as null, so a URL made only of spaces never
            // reaches the image loader.
            if (view != null && url != null && !url.isBlank()) {
                ImageLoader.loadImage(view, url)
            }
        }

        @JvmStatic
        fun setBackgroundFromConfig(view: View?, colorData: ColorData?) {
            if (view != null && colorData != null) {
                val color = getColorFromData(view.context, colorData)
                // getColorFromData can return null; in that case the view keeps its current
                // background.
                if (color != null) {
                    view.setBackgroundColor(color)
                }
            }
        }

        @JvmStatic
        fun setProgress(progressBar: ZProgressBar?, progress: Int) {
            // Unlike the other helpers, the value is a non-null Int, so only the progress bar is
            // null-checked.
            progressBar?.progress = progress
        }

        @JvmStatic
        fun setMax(progressBar: ZProgressBar?, max: Int) {
            progressBar?.max = max
        }

        @JvmStatic
        fun setButtonActive(textView:ZTextView?, active:Boolean){
            if(textView != null) {
                // Both states set the background drawable and the text color together, so one
                // boolean keeps the pair consistent.
                if (active){
                    textView.setBackgroundResource(R.drawable.rounded_red_bg_rad_16)
                    textView.setTextColor(ResourceHelper.getColor(R.color.sushi_white))
                } else{
                    textView.setBackgroundResource(R.drawable.rounded_white_bg_grey_stroke_rad_16)
                    textView.setTextColor(ResourceHelper.getColor(R.color.sushi_grey_600))
                }
            }
        }

    }
}
