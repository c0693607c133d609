package com.torralix.order.application

import io.fabric.sdk.android.Fabric
import android.content.Context
import android.support.multidex.MultiDexApplication
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.google.android.gms.security.ProviderInstaller
import com.torralix.order.dailymeal.mealitem.repo.MealItemStore
import com.torralix.order.fcm.NotificationHelper
import com.torralix.order.menu.cart.CartManager
import com.torralix.order.tour.TourPrefs
import com.zomato.commons.analytics.AnalyticsManager
import com.zomato.commons.helpers.AppSettings
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.imageloading.ImageLoader

/**
 * Application entry point. Anything started from here can rely on appContext and the SDK setup
 * below having run first.
 */
class FWApp : MultiDexApplication() {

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
    private fun initSdks(){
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
    }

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
    }

}
