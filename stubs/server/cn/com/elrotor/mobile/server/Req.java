/*
 * Part of the replacement of the app's backend (the real server cannot be had): one parsed HTTP
 * request. Query string, form body (application/x-www-form-urlencoded, UTF-8) and multipart text
 * parts all land in one parameter map; a multipart file part and a raw body are kept as bytes.
 */
package cn.com.elrotor.mobile.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Req {
    String method;
    String path;
    final Map<String, String> p = new LinkedHashMap<>();
    byte[] body = new byte[0];
    String fileName;
    byte[] fileBytes;
    String token = "";
    /** "http://host:port" as the client addressed us; used to build absolute URLs. */
    String base;
    String remote;

    static Req read(HttpExchange ex, int port) throws IOException {
        Req q = new Req();
        q.method = ex.getRequestMethod().toUpperCase();
        q.path = ex.getRequestURI().getRawPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        q.base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port : host);
        q.remote = ex.getRemoteAddress().getAddress().getHostAddress();
        parseForm(ex.getRequestURI().getRawQuery(), q.p);
        q.body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/")) {
            q.parseMultipart(type);
        } else if (!q.path.startsWith("/upload/") && (type.isEmpty() || type.contains("x-www-form-urlencoded"))) {
            parseForm(new String(q.body, StandardCharsets.ISO_8859_1), q.p);
        }
        String t = ex.getRequestHeaders().getFirst("token");
        if (t == null || t.isEmpty()) t = q.s("token");
        if (t.isEmpty()) t = q.s("oauth_token");
        q.token = t;
        return q;
    }

    /** The parameter, or "" when absent. */
    String s(String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    int i(String key, int def) {
        try {
            return Integer.parseInt(s(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    /**
     * Percent-decodes as UTF-8. The app appends GET values without URL-encoding them, so raw
     * non-ASCII bytes (seen here as ISO-8859-1 chars) are taken as UTF-8 too; a stray '%' stays.
     */
    static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '+') {
                out.write(' ');
            } else if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                out.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 2;
            } else if (c < 256) {
                out.write(c);
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(char c) {
        return Character.digit(c, 16);
    }

    private void parseMultipart(String type) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = type.substring(bi + 9).trim();
        if (boundary.contains(";")) boundary = boundary.substring(0, boundary.indexOf(';'));
        boundary = boundary.replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = next - 2 >= dataStart ? next - 2 : dataStart; // strip the CRLF before the delimiter
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (file != null) {
                fileName = file;
                fileBytes = data;
            } else if (name != null) {
                p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        String lower = head.toLowerCase();
        int i = lower.indexOf("; " + key + "=\"");
        int skip = key.length() + 4;
        if (i < 0) {
            i = lower.indexOf(";" + key + "=\"");
            skip = key.length() + 3;
        }
        if (i < 0) return null;
        int end = head.indexOf('"', i + skip);
        return end < 0 ? null : head.substring(i + skip, end);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
