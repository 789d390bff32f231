/*
 * Performs a blocking HTTP POST with HttpURLConnection: parameters go into the query string, a
 * JSON string is written as the body, and the whole response is read back as text. The same
 * charset is used for URL-encoding, the body bytes and decoding the response. The calling thread
 * waits for up to the connect and read timeouts.
 */
package com.ixtetor.util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

public class HttpHelper {

    /**
     * 同步 POST：params 放在 URL 查询串里（null 值不发），jsonBody 为请求体；返回响应体
     */
    public static String doPost(String url, Map<String, String> params, String jsonBody, String charset) throws IOException {
        StringBuilder query = new StringBuilder();
        // Entries with a null value are skipped; the first kept pair is prefixed with '?' and the
        // rest with '&', both keys and values URL-encoded. An empty map leaves the URL as given.
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() == null)
                continue;
            query.append(query.length() == 0 ? "?" : "&").append(URLEncoder.encode(e.getKey(), charset))
                    .append('=').append(URLEncoder.encode(e.getValue(), charset));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url + query).openConnection();
        try {
            conn.setRequestMethod("POST");
            // Ten seconds to connect, thirty seconds between reads.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=" + charset);
            OutputStream out = conn.getOutputStream();
            out.write(jsonBody.getBytes(charset));
            out.close();
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token; an empty body gives "" because hasNext() is false. A status of
            // 400 or above makes getInputStream() throw IOException to the caller.
            Scanner scanner = new Scanner(conn.getInputStream(), charset).useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } finally {
            conn.disconnect();
        }
    }
}
