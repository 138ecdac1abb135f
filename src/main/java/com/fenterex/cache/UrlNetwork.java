/*
 * Turns a volley request into a response over an HttpURLConnection on the request's url, sending
 * no method, headers or body from the request, so the connection's default GET is made.
 * performRequest reads the status and headers first, throws for a non-2xx status, and otherwise
 * buffers the whole body in memory.
 */
package com.fenterex.cache;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches volley GET requests with HttpURLConnection (volley's own networks need the Apache HTTP
 * classes, which the platform no longer has).
 */
public final class UrlNetwork implements com.android.volley.Network {

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        long start = System.currentTimeMillis();
        // Declared outside the try so that the finally can disconnect it even when opening or
        // reading fails; it stays null if nothing was opened.
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(request.getTimeoutMs());
            connection.setReadTimeout(request.getTimeoutMs());
            int status = connection.getResponseCode();
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // The status line is reported under a null key and is skipped, and only the first
                // value of a repeated header is kept.
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            // A 404, for example, becomes a ServerError with the status and headers and an empty
            // body, and the finally still disconnects.
            if (status < 200 || status > 299) {
                throw new ServerError(new NetworkResponse(status, new byte[0], headers, false, System.currentTimeMillis() - start));
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
                // The false marks the response as not a 304 not-modified reply, and the last
                // argument is the elapsed time since start.
                return new NetworkResponse(status, body.toByteArray(), headers, false, System.currentTimeMillis() - start);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // A timeout or unreachable host arrives here as an IOException. The ServerError thrown
            // above is not an IOException, so it passes this catch unchanged.
            throw new NetworkError(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
