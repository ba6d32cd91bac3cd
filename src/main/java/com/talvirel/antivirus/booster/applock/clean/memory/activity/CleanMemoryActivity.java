/*
 * Shows how much RAM is in use, lists running processes by memory size and kills the ones the user
 * ticks. onCreate binds views and sets up the toolbar and wave animator. It then either jumps
 * straight to ScanResultActivity, if a finished-clean flag is stored, or reads memory totals and
 * scans processes on a worker thread. When the scan returns, the UI thread fills the list through
 * ProcessAdapter, which shares the processes list with updateCleanButton, so each checkbox change
 * recomputes the byte total on the button. Pressing the button stores the flag, animates the
 * percentage and wave down, kills the checked processes, publishes them and the freed total in
 * static fields, and opens ScanResultActivity when the number animation ends.
 */
package com.talvirel.antivirus.booster.applock.clean.memory.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvirel.antivirus.booster.applock.MainActivity;
import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.addsmallfunctioncx.activity.ScanResultActivity;
import com.talvirel.antivirus.booster.applock.addsmallfunctioncx.service.DisplayNoticeService;
import com.talvirel.antivirus.booster.applock.base.UnLockActivity;
import com.talvirel.antivirus.booster.applock.clean.memory.ProcessScanner;
import com.talvirel.antivirus.booster.applock.clean.memory.model.ProcessInfo;
import com.talvirel.antivirus.booster.applock.clean.memory.view.ProgressBarCircularIndeterminate;
import com.talvirel.antivirus.booster.applock.clean.memory.view.RiseNumberTextView;
import com.talvirel.antivirus.booster.applock.clean.memory.view.WaveAnimator;
import com.talvirel.antivirus.booster.applock.clean.memory.view.WaveView;
import com.talvirel.antivirus.booster.applock.common.AntiVirusApplication;
import com.talvirel.antivirus.booster.applock.util.Analytics;
import com.talvirel.antivirus.booster.applock.util.SettingsStore;
import com.talvirel.antivirus.booster.applock.util.StorageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CleanMemoryActivity extends UnLockActivity implements View.OnClickListener {

    /**
     * Memory figures in bytes, read once by showMemoryAndLoadProcesses; percent is used over total
     * as a whole number.
     */
    private long usedBytes;
    private long freeBytes;
    private long totalBytes;
    private int percent;
    /**
     * Sum of getMemSize over killedProcesses, set by killSelectedProcesses. It is static, so it
     * can be read after this activity finishes, and it keeps its previous value if no processes
     * list exists.
     */
    public static long freedBytes;

    /**
     * Each field below is filled by CleanMemoryActivity$$ViewBinder during ButterKnife.bind and
     * nulled by its unbind. They are package-visible because the binder assigns them directly.
     */
    @Bind(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.wv)
    WaveView mWv;
    @Bind(R.id.tv_memory)
    RiseNumberTextView mTvMemory;
    @Bind(R.id.tv_memory_message)
    TextView mTvMemoryMessage;
    @Bind(R.id.ll_clean)
    LinearLayout mLlClean;
    @Bind(R.id.lv_process)
    ListView mLvProcess;
    @Bind(R.id.process_pb_loading)
    ProgressBarCircularIndeterminate mProcessPbLoading;
    @Bind(R.id.rl_process_loading)
    RelativeLayout mRlProcessLoading;
    @Bind(R.id.fl_item_content)
    FrameLayout mFlItemContent;
    @Bind(R.id.tv_clean_up)
    TextView mTvCleanUp;
    @Bind(R.id.rl_clean)
    RelativeLayout mRlClean;
    @Bind(R.id.tv_ad_success)
    TextView mTvAdSuccess;
    @Bind(R.id.ll_second_in_rocket)
    LinearLayout mLlSecondInRocket;
    @Bind(R.id.rl_ad_top)
    RelativeLayout mRlAdTop;
    @Bind(R.id.ad_view_1)
    FrameLayout mAdView1;
    @Bind(R.id.tv_flash_install)
    TextView mTvFlashInstall;
    @Bind(R.id.ll_flash_ad)
    LinearLayout mLlFlashAd;
    @Bind(R.id.ll_ad)
    LinearLayout mLlAd;
    @Bind(R.id.sv_ad)
    RelativeLayout mSvAd;

    private WaveAnimator waveAnimator;
    /**
     * Set once per class load by the static block; it decides which ProcessScanner method the scan
     * thread calls.
     */
    private static boolean hasLollipop = false;
    private ProcessAdapter adapter;
    /**
     * Written by the scan thread and read afterwards on the UI thread by the adapter,
     * updateCleanButton and killSelectedProcesses. It is null until the scan finishes.
     */
    private List<ProcessInfo> processes;
    /**
     * Rebuilt on every killSelectedProcesses call with the entries that were checked; it is static
     * like freedBytes.
     */
    public static List<ProcessInfo> killedProcesses;
    /**
     * Total of getMemSize over checked processes, recomputed from zero by updateCleanButton and
     * subtracted from usedBytes when cleaning.
     */
    private long selectedBytes;

    /**
     * Set in onStart and read by onClick to choose between launching the app and opening the
     * market.
     */
    private boolean flashInstalled;
    private boolean cleaned = false;

    static {
        // API level 21 and up counts as Lollipop.
        if (Build.VERSION.SDK_INT >= 21) {
            hasLollipop = true;
        } else {
            hasLollipop = false;
        }
    }
     
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, which looks the views up in it.
		// initViews must run before checkAlreadyCleaned, because the memory display and scan
		// result use the views and the waveAnimator it sets up.
		setContentView(R.layout.activity_clean_memory);
		ButterKnife.bind(this);
		initViews();
		checkAlreadyCleaned();


		// Ad plugin call made once per creation; onResume and onPause make their own paired calls
		// on the same object.
		com.bestgo.adsplugin.ads.a_2.a(getApplicationContext()).u();

		// Logs a screen-view analytics event.
		Analytics.getInstance(getApplicationContext()).logEvent("屏幕浏览", "清理内存界面");
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.bestgo.adsplugin.ads.a_2.a(getApplicationContext()).b();
	}

	@Override
	protected void onPause() {
		com.bestgo.adsplugin.ads.a_2.a(getApplicationContext()).c();
		super.onPause();
	}
    public void reportNotificationClick(){
        // The extra defaults to 1, so only launches that pass 11 explicitly are logged as a
        // notification click.
        int flagWhere = getIntent().getIntExtra("long_dispaly_notication_cl", 1);
        if(flagWhere == 11){
            Analytics.getInstance(AntiVirusApplication.instance).logEvent("常驻通知栏", "点击清理内存");
        }
    }
    @Override
    protected void onStart() {

        /***统计通知栏点击*/
        reportNotificationClick();

        // Reporting happens before super.onStart and on every start, including returns from other
        // activities.
        super.onStart();

		// Rechecked on each start, so the label and flashInstalled reflect installs or removals
		// made while the activity was in the background.
		if(StorageInfo.isAppInstalled(this, "com.apptool.flashlight27")) {
			mTvFlashInstall.setText("Open");
			flashInstalled = true;
		}else{
			mTvFlashInstall.setText("Install");
			flashInstalled = false;
		}
    }



	private void checkAlreadyCleaned() {
		// cleanMemory writes this flag. Once it is true, the activity forwards to
		// ScanResultActivity with clean_scan 21 and finishes without scanning.
		if (SettingsStore.getInstance(this).getBoolean("clean_memory_finish", false)) {

			/** 向ScanResultActivity中传递值 */
			Intent intent = new Intent(CleanMemoryActivity.this, ScanResultActivity.class);
			intent.putExtra("clean_scan", 21);
			startActivity(intent);
			finish();

		} else {
			showMemoryAndLoadProcesses();
		}
	}
    
    
    private void showMemoryAndLoadProcesses() {
        freeBytes = StorageInfo.getAvailableMemory(this);
        totalBytes = StorageInfo.getTotalMemory(this);
        usedBytes = totalBytes - freeBytes;
        // Example: total 4 GiB and free 1 GiB give used 3 GiB, and percent 3*100/4 = 75.
        // Multiplying before dividing keeps the integer result from truncating to 0, and any
        // fraction is dropped.
        percent = (int) (usedBytes * 100 / totalBytes);
        // The percentage counts up over 3.5 seconds while the scan runs.
        startRise(mTvMemory, percent, 3500);
        
        // The button stays disabled until the list is ready, so a click cannot reach cleanMemory
        // before processes is set.
        mTvCleanUp.setEnabled(false);
        mTvMemoryMessage.setText(Formatter.formatFileSize(this, usedBytes) + "/"
                + Formatter.formatFileSize(this, totalBytes));
        
        Thread thread = new Thread() {
            @Override
            public void run() {
                // scan processes under the US locale, then restore the previous default
                Locale locale = Locale.getDefault();  
                // The default locale is process-wide, so other threads also see US while the scan
                // runs.
                Locale.setDefault(Locale.US);
                if (hasLollipop) {
                    processes = ProcessScanner.getRunningProcessesLollipop(CleanMemoryActivity.this);
                } else {
                    processes = ProcessScanner.getRunningProcesses(CleanMemoryActivity.this);
                }
                Locale.setDefault(locale);
                // Sorts largest memory first. The comparator returns -1 when o1 is bigger, 1 when
                // it is smaller and 0 when they are equal, so sizes 20, 50, 30 become 50, 30, 20.
                Collections.sort(processes, new Comparator<ProcessInfo>() {
                    @Override
                    public int compare(ProcessInfo o1, ProcessInfo o2) {
                        int size = 0;
                        if (o1.getMemSize() - o2.getMemSize() > 0) {
                            size = -1;
                        } else if (o1.getMemSize() - o2.getMemSize() < 0) {
                            size = 1;
                        }
                        return size;
                    }
                });
                // Views may only be touched on the UI thread, so all list and button updates are
                // posted back there after the scan.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateCleanButton();
                        // Raises the wave to the used percentage, so 75 becomes a target of 0.75.
                        animateWave(percent);
                        mRlProcessLoading.setVisibility(View.GONE);
                        mLvProcess.setEnabled(true);
                        mTvCleanUp.setEnabled(true);
                        adapter = new ProcessAdapter();
                        mLvProcess.setAdapter(adapter);
                        // With nothing to clean, showAd runs right away and the result screen
                        // opens half a second later.
                        if (processes != null && processes.size() == 0) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    /** 向ScanResultActivity传递值 */
                                    Intent intent = new Intent(CleanMemoryActivity.this, ScanResultActivity.class);
                                    intent.putExtra("clean_scan", 21);
                                    startActivity(intent);
                                    finish();


                                }
                            }, 500);
                            showAd();
                        }
                    }
                });
            }
        };
        thread.start();
    }

	private void showAd(){
        // The result of c(1) only selects which analytics label is logged; d(1) is called either
        // way.
        if(!com.bestgo.adsplugin.ads.a_2.a(getApplicationContext()).c(1)){
			Analytics.getInstance(getApplicationContext()).logEvent("广告", "广告没有准备好", "清理内存");
        }else{
            Analytics.getInstance(getApplicationContext()).logEvent("广告", "广告准备好", "清理内存");
        }

        com.bestgo.adsplugin.ads.a_2.a(getApplicationContext()).d(1);
    }

	private void animateWave(float from) {
        // The animator's current value is read and set back before the target changes. Despite its
        // name, the argument is a target percentage scaled by 0.01, so 75 becomes 0.75 and 0
        // becomes 0.
        float animateTo = waveAnimator.getCurrentValue();
        waveAnimator.setCurrentValue(animateTo);
        waveAnimator.setTarget(from * 0.01f);
        waveAnimator.setDuration(1500);
        waveAnimator.start();
    }
    public void updateCleanButton() {
        // Recomputed from zero on each call, so toggling a checkbox never double-counts.
        selectedBytes = 0L;
        if (processes != null && processes.size() > 0) {
            for (ProcessInfo p : processes) {
                if (p.isChecked()) {
                    selectedBytes += p.getMemSize();
                }
            }
            // The label shows the selection in whole mebibytes: 157286400 / 1048576 = 150, giving
            // "(150M)", and anything under 1 MiB shows 0M.
            mTvCleanUp.setText(getResources().getString(R.string.clean_memory_release_button) + " (" + selectedBytes / (1024 * 1024) + "M)");
        } else {
            mTvCleanUp.setText(getResources().getString(R.string.clean_memory_release_button));
        }
    }
    

    
    public void startRise(RiseNumberTextView view, int value, long duration) {
        view.setNumber(value);
        view.setDuration(duration);
        view.start();
    }
    
    private void initViews() {
        mToolbar.setTitle(R.string.clean_memory);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        
		mLlFlashAd.setOnClickListener(this);
		mTvFlashInstall.setOnClickListener(this);

		mTvCleanUp.setEnabled(false);
        // Rows slide and fade in when the list is first laid out; cleanMemory later swaps in the
        // clean animation.
        mLvProcess.setLayoutAnimation(createShowAnimation());
        mTvCleanUp.setOnClickListener(this);
        mWv.setWaveColor(Color.parseColor("#1affffff"), Color.parseColor("#0fffffff"));
        // animateWave uses this animator, so it must exist before the scan finishes or a clean
        // starts.
        waveAnimator = new WaveAnimator(mWv);

        // The cleaning panel is shown and the ad panel hidden at start.
        mRlClean.setVisibility(View.VISIBLE);
        mSvAd.setVisibility(View.GONE);
    }

    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clean_up:
                onCleanClicked();

				Analytics.getInstance(getApplicationContext()).logEvent("点击清理按钮", "已经使用:" + Formatter.formatFileSize(this, usedBytes) + " " + "总的内存:"+ Formatter.formatFileSize(this, totalBytes));

                break;
            case R.id.ll_flash_ad:
			// The row and its button share one branch, so tapping either one launches or installs.
			case R.id.tv_flash_install:
				if(flashInstalled){
					StorageInfo.launchApp(this, "com.apptool.flashlight27");
				}else{
						boolean intentSuccess = StorageInfo.openInMarket(this, "com.apptool.flashlight27", "AntiVirus");
					if(!intentSuccess) {
						// If the market intent fails, a fallback is tried with the same package
						// and tag.
						StorageInfo.openMarketFallback(this, "com.apptool.flashlight27", "AntiVirus");
					}
				}
				break;
            default:
                break;
        }
    }

    /**
     * Caches one row's child views in the row's tag, so recycled rows skip findViewById.
     */
    class ViewHolder {
        ImageView icon;
        TextView nameView;
        TextView sizeView;
        CheckBox checkBox;
    }
    
    private class ProcessAdapter extends BaseAdapter {
        
        @Override
        public int getCount() {
            // The adapter is only set on the list after the scan, so processes is already assigned
            // when this is called.
            return processes.size();
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View contentView;
            final ViewHolder holder;
            final ProcessInfo info = processes.get(position);
            // A recycled row already carries its ViewHolder; a new row is inflated and given one.
            if (convertView != null) {
                contentView = convertView;
                holder = (ViewHolder) contentView.getTag();
            } else {
                contentView = View.inflate(getApplicationContext(), R.layout.item_process_freeable, null);
                holder = new ViewHolder();
                holder.icon = (ImageView) contentView.findViewById(R.id.iv_process_icon);
                holder.nameView = (TextView) contentView.findViewById(R.id.tv_item_process_name);
                holder.sizeView = (TextView) contentView.findViewById(R.id.tv_item_process_size);
                holder.checkBox = (CheckBox) contentView.findViewById(R.id.cb_process);
                contentView.setTag(holder);
            }
            holder.icon.setImageDrawable(info.getAppIcon());
            String str = "";
            // Names longer than 16 characters are cut, so a 21-character name keeps its first 16;
            // shorter names show whole.
            if(info.getAppName().length() > 16){
                str = info.getAppName().substring(0, 16);
            }else{
                str = info.getAppName();
            }
            holder.nameView.setText(str);
            holder.sizeView.setText("" + Formatter.formatFileSize(getApplicationContext(), info.getMemSize()));
            if (info.isChecked()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            // The listener is replaced on every bind, so it toggles the ProcessInfo now shown in
            // this row, not one from an earlier position. The model and checkbox flip together,
            // and the button total is recomputed.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info.isChecked()) {
                        holder.checkBox.setChecked(false);
                        info.setChecked(false);
                        updateCleanButton();
                    } else {
                        holder.checkBox.setChecked(true);
                        info.setChecked(true);
                        updateCleanButton();
                    }
                }
            });
            return contentView;
        }
        
        @Override
        public Object getItem(int position) {
            return processes.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    @Override 
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow opens MainActivity and finishes, the same as the back key.
        if (item.getItemId() == android.R.id.home) {
            Intent backIntent = new Intent(CleanMemoryActivity.this, MainActivity.class);
            startActivity(backIntent);
            finish();
            return true;
        }
        return false;
    }

	public void onCleanClicked() {
		cleanMemory();
	}

	public void cleanMemory() {
		// Disabling the list and button first stops further toggles or a second clean while the
		// animations run.
		mLvProcess.setEnabled(false);
		mTvCleanUp.setEnabled(false);
        // Stored first, so reopening the screen later forwards straight to the result screen.
        SettingsStore.getInstance(this).putBoolean("clean_memory_finish", true, 10);
        // New percentage after removing the checked bytes: used 3072 MiB, selected 512 MiB and
        // total 4096 MiB give 2560*100/4096 = 62.
        riseAndFinish(mTvMemory, (int) ((usedBytes - selectedBytes) * 100 / totalBytes), 1500);
        animateWave(0);
        mLvProcess.setLayoutAnimation(createCleanAnimation());
        if (adapter != null) {
            // Invalidating after the clean animation is set makes the rows be rebuilt with it in
            // place.
            adapter.notifyDataSetInvalidated();
        }


		    // Uses the same checked flags that produced selectedBytes, so the processes killed
		    // match the total shown on the button.
		    killSelectedProcesses();

        startService(new Intent(this, DisplayNoticeService.class));
	}
    
    public void killSelectedProcesses() {
    	cleaned = true;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        killedProcesses = new ArrayList<ProcessInfo>();
        if (processes != null) {
            for (ProcessInfo p : processes) {
                if (p.isChecked()) {
                    // killBackgroundProcesses works by package name, so every background process
                    // of that package is targeted.
                    am.killBackgroundProcesses(p.getPackName());
                    killedProcesses.add(p);
                }
            }
            // Reset and summed only over the entries just killed, so it equals selectedBytes
            // unless the checks changed in between.
            freedBytes = 0L;
            for (ProcessInfo p : killedProcesses) {
                freedBytes += p.getMemSize();
            }
        }
    }
    
    public void riseAndFinish(RiseNumberTextView view, int value, long duration) {
        view.setNumber(value);
        view.setDuration(duration);
        view.start();
        // When the number finishes changing, the result screen opens with clean_scan 21 and this
        // activity finishes; this listener ends the clean flow.
        view.setOnEnd(new RiseNumberTextView.OnEndListener() {
            @Override
            public void onEnd() {

                /** 向ScanResultActivity中传递值 */
                Intent intent = new Intent(CleanMemoryActivity.this, ScanResultActivity.class);
                intent.putExtra("clean_scan", 21);
                startActivity(intent);
                finish();

            }
        });
    }
    
    private LayoutAnimationController createShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation withoutAlpha = new AlphaAnimation(0.0f, 1.0f);
        withoutAlpha.setDuration(300);
        set.addAnimation(withoutAlpha);
        // Each row fades in over 300 ms while sliding back from one row-width to the right over
        // 500 ms.
        TranslateAnimation fromLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        fromLeft.setDuration(500);
        set.addAnimation(fromLeft);
        // A delay of 0.5 starts each row half of the animation's duration after the one before it.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        return controller;
    }
    
    private LayoutAnimationController createCleanAnimation() {
        AnimationSet set = new AnimationSet(true);

        AlphaAnimation withoutAlpha = new AlphaAnimation(1.0f, 0.0f);
        withoutAlpha.setDuration(700);
        set.addAnimation(withoutAlpha);
        
        // Rows fade out in 700 ms but keep sliding left by seven of their own widths for 2000 ms.
        TranslateAnimation fromLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, -7f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        fromLeft.setDuration(2000);
        set.addAnimation(fromLeft);

		set.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Shows the ad when the exit animation ends.
				showAd();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

        // Rows start 0.17 of the animation length apart, about 340 ms for a 2000 ms slide, and
        // ORDER_REVERSE starts with the last row.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.17f);
        controller.setOrder(LayoutAnimationController.ORDER_REVERSE);
        return controller;
    }



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens MainActivity and finishes instead of returning to the screen below; super
        // still handles the event afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent backIntent = new Intent(CleanMemoryActivity.this, MainActivity.class);
            startActivity(backIntent);
            finish();
        }
		return super.onKeyDown(keyCode, event);
	}
}
