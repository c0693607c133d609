/*
 * Tab layout whose tab views are built from TabItemData supplied by the linked ViewPager's
 * adapter, which must implement TabItemProvider or a RuntimeException is thrown.
 * setupWithViewPager records that adapter and listens for the pager's adapter changes. addTab then
 * inflates an icon-font text view per tab, adjusts its margins and sends clicks to an
 * OnTabClickListener. The first draw with children is published through LiveData, so
 * setIsDrawnListener can run a callback once.
 */
package com.zomato.ui.android.Tabs.customtablayout

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Context
import android.graphics.Canvas
import android.support.design.widget.TabLayout
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.logging.CrashReporter
import com.zomato.ui.android.R
import com.zomato.ui.android.Tabs.customtablayout.TabItemData.TabItemProvider
import com.zomato.ui.android.nitro.TextViewNew.NitroIconFontTextView

class ZIconFontTabLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : TabLayout(context, attrs, defStyleAttr) {

    private var adapter: TabItemProvider? = null
    private var viewPager: ViewPager? = null
    private var tabClickListener: OnTabClickListener? = null
    private val isDrawnData = MutableLiveData<Boolean>()
    private var firstItemStartMargin: Int = 0
    private val adapterChangeListener = AdapterChangeListener()

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs,
                R.styleable.ZIconFontTabLayout, 0, 0)
        try {
            firstItemStartMargin = typedArray.getDimensionPixelSize(
                    R.styleable.ZIconFontTabLayout_firstItemStartMargin, 0)
        } finally {
            typedArray.recycle()
        }
    }

    fun setOnTabClickListener(onTabClickListener: OnTabClickListener) {
        this.tabClickListener = onTabClickListener
    }

    override fun setupWithViewPager(viewPager: ViewPager?, autoRefresh: Boolean) {
        // Detaches the listener from any earlier pager, so repeated setup calls neither leave it
        // on the old pager nor add it twice.
        this.viewPager?.removeOnAdapterChangeListener(adapterChangeListener)
        this.viewPager = viewPager
        if (viewPager != null) {
            val adapter = viewPager.adapter
            if (adapter != null) {
                if (adapter is TabItemProvider) {
                    this.adapter = adapter
                } else {
                    throw RuntimeException("Adapter must implement "
                            + TabItemProvider::class.java.name)
                }
            }
        }
        this.viewPager?.addOnAdapterChangeListener(adapterChangeListener)

        // Called last because TabLayout fills its tabs from the pager adapter through addTab,
        // which needs this.adapter to be set already.
        super.setupWithViewPager(viewPager, autoRefresh)
    }

    /**
     * Takes the new adapter of the linked ViewPager as the tab item provider when it changes.
     */
    private inner class AdapterChangeListener : ViewPager.OnAdapterChangeListener {
        override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?,
                                      newAdapter: PagerAdapter?) {
            // Ignores adapter changes from a pager this layout is no longer linked to.
            if (this@ZIconFontTabLayout.viewPager == viewPager) {
                if (newAdapter == null || newAdapter is TabItemProvider) {
                    // A null adapter clears the provider, so tabs added afterwards get an empty
                    // title and no icon.
                    this@ZIconFontTabLayout.adapter = newAdapter as? TabItemProvider
                } else {
                    throw RuntimeException("Adapter must implement "
                            + TabItemProvider::class.java.name)
                }
            }
        }
    }

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        tab.customView = createTabView(adapter?.getTabItem(position))

        super.addTab(tab, position, setSelected)
        attachTabClickListener(tab, position)

        (tab.customView?.parent as? LinearLayout)?.let { lp ->
            lp.setPadding(0, 0, 0, 0)
            (lp.layoutParams as? LinearLayout.LayoutParams)?.also {
                // Every tab gets the same end margin, after its parent's padding is cleared. Only
                // position 0 also gets the start margin from the firstItemStartMargin attribute.
                it.marginEnd = ResourceHelper.getDimensionSize(R.dimen.nitro_vertical_padding_16)
                if (position == 0) {
                    it.marginStart = firstItemStartMargin
                }
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (childCount > 0) {
            // Set on every draw that has child views; the first such draw is what
            // setIsDrawnListener waits for.
            isDrawnData.value = true
        }
    }

    fun setIsDrawnListener(lifecycleOwner: LifecycleOwner, listener: () -> Unit) {
        // If the layout has already drawn, the listener runs at once. Otherwise this owner's
        // earlier observers are removed, so only the latest listener per owner stays pending. The
        // new listener runs once on the first true value while the owner is active, then
        // unregisters.
        if (isDrawnData.value == true) {
            listener()
        } else {
            isDrawnData.removeObservers(lifecycleOwner)
            isDrawnData.observe(lifecycleOwner, object : Observer<Boolean> {
                override fun onChanged(isDrawn: Boolean?) {
                    if (isDrawn != true) {
                        return
                    }

                    isDrawnData.removeObservers(lifecycleOwner)
                    listener()
                }
            })
        }
    }

    // Replaces the click listener of the tab's internal view, reached through reflection,
    // so that clicks are passed on to the tab click listener.
    private fun attachTabClickListener(tab: Tab, position: Int) {
        try {
            val fieldClass = TabLayout.Tab::class.java
            // Looks up the private mView field of TabLayout.Tab by name. If the field is missing
            // or inaccessible, the exception is logged and the tab keeps its default click
            // handling.
            val field = fieldClass.getDeclaredField("mView")
            field.isAccessible = true
            val tabView = field.get(tab) as? View
            tabView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    tabClickListener?.onTabClick(position)
                }
            })
        } catch (e: Exception) {
            CrashReporter.logThrowable(e)
        }
    }

    private fun createTabView(item: TabItemData?): View {
        val inflater = LayoutInflater.from(context)
        // The layout's root must be a NitroIconFontTextView, or the cast throws.
        val tab = inflater.inflate(R.layout.iconfont_tab, null, false) as NitroIconFontTextView

        val text = item?.getTitle() ?: ""
        // An empty icon code counts as no icon.
        val icon = item?.getIconCode()?.takeIf { !TextUtils.isEmpty(it) }

        icon?.let {
            try {
                // The code is read as hexadecimal, so "e901" becomes the char 0xE901, and toChar
                // keeps only the low 16 bits. A non-hex code throws, and the tab falls back to the
                // title alone.
                val unicodeChar = it.toInt(16).toChar()
                val icons = arrayOf(unicodeChar.toString())

                // The title is followed by a space and a literal dollar sign, and passed along
                // with the one-character icon array.
                tab.setupIconText("$text $", icons, null, null)
            } catch (exception: NumberFormatException) {
                tab.setupIconText(text, null, null, null)
            }
        } ?: tab.setupIconText(text, null, null, null)

        return tab
    }

    interface OnTabClickListener {
        fun onTabClick(position: Int)
    }
}
