/*
 * Binds the activity's annotated view fields. bind looks up each of the 30 views by resource id in
 * source, casts it to the field's declared type and stores it in target. It also routes the
 * recommendation card's clicks to target.onViewClicked. unbind sets the same 30 fields back to
 * null, so bind must run before the fields are read, and unbind undoes every field assignment that
 * bind makes.
 */
package com.talvirel.antivirus.booster.applock.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvirel.antivirus.booster.applock.R;

/**
 * T is bounded by JunkCleanActivity so the binder can assign the target's package-private fields
 * directly; this works only because the binder sits in the same package as that activity.
 */
public class JunkCleanActivity$$ViewBinder<T extends com.talvirel.antivirus.booster.applock.activity.JunkCleanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local View is reused for every lookup; each pair of lines fetches the view and then
        // casts it, so a field is assigned only after its lookup succeeds.
        View view;
        // findRequiredView does not hand back null for a missing id; ButterKnife throws and uses
        // the quoted text to name the field in its error, so each of these ids must exist in the
        // view tree passed as source.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        // castView casts to the field's declared type (ImageView here); a layout view of another
        // type fails with the same field description.
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_titile_main, "field 'tvTitileMain'");
        target.tvTitileMain = finder.castView(view, R.id.tv_titile_main, "field 'tvTitileMain'");
        view = finder.findRequiredView(source, R.id.rl_tool, "field 'rlTool'");
        target.rlTool = finder.castView(view, R.id.rl_tool, "field 'rlTool'");
        view = finder.findRequiredView(source, R.id.tv_clean_size, "field 'tvCleanSize'");
        target.tvCleanSize = finder.castView(view, R.id.tv_clean_size, "field 'tvCleanSize'");
        view = finder.findRequiredView(source, R.id.tv_clean_size_type, "field 'tvCleanSizeType'");
        target.tvCleanSizeType = finder.castView(view, R.id.tv_clean_size_type, "field 'tvCleanSizeType'");
        view = finder.findRequiredView(source, R.id.flyt_cleanable_size, "field 'flytCleanableSize'");
        target.flytCleanableSize = finder.castView(view, R.id.flyt_cleanable_size, "field 'flytCleanableSize'");
        view = finder.findRequiredView(source, R.id.tv_scan_dir, "field 'tvScanDir'");
        target.tvScanDir = finder.castView(view, R.id.tv_scan_dir, "field 'tvScanDir'");
        view = finder.findRequiredView(source, R.id.rlyt_clean_junk_size_header, "field 'rlytCleanJunkSizeHeader'");
        target.rlytCleanJunkSizeHeader = finder.castView(view, R.id.rlyt_clean_junk_size_header, "field 'rlytCleanJunkSizeHeader'");
        view = finder.findRequiredView(source, R.id.rlyt_clean_junk_header, "field 'rlytCleanJunkHeader'");
        target.rlytCleanJunkHeader = finder.castView(view, R.id.rlyt_clean_junk_header, "field 'rlytCleanJunkHeader'");
        view = finder.findRequiredView(source, R.id.llyt_clean_item, "field 'llytCleanItem'");
        target.llytCleanItem = finder.castView(view, R.id.llyt_clean_item, "field 'llytCleanItem'");
        view = finder.findRequiredView(source, R.id.sv_clean_item, "field 'svCleanItem'");
        target.svCleanItem = finder.castView(view, R.id.sv_clean_item, "field 'svCleanItem'");
        view = finder.findRequiredView(source, R.id.fl_junk_content_part, "field 'flJunkContentPart'");
        target.flJunkContentPart = finder.castView(view, R.id.fl_junk_content_part, "field 'flJunkContentPart'");
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.btn_junk_clean, "field 'btnJunkClean'");
        target.btnJunkClean = finder.castView(view, R.id.btn_junk_clean, "field 'btnJunkClean'");
        view = finder.findRequiredView(source, R.id.btn_junk_clean_comp, "field 'btnJunkCleanComp'");
        target.btnJunkCleanComp = finder.castView(view, R.id.btn_junk_clean_comp, "field 'btnJunkCleanComp'");
        view = finder.findRequiredView(source, R.id.btn_junk_scan_stop, "field 'btnJunkScanStop'");
        target.btnJunkScanStop = finder.castView(view, R.id.btn_junk_scan_stop, "field 'btnJunkScanStop'");
        view = finder.findRequiredView(source, R.id.rlBtnBg, "field 'rlBtnBg'");
        target.rlBtnBg = finder.castView(view, R.id.rlBtnBg, "field 'rlBtnBg'");
        view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
        target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
        view = finder.findRequiredView(source, R.id.tv_clean_finish_size2, "field 'tvCleanFinishSize2'");
        target.tvCleanFinishSize2 = finder.castView(view, R.id.tv_clean_finish_size2, "field 'tvCleanFinishSize2'");
        view = finder.findRequiredView(source, R.id.tv_clean_finish_size, "field 'tvCleanFinishSize'");
        target.tvCleanFinishSize = finder.castView(view, R.id.tv_clean_finish_size, "field 'tvCleanFinishSize'");
        view = finder.findRequiredView(source, R.id.ll_custom_dialog, "field 'llCustomDialog'");
        target.llCustomDialog = finder.castView(view, R.id.ll_custom_dialog, "field 'llCustomDialog'");
        view = finder.findRequiredView(source, R.id.iv_clean_finish_cir, "field 'ivCleanFinishCir'");
        target.ivCleanFinishCir = finder.castView(view, R.id.iv_clean_finish_cir, "field 'ivCleanFinishCir'");
        view = finder.findRequiredView(source, R.id.iv_clean_finish_ok, "field 'ivCleanFinishOk'");
        target.ivCleanFinishOk = finder.castView(view, R.id.iv_clean_finish_ok, "field 'ivCleanFinishOk'");
        // check_view becomes a CheckView, which the activity later drives through startCheck and
        // setEndListener at the end of its finish animation.
        view = finder.findRequiredView(source, R.id.check_view, "field 'checkView'");
        target.checkView = finder.castView(view, R.id.check_view, "field 'checkView'");
        view = finder.findRequiredView(source, R.id.ll_clean_bootom_finish_new, "field 'llCleanBootomFinishNew'");
        target.llCleanBootomFinishNew = finder.castView(view, R.id.ll_clean_bootom_finish_new, "field 'llCleanBootomFinishNew'");
        view = finder.findRequiredView(source, R.id.fl_junk_finish, "field 'flJunkFinish'");
        target.flJunkFinish = finder.castView(view, R.id.fl_junk_finish, "field 'flJunkFinish'");
        view = finder.findRequiredView(source, R.id.fl_google_mar10, "field 'flGoogleMar10'");
        target.flGoogleMar10 = finder.castView(view, R.id.fl_google_mar10, "field 'flGoogleMar10'");
        view = finder.findRequiredView(source, R.id.wv_clean, "field 'wvClean'");
        target.wvClean = finder.castView(view, R.id.wv_clean, "field 'wvClean'");
        // This description names both the field and the click method because the same lookup also
        // serves the listener attached just below.
        view = finder.findRequiredView(source, R.id.cv_recomment_superclean, "field 'cvRecommentSuperclean' and method 'onViewClicked'");
        target.cvRecommentSuperclean = finder.castView(view, R.id.cv_recomment_superclean, "field 'cvRecommentSuperclean'");
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so rapid repeat taps on the card call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // target is final so the anonymous listener can capture it; the clicked view is
                // not passed on because onViewClicked takes no argument.
                target.onViewClicked();
            }
        });
        // view is reassigned only after the listener is attached, so the listener stays on the
        // card rather than on ll_cf_topcolor.
        view = finder.findRequiredView(source, R.id.ll_cf_topcolor, "field 'llCfTopcolor'");
        target.llCfTopcolor = finder.castView(view, R.id.ll_cf_topcolor, "field 'llCfTopcolor'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field drops the target's references to its views; the listener attached in
        // bind remains on the card view itself, since only the fields are reset here.
        target.ivBack = null;
        target.tvTitileMain = null;
        target.rlTool = null;
        target.tvCleanSize = null;
        target.tvCleanSizeType = null;
        target.flytCleanableSize = null;
        target.tvScanDir = null;
        target.rlytCleanJunkSizeHeader = null;
        target.rlytCleanJunkHeader = null;
        target.llytCleanItem = null;
        target.svCleanItem = null;
        target.flJunkContentPart = null;
        target.llContent = null;
        target.btnJunkClean = null;
        target.btnJunkCleanComp = null;
        target.btnJunkScanStop = null;
        target.rlBtnBg = null;
        target.rlContent = null;
        target.tvCleanFinishSize2 = null;
        target.tvCleanFinishSize = null;
        target.llCustomDialog = null;
        target.ivCleanFinishCir = null;
        target.ivCleanFinishOk = null;
        target.checkView = null;
        target.llCleanBootomFinishNew = null;
        target.flJunkFinish = null;
        target.flGoogleMar10 = null;
        target.wvClean = null;
        target.cvRecommentSuperclean = null;
        target.llCfTopcolor = null;
    }
}
