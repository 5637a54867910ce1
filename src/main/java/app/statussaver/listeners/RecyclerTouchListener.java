/*
 * Watches a RecyclerView's touches without consuming them and reports row positions: the intercept
 * hook feeds events over a row to a GestureDetector, whose callbacks decide between a tap and a
 * long press.
 */
package app.statussaver.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Turns taps and long presses on a list's rows into the row's position. */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public final GestureDetector gestureDetector;
    public final OnItemActionListener listener;

    public interface OnItemActionListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final OnItemActionListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector report the tap's up event, which
                // onInterceptTouchEvent turns into onClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    // The position can be RecyclerView.NO_POSITION (-1) if the row is leaving the
                    // adapter, so listeners must allow for it.
                    listener.onLongClick(recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // Events not over a row never reach the detector, so a press that starts between rows
        // produces neither a click nor a long press.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            listener.onClick(recyclerView.getChildAdapterPosition(child));
        }
        // Returning false keeps scrolling and child clicks working, because the list never takes
        // over the gesture.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
