/*
 * Shows the time, date, used RAM, free storage and battery charge, asks the window to dismiss the
 * keyguard, and closes when swiped away. onCreate inflates the layout, binds the views, wires the
 * click handlers and registers one receiver. Minute ticks from that receiver refresh time, RAM and
 * storage through updateStatusInfo, battery broadcasts refresh the battery ring, and onDestroy
 * unregisters it. Tapping a tile or the settings icon starts another screen and finishes this one.
 * Each resume fills the adView_lock container through a_2 before calling super.
 */
package com.talvirel.antivirus.booster.applock.phone.lock.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bestgo.adsplugin.ads.a_2;
import com.talvirel.antivirus.booster.applock.MainActivity;
import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.addsmallfunctioncx.utils.EventTracker;
import com.talvirel.antivirus.booster.applock.antivirus.activity.MD5Activity;
import com.talvirel.antivirus.booster.applock.base.UnLockActivity;
import com.talvirel.antivirus.booster.applock.batterysaver.activity.BatteryMainActivity;
import com.talvirel.antivirus.booster.applock.batterysaver.activity.BatterySettingActivity;
import com.talvirel.antivirus.booster.applock.clean.memory.activity.CleanMemoryActivity;
import com.talvirel.antivirus.booster.applock.common.AntiVirusApplication;
import com.talvirel.antivirus.booster.applock.util.Analytics;
import com.talvirel.antivirus.booster.applock.util.DateUtil;
import com.talvirel.antivirus.booster.applock.util.StorageInfo;
import com.talvirel.antivirus.booster.applock.view.ColorfulRingProgressView;
import com.talvirel.antivirus.booster.applock.view.SildingFinishLayout;

/**
 * 滑动锁屏
 */
public class SlidingLockActivity extends UnLockActivity implements View.OnClickListener {

    @Bind(R.id.iv_setting_lock)
    ImageView mIvSettingLock;
    @Bind(R.id.tv_time_lock)
    TextView mTvTimeLock;
    @Bind(R.id.tv_data_lock)
    TextView mTvDataLock;
    @Bind(R.id.crpv_ram_lock)
    ColorfulRingProgressView mCrpvRamLock;
    @Bind(R.id.fl_activity_screen_ram_lock)
    FrameLayout mFlActivityScreenRamLock;
    @Bind(R.id.battery_lock)
    ColorfulRingProgressView mBattery_view;
    @Bind(R.id.tv_battery_lock)
    TextView mTvBatteryLock;
    @Bind(R.id.fl_activity_screen_elec_lock)
    FrameLayout mFlActivityScreenElecLock;
    @Bind(R.id.crpv_storage_lock)
    ColorfulRingProgressView mCrpvStorageLock;
    @Bind(R.id.fl_activity_screen_stor_lock)
    FrameLayout mFlActivityScreenStorLock;
    @Bind(R.id.adView_lock)
    FrameLayout mAdViewLock;
    @Bind(R.id.ll_activity_screen_lock)
    LinearLayout mLlActivityScreenLock;
    @Bind(R.id.sildingFinishLayout_lock)
    SildingFinishLayout mSildingFinishLayoutLock;
    /**
     * Readings from the latest updateStatusInfo run, overwritten on every minute tick.
     */
    private long ramAvailable;
    private long ramTotal;
    private long ramUsed;
    private int ramPercent;
    private int storagePercent;
    private int batteryLevel;
    /**
     * Raw battery extras. batteryPercent = level * 100 / scale, so level 3 with scale 4 gives 75,
     * and level 2 with scale 3 truncates to 66.
     */
    private int batteryScale;
    private int batteryPercent;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it keeps updating while the
     * activity is stopped. ACTION_TIME_TICK arrives once a minute, and only to receivers
     * registered at runtime like this one.
     */
    private final BroadcastReceiver timeBatteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals(Intent.ACTION_TIME_TICK)) {
                updateStatusInfo(context);
            } else if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                batteryLevel = intent.getIntExtra("level", 0);
                batteryScale = intent.getIntExtra("scale", 0);
                batteryPercent = batteryLevel * 100 / batteryScale;
                mTvBatteryLock.setText(batteryPercent + "%");
                mBattery_view.setPercent(batteryPercent);
            }

        }
    };
    /**
     * Looked up directly in onCreate rather than through the binder; only onResume changes it.
     */
    private ImageView lockImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, and the order here keeps that.
        // The keyguard flag asks the system to dismiss a non-secure keyguard when this window
        // shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.activity_sliding_lock);
        lockImage = (ImageView) findViewById(R.id.imageView3);
        // The binder needs the layout already set, and initialize relies on the bound fields being
        // non-null.
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize() {
        setupListeners();
        registerTimeBatteryReceiver();
        // Fills time, date, RAM and storage at once instead of waiting up to a minute for the
        // first tick. Battery waits for the sticky ACTION_BATTERY_CHANGED, which registerReceiver
        // delivers right after registration.
        updateStatusInfo(this);
    }

    @Override
    protected void onStart() {
        // Tracked before super.onStart on every start, including returns from other screens.
        EventTracker.track("MDFIVEACTIVITY", SlidingLockActivity.this, 111);
        super.onStart();
    }

    private void setupListeners() {
        mFlActivityScreenStorLock.setOnClickListener(this);
        mFlActivityScreenElecLock.setOnClickListener(this);
        mFlActivityScreenRamLock.setOnClickListener(this);
        mSildingFinishLayoutLock.setOnSildingFinishListener(new SildingFinishLayout.SwipeFinishListener() {
            @Override
            public void onSwipeFinish() {
                // A completed swipe only finishes the activity; the receiver is then released in
                // onDestroy.
                SlidingLockActivity.this.finish();
            }
        });
        mIvSettingLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivities opens all three as one back stack: BatterySettingActivity is
                // shown, and back leads to BatteryMainActivity and then MainActivity.
                Intent[] intents = {new Intent(SlidingLockActivity.this, MainActivity.class),
                        new Intent(SlidingLockActivity.this, BatteryMainActivity.class),
                        new Intent(SlidingLockActivity.this, BatterySettingActivity.class)};
                startActivities(intents);
                finish();
            }
        });
        // Logged once per creation, since setupListeners runs only from initialize.
        Analytics.getInstance(getApplicationContext()).logEvent("屏幕浏览", "滑动锁屏界面");

    }


    private void registerTimeBatteryReceiver() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(timeBatteryReceiver, intentFilter);
    }

    /**
     * Called from initialize with the activity and from each time tick with the receiver's
     * context.
     */
    private void updateStatusInfo(Context context) {

        mTvTimeLock.setText(DateUtil.formatTime(System.currentTimeMillis()));
        mTvDataLock.setText(DateUtil.formatWeekday(context, System.currentTimeMillis(), true));

        // 内存剩余状态
        ramAvailable = StorageInfo.getAvailableMemory(context);
        ramTotal = StorageInfo.getTotalMemory(context);
        ramUsed = ramTotal - ramAvailable;
        // The RAM ring shows the used share. Total 4000 and available 1000 give used 3000 and 75
        // percent; the multiply is done in long before the cast to int.
        ramPercent = (int) (ramUsed * 100 / ramTotal);
        mCrpvRamLock.setPercent(ramPercent);

        // 存储剩余状态
        try {
            long availableInternal;
            long availableExternal = 0;
            long totalInternal = 0;
            long totalExternal = 0;

            // External storage counts only when available. Otherwise its values stay 0 and only
            // internal storage is summed.
            if (StorageInfo.isExternalStorageAvailable())
            {
                availableExternal = StorageInfo.getAvailableExternalStorage();
                totalExternal = StorageInfo.getTotalExternalStorage();

            }

            availableInternal = StorageInfo.getAvailableInternalStorage();
            totalInternal = StorageInfo.getTotalInternalStorage();

            long availableAll = availableInternal + availableExternal;
            long totalAll = totalInternal + totalExternal;

            // Unlike RAM, this ring shows the free share. Internal 10 of 50 plus external 5 of 25
            // gives 15 * 100 / 75 = 20.
            storagePercent =  (int) (availableAll*100 / totalAll);

        } catch (Exception e) {
            // Any exception in the block sets the ring to 0 instead of stopping the update.
            storagePercent = 0;
            e.printStackTrace();
        }
        mCrpvStorageLock.setPercent(storagePercent);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so every key is reported as unhandled and the
        // Activity's own onKeyDown handling is skipped.
        return false;
    }

    @Override
    protected void onResume() {

        // When b(1) is true, the view from a(1) replaces the adView_lock container's contents and
        // lockImage is hidden. Otherwise the view from x(), if any, replaces the container's
        // contents.
        a_2.a(getApplicationContext()).e(1);

        boolean ok = a_2.a(this).b(1);
        // Every exception while placing the view is dropped silently, so the method always goes on
        // to super.onResume.
        try {
            if (ok) {

                FrameLayout fl = (FrameLayout) findViewById(R.id.adView_lock);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

                lockImage.setVisibility(View.INVISIBLE);

                View view = a_2.a(getApplicationContext()).a(1);
                // Emptying the container first keeps at most the one new view in it across
                // repeated resumes.
                fl.removeAllViews();
                fl.addView(view, params);
                Analytics.getInstance(SlidingLockActivity.this).logEvent("广告", "广告加载成功", "锁屏界面native");

            } else {

                View adView = a_2.a(getApplicationContext()).x();
                if (adView != null) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                    FrameLayout adViewContainer = (FrameLayout) findViewById(R.id.adView_lock);
                    adViewContainer.removeAllViews();
                    adViewContainer.addView(adView, params);
                }

                // The failure label is logged whenever b(1) is false, even when x() supplied a
                // view.
                Analytics.getInstance(SlidingLockActivity.this).logEvent("广告", "广告加载失败", "锁屏界面native");
            }
        } catch (Exception e) {
        }

        super.onResume();

        // Called after super.onResume. onPause calls c() before super.onPause, so the two calls
        // bracket the resumed state.
        a_2.a(getApplicationContext()).b();

    }

    @Override
    protected void onPause() {

        a_2.a(getApplicationContext()).c();

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate and runs after super.onDestroy.
        unregisterReceiver(timeBatteryReceiver);

    }

    @Override
    public void onClick(View v) {
        // Each tile logs its click through the application instance, opens its screen and finishes
        // this one. The RAM tile opens MD5Activity, the battery tile BatteryMainActivity and the
        // storage tile CleanMemoryActivity; other ids do nothing.
        switch (v.getId()) {
            case R.id.fl_activity_screen_ram_lock:
                Analytics.getInstance(AntiVirusApplication.instance).logEvent("滑动锁屏界面", "点击扫描病毒按钮");
                startActivity(new Intent(this, MD5Activity.class));
                finish();
                break;
            case R.id.fl_activity_screen_elec_lock:
                Analytics.getInstance(AntiVirusApplication.instance).logEvent("滑动锁屏界面", "点击电量管理按钮");
                startActivity(new Intent(this, BatteryMainActivity.class));
                finish();
                break;
            case R.id.fl_activity_screen_stor_lock:
                Analytics.getInstance(AntiVirusApplication.instance).logEvent("滑动锁屏界面", "点击清理按钮");
                startActivity(new Intent(this, CleanMemoryActivity.class));
                finish();
                break;
        }
    }

}
