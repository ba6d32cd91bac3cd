/*
 * Robolectric tests of the memory-clean screen, run against a shadowed ActivityManager whose
 * running services, memory totals and per-process PSS are set by the helpers. open() starts the
 * activity and polls until its background scan fills the list. The tests then check the memory
 * gauge, per-app sizes summed over processes and sorted largest first, the clean button's total,
 * which packages are killed, and the hand-off to the result screen. They also cover the time after
 * a clean, when the screen goes straight to the result, and the card that installs or opens
 * another app.
 */
package com.talvirel.antivirus.booster.applock.clean.memory.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Debug;
import android.text.format.Formatter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.addsmallfunctioncx.activity.ScanResultActivity;
import com.talvirel.antivirus.booster.applock.addsmallfunctioncx.service.DisplayNoticeService;
import com.talvirel.antivirus.booster.applock.clean.memory.model.ProcessInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// SettingsStore's clock then follows Robolectric's
@Config(shadows = CleanMemoryActivityTest.SystemShadow.class,
        instrumentedPackages = "com.talvirel.antivirus.booster.applock.util")
public class CleanMemoryActivityTest {
    /**
     * Static so the shadow class can add to it; only the boost test reads it.
     */
    static final List<String> killed = new ArrayList<>();
    private final Context app = RuntimeEnvironment.getApplication();

    /** The PSS of each process is its pid in MiB; kills are recorded. */
    @Implements(ActivityManager.class)
    public static class SystemShadow extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                infos[i].dalvikPss = pids[i] * 1024;
            }
            return infos;
        }

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            // Records the package in call order instead of killing anything.
            killed.add(packageName);
        }
    }

    /** 4 GiB memory, 1 GiB free; running services as package, pid pairs ("!" = not installed). */
    private void system(Object... services) {
        // Arguments come in pairs. For example, ("a", 5) adds one service for package a with pid 5
        // and installs a.
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
        for (int i = 0; i < services.length; i += 2) {
            String pkg = ((String) services[i]).replace("!", "");
            ActivityManager.RunningServiceInfo s = new ActivityManager.RunningServiceInfo();
            s.service = new ComponentName(pkg, "S");
            s.pid = (Integer) services[i + 1];
            list.add(s);
            // Compares the raw argument, so only names that carried the ! prefix skip
            // installation.
            if (!services[i].equals("!" + pkg)) {
                install(pkg);
            }
        }
        ShadowActivityManager am = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        am.setServices(list);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Shifting by 20 multiplies by 1,048,576, giving 4096 MiB total and 1024 MiB free. That
        // leaves 3072 MiB, or 75 percent, in use.
        memory.totalMem = 4096L << 20;
        memory.availMem = 1024L << 20;
        am.setMemoryInfo(memory);
    }

    /**
     * A bare PackageInfo is enough for the package to count as installed.
     */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Starts the screen and waits for its scan to fill the list. */
    private CleanMemoryActivity open() throws InterruptedException {
        CleanMemoryActivity a = Robolectric.setupActivity(CleanMemoryActivity.class);
        ListView list = (ListView) a.findViewById(R.id.lv_process);
        // Up to 500 rounds of 10 ms. The loop also stops if the screen finishes itself, which it
        // does when it goes straight to the result.
        for (int i = 0; i < 500 && list.getAdapter() == null && !a.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return a;
    }

    private static void assertResultOpened(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), next.getComponent().getClassName());
        // 0 is the default here, so a missing clean_scan extra fails the check.
        assertEquals(21, next.getIntExtra("clean_scan", 0));
        assertTrue(a.isFinishing());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void boostShowsMemoryAndKillsTheCheckedApps() throws Exception {
        // PSS follows pid, so the sizes are 100, 300 and 200 MiB, 600 in all, listed largest first
        // as a.big, c.mid, b.small.
        system("b.small", 100, "a.big", 300, "c.mid", 200);
        CleanMemoryActivity a = open();
        // Runs four seconds of delayed main-thread work so the gauge shows its final value: 3072
        // of 4096 MiB used is 75.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("75", text(a, R.id.tv_memory));
        assertEquals(Formatter.formatFileSize(a, 3072L << 20) + "/" + Formatter.formatFileSize(a, 4096L << 20),
                text(a, R.id.tv_memory_message));
        ListView list = (ListView) a.findViewById(R.id.lv_process);
        assertEquals("a.big", ((ProcessInfo) list.getItemAtPosition(0)).getPackName());
        assertEquals("b.small", ((ProcessInfo) list.getItemAtPosition(2)).getPackName());
        assertEquals("Clean (600M)", text(a, R.id.tv_clean_up));
        // Row 1 is c.mid. Toggling its box removes its 200 MiB from the total: 600 - 200 = 400.
        list.getChildAt(1).findViewById(R.id.cb_process).performClick();
        assertEquals("Clean (400M)", text(a, R.id.tv_clean_up));

        a.findViewById(R.id.tv_clean_up).performClick();
        // Only the apps still checked are killed, in list order.
        assertEquals(Arrays.asList("a.big", "b.small"), killed);
        assertEquals(DisplayNoticeService.class.getName(),
                shadowOf(a).getNextStartedService().getComponent().getClassName());
        // Two more seconds let the post-clean update and the move to the result screen run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("65", text(a, R.id.tv_memory)); // (3072 - 400) * 100 / 4096
        assertResultOpened(a);

        // within the flag's lifetime the screen goes straight to the result
        assertResultOpened(Robolectric.setupActivity(CleanMemoryActivity.class));
        // later it scans again; with nothing running the result opens by itself
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        // An empty service list leaves nothing to list.
        system();
        a = open();
        // The list gets an adapter even when empty, which is what lets open() stop polling.
        assertNotNull(((ListView) a.findViewById(R.id.lv_process)).getAdapter());
        // Half a second is enough for the screen to move on to the result by itself.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertResultOpened(a);
    }

    @Test
    public void listSumsEachAppsProcessesAndSortsLargestFirst() throws Exception {
        // x.two runs two services in pid 40 and one in pid 60; this app, an unknown package and a
        // stopped service stay out
        system("v.small", 10, "z.tie", 90, "x.two", 40, "x.two", 40, "y.tie", 90, "x.two", 60,
                "!" + app.getPackageName(), 500, "!gone.app", 400, "w.stopped", 0);
        // Sums are x.two 40 + 60 = 100 MiB, z.tie and y.tie 90 each, and v.small 10. The tied pair
        // keeps the order in which their services were listed.
        ListView list = (ListView) open().findViewById(R.id.lv_process);
        String[] expected = {"x.two", "z.tie", "y.tie", "v.small"};
        assertEquals(expected.length, list.getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((ProcessInfo) list.getItemAtPosition(i)).getPackName());
        }
        // The 100 MiB is in bytes: pid 40 is counted once even though two services share it.
        assertEquals(100L << 20, ((ProcessInfo) list.getItemAtPosition(0)).getMemSize());
    }

    @Test
    public void flashlightCardInstallsOrOpensTheApp() throws Exception {
        String pkg = "com.apptool.flashlight27";
        system();
        // no store app: the store's web page opens
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://play.google.com/store/apps/details?id=" + pkg + "&referrer=utm_source%3DAntiVirus"));
        // Registers a browser for exactly this web intent, making it the one start that can
        // succeed.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, activity("browser", "B"));
        CleanMemoryActivity a = open();
        // The app is not installed yet, so the card offers to install it.
        assertEquals("Install", text(a, R.id.tv_flash_install));
        a.findViewById(R.id.ll_flash_ad).performClick();
        assertEquals(web.getData(), shadowOf(a).getNextStartedActivity().getData());

        // Checking is switched off again for the second case.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        install(pkg);
        // The installed package's launcher intent resolves to its Main activity, which the card is
        // expected to start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg),
                activity(pkg, "Main"));
        a = open();
        assertEquals("Open", text(a, R.id.tv_flash_install));
        a.findViewById(R.id.tv_flash_install).performClick();
        assertEquals(new ComponentName(pkg, "Main"), shadowOf(a).getNextStartedActivity().getComponent());
    }

    /**
     * A minimal ResolveInfo naming a package and an activity class, enough for the package manager
     * shadow to return it as a match.
     */
    private static ResolveInfo activity(String pkg, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = name;
        return info;
    }
}
