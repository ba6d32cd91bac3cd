/*
 * Wraps a PasswordKeypadView created in code as a lock-screen fragment. The fragment acts as the
 * keypad's listener, so each touch is passed on to the registered OnTouchStartListener. A hosting
 * activity that implements OnPasswordValidateListener receives entered codes from the view. The
 * "white_theme" argument recolors the keypad white on transparent. onAccepted shakes the keypad,
 * locks it until the animation ends, then clears the input.
 */
package com.talvirel.antivirus.booster.applock.phone.lock.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.phone.lock.listener.OnPasswordValidateListener;
import com.talvirel.antivirus.booster.applock.phone.lock.listener.OnTouchStartListener;
import com.talvirel.antivirus.booster.applock.phone.lock.view.PasswordKeypadView;

public class LockScreenNumberFragment extends LockFragment implements WizardListener, PasswordKeypadView.KeypadListener {

    private OnTouchStartListener touchStartListener;
    private PasswordKeypadView keypadView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        keypadView = new PasswordKeypadView(getActivity());
        // Registered before the view is returned, so keypad touches reach onKeypadTouch and then
        // touchStartListener.
        keypadView.setKeypadListener(this);
        final FragmentActivity activity = getActivity();
        if (activity instanceof OnPasswordValidateListener) {
            keypadView.setOnValidatePasswordListener((OnPasswordValidateListener) activity);
        }

        if (getArguments() != null) {
            if (getArguments().getBoolean("white_theme")) {
                // Runs after keypadView is assigned above, since applyTheme uses it directly.
                applyTheme();
            }
        }

        return keypadView;
    }

    /**
     * Needs keypadView, so it must run after onCreateView; all three setters receive resolved
     * color values, not resource ids.
     */
    @Override
    public void applyTheme() {
        // LLBack
        keypadView.setLLBack(getResources().getColor(android.R.color.transparent));
        // Text color
        keypadView.setTextColor(getResources().getColor(R.color.applock_white));
        // Remove button color
        keypadView.setDeleteImageViewColor(getResources().getColor(R.color.applock_white));
    }

    public void setOnTouchStartListener(OnTouchStartListener listener) {
        this.touchStartListener = listener;
    }

    @Override
    public void onAccepted() {
        // The keypad stays disabled while shaking; at the end it is re-enabled and resetKeypad
        // empties the entered digits.
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        shake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                keypadView.setKeypadEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                keypadView.setKeypadEnabled(true);
                resetKeypad();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        keypadView.startAnimation(shake);
    }

    public void resetKeypad() {
        keypadView.clearInput();
    }

    @Override
    public void onKeypadTouch() {
        // Passes every keypad touch, unfiltered, to the registered touch listener.
        touchStartListener.onTouchStart();
    }

}
