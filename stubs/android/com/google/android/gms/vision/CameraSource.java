// Stand-in for play-services-vision's CameraSource (com.google.android.gms.vision), which is not
// served here, and for the camera it drives: a device this machine has none of. It opens no camera
// and delivers no frame; the listener gets frames only from whoever calls deliverFrame.
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;

public class CameraSource {

    /** Receives each preview frame the camera captures. */
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    private final FrameListener listener;
    private boolean started;

    private CameraSource(FrameListener listener) {
        this.listener = listener;
    }

    public CameraSource start(SurfaceHolder holder) {
        started = true;
        return this;
    }

    public void stop() {
        started = false;
    }

    public void release() {
        started = false;
    }

    /** Hands a frame to the listener while the source is started, as a camera would. */
    public void deliverFrame(Bitmap frame) {
        if (started) listener.onFrame(frame);
    }

    public static class Builder {
        private final FrameListener listener;

        public Builder(Context context, FrameListener listener) {
            this.listener = listener;
        }

        /** There is no lens to focus. */
        public Builder setAutoFocusEnabled(boolean autoFocus) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(listener);
        }
    }
}
