/*
 * Shows the APK files found by ApkScanner as an expandable section of the clean screen, with a
 * checkbox on each file and the checked total in the header. Selection lives in the static
 * selectedMap, keyed by list position, and the byte sum lives in selectedSize. The first getCount
 * on a non-empty list selects everything; checkbox clicks then toggle entries and adjust the sum.
 * clean deletes the files at the selected positions, so the map and the list must keep the same
 * order.
 */
package com.talvirel.antivirus.booster.applock.util.scan;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.bean.junk.AppInfo;
import com.talvirel.antivirus.booster.applock.view.cleanview.CleanBasePage;
import com.talvirel.antivirus.booster.applock.view.cleanview.expandview.ExpandableLayout;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ApkJunkPage extends CleanBasePage {
    private List<AppInfo> apkList;
    private ListView listView;
    private JunkDetailAdapter adapter;
    /**
     * Cleared after the first automatic select-all, so later getCount calls leave the user's
     * choices alone.
     */
    boolean firstLoad = true;
    /**
     * Bytes of the checked APKs, added to by selectAll and changed by each click; getSelectedSize
     * reports it.
     */
    private long selectedSize = 0;
    /**
     * Static, so every instance of this page reads and writes the same map; keys are positions in
     * apkList.
     */
    private static HashMap<Integer, Boolean> selectedMap = new HashMap<Integer, Boolean>();

    public ApkJunkPage(Context context, CleanCallback callback) {
        super(context, callback);
        // The list may be null or empty here. calculateSize and loadJunkItems fetch it again.
        apkList = ApkScanner.getApkList();
    }



    @Override
    protected void setupView() {
        // The header starts with the loading view hidden, "0B" as both the size and the selected
        // label, and the checkbox hidden while the arrow is shown.
        loadingView.setVisibility(View.GONE);
        selectedLabelView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.junk_apk);
        String selectedLabel = String.format(context.getResources().getString(R.string.junk_selected), "0B");
        selectedLabelView.setText(selectedLabel);
        sizeView.setText("0B");
        checkBox.setVisibility(View.INVISIBLE);
        iconView.setImageResource(R.mipmap.jun_apk);
        arrowView.setVisibility(View.VISIBLE);

        listView = (ListView) itemView.findViewById(R.id.lv_junk_details);
        adapter = new JunkDetailAdapter(this);
        listView.setAdapter(adapter);
        // Only the arrow image follows expand and collapse; header clicks do nothing extra here.
        expander.setOnHeaderClickedListener(new ExpandableLayout.HeaderClickListener() {
            @Override
            public void onHeaderClick() {

            }

            @Override
            public void onExpand() {
                arrowView.setImageResource(R.mipmap.junk_details_close);
            }

            @Override
            public void onCollapse() {
                arrowView.setImageResource(R.mipmap.junk_details_open);
            }
        });
    }

    @Override
    public void calculateSize() {
        // With a non-empty list this only resets totalSize to zero; an empty or missing list is
        // fetched again from ApkScanner.
        if (apkList != null && apkList.size() > 0) {
            totalSize = 0;
        } else {
            try {
                apkList = ApkScanner.getApkList();
                // The adapter is null until setupView has run.
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadJunkItems() {
        apkList = ApkScanner.getApkList();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The header checkbox is shown unchecked and the arrow hidden only when the size text is
        // still setupView's "0B", that is when no APK was found.
        if ("0B".equals(sizeView.getText().toString())) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(false);
            arrowView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public long getSelectedSize() {
        // The page total is taken from the running selected sum, not from the totalSize that
        // calculateSize left.
        totalSize = selectedSize;
        return totalSize;
    }

    @Override
    public void clean() {
        // Positions from 0 up to the map's size are checked, and each file whose entry is true is
        // deleted; a failed delete is printed and the loop moves on to the next file.
        if(apkList == null||apkList.size() == 0)return;
             for (int i = 0; i < selectedMap.size(); i++) {
                 if (selectedMap.get(i)) {
                     try {
                         FileUtil.deleteFile(new File(apkList.get(i).apkPath));
                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                 }
             }
    }

    private class JunkDetailAdapter extends BaseAdapter {

        private CleanBasePage page;

        public JunkDetailAdapter(CleanBasePage page) {
            this.page = page;
        }

        @Override
        public int getCount() {
            if (apkList != null) {
                // The first count on a non-empty list also selects every item, so the page opens
                // with all APKs checked.
                if (firstLoad && apkList.size() != 0) {
                    firstLoad = false;
                    selectAll();
                }
                return apkList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // The item is its position rather than the AppInfo.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // Row views are reused through the ViewHolder tag, so every field below must be set
            // for each position, not just on first inflation.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.view_item_junk_details, null);
                viewHolder = new ViewHolder();
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_junk_details);
                viewHolder.sizeText = (TextView) convertView.findViewById(R.id.tv_junk_details_size);
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_junk_details_name);
                viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_junk_details_icon);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // An APK that could not be parsed has no name or icon, so a damaged label and a
            // damaged icon are shown instead.
            if (!apkList.get(position).isDamaged) {
                viewHolder.nameText.setText(apkList.get(position).appName);
                viewHolder.iconView.setImageDrawable(apkList.get(position).icon);
            } else {
                viewHolder.nameText.setText(parent.getContext().getResources().getString(
                        R.string.damaged_apk));
                viewHolder.iconView.setImageResource(R.mipmap.junk_damaged_apk);
            }
            // The box shows the selection in selectedMap, which clicks update along with
            // selectedSize.
            viewHolder.checkBox.setChecked(Boolean.TRUE.equals(selectedMap.get(position)));
            viewHolder.sizeText.setText(FileUtil.formatSize(apkList.get(position).size));
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A click flips this position's entry and moves its size into or out of
                    // selectedSize, and both header views then show the new sum. For example, with
                    // 5 MB selected, unchecking a 2 MB file shows 3 MB. Clicks are ignored while
                    // the map is empty.
                    if (selectedMap != null && selectedMap.size() > 0) {
                        boolean isSelected = selectedMap.get(position);
                        if (isSelected) {
                            selectedSize -= apkList.get(position).size;
                            String fsize = Formatter.formatFileSize(context, selectedSize);
                            String selectedLabel = String.format(context.getResources().getString(R.string.junk_selected), Formatter.formatFileSize(context, selectedSize));

                            selectedLabelView.setText(selectedLabel);
                            sizeView.setText(fsize);
                            selectedMap.put(position, false);
                            setSelectedMap(selectedMap);
                        } else {
                            selectedSize += apkList.get(position).size;
                            String fsize = Formatter.formatFileSize(context, selectedSize);
                            String selectedLabel = String.format(context.getResources().getString(R.string.junk_selected), Formatter.formatFileSize(context, selectedSize));
                            selectedLabelView.setText(selectedLabel);
                            sizeView.setText(fsize);
                            selectedMap.put(position, true);
                            setSelectedMap(selectedMap);
                        }
                        // With a non-empty list this call only sets totalSize back to zero.
                        page.calculateSize();
                    }

                }

            });

            return convertView;
        }


        class ViewHolder {
            CheckBox checkBox;
            TextView sizeText;
            TextView nameText;
            ImageView iconView;
        }

    }
    private void selectAll(){
        // selectedSize is not reset here, so each file's size is added to whatever it already
        // holds; from zero, files of 1 MB and 3 MB give 4 MB. The labels are updated after every
        // file, and each position is marked true.
        selectedMap.clear();
        for(int i =0;i<apkList.size();i++){
            selectedSize+=apkList.get(i).size;
            String fsize = Formatter.formatFileSize(context, selectedSize);
            String selectedLabel = String.format(context.getResources().getString(R.string.junk_selected), Formatter.formatFileSize(context, selectedSize));
            selectedLabelView.setText(selectedLabel);
            sizeView.setText(fsize);
            getSelectedMap().put(i, true);
        }
    }

    /**
     * Returns the shared map itself, so changes made by the caller affect this page's selection.
     */
    public static HashMap<Integer, Boolean> getSelectedMap() {
        return selectedMap;
    }

    /**
     * Replaces the shared map for all instances; a click passes back the same map it has just
     * changed.
     */
    public static void setSelectedMap(HashMap<Integer, Boolean> selectedMap) {
        ApkJunkPage.selectedMap = selectedMap;
    }
}
