package com.talvirel.antivirus.booster.applock.call.blacker.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import java.io.IOException;
import java.io.InputStream;

/**
 * Looks up the contact of a phone number and its photo through the contacts provider.
 */
public class ContactPhotoLoader {

    /**
     * Runs the task on the shared thread pool, so lookups for several rows run side by side.
     */
    public static void executeTask(AsyncTask<Void, ?, ?> task, Void[] params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /**
     * The display name of the contact that has this number, or null when none has it.
     */
    public static String lookupContact(Context context, String number) {
        return queryPhoneLookup(context, number, ContactsContract.PhoneLookup.DISPLAY_NAME);
    }

    /**
     * The id of the contact that has this number, or null when none has it.
     */
    public static String getContactId(Context context, String number) {
        return queryPhoneLookup(context, number, ContactsContract.PhoneLookup._ID);
    }

    public static boolean hasContactPhoto(Context context, String number) {
        return queryPhoneLookup(context, number, ContactsContract.PhoneLookup.PHOTO_ID) != null;
    }

    /**
     * The contact's photo, or null when it has none.
     */
    public static Bitmap loadContactPhoto(Context context, long contactId) {
        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), contactUri);
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static String queryPhoneLookup(Context context, String number, String column) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
