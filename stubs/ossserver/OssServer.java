// Stand-in for the object storage service (Aliyun OSS) that the app uploads chat voice, photos and avatars
// to: an HTTP server on 127.0.0.1 that keeps each object PUT to it on this machine and returns it on GET.
// The bucket is the first part of the host name (bucket.host) or, for an address, the first part of the
// path. The app's storage endpoint is the setting AppDefault.setOssConfig; a run points it at
// endpoint() here. Signatures are not checked.
package ossserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OssServer {

    public static final String HOST = "127.0.0.1";

    private final HttpServer server;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    public OssServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to give the app as its storage endpoint. */
    public String endpoint() {
        return "http://" + HOST + ":" + server.getAddress().getPort();
    }

    /** What was stored under the bucket and key, or null. */
    public byte[] object(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    /** Keeps the bytes under the bucket and key, as another client's upload (the watch's) would, and gives their address. */
    public String put(String bucket, String key, byte[] bytes) {
        objects.put(bucket + "/" + key, bytes);
        return endpoint() + "/" + bucket + "/" + key;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        String path = exchange.getRequestURI().getPath();
        String name = host != null && host.indexOf('.') > 0 && !Character.isDigit(host.charAt(0))
                ? host.substring(0, host.indexOf('.')) + path : path.substring(1);
        try {
            switch (exchange.getRequestMethod()) {
                case "PUT":
                    byte[] body = readAll(exchange.getRequestBody());
                    objects.put(name, body);
                    exchange.getResponseHeaders().add("ETag", "\"" + md5Hex(body) + "\"");
                    exchange.getResponseHeaders().add("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
                    exchange.getResponseHeaders().add("x-oss-request-id", Long.toHexString(System.nanoTime()));
                    exchange.sendResponseHeaders(200, -1);
                    break;
                case "GET":
                    byte[] stored = objects.get(name);
                    if (stored == null) {
                        byte[] error = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                                + "<Message>The specified key does not exist.</Message></Error>").getBytes(StandardCharsets.UTF_8);
                        exchange.getResponseHeaders().add("Content-Type", "application/xml");
                        exchange.sendResponseHeaders(404, error.length);
                        exchange.getResponseBody().write(error);
                    } else {
                        exchange.sendResponseHeaders(200, stored.length);
                        exchange.getResponseBody().write(stored);
                    }
                    break;
                default:
                    exchange.sendResponseHeaders(405, -1);
            }
        } finally {
            exchange.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** CRC-64/XZ (ECMA-182 polynomial, reflected), the checksum the storage service reports. */
    static long crc64(byte[] data) {
        long crc = -1L;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
        }
        return ~crc;
    }
}
