/*
 * Stand-in for the HTTP client's response (obfuscated names kept): f() gives the body.
 */
package com.c.a;

public class z {
    private final aa body;

    z(aa body) {
        this.body = body;
    }

    public aa f() {
        return body;
    }
}
