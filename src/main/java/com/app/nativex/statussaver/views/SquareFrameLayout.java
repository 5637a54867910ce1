/*
 * Forces a square size from the parent's measure specs and calls back after each size change.
 */
package com.app.nativex.statussaver.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import listeners.OnSizeChangedListener;

/**
 * FrameLayout that always measures as a square and reports every width change to an optional
 * listener.
 */
public class SquareFrameLayout extends FrameLayout {
    /**
     * Optional and null by default; it is called after every size change, with no size arguments.
     */
    public OnSizeChangedListener onSizeChangedListener;

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getSize ignores the spec mode, so sizes from AT_MOST and UNSPECIFIED specs count here as
        // well.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Width 300 and height 500 give a 300×300 square. Width 0 and height 400 keep 400, and
        // width 300 with height 0 gives 300. Only when both sizes are 0 does the fallback below
        // run.
        if (width != 0 || height != 0) {
            if (!(width == 0 || height == 0)) {
                height = Math.min(width, height);
            } else if (width != 0) {
                height = width;
            }
            // EXACTLY: children are measured against a fixed square.
            int squareSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(squareSpec, squareSpec);
            return;
        }
        // Fallback: the children are measured normally first, then the smaller measured side is
        // used, so 200×350 becomes 200×200.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        if (measuredWidth <= measuredHeight) {
            measuredHeight = measuredWidth;
        }
        setMeasuredDimension(measuredHeight, measuredHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The listener runs only after the superclass has handled the change.
        super.onSizeChanged(w, h, oldw, oldh);
        OnSizeChangedListener onSizeChangedListener = this.onSizeChangedListener;
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged();
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.onSizeChangedListener = listener;
    }
}
