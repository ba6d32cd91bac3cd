/*
 * Drives the two lock-screen inputs, the pattern grid and the PIN keypad, inside a bare host
 * activity that records each entry an input reports and counts first touches. Each fragment is
 * added with the white theme and the host as its touch listener, then fed touches or clicks. The
 * test checks the reported entry, the touch count, and that onAccepted starts an animation on the
 * fragment's view. After a second of main-looper time it checks what the grid draws and that the
 * keypad starts a fresh entry.
 */
package com.talvirel.antivirus.booster.applock.phone.lock.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvirel.antivirus.booster.applock.phone.lock.listener.OnPasswordValidateListener;
import com.talvirel.antivirus.booster.applock.phone.lock.listener.OnTouchStartListener;
import com.talvirel.antivirus.booster.applock.phone.lock.view.LockPatternView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockScreenInputsTest {

    /** A lock screen: takes what its input hands it and counts first touches. */
    public static class Host extends FragmentActivity implements OnPasswordValidateListener, OnTouchStartListener {
        /**
         * Each entry reported through onPasswordValidate, in order; the test compares the whole
         * list.
         */
        final List<String> entered = new ArrayList<>();
        /**
         * Count of onTouchStart calls; one per entry gesture is expected.
         */
        int touches;

        @Override
        public void onPasswordValidate(String password) {
            entered.add(password);
        }

        @Override
        public void onTouchStart() {
            touches++;
        }
    }

    @Test
    public void gridAndKeypadHandEntriesToTheHost() {
        Host host = Robolectric.setupActivity(Host.class);
        LockScreenGestureFragment gesture = new LockScreenGestureFragment();
        View grid = show(host, gesture);
        // Cells are numbered from 0 row by row, and the grid reports each cell as its number plus
        // one, so 0, 4, 8, 7 gives "1598".
        draw((LockPatternView) grid, 0, 4, 8, 7);
        assertEquals(Arrays.asList("1598"), host.entered);
        // The whole stroke counts as one touch start, though it sends five events.
        assertEquals(1, host.touches);
        gesture.onAccepted();
        assertNotNull(grid.getAnimation());
        // Lets the accept animation run before the grid is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        grid.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        // After acceptance and the wait, the test expects the grid to draw no connecting lines,
        // and with the white theme its fifth circle is white.
        assertEquals(0, drawn.getLinePaintHistoryCount());
        assertEquals(Color.WHITE, drawn.getDrawnCircle(4).paint.getColor());

        // A fresh host, so the entry list and touch count start empty for the keypad.
        host = Robolectric.setupActivity(Host.class);
        LockScreenNumberFragment number = new LockScreenNumberFragment();
        View keypad = show(host, number);
        key(keypad, "2").performClick();
        assertEquals(1, host.touches);
        // In the white theme the pressed key's text is white.
        assertEquals(Color.WHITE, key(keypad, "2").getCurrentTextColor());
        for (String k : new String[]{"5", "8", "0", "OK"}) {
            key(keypad, k).performClick();
        }
        assertEquals(Arrays.asList("2580"), host.entered);
        number.onAccepted();
        assertNotNull(keypad.getAnimation());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After acceptance and the wait, a new entry starts empty, so "7" is reported alone rather
        // than appended to "2580".
        key(keypad, "7").performClick();
        key(keypad, "OK").performClick();
        assertEquals(Arrays.asList("2580", "7"), host.entered);
    }

    /**
     * Sets the "white_theme" argument and the host as touch listener before the fragment is added,
     * so both are in place when its view is built. commitNow plus an idle of the main looper
     * leaves the view created and any posted work run, so getView returns the built view.
     */
    private static View show(Host host, LockFragment fragment) {
        Bundle args = new Bundle();
        args.putBoolean("white_theme", true);
        fragment.setArguments(args);
        if (fragment instanceof LockScreenGestureFragment) {
            ((LockScreenGestureFragment) fragment).setOnTouchStartListener(host);
        } else {
            ((LockScreenNumberFragment) fragment).setOnTouchStartListener(host);
        }
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView();
    }

    /**
     * Depth-first search from root for the first TextView whose text equals text, checking a view
     * before its children. Returns null when none matches, which makes the caller's click throw.
     */
    static TextView key(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = key(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Sends one finger stroke through the cell centres of a 3 by 3 grid as cells.length + 1
     * events: DOWN on the first cell, MOVE on each later one, and a final UP on the last cell
     * again. For 0, 4, 8, 7 that is DOWN 0, MOVE 4, MOVE 8, MOVE 7, UP 7. An empty array would
     * index -1, so at least one cell is needed.
     */
    static void draw(LockPatternView grid, int... cells) {
        for (int i = 0; i <= cells.length; i++) {
            // Math.min clamps the extra last step to the last cell for the UP.
            int cell = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < cells.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // Column is cell % 3 and row is cell / 3; cell 7 lands at x = 1.5 × width / 3, the
            // middle, and y = 2.5 × height / 3, the bottom row's centre.
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (cell % 3 + 0.5f) * grid.getWidth() / 3,
                    (cell / 3 + 0.5f) * grid.getHeight() / 3, 0));
        }
    }
}
