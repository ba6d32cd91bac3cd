/*
 * Stand-in for the HTTP client's response body (obfuscated names kept): f() gives its text.
 */
package com.c.a;

import java.io.IOException;
import java.nio.charset.Charset;

public class aa {
    private final byte[] bytes;

    aa(byte[] bytes) {
        this.bytes = bytes;
    }

    public String f() throws IOException {
        return new String(bytes, Charset.forName("UTF-8"));
    }
}
