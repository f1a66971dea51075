// Stand-in for Android-Image-Cropper's CropImageView (not served by any registry), written from the app's calls.

package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Shows a picture with a crop window (the picture less 10% on each side, as the library starts it),
 * turns the picture, and cuts the window out on a worker thread; the result comes back on the main
 * thread through the listener.
 */
public class CropImageView extends ImageView {
    public enum CropShape { RECTANGLE, OVAL }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** A finished crop: the bitmap, or the error that stopped it. */
    public static class CropResult {
        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }
    }

    private final Paint framePaint = new Paint();
    private Bitmap bitmap;
    private OnCropImageCompleteListener listener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3);
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    public CropShape getCropShape() {
        return CropShape.RECTANGLE;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    /** Decodes the picture on a worker thread and shows it. */
    public void setImageUriAsync(final Uri uri) {
        new Thread(() -> {
            Bitmap decoded = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            final Bitmap shown = decoded;
            post(() -> setImageBitmap(shown));
        }).start();
    }

    public void rotateImage(int degrees) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
    }

    /** The crop window in picture pixels. */
    private Rect cropWindow() {
        int dx = bitmap.getWidth() / 10, dy = bitmap.getHeight() / 10;
        return new Rect(dx, dy, bitmap.getWidth() - dx, bitmap.getHeight() - dy);
    }

    public void getCroppedImageAsync() {
        final Bitmap source = bitmap;
        new Thread(() -> {
            CropResult result;
            try {
                Rect window = cropWindow();
                result = new CropResult(Bitmap.createBitmap(source, window.left, window.top, window.width(), window.height()), null);
            } catch (Exception e) {
                result = new CropResult(null, e);
            }
            final CropResult done = result;
            post(() -> {
                if (listener != null) {
                    listener.onCropImageComplete(this, done);
                }
            });
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            RectF frame = new RectF(cropWindow());
            getImageMatrix().mapRect(frame);
            frame.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(frame, framePaint);
        }
    }
}
