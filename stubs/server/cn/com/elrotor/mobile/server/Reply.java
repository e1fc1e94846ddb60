/*
 * Part of the replacement of the app's backend (the real server cannot be had): one reply. JSON
 * replies carry both envelopes the app reads, {"code","msg"} (portal) and {"statecode","message"}
 * (legacy), so every parser finds the keys it requires.
 */
package cn.com.elrotor.mobile.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class Reply {
    static final String JSON = "application/json; charset=utf-8";

    final int status;
    final String type;
    final byte[] bytes;

    Reply(int status, String type, byte[] bytes) {
        this.status = status;
        this.type = type;
        this.bytes = bytes;
    }

    static Reply json(Map<String, Object> m) {
        return new Reply(200, JSON, Json.write(m).getBytes(StandardCharsets.UTF_8));
    }

    /** Success in both envelopes; extra key/value pairs go to the top level. */
    static Reply ok(String msg, Object data, Object... extra) {
        Map<String, Object> m = Json.obj("code", 1, "msg", msg, "statecode", 1, "message", msg);
        if (data != null) m.put("data", data);
        m.putAll(Json.obj(extra));
        return json(m);
    }

    /** Failure in both envelopes (code 0, statecode 0); extras such as ErrorID/errorcode on top. */
    static Reply fail(String msg, Object... extra) {
        Map<String, Object> m = Json.obj("code", 0, "msg", msg, "statecode", 0, "message", msg);
        m.putAll(Json.obj(extra));
        return json(m);
    }

    /** Portal failure where the parser wants code == 1 and hands any other code to AuthErrorHandler. */
    static Reply authCode(int code, String msg) {
        return json(Json.obj("code", code, "msg", msg, "statecode", 0, "message", msg, "ErrorID", code));
    }

    static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static Reply notFound(String path) {
        Map<String, Object> m = Json.obj("code", 0, "msg", "接口不存在: " + path, "statecode", 0, "message", "接口不存在: " + path);
        return new Reply(404, JSON, Json.write(m).getBytes(StandardCharsets.UTF_8));
    }
}
