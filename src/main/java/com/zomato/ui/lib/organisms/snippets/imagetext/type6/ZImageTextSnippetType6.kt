/*
 * Inflates a layout into this ConstraintLayout and looks up its title, two subtitle views and
 * image view, which setData then fills from the data. A tap hands the last bound data to
 * interaction, and a press animation is loaded alongside.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type6

import android.animation.AnimatorInflater
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.tag.TextIconData
import com.zomato.ui.lib.utils.bindImage
import com.zomato.ui.lib.utils.bindTextViewData
import com.zomato.ui.lib.utils.rv.decoration.DataBindable

class ZImageTextSnippetType6 @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
        var interaction: ImageTextSnippetType6Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType6> {

    private var snippetData: ImageTextSnippetDataType6? = null

    /**
     * These are assigned in init right after inflation, since findViewById can only find them once
     * the layout is attached to this view.
     */
    private lateinit var titleView: ZTextView
    private lateinit var subtitleView: ZTextView
    private lateinit var subtitle2View: ZTextView
    private lateinit var imageView: ZRoundedImageView

    init {
        View.inflate(context, R.layout.layout_image_text_snippet_type_6, this)
        //set outside click

        setOnClickListener { interaction?.onSnippetClicked(snippetData) }
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)

        // The ids must exist in layout_image_text_snippet_type_6 with matching view types for
        // these lookups to succeed.
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        subtitle2View = findViewById(R.id.subtitle2)
        imageView = findViewById(R.id.image)
    }

    /**
     * Null data returns early, keeping whatever was shown and stored before.
     */
    override fun setData(data: ImageTextSnippetDataType6?) {
        if (data == null) return

        bindImage(imageView, data.image)
        val titleTextData: TextIconData? = TextIconData.create(25, data.title, colorRes = R.color.sushi_white)
        titleView.bindTextViewData(titleTextData)

        val nameTextData: TextIconData? = TextIconData.create(11, data.subtitle1, colorRes = R.color.sushi_white)
        subtitleView.bindTextViewData(nameTextData)

        val addressTextData:TextIconData? = TextIconData.create(12, data.subtitle2, colorRes = R.color.sushi_grey_300)
        subtitle2View.bindTextViewData(addressTextData)

        // The data is stored only after every view is bound, so a tap reports the data now on
        // screen.
        snippetData = data
    }
}
