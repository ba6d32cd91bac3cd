/*
 * Runs a two-entry PIN setup: the first code typed is held in firstPin, and a matching second
 * entry becomes confirmedPin, which getPassword returns. The fragment registers itself as both the
 * keypad's validate listener and its touch listener. Completed entries therefore arrive in
 * onPasswordValidate, and any touch restores the prompt for the current step. On confirmation it
 * resets to the first step and tells an activity implementing LockStepListener via onStepChanged.
 * A mismatch shows an error and shakes, the reset button discards firstPin, and the switch button
 * replaces this fragment with a PatternFragment in the same container.
 */
package com.talvirel.antivirus.booster.applock.phone.lock.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.phone.lock.listener.LockStepListener;
import com.talvirel.antivirus.booster.applock.phone.lock.provider.PasswordProvider;
import com.talvirel.antivirus.booster.applock.phone.lock.listener.OnPasswordValidateListener;
import com.talvirel.antivirus.booster.applock.phone.lock.view.PasswordKeypadView;

/**
 * Fragment that allows the user to enter a PIN code.
 */
public class NumberFragment extends Fragment implements PasswordProvider, OnPasswordValidateListener, PasswordKeypadView.KeypadListener {

    private TextView promptText;
    private PasswordKeypadView keypadView;
    /**
     * Null while waiting for the first entry; non-null means the next entry is treated as the
     * confirmation.
     */
    private String firstPin;
    /**
     * Stays null until two entries match, so getPassword returns null before confirmation.
     */
    private String confirmedPin;
    private Button resetButton;
    private Button switchButton;
    private ImageView step1Indicator, step2Indicator, step3Indicator;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View parent = inflater.inflate(R.layout.fragment_number_phone_lock, container, false);

        keypadView = (PasswordKeypadView) parent.findViewById(R.id.password_view);
        promptText = (TextView) parent.findViewById(R.id.password_prompt);
        resetButton = (Button) parent.findViewById(R.id.reset_password);
        switchButton = (Button) parent.findViewById(R.id.switch_password);
        step1Indicator = (ImageView) parent.findViewById(R.id.imgv_first);
        step2Indicator = (ImageView) parent.findViewById(R.id.imgv_second);
        step3Indicator = (ImageView) parent.findViewById(R.id.imgv_three);

        // Runs after every findViewById above, because each setup step touches those views.
        setupValidation();
        showFirstPrompt();
        setupResetButton();
        setupSwitchButton();

        return parent;
    }

    @Override
    public String getPassword() {
        return confirmedPin;
    }

    private void setupValidation() {
        keypadView.setOnValidatePasswordListener(this);
        keypadView.setKeypadListener(this);
    }

    @Override
    public void onPasswordValidate(String inputPin) {

        if (firstPin == null) {
            // Store the first Pin
            firstPin = inputPin;
            step1Indicator.setSelected(false);
            step2Indicator.setSelected(false);
            step3Indicator.setSelected(true);
            // The keypad input is cleared 200 ms later through the fragment's root view rather
            // than immediately.
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    keypadView.clearInput();
                }
            }, 200);
            promptText.setText(R.string.applock_confirm_pin);
        } else {
            // We've already seen a pin
            if (firstPin.equals(inputPin)) {
                // Example: entering 1234 and then 1234 reaches this branch, leaving firstPin null
                // and confirmedPin "1234" before the activity is told.
                showFirstPrompt();
                getView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        keypadView.clearInput();
                    }
                }, 200);
                firstPin = null;
                confirmedPin = inputPin;
                final FragmentActivity activity = getActivity();
                if (activity instanceof LockStepListener) {
                    ((LockStepListener) activity).onStepChanged(this);
                }
            } else {
                // Show error
                promptText.setText(R.string.applock_error_wrong_pin);
                // firstPin is kept, so after 1234 then 1243 the next entry is still compared with
                // 1234; only the reset button starts over.
                playErrorShake();
            }
        }

    }

    /**
     * Shared by start-up, reset and confirmation: step1 is unselected and steps 2 and 3 are
     * selected, while the confirm step leaves only step3 selected.
     */
    private void showFirstPrompt() {
        step1Indicator.setSelected(false);
        step2Indicator.setSelected(true);
        step3Indicator.setSelected(true);
        promptText.setText(R.string.applock_first_pin);
    }

    /**
     * The keypad is disabled for the shake's duration, then re-enabled and emptied when it ends.
     */
    public void playErrorShake() {
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        shake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                keypadView.setKeypadEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                keypadView.setKeypadEnabled(true);
                keypadView.clearInput();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        keypadView.startAnimation(shake);
    }

    private void setupResetButton() {
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFirstPrompt();
                keypadView.clearInput();
                // Dropping firstPin makes the next entry a first entry again; confirmedPin is left
                // as it is.
                firstPin = null;
            }
        });
    }

    private void setupSwitchButton() {
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switch from PIN entry to the pattern page
                final PatternFragment patternFragment = new PatternFragment();
                // setTitle stores the title in the new fragment's arguments before the fragment is
                // added.
                patternFragment.setTitle(R.string.applock_wizard_step_1);
                // Replaces this fragment in R.id.container_set_password with the pattern step. With state loss
                // allowed, the swap can be lost if the activity state is already saved.
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container_set_password, patternFragment)
                        .commitAllowingStateLoss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onKeypadTouch() {
        // Rewrites the prompt on each touch, replacing any error message with the prompt for the
        // current step.
        if (firstPin == null) {
            promptText.setText(R.string.applock_first_pin);
        } else {
            promptText.setText(R.string.applock_confirm_pin);
        }

    }
}
