package com.talvirel.antivirus.booster.applock.antivirus.entity;

/**
 * The scan service's reply to a file upload, as Gson reads it.
 */
public class PostFileResponse {
    private int response_code;
    private String verbose_msg;
    private String resource;
    private String scan_id;
    private String permalink;
    private String md5;
    private String sha1;
    private String sha256;
}
