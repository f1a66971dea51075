package com.galrobex.yasmart.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

/**
 * Fan menu of the home page: the items sit on a circle of the given radius around a bearing
 * point on one edge of the view; the circle turns with drags and flings and, with auto select,
 * stops with an item at the front (the point of the circle farthest from that edge).
 * <p>
 * Child 0 is the bearing, a ring drawn along that circle; the items added with addView follow
 * it. {@link OnItemClickListener} gets the item position (0 for the first item added), while
 * {@link OnItemSelectedListener} gets the child index, which counts the bearing (1 for the first
 * item).
 */
public class FanLayout extends ViewGroup {
    /** Edges for {@link #setGravity(int)}: where the bearing point sits. */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOP = 2;
    public static final int BOTTOM = 3;

    /**
     * Spreads the items evenly over the whole circle. Any other mode lines them up one after
     * another, the widest item's width plus the item offset apart along the circle.
     */
    public static final int MODE_AVERAGE = 0;

    /** How fast a fling slows down, in degrees per second per second. */
    private static final float FLING_DECELERATION = 720f;
    private static final long SNAP_DURATION = 300;

    private final View mBearing;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;

    private boolean mItemDirectionFixed;
    private int mGravity = BOTTOM;
    private boolean mAutoSelect;
    private int mItemOffset;
    private int mRadius;
    private int mItemLayoutMode = MODE_AVERAGE;
    private boolean mBearingOnBottom;

    /** Turn of the circle in degrees, clockwise; at 0 the first item is at the front. */
    private float mRotation;
    private ValueAnimator mAnimator;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    private float mLastAngle;
    private boolean mDragging;

    private OnItemClickListener mOnItemClickListener;
    private OnItemSelectedListener mOnItemSelectedListener;

    private final OnClickListener mItemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, indexOfChild(v) - 1);
            }
        }
    };

    /** Called when an item is tapped, with its position among the items (from 0). */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    /** Called when the circle comes to rest with an item at the front, with its child index. */
    public interface OnItemSelectedListener {
        void onSelected(View view, int pos);
    }

    public FanLayout(Context context) {
        this(context, null);
    }

    public FanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke(Math.round(getResources().getDisplayMetrics().density), Color.LTGRAY);
        mBearing = new View(context);
        mBearing.setBackground(ring);
        addView(mBearing);
        setChildrenDrawingOrderEnabled(true);
    }

    public void setItemDirectionFixed(boolean fixed) {
        mItemDirectionFixed = fixed;
        requestLayout();
    }

    /** One of {@link #LEFT}, {@link #RIGHT}, {@link #TOP}, {@link #BOTTOM}. */
    public void setGravity(int gravity) {
        mGravity = gravity;
        requestLayout();
    }

    public void setAutoSelect(boolean autoSelect) {
        mAutoSelect = autoSelect;
    }

    /** Gap added between neighbouring items when the mode is not {@link #MODE_AVERAGE}. */
    public void setItemOffset(int offset) {
        mItemOffset = offset;
        requestLayout();
    }

    /** Distance in pixels from the bearing point to the centre of each item. */
    public void setRadius(int radius) {
        mRadius = radius;
        requestLayout();
    }

    public void setItemLayoutMode(int mode) {
        mItemLayoutMode = mode;
        requestLayout();
    }

    /** Draws the bearing under the items when true, over them when false. */
    public void setBearingOnBottom(boolean onBottom) {
        mBearingOnBottom = onBottom;
        invalidate();
    }

    /** Turns the circle so that the item at {@code pos} (from 0) comes to the front. */
    public void setSelection(int pos, boolean smooth) {
        float target = -pos * getItemStep();
        if (mItemLayoutMode == MODE_AVERAGE) {
            target += 360f * Math.round((mRotation - target) / 360f);
        }
        if (smooth) {
            animateTo(target, SNAP_DURATION, true);
        } else {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            setCircleRotation(target);
            notifySelected();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        if (child != mBearing) {
            child.setOnClickListener(mItemClickListener);
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        if (mBearingOnBottom) {
            return drawingPosition;
        }
        return drawingPosition == childCount - 1 ? 0 : drawingPosition + 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int bearingSpec = MeasureSpec.makeMeasureSpec(2 * mRadius, MeasureSpec.EXACTLY);
        mBearing.measure(bearingSpec, bearingSpec);
        for (int i = 1; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = Math.round(getBearingX());
        int cy = Math.round(getBearingY());
        mBearing.layout(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius);
        placeItems();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            mDownX = ev.getX();
            mDownY = ev.getY();
            mLastAngle = angleOf(mDownX, mDownY);
            mDragging = false;
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        boolean handled = super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            mDragging = Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) > mTouchSlop;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    mDragging = Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop;
                }
                if (mDragging) {
                    float angle = angleOf(event.getX(), event.getY());
                    setCircleRotation(mRotation + normalize(angle - mLastAngle));
                    mLastAngle = angle;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    fling(event.getX(), event.getY(),
                            mVelocityTracker.getXVelocity(), mVelocityTracker.getYVelocity());
                } else if (mAutoSelect) {
                    animateTo(nearestItemRotation(mRotation), SNAP_DURATION, true);
                }
                mDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mAutoSelect) {
                    animateTo(nearestItemRotation(mRotation), SNAP_DURATION, true);
                }
                mDragging = false;
                break;
        }
        return true;
    }

    /**
     * Turns on with the angular speed of the finger at release, slowing down evenly; with auto
     * select the end is moved to the nearest item.
     */
    private void fling(float x, float y, float vx, float vy) {
        float dx = x - getBearingX();
        float dy = y - getBearingY();
        float speed = (float) Math.toDegrees((dx * vy - dy * vx) / (dx * dx + dy * dy));
        float minSpeed = (float) Math.toDegrees(mMinFlingVelocity / (double) mRadius);
        if (Math.abs(speed) < minSpeed) {
            if (mAutoSelect) {
                animateTo(nearestItemRotation(mRotation), SNAP_DURATION, true);
            }
            return;
        }
        float target = mRotation + speed * Math.abs(speed) / (2 * FLING_DECELERATION);
        if (mAutoSelect) {
            target = nearestItemRotation(target);
        }
        // A quadratic ease-out starts at twice the mean speed, i.e. at the finger's speed.
        long duration = (long) (Math.abs(target - mRotation) * 2000 / Math.abs(speed));
        animateTo(target, Math.max(duration, SNAP_DURATION), mAutoSelect);
    }

    private void animateTo(float target, long duration, final boolean select) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mRotation, target);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setCircleRotation((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (select && !mCancelled) {
                    notifySelected();
                }
            }
        });
        mAnimator.start();
    }

    private void notifySelected() {
        if (mOnItemSelectedListener != null) {
            int index = Math.round(-mRotation / getItemStep());
            int count = getChildCount() - 1;
            index = ((index % count) + count) % count;
            mOnItemSelectedListener.onSelected(getChildAt(index + 1), index + 1);
        }
    }

    /** The turn closest to {@code rotation} that puts an item exactly at the front. */
    private float nearestItemRotation(float rotation) {
        float step = getItemStep();
        int index = Math.round(-rotation / step);
        if (mItemLayoutMode != MODE_AVERAGE) {
            index = Math.max(0, Math.min(index, getChildCount() - 2));
        }
        return -index * step;
    }

    private void setCircleRotation(float rotation) {
        mRotation = rotation;
        placeItems();
    }

    /** Lays each item out with its centre on the circle, at its angle for the current turn. */
    private void placeItems() {
        float cx = getBearingX();
        float cy = getBearingY();
        float step = getItemStep();
        for (int i = 1; i < getChildCount(); i++) {
            View item = getChildAt(i);
            float angle = getFrontAngle() + mRotation + (i - 1) * step;
            double radians = Math.toRadians(angle);
            int left = Math.round(cx + mRadius * (float) Math.cos(radians)) - item.getMeasuredWidth() / 2;
            int top = Math.round(cy + mRadius * (float) Math.sin(radians)) - item.getMeasuredHeight() / 2;
            item.layout(left, top, left + item.getMeasuredWidth(), top + item.getMeasuredHeight());
            // Unless fixed upright, each item's top points away from the bearing point.
            item.setRotation(mItemDirectionFixed ? 0 : (angle + 90) % 360);
        }
    }

    /** Angle between neighbouring items, in degrees. */
    private float getItemStep() {
        if (mItemLayoutMode == MODE_AVERAGE) {
            return 360f / Math.max(getChildCount() - 1, 1);
        }
        int widest = 0;
        for (int i = 1; i < getChildCount(); i++) {
            widest = Math.max(widest, getChildAt(i).getMeasuredWidth());
        }
        return (float) Math.toDegrees((widest + mItemOffset) / (double) mRadius);
    }

    private float getBearingX() {
        if (mGravity == LEFT) {
            return 0;
        }
        return mGravity == RIGHT ? getWidth() : getWidth() / 2f;
    }

    private float getBearingY() {
        if (mGravity == TOP) {
            return 0;
        }
        return mGravity == BOTTOM ? getHeight() : getHeight() / 2f;
    }

    /** Screen angle (clockwise from the positive x axis) of the front position. */
    private float getFrontAngle() {
        switch (mGravity) {
            case LEFT:
                return 0;
            case RIGHT:
                return 180;
            case TOP:
                return 90;
            default:
                return 270;
        }
    }

    private float angleOf(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - getBearingY(), x - getBearingX()));
    }

    /** Brings an angle difference into (-180, 180]. */
    private static float normalize(float degrees) {
        while (degrees > 180) {
            degrees -= 360;
        }
        while (degrees <= -180) {
            degrees += 360;
        }
        return degrees;
    }
}
