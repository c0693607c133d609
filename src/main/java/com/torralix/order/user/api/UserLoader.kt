/*
 * Declares loading a user by id, delivering an AuthResponse or an error through a callback.
 */
package com.torralix.order.user.api

import com.torralix.order.auth.api.model.AuthResponse
import com.zomato.commons.network.ResourceCallback

interface UserLoader {
    fun loadUser(userId: String?, callback: ResourceCallback<in AuthResponse>)
}
