/*
 * Shows a small dialog-style screen with a fixed message, a close icon and an OK button. onCreate
 * inflates no_scan_layout and binds the views before using them. Close only finishes the screen.
 * OK opens the main screen with the MD5 scan screen on top, logs an analytics event and then
 * finishes.
 */
package com.talvirel.antivirus.booster.applock.antivirus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvirel.antivirus.booster.applock.MainActivity;
import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.base.UnLockActivity;
import com.talvirel.antivirus.booster.applock.util.Analytics;

/**
 * 长时间没扫描提醒
 */
public class NoScanDialogActivity extends UnLockActivity {

    @Bind(R.id.tv_message)
    TextView mTvMessage;
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.tv_ok)
    TextView mTvOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_scan_layout);
        // Must come after setContentView, since binding looks up views in the inflated layout;
        // otherwise the bound fields would not be set.
        ButterKnife.bind(this);

        mTvMessage.setText(R.string.no_scan_message);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent = new Intent(NoScanDialogActivity.this, MainActivity.class);
                Intent scanIntent = new Intent(NoScanDialogActivity.this, MD5Activity.class);
                // The from_dialog extra lets MD5Activity tell that it was opened from this
                // reminder rather than from elsewhere.
                scanIntent.putExtra("from_dialog", true);
                // startActivities stacks the intents in array order, so MD5Activity ends up on top
                // of MainActivity and pressing Back from the scan lands on the main screen.
                startActivities(new Intent[]{mainIntent, scanIntent});
                Analytics.getInstance(getApplicationContext())
                        .logEvent("长时间没杀毒弹窗", "点击", "OK");
                // Finishing removes this dialog so it does not remain in the task beneath the
                // screens just started.
                finish();
            }
        });
    }
}
