/*
 * Shows the thumbnail junk category on a clean page and deletes it, taking size and files from the
 * CleanCallback. calculateSize stores getThumbnailSize in totalSize and shows it formatted.
 * loadJunkItems keeps the thumbnail file list. clean deletes that list only while selected, the
 * same flag that makes getSelectedSize return totalSize or 0.
 */
package com.talvirel.antivirus.booster.applock.bean.junk;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.util.scan.CleanCallback;
import com.talvirel.antivirus.booster.applock.util.scan.FileUtil;
import com.talvirel.antivirus.booster.applock.view.cleanview.CleanBasePage;

import java.io.File;
import java.util.List;

public class ThumbnailJunk extends CleanBasePage {
    private List<File> thumbnailFiles;

    public ThumbnailJunk(Context context, CleanCallback callback) {
        super(context, callback);
    }

    @Override
    protected void setupView() {
        titleView.setText(R.string.junk_thumbnail);
        selectedLabelView.setText(R.string.junk_selected);
        sizeView.setText("0B");
        iconView.setImageResource(R.mipmap.junk_thumbnail);
        loadingView.setVisibility(View.INVISIBLE);
        selected = true;
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setChecked(selected);
        // Attached after setChecked, so only changes made after setup invert selected.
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
        long size = cleanCallback.getThumbnailSize();
        String fileSize = FileUtil.formatSize(size);
        totalSize = size;
        sizeView.setText(fileSize);
    }

    @Override
    public void loadJunkItems() {
        // clean deletes this stored list, so this has to be called before clean.
        thumbnailFiles = cleanCallback.getThumbnailFiles();
    }

    @Override
    public void clean() {
        if (selected) {
            deleteFiles(thumbnailFiles);
        }
    }

    @Override
    public long getSelectedSize() {
        // Example: with totalSize 2048, this gives 2048 while checked and 0 once the box is
        // unchecked.
        return selected ? totalSize : 0;
    }

}
