/*
 * Stand-in for the material-preferences library's switch (obfuscated setter name kept); it hands
 * on to the platform's SwitchPreference.
 */
package com.lb.material_preferences_library.custom_preferences;

import android.content.Context;
import android.util.AttributeSet;

public class SwitchPreference extends android.preference.SwitchPreference {
    public SwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the switch checked or not. */
    public void a(boolean checked) {
        setChecked(checked);
    }
}
