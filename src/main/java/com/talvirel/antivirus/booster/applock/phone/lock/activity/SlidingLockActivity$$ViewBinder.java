/*
 * Binds the views of SlidingLockActivity's layout to its annotated fields and releases them again.
 * bind looks up each id in source with findRequiredView, which throws when the view is absent. It
 * then casts the view with castView to the field's type, passing a field description for the error
 * message. unbind sets the same thirteen fields back to null. The pairs follow the @Bind
 * declarations in SlidingLockActivity, so a changed id or field must match in both methods.
 */
package com.talvirel.antivirus.booster.applock.phone.lock.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talvirel.antivirus.booster.applock.R;

/**
 * Writes fields directly on the target, so those fields in SlidingLockActivity must stay
 * non-private.
 */
public class SlidingLockActivity$$ViewBinder<T extends SlidingLockActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_setting_lock, "field 'mIvSettingLock'");
    target.mIvSettingLock = finder.castView(view, R.id.iv_setting_lock, "field 'mIvSettingLock'");
    view = finder.findRequiredView(source, R.id.tv_time_lock, "field 'mTvTimeLock'");
    target.mTvTimeLock = finder.castView(view, R.id.tv_time_lock, "field 'mTvTimeLock'");
    view = finder.findRequiredView(source, R.id.tv_data_lock, "field 'mTvDataLock'");
    target.mTvDataLock = finder.castView(view, R.id.tv_data_lock, "field 'mTvDataLock'");
    view = finder.findRequiredView(source, R.id.crpv_ram_lock, "field 'mCrpvRamLock'");
    target.mCrpvRamLock = finder.castView(view, R.id.crpv_ram_lock, "field 'mCrpvRamLock'");
    view = finder.findRequiredView(source, R.id.fl_activity_screen_ram_lock, "field 'mFlActivityScreenRamLock'");
    target.mFlActivityScreenRamLock = finder.castView(view, R.id.fl_activity_screen_ram_lock, "field 'mFlActivityScreenRamLock'");
    // Here the field and id names differ: the view with id battery_lock goes into mBattery_view.
    view = finder.findRequiredView(source, R.id.battery_lock, "field 'mBattery_view'");
    target.mBattery_view = finder.castView(view, R.id.battery_lock, "field 'mBattery_view'");
    view = finder.findRequiredView(source, R.id.tv_battery_lock, "field 'mTvBatteryLock'");
    target.mTvBatteryLock = finder.castView(view, R.id.tv_battery_lock, "field 'mTvBatteryLock'");
    view = finder.findRequiredView(source, R.id.fl_activity_screen_elec_lock, "field 'mFlActivityScreenElecLock'");
    target.mFlActivityScreenElecLock = finder.castView(view, R.id.fl_activity_screen_elec_lock, "field 'mFlActivityScreenElecLock'");
    view = finder.findRequiredView(source, R.id.crpv_storage_lock, "field 'mCrpvStorageLock'");
    target.mCrpvStorageLock = finder.castView(view, R.id.crpv_storage_lock, "field 'mCrpvStorageLock'");
    view = finder.findRequiredView(source, R.id.fl_activity_screen_stor_lock, "field 'mFlActivityScreenStorLock'");
    target.mFlActivityScreenStorLock = finder.castView(view, R.id.fl_activity_screen_stor_lock, "field 'mFlActivityScreenStorLock'");
    view = finder.findRequiredView(source, R.id.adView_lock, "field 'mAdViewLock'");
    target.mAdViewLock = finder.castView(view, R.id.adView_lock, "field 'mAdViewLock'");
    view = finder.findRequiredView(source, R.id.ll_activity_screen_lock, "field 'mLlActivityScreenLock'");
    target.mLlActivityScreenLock = finder.castView(view, R.id.ll_activity_screen_lock, "field 'mLlActivityScreenLock'");
    view = finder.findRequiredView(source, R.id.sildingFinishLayout_lock, "field 'mSildingFinishLayoutLock'");
    target.mSildingFinishLayoutLock = finder.castView(view, R.id.sildingFinishLayout_lock, "field 'mSildingFinishLayoutLock'");
  }

  @Override
  public void unbind(T target) {
    target.mIvSettingLock = null;
    target.mTvTimeLock = null;
    target.mTvDataLock = null;
    target.mCrpvRamLock = null;
    target.mFlActivityScreenRamLock = null;
    target.mBattery_view = null;
    target.mTvBatteryLock = null;
    target.mFlActivityScreenElecLock = null;
    target.mCrpvStorageLock = null;
    target.mFlActivityScreenStorLock = null;
    target.mAdViewLock = null;
    target.mLlActivityScreenLock = null;
    target.mSildingFinishLayoutLock = null;
  }
}
