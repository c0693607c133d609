package com.torralix.order.baseclasses

/**
 * Single-result callback. The result may be null, so check it before casting.
 */
interface ActionCallback{

    /**
     * The object returned with this callback will be typecased to what ever class required.
     * */
    fun onResult(result:Any?)
}
