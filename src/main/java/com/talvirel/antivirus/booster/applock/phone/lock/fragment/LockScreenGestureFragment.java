/*
 * Builds a lock-screen fragment around a LockPatternView created in code and sized 280 by 280 dp.
 * If the hosting activity implements OnPasswordValidateListener, it receives finished patterns
 * straight from the view. A separately registered OnTouchStartListener is told when drawing
 * starts. A "white_theme" argument switches the view to a transparent background with white lines.
 * onAccepted plays a shake that blocks input and clears the pattern when it ends.
 */
package com.talvirel.antivirus.booster.applock.phone.lock.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.phone.lock.listener.OnPasswordValidateListener;
import com.talvirel.antivirus.booster.applock.phone.lock.listener.OnTouchStartListener;
import com.talvirel.antivirus.booster.applock.phone.lock.view.LockPatternView;

import java.util.List;

public class LockScreenGestureFragment extends LockFragment implements WizardListener {

    /**
     * Set through setOnTouchStartListener and may still be null, which is why the pattern-start
     * callback checks it.
     */
    private OnTouchStartListener touchStartListener;
    private LockPatternView patternView;
    /**
     * A color resource id where zero means no override, so the view keeps its own default color.
     */
    private int normalColorResId;
    private int highlightColorResId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        patternView = new LockPatternView(getActivity());

        if (normalColorResId != 0) {
            patternView.setNormalColorResourceId(normalColorResId);
        }

        if (highlightColorResId != 0) {
            patternView.setHightlightColorResourceId(highlightColorResId);
        }

        final FragmentActivity activity = getActivity();
        // Only an activity implementing the listener is wired to the view; otherwise no validate
        // listener is set here.
        if (activity instanceof OnPasswordValidateListener) {
            patternView.setOnValidatePasswordListener((OnPasswordValidateListener) activity);
        }

        patternView.setOnPatternListener(new LockPatternView.PatternListener() {
            @Override
            public void onPatternStart() {

                // Null check because a drawing can start before any touch listener has been
                // registered.
                if (touchStartListener != null) {
                    touchStartListener.onTouchStart();
                }

            }

            @Override
            public void onPatternCleared() {
            }

            @Override
            public void onPatternCellAdded(List<LockPatternView.Cell> cells) {
            }

            @Override
            public void onPatternDetected(List<LockPatternView.Cell> cells) {
            }
        });

        // Converts 280 dp to pixels for the current density and truncates the result, so a density
        // of 2.0 gives 560 px.
        int widthpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, getResources().getDisplayMetrics());
        int heightpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, getResources().getDisplayMetrics());

        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(widthpx, heightpx);

        patternView.setLayoutParams(params);
        if (getArguments() != null) {
            // The theme is applied last, so its white colors replace any resource ids set above.
            if (getArguments().getBoolean("white_theme")) {
                applyTheme();
            }
        }
        return patternView;
    }

    @Override
    public void applyTheme() {
        // Background
        patternView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // Normal and highlight colors
        patternView.setNormalColorResourceId(R.color.applock_white);
        patternView.setHightlightColorResourceId(R.color.applock_white);
    }

    public void setOnTouchStartListener(OnTouchStartListener listener) {
        touchStartListener = listener;
    }

    @Override
    public void onAccepted() {
        // Input is disabled for the length of the shake, then re-enabled with a cleared pattern
        // when the shake ends.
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
        // Set right after the shake starts, so the wrong-mode display shows while the animation
        // runs.
        patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
    }


}
