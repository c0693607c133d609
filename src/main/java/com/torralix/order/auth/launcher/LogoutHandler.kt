/*
 * Ends the user's session, either at once or after a confirmation dialog. Both paths meet in
 * clearSessionAndLogout. It sends the server logout, clears cart and menu data on a background
 * thread, and relaunches the app at onboarding as a fresh task. Stored application settings are
 * wiped only when the server call returns.
 */
package com.torralix.order.auth.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.torralix.order.R
import com.torralix.order.auth.api.AuthService
import com.torralix.order.auth.api.model.AuthApiRepository
import com.torralix.order.dailymeal.mealitem.repo.MealItemStore
import com.torralix.order.menu.cart.CartManager
import com.torralix.order.network.ServiceLocator
import com.torralix.order.onboarding.OnBoardingActivity
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.dialogs.CustomDialog

class LogoutHandler {
    fun showLogoutConfirm(parent: Activity) {


        CustomDialog.Builder(parent)
            .setContent(ResourceHelper.getString(R.string.logout_confirm))
            .setPositiveText(ResourceHelper.getString(R.string.logout_caps_consumer))
            .setNegativeText(ResourceHelper.getString(R.string.cancel_caps))
            .setCallback(object : CustomDialog.ButtonCallback {
                override fun onPositive(zCustomDialog: CustomDialog) {
                    // perform logout
                    zCustomDialog.dismiss()
                    clearSessionAndLogout(parent)
                }

                override fun onNegative(zCustomDialog: CustomDialog) {
                    // close dialog
                    zCustomDialog.dismiss()
                }
            })
            .build()
    }

    /**
     * Skips the confirmation and accepts any Context, such as the application itself.
     */
    fun logout(context: Context) {
        clearSessionAndLogout(context)
    }

    /**
     * Order matters here: notify the server while the session and its server are still stored,
     * start clearing cached data, then restart at onboarding. Local settings are cleared once the
     * server has answered.
     */
    private fun clearSessionAndLogout(ctx: Context) {

        // log out on the server
        AuthApiRepository(
            ServiceLocator.ServiceFactory.create(AuthService::class.java)
        ).logOut {
            // Runs on any outcome of the server call, so this clearing may happen after onboarding
            // has already started.
            ctx.getSharedPreferences("application_settings", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply()
        }

        //clearing locally stored data
        val logoutTask = Thread(LogoutTask)
        // Cart and menu clearing runs off the caller's thread and is not awaited, so onboarding
        // may open before it ends.
        logoutTask.start()

        val logoutIntent = Intent(
            ctx,
            OnBoardingActivity::class.java
        )
        // NEW_TASK allows starting from a non-Activity context, and together with CLEAR_TASK it
        // removes the existing back stack so the user cannot navigate back.
        logoutIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        ctx.startActivity(logoutIntent)

        if (ctx is Activity) {
            ctx.finish()
        }

    }


   /**
    * One shared instance; each logout runs it on its own new Thread.
    */
   private object LogoutTask: Runnable {
        override fun run() {

            //clear carts
            CartManager.getInstance().clearCarts()

            //clear menu
            MealItemStore.getInstance().clearMenuItems()
        }

    }
}
