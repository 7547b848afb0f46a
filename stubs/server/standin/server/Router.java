// Stand-in for the app's backend server (test/launcher only): the path table and the token check.
package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Routes on the path alone, case-insensitively: every host name the app uses resolves to this server.
 * A path registered with {@link #user} answers HTTP 401 unless the request carries
 * `Authorization: Bearer <access_token>` of a live token; {@link #open} paths take it when present.
 */
public final class Router {

    private static final class Route {
        final boolean needsUser;
        final Routes.Handler handler;

        Route(boolean needsUser, Routes.Handler handler) {
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    private final Map<String, Route> exact = new LinkedHashMap<>();
    private final Map<String, Route> prefixes = new LinkedHashMap<>();

    /** Paths that need no token. The first is the canonical spelling, the rest are variants. */
    public void open(Routes.Handler handler, String... paths) {
        add(false, handler, paths);
    }

    /** Paths that need a live token; {@link Req#user} is then the caller. */
    public void user(Routes.Handler handler, String... paths) {
        add(true, handler, paths);
    }

    /** Every path under a prefix, e.g. "pic/" for stored files. */
    public void openPrefix(String prefix, Routes.Handler handler) {
        prefixes.put(Req.key(prefix) + "/", new Route(false, handler));
    }

    private void add(boolean needsUser, Routes.Handler handler, String... paths) {
        for (String p : paths) {
            String key = Req.key(p);
            if (exact.containsKey(key)) throw new IllegalStateException("path registered twice: " + p);
            exact.put(key, new Route(needsUser, handler));
        }
    }

    public Iterable<String> paths() {
        return exact.keySet();
    }

    public Reply dispatch(Req req, Store store) throws Exception {
        Route route = exact.get(req.path);
        if (route == null) {
            for (Map.Entry<String, Route> e : prefixes.entrySet()) {
                if (req.path.startsWith(e.getKey())) {
                    route = e.getValue();
                    break;
                }
            }
        }
        if (route == null) return Reply.notFound(req.rawPath);
        req.user = store.userByToken(req.bearer());
        if (route.needsUser && req.user == null) return Reply.unauthorized();
        return route.handler.handle(req, store);
    }
}
