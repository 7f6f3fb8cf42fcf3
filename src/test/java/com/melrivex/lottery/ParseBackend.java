package com.melrivex.lottery;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The Parse server that server/start runs, reached with the master key from this machine. */
final class ParseBackend {
    /**
     * The class only has static helpers, so the constructor is private.
     */
    private ParseBackend() {
    }

    /**
     * path is appended to /parse/, for example classes/States or users/ followed by an id. A null
     * body sends no request body, as for GET and DELETE.
     */
    static String call(String method, String path, String body) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:1337/parse/" + path).openConnection();
        http.setRequestMethod(method);
        http.setRequestProperty("X-Parse-Application-Id", "PARSE_APP_ID");
        // The master key lets these calls pass class and object permissions, which writing Config
        // and deleting rows need.
        http.setRequestProperty("X-Parse-Master-Key", "PARSE_MASTER_KEY");
        http.setRequestProperty("Content-Type", "application/json");
        if (body != null) {
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any status of 300 or above becomes an IOException naming the method, path and code, so
        // the body is read only on success.
        if (http.getResponseCode() >= 300) {
            throw new IOException(method + " " + path + ": HTTP " + http.getResponseCode());
        }
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Leaves exactly these rows in "States", added in the order given. */
    static void seedStates(String... names) throws IOException {
        // limit=1000 raises Parse's default page of 100, so up to 1000 existing rows are deleted.
        // The regex picks each objectId out of the JSON.
        Matcher ids = Pattern.compile("\"objectId\":\"(\\w+)\"").matcher(call("GET", "classes/States?limit=1000", null));
        while (ids.find()) {
            call("DELETE", "classes/States/" + ids.group(1), null);
        }
        for (String name : names) {
            // The name is placed into the JSON without escaping, so it must not contain a quote or
            // a backslash.
            call("POST", "classes/States", "{\"state\":\"" + name + "\"}");
        }
    }

    /** Runs the main looper, where the Parse and Ion answers arrive, until done holds (10 s at most). */
    static void idleUntil(Callable<Boolean> done) throws Exception {
        // 100 rounds with a 100 ms sleep each give the 10 s limit, plus the time spent idling.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked after each idle and before sleeping, so a condition that
            // already holds returns without waiting.
            if (done.call()) {
                return;
            }
            Thread.sleep(100);
        }
        fail("timed out waiting on the main looper");
    }
}
