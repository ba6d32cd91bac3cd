/*
 * Robolectric tests of the model classes' Parcelable and Comparable support. Each entity is
 * written to a Parcel, the read position is rewound to 0, and a copy is rebuilt through its
 * CREATOR; its fields are then compared with the original. The second test sorts AppSortItem
 * objects and checks the order by package name.
 */
package com.talvirel.antivirus.booster.applock.bean;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;

import com.talvirel.antivirus.booster.applock.antivirus.entity.MD5Entity;
import com.talvirel.antivirus.booster.applock.antivirus.entity.ScanState;
import com.talvirel.antivirus.booster.applock.antivirus.parser.ResponseParser;
import com.talvirel.antivirus.booster.applock.antivirus.parser.ResponseParserTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EntitiesTest {

    @Test
    public void entitiesComeBackEqualThroughAParcel() {
        MD5Entity entity = new MD5Entity();
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = "com.example.app";
        entity.setApplicationInfo(info);
        entity.setMD5("abc");
        entity.setApkFile("/data/app/base.apk");
        // Reusing the parser test's report gives the copy a nested response holding two scan
        // entries.
        entity.setResponse(ResponseParser.parseVirusResponse(ResponseParserTest.REPORT));
        entity.setScanState(ScanState.SCAN_SUCCESS);
        Parcel parcel = Parcel.obtain();
        entity.writeToParcel(parcel, 0);
        // Without rewinding, createFromParcel would start reading at the end of the written data.
        parcel.setDataPosition(0);
        MD5Entity copy = MD5Entity.CREATOR.createFromParcel(parcel);
        assertEquals("com.example.app", copy.getApplicationInfo().packageName);
        assertEquals("abc", copy.getMD5());
        assertEquals("/data/app/base.apk", copy.getApkFile());
        assertEquals(ScanState.SCAN_SUCCESS, copy.getScanState());
        // The maps are compared as text. Each entry's toString lists detected, version, result and
        // update, as the parser test shows.
        assertEquals(entity.getResponse().getScans().toString(), copy.getResponse().getScans().toString());

        PrivacyEntity privacy = new PrivacyEntity();
        privacy.appName = "App";
        privacy.packageName = "com.example.app";
        // A 4x3 bitmap lets the icon's width be checked after the round trip.
        privacy.appIcon = new BitmapDrawable(Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888));
        privacy.score = 80;
        privacy.normalPermissions = Arrays.asList("INTERNET");
        privacy.dangerPermissions = Arrays.asList("READ_CONTACTS", "CAMERA");
        parcel = Parcel.obtain();
        privacy.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PrivacyEntity privacyCopy = PrivacyEntity.CREATOR.createFromParcel(parcel);
        // The copy holds a different drawable object, so everything from appIcon= up to the next
        // comma is cut out of both strings. The icon is checked by width on the next line instead.
        assertEquals(privacy.toString().replaceAll("appIcon=[^,]*", ""),
                privacyCopy.toString().replaceAll("appIcon=[^,]*", ""));
        assertEquals(4, ((BitmapDrawable) privacyCopy.appIcon).getBitmap().getWidth());
    }

    @Test
    public void appsSortByPackageName() {
        List<AppSortItem> items = Arrays.asList(item("com.b"), item("com.c"), item("com.a"));
        // Arrays.asList gives a fixed-size list that can still be sorted in place: com.b, com.c,
        // com.a becomes com.a, com.b, com.c.
        Collections.sort(items);
        assertEquals("com.a", items.get(0).packageName);
        assertEquals("com.c", items.get(2).packageName);
    }

    private static AppSortItem item(String packageName) {
        AppSortItem item = new AppSortItem();
        item.packageName = packageName;
        return item;
    }
}
