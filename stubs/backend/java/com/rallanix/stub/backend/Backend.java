// Stands in for the app's office backend (which can't be had): a small HTTP server on 127.0.0.1, reached through the JVM proxy setting.
package com.rallanix.stub.backend;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start it with {@link #start()} (a free port, state seeded from stubs/backend/data/seed.json) and
 * call {@link #useAsProxy()} so the hosts written in the app (APP_URL, APP_HURL, apps.example,
 * updates.example) reach it unchanged. Changes made through the API live until {@link #stop()}.
 */
public class Backend {

    private final HttpServer server;
    private final ExecutorService executor;
    private final Office office;
    private final Set<String> failing = ConcurrentHashMap.newKeySet();

    private Backend(File dataDir) throws IOException {
        office = new Office(dataDir);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", exchange -> {
            try {
                Request request = new Request(exchange);
                Reply reply;
                if (failing.remove(request.path)) {
                    reply = Reply.envelope(503, 503, "服务暂不可用", null);
                } else {
                    synchronized (office) {
                        reply = office.handle(request);
                    }
                }
                reply.send(exchange);
            } catch (Throwable t) {
                t.printStackTrace();
                Reply.envelope(500, 500, "服务器错误: " + t, null).send(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    /** Starts on 127.0.0.1 on a free port with the seed data (system property backend.data names another folder). */
    public static Backend start() {
        try {
            return new Backend(dataDir());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Points the JVM's plain-HTTP proxy at this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    public void stop() {
        if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code made for the mobile, or null. */
    public String smsCode(String mobile) {
        synchronized (office) {
            return office.smsCode(mobile);
        }
    }

    /** Lets the pending SMS code of the mobile run out, as five minutes would. */
    public void expireSmsCode(String mobile) {
        synchronized (office) {
            office.expireSmsCode(mobile);
        }
    }

    /** Sets the published app version; isQ 0 lets the user put the update off. */
    public void publishVersion(String version, int isQ) {
        synchronized (office) {
            office.publishVersion(version, isQ);
        }
    }

    /** Makes the next request for the path (as "api/dept/list" or "apk/gyoa.apk") fail with HTTP 503, as a server out for a moment would. */
    public void failNext(String path) {
        failing.add(path);
    }

    private static File dataDir() {
        String set = System.getProperty("backend.data");
        if (set != null) {
            return new File(set);
        }
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File data = new File(dir, "stubs/backend/data");
            if (new File(data, "seed.json").isFile()) {
                return data;
            }
        }
        throw new IllegalStateException("stubs/backend/data/seed.json not found above " + System.getProperty("user.dir"));
    }

    /** Runs until killed; prints the port to use as HTTP proxy. */
    public static void main(String[] args) throws InterruptedException {
        Backend b = start();
        System.out.println("Office backend stand-in on 127.0.0.1:" + b.port()
                + " (use it as HTTP proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + b.port() + ")");
        Thread.currentThread().join();
    }
}
