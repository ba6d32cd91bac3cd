package com.talvirel.antivirus.booster.applock.phone.lock.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.phone.lock.listener.LockStepListener;
import com.talvirel.antivirus.booster.applock.phone.lock.provider.SecretMarker;
import com.talvirel.antivirus.booster.applock.phone.lock.util.KeyboardUtils;

/**
 * The wizard's security email step: an optional email and a confirm button that reports the step
 * to the activity.
 */
public class SecurityEmailFragment extends Fragment implements SecretMarker {

    private EditText emailEdit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View parent = inflater.inflate(R.layout.fragment_security_email, container, false);
        emailEdit = (EditText) parent.findViewById(R.id.edit_security_email);
        parent.findViewById(R.id.btn_security_email_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final FragmentActivity activity = getActivity();
                KeyboardUtils.hideKeyboard(activity);
                if (activity instanceof LockStepListener) {
                    ((LockStepListener) activity).onStepChanged(SecurityEmailFragment.this);
                }
            }
        });
        return parent;
    }

    /**
     * Kept in the arguments, like PatternFragment's title, so it must be set before the fragment
     * is attached.
     */
    public void setTitleRes(@StringRes int title) {
        Bundle args = new Bundle();
        args.putInt("wizard:title", title);
        setArguments(args);
    }

    @StringRes
    public int getTitleRes() {
        return getArguments().getInt("wizard:title");
    }

    /**
     * The email typed, or null when the field is left empty.
     */
    public String getEmail() {
        String email = emailEdit.getText().toString().trim();
        return email.isEmpty() ? null : email;
    }
}
