/*
 * Keeps food-counter carts in the local menu database and mirrors them in one aerobar item. Writes
 * go through addToCart, removeItem and removeClosedCarts, and each calls refreshAeroBar to re-read
 * every stored counter with its items. refreshAeroBar then posts an add or a clear to the main
 * looper. Database work is marked as worker-thread only, while aerobar changes always run on the
 * main thread. The aerobar listener connects taps back to the cart screen and to clearCarts.
 */
package com.torralix.order.menu.cart

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.support.annotation.WorkerThread
import com.torralix.order.R
import com.torralix.order.cart.FWCartActivity
import com.torralix.order.menu.api.models.db.CounterEntity
import com.torralix.order.menu.api.models.db.CounterWithItems
import com.torralix.order.menu.api.models.db.ItemEntity
import com.torralix.order.menu.api.models.db.MenuDB
import com.torralix.order.menu.api.models.db.MenuDao
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.aerobar.AerobarHelper
import com.zomato.ui.android.aerobar.AerobarItem
import com.zomato.ui.android.aerobar.AerobarListener
import com.zomato.ui.android.aerobar.AerobarManager

/**
 * Process-wide singleton; call initialize before getInstance, whose non-null assertion throws
 * otherwise.
 */
@Suppress("ProtectedInFinal")
class CartManager private constructor(private val appContext: Context) : CartStore {

    companion object {
        /**
         * The singleton holds appContext. Being volatile, together with the synchronized double
         * check in initialize, means at most one instance is ever created across threads.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: CartManager? = null

        @Suppress("ProtectedInFinal")
        fun getInstance(): CartManager = instance!!

        /**
         * The first call's context is kept; later calls do nothing, even when they pass a
         * different context.
         */
        fun initialize(context: Context) {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = CartManager(context)
                    }
                }
            }
        }
    }

    /**
     * Lazy, so the database is opened on first DAO use rather than at construction.
     */
    private val menuDao: MenuDao by lazy { MenuDB.getDatabase(appContext).menuDao() }

    private val aeroBar: AerobarItem by lazy { AerobarItem(5) }

    /**
     * Configures the single aerobar item once per instance. The body and the left action open the
     * cart, and the right action wipes every cart.
     */
    init {
        aeroBar.apply {
            trackingId = "FWMenu"
            subtitle = ResourceHelper.getString(R.string.fw_aerobar_subtitle)
            listener = object : AerobarListener {
                override fun onBodyClick(aerobarItem: AerobarItem) {
                    openCartScreen()
                }

                override fun onLeftActionClick(aerobarItem: AerobarItem) {
                    openCartScreen()
                }

                override fun onRightActionClick(aerobarItem: AerobarItem) {
                    // clearCarts hits the database, so it runs on a new thread instead of the
                    // click's thread.
                    Thread { clearCarts() }.start()
                }
            }
            rightActionText = ResourceHelper.getString(R.string.iconfont_new_cross)
            isRightIcon = true
        }
    }

    @WorkerThread
    override fun addToCart(menuItem: ItemEntity, foodCounter: CounterEntity) {
        // A quantity of zero or below means removal. For example, quantity 0 deletes the row by
        // itemId and refreshes the aerobar through removeItem.
        if (menuItem.quantity <= 0) {
            removeItem(menuItem.itemId)
        } else {
            // The counter row is inserted before its first item only when absent; a stored counter
            // is left unchanged.
            val dbCounter = menuDao.findCounter(foodCounter.id)
            if (dbCounter == null) {
                menuDao.insertCounter(foodCounter)
                menuDao.insertItem(menuItem)
            } else {
                menuDao.insertItem(menuItem)
            }
            refreshAeroBar()
        }
    }

    @WorkerThread
    fun saveItem(menuItem: ItemEntity) {
        // Unlike addToCart, this write does not refresh the aerobar.
        menuDao.updateItem(menuItem)
    }

    @WorkerThread
    override fun getItem(id: String): ItemEntity? {
        return menuDao.findItem(id)
    }

    @WorkerThread
    override fun removeItem(id: String) {
        menuDao.deleteItem(id)
        refreshAeroBar()
    }

    /**
     * Every read runs a fresh database query, so it must not be read on the main thread.
     */
    val carts: List<CounterWithItems>
        @WorkerThread get() {
        return menuDao.getAllCountersWithItems()
    }

    @WorkerThread
    fun clearCarts() {
        menuDao.deleteAll()
        // The rows are deleted on the calling thread first; the aerobar removal is then posted to
        // the main looper because it touches UI.
        Handler(Looper.getMainLooper()).post { AerobarHelper.removeAerobarItem(aeroBar) }
    }

    @WorkerThread
    fun removeClosedCarts(openCounters: List<String>) {
        // Ids are collected before any deletion. For example, with stored counters A, B, C and
        // openCounters [A, C], only B is deleted.
        val counterIdsToRemove = ArrayList<String>()
        for (counterWithItem in menuDao.getAllCountersWithItems()) {
            // Counters with a null counter or id are skipped and never deleted.
            counterWithItem.counter?.id?.let {
                if (!openCounters.contains(it)) {
                    counterIdsToRemove.add(it)
                }
            }
        }
        counterIdsToRemove.forEach {
            menuDao.deleteCounter(it)
        }
        // Refreshes only when at least one counter was deleted.
        if (counterIdsToRemove.size > 0)
            refreshAeroBar()
    }

    @WorkerThread
    fun refreshAeroBar() {
        // Counters whose item list is null or empty do not count as carts.
        val carts = menuDao.getAllCountersWithItems().filter {
            !ListUtils.isNullOrEmpty(it.items)
        }
        // With no carts left, the whole aerobar is cleared, not just this item.
        if (ListUtils.isNullOrEmpty(carts)) {
            Handler(Looper.getMainLooper()).post { AerobarHelper.clearAerobar() }
        } else {
            // One cart shows its counter name; two or more share a generic header.
            if (carts.size == 1) {
                aeroBar.title = carts[0].counter?.counterName
            } else {
                carts.forEach {
                    it.items?.size
                }
                aeroBar.title = ResourceHelper.getString(R.string.saved_cart_header)
            }
            // The image comes from the first cart's counter address field.
            aeroBar.imageUrl = carts[0].counter?.address
            Handler(Looper.getMainLooper()).post { AerobarHelper.addAerobarItem(aeroBar) }
        }
    }

    private fun openCartScreen() {
        // If no top activity is known, nothing opens.
        val aerobarActivity = AerobarManager.getInstance().topActivity
        aerobarActivity?.startActivity(Intent(aerobarActivity, FWCartActivity::class.java))

    }

}
