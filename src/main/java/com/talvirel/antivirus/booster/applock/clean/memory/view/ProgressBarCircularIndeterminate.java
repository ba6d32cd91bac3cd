/*
 * Spinner that draws a 270-degree arc and moves it 6 degrees further round on each frame. onDraw
 * both draws the arc and advances the angle, then asks for the next frame, so the arc keeps
 * turning as long as the view is drawn.
 */
package com.talvirel.antivirus.booster.applock.clean.memory.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talvirel.antivirus.booster.applock.R;

/**
 * Loading spinner: an arc in the app's primary colour that keeps turning round.
 */
public class ProgressBarCircularIndeterminate extends View {
    private static final float SWEEP = 270f;
    private static final float STEP = 6f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float startAngle;

    public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the oval by half the stroke so the thick line is not clipped at the edge. At
        // density 1 the stroke is 4 px, so a 100 px view gets an oval from 2 to 98.
        float inset = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(oval, startAngle, SWEEP, false, paint);
        startAngle = (startAngle + STEP) % 360;
        postInvalidateOnAnimation();
    }
}
