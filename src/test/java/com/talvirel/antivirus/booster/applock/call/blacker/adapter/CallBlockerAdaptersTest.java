/*
 * Robolectric tests of the three call-blocker list adapters, run against a fake contacts provider
 * registered under the contacts authority. Each adapter gets the same two rows: a named number
 * that has a contact, and an unnamed number with none. The first test checks the text, the initial
 * badge and its color, and the contact photo, which the adapters fetch in the background. The
 * second test captures those background lookups in a list, runs them at chosen moments, and checks
 * that a recycled row shows no photo belonging to the number it displayed before.
 */
package com.talvirel.antivirus.booster.applock.call.blacker.adapter;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvirel.antivirus.booster.applock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallBlockerAdaptersTest {

    /** Contacts: number 555 is Ann (contact 7) with a 200x200 photo; no one has another number. */
    public static class Contacts extends ContentProvider {
        /**
         * Answers by URI path alone. Selection, arguments and sort order are ignored, and only the
         * first projected column is looked at.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // A phone lookup for 555 returns one row whose single value depends on the first
            // requested column: the name, the photo id 70, or otherwise the contact id 7. Any
            // other number gets an empty cursor and so no contact.
            if (uri.getPath().endsWith("/phone_lookup/555")) {
                String column = projection[0];
                cursor.addRow(new Object[]{column.equals(ContactsContract.PhoneLookup.DISPLAY_NAME) ? "Ann"
                        : column.equals(ContactsContract.PhoneLookup.PHOTO_ID) ? "70" : "7"});
            } else if (uri.getPath().equals("/contacts/7/photo")) {
                try {
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "png", png);
                    cursor.addRow(new Object[]{png.toByteArray()});
                } catch (java.io.IOException e) {
                    // Turns the checked exception from in-memory encoding into a test failure.
                    throw new AssertionError(e);
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Returns a growable ArrayList copy rather than the fixed-size view that Arrays.asList
     * returns.
     */
    private static <T> ArrayList<T> list(T... items) {
        return new ArrayList<T>(Arrays.asList(items));
    }

    /** Each adapter with the rows ann 555 and an empty name with 123. */
    private static BaseAdapter[] adapters(Activity activity) {
        // One color resource per row; the first row's badge background is expected to use the
        // first one.
        ArrayList<Integer> colors = list(R.color.junk_clean_bg, R.color.normal_color);
        return new BaseAdapter[]{
                new NumberAdapter(activity, list("ann", ""), list("555", "123"), colors, list("A", "")),
                new BlockedContactAdapter(activity, list("ann", ""), list("555", "123"),
                        list("01/02", "03/04"), list("call", "sms"), colors, list("A", "")),
                new CallLogAdapter(activity, list("ann", ""), list("555", "123"), list("incoming", "missed"),
                        colors, list("A", ""))};
    }

    @Test
    public void listsShowRowsWithInitialsAndContactPhotos() throws InterruptedException {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Each adapter gets a new ListView set as the content, so its rows are laid out and
        // getChildAt can return them.
        for (BaseAdapter adapter : adapters(activity)) {
            ListView listView = new ListView(activity);
            activity.setContentView(listView);
            listView.setAdapter(adapter);
            // Idling the main looper lets the list lay out its children before they are read.
            shadowOf(Looper.getMainLooper()).idle();
            View first = listView.getChildAt(0);
            View second = listView.getChildAt(1);
            assertEquals("ann", text(first, R.id.txtName));
            assertEquals("555", text(first, R.id.txtNumber));
            assertEquals("", text(second, R.id.txtName));
            assertEquals("123", text(second, R.id.txtNumber));
            // The NumberAdapter row names its initial badge txt_img; the other two adapters use
            // txtImage.
            int initial = adapter instanceof NumberAdapter ? R.id.txt_img : R.id.txtImage;
            assertEquals("A", text(first, initial));
            assertEquals(activity.getResources().getColor(R.color.junk_clean_bg),
                    ((ColorDrawable) first.findViewById(initial).getBackground()).getColor());
            if (adapter instanceof BlockedContactAdapter) {
                assertEquals("03/04", text(second, R.id.txtDate));
            } else if (adapter instanceof CallLogAdapter) {
                assertEquals("missed", text(second, R.id.txtType));
            }
            // The photo lookups run in the background: 555's photo is scaled to 60 dp, 123 has the face.
            for (int i = 0; i < 500 && (photoWidth(first) < 0 || photoWidth(second) < 0); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // At Robolectric's default density one dp is one pixel, so the 200-pixel photo scaled
            // to 60 dp is 60 pixels wide.
            assertEquals(60, photoWidth(first));
            assertEquals(48, photoWidth(second));
        }
    }

    @Test
    public void aRecycledRowShowsNoPhotoOfTheNumberItShowedBefore() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Activity activity = Robolectric.setupActivity(Activity.class);
        ListView parent = new ListView(activity);
        final List<Runnable> lookups = new ArrayList<Runnable>();
        // Tasks handed to AsyncTask's executor are stored instead of run, so the test decides when
        // each lookup finishes.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable lookup) {
                lookups.add(lookup);
            }
        });
        for (BaseAdapter adapter : adapters(activity)) {
            // Row 1 is the unknown number 123; building it with no convertView queues its lookup.
            View row = adapter.getView(1, null, parent);
            runLookups(lookups);
            assertEquals(48, photoWidth(row));
            // The row is recycled for 555, whose photo is not cached, then for 123 again before 555's
            // lookup ends.
            View recycled = adapter.getView(0, row, parent);
            assertEquals("555", text(recycled, R.id.txtNumber));
            // -1 shows the recycled row dropped 123's image at once instead of keeping it until
            // 555's lookup ends.
            assertEquals(-1, photoWidth(recycled));
            // Both lookups are now queued. When they run in order, 555's result must not land on
            // the row, which shows 123 again.
            adapter.getView(1, recycled, parent);
            runLookups(lookups);
            assertEquals("123", text(recycled, R.id.txtNumber));
            assertEquals(48, photoWidth(recycled));
        }
    }

    /**
     * Runs the captured lookups on the test thread, clears the list, then idles the main looper so
     * anything they posted reaches the views.
     */
    private static void runLookups(List<Runnable> lookups) {
        for (Runnable lookup : lookups) {
            lookup.run();
        }
        lookups.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the width in pixels of the row's photo bitmap, or -1 when no drawable is set; any
     * drawable that is set must be a BitmapDrawable.
     */
    private static int photoWidth(View row) {
        ImageView photo = (ImageView) row.findViewById(R.id.head_img);
        return photo.getDrawable() == null ? -1 : ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth();
    }
}
