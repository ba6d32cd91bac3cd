/*
 * Opens and closes its content when the header is clicked. onFinishInflate takes the first two
 * inflated children as header and content and hides the content. The open field is the state that
 * isOpen reports, that clicks toggle and that close resets. On each click the listener hears
 * onHeaderClick first, then onExpand or onCollapse once the visibility has changed.
 */
package com.talvirel.antivirus.booster.applock.view.cleanview.expandview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header and whose second child is the content. Clicking
 * the header opens or closes the content, which starts closed.
 */
public class ExpandableLayout extends LinearLayout {
    private View content;
    private boolean open;
    private HeaderClickListener headerClickListener;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Needs at least two children after inflation; with fewer, getChildAt returns null and the
        // next lines throw.
        View header = getChildAt(0);
        content = getChildAt(1);
        // Hidden whatever visibility the layout XML gives it.
        content.setVisibility(GONE);
        header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before the toggle, so isOpen still reports the old state inside
                // onHeaderClick.
                if (headerClickListener != null) {
                    headerClickListener.onHeaderClick();
                }
                if (open) {
                    close();
                    if (headerClickListener != null) {
                        headerClickListener.onCollapse();
                    }
                } else {
                    open();
                    if (headerClickListener != null) {
                        headerClickListener.onExpand();
                    }
                }
            }
        });
    }

    public void setOnHeaderClickedListener(HeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public boolean isOpen() {
        return open;
    }

    private void open() {
        content.setVisibility(VISIBLE);
        open = true;
    }

    /**
     * Callers can collapse from code with this; it calls no listener method.
     */
    public void close() {
        content.setVisibility(GONE);
        open = false;
    }

    public interface HeaderClickListener {
        void onHeaderClick();

        void onExpand();

        void onCollapse();
    }
}
