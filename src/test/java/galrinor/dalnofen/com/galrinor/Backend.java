/*
 * Backend starts a JDK HttpServer on a free local port as soon as it is built and points three
 * static GalrinorConfig URLs at it. Tests put a body under a path before triggering the app, then
 * read the request log. The handler runs on the server's threads while the test thread reads and
 * writes the shared map and list. until() bridges the two sides by idling Robolectric's main
 * looper while polling a condition.
 */
package galrinor.dalnofen.com.galrinor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import utility.GalrinorConfig;

/**
 * The backend for tests: a local HTTP server that answers each path with the body a test gives
 * it, and records every request. GalrinorConfig's URLs point at it while it runs.
 */
public class Backend implements AutoCloseable {
    final HttpServer server;
    /**
     * Keyed by the path alone, so a query string never affects which reply is chosen.
     */
    public final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * Each entry is the method and the full URI with its query, in arrival order, such as "GET
     * /newslist?lng=ar_eg&type=s".
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public Backend() throws IOException {
        // Port 0 lets the OS pick a free port, which is why the base URL below reads the real port
        // back.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            String reply = replies.get(exchange.getRequestURI().getPath());
            byte[] body = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
            // A path with no reply gets status 500 and no body; a length of -1 tells HttpServer
            // that no body follows, which also happens for an empty reply with status 200.
            exchange.sendResponseHeaders(reply == null ? 500 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://localhost:" + server.getAddress().getPort();
        GalrinorConfig.MAREDUSERURL = base + "/initializedevice";
        // Ends in "?data=", so the app appends its own parameters and the path seen here is always
        // "/askmared".
        GalrinorConfig.MAREDURL = base + "/askmared?data=";
        GalrinorConfig.NEWSURL = base + "/newslist";
    }

    public String lastRequest() {
        // Throws on an empty log, so callers that may have sent nothing check requests first.
        return requests.get(requests.size() - 1);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    public static void until(BooleanSupplier condition) {
        // Ten-second deadline; the looper is idled before every check, so even a condition that is
        // already true drains pending main-thread work once.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out");
            try {
                // Sleeps 10 ms between polls so background threads and the server can move on.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
