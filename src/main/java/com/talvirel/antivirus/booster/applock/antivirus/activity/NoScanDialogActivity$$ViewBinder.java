/*
 * Binds three views of a NoScanDialogActivity into its fields by resource id and clears them
 * again: bind finds each required view in the source, casts it to the field's type and assigns it,
 * and unbind nulls the same three fields.
 */
package com.talvirel.antivirus.booster.applock.antivirus.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talvirel.antivirus.booster.applock.R;

public class NoScanDialogActivity$$ViewBinder<T extends NoScanDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and the quoted field
    // name is used in that error message.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mTvOk'");
    target.mTvOk = finder.castView(view, R.id.tv_ok, "field 'mTvOk'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
    target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
  }

  /**
   * Drops the view references set in bind so the target no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvOk = null;
    target.mIvClose = null;
    target.mTvMessage = null;
  }
}
