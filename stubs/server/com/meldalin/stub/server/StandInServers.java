// Starts and stops the stand-ins of the app's servers: the backend REST server (127.0.0.1:8080, the app's
// base_url), the OGG lock's TCP server (the port in seed.json, 8081) and S3 (127.0.0.1:8082, s3_endpoint).
package com.meldalin.stub.server;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StandInServers {

    public static final int BACKEND_PORT = 8080;
    public static final int S3_PORT = 8082;

    public static BackendServer backend;
    public static OggLockServer lock;
    public static S3Server s3;

    /** Starts all three with fresh state from stubs/server/seed.json (relative to the project root). */
    public static synchronized void start() throws IOException {
        stop();
        Path seed = Paths.get(System.getProperty("seed", "stubs/server/seed.json"));
        backend = new BackendServer(seed, BACKEND_PORT);
        lock = new OggLockServer(backend, backend.lockPort());
        s3 = new S3Server(S3_PORT);
    }

    public static synchronized void stop() {
        if (backend != null) backend.stop();
        if (lock != null) lock.stop();
        if (s3 != null) s3.stop();
        backend = null;
        lock = null;
        s3 = null;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Backend http://127.0.0.1:" + BACKEND_PORT + "/, OGG lock tcp 127.0.0.1:" + backend.lockPort()
                + ", S3 http://127.0.0.1:" + S3_PORT + "/ (Ctrl-C ends)");
        Thread.currentThread().join();
    }
}
