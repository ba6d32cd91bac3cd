package com.talvirel.antivirus.booster.applock.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A layout whose content follows a horizontal swipe. Let go past a third of its width, the
 * content slides out that way and the listener of that side is called (left: SwipeFinishListener,
 * right: SwipeRightFinishListener); short of it, or with no listener for that side, the content
 * slides back. The background stays in place.
 */
public class SildingFinishLayout extends RelativeLayout {
    /** Called once the content has slid out to the left. */
    public interface SwipeFinishListener {
        void onSwipeFinish();
    }

    /** Called once the content has slid out to the right. */
    public interface SwipeRightFinishListener {
        void onSwipeRightFinish();
    }

    private final int touchSlop;
    private SwipeFinishListener swipeFinishListener;
    private SwipeRightFinishListener swipeRightFinishListener;
    private float downX;
    private float downY;
    private float lastX;
    private boolean sliding;

    public SildingFinishLayout(Context context) {
        this(context, null);
    }

    public SildingFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSildingFinishListener(SwipeFinishListener listener) {
        swipeFinishListener = listener;
    }

    public void setOnSildingRightFinishListener(SwipeRightFinishListener listener) {
        swipeRightFinishListener = listener;
    }

    /**
     * Takes the gesture from the children (the tiles) once it has moved more across than down,
     * by more than the touch slop; taps still reach them.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                sliding = isHorizontalSwipe(ev);
                break;
        }
        return sliding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!sliding) {
                    sliding = isHorizontalSwipe(ev);
                }
                if (sliding) {
                    // Scrolling the other way moves the content with the finger.
                    scrollBy((int) (lastX - ev.getX()), 0);
                    lastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    release();
                }
                sliding = false;
                break;
        }
        return true;
    }

    private void startGesture(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        lastX = downX;
        sliding = false;
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    private void release() {
        int threshold = getWidth() / 3;
        // A negative scroll means the content has moved right.
        if (getScrollX() <= -threshold && swipeRightFinishListener != null) {
            slideTo(-getWidth(), new Runnable() {
                @Override
                public void run() {
                    swipeRightFinishListener.onSwipeRightFinish();
                }
            });
        } else if (getScrollX() >= threshold && swipeFinishListener != null) {
            slideTo(getWidth(), new Runnable() {
                @Override
                public void run() {
                    swipeFinishListener.onSwipeFinish();
                }
            });
        } else {
            slideTo(0, null);
        }
    }

    /**
     * Animates the scroll to targetX, then runs onEnd if given.
     */
    private void slideTo(int targetX, final Runnable onEnd) {
        ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), targetX);
        // A full width takes 300 ms; shorter distances take proportionally less.
        animator.setDuration(300L * Math.abs(targetX - getScrollX()) / getWidth());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        if (onEnd != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onEnd.run();
                }
            });
        }
        animator.start();
    }
}
