/*
 * The home screen, where a bottom navigation bar drives a five-page non-swiping ViewPager and back
 * steps to page 0 before leaving. onCreate fires a fixed chain of startup side effects: analytics,
 * FCM token and device registration, the aerobar dismiss listener, a background cart refresh, an
 * analytics profile push, and an async profile sync that writes server fields into
 * UserPreferencesManager. Full-page alerts are parsed and shown by onBankSelected, fed by a stored
 * blocker at launch and by the profile sync. showTourOrRatingPrompt shows a spotlight tour once
 * and afterwards a single rating prompt, choosing the meal or order flavour by isSambaEnabled.
 */
package com.torralix.order.home

import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.ViewGroup
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.torralix.order.R
import com.torralix.order.analytics.AnalyticsTracker
import com.torralix.order.appalert.AppFullPageAlertFragment
import com.torralix.order.auth.api.model.AuthResponse
import com.torralix.order.baseclasses.disableShiftMode
import com.torralix.order.dailymeal.mealrating.repo.MealOrderRatingHelper
import com.torralix.order.dailymeal.mealrating.repo.MealRatingRepository
import com.torralix.order.dailymeal.mealrating.repo.MealRatingService
import com.torralix.order.fcm.DeviceRegistrar
import com.torralix.order.home.appconfig.AppConfigManager
import com.torralix.order.home.appconfig.AppConfigService
import com.torralix.order.menu.cart.CartManager
import com.torralix.order.network.ServiceLocator
import com.torralix.order.orderrating.OrderRatingHelper
import com.torralix.order.orderrating.api.OrderRatingApiService
import com.torralix.order.orderrating.api.OrderRatingRepositoryImpl
import com.torralix.order.tabs.TabsPagerAdapter
import com.torralix.order.tour.TourPrefs
import com.torralix.order.user.UserPreferencesManager
import com.torralix.order.user.api.UserLoaderImpl
import com.torralix.order.user.api.UserService
import com.torralix.order.user.model.ImageAction
import com.zomato.commons.analytics.AnalyticsManager
import com.zomato.commons.analytics.UserDetails
import com.zomato.commons.helpers.AppSettings
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.android.ZViewPager.NoSwipeViewPager
import com.zomato.ui.android.aerobar.AerobarDismissListener
import com.zomato.ui.android.aerobar.AerobarHelper
import com.zomato.ui.android.aerobar.AerobarManager
import com.zomato.ui.android.baseClasses.ZToolBarActivity
import com.zomato.ui.android.tour.SpotlightTour
import com.zomato.zdatakit.util.CommonUtils
import java.util.concurrent.atomic.AtomicBoolean

class HomeActivity : ZToolBarActivity(), ActionListener, PositionListener, AerobarDismissListener {
    /**
     * Created on the first onResume; every later resume reuses the same manager.
     */
    private val appConfigFetcher by lazy {
        val apiService = ServiceLocator.ServiceFactory.create(AppConfigService::class.java)
        AppConfigManager(apiService)
    }

    /**
     * Built only when showTourOrRatingPrompt picks the order rating path, which happens when
     * isSambaEnabled is false.
     */
    private val orderRatingHelper by lazy {
        OrderRatingHelper(
                supportFragmentManager,
                this,
                UserLoaderImpl(ServiceLocator.ServiceFactory.create(UserService::class.java)),
                OrderRatingRepositoryImpl(ServiceLocator.ServiceFactory.create(OrderRatingApiService::class.java)),
                UserPreferencesManager()
        )
    }
    /**
     * Meal counterpart of orderRatingHelper, used by showTourOrRatingPrompt when isSambaEnabled is
     * true.
     */
    private val mealRatingHelper by lazy {
        MealOrderRatingHelper(
                supportFragmentManager,
                this,
                UserLoaderImpl(ServiceLocator.ServiceFactory.create(UserService::class.java)),
                MealRatingRepository(ServiceLocator.ServiceFactory.create(MealRatingService::class.java)),
                UserPreferencesManager()
        )
    }
    /**
     * Set by startTour, so this activity instance starts the tour at most once;
     * TourPrefs.isTourShown is the flag the tour's finish and skip listeners set.
     */
    private var tourShown = false
    /**
     * Limits the rating prompt to one attach per activity instance.
     */
    private var alertShown = false
    /**
     * Starts true; while it is true, setupBottomNav and onDismiss bring the aerobar back.
     */
    private val tourPending = AtomicBoolean(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_activity)
        AnalyticsTracker.trackHomePageOpened()
        fetchFcmToken()
        AerobarManager.getInstance().addDismissListener(this)
        setupBottomNav()
        warmUpMenuCache()
        pushCleverTapProfile()
        syncUserProfile()
        ensureDeviceIdentity()


        // Replays a non-closeable alert that onBankSelected stored earlier, so a blocking alert
        // appears without waiting for syncUserProfile; the sync may later show the server's
        // current alert or clear the stored one.
        if (UserPreferencesManager().isFullPageBlockerActive && !TextUtils.isEmpty(UserPreferencesManager().fullPageBlockerContent)) {
            onBankSelected(UserPreferencesManager().fullPageBlockerContent)
        }

    }

    override fun onResume() {
        super.onResume()
        refreshAppConfig()
    }

    private fun refreshAppConfig() {
        appConfigFetcher.refresh()
    }

    private fun ensureDeviceIdentity() {
        // Fills the app ID only when it is empty, so an existing ID is never replaced by the
        // advertising ID.
        if (TextUtils.isEmpty(AppSettings.getAppId())) {
            AppSettings.setAppId(CommonUtils.getAdvertisingId(applicationContext))
        }
    }

    private fun syncUserProfile() {
        val prefs = UserPreferencesManager()
        val http = ServiceLocator.ServiceFactory.create(UserService::class.java)
        UserLoaderImpl(http).loadUser(prefs.userId, object : ResourceCallback<AuthResponse> {
            override fun onSuccess(resource: AuthResponse) {
                // With no data or attributes the callback returns before touching any preference.
                val attrs = resource.data?.attributes ?: return
                prefs.userName = attrs.name ?: ""
                prefs.email = attrs.email ?: ""
                prefs.phoneNumber = attrs.mobile ?: ""
                prefs.isUserActivated = attrs.activated ?: false
                prefs.hasUserSelectedCafe = attrs.cafeSelected ?: false
                prefs.qrCardNumber = attrs.qrCardNumber ?: ""
                prefs.qrCode = attrs.qrCode ?: ""
                prefs.isE2zEnabled = attrs.e2zEnabled ?: false
                // The server flag is inverted: appRatingStatus true stores isRatedApp false, and a
                // missing value also stores false.
                prefs.isRatedApp = attrs.appRatingStatus?.not() ?: false
                // havePin and simplApproved default to true when missing, unlike the other
                // booleans, which default to false.
                prefs.isPinSet = attrs.havePin ?: true
                prefs.beneficiaryName = attrs.beneficiaryName
                prefs.isSimplApproved = attrs.simplApproved ?: true
                prefs.e2zBalance = attrs.e2zBalance?.toFloat() ?: 0f
                prefs.isSambaEnabled = attrs.sambaEnabled ?: false

                // A server alert goes through onBankSelected; no alert clears the stored blocker
                // and resets the last-shown time to 0, so the next closeable alert is eligible at
                // once.
                val alert = attrs.getAppAlert()
                if (alert != null) {
                    onBankSelected(alert)
                } else {
                    UserPreferencesManager().isFullPageBlockerActive = false
                    UserPreferencesManager().fullPageBlockerContent = ""
                    UserPreferencesManager().alertLastShownTime = 0L
                }
            }

            // Errors are ignored, so every preference keeps its previous value.
            override fun onError(throwable: Throwable?) {}
        })
    }

    private fun pushCleverTapProfile() {
        val prefs = UserPreferencesManager()
        // Reads the stored preferences; onCreate calls this before syncUserProfile, whose result
        // arrives asynchronously, so the values sent come from an earlier sync.
        val profile = UserDetails.UserDetailsMap()
            .setIdentity(prefs.userId)
            .setName(prefs.userName)
            .setEmail(prefs.email)
            .setPhone(prefs.phoneNumber)
        AnalyticsManager.setUserProfile(profile)
    }

    private fun fetchFcmToken() {
        // With a cached token, registration happens at once; otherwise the token is stored first
        // and registration waits for the Firebase task, whose listener is scoped to this activity.
        if (TextUtils.isEmpty(AppSettings.getString("fcm_token", ""))) {
            val instance = FirebaseInstanceId.getInstance()
            instance.instanceId.addOnSuccessListener(this, OnSuccessListener {
                AppSettings.putString("fcm_token", it?.token)
                DeviceRegistrar().registerDevice()
            })
        } else {
            DeviceRegistrar().registerDevice()
        }
    }

    override fun onDestroy() {
        // Removes the listener added in onCreate; any exception is only printed so super.onDestroy
        // still runs.
        try {
            AerobarManager.getInstance().removeDismissListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onDestroy()
    }

    override fun getContentViewId(): Int {
        return R.id.aerobar_container
    }

    /**
     * While tourPending is true, a dismissed aerobar is shown again with animation.
     */
    override fun onDismiss() {
        try {
            if (tourPending.get()) {
                AerobarHelper.showAerobar(this, true)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    override fun onPause() {
        super.onPause()
        try {
            // Hides the aerobar view while the screen is paused; failures are only printed.
            AerobarHelper.hideAerobarView(this)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        val viewPager = findViewById<NoSwipeViewPager>(R.id.view_pager)
        // Leaves only from the first tab; any other tab goes to tab 0 through onIndexChanged,
        // which also checks the matching bottom nav item.
        if (viewPager.currentItem == 0) {
            super.onBackPressed()
        } else {
            onIndexChanged(0)
        }
    }

    private fun setupBottomNav() {
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottom_nav)
        // A null tint list shows the menu icons in their own colours.
        bottomNav.itemIconTintList = null
        bottomNav.disableShiftMode()

        val prefs = UserPreferencesManager()
        // With samba enabled the favourites item is hidden, but page 1 still exists in the pager.
        bottomNav.menu.findItem(R.id.favourites).isVisible = !prefs.isSambaEnabled

        // Menu ids map to fixed pages 0 to 4, the same order onIndexChanged maps back; returning
        // true lets the item show as selected.
        bottomNav.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.find_food -> findViewById<NoSwipeViewPager>(R.id.view_pager).setCurrentItem(0, false)
                R.id.favourites -> findViewById<NoSwipeViewPager>(R.id.view_pager).setCurrentItem(1, false)
                R.id.my_orders -> findViewById<NoSwipeViewPager>(R.id.view_pager).setCurrentItem(2, false)
                R.id.notification -> findViewById<NoSwipeViewPager>(R.id.view_pager).setCurrentItem(3, false)
                R.id.more -> findViewById<NoSwipeViewPager>(R.id.view_pager).setCurrentItem(4, false)
            }
            true
        }

        val viewPager = findViewById<NoSwipeViewPager>(R.id.view_pager)
        // With five pages, a limit of 4 keeps every page alive once created, so switching tabs
        // does not rebuild them.
        viewPager.offscreenPageLimit = 4
        viewPager.adapter = TabsPagerAdapter(supportFragmentManager)

        findViewById<NoSwipeViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Pages 1 and 4 remove the aerobar and the others show it without animation; for
                // example, going to page 4 and then back to 0 removes it and then restores it.
                if (position == 1 || position == 4) {
                    AerobarHelper.removeAerobar(this@HomeActivity)
                } else {
                    AerobarHelper.showAerobarWithoutAnimation(this@HomeActivity)
                }
            }

        })

        try {
            // Shows the aerobar for the initial page while tourPending is true.
            if (tourPending.get()) AerobarHelper.showAerobarWithoutAnimation(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onIndexChanged(index: Int) {
        findViewById<NoSwipeViewPager>(R.id.view_pager).setCurrentItem(index, false)
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottom_nav)
        // Any index other than 1 to 4 checks find_food, while the pager is still moved to the
        // given index.
        val menuId = when (index) {
            1 -> R.id.favourites
            2 -> R.id.my_orders
            3 -> R.id.notification
            4 -> R.id.more
            else -> R.id.find_food
        }
        bottomNav.menu.findItem(menuId).isChecked = true

    }

    override fun showTourOrRatingPrompt() {
        val prefs = UserPreferencesManager()
        // Does nothing while a full-page alert is showing or when the pager is off the first tab.
        if (!AppFullPageAlertFragment.isShowing()) {
            if (findViewById<NoSwipeViewPager>(R.id.view_pager).currentItem == 0) {
                if (!tourShown && !TourPrefs.isTourShown) {
                    // post runs startTour on a later main-thread pass instead of inside this call.
                    findViewById<NoSwipeViewPager>(R.id.view_pager).post {
                        startTour(prefs.isSambaEnabled)
                    }
                } else if (!alertShown) {
                    // The flag is set before attach, so later calls skip the prompt even if attach
                    // does nothing visible.
                    alertShown = true
                    if (prefs.isSambaEnabled) {
                        mealRatingHelper.attach()
                    } else {
                        orderRatingHelper.attach()
                    }
                }
            }
        }
    }

    private fun warmUpMenuCache() {
        // refreshAeroBar runs on a new background thread that is never joined, so onCreate carries
        // on immediately.
        Thread { CartManager.getInstance().refreshAeroBar() }.start()
    }

    private fun startTour(isSambaEnabled: Boolean) {
        // Set first so repeated prompts in this instance never start a second tour. With samba
        // enabled no tour runs and it is marked shown at once. Otherwise its two steps point at
        // the first and second item views inside the bottom nav's first child. TourPrefs is set
        // only on finish or skip, so a tour closed any other way stays unmarked.
        tourShown = true
        if (!isSambaEnabled) {
            val spotlightTour = SpotlightTour().attach(this)
                .withButton(R.drawable.e2z_tour_logo, ResourceHelper.getString(R.string.e2z_tour_start_text))
                .addStep(
                    findViewById<BottomNavigationView>(R.id.bottom_nav).getChildAt(0).let { (it as ViewGroup).getChildAt(0) },
                    ResourceHelper.getString(R.string.e2z_tour_first_title),
                    ResourceHelper.getString(R.string.e2z_tour_first_subtitle)
                )
                .addStep(
                    findViewById<BottomNavigationView>(R.id.bottom_nav).getChildAt(0).let { (it as ViewGroup).getChildAt(1) },
                    ResourceHelper.getString(R.string.e2z_tour_second_title),
                    ResourceHelper.getString(R.string.e2z_tour_second_subtitle)
                )
            spotlightTour.withFinishListener {
                TourPrefs.isTourShown = true
            }.withSkipListener {
                TourPrefs.isTourShown = true
            }.show()
        } else {
            TourPrefs.isTourShown = true
        }
    }

    // Shows the full-page alert from its JSON; a closeable alert is shown at most once a day,
    // a non-closeable one is stored so it comes back on the next launch.
    private fun onBankSelected(content: String) {
        // Nothing is written to preferences until the JSON has parsed, so malformed content falls
        // into the catch and leaves the stored blocker state as it was.
        try {
            val imageAlert = Gson().fromJson(content, ImageAction::class.java)
            // A non-closeable alert uses 0, so the elapsed time equals the current epoch time and
            // always passes the one-day check. A null closeable counts as closeable. For example,
            // if it was last shown 12 hours ago it is skipped, and after 30 hours it is shown.
            val lastShownMs = if (imageAlert.closeable != false) UserPreferencesManager().alertLastShownTime else 0L
            val elapsedSinceAlert = System.currentTimeMillis() - lastShownMs

            if (imageAlert.closeable != false) {
                UserPreferencesManager().isFullPageBlockerActive = false
                UserPreferencesManager().fullPageBlockerContent = ""
            } else {
                UserPreferencesManager().isFullPageBlockerActive = true
                UserPreferencesManager().fullPageBlockerContent = content
            }

            // The isShowing check stops a second fragment when both onCreate and the profile sync
            // pass an alert.
            if (elapsedSinceAlert >= DateUtils.DAY_IN_MILLIS && !AppFullPageAlertFragment.isShowing()) {
                AppFullPageAlertFragment.newInstance(imageAlert.image ?: "", imageAlert.deeplink ?: "", imageAlert.closeable ?: true).show(supportFragmentManager, "AppFullPageAlertFragment")
                if (imageAlert.closeable != false) {
                    // The show time is recorded only for closeable alerts; non-closeable ones keep
                    // using 0.
                    UserPreferencesManager().alertLastShownTime = System.currentTimeMillis()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
