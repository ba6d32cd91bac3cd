/*
 * Runs a two-step wizard that sets the app lock secret. It first shows a PatternFragment, and each
 * step reports back through onStepChanged. A PasswordProvider step hands over its password and
 * brings up a SecurityEmailFragment on the back stack. The email step triggers saveSettings, which
 * writes the secret to LockPasswordStore, writes the keypad type, email and relock timeout to the
 * default SharedPreferences, and then sends a local "theme" broadcast. passwordStep and
 * savedPassword carry state from step one to step two and survive recreation through the saved
 * instance state.
 */
package com.talvirel.antivirus.booster.applock.phone.lock.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Toast;

import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.addsmallfunctioncx.utils.EventTracker;
import com.talvirel.antivirus.booster.applock.addsmallfunctioncx.activity.ScanResultActivity;
import com.talvirel.antivirus.booster.applock.app.lock.receiver.StartupServiceReceiver;
import com.talvirel.antivirus.booster.applock.base.UnLockActivity;
import com.talvirel.antivirus.booster.applock.util.Analytics;
import com.talvirel.antivirus.booster.applock.phone.lock.listener.LockStepListener;
import com.talvirel.antivirus.booster.applock.phone.lock.provider.PasswordProvider;
import com.talvirel.antivirus.booster.applock.phone.lock.provider.SecretMarker;
import com.talvirel.antivirus.booster.applock.phone.lock.fragment.PatternFragment;
import com.talvirel.antivirus.booster.applock.phone.lock.fragment.SecurityEmailFragment;
import com.talvirel.antivirus.booster.applock.phone.lock.util.LockPasswordStore;

public class SetPasswordActivity extends UnLockActivity implements LockStepListener {

    /**
     * The step that last reported a password. Its concrete type decides in saveSettings whether
     * the secret is stored as a pattern or a PIN, and while it is null saveSettings writes
     * nothing.
     */
    private PasswordProvider passwordStep;
    /**
     * The password that passwordStep reported, kept over a recreation. A step restored on the back
     * stack is not created again, and has no password, until it shows.
     */
    private String savedPassword;
    /**
     * Assigned only when the email step reports, just before saveSettings reads its address.
     */
    private SecurityEmailFragment emailFragment;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);

        EventTracker.track("MDFIVEACTIVITY"
                , SetPasswordActivity.this, 111);

        initToolbar();

        // A recreated activity keeps the restored step and the password step that has reported.
        if (savedInstanceState == null) {
            showFirstStep();
        } else {
            // If the bundle holds no step, getFragment and getString both return null here. A
            // later email step then finds no password step, so saveSettings fails and the error
            // toast is shown.
            passwordStep = (PasswordProvider) getSupportFragmentManager().getFragment(savedInstanceState, "password_step");
            savedPassword = savedInstanceState.getString("password");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A step that has left the fragment manager, replaced by the other kind, is not kept.
        if (passwordStep != null && ((Fragment) passwordStep).getFragmentManager() != null) {
            getSupportFragmentManager().putFragment(outState, "password_step", (Fragment) passwordStep);
            outState.putString("password", savedPassword);
        }
    }


    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Title for the first step; onStepChanged replaces it with the step 2 title once the
        // password is chosen.
        toolbar.setTitle(R.string.applock_lock_screen);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

    }

    private void showFirstStep() {
        PatternFragment firstStep = new PatternFragment();
        firstStep.setTitle(R.string.applock_wizard_step_1);

        FragmentManager manager = getSupportFragmentManager();
        // commitAllowingStateLoss lets the first step be added even after state has been saved.
        // The replace empties the container before adding the step.
        manager.beginTransaction()
                .replace(R.id.container_set_password, firstStep)
                .commitAllowingStateLoss();
        manager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home (up) arrow is handled. It closes the wizard without saving, after
        // tracking, logging and starting StartupServiceReceiver as a service. Other items return
        // false without asking super.
        final int id = item.getItemId();
        if (id == android.R.id.home) {

            EventTracker.track("SPAONKEYDOWN", SetPasswordActivity.this, 112);

            Analytics.getInstance(SetPasswordActivity.this).logEvent("锁屏界面", "应用滑动锁屏");

            startService(new Intent(SetPasswordActivity.this, StartupServiceReceiver.class));
            finish();
            return true;
        }

        return false;

    }

    @Override
    public void onStepChanged(SecretMarker step) {
        if (step instanceof PasswordProvider) {
            passwordStep = (PasswordProvider) step;
            // The password is copied at once, because the provider is swapped out by the replace
            // below and saveSettings needs the value later.
            savedPassword = passwordStep.getPassword();

            SecurityEmailFragment securityEmailFragment = new SecurityEmailFragment();
            securityEmailFragment.setTitleRes(R.string.applock_wizard_step_2);

            // addToBackStack lets the back key return from the email step to the password step.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_set_password, securityEmailFragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();

            toolbar.setTitle(securityEmailFragment.getTitleRes());
            setSupportActionBar(toolbar);
        } else if (step instanceof SecurityEmailFragment) {
            emailFragment = (SecurityEmailFragment) step;

            // Trace: a PatternFragment step followed by the email step saves the pattern with
            // keypad type 102. Unless the "from" extra equals "applock", the wizard then moves on
            // to ScanResultActivity.
            boolean saved = saveSettings();
            if (saved) {
                String from = getIntent().getStringExtra("from");
                // When the wizard was opened with from = "applock", the activity stays open after
                // a successful save and nothing more happens here. A missing extra counts as not
                // "applock".
                if (!"applock".equals(from)) {
                    EventTracker.track("MDFIVEACTIVITY",
                            SetPasswordActivity.this, 111);

                    EventTracker.track("lockscreenactivity",
                            SetPasswordActivity.this, 111);

                    Analytics.getInstance(SetPasswordActivity.this).logEvent("锁屏界面", "应用密码锁屏");

                    Intent intent = new Intent(this, ScanResultActivity.class);
                    startActivity(intent);

                    finish();
                }
            } else {
                // saveSettings fails only when no password step is known. The user gets a toast
                // and the wizard stays on screen.
                EventTracker.track("MDFIVEACTIVITY",
                        SetPasswordActivity.this, 111);

                EventTracker.track("SPAONKEYDOWN", SetPasswordActivity.this, 112);

                Analytics.getInstance(SetPasswordActivity.this).logEvent("锁屏界面",
                        "应用滑动锁屏");

                startService(new Intent(SetPasswordActivity.this, StartupServiceReceiver.class));
                Toast.makeText(this, R.string.applock_errror_save_password, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns true after writing the secret and preferences, and false only when passwordStep is
     * null. Any step that is not a PatternFragment is stored as a PIN: a PatternFragment goes
     * through savePattern with type 102, anything else through savePin with type 101.
     */
    private boolean saveSettings() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sp.edit();
        boolean success = false;
        if (passwordStep != null) {
            LockPasswordStore passwordStore;
            if (passwordStep instanceof PatternFragment) {
                passwordStore = LockPasswordStore.getInstance(this);
                passwordStore.savePattern(savedPassword);
                editor.putInt("default_keypad_type_cx", 102);
            } else {
                passwordStore = LockPasswordStore.getInstance(this);
                passwordStore.savePin(savedPassword);
                editor.putInt("default_keypad_type_cx", 101);
            }
            if (emailFragment != null) {
                String emailReceiver = emailFragment.getEmail();
                // A null email leaves any stored "security_email" as it was instead of clearing
                // it.
                if (emailReceiver != null) {
                    editor.putString("security_email", emailReceiver);
                }
            }
            editor.putString("relock_timeout", "1");
            // commit writes synchronously, so the values are persisted before the broadcast goes
            // out and before the caller may finish the activity.
            editor.commit();

            Intent dataIntent = new Intent();
            dataIntent.setAction("theme");
            // A LocalBroadcastManager broadcast reaches only receivers registered with it inside
            // this process.
            LocalBroadcastManager.getInstance(this).sendBroadcast(dataIntent);
            success = true;
        }
        return success;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        EventTracker.track("SPAONKEYDOWN", SetPasswordActivity.this, 112);

        Analytics.getInstance(SetPasswordActivity.this).logEvent("锁屏界面",
                "应用滑动锁屏");

        startService(new Intent(SetPasswordActivity.this, StartupServiceReceiver.class));

        return super.onKeyDown(keyCode, event);
    }
}
