package com.talvirel.antivirus.booster.applock.ads;

import android.view.View;

import com.talvirel.antivirus.booster.applock.util.PrefsUtil;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * Recommend cards: a card is shown until the user dismisses it, which stores false under its key.
 * The cards shown are kept newest first, so that a click handler can find the one it hides; they
 * are held weakly, so a closed screen's card doesn't keep that screen in memory.
 */
public class RecommendStats {
    private static final LinkedList<WeakReference<View>> shownCards = new LinkedList<WeakReference<View>>();

    /** Shows the card unless its key's flag is false. */
    public static void showRecommend(View card, String key) {
        if (PrefsUtil.getBoolean(key, true)) {
            card.setVisibility(View.VISIBLE);
            shownCards.addFirst(new WeakReference<View>(card));
        }
    }

    /** The n-th card shown, counting back from the latest (1). */
    public static View getRecommend(int n) {
        return shownCards.get(n - 1).get();
    }

    public static void hideRecommend(View card) {
        card.setVisibility(View.GONE);
    }
}
