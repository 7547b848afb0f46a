// Stand-in for the app's backend server (test/launcher only): stored files served back by URL.
package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * - GET pic/{id}: the bytes of a stored file (seeded icons and uploads), HTTP 404 if unknown.
 * - POST api/OSS/UploadPicture (token): multipart part `file`, an image; stores it for the caller and
 *   answers UploadPictureBean {pictureId, pictureUrl} (flat, data last: the client splits the raw text).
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
        r.user(FileRoutes::uploadPicture, "api/OSS/UploadPicture");
    }

    static Reply uploadPicture(Req req, Store s) {
        Req.Part part = req.files.get("file");
        if (part == null || part.bytes.length == 0) return Reply.fail("400", "请选择要上传的图片");
        if (!isImage(part.bytes)) return Reply.fail("400", "只能上传图片");
        Store.StoredFile f = s.putFile(part.filename, part.contentType, part.bytes, req.user.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pictureId", f.id);
        m.put("pictureUrl", s.fileUrl(f.id));
        return Reply.ok(m);
    }

    /** JPEG, PNG, GIF or WebP, by the first bytes. */
    static boolean isImage(byte[] b) {
        if (b.length < 4) return false;
        if ((b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8) return true;
        if ((b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return true;
        if (b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return true;
        return b.length >= 12 && b[0] == 'R' && b[1] == 'I' && b[8] == 'W' && b[9] == 'E';
    }
}
