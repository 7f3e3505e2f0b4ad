/*
 * A horizontal row made of a full-width content frame and a fixed 80dp delete area placed just
 * past its right edge, so the area is off-screen until the row's own scrollX moves it in.
 * onRequireTouchEvent turns a mainly horizontal drag into a scrollX between 0 and the area's
 * width. On release, a Scroller driven by the step runnable animates the row fully open or fully
 * closed. The listener hears START_SCROLL when a drag begins and OFF or ON when the row settles.
 * shrink closes the row without animation.
 */
package com.melvonix.medicaltiku.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.melvonix.medicaltiku.R;

/**
 * List row that can be swiped left to uncover a red "删除" area (id R.id.holder) at its right.
 * The row's own view goes in through setContentView. ListViewCompat hands the touches of the row
 * under the finger to onRequireTouchEvent.
 */
public class SlideView extends LinearLayout {
    /**
     * These status values are passed to OnSlideListener.onSlide.
     */
    public static final int SLIDE_STATUS_OFF = 0;
    public static final int SLIDE_STATUS_START_SCROLL = 1;
    public static final int SLIDE_STATUS_ON = 2;

    private final FrameLayout content;
    /**
     * Starts as the built-in TextView until setContentView swaps in one supplied by the row.
     */
    private View holder;
    /**
     * Serves both as the largest scroll and as the holder's measured width: 80dp, e.g. 240 px at
     * density 3.0.
     */
    private final int holderWidth;
    /**
     * The system distance a finger must travel before a move counts as a drag.
     */
    private final int touchSlop;
    private final Scroller scroller;
    private OnSlideListener listener;
    /**
     * The touch-down point and the scroll offset at that moment. Each move scrolls relative to
     * these, not to the previous move.
     */
    private float downX, downY;
    private int downScroll;
    private boolean dragging;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        holderWidth = (int) (80 * getResources().getDisplayMetrics().density);
        content = new FrameLayout(context);
        addView(content);
        TextView delete = new TextView(context);
        delete.setId(R.id.holder);
        delete.setText("删除");
        delete.setTextColor(Color.WHITE);
        delete.setGravity(Gravity.CENTER);
        delete.setBackgroundColor(0xffff4444);
        holder = delete;
        addView(holder);
    }

    /**
     * Puts row in the slide; a delete area (R.id.holder) inside row takes the place of the
     * built-in one.
     */
    public void setContentView(View row) {
        // If row contains a view with id holder, that view is taken out of its parent and placed
        // beside the content frame, replacing the current holder.
        View rowHolder = row.findViewById(R.id.holder);
        if (rowHolder != null && rowHolder.getParent() instanceof ViewGroup) {
            ((ViewGroup) rowHolder.getParent()).removeView(rowHolder);
            removeView(holder);
            holder = rowHolder;
            addView(holder);
        }
        // The content frame holds one row at a time.
        content.removeAllViews();
        content.addView(row);
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
    }

    /**
     * Closes the row at once.
     */
    public void shrink() {
        // Stops any settle animation first, so step cannot scroll the row open again afterwards.
        scroller.abortAnimation();
        if (getScrollX() != 0) {
            scrollTo(0, 0);
        }
    }

    /**
     * Follows a touch sequence; returns true while it is a horizontal swipe of this row.
     */
    public boolean onRequireTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running settle and records where the touch began.
                scroller.abortAnimation();
                downX = x;
                downY = y;
                downScroll = getScrollX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only when the horizontal travel is beyond the touch slop and more
                // than twice the vertical travel. With a slop below 30, 30px across and 10px down
                // qualifies, but 30 across and 20 down does not.
                if (!dragging && Math.abs(x - downX) > touchSlop && Math.abs(x - downX) > 2 * Math.abs(y - downY)) {
                    dragging = true;
                    notifySlide(SLIDE_STATUS_START_SCROLL);
                }
                if (dragging) {
                    // Moving the finger left raises scrollX, clamped to 0..holderWidth. E.g. with
                    // downScroll 0, a finger 50px left of its start gives scrollX 50.
                    scrollTo(Math.max(0, Math.min(holderWidth, (int) (downScroll + downX - x))), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                if (wasDragging) {
                    // Settles to whichever end is nearer. With holderWidth 240, a release at 130
                    // opens fully and a release at 120 closes.
                    int target = getScrollX() > holderWidth / 2 ? holderWidth : 0;
                    scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 200);
                    // Drops any pending step before posting, so only one chain of frames runs.
                    removeCallbacks(step);
                    postOnAnimation(step);
                    // The listener hears the final state at release, before the animation ends.
                    notifySlide(target == 0 ? SLIDE_STATUS_OFF : SLIDE_STATUS_ON);
                }
                // Returns true for the release of a swipe, so ListViewCompat cancels its own click
                // for that gesture.
                return wasDragging;
        }
        // For DOWN this is false, and for MOVE it is true once a drag has started.
        return dragging;
    }

    private void notifySlide(int status) {
        if (listener != null) {
            listener.onSlide(this, status);
        }
    }

    /** Runs the scroller frame by frame until it stops. */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // computeScrollOffset returns false once the scroll has finished, which ends the chain
            // of posts.
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                postOnAnimation(this);
            }
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row takes the whole width it is given. The holder lies outside it and is not counted
        // in the measured size.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        int height = content.getMeasuredHeight();
        // The holder is forced to holderWidth wide and exactly as tall as the content.
        holder.measure(MeasureSpec.makeMeasureSpec(holderWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        content.layout(0, 0, width, content.getMeasuredHeight());
        // The holder starts at the row's right edge, outside its bounds, and comes into view only
        // as scrollX grows.
        holder.layout(width, 0, width + holderWidth, holder.getMeasuredHeight());
    }

    public interface OnSlideListener {
        void onSlide(View view, int status);
    }
}
