/*
 * Holds the two LiveData streams behind the QR screen and fills them: fetchReferral turns a
 * ReferFriendsRepository callback into loading, success or error Resources, and generateQrBitmap
 * runs a QrBitmapTask whose result comes back through onBitmapReady.
 */
package com.torralix.order.qrcode.activity

import android.arch.lifecycle.MutableLiveData
import android.graphics.Bitmap
import android.os.AsyncTask
import com.torralix.order.qrcode.api.model.ReferFriendsResponse
import com.torralix.order.qrcode.api.referral.ReferFriendsRepository
import com.torralix.order.qrcode.bitmap.QrBitmapTask
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.android.styling.ViewUtils

class QRCodeRepository(private val referralFetcher: ReferFriendsRepository) : QrBitmapTask.Listener {

    val referralLiveData = MutableLiveData<Resource<ReferFriendsResponse>>()
    val qrBitmapLiveData = MutableLiveData<Resource<Bitmap>>()

    /**
     * LOADING is posted before the call; on error the throwable is dropped.
     */
    fun fetchReferral(userId: String) {
        referralLiveData.value = Resource.FACTORY.loading()
        referralFetcher.getReferFriends(userId, object : ResourceCallback<ReferFriendsResponse> {
            override fun onSuccess(result: ReferFriendsResponse) {
                referralLiveData.value = Resource.FACTORY.success(result)
            }

            override fun onError(throwable: Throwable?) {
                referralLiveData.value = Resource.FACTORY.error()
            }
        })

    }

    /**
     * Each call starts a separate task sized to the screen width; if calls overlap, results are
     * posted in the order the tasks finish.
     */
    fun generateQrBitmap(qrCodeString: String) {
        qrBitmapLiveData.value = Resource.FACTORY.loading()
        val task = QrBitmapTask(ViewUtils.getScreenWidth(), qrCodeString, this)
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Called from onPostExecute on the main thread; a null bitmap, from empty content or an
     * encoding failure, becomes an error Resource.
     */
    override fun onBitmapReady(bitmap: Bitmap?) {
        if (bitmap != null) {
            qrBitmapLiveData.value = Resource.FACTORY.success(bitmap)
        } else {
            qrBitmapLiveData.value = Resource.FACTORY.error()
        }
    }
}
