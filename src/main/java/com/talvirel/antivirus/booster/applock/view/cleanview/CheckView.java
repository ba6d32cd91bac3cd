/*
 * Shares one float, progress, between the animation and drawing: startCheck runs a ValueAnimator
 * from 0 to 1 over AppConfig.animDuration, stores each frame's value in progress and invalidates,
 * and onDraw draws however much of the mark progress covers. The end listener is looked up when
 * the animation ends, so it can be set after startCheck.
 */
package com.talvirel.antivirus.booster.applock.view.cleanview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.talvirel.antivirus.booster.applock.AppConfig;

/**
 * Draws a white check mark stroke by stroke after startCheck(), then tells its CheckEndListener.
 */
public class CheckView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** How much of the mark is drawn, from 0 to 1. */
    private float progress;
    private CheckEndListener endListener;

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setEndListener(CheckEndListener endListener) {
        this.endListener = endListener;
    }

    public void startCheck() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(AppConfig.animDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener != null) {
                    endListener.onCheckEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until startCheck runs its first frame, progress is 0 and the view draws nothing.
        if (progress <= 0) {
            return;
        }
        float w = getWidth();
        float h = getHeight();
        // The stroke is a twelfth of the shorter side, so a 120 by 120 view draws 10 px lines.
        paint.setStrokeWidth(Math.min(w, h) / 12);
        // The short stroke takes the first third of the progress, the long one the rest.
        float startX = w * 0.25f, startY = h * 0.5f;
        float cornerX = w * 0.43f, cornerY = h * 0.68f;
        float endX = w * 0.77f, endY = h * 0.34f;
        // This fraction reaches 1 at progress 1/3; at progress 0.2 it is 0.6, so the short stroke
        // is three fifths drawn.
        float first = Math.min(progress * 3, 1f);
        canvas.drawLine(startX, startY, startX + (cornerX - startX) * first, startY + (cornerY - startY) * first, paint);
        if (progress > 1f / 3) {
            // Maps the last two thirds of the progress onto 0 to 1: at progress 2/3 this gives
            // (1/3) × 1.5 = 0.5, at progress 1 it gives 1, the full long stroke.
            float second = (progress - 1f / 3) * 1.5f;
            canvas.drawLine(cornerX, cornerY, cornerX + (endX - cornerX) * second, cornerY + (endY - cornerY) * second, paint);
        }
    }

    public interface CheckEndListener {
        void onCheckEnd();
    }
}
