/*
 * Draws a vertical picker over a WheelAdapter, five rows tall, and keeps a single pixel scroll
 * offset from which the current item is derived. Drags move the offset directly, while flings and
 * taps drive a Scroller whose frames the step runnable replays. When motion stops, settle() snaps
 * to the nearest row. Every offset change goes through setPosition, which clamps it, rounds it to
 * an item index and notifies listeners only when that index changes.
 */
package com.melvonix.medicaltiku.data;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮: a vertical value picker showing five items of a WheelAdapter with the current one in the
 * middle. It is turned by dragging or flinging (it settles on the nearest item) or by tapping an
 * item, which moves that item to the middle.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height is 40dp in pixels, e.g. 120 px at density 3; when settled, the offset is always a
     * multiple of it.
     */
    private final int itemHeight;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private WheelAdapter adapter;
    /** Scroll position in pixels: item i is in the middle at i * itemHeight. */
    private int position;
    private int currentItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling or snap in progress and cancels the pending frame,
                // so the finger takes over from the animation.
                scroller.forceFinished(true);
                removeCallbacks(step);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dy is the distance moved since the last scroll event and is positive when
                // dragging up, so dragging up brings later items to the middle.
                setPosition(position + (int) dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // The velocity is negated so that a downward fling (positive vy) lowers the
                // offset; the fling is bounded between 0 and maxPosition.
                scroller.fling(0, position, 0, (int) -vy, 0, 0, 0, maxPosition());
                animateScroller();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Maps the tap's y to an item index. E.g. with itemHeight 120, view height 600 and
                // position 240, a tap at y 420 gives (240+420-300)/120 = 3.
                int item = Math.round((position + e.getY() - getHeight() / 2f) / itemHeight);
                item = Math.max(0, Math.min(count() - 1, item));
                // Animates over 300 ms from the current offset to the tapped item's offset, then
                // step settles.
                scroller.startScroll(0, position, 0, item * itemHeight - position, 300);
                animateScroller();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Keeps the current index if the new adapter still has it, otherwise clamps to its last
        // item, or 0 when it is empty. requestLayout is needed because the measured width depends
        // on the adapter's longest item.
        setCurrentItem(Math.min(currentItem, Math.max(0, count() - 1)));
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        // Jumps without animation. An out-of-range index is clamped, and listeners hear of it only
        // if the index actually differs.
        setPosition(Math.max(0, Math.min(count() - 1, index)) * itemHeight);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int maxPosition() {
        // Offset of the last item; it is 0 for an empty or one-item adapter.
        return Math.max(0, count() - 1) * itemHeight;
    }

    private void setPosition(int pos) {
        position = Math.max(0, Math.min(maxPosition(), pos));
        // Rounding makes the index flip halfway between rows. E.g. with itemHeight 120, offset 179
        // gives item 1 and offset 180 gives item 2.
        int item = Math.round((float) position / itemHeight);
        if (item != currentItem) {
            int old = currentItem;
            currentItem = item;
            // Listeners are called synchronously with the old and new index, during drags as well
            // as on every animation frame.
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, item);
            }
        }
        invalidate();
    }

    /** Moves to the nearest item. */
    private void settle() {
        // Snaps only when the offset lies off the current row. The 200 ms scroll runs through
        // step, which calls settle again and then finds nothing to do.
        if (position != currentItem * itemHeight) {
            scroller.startScroll(0, position, 0, currentItem * itemHeight - position, 200);
            animateScroller();
        }
    }

    /** Runs the scroller frame by frame until it stops, then settles. */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                // computeScrollOffset advances the scroller to the current time; the new y goes
                // through setPosition, so clamping and listener calls still apply.
                setPosition(scroller.getCurrY());
            }
            if (scroller.isFinished()) {
                // After the last frame, this snaps a fling that stopped between rows.
                settle();
            } else {
                postOnAnimation(this);
            }
        }
    };

    private void animateScroller() {
        // Removing first keeps only one frame loop alive when a new animation starts over an old
        // one.
        removeCallbacks(step);
        postOnAnimation(step);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled or empty lets the touch pass on to other views.
        if (!isEnabled() || count() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Stops a scrolling parent from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // A plain drag leaves the scroller idle, so lifting the finger snaps here; after a fling
        // or tap, the step loop settles instead.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is textSize times (longest item length + 2), using at least 2 characters, or 4
        // before an adapter is set. E.g. a 54 px text size and a longest item of 5 characters give
        // 378 px. The requested height is five rows.
        int maxLength = adapter == null ? 4 : Math.max(adapter.getMaximumLength(), 2);
        int width = (int) (paint.getTextSize() * (maxLength + 2));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        paint.setColor(0xffdddddd);
        // These two lines mark the band of the middle row.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        // Only rows that can be on screen, plus one more on each side, are drawn. With no items,
        // last is -1 and the loop never touches the adapter.
        int first = Math.max(0, (position - getHeight() / 2) / itemHeight - 1);
        int last = Math.min(count() - 1, (position + getHeight() / 2) / itemHeight + 1);
        for (int i = first; i <= last; i++) {
            // Item i sits i rows below the middle, shifted up by the scroll offset.
            float y = centerY + i * itemHeight - position;
            paint.setColor(i == currentItem ? 0xff333333 : 0xffaaaaaa);
            // Subtracting half of (descent + ascent) centres the glyphs vertically on y.
            canvas.drawText(adapter.getItem(i), x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
