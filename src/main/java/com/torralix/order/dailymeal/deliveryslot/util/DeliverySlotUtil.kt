/*
 * Declares an empty class with no members or behaviour.
 */
package com.torralix.order.dailymeal.deliveryslot.util

class DeliverySlotUtil
