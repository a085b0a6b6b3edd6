/*
 * Lays out one scrollable target with a header box above it and a footer box below, and moves them
 * by two offsets: pullOffset reveals the header and pushOffset the footer. A drag starts only when
 * the target cannot scroll further in the finger's direction and the matching listener is set.
 * onDrag turns finger travel into offset at half rate, and onRelease either holds the bar open and
 * calls the listener or animates back to zero. setRefreshing and setLoadMore animate both offsets
 * to what the two flags call for, and every offset change goes through setOffsets, which moves the
 * children without a new layout pass.
 */
package com.prividor.missone.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Wraps one vertically scrollable child (ListView, RecyclerView, ScrollView, ...).
 * Pulling down while the child is at its top reveals the header; releasing past the header
 * height calls {@link OnPullRefreshListener#onRefresh()} and keeps the header shown until
 * {@code setRefreshing(false)}. Pushing up at the bottom does the same with the footer,
 * {@link OnPushLoadMoreListener#onLoadMore()} and {@code setLoadMore(false)}.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    /**
     * onPullDistance gets the revealed pixels on each drag step; onPullEnable says whether
     * releasing now would refresh, and is called with false as the drag starts.
     */
    public interface OnPullRefreshListener {
        void onRefresh();
        void onPullDistance(int distance);
        void onPullEnable(boolean enable);
    }

    /**
     * The footer's counterpart of the pull listener, with the same call order.
     */
    public interface OnPushLoadMoreListener {
        void onLoadMore();
        void onPushDistance(int distance);
        void onPushEnable(boolean enable);
    }

    /**
     * Each box's minimum height, and through bar the threshold whenever a box measured 0.
     */
    private static final int DEFAULT_BAR_DP = 50;
    /**
     * A 100 px finger move adds 50 px of offset.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * The drag offset is capped at 2.5 thresholds, e.g. 375 px for a 150 px header.
     */
    private static final float MAX_DRAG_FACTOR = 2.5f;
    private static final int ANIMATION_MS = 200;
    /**
     * dragMode values: no drag, pulling the header down, pushing the footer up.
     */
    private static final int NONE = 0, PULL = 1, PUSH = 2;

    private final FrameLayout headerBox;
    private final FrameLayout footerBox;
    private final Paint headerBgPaint = new Paint();
    private final int touchSlop;
    private final int defaultBarHeight;

    /**
     * Cached by findTarget; it is the first child that is neither box.
     */
    private View target;
    private OnPullRefreshListener pullListener;
    private OnPushLoadMoreListener pushListener;
    private boolean targetScrollWithLayout = true;
    private boolean refreshing, loadingMore;
    private int headerHeight, footerHeight;   // measured heights, also the release thresholds
    private int pullOffset, pushOffset;       // current reveal distances in px, both >= 0

    private int dragMode = NONE;
    /**
     * dragOffset accumulates the damped, clamped drag; downY is where the gesture or the current
     * pointer started, and lastY is the last y handled.
     */
    private float dragOffset, downY, lastY;
    /**
     * Remembers the last step's state so onPullEnable and onPushEnable fire only when it flips.
     */
    private boolean releaseEnabled;
    private int activePointerId = -1;
    /**
     * The single offset animation; each animateTo cancels and replaces it.
     */
    private ValueAnimator animator;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 50 dp rounded to pixels, e.g. 87.5 + 0.5 gives 88 px at density 1.75.
        defaultBarHeight = (int) (DEFAULT_BAR_DP * getResources().getDisplayMetrics().density + 0.5f);
        headerBox = new FrameLayout(context);
        footerBox = new FrameLayout(context);
        headerBox.setMinimumHeight(defaultBarHeight);
        footerBox.setMinimumHeight(defaultBarHeight);
        headerBgPaint.setStyle(Paint.Style.FILL);
        headerBgPaint.setColor(Color.TRANSPARENT); // until setHeaderViewBackgroundColor
    }

    public void setHeaderViewBackgroundColor(int color) {
        headerBox.setBackgroundColor(color);
        headerBgPaint.setColor(color);
        invalidate();
    }

    public void setHeaderView(View view) {
        putInBox(headerBox, view, Gravity.BOTTOM);
    }

    public void setFooterView(View view) {
        putInBox(footerBox, view, Gravity.TOP);
    }

    /** true: the target moves with the drag; false: header/footer slide over a fixed target. */
    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        this.targetScrollWithLayout = targetScrollWithLayout;
        requestLayout();
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        pullListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        pushListener = listener;
    }

    public void setRefreshing(boolean refresh) {
        if (refresh == refreshing) return;
        refreshing = refresh;
        // Both offsets are recomputed from both flags, so ending a refresh leaves an open footer
        // open.
        animateTo(refresh ? bar(headerHeight) : 0, loadingMore ? bar(footerHeight) : 0);
    }

    public void setLoadMore(boolean loadMore) {
        if (loadMore == loadingMore) return;
        loadingMore = loadMore;
        // Same rule as setRefreshing: the header keeps its state while the footer changes.
        animateTo(refreshing ? bar(headerHeight) : 0, loadMore ? bar(footerHeight) : 0);
    }

    private void putInBox(FrameLayout box, View view, int gravity) {
        box.removeAllViews();
        if (view != null) {
            // addView throws for a view that still has a parent, so it is detached first.
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            // A view inflated with a null parent has no LayoutParams, so supply them here.
            LayoutParams old = view.getLayoutParams();
            // A positive fixed height is kept, while MATCH_PARENT or WRAP_CONTENT (negative
            // constants) become WRAP_CONTENT, because the box is measured with an unspecified
            // height.
            int height = old != null && old.height > 0 ? old.height : LayoutParams.WRAP_CONTENT;
            box.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, gravity));
        }
        if (box.getParent() == null) addView(box); // added after the target, so drawn above it
        requestLayout();
    }

    private View findTarget() {
        // The cache is dropped once the target is no longer a child; the search then takes the
        // first child that is neither box, so any later content children are ignored.
        if (target == null || target.getParent() != this) {
            target = null;
            for (int i = 0; i < getChildCount() && target == null; i++) {
                View child = getChildAt(i);
                if (child != headerBox && child != footerBox) target = child;
            }
        }
        return target;
    }

    /**
     * Gives the measured box height, or the default when it is 0 because the box was never added
     * or measured.
     */
    private int bar(int measured) {
        return measured > 0 ? measured : defaultBarHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize takes the full given size under EXACTLY or AT_MOST, and the minimum under
        // UNSPECIFIED.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactW = MeasureSpec.makeMeasureSpec(
                Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int exactH = MeasureSpec.makeMeasureSpec(
                Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // The target fills the padded area exactly; each box gets that width and an unspecified
        // height, so it is as tall as its content, but at least 50 dp.
        if (findTarget() != null) target.measure(exactW, exactH);
        if (headerBox.getParent() == this) {
            headerBox.measure(exactW, unspecified);
            // This height is both the release threshold and the height the bar opens to.
            headerHeight = headerBox.getMeasuredHeight();
        }
        if (footerBox.getParent() == this) {
            footerBox.measure(exactW, unspecified);
            footerHeight = footerBox.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeChildren(true);
    }

    /** Positions the children for the current offsets: a full layout, or only a move. */
    private void placeChildren(boolean layout) {
        int left = getPaddingLeft(), right = getMeasuredWidth() - getPaddingRight();
        int top = getPaddingTop(), bottom = getMeasuredHeight() - getPaddingBottom();
        if (findTarget() != null) {
            // When the target scrolls with the layout, it moves down by pullOffset and up by
            // pushOffset, e.g. a pull of 60 puts its top at padding + 60; otherwise it stays put
            // and the boxes slide over it.
            place(target, left, right, top + (targetScrollWithLayout ? pullOffset - pushOffset : 0), layout);
        }
        if (headerBox.getParent() == this) {
            // The header's bottom edge sits at the padded top plus pullOffset, so it follows the
            // reveal distance exactly.
            place(headerBox, left, right, top + pullOffset - headerBox.getMeasuredHeight(), layout);
        }
        // The footer's top sits pushOffset above the padded bottom.
        if (footerBox.getParent() == this) place(footerBox, left, right, bottom - pushOffset, layout);
        // Repaints so dispatchDraw fills the background for the new pullOffset.
        invalidate();
    }

    private static void place(View child, int left, int right, int top, boolean layout) {
        // A full layout sets all four edges; a move only shifts the child vertically by the
        // difference (top 40, wanted 55: shifted by 15), so drag and animation frames need no
        // layout pass.
        if (layout) {
            child.layout(left, top, right, top + child.getMeasuredHeight());
        } else if (child.getTop() != top) {
            child.offsetTopAndBottom(top - child.getTop());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn before the children, so the header and target paint over this fill.
        if (pullOffset > 0 && headerBgPaint.getColor() != Color.TRANSPARENT) {
            // Fill the whole revealed area above the target, not only the header view itself.
            canvas.drawRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getPaddingTop() + pullOffset, headerBgPaint);
        }
        super.dispatchDraw(canvas);
    }

    private void setOffsets(int pull, int push) {
        // Both offsets are stored before the single placement, so the children move once per
        // frame.
        if (pull == pullOffset && push == pushOffset) return;
        pullOffset = pull;
        pushOffset = push;
        placeChildren(false);
    }

    private void animateTo(final int toPull, final int toPush) {
        // The new animation starts from the current offsets, so it continues from wherever a
        // cancelled one stopped.
        if (animator != null) animator.cancel();
        final int fromPull = pullOffset, fromPush = pushOffset;
        if (fromPull == toPull && fromPush == toPush) return;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                // f is the decelerated fraction; from 0 to 150 at f = 0.5 gives 75.
                setOffsets(Math.round(fromPull + (toPull - fromPull) * f),
                        Math.round(fromPush + (toPush - fromPush) * f));
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ending applies the final offsets at once, so no animation keeps running after
        // detachment.
        if (animator != null) animator.end();
        super.onDetachedFromWindow();
    }

    // ---- touch handling ----

    private void onDown(MotionEvent ev) {
        // Finishing at the end values lets a new drag start from settled offsets.
        if (animator != null && animator.isRunning()) animator.end();
        activePointerId = ev.getPointerId(0);
        downY = lastY = ev.getY();
        dragMode = NONE;
    }

    /** Starts a pull or push once the finger moved past the touch slop and the target is at its edge. */
    private void tryStartDrag(float y) {
        // No new drag starts while disabled, without a target, or while either bar is held open.
        if (!isEnabled() || findTarget() == null || refreshing || loadingMore) return;
        float dy = y - downY;
        // canScrollVertically(-1) false means the target is at its top; a push needs it at its
        // bottom instead.
        if (dy > touchSlop && pullListener != null && !target.canScrollVertically(-1)) {
            dragMode = PULL;
            pullListener.onPullEnable(false);
        } else if (dy < -touchSlop && pushListener != null && !target.canScrollVertically(1)) {
            dragMode = PUSH;
            pushListener.onPushEnable(false);
        } else {
            return;
        }
        // Moving lastY to the slop edge makes the first step count only travel beyond the slop:
        // down at 100, slop 16, finger at 130 gives lastY 116, a 14 px step and 7 px of offset.
        lastY = downY + (dy > 0 ? touchSlop : -touchSlop);
        dragOffset = 0;
        // Matches the onPullEnable(false) or onPushEnable(false) just sent.
        releaseEnabled = false;
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        int index = ev.getActionIndex();
        // Only the lift of the tracked pointer matters; tracking then moves to index 1 if index 0
        // lifted, else to index 0.
        if (ev.getPointerId(index) != activePointerId) return;
        int newIndex = index == 0 ? 1 : 0;
        activePointerId = ev.getPointerId(newIndex);
        // Taking the new finger's y as lastY keeps the offset from jumping; downY is reset only
        // before a drag starts.
        lastY = ev.getY(newIndex);
        if (dragMode == NONE) downY = lastY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index >= 0 && dragMode == NONE) tryStartDrag(ev.getY(index));
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = NONE;
                activePointerId = -1;
                break;
        }
        // Returning true takes the rest of the gesture from the target once a drag has started.
        return dragMode != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                // Claiming the down when enabled makes later moves arrive here when no child took
                // it.
                return isEnabled();
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                // Events of a pointer that is no longer tracked are not handled.
                if (index < 0) return false;
                float y = ev.getY(index);
                if (dragMode == NONE) tryStartDrag(y);
                if (dragMode != NONE) {
                    // Each step is measured from lastY, so switching fingers continues without a
                    // jump.
                    onDrag(y - lastY);
                    lastY = y;
                }
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = ev.getActionIndex();
                // A newly pressed finger becomes the tracked one.
                activePointerId = ev.getPointerId(index);
                lastY = ev.getY(index);
                if (dragMode == NONE) downY = lastY;
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onRelease();
                return true;
        }
        return true;
    }

    private void onDrag(float dy) {
        boolean pull = dragMode == PULL;
        int threshold = bar(pull ? headerHeight : footerHeight);
        // Pull counts downward travel and push counts upward travel, each at half rate.
        dragOffset += (pull ? dy : -dy) * DRAG_RATE;
        // Clamped to between 0 and 2.5 thresholds: dragging back past the start closes the bar at
        // 0 instead of going negative.
        dragOffset = Math.max(0f, Math.min(dragOffset, threshold * MAX_DRAG_FACTOR));
        int distance = (int) dragOffset;
        // With a 150 px threshold, an offset of 149.9 truncates to 149, so a release would not yet
        // trigger.
        boolean enable = distance >= threshold;
        boolean changed = enable != releaseEnabled;
        releaseEnabled = enable;
        if (pull) {
            // Only one bar moves in a drag, since tryStartDrag refuses while either is held open;
            // the other offset stays 0.
            setOffsets(distance, 0);
            pullListener.onPullDistance(distance);
            if (changed) pullListener.onPullEnable(enable);
        } else {
            setOffsets(0, distance);
            pushListener.onPushDistance(distance);
            if (changed) pushListener.onPushEnable(enable);
        }
    }

    private void onRelease() {
        // The mode is copied before the reset so the checks below still see it.
        int mode = dragMode;
        dragMode = NONE;
        activePointerId = -1;
        if (mode == PULL && pullOffset >= bar(headerHeight)) {
            // The flag is set before the listener runs, so a setRefreshing(false) made inside
            // onRefresh is not ignored as a no-op.
            refreshing = true;
            // A bar dragged further, up to 2.5 thresholds, springs back to its own height.
            animateTo(bar(headerHeight), 0);
            pullListener.onRefresh();
        } else if (mode == PUSH && pushOffset >= bar(footerHeight)) {
            loadingMore = true;
            animateTo(0, bar(footerHeight));
            pushListener.onLoadMore();
        } else if (mode != NONE) {
            // A short drag closes the bar; a touch that never became a drag leaves the offsets
            // alone.
            animateTo(0, 0);
        }
    }
}
