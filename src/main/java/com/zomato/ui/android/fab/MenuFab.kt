package com.zomato.ui.android.fab

import android.content.Context
import android.support.v7.widget.ListPopupWindow
import android.util.AttributeSet
import com.zomato.ui.android.IconFonts.IconFont
import com.zomato.ui.android.ResourceIds

/**
 * The menu screen's category button: a tap lists the categories given to setupList, and the one
 * picked goes to its listener.
 */
class MenuFab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : IconFont(context, attrs) {

    class FabMenuItem(val title: String?, val subtitle: String?, val count: Int, val iconRes: Int)

    init {
        setText(ResourceIds.StringIds.iconfont_hamburger_menu_thick)
    }

    fun setupList(items: List<FabMenuItem>, listener: MenuFabAdapter.ItemSelectionListener?) {
        val adapter = MenuFabAdapter(items, listener)
        setOnClickListener {
            val window = ListPopupWindow(context)
            window.anchorView = this
            window.setAdapter(adapter)
            window.setOnItemClickListener { _, _, position, _ ->
                adapter.select(position)
                window.dismiss()
            }
            window.show()
        }
    }
}
