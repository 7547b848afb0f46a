// Stand-in for the app's backend server (test/launcher only): one HTTP answer and the response envelope.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;

/**
 * An HTTP status, a content type and a body. API answers use the envelope
 * {"code":"200","message":"","success":true,"data":...}: success comes before data and data is last,
 * because the upload callback reads the raw text in that order.
 */
public final class Reply {

    /** Beans' null fields are left out; Kotlin beans keep their defaults for them. */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final int status;
    public final String contentType;
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply ok(Object data) {
        return envelope(200, "200", "", true, data);
    }

    public static Reply fail(String code, String message) {
        return envelope(200, code, message, false, null);
    }

    /** A 401 that makes the client post /token again and retry once. */
    public static Reply unauthorized() {
        return envelope(401, "401", "Authorization has been denied for this request.", false, null);
    }

    public static Reply notFound(String path) {
        return envelope(404, "404", "No HTTP resource was found that matches the request URI '" + path + "'.", false, null);
    }

    public static Reply envelope(int status, String code, String message, boolean success, Object data) {
        String json = "{\"code\":" + GSON.toJson(code)
                + ",\"message\":" + GSON.toJson(message)
                + ",\"success\":" + success
                + ",\"data\":" + (data == null ? "null" : GSON.toJson(data))
                + "}";
        return json(status, json);
    }

    /** A bare JSON answer with no envelope (the /token reply). */
    public static Reply bare(int status, Object value) {
        return json(status, GSON.toJson(value));
    }

    private static Reply json(int status, String json) {
        return new Reply(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
