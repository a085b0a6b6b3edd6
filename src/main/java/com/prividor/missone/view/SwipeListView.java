package com.prividor.missone.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows slide open sideways. A row that is a ViewGroup of two or more children
 * keeps its first child (a delete button, say) under its top child; swiping the row to the left
 * moves the top child aside by up to the first child's width, showing it. A row more than half open
 * when the finger lifts stays open, else it closes. Touching another row, or a change of the list's
 * data, closes the open one. Header and footer views do not slide.
 */
public class SwipeListView extends ListView {
    private final int touchSlop;
    private float downX, downY;
    private View touched;
    private View openRow;
    private boolean swiping;
    private float startOffset;

    private final DataSetObserver closer = new DataSetObserver() {
        @Override
        public void onChanged() {
            close();
        }

        @Override
        public void onInvalidated() {
            close();
        }
    };

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterDataSetObserver(closer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(closer);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return track(ev) || super.onTouchEvent(ev);
    }

    /** Follows a sideways swipe of the touched row; true while one is under way. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                int position = pointToPosition((int) downX, (int) downY);
                boolean item = position >= getHeaderViewsCount() && position < getCount() - getFooterViewsCount();
                touched = item ? getChildAt(position - getFirstVisiblePosition()) : null;
                if (openRow != null && openRow != touched) {
                    close();
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!swiping && hiddenWidth(touched) > 0 && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    startOffset = -top(touched).getTranslationX();
                    requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    float offset = Math.max(0, Math.min(hiddenWidth(touched), startOffset - dx));
                    top(touched).setTranslationX(-offset);
                }
                return swiping;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swiping) {
                    return false;
                }
                swiping = false;
                if (-top(touched).getTranslationX() > hiddenWidth(touched) / 2f) {
                    top(touched).setTranslationX(-hiddenWidth(touched));
                    openRow = touched;
                } else {
                    top(touched).setTranslationX(0);
                    if (openRow == touched) {
                        openRow = null;
                    }
                }
                return true;
            default:
                return swiping;
        }
    }

    /** Slides the open row shut. */
    private void close() {
        if (openRow != null) {
            View top = top(openRow);
            if (top != null) {
                top.setTranslationX(0);
            }
            openRow = null;
        }
    }

    private static View top(View row) {
        if (!(row instanceof ViewGroup) || ((ViewGroup) row).getChildCount() < 2) {
            return null;
        }
        ViewGroup group = (ViewGroup) row;
        return group.getChildAt(group.getChildCount() - 1);
    }

    /** How far the row opens: the width of what lies under its top child, or 0 for a row that does not open. */
    private static int hiddenWidth(View row) {
        return top(row) == null ? 0 : ((ViewGroup) row).getChildAt(0).getWidth();
    }
}
