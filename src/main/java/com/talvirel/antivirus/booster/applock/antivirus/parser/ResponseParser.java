/*
 * Converts JSON response bodies into VirusResponse or PostFileResponse objects with Gson.
 * parseVirusResponse returns null for malformed JSON or an empty body. Otherwise it prints each
 * vendor key and that vendor's Scans entry to standard output, then returns the parsed object.
 * parsePostFileResponse returns null after any parsing exception.
 */
package com.talvirel.antivirus.booster.applock.antivirus.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talvirel.antivirus.booster.applock.antivirus.entity.PostFileResponse;
import com.talvirel.antivirus.booster.applock.antivirus.entity.Scans;
import com.talvirel.antivirus.booster.applock.antivirus.entity.VirusResponse;

import java.util.HashMap;

public class ResponseParser {
    public static VirusResponse parseVirusResponse(String json) {
        Gson gson = new Gson();
        VirusResponse virus = null;
        try {
            virus = gson.fromJson(json, VirusResponse.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Malformed JSON yields null instead of propagating, so callers cannot tell it apart
            // from an empty body.
            return null;
        }
        // Gson yields null for an empty body
        if (virus == null) {
            return null;
        }
        HashMap<String, Scans> scans = virus.getScans();
        // Writes every vendor key followed by its entry's toString to System.out; the returned
        // object is not changed.
        for (String vendor : scans.keySet()) {
            System.out.println("key:" + vendor);
            System.out.println(scans.get(vendor).toString());
        }
        return virus;
    }

    public static PostFileResponse parsePostFileResponse(String s) {
        Gson gson = new Gson();
        PostFileResponse resp = null;
        try {
            resp = gson.fromJson(s, PostFileResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resp;
    }
}
