package com.talvirel.antivirus.booster.applock.clean.memory.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Moves a WaveView's water level from a start value to a target over a set time. Each start()
 * replaces the move that is still under way.
 */
public class WaveAnimator {
    /**
     * True while the wave may take a new step: at first and again whenever a move ends. The junk
     * screen clears it while a step it asked for is on its way.
     */
    public volatile boolean running = true;

    private final WaveView waveView;
    private float currentValue;
    private float target;
    private long duration = 1000;
    private WaveEndListener endListener;
    private ValueAnimator animator;

    public WaveAnimator(WaveView waveView) {
        this.waveView = waveView;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /** The level the view shows now. */
    public float getCurrentValue() {
        return waveView.getWaterLevel();
    }

    /** The level the next move starts from. */
    public void setCurrentValue(float currentValue) {
        this.currentValue = currentValue;
    }

    public void setTarget(float target) {
        this.target = target;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndListener(WaveEndListener endListener) {
        this.endListener = endListener;
    }

    public void start() {
        if (animator != null) {
            // The replaced move must not report an end.
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(currentValue, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                waveView.setWaterLevel((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running = true;
                if (endListener != null) {
                    endListener.onWaveEnd();
                }
            }
        });
        animator.start();
    }

    public interface WaveEndListener {
        void onWaveEnd();
    }
}
