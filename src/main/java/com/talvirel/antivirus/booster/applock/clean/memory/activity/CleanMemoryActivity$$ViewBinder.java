/*
 * Wires the views of CleanMemoryActivity's layout into its package-visible fields and releases
 * them again. bind looks up each resource id in the source and assigns the result to the matching
 * field on the target, and unbind nulls the same fields. The two methods must stay in step: a
 * field added to bind needs a matching null in unbind, or the activity keeps holding that view.
 */
package com.talvirel.antivirus.booster.applock.clean.memory.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talvirel.antivirus.booster.applock.R;

/**
 * Generic over the activity type, so one binder serves CleanMemoryActivity and any subclass of it.
 * It writes the target's fields directly, so those fields cannot be private.
 */
public class CleanMemoryActivity$$ViewBinder<T extends com.talvirel.antivirus.booster.applock.clean.memory.activity.CleanMemoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each of the twenty views, findRequiredView throws an exception naming the quoted field if
   * the id is absent from source. castView then converts the View to the field's declared type and
   * fails if the layout holds a different widget type. A missing or mistyped view stops binding at
   * that step, and later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'mAppBarLayout'");
    // mWv must be bound before the activity's initViews wraps it in a WaveAnimator.
    view = finder.findRequiredView(source, R.id.wv, "field 'mWv'");
    target.mWv = finder.castView(view, R.id.wv, "field 'mWv'");
    view = finder.findRequiredView(source, R.id.tv_memory, "field 'mTvMemory'");
    target.mTvMemory = finder.castView(view, R.id.tv_memory, "field 'mTvMemory'");
    view = finder.findRequiredView(source, R.id.tv_memory_message, "field 'mTvMemoryMessage'");
    target.mTvMemoryMessage = finder.castView(view, R.id.tv_memory_message, "field 'mTvMemoryMessage'");
    view = finder.findRequiredView(source, R.id.ll_clean, "field 'mLlClean'");
    target.mLlClean = finder.castView(view, R.id.ll_clean, "field 'mLlClean'");
    view = finder.findRequiredView(source, R.id.lv_process, "field 'mLvProcess'");
    target.mLvProcess = finder.castView(view, R.id.lv_process, "field 'mLvProcess'");
    view = finder.findRequiredView(source, R.id.process_pb_loading, "field 'mProcessPbLoading'");
    target.mProcessPbLoading = finder.castView(view, R.id.process_pb_loading, "field 'mProcessPbLoading'");
    view = finder.findRequiredView(source, R.id.rl_process_loading, "field 'mRlProcessLoading'");
    target.mRlProcessLoading = finder.castView(view, R.id.rl_process_loading, "field 'mRlProcessLoading'");
    view = finder.findRequiredView(source, R.id.fl_item_content, "field 'mFlItemContent'");
    target.mFlItemContent = finder.castView(view, R.id.fl_item_content, "field 'mFlItemContent'");
    view = finder.findRequiredView(source, R.id.tv_clean_up, "field 'mTvCleanUp'");
    target.mTvCleanUp = finder.castView(view, R.id.tv_clean_up, "field 'mTvCleanUp'");
    view = finder.findRequiredView(source, R.id.rl_clean, "field 'mRlClean'");
    target.mRlClean = finder.castView(view, R.id.rl_clean, "field 'mRlClean'");
    view = finder.findRequiredView(source, R.id.tv_ad_success, "field 'mTvAdSuccess'");
    target.mTvAdSuccess = finder.castView(view, R.id.tv_ad_success, "field 'mTvAdSuccess'");
    view = finder.findRequiredView(source, R.id.ll_second_in_rocket, "field 'mLlSecondInRocket'");
    target.mLlSecondInRocket = finder.castView(view, R.id.ll_second_in_rocket, "field 'mLlSecondInRocket'");
    view = finder.findRequiredView(source, R.id.rl_ad_top, "field 'mRlAdTop'");
    target.mRlAdTop = finder.castView(view, R.id.rl_ad_top, "field 'mRlAdTop'");
    view = finder.findRequiredView(source, R.id.ad_view_1, "field 'mAdView1'");
    target.mAdView1 = finder.castView(view, R.id.ad_view_1, "field 'mAdView1'");
    view = finder.findRequiredView(source, R.id.tv_flash_install, "field 'mTvFlashInstall'");
    target.mTvFlashInstall = finder.castView(view, R.id.tv_flash_install, "field 'mTvFlashInstall'");
    view = finder.findRequiredView(source, R.id.ll_flash_ad, "field 'mLlFlashAd'");
    target.mLlFlashAd = finder.castView(view, R.id.ll_flash_ad, "field 'mLlFlashAd'");
    view = finder.findRequiredView(source, R.id.ll_ad, "field 'mLlAd'");
    target.mLlAd = finder.castView(view, R.id.ll_ad, "field 'mLlAd'");
    view = finder.findRequiredView(source, R.id.sv_ad, "field 'mSvAd'");
    target.mSvAd = finder.castView(view, R.id.sv_ad, "field 'mSvAd'");
  }

  /**
   * Clears every field set in bind, so the activity no longer references its views. After this,
   * dereferencing any of them from the activity throws NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.mWv = null;
    target.mTvMemory = null;
    target.mTvMemoryMessage = null;
    target.mLlClean = null;
    target.mLvProcess = null;
    target.mProcessPbLoading = null;
    target.mRlProcessLoading = null;
    target.mFlItemContent = null;
    target.mTvCleanUp = null;
    target.mRlClean = null;
    target.mTvAdSuccess = null;
    target.mLlSecondInRocket = null;
    target.mRlAdTop = null;
    target.mAdView1 = null;
    target.mTvFlashInstall = null;
    target.mLlFlashAd = null;
    target.mLlAd = null;
    target.mSvAd = null;
  }
}
