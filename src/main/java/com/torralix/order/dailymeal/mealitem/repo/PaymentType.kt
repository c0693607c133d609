/*
 * Payment kinds whose code string matches each constant's name.
 */
package com.torralix.order.dailymeal.mealitem.repo

enum class PaymentType(val code: String) {
    REFUND("REFUND"), PAYMENT("PAYMENT"), NO_PAYMENT("NO_PAYMENT")
}
