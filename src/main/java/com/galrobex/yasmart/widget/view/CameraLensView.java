package com.galrobex.yasmart.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Get-word lens over the camera preview: a frame in the middle of the view, two thirds of its
 * width wide and a quarter of that high, with the rest of the view dimmed. The words inside the
 * frame are the ones translated.
 */
public class CameraLensView extends View {
    private final Rect mLensRect = new Rect();
    private final Paint mDimPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CameraLensView(Context context) {
        this(context, null);
    }

    public CameraLensView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDimPaint.setColor(0x80000000);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int lensWidth = w * 2 / 3;
        int lensHeight = lensWidth / 4;
        mLensRect.set((w - lensWidth) / 2, (h - lensHeight) / 2,
                (w + lensWidth) / 2, (h + lensHeight) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), mLensRect.top, mDimPaint);
        canvas.drawRect(0, mLensRect.bottom, getWidth(), getHeight(), mDimPaint);
        canvas.drawRect(0, mLensRect.top, mLensRect.left, mLensRect.bottom, mDimPaint);
        canvas.drawRect(mLensRect.right, mLensRect.top, getWidth(), mLensRect.bottom, mDimPaint);
        canvas.drawRect(mLensRect, mFramePaint);
    }

    /**
     * Cuts the lens region out of a capture of the whole window (of any scale), e.g. a screen
     * shot taken while the lens is shown.
     *
     * @param recycleSource whether {@code bitmap} is recycled once the region is copied
     */
    public Bitmap cropCameraLensRectBitmap(Bitmap bitmap, boolean recycleSource) {
        int[] location = new int[2];
        getLocationInWindow(location);
        float scaleX = (float) bitmap.getWidth() / getRootView().getWidth();
        float scaleY = (float) bitmap.getHeight() / getRootView().getHeight();
        int left = Math.round((location[0] + mLensRect.left) * scaleX);
        int top = Math.round((location[1] + mLensRect.top) * scaleY);
        int width = Math.min(Math.round(mLensRect.width() * scaleX), bitmap.getWidth() - left);
        int height = Math.min(Math.round(mLensRect.height() * scaleY), bitmap.getHeight() - top);
        Bitmap lens = Bitmap.createBitmap(bitmap, left, top, width, height);
        if (recycleSource && lens != bitmap) {
            bitmap.recycle();
        }
        return lens;
    }
}
