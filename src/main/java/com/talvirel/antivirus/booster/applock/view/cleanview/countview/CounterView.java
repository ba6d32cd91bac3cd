package com.talvirel.antivirus.booster.applock.view.cleanview.countview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A TextView that counts from a start value to an end value in fixed steps, one step per time
 * interval, showing two decimals, and then tells its CounterFinishListener.
 */
public class CounterView extends TextView {
    private boolean autoStart;
    private float startValue;
    private float endValue;
    private float increment = 1f;
    private long timeInterval = 50;
    private float value;
    private CounterFinishListener finishListener;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            value += increment;
            boolean reached = increment < 0 ? value <= endValue : value >= endValue;
            if (reached) {
                show(endValue);
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            } else {
                show(value);
                postDelayed(this, timeInterval);
            }
        }
    };

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** When true, the count starts by itself as soon as the view is attached. */
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setStartValue(float startValue) {
        this.startValue = startValue;
    }

    public void setEndValue(float endValue) {
        this.endValue = endValue;
    }

    /** Added at each step: negative to count down. */
    public void setIncrement(float increment) {
        this.increment = increment;
    }

    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    public void setOnTextFinishChange(CounterFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void start() {
        removeCallbacks(step);
        value = startValue;
        show(value);
        postDelayed(step, timeInterval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoStart) {
            start();
        }
    }

    private void show(float number) {
        setText(String.format(Locale.US, "%.2f", number));
    }

    public interface CounterFinishListener {
        void onFinish();
    }
}
