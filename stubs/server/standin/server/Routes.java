// Stand-in for the app's backend server (test/launcher only): one area's paths; every area is listed in StandInServer.AREAS.
package standin.server;

/** An area of the backend (accounts, users, system, notices, ...) adds its paths to the router. */
public interface Routes {

    /** What a path does with the request and the state; runs under the store's lock. */
    interface Handler {
        Reply handle(Req req, Store store) throws Exception;
    }

    void register(Router router);
}
