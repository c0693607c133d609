package com.torralix.order.qrcode.views.barcode

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.barcode.Barcode
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

/**
 * Shows the camera preview until a frame holds a QR code, then returns its text to the caller
 * (ScanQRFragment, request 9001) as a Barcode under the "Barcode" extra. The "AutoFocus" extra
 * turns on the camera's auto focus.
 */
class BarcodeCaptureActivity : AppCompatActivity(), CameraSource.FrameListener {

    private var cameraSource: CameraSource? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preview = SurfaceView(this)
        setContentView(preview)
        cameraSource = CameraSource.Builder(this, this)
                .setAutoFocusEnabled(intent.getBooleanExtra("AutoFocus", false))
                .build()
        preview.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                cameraSource?.start(holder)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                cameraSource?.stop()
            }
        })
    }

    override fun onFrame(frame: Bitmap) {
        val text = decode(frame) ?: return
        setResult(Activity.RESULT_OK, Intent().putExtra("Barcode", Barcode(text, text)))
        finish()
    }

    override fun onDestroy() {
        cameraSource?.release()
        cameraSource = null
        super.onDestroy()
    }

    companion object {
        /**
         * The text of the QR code in the frame, or null when the frame holds none.
         */
        fun decode(frame: Bitmap): String? {
            val pixels = IntArray(frame.width * frame.height)
            frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
            val bitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(frame.width, frame.height, pixels)))
            return try {
                QRCodeReader().decode(bitmap).text
            } catch (e: ReaderException) {
                null
            }
        }
    }
}
