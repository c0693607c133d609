/*
 * Chooses whether the screen changes the password or the PIN.
 */
package com.torralix.order.changepassword

enum class ChangeType {
    PASSWORD, PIN
}
