/*
 * Stages of one scan. MD5Entity parcels the ordinals, so the constant order matters.
 */
package com.talvirel.antivirus.booster.applock.antivirus.entity;

public enum ScanState {
    /**
     * 扫描状态
     */
    SCAN_READY,
    SCAN_ING,
    SCAN_FAIL,
    SCAN_SUCCESS;
}
