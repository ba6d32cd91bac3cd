package com.talvirel.antivirus.booster.applock.clean.memory.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose whole number counts from the shown value to a new one over a set time, then
 * tells its OnEndListener.
 */
public class RiseNumberTextView extends TextView {

    public interface OnEndListener {
        void onEnd();
    }

    private int shownNumber;
    private int number;
    private long duration;
    private OnEndListener onEndListener;
    private ValueAnimator animator;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Read when the count ends, so it may be set after start(). */
    public void setOnEnd(OnEndListener listener) {
        this.onEndListener = listener;
    }

    /** Counts to the set number; a count still running is dropped without telling its end. */
    public void start() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(shownNumber, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shownNumber = (Integer) animation.getAnimatedValue();
                setText(String.valueOf(shownNumber));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onEndListener != null) {
                    onEndListener.onEnd();
                }
            }
        });
        animator.start();
    }
}
