/*
 * Stand-in for the HTTP client's call (obfuscated names kept): a(f) runs the GET on a background
 * thread and reports to the callback; an error status or an I/O error is a failure.
 */
package com.c.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class e {
    private final x request;

    e(x request) {
        this.request = request;
    }

    /** Runs the call in the background. */
    public void a(final f callback) {
        new Thread() {
            @Override
            public void run() {
                z response;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                    try {
                        InputStream in = connection.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                        in.close();
                        response = new z(new aa(out.toByteArray()));
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException ex) {
                    callback.onFailure(request, ex);
                    return;
                }
                try {
                    callback.onResponse(response);
                } catch (IOException ex) {
                    callback.onFailure(request, ex);
                }
            }
        }.start();
    }
}
