/*
 * Holds one engine's verdict from a scan report. It is Serializable so that VirusResponse can put
 * its whole map of verdicts into a Parcel in one write.
 */
package com.talvirel.antivirus.booster.applock.antivirus.entity;

import java.io.Serializable;

/**
 * One engine's verdict in a scan report.
 */
public class Scans implements Serializable {
    private boolean detected;
    private String version;
    private String result;
    private String update;

    @Override
    public String toString() {
        return "Scans{detected=" + detected + ", version='" + version + "', result='" + result
                + "', update='" + update + "'}";
    }
}
