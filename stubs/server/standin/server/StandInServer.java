// Stand-in for the app's backend server (test/launcher only): HTTPS on 127.0.0.1:8092, started once per JVM.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The app's hosts (api.example, app.example, ... on port 8092) all resolve to 127.0.0.1 through the
 * JVM's hosts file (-Djdk.net.hosts.file), and its trust store (-Djavax.net.ssl.trustStore) is the
 * PKCS12 this server presents (-Dstandin.p12, password "changeit" or -Dstandin.p12.password).
 *
 * TLS comes from Conscrypt, not SunJSSE: once Robolectric has put Conscrypt first, SunJSSE's own
 * TLS init fails in this JVM.
 */
public final class StandInServer {

    /** Every area of the backend, in one place: a new area is a new Routes class and a line here. */
    static final List<Routes> AREAS = List.of(
            new AccountRoutes(),
            new UserRoutes(),
            new SystemRoutes(),
            new NoticeRoutes(),
            new MsgRoutes(),
            new FileRoutes(),
            new MeRoutes(),
            new HerRoutes(),
            new RecommendRoutes(),
            new DynamicRoutes(),
            new InvitationRoutes(),
            new PlaceRoutes(),
            new PushRoutes(),
            new LoginRoutes(),
            new WalletRoutes(),
            new SettingRoutes(),
            new ControlRoutes());

    /** Set while a server of this JVM runs; system properties are shared by all class loaders. */
    static final String RUNNING = "standin.server.instance";

    private static HttpsServer server;
    private static ExecutorService executor;
    private static String instance;

    private StandInServer() {
    }

    /** Starts the server unless this JVM already runs one. */
    public static void ensureStarted() {
        synchronized (System.getProperties()) {
            if (System.getProperty(RUNNING) != null) return;
            try {
                start();
            } catch (BindException e) {
                throw new IllegalStateException("port " + port() + " is taken by another process"
                        + " (one test JVM at a time: keep surefire's forkCount at 1)", e);
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start: " + e, e);
            }
        }
    }

    /** Stops the server if this class loader started it. */
    public static void stop() {
        synchronized (System.getProperties()) {
            if (server == null) return;
            server.stop(0);
            executor.shutdownNow();
            server = null;
            if (instance.equals(System.getProperty(RUNNING))) System.clearProperty(RUNNING);
        }
    }

    static String instanceId() {
        return instance;
    }

    static int port() {
        return Integer.getInteger("standin.port", 8092);
    }

    private static void start() throws Exception {
        String p12 = System.getProperty("standin.p12");
        if (p12 == null || p12.isEmpty()) throw new IllegalStateException("-Dstandin.p12=<keystore> is not set");
        char[] password = System.getProperty("standin.p12.password", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(p12)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ctx = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        ctx.init(kmf.getKeyManagers(), null, null);

        Router router = new Router();
        for (Routes area : AREAS) area.register(router);
        Store store = new Store();

        HttpsServer s = HttpsServer.create(new InetSocketAddress(System.getProperty("standin.ip", "127.0.0.1"), port()), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ctx));
        s.createContext("/", ex -> handle(ex, router, store));
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.start();
        server = s;
        instance = UUID.randomUUID().toString();
        System.setProperty(RUNNING, instance);
    }

    private static void handle(HttpExchange ex, Router router, Store store) {
        try {
            Reply reply;
            try {
                byte[] body = Req.readAll(ex.getRequestBody());
                Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getRawPath(),
                        ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body);
                synchronized (store) {
                    reply = router.dispatch(req, store);
                    store.log(req, reply.status);
                }
            } catch (Exception e) {
                reply = Reply.envelope(500, "500", "stand-in server error: " + e, false, null);
                e.printStackTrace();
            }
            if (Boolean.getBoolean("standin.log")) {
                System.err.println("[standin] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> "
                        + reply.status + " " + (reply.contentType.startsWith("application/json") ? reply.text() : ""));
            }
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    /** Runs the server until the JVM is stopped: java -Dstandin.p12=... standin.server.StandInServer */
    public static void main(String[] args) throws Exception {
        if (args.length > 0) System.setProperty("standin.p12", args[0]);
        ensureStarted();
        System.out.println("stand-in server on https://127.0.0.1:" + port() + "/ (instance " + instance + ")");
        Thread.currentThread().join();
    }
}
