/*
 * Holds a UserLoader given at construction and declares nothing else.
 */
package com.torralix.order.more

import com.torralix.order.user.api.UserLoader

class MoreOptionsRepository(private val userFetcher: UserLoader)
