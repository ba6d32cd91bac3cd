/*
 * Touches run through onTouchEvent into moveTo and addHit, which select dots; lifting the finger
 * runs finishPattern, and onDraw paints whatever state is left. The pattern list and the selected
 * grid change together, through select and resetPattern, so a cell is in the list exactly when its
 * flag is true. Each touch-down begins with resetPattern, so an old pattern or a Wrong display
 * lasts only until the next drawing starts. inProgress decides whether a release reports, whether
 * a cancel clears, and whether a line follows the finger.
 */
package com.talvirel.antivirus.booster.applock.phone.lock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.phone.lock.listener.OnPasswordValidateListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The 3x3 pattern grid. A finger drawn across the dots selects them in order; on release the
 * pattern is reported to the pattern listener and then, as one character per cell ('1' top left
 * to '9' bottom right), to the validate listener.
 */
public class LockPatternView extends View {

    /**
     * How the drawn path is shown: Correct in the highlight colour, Wrong in red.
     */
    public enum DisplayMode {
        /**
         * Only colour depends on the mode; resetPattern, and so every touch-down, returns to
         * Correct.
         */
        Correct, Wrong
    }

    /**
     * Told when a drawing starts, grows by a cell, is cleared, or is finished.
     */
    public interface PatternListener {
        void onPatternStart();

        void onPatternCleared();

        /**
         * Called once per dot hit with a fresh copy of the list, which may have grown by two cells
         * when a jump pulled in the middle dot.
         */
        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    /**
     * One dot of the grid.
     */
    public static class Cell {
        private final int row;
        private final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    private static final int SIZE = 3;
    private static final int WRONG_COLOR = 0xFFE53935;

    /**
     * Built once in the constructor, so cellAt and addHit return these same objects and pattern
     * holds references to them.
     */
    private final Cell[][] cells = new Cell[SIZE][SIZE];
    /**
     * True for exactly the cells in pattern; addHit checks it so no dot joins a pattern twice.
     */
    private final boolean[][] selected = new boolean[SIZE][SIZE];
    private final ArrayList<Cell> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int normalColor;
    private int highlightColor;
    private DisplayMode displayMode = DisplayMode.Correct;
    /**
     * Set by moveTo when the first dot is hit; cleared on release, cancel and reset.
     */
    private boolean inProgress;
    private float fingerX;
    private float fingerY;
    private PatternListener patternListener;
    private OnPasswordValidateListener validateListener;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                cells[row][column] = new Cell(row, column);
            }
        }
        normalColor = getResources().getColor(R.color.normal_color);
        highlightColor = normalColor;
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setNormalColor(int color) {
        normalColor = color;
        invalidate();
    }

    public void setHightlightColor(int color) {
        highlightColor = color;
        invalidate();
    }

    public void setNormalColorResourceId(int resId) {
        setNormalColor(getResources().getColor(resId));
    }

    public void setHightlightColorResourceId(int resId) {
        setHightlightColor(getResources().getColor(resId));
    }

    public void setOnPatternListener(PatternListener listener) {
        patternListener = listener;
    }

    public void setOnValidatePasswordListener(OnPasswordValidateListener listener) {
        validateListener = listener;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    /**
     * Empties the grid and tells the pattern listener.
     */
    public void clearPattern() {
        // Unlike resetPattern, which touch-down uses silently, this also tells the pattern
        // listener.
        resetPattern();
        if (patternListener != null) {
            patternListener.onPatternCleared();
        }
    }

    /**
     * Empties the grid and goes back to the Correct display mode.
     */
    public void resetPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            Arrays.fill(row, false);
        }
        inProgress = false;
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starts from an empty grid; a touch-down off every dot leaves inProgress false
                // until a dot is hit while moving.
                resetPattern();
                moveTo(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Points batched since the last event are walked in order too, so a fast swipe
                // still hits the dots it crossed.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    moveTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                moveTo(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_UP:
                if (inProgress) {
                    inProgress = false;
                    finishPattern();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    clearPattern();
                }
                break;
        }
        invalidate();
        return true;
    }

    private void moveTo(float x, float y) {
        // A drawing begins at the first dot the finger reaches, on touching down or moving.
        boolean started = inProgress;
        if (addHit(x, y)) {
            if (!started) {
                inProgress = true;
                if (patternListener != null) {
                    patternListener.onPatternStart();
                }
            }
            notifyCellAdded();
        }
    }

    private void notifyCellAdded() {
        if (patternListener != null) {
            patternListener.onPatternCellAdded(new ArrayList<>(pattern));
        }
    }

    private void finishPattern() {
        // One copy goes to both listeners. Example: top left, centre, bottom right are cells
        // (0,0), (1,1), (2,2), giving '1'+0, '1'+4, '1'+8, so the password is "159".
        List<Cell> drawn = new ArrayList<>(pattern);
        if (patternListener != null) {
            patternListener.onPatternDetected(drawn);
        }
        if (validateListener != null) {
            StringBuilder password = new StringBuilder();
            for (Cell cell : drawn) {
                password.append((char) ('1' + cell.row * SIZE + cell.column));
            }
            validateListener.onPasswordValidate(password.toString());
        }
    }

    /**
     * Selects the unselected dot under (x, y), and first the dot halfway to it when the line from
     * the last dot jumps over one. Returns whether a dot was added.
     */
    private boolean addHit(float x, float y) {
        Cell hit = cellAt(x, y);
        // A point off every dot, or on a dot already used, adds nothing.
        if (hit == null || selected[hit.row][hit.column]) {
            return false;
        }
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int rowStep = hit.row - last.row;
            int columnStep = hit.column - last.column;
            // Both steps even means the hit is two dots away in a straight row, column or
            // diagonal. Example: last (0,0), hit (0,2) gives steps 0 and 2, middle (0,1); last
            // (2,2), hit (0,0) gives -2 and -2, and as Java's -2 % 2 is 0 and -2 / 2 is -1, middle
            // (1,1). From (0,0) to (1,2) adds no middle.
            if (rowStep % 2 == 0 && columnStep % 2 == 0) {
                Cell middle = cells[last.row + rowStep / 2][last.column + columnStep / 2];
                if (!selected[middle.row][middle.column]) {
                    select(middle);
                }
            }
        }
        select(hit);
        return true;
    }

    private void select(Cell cell) {
        selected[cell.row][cell.column] = true;
        pattern.add(cell);
    }

    private Cell cellAt(float x, float y) {
        float cellWidth = getCellWidth();
        float cellHeight = getCellHeight();
        // The cast truncates toward zero, so a point just left of or above the padding still gives
        // 0; the checks below catch that.
        int column = (int) ((x - getPaddingLeft()) / cellWidth);
        int row = (int) ((y - getPaddingTop()) / cellHeight);
        if (x < getPaddingLeft() || y < getPaddingTop() || column >= SIZE || row >= SIZE) {
            return null;
        }
        // Only the middle of a cell counts, so a diagonal line can pass between two dots.
        float dx = x - centerX(column);
        float dy = y - centerY(row);
        // Example: a 300 by 300 grid without padding has 100-pixel cells and radius about 33.3; at
        // (120, 150) the distance to the centre dot (150, 150) is 30, a hit, while at (110, 150)
        // it is 40, a miss.
        float radius = Math.min(cellWidth, cellHeight) / 3f;
        return dx * dx + dy * dy <= radius * radius ? cells[row][column] : null;
    }

    private float getCellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
    }

    private float getCellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * getCellWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * getCellHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellSize = Math.min(getCellWidth(), getCellHeight());
        int pathColor = displayMode == DisplayMode.Wrong ? WRONG_COLOR : highlightColor;

        if (!pattern.isEmpty()) {
            pathPaint.setColor(pathColor);
            // setColor also sets alpha, so alpha must come after it to leave the path half
            // transparent.
            pathPaint.setAlpha(128);
            pathPaint.setStrokeWidth(cellSize / 10f);
            // Segments join consecutive cells, so a jump filled by addHit is drawn through its
            // middle dot.
            for (int i = 1; i < pattern.size(); i++) {
                Cell from = pattern.get(i - 1);
                Cell to = pattern.get(i);
                canvas.drawLine(centerX(from.column), centerY(from.row),
                        centerX(to.column), centerY(to.row), pathPaint);
            }
            // Only during a drawing does a line run on from the last dot to the finger.
            if (inProgress) {
                Cell last = pattern.get(pattern.size() - 1);
                canvas.drawLine(centerX(last.column), centerY(last.row), fingerX, fingerY, pathPaint);
            }
        }

        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                boolean on = selected[row][column];
                dotPaint.setColor(on ? pathColor : normalColor);
                // Selected dots are larger: with cells of 90 pixels, radius 15 against 9.
                canvas.drawCircle(centerX(column), centerY(row), cellSize / (on ? 6f : 10f), dotPaint);
            }
        }
    }
}
