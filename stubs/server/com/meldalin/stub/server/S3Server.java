// Stand-in for Amazon S3 (the uploads of UploadImageInBackground through aws-android-sdk-s3's TransferUtility).
// Path-style PUT /<bucket>/<key> stores the object (aws-chunked bodies decoded) and answers with its MD5
// as ETag, as S3 does; GET /<bucket>/<key> gives it back.
package com.meldalin.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class S3Server {

    private final HttpServer server;
    /** Stored objects by "bucket/key". */
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    public S3Server(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The object stored under bucket and key, or null. */
    public byte[] get(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    public Map<String, byte[]> objects() {
        return objects;
    }

    /**
     * Unlike S3, no request signature or Authorization header is checked, and the query string is
     * dropped, so multipart part uploads each overwrite the whole object.
     */
    private void handle(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8").substring(1);
        String method = exchange.getRequestMethod();
        byte[] body = exchange.getRequestBody().readAllBytes();
        // Any bucket name is accepted, where S3 answers NoSuchBucket for a bucket that doesn't
        // exist.
        if (method.equals("PUT") && path.contains("/")) {
            String encoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
            String sha = exchange.getRequestHeaders().getFirst("x-amz-content-sha256");
            if ((encoding != null && encoding.contains("aws-chunked")) || (sha != null && sha.startsWith("STREAMING-"))) {
                body = decodeChunked(body);
            }
            objects.put(path, body);
            exchange.getResponseHeaders().add("ETag", "\"" + md5(body) + "\"");
            exchange.sendResponseHeaders(200, -1);
        } else if ((method.equals("GET") || method.equals("HEAD")) && objects.containsKey(path)) {
            byte[] data = objects.get(path);
            exchange.getResponseHeaders().add("ETag", "\"" + md5(data) + "\"");
            exchange.sendResponseHeaders(200, method.equals("HEAD") ? -1 : data.length);
            if (method.equals("GET")) exchange.getResponseBody().write(data);
        } else {
            // DELETE and other methods also land here with NoSuchKey, whereas S3 deletes an object
            // with 204.
            byte[] error = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                    + "<Message>The specified key does not exist.</Message></Error>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/xml");
            exchange.sendResponseHeaders(404, error.length);
            exchange.getResponseBody().write(error);
        }
        exchange.close();
    }

    /** Chunks "hex-size;chunk-signature=...\r\n data \r\n", up to the 0-size chunk. */
    static byte[] decodeChunked(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        while (pos < body.length) {
            int lineEnd = pos;
            while (lineEnd + 1 < body.length && !(body[lineEnd] == '\r' && body[lineEnd + 1] == '\n')) lineEnd++;
            String header = new String(body, pos, lineEnd - pos, StandardCharsets.US_ASCII);
            // Chunk signatures are skipped here, where S3 verifies each one.
            int size = Integer.parseInt(header.split(";")[0].trim(), 16);
            if (size == 0) break;
            out.write(body, lineEnd + 2, size);
            pos = lineEnd + 2 + size + 2;
        }
        return out.toByteArray();
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
