/*
 * Stand-in for the HTTP client (obfuscated names kept: v client, x request, e call, f callback,
 * z response, aa body). It fetches for real, through the JDK's HttpURLConnection.
 */
package com.c.a;

public class v {
    /** A call for the request. */
    public e a(x request) {
        return new e(request);
    }
}
