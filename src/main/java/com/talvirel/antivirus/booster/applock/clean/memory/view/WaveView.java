package com.talvirel.antivirus.booster.applock.clean.memory.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws two sine waves, one behind the other, whose water line sits at a level from 0 (the bottom
 * of the view) to 1 (the top). WaveAnimator moves the level.
 */
public class WaveView extends View {
    private final Paint behindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean showWave = true;
    private float waterLevel;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        behindPaint.setStyle(Paint.Style.FILL);
        frontPaint.setStyle(Paint.Style.FILL);
        setWaveColor(0x28FFFFFF, 0x3CFFFFFF);
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public void setWaveColor(int behindColor, int frontColor) {
        behindPaint.setColor(behindColor);
        frontPaint.setColor(frontColor);
        invalidate();
    }

    /** The water line, from 0 (bottom) to 1 (top). */
    public float getWaterLevel() {
        return waterLevel;
    }

    public void setWaterLevel(float waterLevel) {
        this.waterLevel = waterLevel;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showWave || waterLevel <= 0) {
            return;
        }
        // The back wave is shifted by a quarter of a period so that the two crests don't meet.
        drawWave(canvas, behindPaint, (float) (Math.PI / 2));
        drawWave(canvas, frontPaint, 0);
    }

    private void drawWave(Canvas canvas, Paint paint, float phase) {
        int width = getWidth();
        int height = getHeight();
        float waterLine = height * (1 - waterLevel);
        float amplitude = height * 0.05f;
        path.reset();
        path.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            double angle = 2 * Math.PI * x / width + phase;
            path.lineTo(x, waterLine + amplitude * (float) Math.sin(angle));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
