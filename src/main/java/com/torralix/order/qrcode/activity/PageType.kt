/*
 * Selects which QR screen is shown: referral link or offline recharge code.
 */
package com.torralix.order.qrcode.activity

enum class PageType {
    REFER_FRIENDS, OFFLINE_RECHARGE
}
