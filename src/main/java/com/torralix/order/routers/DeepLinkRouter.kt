/*
 * Activity that takes a link from its uri extra or, failing that, from an ACTION_VIEW intent's
 * data, and dispatches it through DeepLinkRoutes. App-host links open the resolved screen, and
 * other e2z links go to the splash screen. Anything else is handed to an external viewer. Every
 * path finishes this activity.
 */
package com.torralix.order.routers

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.torralix.order.R
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity

class DeepLinkRouter : BaseAppCompactActivity() {
    private var uriString = ""

    companion object DeepLinkCompanion {
        val uriKey = "uri"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fw_url_router)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey(uriKey)) {
                uriString = extras.getString(uriKey)
            }
        }

        // An explicit uri extra wins; intent data is read only when no extra was given and the
        // action is ACTION_VIEW.
        if (!TextUtils.isEmpty(uriString) || intent == null || intent.action == null || !Intent.ACTION_VIEW.equals(intent.action)) {

        } else {
            uriString = intent.data!!.toString()
        }

        // isAppHostLink must be checked first, because every app-host link also has the e2z scheme
        // and would otherwise match isDeepLink.
        if (DeepLinkRoutes.isAppHostLink(uriString)) {
            val intent = DeepLinkRoutes.resolveIntent(this, uriString)
            if (intent == null) {
                this.finish()
            } else {

                launchIntent(intent)
            }
        } else if (DeepLinkRoutes.isDeepLink(uriString)) {
            launchIntent(DeepLinkRoutes.buildSplashIntent(this))
        } else {
            DeepLinkRoutes.openExternally(this, uriString)
            finish()
        }
    }

    private fun launchIntent(intent: Intent) {
        startActivity(intent)
        finish()
    }


}
