package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HttpClient's engine over HttpURLConnection. Parameters go in the query for GET, HEAD and DELETE
 * and as a form otherwise; a request built from a set sends its body with the media type beside it. A failed
 * connection is tried again as often as the configuration says.
 */
public class RequestEngineImpl implements RequestEngine {
    private SyncConfig config = SyncConfig.Defaults.DEFAULT;

    @Override
    public void applyConfig(SyncConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    @Override
    public HttpResponse execute(PendingRequest request, Map<String, String> headers) throws Exception {
        Exception last = null;
        for (int attempt = 0; attempt <= Math.max(0, config.retryCount); attempt++) {
            try {
                return send(request, headers);
            } catch (java.io.IOException e) {
                last = e;
            }
        }
        throw last;
    }

    private HttpResponse send(PendingRequest request, Map<String, String> headers) throws java.io.IOException {
        HttpMethod method = request.method == null ? HttpMethod.GET : request.method;
        boolean inQuery = method == HttpMethod.GET || method == HttpMethod.HEAD || method == HttpMethod.DELETE;
        String url = request.url;
        byte[] body = null;
        String contentType = null;
        if (request.type == 1) {
            // The set holds the body; beside it, a media type names the body's content type.
            List<Object> items = new ArrayList<>(request.paramSet);
            if (items.size() == 2 && HttpUtils.isMediaType(String.valueOf(items.get(0))) && !HttpUtils.isMediaType(String.valueOf(items.get(1)))) {
                Collections.reverse(items);
            }
            body = items.isEmpty() ? new byte[0] : items.get(0) instanceof byte[] ? (byte[]) items.get(0)
                    : String.valueOf(items.get(0)).getBytes(StandardCharsets.UTF_8);
            contentType = items.size() == 2 ? String.valueOf(items.get(1)) : "application/json; charset=utf-8";
        } else if (request.params != null && !request.params.isEmpty()) {
            String form = encode(request.params);
            if (inQuery) {
                url = url + (url.contains("?") ? "&" : "?") + form;
            } else {
                body = form.getBytes(StandardCharsets.UTF_8);
                contentType = "application/x-www-form-urlencoded; charset=utf-8";
            }
        }
        long start = System.currentTimeMillis();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method.name());
            connection.setConnectTimeout(config.timeoutMillis);
            connection.setReadTimeout(config.timeoutMillis);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getValue() != null) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            HttpResponse response = new HttpResponse();
            response.url = request.url;
            response.tag = request.requestId;
            response.statusCode = connection.getResponseCode();
            response.success = true;
            response.message = connection.getResponseMessage();
            Map<String, String> received = new HashMap<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    received.put(header.getKey(), header.getValue().get(0));
                }
            }
            response.headers = received;
            InputStream in = response.statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            response.responseBody = in == null ? new byte[0] : readAll(in);
            response.timestamp = System.currentTimeMillis();
            response.duration = response.timestamp - start;
            return response;
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(Map<String, Object> params) throws java.io.UnsupportedEncodingException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
        }
        return form.toString();
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
