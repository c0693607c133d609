package com.zomato.zdatakit.interfaces

/**
 * Keeps the items that want to hear of the user's login state (DataKitListenerRegistry adds and
 * removes them). One instance for the process.
 */
class UserLoginManager private constructor() {

    private val userLoggedInCallBacks = LinkedHashSet<DataKitItem>()

    @Synchronized
    fun addUserLoggedInCallBack(item: DataKitItem) {
        userLoggedInCallBacks.add(item)
    }

    @Synchronized
    fun removeUserLoggedInCallBack(item: DataKitItem) {
        userLoggedInCallBacks.remove(item)
    }

    companion object {
        private val instance = UserLoginManager()

        fun getInstance(): UserLoginManager = instance
    }
}
