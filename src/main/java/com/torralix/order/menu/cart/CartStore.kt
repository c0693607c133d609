/*
 * Cart storage contract: add an item with its counter, look one up by id, remove one.
 */
package com.torralix.order.menu.cart

import com.torralix.order.menu.api.models.db.CounterEntity
import com.torralix.order.menu.api.models.db.ItemEntity

interface CartStore {

    fun addToCart(menuItem: ItemEntity, foodCounter: CounterEntity)
    fun getItem(id: String): ItemEntity?
    fun removeItem(id: String)

}
