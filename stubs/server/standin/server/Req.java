// Stand-in for the app's backend server (test/launcher only): one request, its parameters bound case-insensitively.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Parameters come from the query string, an x-www-form-urlencoded body, the fields of a multipart
 * body or the members of a JSON object body, and are looked up without regard to case (the app
 * sends `UserId` and `userId`, `PageIndex` and `pageIndex`). The first non-empty value wins.
 */
public final class Req {

    /** One multipart file part. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    /** The path as sent, without the query. */
    public final String rawPath;
    /** Lower case, no leading or trailing slash: the routing key. */
    public final String path;
    public final Map<String, List<String>> headers;
    public final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final Map<String, Part> files = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** The account of a live bearer token, or null. Set by the router. */
    public Account user;

    public Req(String method, String rawPath, String query, Map<String, List<String>> headers, byte[] body) {
        this.method = method;
        this.rawPath = rawPath;
        this.path = key(rawPath);
        this.headers = headers == null ? Collections.emptyMap() : headers;
        parseForm(query);
        String type = header("Content-Type").toLowerCase(Locale.ROOT);
        if (body != null && body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.startsWith("multipart/")) {
                parseMultipart(type, header("Content-Type"), body);
            } else if (type.contains("json") || text.startsWith("{")) {
                parseJson(text);
            } else {
                parseForm(text);
            }
        }
    }

    /** The routing key of a path: trimmed of slashes, case folded, repeated slashes collapsed. */
    public static String key(String path) {
        String p = path == null ? "" : path.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.toLowerCase(Locale.ROOT);
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return "";
    }

    /** The token of an `Authorization: Bearer <token>` header, or "". */
    public String bearer() {
        String h = header("Authorization").trim();
        if (h.regionMatches(true, 0, "Bearer ", 0, 7)) return h.substring(7).trim();
        return "";
    }

    /** The first of the names that has a non-empty value, trimmed; "" when none has. */
    public String p(String... names) {
        for (String n : names) {
            String v = params.get(n);
            if (v != null && !v.trim().isEmpty()) return v.trim();
        }
        return "";
    }

    public boolean has(String name) {
        return !p(name).isEmpty();
    }

    public int i(String name, int def) {
        try {
            return (int) Double.parseDouble(p(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public long l(String name, long def) {
        try {
            return (long) Double.parseDouble(p(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean b(String name, boolean def) {
        String v = p(name);
        if (v.isEmpty()) return def;
        return v.equalsIgnoreCase("true") || v.equals("1");
    }

    private void put(String name, String value) {
        if (name == null || name.isEmpty()) return;
        String old = params.get(name);
        if (old == null || old.trim().isEmpty()) params.put(name, value == null ? "" : value);
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private void parseJson(String text) {
        JsonElement root;
        try {
            root = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return;
        }
        if (!root.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> e : ((JsonObject) root).entrySet()) {
            JsonElement v = e.getValue();
            if (v == null || v.isJsonNull()) continue;
            put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    private void parseMultipart(String lowerType, String type, byte[] body) {
        int at = lowerType.indexOf("boundary=");
        if (at < 0) return;
        String boundary = type.substring(at + 9).split(";")[0].trim();
        if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipCrlf(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int headEnd = indexOf(body, sep, start);
            if (headEnd >= 0 && headEnd <= end) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = new byte[end - (headEnd + 4)];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                part(head, data);
            }
            pos = next;
        }
    }

    private void part(String head, byte[] data) {
        String name = null;
        String filename = null;
        String ctype = "application/octet-stream";
        for (String line : head.split("\r\n")) {
            String lower = line.toLowerCase(Locale.ROOT);
            if (lower.startsWith("content-disposition:")) {
                name = attr(line, "name");
                filename = attr(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                ctype = line.substring(13).trim();
            }
        }
        if (name == null) return;
        if (filename != null) {
            files.put(name, new Part(name, filename, ctype, data));
        } else {
            put(name, new String(data, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String line, String attr) {
        for (String piece : line.split(";")) {
            String t = piece.trim();
            if (t.regionMatches(true, 0, attr + "=", 0, attr.length() + 1)) {
                String v = t.substring(attr.length() + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() > 1) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int skipCrlf(byte[] b, int i) {
        if (i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n') return i + 2;
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
