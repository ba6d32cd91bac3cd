package com.talvirel.antivirus.booster.applock.view.cleanview;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.util.scan.CleanCallback;
import com.talvirel.antivirus.booster.applock.util.scan.FileUtil;
import com.talvirel.antivirus.booster.applock.view.cleanview.expandview.ExpandableLayout;

import java.io.File;
import java.util.List;

/**
 * One junk category on the junk screen: a header row (icon, title, selected label, size, loading
 * view, check box, arrow) over a details list. Subclasses fill it from the shared CleanCallback
 * and delete their own files.
 */
public abstract class CleanBasePage {
    protected Context context;
    protected CleanCallback cleanCallback;
    public View itemView;
    public ExpandableLayout expander;
    public ImageView arrowView;
    protected TextView titleView;
    protected TextView selectedLabelView;
    protected TextView sizeView;
    protected ImageView iconView;
    protected View loadingView;
    protected CheckBox checkBox;
    /** Whether the page's files are deleted on clean. */
    protected boolean selected;
    /** The size from the last calculateSize. */
    protected long totalSize;

    public CleanBasePage(Context context, CleanCallback cleanCallback) {
        this.context = context;
        this.cleanCallback = cleanCallback;
        itemView = View.inflate(context, R.layout.view_junk_clean_item, null);
        expander = (ExpandableLayout) itemView.findViewById(R.id.el_junk);
        titleView = (TextView) itemView.findViewById(R.id.tv_junk_title);
        selectedLabelView = (TextView) itemView.findViewById(R.id.tv_junk_selected);
        sizeView = (TextView) itemView.findViewById(R.id.tv_junk_size);
        iconView = (ImageView) itemView.findViewById(R.id.iv_junk_icon);
        loadingView = itemView.findViewById(R.id.pb_junk_loading);
        checkBox = (CheckBox) itemView.findViewById(R.id.cb_junk);
        arrowView = (ImageView) itemView.findViewById(R.id.iv_junk_arrow);
        setupView();
    }

    /** Called on every progress tick of the scan: shows the size found so far. */
    public void prepareScan() {
        calculateSize();
    }

    /** Called once the scan has ended. */
    public void finishScan() {
        loadJunkItems();
        calculateSize();
    }

    protected void deleteFiles(List<File> files) {
        for (File file : files) {
            FileUtil.deleteFile(file);
        }
    }

    /** Fills the header views once they are found. */
    protected abstract void setupView();

    /** Reads the page's size from the scanner and shows it. */
    public abstract void calculateSize();

    /** Reads the page's files from the scanner. */
    public abstract void loadJunkItems();

    /** Deletes the page's files when it is selected. */
    public abstract void clean();

    public abstract long getSelectedSize();
}
