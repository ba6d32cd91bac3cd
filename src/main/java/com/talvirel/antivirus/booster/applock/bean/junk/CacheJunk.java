/*
 * Shows the cache junk category on a clean page and cleans it, taking every figure and file list
 * from the CleanCallback. calculateSize sums the cache, cache-residual and thumbnail sizes into
 * totalSize and shows the sum. loadJunkItems stores the cache file and cache-residual file lists
 * and logs each entry. clean deletes those stored lists and calls clearCache, but only while the
 * page is selected. The selected flag, driven by the check box, also decides whether
 * getSelectedSize reports totalSize or 0.
 */
package com.talvirel.antivirus.booster.applock.bean.junk;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.util.scan.CleanCallback;
import com.talvirel.antivirus.booster.applock.util.scan.FileUtil;
import com.talvirel.antivirus.booster.applock.view.cleanview.CleanBasePage;

import java.io.File;
import java.util.List;

public class CacheJunk extends CleanBasePage {
    private List<File> cacheFiles;
    private List<JunkItem> cacheItems;
    private List<File> residualFiles;

    public CacheJunk(Context context, CleanCallback callback) {
        super(context, callback);
    }

    @Override
    protected void setupView() {
        titleView.setText(R.string.junk_cache);
        selectedLabelView.setText(R.string.junk_selected);
        sizeView.setText("0B");
        iconView.setImageResource(R.mipmap.junk_cache);
        loadingView.setVisibility(View.INVISIBLE);
        selected = true;
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setChecked(selected);
        // The listener is attached after setChecked, so setting the initial state does not flip
        // selected; each later change inverts it.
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
        long cacheSize = cleanCallback.getCacheSize();
        long residualSize = cleanCallback.getCacheResidualSize();
        long thumbnailSize = cleanCallback.getCacheThumbnailSize();
        // Example: sizes of 4000, 1000 and 500 give totalSize 5500, the value getSelectedSize
        // reports while selected.
        totalSize = cacheSize + residualSize + thumbnailSize;
        String size = FileUtil.formatSize(cacheSize + residualSize + thumbnailSize);
        sizeView.setText(size);
    }

    @Override
    public void loadJunkItems() {
        cacheFiles = cleanCallback.getCacheFiles();
        for (int i = 0; i < cacheFiles.size(); i++) {
            Log.w("MyFotoLog", cacheFiles.get(i).getAbsolutePath() + ":" + cacheFiles.get(i).length());
        }
        cacheItems = cleanCallback.getCacheItems();
        for (int i = 0; i < cacheItems.size(); i++) {
            Log.w("MyFotoLog", cacheItems.get(i).name + ":" + cacheItems.get(i).size);
        }

        residualFiles = cleanCallback.getCacheResidualFiles();
        for (int i = 0; i < residualFiles.size(); i++) {
            Log.w("MyFotoLog", residualFiles.get(i).getAbsolutePath() + ":" + residualFiles.get(i).length());
        }
    }

    @Override
    public void clean() {
        if (selected) {
            // Deletes the lists as loadJunkItems last stored them, so loadJunkItems has to run
            // before this.
            deleteFiles(cacheFiles);
            deleteFiles(residualFiles);
            cleanCallback.clearCache();
        }
    }

    @Override
    public long getSelectedSize() {
        return selected ? totalSize : 0;
    }

}
