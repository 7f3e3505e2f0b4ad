package jalnevio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh container: holds one content view (from the layout) and a header view set with
 * setHeaderView. Pulling the content down while it is at its top uncovers the header; released
 * beyond the refresh distance (header height times the ratio) the header stays in view and the
 * listeners' onRefresh runs, until finishRefresh (or one of its other names) closes it.
 * The header, if it is a RefreshHeader, gets these codes: 0 idle, 1 dragging, 2 released to
 * refresh, 3 refreshing, 5 refresh complete.
 */
public class VRefreshLayout extends ViewGroup {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_RELEASED = 2;
    public static final int STATE_REFRESHING = 3;
    public static final int STATE_COMPLETE = 5;

    private final List<OnRefreshListener> listeners = new ArrayList<>();
    private final RefreshState refreshState = new RefreshState();
    private final int touchSlop;
    private View header;
    private View content;
    private ListView listView;
    private int duration = 300;
    private float ratio = 1.5f;
    private int offset;
    private int state = STATE_IDLE;
    private float downY;
    private int downOffset;
    private boolean dragging;
    private ValueAnimator animator;

    public VRefreshLayout(Context context) {
        this(context, null);
    }

    public VRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View view) {
        if (header != null) {
            removeView(header);
        }
        header = view;
        addView(view);
        setState(STATE_IDLE);
    }

    /** Duration in ms of the header's movements (to the refresh position and back). */
    public void setAutoRefreshDuration(int ms) {
        duration = ms;
    }

    public void setRatioOfHeaderHeightToReach(float ratio) {
        this.ratio = ratio;
    }

    /** The list whose top decides when a pull may start (otherwise the content view). */
    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    public void addOnRefreshListener(OnRefreshListener listener) {
        listeners.add(listener);
    }

    public boolean isRefreshing() {
        return state == STATE_RELEASED || state == STATE_REFRESHING;
    }

    /**
     * Ends the refresh: the header shows "complete" briefly and slides away. Does nothing when no
     * refresh is running.
     */
    public void finishRefresh() {
        if (!isRefreshing()) {
            return;
        }
        if (state == STATE_RELEASED && animator != null) {
            animator.cancel();
        }
        setState(STATE_COMPLETE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_COMPLETE) {
                    animateTo(0, false);
                }
            }
        }, duration);
    }

    public void stopRefreshing() {
        finishRefresh();
    }

    public void refreshComplete() {
        finishRefresh();
    }

    private int headerHeight() {
        return header == null ? 0 : header.getMeasuredHeight();
    }

    private int refreshDistance() {
        return (int) (headerHeight() * ratio);
    }

    private void setState(int newState) {
        state = newState;
        notifyHeader();
    }

    private void notifyHeader() {
        if (header instanceof RefreshHeader) {
            ((RefreshHeader) header).onStateChanged(this, refreshState, state);
        }
    }

    private void setOffset(int newOffset) {
        int delta = newOffset - offset;
        offset = newOffset;
        if (header != null) header.offsetTopAndBottom(delta);
        if (content != null) content.offsetTopAndBottom(delta);
        invalidate();
    }

    /**
     * Slides the header to the given offset; ending at the refresh position starts the refresh,
     * ending at 0 returns to idle.
     */
    private void animateTo(final int target, final boolean refreshAtEnd) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                setOffset(target);
                if (refreshAtEnd) {
                    setState(STATE_REFRESHING);
                    for (OnRefreshListener l : new ArrayList<>(listeners)) {
                        l.onRefresh();
                    }
                } else if (target == 0) {
                    setState(STATE_IDLE);
                }
            }
        });
        animator.start();
    }

    private boolean canContentScrollUp() {
        View target = listView != null ? listView : content;
        return target != null && target.canScrollVertically(-1);
    }

    /**
     * Follows the touches while idle; returns true once they have become a pull down of content
     * that is at its top.
     */
    private boolean startsPull(MotionEvent ev) {
        if (header == null || content == null || state != STATE_IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downOffset = offset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && !canContentScrollUp()) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return startsPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            // Reached when no child took the touch: keep following it.
            return startsPull(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN && state == STATE_IDLE;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, at most twice the refresh distance.
                int pulled = (int) ((ev.getY() - downY) / 2) + downOffset;
                setOffset(Math.max(0, Math.min(2 * refreshDistance(), pulled)));
                setState(STATE_DRAGGING);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= refreshDistance() && refreshDistance() > 0) {
                    setState(STATE_RELEASED);
                    animateTo(headerHeight(), true);
                } else {
                    animateTo(0, false);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        content = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                content = getChildAt(i);
                break;
            }
        }
        int width = 0, height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            height = content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        width = resolveSize(width, widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        if (header != null) {
            LayoutParams lp = header.getLayoutParams();
            header.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop() + offset;
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (header != null) {
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
    }

    /**
     * Implemented by header views: told each state code (see the class comment) and, while
     * dragging, on every move.
     */
    public interface RefreshHeader {
        void onStateChanged(VRefreshLayout layout, RefreshState state, int oldState);
    }

    /** Distances the header reads: how far it is pulled, and how far a pull must go to refresh. */
    public class RefreshState {
        public int getDragDistance() {
            return offset;
        }

        public int getRefreshDistance() {
            return refreshDistance();
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
