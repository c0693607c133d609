/*
 * A card view that inflates its layout into itself, sets a scale state-list animator, and hands
 * binding and click wiring to a ResCardView helper built around it.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type10

import android.animation.AnimatorInflater
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.lib.AppResources
import com.zomato.ui.lib.organisms.snippets.callbacks.RescardCallback
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardView
import com.zomato.ui.lib.utils.rv.decoration.DataBindable

class ZImageTextSnippetType10 @JvmOverloads constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0

) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType10> {

    val helper: ResCardView

    init {
        // Inflating first means the helper is built on a view whose children are already attached.
        View.inflate(context, AppResources.Layout2.layout_image_text_snippet_type_10, this)

        helper = ResCardView(this)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context,
                AppResources.AnimatorResources.scale_animator)
    }

    override fun setData(data: ImageTextSnippetDataType10?) {
        // A null call is ignored, and the previous binding stays shown.
        if(data == null) return
        helper.bind(data)
    }

    /**
     * Can be called at any time after construction, because helper is assigned in init.
     */
    fun setInteraction(interaction: RescardCallback?) {
        helper.setInteraction(interaction)
    }

}
