/*
 * A ViewPager whose swiping can be switched off: while swipeLocked is true, touch events are
 * neither intercepted nor handled, so they pass to the children.
 */
package com.app.nativex.statussaver.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    /**
     * Starts as false. It is read on every touch event, so changes take effect on the next event.
     */
    public Boolean swipeLocked;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.swipeLocked = false;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits, so super never sees events while locked.
        return !this.swipeLocked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return !this.swipeLocked && super.onTouchEvent(ev);
    }
}
