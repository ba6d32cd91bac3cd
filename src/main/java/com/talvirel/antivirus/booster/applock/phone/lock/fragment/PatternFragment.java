/*
 * Runs a two-entry pattern setup on an inflated LockPatternView whose normal and highlight colors
 * are both set to the same color. Finished patterns arrive as strings in onPasswordValidate, where
 * anything shorter than four characters is rejected. The first valid pattern is held in
 * firstPattern, and a matching second one becomes confirmedPattern, which is reported to an
 * activity implementing LockStepListener. Listeners and the first prompt are wired in
 * onActivityCreated, after onCreateView has looked up every view. The switch button swaps in a
 * fresh NumberFragment in the same container.
 */
package com.talvirel.antivirus.booster.applock.phone.lock.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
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
import com.talvirel.antivirus.booster.applock.phone.lock.view.LockPatternView;

import java.util.List;

/**
 * Fragment that allows the user to draw a pattern.
 */
public class PatternFragment extends Fragment implements PasswordProvider, OnPasswordValidateListener {

    private TextView promptText;
    private LockPatternView patternView;
    /**
     * Null while awaiting the first pattern, and set back to null after a successful confirmation.
     */
    private String firstPattern;
    /**
     * Null until two patterns match; this is the value getPassword returns.
     */
    private String confirmedPattern;
    private Button switchButton;
    private ImageView step1Indicator, step2Indicator, step3Indicator;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View parent = inflater.inflate(R.layout.fragment_pattern_phone_lock, container, false);

        patternView = (LockPatternView) parent.findViewById(R.id.password_view_pattern_fragment);
        // Both states use the same color, so highlighted lines look the same as normal ones.
        patternView.setNormalColor(getResources().getColor(R.color.normal_color));
        patternView.setHightlightColor(getResources().getColor(R.color.normal_color));
        promptText = (TextView) parent.findViewById(R.id.password_prompt);
        step1Indicator = (ImageView) parent.findViewById(R.id.imgv_first_pattern_fragment);
        step2Indicator = (ImageView) parent.findViewById(R.id.imgv_second_pattern_fragment);
        step3Indicator = (ImageView) parent.findViewById(R.id.imgv_three_pattern_fragment);
        switchButton = (Button) parent.findViewById(R.id.switch_password);

        return parent;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs before super, but onCreateView has already filled every view field these listeners
        // use.
        setupListeners();
        super.onActivityCreated(savedInstanceState);
    }

    private void setupListeners() {
        setupPatternListener();
        showFirstPrompt();
        setupSwitchButton();
    }

    /**
     * The new NumberFragment gets no arguments, and any half-entered firstPattern is lost along
     * with this fragment.
     */
    private void setupSwitchButton() {
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switch from the pattern page to PIN entry
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container_set_password, new NumberFragment())
                        .commitAllowingStateLoss();
            }
        });
    }

    public void playErrorShake() {
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        shake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                patternView.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                patternView.setEnabled(true);
                patternView.clearPattern();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        patternView.startAnimation(shake);
        // Set right after the shake starts, so the pattern shows in wrong mode until
        // onAnimationEnd clears it.
        patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
    }

    @Override
    public void onPasswordValidate(String password) {

        // Checked first, so a short confirmation neither resets firstPattern nor counts as a
        // mismatch; a 3-character string fails and a 4-character one passes.
        if (password.length() < 4) {
            // Show error
            playErrorShake();
            promptText.setText(R.string.applock_error_at_least_4);
        } else if (firstPattern == null) {
            // Store the first pattern
            firstPattern = password;
            patternView.resetPattern();
            promptText.setText(R.string.applock_confirm_pattern);
            step1Indicator.setSelected(false);
            step2Indicator.setSelected(false);
            step3Indicator.setSelected(true);
        } else {
            // We've already seen a pattern
            if (firstPattern.equals(password)) {
                // Example: the same string of four or more characters entered twice lands here,
                // clearing firstPattern and storing the second entry as confirmedPattern before
                // the activity is notified.
                showFirstPrompt();
                patternView.resetPattern();
                firstPattern = null;
                confirmedPattern = password;
                final FragmentActivity activity = getActivity();
                if (activity instanceof LockStepListener) {
                    ((LockStepListener) activity).onStepChanged(this);
                }
            } else {
                // Show error
                playErrorShake();
                // firstPattern is kept, so the next entry is compared with the same first pattern.
                promptText.setText(R.string.applock_try_again);
            }
        }

    }

    @Override
    public String getPassword() {
        return confirmedPattern;
    }

    /**
     * Replaces the whole arguments bundle with one that holds only the title under "wizard:title";
     * NumberFragment calls it before adding the fragment.
     */
    public void setTitle(@StringRes int title) {
        Bundle args = new Bundle();
        args.putInt("wizard:title", title);
        setArguments(args);
    }

    private void setupPatternListener() {
        patternView.setOnValidatePasswordListener(this);
        patternView.setOnPatternListener(new LockPatternView.PatternListener() {
            @Override
            public void onPatternStart() {
                // Overwrites any error or step prompt as soon as drawing begins.
                promptText.setText(R.string.applock_release_finger);
            }

            @Override
            public void onPatternCleared() {
            }

            @Override
            public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
            }

            @Override
            public void onPatternDetected(List<LockPatternView.Cell> pattern) {
            }
        });
    }

    /**
     * First step: step1 unselected, steps 2 and 3 selected; after a valid first pattern only step3
     * stays selected.
     */
    private void showFirstPrompt() {
        promptText.setText(R.string.applock_first_pattern);
        step1Indicator.setSelected(false);
        step2Indicator.setSelected(true);
        step3Indicator.setSelected(true);
    }
}
