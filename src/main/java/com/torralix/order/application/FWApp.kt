package com.torralix.order.application

import io.fabric.sdk.android.Fabric
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.multidex.MultiDexApplication
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.google.android.gms.security.ProviderInstaller
import com.torralix.order.dailymeal.mealitem.repo.MealItemStore
import com.torralix.order.fcm.NotificationHelper
import com.torralix.order.auth.launcher.LogoutHandler
import com.torralix.order.auth.login.LoginActivity
import com.torralix.order.menu.cart.CartManager
import com.torralix.order.network.ServiceLocator
import com.torralix.order.user.UserPreferencesManager
import com.torralix.order.tour.TourPrefs
import com.zomato.commons.analytics.AnalyticsManager
import com.zomato.commons.analytics.CommonsHost
import com.zomato.commons.analytics.RequestOptions
import com.zomato.commons.analytics.SessionManager
import com.zomato.commons.analytics.UserDetails
import com.zomato.commons.helpers.AppSettings
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.imageloading.ImageLoader
import com.zomato.commons.logging.jumbo.JumboManager
import com.zomato.commons.network.AppConfig
import com.zomato.commons.network.HttpManager
import com.zomato.zdatakit.interfaces.DataKitInfoProvider

/**
 * Application entry point. Anything started from here can rely on appContext and the SDK setup
 * below having run first.
 */
class FWApp : MultiDexApplication(), CommonsHost, DataKitInfoProvider {

    override fun onCreate() {
        // Runs before super.onCreate(), ahead of the rest of startup. Full analytics setup only
        // happens at the end of initSdks.
        AnalyticsManager.setApplication(this)
        super.onCreate()
        // Set before the activity tracker and SDK setup, so code those trigger can already read
        // appContext.
        appContext = applicationContext

        registerActivityLifecycleCallbacks(ActivityTracker())

        // Any exception thrown in initSdks propagates out of onCreate. LogoutHandler later depends
        // on CartManager and MealItemStore having been initialised here.
        initSdks()
    }



    /**
     * This will pre initialise all SDKs
     * If any of these SDK fails to load, entire app will eventually crash
    */
    fun initSdks(): Boolean {
        //updating the security provider
        ProviderInstaller.installIfNeeded(applicationContext)

        //initializing crashlytics
        Fabric.with(this,
            Crashlytics.Builder().answers(Answers()).build())

        //init fcm channel
        NotificationHelper.obtain(applicationContext).initChannel()

        // Initialized ImageLoader
        ImageLoader.init(this)

        // Initialized AppSettings
        AppSettings.init(this)

        // Initialized JumboManager
        JumboManager.init(this)

        // The library's HTTP client and session callbacks: this app is their host.
        HttpManager.init(this, AppConfig().apply {
            baseUrl = ServiceLocator.baseUrl()
            apiKey = ""
            clientId = UserPreferencesManager().clientId
            userAgent = packageName
        })
        SessionManager.getInstance().init(this, this)


        // Initialized ResourceHelper
        ResourceHelper.init(this)


        //initializing cart manager
        CartManager.initialize(applicationContext)


        //initializing meal store
        MealItemStore.init(applicationContext)


        //initialising prefs
        TourPrefs.init(applicationContext)

        //initializing analytics
        AnalyticsManager.initialize(applicationContext)
        return true
    }

    /** Library analytics events go to the app's analytics. */
    override fun applyOptions(options: RequestOptions) {
        val event = UserDetails(options.identity)
        options.params?.forEach { (key, value) -> event.setParam(key, value) }
        AnalyticsManager.pushEvent(event)
    }

    override fun getSessionId(): String = UserPreferencesManager().accessToken

    /** The app places the user by cafe, not by coordinates: none are known. */
    override fun getLatitude(): Double = 0.0

    override fun getLongitude(): Double = 0.0

    override fun isLoggedIn(): Boolean = UserPreferencesManager().accessToken.isNotEmpty()

    /** The server refused the session: the user is logged out. */
    override fun clearSession() = LogoutHandler().logout(this)

    /** A screen asks to end the session. */
    override fun onActivityAttached(activity: Activity?) {
        LogoutHandler().logout(activity ?: this)
    }

    /** A signed-in action was tried while logged out: the user is asked to log in. */
    override fun onActivityChanged(activity: Activity, isAvailable: Boolean) {
        if (!isAvailable) activity.startActivity(Intent(activity, LoginActivity::class.java))
    }

    /** The library feedback page's mail subject: the app's name. */
    override fun getLabel(): String = applicationInfo.loadLabel(packageManager).toString()

    /** Who sends the library feedback page's message: the signed-in user's id. */
    override fun getLabelFor(context: Context?): String = UserPreferencesManager().userId

    companion object {
        /**
         * Reading this before onCreate has run throws UninitializedPropertyAccessException. Only
         * FWApp can assign it.
         */
        lateinit var appContext: Context
            private set

        /**
         * Check this before touching appContext from code that may run before onCreate.
         */
        val isAppContextReady: Boolean
            get() = ::appContext.isInitialized

        /** Runs the SDK setup again (dev options, after the server setting changed). */
        fun initSdks() = (appContext as FWApp).initSdks()
    }

}
