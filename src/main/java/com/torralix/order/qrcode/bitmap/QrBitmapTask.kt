/*
 * Encodes a string into a square QR bitmap off the main thread: doInBackground builds it with
 * ZXing, and onPostExecute hands the bitmap, or null on failure, to the listener.
 */
package com.torralix.order.qrcode.bitmap

import android.graphics.Bitmap
import android.graphics.Color
import android.os.AsyncTask
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import java.lang.ref.WeakReference

class QrBitmapTask(private val size: Int, private val qrContent: String, listener: Listener)
    : AsyncTask<Unit, Unit, Bitmap?>() {

    interface Listener {
        fun onBitmapReady(bitmap: Bitmap?)
    }

    /**
     * Held weakly so a pending task doesn't keep its listener alive; if it has been collected, the
     * result is dropped.
     */
    private val listener: WeakReference<Listener> = WeakReference(listener)

    override fun doInBackground(vararg params: Unit): Bitmap? {
        return encodeBitmap(*params)
    }

    override fun onPostExecute(result: Bitmap?) {
        deliverBitmap(result)
    }

    protected fun encodeBitmap(vararg params: Unit): Bitmap? {
        var bitmap: Bitmap? = null
        if (TextUtils.isEmpty(qrContent)) return bitmap

        val writer = QRCodeWriter()
        try {
            // Requested at size by size; the bitmap then takes the matrix's own width and height.
            val bitMatrix = writer.encode(qrContent, BarcodeFormat.QR_CODE, size, size)
            val width = bitMatrix.width
            val height = bitMatrix.height
            // Each true module becomes a black pixel and each false one white; with size 1080 that
            // is 1,166,400 setPixel calls.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }
        } catch (e: WriterException) {
            // The exception is only printed; bitmap stays null, which the listener receives.
            e.printStackTrace()
        }
        return bitmap
    }

    protected fun deliverBitmap(bitmap: Bitmap?) {
        listener.get()?.onBitmapReady(bitmap)
    }

}
