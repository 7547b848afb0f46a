// Stand-in for the app's backend server (test/launcher only): stored files served back by URL.
package standin.server;

/**
 * - GET pic/{id}: the bytes of a stored file (seeded icons; uploads in a later area), HTTP 404 if unknown.
 */
final class FileRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.openPrefix("pic", (req, s) -> {
            String id = req.path.substring("pic/".length());
            Store.StoredFile f = s.files.get(id);
            if (f == null) return Reply.notFound(req.rawPath);
            return new Reply(200, f.contentType, f.bytes);
        });
    }
}
