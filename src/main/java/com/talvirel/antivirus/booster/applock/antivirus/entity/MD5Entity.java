/*
 * Holds one app's scan record: its ApplicationInfo, an MD5 string, an APK path, the parsed
 * VirusResponse and a ScanState. It implements Parcelable so the record can be passed in Intents
 * or Bundles. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so changing one side without the other shifts and corrupts every later field.
 */
package com.talvirel.antivirus.booster.applock.antivirus.entity;

import android.content.pm.ApplicationInfo;
import android.os.Parcel;
import android.os.Parcelable;

public class MD5Entity implements Parcelable {
    private ApplicationInfo mApplicationInfo;
    private String MD5;
    private String apkFile = "";
    private VirusResponse mResponse;
    /**
     * A new entity starts as SCAN_READY; the state can be null only if one was set explicitly or
     * read back from a parcel holding -1.
     */
    private ScanState mScanState = ScanState.SCAN_READY;

    public MD5Entity() {
    }

    protected MD5Entity(Parcel in) {
        // writeParcelable also records the class, so a null ApplicationInfo or VirusResponse is
        // written and read back as null.
        mApplicationInfo = in.readParcelable(ApplicationInfo.class.getClassLoader());
        MD5 = in.readString();
        apkFile = in.readString();
        mResponse = in.readParcelable(VirusResponse.class.getClassLoader());
        // -1 marks a null state; any other value is an enum ordinal, so 2 maps back to SCAN_FAIL.
        // Reordering the ScanState constants changes what parceled ordinals mean.
        int tmpMScanState = in.readInt();
        mScanState = tmpMScanState == -1 ? null : ScanState.values()[tmpMScanState];
    }

    public String getApkFile() {
        return apkFile;
    }

    public void setApkFile(String apkFile) {
        this.apkFile = apkFile;
    }

    public VirusResponse getResponse() {
        return mResponse;
    }

    public void setResponse(VirusResponse response) {
        mResponse = response;
    }

    public ScanState getScanState() {
        return mScanState;
    }

    public void setScanState(ScanState scanState) {
        mScanState = scanState;
    }

    public ApplicationInfo getApplicationInfo() {
        return mApplicationInfo;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.mApplicationInfo = applicationInfo;
    }

    public String getMD5() {
        return MD5;
    }

    public void setMD5(String MD5) {
        this.MD5 = MD5;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mApplicationInfo, flags);
        dest.writeString(MD5);
        dest.writeString(apkFile);
        dest.writeParcelable(mResponse, flags);
        dest.writeInt(mScanState == null ? -1 : mScanState.ordinal());
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the Parcel constructor,
     * and newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<MD5Entity> CREATOR = new Parcelable.Creator<MD5Entity>() {
        public MD5Entity createFromParcel(Parcel in) {
            return new MD5Entity(in);
        }

        public MD5Entity[] newArray(int size) {
            return new MD5Entity[size];
        }
    };
}
