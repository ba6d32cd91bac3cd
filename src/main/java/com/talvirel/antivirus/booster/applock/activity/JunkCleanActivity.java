/*
 * Runs a junk scan, shows its growing total, and then deletes the junk found, with animations.
 * onCreate wires the views, builds four CleanBasePage items that share one CleanCallback scanner,
 * adds their views in list order and starts the scan. The scanner's listener posts what-codes to
 * uiHandler, which updates the path text, the size texts and the wave height on the UI thread.
 * When the scan ends, a zero total jumps straight to the finished screen; otherwise the clean
 * button appears. Pressing it runs each item's clean on a background thread while the counter,
 * wave and row slide-out animations run alongside, and the finished screen is a chain of animation
 * callbacks ending in the bottom result panel.
 */
package com.talvirel.antivirus.booster.applock.activity;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvirel.antivirus.booster.applock.AppConfig;
import com.talvirel.antivirus.booster.applock.MainActivity;
import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.ads.RecommendStats;
import com.talvirel.antivirus.booster.applock.ads.StatsHelper;
import com.talvirel.antivirus.booster.applock.batterysaver.data.BatteryStats;
import com.talvirel.antivirus.booster.applock.bean.junk.CacheJunk;
import com.talvirel.antivirus.booster.applock.bean.junk.ResidualJunk;
import com.talvirel.antivirus.booster.applock.bean.junk.ThumbnailJunk;
import com.talvirel.antivirus.booster.applock.clean.memory.view.WaveView;
import com.talvirel.antivirus.booster.applock.clean.memory.view.WaveAnimator;
import com.talvirel.antivirus.booster.applock.common.AntiVirusApplication;
import com.talvirel.antivirus.booster.applock.common.BaseActivity;
import com.talvirel.antivirus.booster.applock.phone.lock.util.DateUtils;
import com.talvirel.antivirus.booster.applock.util.Analytics;
import com.talvirel.antivirus.booster.applock.util.DimenUtil;
import com.talvirel.antivirus.booster.applock.util.PrefsUtil;
import com.talvirel.antivirus.booster.applock.util.scan.ApkJunkPage;
import com.talvirel.antivirus.booster.applock.util.scan.CleanCallback;
import com.talvirel.antivirus.booster.applock.util.scan.FileUtil;
import com.talvirel.antivirus.booster.applock.view.cleanview.CheckView;
import com.talvirel.antivirus.booster.applock.view.cleanview.CleanBasePage;
import com.talvirel.antivirus.booster.applock.view.cleanview.countview.CounterView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class JunkCleanActivity extends BaseActivity implements View.OnClickListener {

    /**
     * toolClickArea and toolbarLayout are both looked up from rl_tool, so they refer to the same
     * view as the bound rlTool field.
     */
    private RelativeLayout toolClickArea,headerLayout;
    private LinearLayout finishLayout;

    private WaveView waveView;
    private CounterView sizeCounter;
    private ScrollView itemScroll;
    private LinearLayout itemContainer;
    private TextView sizeUnitText, scanDirText;
    private WaveAnimator waveAnimator;

    private Button cleanButton;
    private Button cleanDoneButton;
    private Button scanStopButton;
    private RelativeLayout contentLayout;
    private RelativeLayout toolbarLayout;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titile_main)
    TextView tvTitileMain;

    /**
     * One scanner is shared by every junk item: it is created in initItems and passed to each
     * item's constructor, and its getTotalSize feeds all the size texts and the counter.
     */
    private CleanCallback junkScanner;
    private List<CleanBasePage> junkItems;
    /**
     * A running sum of the items' selected sizes, added to in startDeleting.
     */
    private long selectedBytes;
    private DecimalFormat sizeFormat;

    // 扫描完成标志
    private boolean scanFinished = false;
    /**
     * These are the message codes that uiHandler switches on; as final ints with constant
     * initializers they are compile-time constants, which lets them serve as case labels.
     */
    private final int scanProgressWhat = 0;
    private final int scanDoneWhat = 1;
    private final int waveUpdateWhat = 2;
    /**
     * The byte total the scan must pass before the next wave rise; it starts at 1 MiB and triples
     * after each rise (1, 3, 9, 27 MiB and so on).
     */
    private long nextWaveThreshold = 1024 * 1024;
    @Bind(R.id.rl_tool)
    RelativeLayout rlTool;
    @Bind(R.id.tv_clean_size)
    CounterView tvCleanSize;
    @Bind(R.id.tv_clean_size_type)
    TextView tvCleanSizeType;
    @Bind(R.id.flyt_cleanable_size)
    RelativeLayout flytCleanableSize;
    @Bind(R.id.tv_scan_dir)
    TextView tvScanDir;
    @Bind(R.id.rlyt_clean_junk_size_header)
    RelativeLayout rlytCleanJunkSizeHeader;
    @Bind(R.id.rlyt_clean_junk_header)
    RelativeLayout rlytCleanJunkHeader;
    @Bind(R.id.llyt_clean_item)
    LinearLayout llytCleanItem;
    @Bind(R.id.sv_clean_item)
    ScrollView svCleanItem;
    @Bind(R.id.fl_junk_content_part)
    FrameLayout flJunkContentPart;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.btn_junk_clean)
    Button btnJunkClean;
    @Bind(R.id.btn_junk_clean_comp)
    Button btnJunkCleanComp;
    @Bind(R.id.btn_junk_scan_stop)
    Button btnJunkScanStop;
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;
    @Bind(R.id.tv_clean_finish_size2)
    TextView tvCleanFinishSize2;
    @Bind(R.id.tv_clean_finish_size)
    TextView tvCleanFinishSize;
    @Bind(R.id.ll_custom_dialog)
    LinearLayout llCustomDialog;
    @Bind(R.id.iv_clean_finish_cir)
    ImageView ivCleanFinishCir;
    @Bind(R.id.iv_clean_finish_ok)
    ImageView ivCleanFinishOk;

    @Bind(R.id.check_view)
    CheckView checkView;
    @Bind(R.id.ll_clean_bootom_finish_new)
    LinearLayout llCleanBootomFinishNew;
    @Bind(R.id.fl_junk_finish)
    LinearLayout flJunkFinish;
    @Bind(R.id.fl_google_mar10)
    FrameLayout flGoogleMar10;
    @Bind(R.id.wv_clean)
    WaveView wvClean;
    @Bind(R.id.rlBtnBg)
    RelativeLayout rlBtnBg;
    @Bind(R.id.cv_recomment_superclean)
    CardView cvRecommentSuperclean;

    /**
     * These fields are static, so the display size from the most recent onCreate is visible to
     * other classes; they are filled by initDisplayMetrics.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static float screenDensity;
    private View rootView;
    @Bind(R.id.ll_cf_topcolor)
    LinearLayout llCfTopcolor;
    /**
     * Created without a Looper, so it binds to the thread that constructs the activity, the main
     * thread; scanner callbacks post here so that every view change happens on that thread.
     */
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case scanProgressWhat:
                    onScanProgress();
                    break;
                case scanDoneWhat:
                    onScanComplete();
                    break;
                case waveUpdateWhat:
                    updateWave(msg);
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and findViews, which both look views up
        // in it. The later order matters too: addItemViews needs junkItems from initItems and
        // itemContainer from findViews, and initScanner needs the scanner and waveView.
        setContentView(R.layout.activty_junknew);
        ButterKnife.bind(this);
        com.bestgo.adsplugin.ads.a_2.a(AntiVirusApplication.instance).e(0);
        initStatusBar();
        initDisplayMetrics();
        findViews();
        initItems();
        setClickListeners();
        addItemViews();
        initScanner();
    }

    private void initStatusBar() {
        Window window = getWindow();
        //透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // The first child of the window's content frame is the inflated layout root;
        // fitsSystemWindows pads it below the now-translucent status bar, and its background color
        // then shows behind that bar.
        ViewGroup contentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        rootView = contentView.getChildAt(0);
        if (rootView != null) {
            rootView.setFitsSystemWindows(true);
        }
        rootView.setBackgroundColor(Color.parseColor("#ff6f00"));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Handles scanProgressWhat. It shows the scanner's current path, calls prepareScan on every
     * item, clears scanFinished so the listener's next onUpdate may post again, and refreshes the
     * size texts from the total.
     */
    private void onScanProgress() {
        String path = junkScanner.getCurrentPath();
        scanDirText.setText(getResources().getString(R.string.scanning_file) + path);
        stopItemScans();
        scanFinished = false;
        updateSizeTexts();
    }

    /**
     * Handles scanDoneWhat. It hides the stop button, lets each item finish its scan, and
     * refreshes the size texts before choosing the next screen from the scanner's total.
     */
    private void onScanComplete() {
        scanStopButton.setVisibility(View.GONE);
        scanDirText.setText(R.string.junk_scan_comp);
        for (CleanBasePage item : junkItems) {
            item.finishScan();
        }
        updateSizeTexts();
        // 如果没垃圾可清理的话，隐藏clean按钮
        if (junkScanner.getTotalSize() == 0) {
            // Runs only when the integer from DateUtils.currentDateAsInt is later than the stored
            // last clean date and b(0) returns false; startCounter's finish callback makes the
            // same check before the same e(0) call.
            if (DateUtils.currentDateAsInt() > BatteryStats.getLastCleanDate(getApplicationContext()) && !com.bestgo.adsplugin.ads.a_2.a(getApplicationContext()).b(0)) {
                com.bestgo.adsplugin.ads.a_2.a(getApplicationContext()).e(0);
            }
            // With nothing found, the finished screen is shown at once rather than after the
            // counter animation that startCounter would run.
            showCleanedState();
            cleanButton.setVisibility(View.GONE);
            cleanDoneButton.setVisibility(View.VISIBLE);
        } else {
            // Any nonzero total shows the clean button, even if no item has a selected size.
            cleanButton.setVisibility(View.VISIBLE);
            cleanButton.setBackgroundResource(R.drawable.button_shape);
        }

    }

    /**
     * Swaps the scan content for the finish layout and starts the animation chain; it is reached
     * either directly from onScanComplete or from the counter's finish callback.
     */
    private void showCleanedState() {
        contentLayout.setVisibility(View.GONE);
        finishLayout.setVisibility(View.VISIBLE);
        toolbarLayout.setBackgroundResource(R.drawable.actionbar_background);
        playFinishAnimation();
    }

    /**
     * This is the first link of the finish chain. One ScaleAnimation instance grows the OK image
     * and the cleaned-size text from 20% to full size around their centres; when it ends,
     * checkView draws its check, and the check's end listener starts playCheckAnimation.
     */
    private void playFinishAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.2f, 1f, 0.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(AppConfig.animDuration);
        ivCleanFinishOk.startAnimation(scaleAnimation);
        tvCleanFinishSize.startAnimation(scaleAnimation);
        // Attaching the listener after startAnimation still catches the end, because the animation
        // only begins on a later drawn frame.
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                checkView.startCheck();
                checkView.setEndListener(new CheckView.CheckEndListener() {
                    @Override
                    public void onCheckEnd() {
                        playCheckAnimation();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * This is the second link. It moves checkView 110 dp left and 130 dp up while applying
     * balloonscale3, shrinks the first size text to nothing, and grows the second size text from
     * 20% to 90%; the end of that last scale calls showBottomResult.
     */
    private void playCheckAnimation() {
        int width = DimenUtil.dpToPx(AntiVirusApplication.instance, 110);
        int height = DimenUtil.dpToPx(AntiVirusApplication.instance, 130);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -width, 0, -height);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(AppConfig.animDuration);
        translateAnimation.setInterpolator(new LinearInterpolator());
        Animation scaleAnimation = AnimationUtils.loadAnimation(AntiVirusApplication.instance, R.anim.balloonscale3);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setDuration(AppConfig.animDuration);
        // Passing false lets each child keep its own interpolator (both set to linear), while the
        // set's duration is applied to both children.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(true);
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimation);
        set.setDuration(AppConfig.animDuration);
        checkView.startAnimation(set);
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1f, 0, 1f, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setFillAfter(true);
        scaleAnimation1.setDuration(AppConfig.animDuration);
        tvCleanFinishSize.startAnimation(scaleAnimation1);
        tvCleanFinishSize2.setVisibility(View.VISIBLE);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(0.2f, 0.9f, 0.2f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setFillAfter(true);
        scaleAnimation2.setDuration(AppConfig.animDuration);
        tvCleanFinishSize2.startAnimation(scaleAnimation2);
        scaleAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showBottomResult();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * This is the last link. It records the current time under junkclean_click_time, logs the
     * event, and slides the bottom panel from 620 dp to 170 dp below its layout position; when the
     * slide ends, the top area and the window root take the action-bar background and the stats
     * view and recommendation card are shown.
     */
    private void showBottomResult() {
        PrefsUtil.putLong(JunkCleanActivity.this, "junkclean_click_time", System.currentTimeMillis());
        Analytics.getInstance(getApplicationContext()).logEvent("清理界面", "扫描结束弹出结果页面");
        llCleanBootomFinishNew.setVisibility(View.VISIBLE);
        final TranslateAnimation cleanBottomAnimation = new TranslateAnimation(0, 0, DimenUtil.dpToPx(AntiVirusApplication.instance, 620), DimenUtil.dpToPx(AntiVirusApplication.instance, 170));
        cleanBottomAnimation.setDuration(AppConfig.animDuration);
        cleanBottomAnimation.setInterpolator(new LinearInterpolator());
        llCleanBootomFinishNew.startAnimation(cleanBottomAnimation);
        cleanBottomAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llCfTopcolor.setBackgroundResource(R.drawable.actionbar_background);
                rootView.setBackgroundResource(R.drawable.actionbar_background);
                StatsHelper.trackView(flGoogleMar10, "JUNK_CLEAN", 0);
                StatsHelper.trackEvent("junkclean全屏", 0);
                // The card is shown under the same preference key that onViewClicked sets to
                // false.
                RecommendStats.showRecommend(cvRecommentSuperclean, "isRecommend_superclean");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void startDeleting() {

        // Disabling the button first keeps a second tap from starting another delete pass.
        cleanButton.setEnabled(false);
        cleanButton.setBackgroundResource(R.mipmap.release_complete_bg);
        for (CleanBasePage item : junkItems) {
            if (item.expander.isOpen()) {
                item.expander.close();
                item.arrowView.setImageResource(R.mipmap.junk_details_open);
            }
        }
        // selectedBytes is added to rather than reset, so it accumulates each item's selected
        // size.
        for (CleanBasePage item : junkItems) {
            selectedBytes += item.getSelectedSize();
        }

        // Deletion runs off the UI thread and is never joined, so the animations started below do
        // not wait for it and the finished screen can appear before every item's clean has
        // returned.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // currentThreadTimeMillis counts this thread's CPU time, not wall time, so the
                // logged figure leaves out time the thread spends waiting.
                long currentTimeMillis=SystemClock.currentThreadTimeMillis();
                Log.w("MyFotoLog", "开始删除文件");
                // 删除各项的垃圾文件
                for (CleanBasePage item : junkItems) {
                    item.clean();
                }
                Log.w("MyFotoLog", "删除文件耗时"+(SystemClock.currentThreadTimeMillis()-currentTimeMillis));
            }
        }.start();

        // 同时进行一些动画
        startCleanAnimations();

    }

    /**
     * The three animations start together: the counter counts the total down, the wave falls to 0,
     * and the item rows slide out.
     */
    private void startCleanAnimations() {
        startCounter();
        startWaveAnimation();
        animateItemsOut();
    }

    private void animateItemsOut() {
        // Walking from the last child gives each row the index used for its delay; the loop order
        // itself does not affect the timing.
        for (int i = itemContainer.getChildCount() - 1; i >= 0; i--) {
            animateItemOut(itemContainer.getChildAt(i), i);
        }
    }

    /**
     * Slides the row left by its own width over 500 ms. The delay is 250 ms times the number of
     * rows from this one to the end, so with 4 rows index 3 starts at 250 ms and index 0 at 1000
     * ms: the bottom row goes first.
     */
    private void animateItemOut(View view, int index) {
        ObjectAnimator animOut = ObjectAnimator.ofFloat(view, "translationX", 0, -view.getWidth());
        animOut.setDuration(500);
        int timeOffset = 250 * (itemContainer.getChildCount() - index);
        animOut.setStartDelay(timeOffset);
        animOut.start();
    }

    /**
     * Unlike updateWave, this run has an end listener that turns the wave off once it has fallen
     * to 0 after 1250 ms.
     */
    private void startWaveAnimation() {
        // 上一次的波高
        float last = waveAnimator.getCurrentValue();
        // 设定last为当前波的高度
        waveAnimator.setCurrentValue(last);
        // 清理完后波的高度跌回0
        waveAnimator.setTarget(0f);
        waveAnimator.setDuration(1250);
        waveAnimator.setEndListener(new WaveAnimator.WaveEndListener() {

            @Override
            public void onWaveEnd() {
                waveView.setShowWave(false);
            }
        });
        waveAnimator.start();

    }

    /**
     * Counts the displayed total down to 0; on finish it fades the header background to
     * junk_clean_bg, makes the same date and b(0) check as onScanComplete, and shows the finished
     * screen.
     */
    private void startCounter() {
        long totalSize = junkScanner.getTotalSize();
        sizeCounter.setAutoStart(false);
        sizeCounter.setOnTextFinishChange(new CounterView.CounterFinishListener() {
            @Override
            public void onFinish() {
                ColorDrawable endColor = new ColorDrawable(getResources().getColor(R.color.junk_clean_bg));
                setBackgroundTransition(headerLayout, endColor);
                if (DateUtils.currentDateAsInt() > BatteryStats.getLastCleanDate(getApplicationContext()) && !com.bestgo.adsplugin.ads.a_2.a(getApplicationContext()).b(0)) {
                    com.bestgo.adsplugin.ads.a_2.a(getApplicationContext()).e(0);
                }
                showCleanedState();
            }
        });
        float size = FileUtil.toDisplayValue(totalSize);
        sizeCounter.setStartValue(size);
        sizeCounter.setEndValue(0f);
        // The step is a 27th of the start value, rounded half-up to two decimals and negated. For
        // example, 13.5 gives 0.5, so the step is -0.5 with the 50 ms interval set below. A start
        // value below about 0.135 rounds the step to 0.00.
        float avg = size / 27;
        BigDecimal bigDecimal = new BigDecimal(avg);
        float increment = -bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

        sizeCounter.setIncrement(increment);
        sizeCounter.setTimeInterval(50);
        sizeCounter.start();
    }


    /**
     * Cross-fades from the view's current background to endDrawable over 500 ms; a view with no
     * background is left unchanged, because the transition needs a starting layer.
     */
    private void setBackgroundTransition(View view, Drawable endDrawable) {
        Drawable startDrawable = view.getBackground();
        if (startDrawable != null) {
            Drawable[] drawables = {startDrawable, endDrawable};
            TransitionDrawable transition = new TransitionDrawable(drawables);
            view.setBackgroundDrawable(transition);
            transition.startTransition(500);
        }
    }

    /**
     * Handles waveUpdateWhat. onUpdate puts 10 to 70 in msg.arg1, so the wave's target is 0.1 to
     * 0.7, reached over 1000 ms.
     */
    private void updateWave(Message msg) {
        // 上一次的波高
        float last = waveAnimator.getCurrentValue();
        // 设定last为当前波的高度
        waveAnimator.setCurrentValue(last);
        // 波的目标高度由消息中的浪层级决定
        waveAnimator.setTarget(msg.arg1 * 0.01f);
        waveAnimator.setDuration(1000);
        waveAnimator.start();
    }

    /**
     * Calls prepareScan on every item in list order; this runs on each progress message.
     */
    private void stopItemScans() {
        for (int i = 0; i < junkItems.size(); i++) {
            junkItems.get(i).prepareScan();
        }
    }

    /**
     * Splits the formatted total into a unit and a number. For a string such as "12.5MB", every
     * ASCII letter goes to the unit ("MB") and the rest, including any space, stays as the number
     * ("12.5"). Both finish texts are given the same value.
     */
    private void updateSizeTexts() {
        // 注意这里取得是Total Size,并不是selectedSize
        long size = junkScanner.getTotalSize();
        String sizeText = FileUtil.formatSize(size);
        char[] tempChar = sizeText.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (char aTempChar : tempChar) {
            if (('a' <= aTempChar && aTempChar <= 'z') || ('A' <= aTempChar && aTempChar <= 'Z')) {
                sb.append(aTempChar);
            }
        }
        String unit = sb.toString();
        sizeUnitText.setText(unit);
        String digitText = sizeText.replaceAll("[a-zA-Z]", "");
        sizeCounter.setText(digitText);
        tvCleanFinishSize.setText(getString(R.string.cleaned) + " " + digitText + " " + unit + " " + getString(R.string.files));
        tvCleanFinishSize2.setText(getString(R.string.cleaned) + " " + digitText + " " + unit + " " + getString(R.string.files));
    }


    /**
     * startScan runs before the listener is attached, and waveAnimator is built before the
     * listener because onUpdate reads it.
     */
    private void initScanner() {
        itemScroll.setVisibility(View.VISIBLE);
        // 开始扫描
        junkScanner.startScan();
        waveAnimator = new WaveAnimator(waveView);
        junkScanner.setListener(new CleanCallback.Listener() {

            @Override
            public void onUpdate() {
                // 设定两个标志，一个是scanFinish，另一个作为波浪标志
                // 当scanFinish为false时，有进度就通知
                // 当波浪升级时，同时也要通知
                if (!scanFinished) {
                    // A wave step is considered only while the animator reports running. Running
                    // is set to false here and restored only when no threshold was crossed, so no
                    // further wave message is posted until running is true again.
                    if (waveAnimator.running) {
                        // 暂时把浪动画的running设为false
                        waveAnimator.setRunning(false);
                        // 当前总大小
                        long size = junkScanner.getTotalSize();
                        // 更新浪层级
                        Message msg = Message.obtain(uiHandler, waveUpdateWhat);
                        if (size > nextWaveThreshold) {
                            // 拿到浪层级
                            int unit = unitIndex(nextWaveThreshold / 1024 / 1024);
                            // 更新浪
                            msg.arg1 = (unit > 7 ? 7 : unit) * 10;
                            // Only one threshold is passed per update, so a total that jumps past
                            // several thresholds needs several onUpdate calls to catch up.
                            nextWaveThreshold = nextWaveThreshold * 3;
                            msg.sendToTarget();
                        } else {
                            waveAnimator.setRunning(true);
                        }
                    }
                    // Progress is posted on each update while scanFinished is false;
                    // onScanProgress clears the flag again on the UI thread.
                    Message.obtain(uiHandler, scanProgressWhat).sendToTarget();
                }
            }

            @Override
            public void onStart() {
                // onStart sets scanFinished and posts one progress message; updates are skipped
                // until that message's handler clears the flag.
                if (!scanFinished) {
                    scanFinished = true;
                    Message.obtain(uiHandler, scanProgressWhat).sendToTarget();
                }


            }

            // Pending messages are removed before the done message is posted, so queued progress
            // or wave updates cannot run after onScanComplete and put the scanning path text back.
            @Override
            public void onFinish() {
                // 清理消息
                uiHandler.removeCallbacksAndMessages(null);
                // 更新UI
                Message.obtain(uiHandler, scanDoneWhat).sendToTarget();
            }
        });
    }

    private void addItemViews() {
        for (int i = 0; i < junkItems.size(); i++) {
            itemContainer.addView(junkItems.get(i).itemView);
        }
    }

    private void setClickListeners() {
        cleanButton.setOnClickListener(this);
        cleanDoneButton.setOnClickListener(this);
        scanStopButton.setOnClickListener(this);
        toolClickArea.setOnClickListener(this);
    }

    /**
     * NOTE : JUNK项按添加的先后次序显示在屏幕上
     */
    private void initItems() {
        // The scanner is created before the items because each item takes it in its constructor;
        // getBaseContext passes the activity's base context rather than the activity.
        junkScanner = new CleanCallback(this);
        junkItems = new ArrayList<CleanBasePage>();
        junkItems.add(new CacheJunk(getBaseContext(), junkScanner));
        junkItems.add(new ThumbnailJunk(getBaseContext(), junkScanner));
        junkItems.add(new ResidualJunk(getBaseContext(), junkScanner));
        junkItems.add(new ApkJunkPage(getBaseContext(), junkScanner));
        sizeFormat = new DecimalFormat();
        sizeFormat.applyPattern("0.00");

    }

    /**
     * Looks the views up by id again into private fields, alongside the ButterKnife-bound ones;
     * the finish layout stays hidden until showCleanedState shows it.
     */
    private void findViews() {
        toolClickArea = (RelativeLayout) findViewById(R.id.rl_tool);
        headerLayout = (RelativeLayout) findViewById(R.id.rlyt_clean_junk_header);
        waveView = (WaveView) findViewById(R.id.wv_clean);
        sizeCounter = (CounterView) findViewById(R.id.tv_clean_size);
        sizeUnitText = (TextView) findViewById(R.id.tv_clean_size_type);
        scanDirText = (TextView) findViewById(R.id.tv_scan_dir);
        itemScroll = (ScrollView) findViewById(R.id.sv_clean_item);
        itemContainer = (LinearLayout) findViewById(R.id.llyt_clean_item);
        cleanButton = (Button) findViewById(R.id.btn_junk_clean);
        cleanDoneButton= (Button) findViewById(R.id.btn_junk_clean_comp);
        scanStopButton = (Button) findViewById(R.id.btn_junk_scan_stop);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        finishLayout = (LinearLayout) findViewById(R.id.fl_junk_finish);
        toolbarLayout = (RelativeLayout) findViewById(R.id.rl_tool);
        finishLayout.setVisibility(View.GONE);
    }

    private void initDisplayMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.density;
    }

    // 计算大小能被3连续整除（商大于1）的次数再加1，作为浪层级
    private int unitIndex(long sizeInM) {
        // Example: 27 becomes 9 (count 1), then 3 (count 2); 3/3 is 1, which is not above 1, so 3
        // is returned. Inputs 0, 1, 3, 4 and 5 all return 1.
        int unitCount = 0;
        long newSize = sizeInM;
        while (newSize / 3 > 1) {
            newSize = newSize / 3;
            unitCount++;
        }
        return unitCount + 1;
    }

    private void stopScan() {
        junkScanner.stopScan();
    }

    /**
     * rl_tool and the finished button both go through onBackPressed, so both open MainActivity;
     * each analytics event is logged after its action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tool:
                onBackPressed();
                Analytics.getInstance(this).logEvent("垃圾文件清理界面", "返回");
                break;
            case R.id.btn_junk_clean:
                startDeleting();
                Analytics.getInstance(this).logEvent("垃圾文件清理界面", "清理");
                break;
            case R.id.btn_junk_clean_comp:
                onBackPressed();
                Analytics.getInstance(this).logEvent("垃圾文件清理界面", "返回");
                break;
            case R.id.btn_junk_scan_stop:
                stopScan();
                Analytics.getInstance(this).logEvent("垃圾文件清理界面", "停止扫描");
                break;
        }
    }

    /**
     * Tells the shared scanner to stop when the activity is destroyed; the transition call sets
     * the hold and fade_out animations for leaving.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        junkScanner.stopScan();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }


    /**
     * The generated binder attaches this handler. It hides the card returned by getRecommend(1)
     * and stores false under the same key that showBottomResult shows the card with.
     */
    @OnClick(R.id.cv_recomment_superclean)
    public void onViewClicked() {
        RecommendStats.hideRecommend(RecommendStats.getRecommend(1));
        PrefsUtil.putBoolean("isRecommend_superclean",false);
    }

    /**
     * super is not called, so pressing back does not finish the activity here; MainActivity.start
     * runs instead.
     */
    @Override
    public void onBackPressed() {
        MainActivity.start(JunkCleanActivity.this);
    }
}
