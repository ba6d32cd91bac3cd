/*
 * Base fragment for lock screens; subclasses override the no-op applyTheme.
 */
package com.talvirel.antivirus.booster.applock.phone.lock.fragment;

import android.support.v4.app.Fragment;

public class LockFragment extends Fragment {
    public void applyTheme() {
        // Sub-classes to implement
    }
}
