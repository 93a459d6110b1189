// Stand-in for zyyoona7's WheelView: a one-column picker over a list of items (shown by toString()). A user's
// vertical drag or fling that settles on an item, or a tap above/below the centre (one step), tells the listener
// (scroll state, scroll, item changed, then selected); setting data or the position from code tells it nothing.
// selectByUser(position) acts as the user, for tests.
package com.zyyoona7.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;
    private static final int VISIBLE_ITEMS = 5;

    public interface OnWheelChangedListener {
        void onWheelScroll(int scrollOffsetY);

        void onWheelItemChanged(int oldPosition, int newPosition);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;
    private List data = new ArrayList();
    private int selected;
    private int scrollOffset;
    private int state = SCROLL_STATE_IDLE;
    private OnWheelChangedListener listener;
    private VelocityTracker velocity;
    private ValueAnimator animator;
    private float downY;
    private float lastY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    /**
     * Text size, item height, divider colour and the five visible rows are fixed here, and the
     * AttributeSet is only passed on to View. The library's WheelView reads these from its own XML
     * attributes and setters.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        itemHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics()));
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
    }

    public List getData() { return data; }

    public void setData(List data) {
        stopAnimation();
        this.data = data == null ? new ArrayList() : data;
        place(selected);
        requestLayout();
    }

    public int getSelectedItemPosition() { return selected; }

    public void setSelectedItemPosition(int position) {
        stopAnimation();
        place(position);
    }

    public Object getSelectedItemData() { return data.isEmpty() ? null : data.get(selected); }

    public OnWheelChangedListener getOnWheelChangedListener() { return listener; }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) { this.listener = listener; }

    /** Acts as the user scrolling the wheel to the position: the listener is told as for a scroll that settles there. */
    public void selectByUser(int position) {
        if (data.isEmpty()) return;
        stopAnimation();
        setState(SCROLL_STATE_SCROLLING);
        moveTo(clamp(position) * itemHeight);
        settle();
    }

    private int clamp(int position) { return Math.max(0, Math.min(position, data.size() - 1)); }

    /** Puts the position at the centre without telling the listener. */
    private void place(int position) {
        selected = data.isEmpty() ? 0 : clamp(position);
        scrollOffset = selected * itemHeight;
        state = SCROLL_STATE_IDLE;
        invalidate();
    }

    private void moveTo(int offset) {
        scrollOffset = Math.max(0, Math.min(offset, (data.size() - 1) * itemHeight));
        if (listener != null) listener.onWheelScroll(scrollOffset);
        int position = clamp(Math.round(scrollOffset / (float) itemHeight));
        if (position != selected) {
            int old = selected;
            selected = position;
            if (listener != null) listener.onWheelItemChanged(old, position);
        }
        invalidate();
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        if (listener != null) listener.onWheelScrollStateChanged(newState);
    }

    private void settle() {
        setState(SCROLL_STATE_IDLE);
        if (listener != null) listener.onWheelSelected(selected);
    }

    private void animateTo(int position) {
        stopAnimation();
        int target = clamp(position) * itemHeight;
        setState(SCROLL_STATE_SCROLLING);
        if (target == scrollOffset) {
            moveTo(target);
            settle();
            return;
        }
        final ValueAnimator a = ValueAnimator.ofInt(scrollOffset, target);
        a.setDuration(Math.min(600, 150 + Math.abs(target - scrollOffset) / 4));
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        a.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) { cancelled = true; }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == a) animator = null;
                if (!cancelled) settle();
            }
        });
        animator = a;
        a.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            ValueAnimator a = animator;
            animator = null;
            a.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) return false;
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                downY = lastY = event.getY();
                dragging = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    setState(SCROLL_STATE_DRAGGING);
                }
                if (dragging) {
                    int dy = Math.round(event.getY() - lastY);
                    lastY += dy;
                    moveTo(scrollOffset - dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocity.computeCurrentVelocity(1000, maxFling);
                    float vy = velocity.getYVelocity();
                    float projected = Math.abs(vy) > minFling ? scrollOffset - vy * 0.3f : scrollOffset;
                    animateTo(Math.round(projected / itemHeight));
                } else {
                    float centre = getHeight() / 2f;
                    int step = event.getY() < centre - itemHeight / 2f ? -1 : event.getY() > centre + itemHeight / 2f ? 1 : 0;
                    int target = clamp(selected + step);
                    if (target != selected || state != SCROLL_STATE_IDLE || scrollOffset != selected * itemHeight) animateTo(target);
                }
                recycleVelocity();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging || state != SCROLL_STATE_IDLE) animateTo(selected);
                recycleVelocity();
                return true;
            default:
                return true;
        }
    }

    private void recycleVelocity() {
        dragging = false;
        if (velocity != null) {
            velocity.recycle();
            velocity = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : data) widest = Math.max(widest, textPaint.measureText(String.valueOf(item)));
        int w = (int) Math.ceil(widest) + itemHeight + getPaddingLeft() + getPaddingRight();
        int h = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    /**
     * Rows are drawn flat and the list stops at both ends. The library's wheel can also draw a
     * curved face and loop cyclically.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = itemHeight / 2f;
        canvas.drawLine(getPaddingLeft(), cy - half, getWidth() - getPaddingRight(), cy - half, linePaint);
        canvas.drawLine(getPaddingLeft(), cy + half, getWidth() - getPaddingRight(), cy + half, linePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2f;
        int first = Math.max(0, (int) ((scrollOffset - cy) / itemHeight) - 1);
        int last = Math.min(data.size() - 1, (int) ((scrollOffset + cy) / itemHeight) + 1);
        for (int i = first; i <= last; i++) {
            float y = cy + i * itemHeight - scrollOffset;
            textPaint.setColor(i == selected ? 0xFF333333 : 0xFFAAAAAA);
            textPaint.setFakeBoldText(i == selected);
            canvas.drawText(String.valueOf(data.get(i)), cx, y + baseline, textPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
