/*
 * Decides where a link goes. It classifies a string as an app-host link (scheme e2z, host faw) or
 * a plain e2z deep link, and maps an app-host link's first path segment to an Intent for the
 * matching screen. Screens that need an id read it from the second segment. Missing ids, unknown
 * segments and empty paths fall back to home, which becomes the splash screen when any stored
 * session value is empty. route hands a link to DeepLinkRouter, which runs these checks in that
 * order, and openExternally passes any other link to the system ACTION_VIEW handler.
 */
package com.torralix.order.routers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.torralix.order.dailymeal.mealitem.view.MealItemActivity
import com.torralix.order.dailymeal.mealplan.view.MealPlanSlotActivity
import com.torralix.order.dailymeal.mealplanstatus.view.MealPlanStatusActivity
import com.torralix.order.dailymeal.mealstatus.view.MealStatusActivity
import com.torralix.order.home.HomeActivity
import com.torralix.order.menu.MenuActivity
import com.torralix.order.orderstatus.OrderStatusActivity
import com.torralix.order.splash.SplashActivity
import com.torralix.order.user.UserPreferencesManager
import com.torralix.order.wallet.transactions.TransactionDetailsActivity
import com.zomato.commons.logging.CrashReporter
import java.net.URI

open class DeepLinkRoutes {

    companion object resolver {
        /**
         * A string that is not a valid URI (URI.create throws IllegalArgumentException) is no app
         * link.
         */
        fun isAppHostLink(uriString: String): Boolean {
            val uri = try {
                URI.create(uriString)
            } catch (e: IllegalArgumentException) {
                return false
            }
            if (uri == null) {
                return false
            }
            if (uri.scheme != "e2z") {
                return false
            }
            if (uri.host == null) {
                return false
            }
            return uri.host == "faw"
        }

        /**
         * Only the scheme is checked, so any e2z link, app-host or not, counts as a deep link;
         * strings that are not valid URIs return false.
         */
        fun isDeepLink(uriString: String): Boolean {
            val uri = try {
                URI.create(uriString)
            } catch (e: IllegalArgumentException) {
                return false
            }
            if (uri != null) {
                return uri.scheme == "e2z"
            } else {
                return false
            }
        }

        fun resolveIntent(context: Context?, uriString: String): Intent? {
            val uri: Uri = Uri.parse(uriString)
            var intent: Intent? = null
            if (uri.pathSegments.size > 0) {
                // The counter, order, recharge, so and smp routes read their id from the second
                // segment, so a link with only one segment falls back to home.
                if (uri.pathSegments.get(0) == "counter") {
                    intent = buildMenuIntent(context, uri.pathSegments)
                } else if (uri.pathSegments.get(0) == "order") {
                    intent = buildOrderIntent(context, uri.pathSegments)
                } else if (uri.pathSegments.get(0) == "recharge") {
                    intent = buildWalletIntent(context, uri.pathSegments)
                } else if (uri.pathSegments.get(0) == "ol") {
                    // The ol and mp routes take no id and ignore any further segments.
                    intent = buildMealItemIntent(context)
                } else if (uri.pathSegments.get(0) == "mp") {
                    intent = buildMealPlanSlotIntent(context)
                } else if (uri.pathSegments.get(0) == "so") {
                    intent = buildMealStatusIntent(context, uri.pathSegments)
                } else if (uri.pathSegments.get(0) == "smp") {
                    intent = buildMealPlanStatusIntent(context, uri.pathSegments)
                } else {
                    intent = buildHomeIntent(context)
                }
            } else {
                intent = buildHomeIntent(context)
            }
            return intent
        }

        /**
         * Home opens only when the access token, client id, user id and phone number are all
         * non-empty; any empty value sends the user to the splash screen instead.
         */
        private fun buildHomeIntent(context: Context?): Intent {
            var userPreferencesManager = UserPreferencesManager()
            if (TextUtils.isEmpty(userPreferencesManager.accessToken) || TextUtils.isEmpty(userPreferencesManager.clientId)
                    || TextUtils.isEmpty(userPreferencesManager.userId) || TextUtils.isEmpty(userPreferencesManager.phoneNumber)) {
                return buildSplashIntent(context)
            } else {
                return Intent(context, HomeActivity::class.java)
            }
        }

        /**
         * Passes the second segment as the wallet id, e.g. 9 from recharge/9; any later segments
         * are ignored.
         */
        private fun buildWalletIntent(context: Context?, list: MutableList<String>): Intent {
            if (list.size < 2) return buildHomeIntent(context)
            val intent = Intent(context, TransactionDetailsActivity::class.java)
            intent.putExtra("WALLET_ID_BUNDLE_KEY", list.get(1))
            return intent
        }

        private fun buildOrderIntent(context: Context?, list: MutableList<String>): Intent {
            if (list.size < 2) return buildHomeIntent(context)
            val intent = Intent(context, OrderStatusActivity::class.java)
            intent.putExtra("ORDER_ID_BUNDLE_KEY", list.get(1))
            // Order links alone also set REFRESHING_ENABLED_BUNDLE_KEY to true.
            intent.putExtra("REFRESHING_ENABLED_BUNDLE_KEY", true)
            return intent
        }

        private fun buildMealStatusIntent(context: Context?, list: MutableList<String>): Intent {
            if (list.size < 2) return buildHomeIntent(context)
            val intent = Intent(context, MealStatusActivity::class.java)
            // Uses the same ORDER_ID_BUNDLE_KEY as order links but opens MealStatusActivity.
            intent.putExtra("ORDER_ID_BUNDLE_KEY", list.get(1))
            return intent
        }
        private fun buildMealPlanStatusIntent(context: Context?, list: MutableList<String>): Intent {
            if (list.size < 2) return buildHomeIntent(context)
            val intent = Intent(context, MealPlanStatusActivity::class.java)
            intent.putExtra("MEAL_ID_BUNDLE_KEY", list.get(1))
            return intent
        }

        private fun buildMenuIntent(context: Context?, list: MutableList<String>): Intent {
            if (list.size < 2) return buildHomeIntent(context)
            val intent = Intent(context, MenuActivity::class.java)
            intent.putExtra("COUNTER_ID_BUNDLE_KEY", list.get(1))
            return intent
        }

        private fun buildMealItemIntent(context: Context?): Intent {
            return Intent(context, MealItemActivity::class.java)
        }

        /**
         * A null context gives null here, which resolveIntent returns as is; the other builders
         * create an Intent even with a null context.
         */
        private fun buildMealPlanSlotIntent(context: Context?): Intent? {
            if (context == null) {
                return null
            }
            return MealPlanSlotActivity.createIntent(context)
        }


        /**
         * Opens the link as DeepLinkRouter does: app links in the app, other links outside it.
         */
        fun route(context: Context?, uriString: String?) {
            // Passes the link as the uri extra, which DeepLinkRouter prefers over intent data; a
            // null context does nothing.
            context?.startActivity(Intent(context, DeepLinkRouter::class.java).putExtra(DeepLinkRouter.uriKey, uriString))
        }

        /**
         * Serves as the fallback when the session is incomplete and as DeepLinkRouter's target for
         * e2z links that are not app-host links.
         */
        fun buildSplashIntent(context: Context?): Intent{
            return Intent(context, SplashActivity::class.java)
        }

        /**
         * Null or empty links are ignored; a link that no installed app can handle is logged to
         * CrashReporter rather than thrown.
         */
        fun openExternally(context: Context?, uriString: String?) {
            if (!TextUtils.isEmpty(uriString)) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriString))
                    if (context != null) {
                        context.startActivity(intent)
                    }
                } catch (e: ActivityNotFoundException) {
                    CrashReporter.logThrowable(e)
                }

            }
        }
    }
}
