/*
 * Builds all its views in the constructor; each click goes through onKey, which changes the typed
 * digits and redraws them as dots through showInput. OK does not empty the entry: only clearInput
 * does, besides DEL removing one digit at a time. The colour setters act on views made by
 * buildKeys, so buildKeys has to run first.
 */
package com.talvirel.antivirus.booster.applock.phone.lock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.phone.lock.listener.OnPasswordValidateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A PIN keypad: a row of dots for the digits typed, the digits 0-9, delete and OK. OK hands the
 * digits typed to the validate listener; every key press is first reported to the keypad
 * listener.
 */
public class PasswordKeypadView extends LinearLayout {

    /**
     * Told when a key of the keypad is touched.
     */
    public interface KeypadListener {
        void onKeypadTouch();
    }

    /**
     * Rows of the 4x3 grid in screen order; onKey matches "DEL" and "OK" by text, and every other
     * key is a digit appended as is.
     */
    private static final String[][] KEYS = {
            {"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"DEL", "0", "OK"}};

    /**
     * Digits typed so far, with no length limit.
     */
    private final StringBuilder input = new StringBuilder();
    /**
     * Every key view, delete included, so setKeypadEnabled can switch them all; the dot row is not
     * a key.
     */
    private final List<View> keys = new ArrayList<>();
    /**
     * The dot row first, then the digit and OK labels, so setTextColor colours the dots as well.
     */
    private final List<TextView> texts = new ArrayList<>();
    private TextView inputView;
    private ImageView deleteView;
    private OnPasswordValidateListener validateListener;
    private KeypadListener keypadListener;

    public PasswordKeypadView(Context context) {
        this(context, null);
    }

    public PasswordKeypadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.applock_white));
        // Must come before the colour setters, since setDeleteImageViewColor needs deleteView to
        // exist.
        buildKeys();
        setTextColor(getResources().getColor(R.color.text_dark));
        setDeleteImageViewColor(getResources().getColor(R.color.text_dark));
    }

    private void buildKeys() {
        int keyHeight = dp(56);
        inputView = new TextView(getContext());
        inputView.setGravity(Gravity.CENTER);
        inputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        texts.add(inputView);
        addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

        for (String[] keyRow : KEYS) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            for (final String key : keyRow) {
                View keyView;
                if ("DEL".equals(key)) {
                    deleteView = new ImageView(getContext());
                    deleteView.setImageResource(android.R.drawable.ic_input_delete);
                    deleteView.setScaleType(ImageView.ScaleType.CENTER);
                    keyView = deleteView;
                } else {
                    TextView text = new TextView(getContext());
                    text.setGravity(Gravity.CENTER);
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, "OK".equals(key) ? 20 : 26);
                    text.setText("OK".equals(key) ? getContext().getString(R.string.ok) : key);
                    texts.add(text);
                    keyView = text;
                }
                keyView.setClickable(true);
                keyView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
                keys.add(keyView);
                // Width 0 with weight 1 splits each row into three equal keys.
                row.addView(keyView, new LayoutParams(0, keyHeight, 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void onKey(String key) {
        // Reported before the key takes effect, even for a DEL or OK that changes nothing.
        if (keypadListener != null) {
            keypadListener.onKeypadTouch();
        }
        if ("DEL".equals(key)) {
            // DEL on an empty entry changes nothing.
            if (input.length() > 0) {
                input.deleteCharAt(input.length() - 1);
            }
        } else if ("OK".equals(key)) {
            // An empty entry is no PIN, so OK waits for at least one digit.
            if (input.length() > 0 && validateListener != null) {
                validateListener.onPasswordValidate(input.toString());
            }
        } else {
            input.append(key);
        }
        // Runs after every key, OK and no-op presses included.
        showInput();
    }

    private void showInput() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            // One dot per digit, so "123" shows three dots and never the digits.
            dots.append('\u25CF');
        }
        inputView.setText(dots);
    }

    private int dp(int value) {
        // Example: 56 dp at density 2.0 is 112 pixels; the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setOnValidatePasswordListener(OnPasswordValidateListener listener) {
        validateListener = listener;
    }

    public void setKeypadListener(KeypadListener listener) {
        keypadListener = listener;
    }

    /**
     * Sets the keypad's background colour.
     */
    public void setLLBack(int color) {
        setBackgroundColor(color);
    }

    /**
     * Colours the digits, OK and the typed dots.
     */
    public void setTextColor(int color) {
        for (TextView text : texts) {
            text.setTextColor(color);
        }
    }

    public void setDeleteImageViewColor(int color) {
        deleteView.setColorFilter(color);
    }

    public void setKeypadEnabled(boolean enabled) {
        for (View key : keys) {
            key.setEnabled(enabled);
        }
    }

    public void clearInput() {
        // Also redraws the dot row empty.
        input.setLength(0);
        showInput();
    }
}
