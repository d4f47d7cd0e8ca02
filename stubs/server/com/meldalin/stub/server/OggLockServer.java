// Stand-in for the OGG IoT lock's TCP server (the server that TCPConnection talks to for "ogg1" rides).
// Line-based: each request is UnlockReq.toString() ("lockType,cmd,token,..."), each answer ends in
// "cmd,code,message" as ogg/model/Response reads it. The lock of a journey is the backend stand-in's.
package com.meldalin.stub.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class OggLockServer {

    private final BackendServer backend;
    private final ServerSocket serverSocket;
    /** Open connections by ride token, so that a lock closed by hand is pushed to the app. */
    private final Map<String, List<PrintWriter>> connections = new ConcurrentHashMap<>();

    public OggLockServer(BackendServer backend, int port) throws IOException {
        this.backend = backend;
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::acceptLoop, "ogg-lock-server");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * The rider pushes the lock of the vehicle with this imei shut by hand: the backend ends a running ride
     * there (a paused one stays paused) and the app's newest connection of the ride hears "lock". False: no
     * open ride.
     */
    public boolean closeLock(String imei) {
        BackendServer.Journey journey = backend.lockClosedByHand(imei);
        if (journey == null) return false;
        List<PrintWriter> writers = connections.get(journey.token);
        if (writers != null && !writers.isEmpty() && !journey.open) {
            writers.get(writers.size() - 1).println(answer(journey.vehicle.messageType, journey.token, "lock", 200, "1"));
        }
        return true;
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread thread = new Thread(() -> serve(socket), "ogg-lock-connection");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        String token = null;
        PrintWriter out = null;
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            out = new PrintWriter(s.getOutputStream(), true);
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty()) continue;
                String[] fields = line.split(",");
                if (fields.length < 3) {
                    out.println(answer("", "", "error", 400, "bad request"));
                    continue;
                }
                if (token == null) {
                    token = fields[2];
                    connections.computeIfAbsent(token, k -> new CopyOnWriteArrayList<>()).add(out);
                }
                String answer = handle(fields[0], fields[1], fields[2]);
                if (answer != null) out.println(answer);
            }
        } catch (IOException ignored) {
        } finally {
            if (token != null && connections.containsKey(token)) connections.get(token).remove(out);
        }
    }

    private String handle(String lockType, String cmd, String token) {
        BackendServer.Journey journey = backend.journeyByToken(token);
        if (journey == null) return answer(lockType, token, cmd, 401, "unknown token");
        boolean ended = !journey.open;
        if (ended && !cmd.equals("notify") && !cmd.equals("lock") && !cmd.equals("alive"))
            return answer(lockType, token, cmd, 401, "the ride has ended");
        switch (cmd) {
            case "unlock":
                backend.lockOpened(journey);
                return answer(lockType, token, cmd, 200, "1");
            case "lock":
                // the rider shuts the lock by hand, which ends the ride; the answer comes then (closeLock)
                return ended ? answer(lockType, token, cmd, 200, "1") : null;
            case "notify":
                // "1": the lock was closed and the ride has ended
                return answer(lockType, token, cmd, 200, ended ? "1" : "0");
            case "alive":
                return answer(lockType, token, cmd, 200, "1");
            case "pause":
                backend.pause(journey);
                return answer(lockType, token, cmd, 200, "1");
            case "resume":
                backend.resume(journey);
                return answer(lockType, token, cmd, 200, "1");
            default:
                return answer(lockType, token, cmd, 400, "unknown command");
        }
    }

    private static String answer(String lockType, String token, String cmd, int code, String message) {
        return lockType + "," + token + "," + cmd + "," + code + "," + message;
    }
}
