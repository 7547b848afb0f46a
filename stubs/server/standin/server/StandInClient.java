// Stand-in for the app's backend server (test/launcher only): what a test calls to read and steer it over HTTPS.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Tests run in Robolectric's sandbox class loader and share no state with the server, so they use
 * its control paths (/standin/..., see ControlRoutes) over HTTPS, through the same hosts file and
 * trust store as the app. Base URL: -Dstandin.base, default https://api.example:8092/.
 */
public final class StandInClient {

    private StandInClient() {
    }

    /** POSTs the name/value pairs as a form to the path and returns `data`; throws unless success. */
    public static JsonElement call(String path, String... nameValues) {
        JsonObject env = post(path, nameValues);
        if (!env.get("success").getAsBoolean()) {
            throw new IllegalStateException(path + ": " + env.get("code").getAsString() + " " + env.get("message").getAsString());
        }
        return env.get("data");
    }

    /** The whole envelope of any path (app paths too), without a token. */
    public static JsonObject post(String path, String... nameValues) {
        return postAs(null, path, nameValues);
    }

    /** The whole envelope, with `Authorization: <authorization>` when not null. */
    public static JsonObject postAs(String authorization, String path, String... nameValues) {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(nameValues[i], StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(nameValues[i + 1], StandardCharsets.UTF_8));
        }
        String base = System.getProperty("standin.base", "https://api.example:8092/");
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(base + path.replaceFirst("^/+", "")).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (authorization != null) c.setRequestProperty("Authorization", authorization);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = c.getResponseCode();
            try (InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream()) {
                String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                JsonObject env = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                env.addProperty("httpStatus", status);
                return env;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void reset() {
        call("standin/reset");
    }

    /** The latest SMS code sent to the phone. */
    public static String smsCode(String phone) {
        return call("standin/sms/last", "phone", phone).getAsJsonObject().get("code").getAsString();
    }

    /** Revokes the user's live tokens; returns how many. */
    public static int expireTokens(String phone) {
        return call("standin/token/expire", "phone", phone).getAsJsonObject().get("expired").getAsInt();
    }

    /** Creates an account: phone, then field/value pairs (password, nickName, sex, birthday, ...). */
    public static JsonObject createAccount(String phone, String... fieldValues) {
        String[] kv = new String[fieldValues.length + 2];
        kv[0] = "phone";
        kv[1] = phone;
        System.arraycopy(fieldValues, 0, kv, 2, fieldValues.length);
        return call("standin/account/create", kv).getAsJsonObject();
    }

    /** The server's view of an account (registerId, liveTokens, balance, profile, ...). */
    public static JsonObject account(String phone) {
        return call("standin/account", "phone", phone).getAsJsonObject();
    }
}
