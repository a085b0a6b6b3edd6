package com.prividor.missone.datepick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * A wheel of text items: five rows are shown and the middle row is the selection. A drag moves the
 * wheel with the finger, a fling keeps it turning (LoopTimerTask), a tap on another row turns the
 * wheel to it (MyTimerTask). When the wheel stops it settles on a whole row and reports the chosen
 * index to its LoopListener. With isLoop the last item is followed by the first again.
 * <p>
 * The wheel stands at position (the row chosen when the items were set) plus totalScrollY, the distance
 * turned since then in pixels; one row is spacingMultiplier × textHeight high.
 */
public class LoopView extends View {
    private static final int VISIBLE_ROWS = 5;

    Handler handler;
    int totalScrollY;
    boolean isLoop;
    int position;
    float spacingMultiplier = 2.0F;
    int textHeight;
    ArrayList<String> arrayList = new ArrayList<>();

    private LoopListener loopListener;
    private Timer timer;
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint();
    private VelocityTracker velocityTracker;
    private float lastY;
    private float downY;
    private final int touchSlop;
    private final int minFlingVelocity;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new MessageHandler(this);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textHeight = (int) textSize;
        paintCenter.setTextSize(textSize);
        paintCenter.setColor(Color.parseColor("#333333"));
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setTextSize(textSize);
        paintOuter.setColor(Color.parseColor("#AFAFAF"));
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintLine.setColor(Color.parseColor("#D5D5D5"));
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /** Shows these items with the one at that index chosen (kept within the list). */
    public void setArrayList(List<String> items, int position) {
        cancelTimer();
        arrayList = new ArrayList<>(items);
        this.position = Math.max(0, Math.min(position, arrayList.size() - 1));
        totalScrollY = 0;
        invalidate();
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    public void setListener(LoopListener listener) {
        loopListener = listener;
    }

    /** The index of the chosen item. */
    public int getSelectedItem() {
        return getSelectItem(this);
    }

    /** Rows rounded to the nearest whole one, wrapped when looping, kept inside the list otherwise. */
    static int getSelectItem(LoopView loopView) {
        int size = loopView.arrayList.size();
        if (size == 0) {
            return 0;
        }
        int index = loopView.position + Math.round(loopView.totalScrollY / loopView.itemHeight());
        if (loopView.isLoop) {
            return ((index % size) + size) % size;
        }
        return Math.max(0, Math.min(index, size - 1));
    }

    /** The wheel has stopped: it settles on the nearest whole row and reports it. */
    static void onScrollEnd(LoopView loopView) {
        float itemHeight = loopView.itemHeight();
        int settled = (int) (Math.round(loopView.totalScrollY / itemHeight) * itemHeight);
        if (settled != loopView.totalScrollY) {
            loopView.totalScrollY = settled;
            loopView.invalidate();
        }
        loopView.handler.sendEmptyMessage(3000);
    }

    void onItemSelected() {
        if (loopListener != null) {
            loopListener.onItemSelect(getSelectItem(this));
        }
    }

    private float itemHeight() {
        return spacingMultiplier * textHeight;
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void startTimer(java.util.TimerTask task) {
        timer.schedule(task, 0, 10);
    }

    private void fling(float velocityY) {
        cancelTimer();
        timer = new Timer();
        startTimer(new LoopTimerTask(this, velocityY, timer));
    }

    private void smoothScrollTo(int index) {
        cancelTimer();
        timer = new Timer();
        startTimer(new MyTimerTask(this, index, timer));
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ROWS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = arrayList.size();
        if (size == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2F;
        int turned = (int) Math.floor(totalScrollY / itemHeight);
        float offset = totalScrollY - turned * itemHeight;
        for (int row = -VISIBLE_ROWS / 2 - 1; row <= VISIBLE_ROWS / 2 + 1; row++) {
            int index = position + turned + row;
            if (isLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float rowCenter = centerY + row * itemHeight - offset;
            boolean middle = Math.abs(rowCenter - centerY) < itemHeight / 2;
            Paint paint = middle ? paintCenter : paintOuter;
            canvas.drawText(arrayList.get(index), getWidth() / 2F, rowCenter + textHeight / 3F, paint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintLine);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintLine);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelTimer();
                downY = lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                totalScrollY -= (int) (event.getY() - lastY);
                lastY = event.getY();
                keepInside();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocityY = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    // a tap: the tapped row turns to the middle
                    int rows = Math.round((event.getY() - getHeight() / 2F) / itemHeight());
                    int target = getSelectItem(this) + rows;
                    if (!isLoop) {
                        target = Math.max(0, Math.min(target, arrayList.size() - 1));
                    }
                    smoothScrollTo(target);
                } else if (Math.abs(velocityY) > minFlingVelocity) {
                    fling(velocityY);
                } else {
                    handler.sendEmptyMessage(2000);
                }
                break;
        }
        return true;
    }

    /** Without looping the wheel stops at its first and last item. */
    private void keepInside() {
        if (isLoop) {
            return;
        }
        int top = (int) (-position * itemHeight());
        int bottom = (int) ((arrayList.size() - 1 - position) * itemHeight());
        totalScrollY = Math.max(top, Math.min(totalScrollY, bottom));
    }
}
