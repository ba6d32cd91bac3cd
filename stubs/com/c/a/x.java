/*
 * Stand-in for the HTTP client's request (obfuscated names kept); x.a_2 is its builder.
 */
package com.c.a;

public class x {
    final String url;

    x(String url) {
        this.url = url;
    }

    public static class a_2 {
        private String url;

        /** Sets the address. */
        public a_2 a(String url) {
            this.url = url;
            return this;
        }

        /** Builds the request. */
        public x b() {
            return new x(url);
        }
    }
}
