/*
 * A wide button view that inflates its layout and binds an RvItemData in setData. A click is
 * forwarded to interaction only when the bound data has isHasIconStart. setData fills the title
 * and subtitle from iconStart and iconEnd, colours the progress bar and icon, and picks the
 * background colour from color, then actionData, then a default red. isHasIconEnd switches between
 * the main group and the progress bar.
 */
package com.zomato.ui.lib.molecules

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import com.zomato.sushilib.atoms.views.CornerRadiusView
import com.zomato.ui.lib.AppResources
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZProgressBar
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.rvitem.RvItemData
import com.zomato.ui.lib.data.tag.TextIconData
import com.zomato.ui.lib.utils.bindTextViewData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.rv.decoration.DataBindable
import java.util.HashMap

class ZWideButton @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0, var interaction: WideButtonInteraction? = null) : ConstraintLayout(ctx, attrs, defStyle), CornerRadiusView, DataBindable<RvItemData> {

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Last non-null data bound; the click listener reads it.
     */
    var currentData: RvItemData? = null

    init {
        inflate(context, AppResources.Layout2.layout_wide_button, this)
        // Clicks do nothing when no data is bound, isHasIconStart is false, or interaction is
        // null.
        setOnClickListener {
            currentData?.let {
                if (it.isHasIconStart) {
                    interaction?.onActionTriggered()
                }
            }
        }
    }

    override fun getCornerRadius(): Float = CornerRadiusView.CornerRadiusViewHelper.getCornerRadius(this)

    override fun setCornerRadius(cornerRadius: Float) {
        CornerRadiusView.CornerRadiusViewHelper.setCornerRadius(this, cornerRadius)
    }

    override fun setData(data: RvItemData?) {
        // Null data returns at once, leaving the previous binding and currentData in place.
        currentData = data ?: return
        findViewCached(AppResources.Ids.titleTextView)?.let {
            val titData = TextIconData.Factory.create(35, data.iconStart, colorRes = AppResources.ColorIds.sushi_white)
            bindTextViewData(it as ZTextView, titData)
        }

        findViewCached(AppResources.Ids.subtitleTextView)?.let {
            val subData = TextIconData.Factory.create(13, data.iconEnd, colorRes = AppResources.ColorIds.sushi_white)
            bindTextViewData(it as ZTextView, subData)
        }

        // The title value is used as the progress bar colour.
        data.title?.let {
            (findViewCached(AppResources.Ids.progressBar) as ZProgressBar).setProgressColor(it)
        }

        findViewCached(AppResources.Ids.iconFont)?.run {
            (this as ZIconFontTextView).text = data.button?.code
        }

        // The icon colour changes only when getColorFromData returns a colour; otherwise the icon
        // keeps its previous colour.
        data.button?.color?.let {
            getColorFromData(context, it)?.let {
                findViewCached(AppResources.Ids.iconFont)?.run {
                    (this as ZIconFontTextView).setTextColor(it)
                }
            }
        }

        // Example: color null with actionData resolving gives that colour; if both are null,
        // sushi_red_400 is used.
        var bgColor = data.color
        if (bgColor == null) {
            data.actionData?.let {
                bgColor = getColorFromData(context, it)
            }
        }
        bgColor?.let { setBackgroundColor(it) }
                ?: setBackgroundColor(ContextCompat.getColor(context, AppResources.ColorIds.sushi_red_400))

        // dimenRes must be a valid dimension resource, or getDimension throws.
        cornerRadius = resources.getDimension(data.dimenRes)
        // The main group and progress bar always have opposite visibility: isHasIconEnd true shows
        // only the progress bar.
        findViewCached(AppResources.Ids.mainGroup)?.run {
            visibility = if (data.isHasIconEnd) View.GONE else View.VISIBLE
        }
        findViewCached(AppResources.Ids.progressBar)?.run {
            visibility = if (data.isHasIconEnd) View.VISIBLE else View.GONE
        }
    }

    /**
     * Caches lookups by id in a lazily created map; null results are looked up again on each call.
     */
    fun findViewCached (id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }

        return view
    }
}
