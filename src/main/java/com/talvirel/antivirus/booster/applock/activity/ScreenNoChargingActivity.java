/*
 * Shows a lock screen while the device is not charging, with clock and date, a skin as background,
 * a frame handed to AdHelper.showAd and shortcuts to junk clean, antivirus, boost and skin
 * screens. onCreate binds the views, restores the wallpaper switch, attaches swipe listeners and
 * registers one receiver for minute ticks and battery changes, which onDestroy unregisters.
 * onResume and every minute tick refresh the time; in random-skin mode a tick picks a different
 * skin from the JSON theme list when the hour value changes, loading images with Glide. A charging
 * or full battery report closes the screen, first opening ScreenChargeActivity when smart_charge
 * is set. Every swipe and shortcut finishes the activity after its action.
 */
package com.talvirel.antivirus.booster.applock.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bestgo.adsplugin.ads.activity.a_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.talvirel.antivirus.booster.applock.AppConfig;
import com.talvirel.antivirus.booster.applock.MainActivity;
import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.ads.AdHelper;
import com.talvirel.antivirus.booster.applock.antivirus.activity.MD5Activity;
import com.talvirel.antivirus.booster.applock.bean.ScreenThemeEntity;
import com.talvirel.antivirus.booster.applock.clean.memory.activity.CleanMemoryActivity;
import com.talvirel.antivirus.booster.applock.common.AntiVirusApplication;
import com.talvirel.antivirus.booster.applock.common.BaseActivity;
import com.talvirel.antivirus.booster.applock.theme.ThemeFileStore;
import com.talvirel.antivirus.booster.applock.util.Analytics;
import com.talvirel.antivirus.booster.applock.util.DateUtil;
import com.talvirel.antivirus.booster.applock.util.PrefsUtil;
import com.talvirel.antivirus.booster.applock.view.SildingFinishLayout;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * 没充电锁屏界面
 */
public class ScreenNoChargingActivity extends BaseActivity implements a_2 {

    @Bind(R.id.iv_asnc_setting)
    ImageView ivAsncSetting;
    @Bind(R.id.tv_asnc_time_h1)
    TextView tvAsncTimeH1;
    @Bind(R.id.tv_asnc_time_other1)
    TextView tvAsncTimeOther1;
    @Bind(R.id.tv_asnc_time_other2)
    TextView tvAsncTimeOther2;
    @Bind(R.id.fl_google_mar10)
    FrameLayout flGoogleMar10;
    @Bind(R.id.slide_finsh_layout)
    SildingFinishLayout slideFinshLayout;
    @Bind(R.id.ll_asnc_antivirus)
    LinearLayout llAsncAntivirus;
    @Bind(R.id.ll_asnc_junkclean)
    LinearLayout llAsncJunkclean;
    @Bind(R.id.imageView4)
    ImageView imageView4;
    @Bind(R.id.ll_asnc_boost)
    LinearLayout llAsncBoost;
    @Bind(R.id.sc_srceen_toggle)
    SwitchCompat scSrceenToggle;

    /**
     * Position in the theme list of the skin applySavedTheme last matched; updateTime redraws
     * until it gets a different position. Starts at 0.
     */
    private int selectedIndex;//选择皮肤集合中的第几个

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Lets this window dismiss a non-secure keyguard, so the screen can be used without
        // unlocking first.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.activity_screen_no_charging);
        // Binding right after the layout is set fills the @Bind fields that every later step
        // reads.
        ButterKnife.bind(this);
        Analytics.logEvent("没充锁屏页面", "页面开启");

        com.bestgo.adsplugin.ads.a_2.a(AntiVirusApplication.instance).e(1);

        // Restoring before the listener is attached means this setChecked does not reach the
        // listener and flip the stored preference.
        restoreToggle();
        setupToggle();

        setupSlideListeners();

        IntentFilter s_intentFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
        s_intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state at
        // once; if the device is already charging the screen closes right away.
        registerReceiver(timeReceiver, s_intentFilter);
    }

    private void setupToggle() {
        // The new state comes from the stored flag, not from the checked argument: each change
        // inverts isHomeScreenLock and forces the switch to match. Example: flag false, tap, flag
        // becomes true and the switch is checked. setChecked with the value the switch already
        // holds does not fire this listener again.
        scSrceenToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                boolean isHomeScreenLock = PrefsUtil.getBoolean("isHomeScreenLock", false);
                if (isHomeScreenLock) {
                    Analytics.getInstance(getApplicationContext()).logEvent("壁纸关闭", "点击");
                    PrefsUtil.putBoolean("isHomeScreenLock", false);
                    scSrceenToggle.setChecked(false);
                } else {
                    Analytics.getInstance(getApplicationContext()).logEvent("壁纸开启", "点击");
                    PrefsUtil.putBoolean("isHomeScreenLock", true);
                    scSrceenToggle.setChecked(true);
                }
            }
        });
    }

    private void restoreToggle() {
        boolean isEnabled = PrefsUtil.getBoolean("isHomeScreenLock", false);
        scSrceenToggle.setChecked(isEnabled);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; the receiver refers to this activity and must
        // not stay registered after it is gone.
        unregisterReceiver(timeReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdHelper.showAd(flGoogleMar10, "正常锁屏界面", 1);

        //皮肤
        if (!PrefsUtil.getBoolean("sp_random_lock", false)) {
            // Only a fixed skin is restored on resume; in random mode updateTime decides the
            // background.
            applySavedTheme();
        }

        // Refreshes the clock at once, since the minute-tick receiver would otherwise leave it
        // stale until the next minute.
        updateTime();
    }

    /**
     * Writes time, date and weekday from the current clock, then, in random mode, changes skin
     * when the hour value differs from the one stored last time.
     */
    private void updateTime() {
        tvAsncTimeH1.setText(DateUtil.formatTime(System.currentTimeMillis()));
        tvAsncTimeOther1.setText(DateUtil.formatCurrentDay(true));
        tvAsncTimeOther2.setText(DateUtil.getWeekdayName(System.currentTimeMillis(), AntiVirusApplication.instance, false));

        //定时更换皮肤
        if (PrefsUtil.getBoolean("sp_random_lock", AppConfig.DEFAULT_RANDOM_LOCK)) {
            // HOUR runs 0 to 11. Example: stored 2 at 14:59, the tick at 15:00 reads 3 and picks a
            // new skin; later ticks in that hour read 3 and do nothing.
            int hour = Calendar.getInstance().get(Calendar.HOUR);
            // -1 is never an HOUR value, so the first run in random mode always picks a skin.
            int oldHour = PrefsUtil.getInt("sp_random_lock_hour", -1);
            if (hour != oldHour) {
                // Stored before drawing, so the remaining ticks of this hour skip the block.
                PrefsUtil.putInt("sp_random_lock_hour", hour);
                Random random = new Random();
                // Draws 0 to 6 and redraws while it equals selectedIndex; e.g. selectedIndex 2,
                // draws 2 then 5, giving index 5.
                int index = random.nextInt(7);
                while (index == selectedIndex) {
                    index = random.nextInt(7);
                }
                // index 6 stands for the built-in default skin
                if (index == 6) {
                    slideFinshLayout.setBackgroundResource(R.mipmap.lock_1);
                    // Clearing the stored id makes applySavedTheme fall back to lock_1 as well, so
                    // both paths show the same default.
                    PrefsUtil.putString("SELECTED_THEME_ID", "");
                } else {
                    applyThemeAt(index);
                }
            }
        }
    }


    /**
     * The right-finish swipe only closes the lock screen; the other swipe opens MainActivity and
     * then closes it.
     */
    private void setupSlideListeners() {

        slideFinshLayout.setOnSildingRightFinishListener(new SildingFinishLayout.SwipeRightFinishListener() {
            @Override
            public void onSwipeRightFinish() {
                Analytics.logEvent("没充电右边滑动正常解锁", "滑动");

                finish();
            }

        });
        slideFinshLayout.setOnSildingFinishListener(new SildingFinishLayout.SwipeFinishListener() {
            @Override
            public void onSwipeFinish() {
                Analytics.logEvent("没充电左边滑动进入应用", "滑动");
                Intent intent = new Intent(ScreenNoChargingActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Runs on the main thread for each minute tick and each battery change while registered.
     */
    BroadcastReceiver timeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                updateTime();
            } else if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                // A missing status extra reads as 0, which matches neither charging nor full, so
                // the screen stays up.
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);

                if (status == BatteryManager.BATTERY_STATUS_CHARGING
                        || status == BatteryManager.BATTERY_STATUS_FULL) {
                    // smart_charge is read from the default shared preferences, not through
                    // PrefsUtil; when it is off the lock screen just closes without opening the
                    // charging screen.
                    if (PreferenceManager.getDefaultSharedPreferences(ScreenNoChargingActivity.this).getBoolean("smart_charge", false)) {
                        Intent chargeIntent = new Intent(ScreenNoChargingActivity.this, ScreenChargeActivity.class);
                        startActivity(chargeIntent);
                    }

                    // Finishing in both cases keeps this not-charging screen from staying up while
                    // power is connected.
                    finish();
                }
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning false without calling super skips the activity's own key handling, so Back
        // does not close this screen through the default path.
        return false;
    }


    /**
     * Reads the whole theme list from the JSON file on each call, then shows lock_1 when no theme
     * id is stored, or loads the matching entry's image into the background and records its
     * position in selectedIndex. If the file is absent or no entry matches, the background is left
     * as it was. DiskCacheStrategy.ALL lets later resumes take the image from Glide's disk cache.
     */
    private void applySavedTheme() {
        File themeFile = ThemeFileStore.getThemeFile();
        if (themeFile.exists()) {
            Gson gson = new Gson();

            try {
                Type type = new TypeToken<ArrayList<ScreenThemeEntity>>() {
                }.getType();
                FileReader reader = new FileReader(themeFile);
                // The TypeToken keeps the ArrayList<ScreenThemeEntity> element type, so Gson
                // builds entity objects rather than maps.
                final ArrayList<ScreenThemeEntity> themes = gson.fromJson(new JsonReader(reader), type);
                reader.close();

                String selectedId = PrefsUtil.getString("SELECTED_THEME_ID", "");
                if (TextUtils.isEmpty(selectedId)) {
                    slideFinshLayout.setBackgroundResource(R.mipmap.lock_1);
                }
                if (!TextUtils.isEmpty(selectedId)) {
                    for (int i = 0; i < themes.size(); i++) {
                        if (selectedId.equals(themes.get(i).getThemeId())) {
                            selectedIndex = i;
                            // A custom ViewTarget is used because the image becomes the layout's
                            // background, not the content of an ImageView.
                            Glide.with(ScreenNoChargingActivity.this)
                                    .load(themes.get(i).getImgUrl())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(new ViewTarget<SildingFinishLayout, GlideDrawable>(slideFinshLayout) {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                            slideFinshLayout.setBackgroundDrawable(resource);
                                        }
                                    });
                            // The first match wins; later entries with the same id are ignored.
                            break;
                        }
                    }
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Loads the entry at index from the same JSON list and sets its image as background. The theme
     * id is stored only once the image is ready, so a load that never reaches onResourceReady
     * leaves SELECTED_THEME_ID on the previous skin.
     */
    private void applyThemeAt(final int index) {
        File themeFile = ThemeFileStore.getThemeFile();
        if (themeFile.exists()) {
            Gson gson = new Gson();

            try {
                Type type = new TypeToken<ArrayList<ScreenThemeEntity>>() {
                }.getType();
                FileReader reader = new FileReader(themeFile);
                final ArrayList<ScreenThemeEntity> themes = gson.fromJson(new JsonReader(reader), type);
                reader.close();

                Glide.with(ScreenNoChargingActivity.this)
                        .load(themes.get(index).getImgUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new ViewTarget<SildingFinishLayout, GlideDrawable>(slideFinshLayout) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                slideFinshLayout.setBackgroundDrawable(resource);
                                // index and themes are final so this callback can read them after
                                // the method has returned.
                                PrefsUtil.putString("SELECTED_THEME_ID", themes.get(index).getThemeId());
                            }
                        });
            } catch (IOException e) {
            }
        }
    }


    /**
     * Reached through the debouncing listeners in the view binder; every branch logs the tap,
     * opens its screen and finishes the lock screen so it does not stay underneath.
     */
    @OnClick({R.id.iv_asnc_setting, R.id.ll_asnc_antivirus, R.id.ll_asnc_junkclean, R.id.ll_asnc_boost})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_asnc_junkclean:
                Analytics.logEvent("锁屏_junkClean", "点击");
                Intent intentJunk = new Intent(ScreenNoChargingActivity.this, JunkCleanActivity.class);
                startActivity(intentJunk);
                finish();
                break;
            case R.id.iv_asnc_setting:
                Analytics.logEvent("锁屏_换肤界面", "点击");
                Intent intent = new Intent(ScreenNoChargingActivity.this, LockScreenSkinActvitiy.class);
                startActivity(intent);
                finish();
                break;

            case R.id.ll_asnc_antivirus:
                Analytics.logEvent("锁屏_杀毒", "点击");
                Intent intentvirus = new Intent(this, MD5Activity.class);
                startActivity(intentvirus);
                finish();
                break;

            case R.id.ll_asnc_boost:
                Analytics.logEvent("锁屏_boost", "点击");
                Intent intentboost = new Intent(this, CleanMemoryActivity.class);
                startActivity(intentboost);
                finish();
                break;

        }
    }


    @Override
    public boolean a() {
        return false;
    }
}
