/*
 * Wires a ScreenNoChargingActivity to its inflated layout: bind looks up eleven views by resource
 * id, casts each to its field's type and stores it on the target, and attaches click forwarding to
 * four of them; unbind clears the same eleven fields. All four click listeners go to the one
 * onViewClicked method, which tells the views apart by id. bind must run after the layout is set,
 * because every lookup is required and fails when the id is absent.
 */
package com.talvirel.antivirus.booster.applock.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.view.SildingFinishLayout;

public class ScreenNoChargingActivity$$ViewBinder<T extends ScreenNoChargingActivity>  implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is kept in a local so the same instance is both cast into the field and given a
        // listener; the quoted description names field and method so that a missing id produces a
        // readable error.
        view = finder.findRequiredView(source, R.id.iv_asnc_setting, "field 'ivAsncSetting' and method 'onViewClicked'");
        target.ivAsncSetting = finder.castView(view, R.id.iv_asnc_setting, "field 'ivAsncSetting'");
        // DebouncingOnClickListener drops taps that arrive before it re-enables itself, so a fast
        // double tap calls onViewClicked once rather than launching two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one expression; castView uses the
        // field's declared type, so a layout element of another class fails here rather than
        // later.
        target.tvAsncTimeH1 = finder.castView(finder.findRequiredView(source, R.id.tv_asnc_time_h1, "field 'tvAsncTimeH1'"), R.id.tv_asnc_time_h1, "field 'tvAsncTimeH1'");
        target.tvAsncTimeOther1 = finder.castView(finder.findRequiredView(source, R.id.tv_asnc_time_other1, "field 'tvAsncTimeOther1'"), R.id.tv_asnc_time_other1, "field 'tvAsncTimeOther1'");
        target.tvAsncTimeOther2 = finder.castView(finder.findRequiredView(source, R.id.tv_asnc_time_other2, "field 'tvAsncTimeOther2'"), R.id.tv_asnc_time_other2, "field 'tvAsncTimeOther2'");
        target.flGoogleMar10 = finder.castView(finder.findRequiredView(source, R.id.fl_google_mar10, "field 'flGoogleMar10'"), R.id.fl_google_mar10, "field 'flGoogleMar10'");
        target.slideFinshLayout = finder.castView(finder.findRequiredView(source, R.id.slide_finsh_layout, "field 'slideFinshLayout'"), R.id.slide_finsh_layout, "field 'slideFinshLayout'");
        view = finder.findRequiredView(source, R.id.ll_asnc_antivirus, "field 'llAsncAntivirus' and method 'onViewClicked'");
        target.llAsncAntivirus = finder.castView(view, R.id.ll_asnc_antivirus, "field 'llAsncAntivirus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_asnc_junkclean, "field 'llAsncJunkclean' and method 'onViewClicked'");
        target.llAsncJunkclean = finder.castView(view, R.id.ll_asnc_junkclean, "field 'llAsncJunkclean'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // imageView4 is only bound; no listener is set on it.
        target.imageView4 = finder.castView(finder.findRequiredView(source, R.id.imageView4, "field 'imageView4'"), R.id.imageView4, "field 'imageView4'");
        view = finder.findRequiredView(source, R.id.ll_asnc_boost, "field 'llAsncBoost' and method 'onViewClicked'");
        target.llAsncBoost = finder.castView(view, R.id.ll_asnc_boost, "field 'llAsncBoost'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scSrceenToggle = finder.castView(finder.findRequiredView(source, R.id.sc_srceen_toggle, "field 'scSrceenToggle'"), R.id.sc_srceen_toggle, "field 'scSrceenToggle'");
    }

    /**
     * Nulls every bound field so the activity keeps no view references after unbinding; the click
     * listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.ivAsncSetting = null;
        target.tvAsncTimeH1 = null;
        target.tvAsncTimeOther1 = null;
        target.tvAsncTimeOther2 = null;
        target.flGoogleMar10 = null;
        target.slideFinshLayout = null;
        target.llAsncAntivirus = null;
        target.llAsncJunkclean = null;
        target.imageView4 = null;
        target.llAsncBoost = null;
        target.scSrceenToggle = null;
    }
}
