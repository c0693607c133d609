/*
 * A ProgressBar with helpers that recolor it from ColorData. The list and background methods
 * mutate the progress drawable, apply a color filter to one layer of a LayerDrawable and reassign
 * the drawable, while the tint methods set tint lists instead. setGradientColor feeds a gradient
 * helper and, below API 23, also colors the progress layer.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.AttributeSet
import android.widget.ProgressBar
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getItemAt
import com.zomato.ui.lib.utils.setGradientColors

class ZProgressBar @JvmOverloads constructor(ctx: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) : ProgressBar(ctx, set, defStyleAttr) {
    fun setProgressListColor(colorlist: List<ColorData?>) {
            // mutate() gives this bar its own drawable state, so the color filter does not reach
            // other bars sharing the same drawable. If the drawable is not a LayerDrawable, no
            // layer is colored, but progressDrawable is still reassigned.
            val d = (progressDrawable?.mutate())
            val isLayerDrawable = d is LayerDrawable
            val layerDrawable = (d as? LayerDrawable)
            val progress = layerDrawable?.findDrawableByLayerId(android.R.id.progress)
            val progressClone = progress?.mutate()
            // Only the first entry of the list is used, and only when it resolves to a color.
            colorlist.getItemAt(0)?.let {
                getColorFromData(context, it)?.let { color ->
                    progressClone?.setColorFilter(color, PorterDuff.Mode.SRC)

                    val obj = if (isLayerDrawable) d else null
                    val target = (obj as? LayerDrawable)
                    target?.setDrawableByLayerId(android.R.id.progress, progressClone)
                    progressDrawable = d
                }
            }
        }

    /**
     * Follows the same steps as setProgressListColor, applied to the background layer with a
     * single color.
     */
    fun setBackGroundColor(color:ColorData?){
        val d = (progressDrawable?.mutate())
        val isLayerDrawable = d is LayerDrawable
        val layerDrawable = (d as? LayerDrawable)
        val progress = layerDrawable?.findDrawableByLayerId(android.R.id.background)
        val progressClone = progress?.mutate()
        color?.let {
            getColorFromData(context, it)?.let{color->
                progressClone?.setColorFilter(color, PorterDuff.Mode.SRC)

                val obj = if (isLayerDrawable) d else null
                val target = (obj as? LayerDrawable)
                target?.setDrawableByLayerId(android.R.id.background, progressClone)
                progressDrawable = d
            }
        }
    }

    fun setProgressColor(color: ColorData) {
        getColorFromData(context, color)?.let {
            progressTintList = ColorStateList.valueOf(it)
        }
    }

    fun setProgressBackgroundTint(color: ColorData) {
        getColorFromData(context, color)?.let {
            progressBackgroundTintList = ColorStateList.valueOf(it)
        }
    }

    fun <T> List<T?>?.filterNonNull(): List<T> {
        val ret: MutableList<T> = mutableListOf()
        this?.forEach { item -> item?.let { ret.add(it) } }
        return ret
    }

    fun setGradientColor(list: List<ColorData?>?) {

        // Nulls are dropped both before and after resolving, so the two lists can differ in
        // length. For example, [null, A, B], where B does not resolve, gives [A, B] and a single
        // color.
        list.filterNonNull().let {

            val colorList = it.map { getColorFromData(context, it) }.filterNonNull()
            if (it.isNotEmpty() && colorList.isNotEmpty()) {
                setGradientColors(it, colorList)
            }

            // Below API 23 (Marshmallow), color the progress layer directly
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                setProgressListColor(it)
            }
        }
    }
}
