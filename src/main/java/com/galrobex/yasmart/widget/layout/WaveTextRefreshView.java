package com.galrobex.yasmart.widget.layout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import me.dkzwm.widget.srl.IRefreshView;

/**
 * Pull-to-refresh header: a wave of water across the lower part with a text inside it, under the
 * wave's surface.
 */
public class WaveTextRefreshView extends View implements IRefreshView {

    private static final int HEIGHT_DP = 64;
    private static final int WAVE_AMPLITUDE_DP = 6;

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private String text = "";

    public WaveTextRefreshView(Context context) {
        super(context);
        wavePaint.setColor(Color.GRAY);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * Takes a colour value or a colour resource id (callers pass both).
     */
    public void setWaveColor(int colorOrResId) {
        wavePaint.setColor(resolveColor(colorOrResId));
        invalidate();
    }

    /**
     * Takes a colour value or a colour resource id (callers pass both).
     */
    public void setTextColor(int colorOrResId) {
        textPaint.setColor(resolveColor(colorOrResId));
        invalidate();
    }

    /**
     * A value that names a colour resource is read as that resource; any other is a colour value.
     */
    private int resolveColor(int colorOrResId) {
        try {
            if ("color".equals(getResources().getResourceTypeName(colorOrResId))) {
                return ContextCompat.getColor(getContext(), colorOrResId);
            }
        } catch (Resources.NotFoundException notAResource) {
            // a colour value such as Color.WHITE
        }
        return colorOrResId;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEIGHT_DP,
                getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float amplitude = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, WAVE_AMPLITUDE_DP,
                getResources().getDisplayMetrics());
        float surface = height * 0.25f;

        // one sine period across the width, filled down to the bottom
        wavePath.reset();
        wavePath.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            wavePath.lineTo(x, surface + amplitude * (float) Math.sin(2 * Math.PI * x / width));
        }
        wavePath.lineTo(width, height);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);

        float textCenter = (surface + amplitude + height) / 2;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(text, width / 2f, textCenter - (metrics.ascent + metrics.descent) / 2, textPaint);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onRefreshBegin() {
    }

    @Override
    public void onRefreshComplete() {
    }
}
