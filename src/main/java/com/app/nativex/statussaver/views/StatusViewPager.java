/*
 * A ViewPager that swallows IllegalArgumentException while deciding whether to intercept a touch,
 * and otherwise behaves like ViewPager.
 */
package com.app.nativex.statussaver.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class StatusViewPager extends ViewPager {
    public StatusViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Not wrapped: exceptions here still propagate.
        return super.onTouchEvent(ev);
    }
}
