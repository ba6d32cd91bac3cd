/*
 * Shows the settings screen from an XML preference resource and handles clicks on four of its
 * entries, which are found by key and all routed to onPreferenceClick. Each resume copies two
 * stored booleans back onto their switches: sp_random_lock from PrefsUtil and smart_charge from
 * the default SharedPreferences. A click flips the matching stored value and logs an analytics
 * event, opens the lock-screen skin activity, or writes the notice state and count that
 * DisplayNoticeService reads and then starts that service. Preferences must be inflated before
 * they are looked up, and looked up before listeners are attached.
 */
package com.talvirel.antivirus.booster.applock.addsmallfunctioncx.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.facebook.FacebookSdk;
import com.lb.material_preferences_library.custom_preferences.SwitchPreference;
import com.talvirel.antivirus.booster.applock.AppConfig;
import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.activity.LockScreenSkinActvitiy;
import com.talvirel.antivirus.booster.applock.addsmallfunctioncx.utils.EventTracker;
import com.talvirel.antivirus.booster.applock.addsmallfunctioncx.service.DisplayNoticeService;
import com.talvirel.antivirus.booster.applock.common.AntiVirusApplication;
import com.talvirel.antivirus.booster.applock.util.Analytics;
import com.talvirel.antivirus.booster.applock.util.PrefsUtil;

public class SettingFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {
    // self
    private PreferenceScreen preferenceScreen;
    private Activity activity;
    // check
    private SwitchPreference randomWallpaperPref;
    private SwitchPreference smartChargePref;
    private SwitchPreference toggleNoticePref;
    private Preference lockScreenPref;

    private int smartChargeFlag = 0;
    /**
     * Stored into CONTROL_SCREEN_ACTIVITY on every smart-charge click; nothing in this class
     * changes it from 0.
     */
    private int controlScreenValue = 0;
    /**
     * Per-instance counter written to EventTracker by the notice toggle; it starts at 0 with each
     * new fragment, so a switch-off from a fresh fragment stores 1.
     */
    private int noticeCount = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // add
        addPreferencesFromResource(R.xml.setting_activity_preference);
        // Must run after the resource is inflated, since binding looks the preferences up on the
        // loaded screen.
        initPreferences();
    }
    // initialize 初始化
    private void initPreferences() {
        // Binding comes first because registerListeners dereferences the fields it fills.
        bindPreferences();
        registerListeners();

    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on every resume makes the switches match what the stores hold now, not what
        // they held at creation.
        syncSwitchStates();
    }

    /**
     * bind preferences description
     * 绑定关系
     */
    private void bindPreferences() {
        //get preferenceScreen
        preferenceScreen =  getPreferenceScreen();
        // Keys must match the XML: a missing key makes findPreference return null and
        // registerListeners then fails, and an entry of another type fails the cast here.
        smartChargePref = (SwitchPreference) preferenceScreen.findPreference("MY_SETTING_ACTIVITY_SMART");
        toggleNoticePref = (SwitchPreference) preferenceScreen.findPreference("MY_SETTING_ACTIVITY_TOGGLE");
        randomWallpaperPref = (SwitchPreference) preferenceScreen.findPreference("SETTING_ONE_HOUR_CHANGE");
        lockScreenPref = preferenceScreen.findPreference("MY_SETTING_ACTIVITY_LOCK_SREEN");

    }
    /**
     * register listeners  register click event
     * 绑定
     */
    private void registerListeners() {
        randomWallpaperPref.setOnPreferenceClickListener(this);
        smartChargePref.setOnPreferenceClickListener(this);
        toggleNoticePref.setOnPreferenceClickListener(this);
        lockScreenPref.setOnPreferenceClickListener(this);
    }

    /**
     * check preference state
     * 状态检测
     */
    private void syncSwitchStates() {
        // Same key and default as the click handler, so screen and handler agree before anything
        // has been written.
        boolean randomLock = PrefsUtil.getBoolean("sp_random_lock", AppConfig.DEFAULT_RANDOM_LOCK);
        randomWallpaperPref.a(randomLock);
        SharedPreferences smartCharge = PreferenceManager.getDefaultSharedPreferences(activity);
        if (smartCharge.getBoolean("smart_charge", false)) {
            this.smartChargePref.a(true);
        } else {
            this.smartChargePref.a(false);
        }
    }
    @Override
    public boolean onPreferenceClick(Preference preference) {
        // get preference by key
        String key = preference.getKey();

        if (key.equals("MY_SETTING_ACTIVITY_LOCK_SREEN")) {
            startActivity(new Intent(getActivity(), LockScreenSkinActvitiy.class));
            // Finishing the host activity removes it from the back stack, so Back from the skin
            // screen does not return here.
            getActivity().finish();
        } else if (key.equals("SETTING_ONE_HOUR_CHANGE")) {
            // check is open
            if (PrefsUtil.getBoolean("sp_random_lock", AppConfig.DEFAULT_RANDOM_LOCK)) {
                // The branch follows the stored value rather than the switch, so with nothing
                // stored the AppConfig default decides which way the first click goes.
                Analytics.getInstance(FacebookSdk.getApplicationContext()).logEvent("随机壁纸关闭", "点击");
                randomWallpaperPref.a(false);
                PrefsUtil.putBoolean("sp_random_lock", false);
            } else {
                Analytics.getInstance(FacebookSdk.getApplicationContext()).logEvent("随机壁纸打开", "点击");
                randomWallpaperPref.a(true);
                PrefsUtil.putBoolean("sp_random_lock", true);
            }
        } else if (key.equalsIgnoreCase("MY_SETTING_ACTIVITY_SMART")) {
            // lock screen
            int controlScreen = EventTracker.getInt("CONTROL_SCREEN_ACTIVITY", AntiVirusApplication.instance);
            // Read before either branch, so it holds the value from before this click.
            boolean smartCharge = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("smart_charge", false);
            // Both branches overwrite CONTROL_SCREEN_ACTIVITY with controlScreenValue and invert
            // smart_charge; they differ only in smartChargeFlag.
            if (controlScreen == 0) {
                smartChargeFlag = 1;
                EventTracker.putInt("CONTROL_SCREEN_ACTIVITY", activity, controlScreenValue);
                if (!smartCharge) {
                    Analytics.getInstance(activity).logEvent("充电锁屏", "打开");
                    // commit writes synchronously, so a resume right after this sees the new
                    // value.
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("smart_charge", true).commit();
                } else {
                    Analytics.getInstance(activity).logEvent("充电锁屏", "关闭");
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("smart_charge", false).commit();
                }

            } else {
                smartChargeFlag = 0;
                EventTracker.putInt("CONTROL_SCREEN_ACTIVITY", activity, controlScreenValue);
                if (!smartCharge) {
                    Analytics.getInstance(activity).logEvent("充电锁屏", "打开");
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("smart_charge", true).commit();
                } else {
                    Analytics.getInstance(activity).logEvent("充电锁屏", "关闭");
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("smart_charge", false).commit();
                }
            }
        }
        //这里设置常驻通知栏
        else if (key.equalsIgnoreCase("MY_SETTING_ACTIVITY_TOGGLE")) {//打开常驻通知
            // A stored count of 0 leads to notice state false and a count of noticeCount + 1,
            // while any other count resets it to 0 with state true, so successive clicks alternate
            // between the two.
            if (EventTracker.getNoticeCount(activity) == 0) {
                Analytics.getInstance(activity).logEvent("控制常驻通知栏", "关闭");
                noticeCount++;
                EventTracker.setNoticeCount(activity,noticeCount);
                EventTracker.setNoticeState(activity, false);//记录当前的通知栏的状态
                Intent intent = new Intent(activity, DisplayNoticeService.class);
                // Starting the service makes its onStartCommand re-read the state and count just
                // written and redraw the notice.
                activity.startService(intent);
            } else {
                Analytics.getInstance(AntiVirusApplication.instance).logEvent("控制常驻通知栏", "打开");
                noticeCount=0;
                EventTracker.setNoticeCount(activity,noticeCount);
                EventTracker.setNoticeState(activity, true);
                Intent intent = new Intent(activity, DisplayNoticeService.class);
                activity.startService(intent);
            }
        }else {
            // no listen
            return false;
        }
        // true marks the click as handled; keys not listed above return false.
        return true;
    }

}
