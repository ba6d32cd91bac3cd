/*
 * Draws a circular progress gauge into one reused 300×300 ARGB bitmap: a grey full ring, a
 * coloured arc whose sweep is progress out of maxProgress, the percentage centred inside, and
 * optional grey labels above and below. The arc colour comes from a caller-supplied ColorChecker,
 * which must be set before renderBitmap is called. Each render clears and redraws the same bitmap
 * and returns it, so any earlier holder of that bitmap sees the new image.
 */
package com.talvirel.antivirus.booster.applock.addsmallfunctioncx.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.text.TextUtils;

public class CircleProgressDrawer {
    private final Context context;
    private final Paint paint;
    private Bitmap bitmap;
    private final int strokeWidth = 18;
    private final int ringInset = 2;
    private String topText;
    private String bottomText;
    private int maxProgress = 100;
    private int progress = 30;
    private boolean thresholdReached;
    private ColorChecker colorChecker;
    private final RectF ringBounds;
    /**
     * Returning true picks orange for the progress arc, false picks blue.
     */
    public interface ColorChecker {
        public boolean check(boolean thresholdReached);
    }

    public CircleProgressDrawer(Context context){
        this.context = context;
        ringBounds = new RectF();
        paint = new Paint();
        // Allocated once; every render paints over this same bitmap.
        bitmap = Bitmap.createBitmap(300,300, Bitmap.Config.ARGB_8888);
    }

    public void setProgress(final int percent){
        progress = percent;
    }

    public Bitmap renderBitmap(){
        Canvas canvas = new Canvas(bitmap);
        // CLEAR mode wipes the previous render to fully transparent pixels before anything is
        // drawn.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(154,154,154));
        canvas.drawColor(Color.TRANSPARENT);
        //Draw Circle
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Inset by half the stroke so the 18-pixel stroke stays inside the bitmap: the bounds run
        // from 9 to 291 on both axes.
        ringBounds.left = strokeWidth/2;
        ringBounds.top = strokeWidth/2;
        ringBounds.right = 300 - (strokeWidth/2);
        ringBounds.bottom = 300 - (strokeWidth/2);
        //angle 0 is at the right hand side, so start at -90 to begin up top
        canvas.drawArc(ringBounds,-90,360,false, paint);
        //draw progress
        if(colorChecker.check(thresholdReached)){
            paint.setColor(Color.rgb(255,97,0));
        }else{
            paint.setColor(Color.rgb(25,160,227));
        }
        // Sweep is the fraction of a full turn, e.g. 30 of 100 gives 108 degrees clockwise from
        // the top; the float cast keeps the fraction from truncating to 0.
        canvas.drawArc(ringBounds,-90,((float) progress / maxProgress * 360),false,paint);
        paint.setStrokeWidth(ringInset);
        //Draw Text
        int textSize = 100;
        String centerText = progress+"%";
        paint.setTextSize(textSize);
        final int strWidth = (int) paint.measureText(centerText, 0, centerText.length());
        paint.setStyle(Paint.Style.FILL);
        // x centres the measured text; the baseline at 150 + 100/3 = 183 puts the digits' visual
        // middle near the centre. The top label's baseline sits at y = 100 and the bottom label's
        // at y = 250.
        canvas.drawText(centerText,((300/2) - (strWidth / 2)),((300/2) +(textSize / 3)),paint);
        //then top and bottom labels
        if(!TextUtils.isEmpty(topText)){
            paint.setStrokeWidth(ringInset);
            String bottom = topText;
            int bottomSize = 50;
            paint.setTextSize(bottomSize);
            paint.setColor(Color.rgb(153,153,153));
            final int bottomWidth = (int) paint.measureText(bottom, 0, bottom.length());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(bottom,((300/2) - (bottomWidth / 2)),(300/3),paint);
        }

        // No colour is set here, so this label is grey when a top label was drawn and takes the
        // arc colour otherwise.
        if(!TextUtils.isEmpty(bottomText)){
            paint.setStrokeWidth(ringInset);
            String bottom = bottomText;
            int bottomSize = 50;
            paint.setTextSize(bottomSize);
            final int bottomWidth = (int) paint.measureText(bottom, 0, bottom.length());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(bottom,((300/2) - (bottomWidth / 2)),(300-(300/6)),paint);
        }
        return bitmap;
    }

    public void setColorChecker(final ColorChecker checker){
        this.colorChecker = checker;
    }
}
