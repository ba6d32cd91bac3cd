package com.talvirel.antivirus.booster.applock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.util.DimenUtil;

/**
 * A ring filled clockwise from the top to a percentage: a faint full track under a colour
 * gradient arc.
 */
public class ColorfulRingProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private final float strokeWidth;
    private int percent;

    public ColorfulRingProgressView(Context context) {
        this(context, null);
    }

    public ColorfulRingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = DimenUtil.dpToPx(context, 6);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(0x55FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Fills the ring to percent out of 100 and redraws it.
     */
    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stroke is centred on the bounds, so they are inset by half of it to keep the ring
        // inside the view.
        float size = Math.min(w, h) - strokeWidth;
        float left = (w - size) / 2f;
        float top = (h - size) / 2f;
        ringBounds.set(left, top, left + size, top + size);
        SweepGradient gradient = new SweepGradient(w / 2f, h / 2f,
                new int[]{getResources().getColor(R.color.colorPrimary), Color.CYAN,
                        getResources().getColor(R.color.colorPrimary)}, null);
        // A sweep gradient starts at 3 o'clock; turned back a quarter so it starts at the top
        // like the arc.
        Matrix matrix = new Matrix();
        matrix.setRotate(-90, w / 2f, h / 2f);
        gradient.setLocalMatrix(matrix);
        progressPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(ringBounds, 0, 360, false, trackPaint);
        canvas.drawArc(ringBounds, -90, 360f * percent / 100, false, progressPaint);
    }
}
