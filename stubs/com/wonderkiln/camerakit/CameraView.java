// Stand-in for CameraKit's CameraView (a device: no camera here): a plain view whose "photo" is what it draws.

package com.wonderkiln.camerakit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;

/**
 * Camera preview without a camera: start/stop do nothing, the flash is a remembered value
 * (0 off, 1 on), and a capture hands back the view's current frame as a JPEG.
 */
public class CameraView extends FrameLayout {
    private int flash;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the camera; there is none, the view stays as it is. */
    public void start() {
    }

    public void stop() {
    }

    /** Capture method (0 standard); there is only one here. */
    public void setMethod(int method) {
    }

    /** Whether captures are cropped to the preview; the frame here is the preview already. */
    public void setCropOutput(boolean cropOutput) {
    }

    public int getFlash() {
        return flash;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public void closeFlashLight() {
        flash = 0;
    }

    /** Draws the view into a bitmap and gives it to the callback as a JPEG. */
    public void captureImage(CameraKitEventCallback<CameraKitImage> callback) {
        Bitmap frame = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(frame));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        callback.callback(new CameraKitImage(jpeg.toByteArray()));
    }
}
