/*
 * Runs a local HTTP server that fails the first theme-list request and answers later ones with a
 * one-entry JSON list, and points the download URL at it. Downloads run in the background, so the
 * test polls. The failed first download leaves the "json_down_ok" flag unset and no theme file;
 * the second writes the body to the theme file and sets the flag; the third sends no request.
 */
package com.talvirel.antivirus.booster.applock.theme;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.talvirel.antivirus.booster.applock.AppConfig;
import com.talvirel.antivirus.booster.applock.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ThemeDownloaderTest {

    @Test
    public void themeListIsFetchedOnceAndRetriedAfterAFailure() throws Exception {
        final String json = "[{\"themeId\":\"1\",\"imgUrl\":\"/sdcard/1.png\"}]";
        final AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free port, read back from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/theme_list.json", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The first request fails, the later ones get the list.
                byte[] body = json.getBytes("UTF-8");
                // The body is sent even with the 500, so only the status makes the first request
                // fail.
                exchange.sendResponseHeaders(requests.incrementAndGet() == 1 ? 500 : 200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        AppConfig.themeListUrl = "http://localhost:" + server.getAddress().getPort() + "/theme_list.json";
        try {
            File file = ThemeFileStore.getThemeFile();

            ThemeDownloader.downloadThemeList();
            // Waits up to 5 s, 500 steps of 10 ms, for the first request to arrive, then 200 ms
            // more for its failure to be handled.
            for (int i = 0; i < 500 && requests.get() < 1; i++) {
                Thread.sleep(10);
            }
            Thread.sleep(200);
            assertFalse(PrefsUtil.getBoolean("json_down_ok", false));
            assertFalse(file.exists());

            ThemeDownloader.downloadThemeList();
            for (int i = 0; i < 500 && !PrefsUtil.getBoolean("json_down_ok", false); i++) {
                Thread.sleep(10);
            }
            // The saved file holds the response body byte for byte.
            assertEquals(json, new String(Files.readAllBytes(file.toPath()), "UTF-8"));

            ThemeDownloader.downloadThemeList();
            Thread.sleep(300);
            // Still two requests after the third call: with the flag set, no new download is made.
            assertEquals(2, requests.get());
            assertTrue(PrefsUtil.getBoolean("json_down_ok", false));
        } finally {
            // Stopped in finally so a failed assertion still frees the port.
            server.stop(0);
        }
    }
}
