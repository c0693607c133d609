/*
 * A base bottom-sheet dialog fragment that answers dependency lookups by forwarding them, and
 * tints the dialog window's background. resolve delegates to findProvider, which asks the parent
 * fragment, or the context when there is no parent, to resolve the type, so lookups climb the
 * hierarchy until a resolver answers. On API levels above M, onCreateDialog replaces the window
 * background with a two-layer drawable whose lower part uses the activity's navigation bar colour.
 */
package com.torralix.order.common

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.design.widget.BottomSheetDialogFragment
import android.util.DisplayMetrics
import com.zomato.ui.android.baseClasses.ClassResolver

abstract class BaseBottomSheetProviderFragment : BottomSheetDialogFragment(), ClassResolver {

    override fun <T> resolve(clazz: Class<T>): T? {
        return findProvider(clazz)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The check is strictly greater than M, so API 23 itself keeps the default background.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            applyWindowBackground(dialog)
        }

        return dialog
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun applyWindowBackground(dialog: Dialog) {
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            val metrics = DisplayMetrics()
            val windowManager = dialogWindow.windowManager
            windowManager.defaultDisplay.getMetrics(metrics)
            val dimDrawable = GradientDrawable()
            dimDrawable.setShape(GradientDrawable.RECTANGLE)

            // Falls back to white when the fragment has no activity or the activity has no window.
            val navBarColor = activity?.window?.navigationBarColor ?: Color.WHITE

            dimDrawable.setColor(navBarColor)

            // The second layer starts below the display height and is painted in the navigation bar colour
            val layers = arrayOf<Drawable>(
                    GradientDrawable(),
                    dimDrawable
            )
            val windowBackground = LayerDrawable(layers)
            // Layer 0 is an uncoloured GradientDrawable; the inset pushes layer 1's top down by
            // the full display height, so on a 1920-pixel display the coloured area starts at y =
            // 1920.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels)
            dialogWindow.setBackgroundDrawable(windowBackground)
        }
    }

    protected fun <T> findProvider(type: Class<T>): T? {
        // A parent fragment takes precedence: if it exists but is not a ClassResolver, the lookup
        // returns null and the context is never asked.
        val provider = parentFragment ?: context
        return (provider as? ClassResolver)?.resolve(type)
    }

}
