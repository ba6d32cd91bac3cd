/*
 * Carries a scan report between screens as a Parcelable. writeToParcel writes the fields in one
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The map of engine verdicts travels as a single Serializable.
 */
package com.talvirel.antivirus.booster.applock.antivirus.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * The scan service's report on a file, as Gson reads it: one Scans verdict per engine.
 */
public class VirusResponse implements Parcelable {
    private int response_code;
    private String verbose_msg;
    private String resource;
    private String scan_id;
    private String md5;
    private int positives;
    private int total;
    private HashMap<String, Scans> scans;

    public HashMap<String, Scans> getScans() {
        return scans;
    }

    @Override
    public int describeContents() {
        // There are no file descriptors in the contents, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(response_code);
        dest.writeString(verbose_msg);
        dest.writeString(resource);
        dest.writeString(scan_id);
        dest.writeString(md5);
        dest.writeInt(positives);
        dest.writeInt(total);
        dest.writeSerializable(scans);
    }

    /**
     * Each read must match writeToParcel field for field, because swapping two reads would shift
     * every value after them. The cast is unchecked because readSerializable returns a plain
     * Serializable.
     */
    @SuppressWarnings("unchecked")
    protected VirusResponse(Parcel in) {
        response_code = in.readInt();
        verbose_msg = in.readString();
        resource = in.readString();
        scan_id = in.readString();
        md5 = in.readString();
        positives = in.readInt();
        total = in.readInt();
        scans = (HashMap<String, Scans>) in.readSerializable();
    }

    public static final Creator<VirusResponse> CREATOR = new Creator<VirusResponse>() {
        @Override
        public VirusResponse createFromParcel(Parcel in) {
            return new VirusResponse(in);
        }

        @Override
        public VirusResponse[] newArray(int size) {
            return new VirusResponse[size];
        }
    };
}
