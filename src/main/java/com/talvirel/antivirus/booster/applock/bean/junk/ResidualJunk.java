/*
 * Shows the residual junk category on a clean page and deletes it, with size and files coming from
 * the CleanCallback. calculateSize copies getResidualSize into totalSize and shows it formatted.
 * loadJunkItems stores the residual file list for clean to delete. getSelectedSize reports
 * totalSize only while the check box keeps the page selected.
 */
package com.talvirel.antivirus.booster.applock.bean.junk;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.util.scan.ApkInfoLoader;
import com.talvirel.antivirus.booster.applock.util.scan.CleanCallback;
import com.talvirel.antivirus.booster.applock.util.scan.FileUtil;
import com.talvirel.antivirus.booster.applock.view.cleanview.CleanBasePage;

import java.io.File;
import java.util.List;

public class ResidualJunk extends CleanBasePage {
    private List<File> residualFiles;

    public ResidualJunk(Context context, CleanCallback callback) {
        super(context, callback);
    }

    @Override
    protected void setupView() {
        titleView.setText(R.string.junk_residual);
        selectedLabelView.setText(R.string.junk_selected);
        sizeView.setText("0B");
        iconView.setImageResource(R.mipmap.junk_residual);
        loadingView.setVisibility(View.INVISIBLE);
        selected = true;
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setChecked(selected);
        // Attached after setChecked, so setting the initial state does not invert selected; each
        // later change does.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                selected = !selected;
            }
        });

    }

    @Override
    public void calculateSize() {
        totalSize = cleanCallback.getResidualSize();
        String size = FileUtil.formatSize(totalSize);
        sizeView.setText(size);
    }

    @Override
    public void loadJunkItems() {
        // clean deletes exactly this stored list, so loadJunkItems must run before clean.
        residualFiles = cleanCallback.getResidualFiles();
        ApkInfoLoader.getInstalledPackageNames(context);

        // Logs each residual file's path and formatted size; nothing here changes the list.
        for (int i = 0; i < residualFiles.size(); i++) {
            Log.w("MyFotoLog", "Residual : --- : " + residualFiles.get(i).getAbsolutePath() + ":" + FileUtil.formatFileSize(residualFiles.get(i)));
        }
    }

    @Override
    public void clean() {
        // When deselected, nothing is deleted and getSelectedSize already reports 0.
        if (selected) {
            deleteFiles(residualFiles);
        }
    }

    @Override
    public long getSelectedSize() {
        return selected ? totalSize : 0;
    }

}
