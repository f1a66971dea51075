package com.galrobex.yasmart.tools.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 截屏取词: grabs the screen through MediaProjection (Android 5.0+). The first screenCapture() asks
 * for the capture permission; the answer arrives through onActivityResult, which the activity
 * passes on for every request code. While get-word is on, the screen is grabbed every
 * CAPTURE_INTERVAL ms, saved to the image path and handed to the listener.
 */
public class ScreenCapture {
    //录屏授权请求码
    private static final int REQUEST_MEDIA_PROJECTION = 0x3A1;
    private static final long CAPTURE_INTERVAL = 2000;

    private final Activity activity;
    private final MediaProjectionManager projectionManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaProjection mediaProjection;
    private VirtualDisplay virtualDisplay;
    private ImageReader imageReader;
    private String imageFolder, imageName;
    private OnCaptureListener captureListener;
    private boolean isGetWording;

    private ScreenCapture(Activity activity) {
        this.activity = activity;
        this.projectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    public static ScreenCapture newInstance(Activity activity) {
        return new ScreenCapture(activity);
    }

    public void setImagePath(String folder, String fileName) {
        this.imageFolder = folder;
        this.imageName = fileName;
    }

    public void setCaptureListener(OnCaptureListener captureListener) {
        this.captureListener = captureListener;
    }

    public boolean getIsGetWording() {
        return isGetWording;
    }

    /**
     * 开始截屏取词
     */
    public void screenCapture() {
        isGetWording = true;
        if (null == mediaProjection) {
            activity.startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
        } else {
            startVirtualDisplay();
        }
    }

    /**
     * Takes only the answer to its own permission request; a refusal (or a host that gives no
     * projection) turns get-word off and reports a failed capture.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_MEDIA_PROJECTION != requestCode) {
            return;
        }
        if (Activity.RESULT_OK == resultCode && null != data) {
            mediaProjection = projectionManager.getMediaProjection(resultCode, data);
        }
        if (null == mediaProjection) {
            isGetWording = false;
            if (null != captureListener) {
                captureListener.onScreenCaptureFailed(imageFolder + "/" + imageName);
            }
        } else {
            mediaProjection.registerCallback(new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    stopScreenCapture();
                }
            }, handler);
            if (isGetWording) {
                startVirtualDisplay();
            }
        }
    }

    private void startVirtualDisplay() {
        stopGrabbing();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        imageReader = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 2);
        virtualDisplay = mediaProjection.createVirtualDisplay("screen_capture", metrics.widthPixels, metrics.heightPixels,
                metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);
        handler.postDelayed(grab, CAPTURE_INTERVAL);
    }

    private final Runnable grab = new Runnable() {
        @Override
        public void run() {
            Image image = imageReader.acquireLatestImage();
            if (null != image) {
                Bitmap bitmap = toBitmap(image);
                image.close();
                File file = new File(imageFolder, imageName);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    captureListener.onScreenCaptureSuccess(bitmap, file.getAbsolutePath());
                } catch (Exception e) {
                    captureListener.onScreenCaptureFailed(file.getAbsolutePath());
                }
            }
            if (isGetWording) {
                handler.postDelayed(this, CAPTURE_INTERVAL);
            }
        }
    };

    /**
     * The image rows may be padded past the screen width; the padding is cut off.
     */
    private static Bitmap toBitmap(Image image) {
        Image.Plane plane = image.getPlanes()[0];
        int pixelStride = plane.getPixelStride();
        int rowPadding = plane.getRowStride() - pixelStride * image.getWidth();
        Bitmap padded = Bitmap.createBitmap(image.getWidth() + rowPadding / pixelStride, image.getHeight(), Bitmap.Config.ARGB_8888);
        padded.copyPixelsFromBuffer(plane.getBuffer());
        return Bitmap.createBitmap(padded, 0, 0, image.getWidth(), image.getHeight());
    }

    private void stopGrabbing() {
        handler.removeCallbacks(grab);
        if (null != virtualDisplay) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (null != imageReader) {
            imageReader.close();
            imageReader = null;
        }
    }

    /**
     * 停止截屏取词; the permission is kept for the next screenCapture().
     */
    public void stopScreenCapture() {
        isGetWording = false;
        stopGrabbing();
    }

    public void cleanup() {
        stopScreenCapture();
        if (null != mediaProjection) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    public interface OnCaptureListener {
        void onScreenCaptureFailed(String path);

        void onScreenCaptureSuccess(Bitmap bitmap, String path);

        void onScreenRecordStart();

        void onScreenRecordSuccess(String path);

        void onScreenRecordStop();

        void onScreenRecordFailed(String path);
    }
}
