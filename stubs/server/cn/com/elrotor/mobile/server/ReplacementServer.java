/*
 * Replacement of the app's backend, which cannot be had: a small HTTP server on the JDK's
 * com.sun.net.httpserver that keeps its own state with seed data (Store) and answers every call
 * the app makes (notes/api.md) from it. ApiConfig/CloudApiConfig derive every URL from one host,
 * set with the system property "app.server" (e.g. http://127.0.0.1:8080).
 *
 * Paths: /api/..., /news/..., /comment/... and /bbs/*.php, /cloud/* (PortalApi);
 * /wxhnpush.php "action=" calls (PushApi); /xw.php "op=" calls and /upload/chunk (XiangwenApi);
 * /img/<name>.png placeholder images, /uploads/<name> uploaded files, /page/<name> web pages.
 *
 * Use: ReplacementServer s = ReplacementServer.start(0); s.getPort(); ... s.stop();
 * or run main with the port as first argument (default 8080).
 *
 * The app appends GET parameters without URL-encoding them (HttpUtils.get), and on a plain JVM
 * (Robolectric) HttpURLConnection then sends raw UTF-8 bytes in the request line, which the JDK
 * HttpServer rejects with 400. So the public port is a small relay that percent-encodes such
 * bytes in each request line and passes everything else through to the HttpServer behind it.
 */
package cn.com.elrotor.mobile.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * A front socket on the requested port hands each connection to a relay task, which forwards it to
 * an HttpServer on a free loopback port. One task copies responses back, while the relay reads
 * each request's line, headers and body (framed by Content-Length or by chunks) and re-encodes the
 * request line with fixRequestLine. handle() sets store.base from the request and routes it while
 * holding the store's lock, so route, the PNG cache and the API objects serve one request at a
 * time, and any exception becomes a failure reply. route tries path prefixes in order, then
 * PortalApi, then 404.
 */
public final class ReplacementServer {
    /** The one video every /media/ URL serves: 60 s of a plain blue picture, 64x36, H.264 baseline (made with ffmpeg's lavfi colour source). */
    private static final byte[] VIDEO = java.util.Base64.getDecoder().decode(
            "AAAAIGZ0eXBtcDQyAAACAG1wNDJpc28yYXZjMW1wNDEAAAPwbW9vdgAAAGxtdmhkAAAAAAAAAAAAAAAAAAAD6AAA6mAAAQAAAQAA"
            + "AAAAAAAAAAAAAAEAAAAAAAAAAAAAAAAAAAABAAAAAAAAAAAAAAAAAABAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAgAA"
            + "Az90cmFrAAAAXHRraGQAAAADAAAAAAAAAAAAAAABAAAAAAAA6mAAAAAAAAAAAAAAAAAAAAAAAAEAAAAAAAAAAAAAAAAAAAABAAAA"
            + "AAAAAAAAAAAAAABAAAAAAEAAAAAkAAAAAAAkZWR0cwAAABxlbHN0AAAAAAAAAAEAAOpgAAAAAAABAAAAAAK3bWRpYQAAACBtZGhk"
            + "AAAAAAAAAAAAAAAAAABAAAAPAABVxAAAAAAALWhkbHIAAAAAAAAAAHZpZGUAAAAAAAAAAAAAAABWaWRlb0hhbmRsZXIAAAACYm1p"
            + "bmYAAAAUdm1oZAAAAAEAAAAAAAAAAAAAACRkaW5mAAAAHGRyZWYAAAAAAAAAAQAAAAx1cmwgAAAAAQAAAiJzdGJsAAAAunN0c2QA"
            + "AAAAAAAAAQAAAKphdmMxAAAAAAAAAAEAAAAAAAAAAAAAAAAAAAAAAEAAJABIAAAASAAAAAAAAAABDExhdmMgbGlieDI2NAAAAAAA"
            + "AAAAAAAAAAAAAAAAAAAAGP//AAAAMGF2Y0MBQsAK/+EAGGdCwArZBH+fARAAAAMAEAAAAwAg8SJkgAEABWjLg8sgAAAAEHBhc3AA"
            + "AAABAAAAAQAAABRidHJ0AAAAAAAAAFMAAABTAAAAGHN0dHMAAAAAAAAAAQAAADwAAEAAAAAAFHN0c3MAAAAAAAAAAQAAAAEAAAAc"
            + "c3RzYwAAAAAAAAABAAAAAQAAADwAAAABAAABBHN0c3oAAAAAAAAAAAAAADwAAAAhAAAACgAAAAoAAAAKAAAACgAAAAoAAAAKAAAA"
            + "CgAAAAoAAAAKAAAACgAAAAoAAAAKAAAACgAAAAoAAAAKAAAACgAAAAoAAAAKAAAACgAAAAoAAAAKAAAACgAAAAoAAAAKAAAACgAA"
            + "AAoAAAAKAAAACgAAAAoAAAAKAAAACgAAAAoAAAAKAAAACgAAAAoAAAAKAAAACgAAAAoAAAAKAAAACgAAAAoAAAAKAAAACgAAAAoA"
            + "AAAKAAAACgAAAAoAAAAKAAAACgAAAAoAAAAKAAAACgAAAAoAAAAKAAAACgAAAAoAAAAKAAAACgAAAAoAAAAUc3RjbwAAAAAAAAAB"
            + "AAAEIAAAAD11ZHRhAAAANW1ldGEAAAAAAAAAIWhkbHIAAAAAAAAAAG1kaXJhcHBsAAAAAAAAAAAAAAAACGlsc3QAAAAIZnJlZQAA"
            + "AndtZGF0AAAAHWWIhAX8RigAC4nHAAE1KOAAJNsnJyddddddddeAAAAABkGaOAv42AAAAAZBmlQC/jYAAAAGQZpgF/GwAAAABkGa"
            + "gBfxsAAAAAZBmqAX8bAAAAAGQZrAF/GwAAAABkGa4BfxsAAAAAZBmwAX8bAAAAAGQZsgF/GwAAAABkGbQBfxsAAAAAZBm2AX8bAA"
            + "AAAGQZuAF/GwAAAABkGboBfxsAAAAAZBm8AX8bAAAAAGQZvgF/GwAAAABkGaABfxsAAAAAZBmiAX8bAAAAAGQZpAF/GwAAAABkGa"
            + "YBfxsAAAAAZBmoAX8bAAAAAGQZqgF/GwAAAABkGawBfxsAAAAAZBmuAX8bAAAAAGQZsAF/GwAAAABkGbIBfxsAAAAAZBm0AX8bAA"
            + "AAAGQZtgF/GwAAAABkGbgBfxsAAAAAZBm6AX8bAAAAAGQZvAF/GwAAAABkGb4BfxsAAAAAZBmgAX8bAAAAAGQZogF/GwAAAABkGa"
            + "QBfxsAAAAAZBmmAX8bAAAAAGQZqAF/GwAAAABkGaoBfxsAAAAAZBmsAX8bAAAAAGQZrgF/GwAAAABkGbABfxsAAAAAZBmyAX8bAA"
            + "AAAGQZtAF/GwAAAABkGbYBfxsAAAAAZBm4AX8bAAAAAGQZugF/GwAAAABkGbwBfxsAAAAAZBm+AX8bAAAAAGQZoAF/GwAAAABkGa"
            + "IBfxsAAAAAZBmkAX8bAAAAAGQZpgF/GwAAAABkGagBfxsAAAAAZBmqAX8bAAAAAGQZrAF/GwAAAABkGa4BfxsAAAAAZBmwAX8bAA"
            + "AAAGQZsgF/GwAAAABkGbQBbxsAAAAAZBm2AV8bA=");


    private final HttpServer http;
    private final ExecutorService pool;
    private final ServerSocket front;
    private final ExecutorService relays;
    final Store store = new Store();
    private final PortalApi portal = new PortalApi(store);
    private final PushApi push = new PushApi(store);
    private final XiangwenApi xiangwen = new XiangwenApi(store);
    private final Map<String, byte[]> pngCache = new HashMap<>();

    private ReplacementServer(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        pool = Executors.newFixedThreadPool(8, r -> daemon(r, "replacement-server"));
        relays = Executors.newCachedThreadPool(r -> daemon(r, "replacement-server-relay"));
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        front = new ServerSocket(port, 50, loopback);
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    /** Starts on 127.0.0.1; port 0 picks any free port. */
    public static ReplacementServer start(int port) throws IOException {
        ReplacementServer s = new ReplacementServer(port);
        s.http.start();
        s.relays.execute(s::acceptLoop);
        return s;
    }

    public int getPort() {
        return front.getLocalPort();
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
        http.stop(0);
        pool.shutdownNow();
        relays.shutdownNow();
    }

    private void acceptLoop() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                relays.execute(() -> relay(client));
            } catch (IOException e) {
                return; // closed by stop()
            }
        }
    }

    /** Passes one client connection to the HttpServer, request by request, fixing each request line. */
    private void relay(Socket client) {
        try (Socket c = client; Socket up = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort())) {
            InputStream upIn = up.getInputStream();
            OutputStream cOut = c.getOutputStream();
            Future<?> pump = relays.submit(() -> {
                byte[] buf = new byte[8192];
                try {
                    for (int n; (n = upIn.read(buf)) > 0; ) {
                        cOut.write(buf, 0, n);
                        cOut.flush();
                    }
                } catch (IOException ignored) {
                }
                try {
                    c.close(); // the HttpServer closed this connection: so does the client side
                } catch (IOException ignored) {
                }
            });
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = up.getOutputStream();
            byte[] line;
            while ((line = readLine(in)) != null) {
                if (line.length == 0) continue;
                out.write(fixRequestLine(line));
                long length = 0;
                boolean chunked = false;
                while ((line = readLine(in)) != null && line.length > 0) {
                    String h = new String(line, StandardCharsets.ISO_8859_1).toLowerCase();
                    if (h.startsWith("content-length:")) length = Long.parseLong(h.substring(15).trim());
                    if (h.startsWith("transfer-encoding:") && h.contains("chunked")) chunked = true;
                    writeLine(out, line);
                }
                writeLine(out, new byte[0]);
                if (chunked) {
                    // size line, data, CRLF ... until the zero-size chunk and its trailers
                    while ((line = readLine(in)) != null) {
                        writeLine(out, line);
                        String size = new String(line, StandardCharsets.ISO_8859_1).split(";")[0].trim();
                        long n = size.isEmpty() ? 0 : Long.parseLong(size, 16);
                        if (n == 0) {
                            while ((line = readLine(in)) != null && line.length > 0) writeLine(out, line);
                            writeLine(out, new byte[0]);
                            break;
                        }
                        copy(in, out, n + 2);
                    }
                } else {
                    copy(in, out, length);
                }
                out.flush();
            }
            up.shutdownOutput();
            pump.get(); // until the last response has gone out
        } catch (IOException | InterruptedException | ExecutionException ignored) {
        }
    }

    private static void writeLine(OutputStream out, byte[] line) throws IOException {
        out.write(line);
        out.write('\r');
        out.write('\n');
    }

    private static void copy(InputStream in, OutputStream out, long length) throws IOException {
        byte[] buf = new byte[8192];
        while (length > 0) {
            int n = in.read(buf, 0, (int) Math.min(buf.length, length));
            if (n < 0) return;
            out.write(buf, 0, n);
            length -= n;
        }
    }

    /** A line without its CRLF; null at end of stream. */
    private static byte[] readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int ch;
        while ((ch = in.read()) >= 0 && ch != '\n') {
            if (ch != '\r') b.write(ch);
        }
        return ch < 0 && b.size() == 0 ? null : b.toByteArray();
    }

    /** "GET /a?k=春 HTTP/1.1" -> "GET /a?k=%E6%98%A5 HTTP/1.1\r\n" (also spaces and other bytes not allowed in a URI). */
    static byte[] fixRequestLine(byte[] line) {
        int first = -1, last = -1;
        for (int i = 0; i < line.length; i++) {
            if (line[i] == ' ') {
                if (first < 0) first = i;
                last = i;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < line.length; i++) {
            int b = line[i] & 0xff;
            boolean inTarget = i > first && i < last;
            if (inTarget && (b >= 0x7f || b <= 0x20 || "\"<>\\^`{|}".indexOf(b) >= 0)) {
                out.write('%');
                out.write(Character.toUpperCase(Character.forDigit(b >> 4, 16)));
                out.write(Character.toUpperCase(Character.forDigit(b & 15, 16)));
            } else {
                out.write(b);
            }
        }
        out.write('\r');
        out.write('\n');
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ReplacementServer s = start(port);
        System.out.println("Replacement server on http://127.0.0.1:" + s.getPort());
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            Req q = Req.read(ex, front.getLocalPort());
            synchronized (store) {
                store.base = q.base;
                r = route(q);
            }
        } catch (Exception e) {
            e.printStackTrace();
            r = Reply.fail("服务器错误: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.bytes.length == 0 ? -1 : r.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.bytes);
        }
    }

    private Reply route(Req q) {
        String path = q.path;
        if (path.startsWith("/img/")) {
            return new Reply(200, "image/png", png(path.substring(5)));
        }
        if (path.startsWith("/media/")) {
            return new Reply(200, "video/mp4", VIDEO);
        }
        if (path.startsWith("/uploads/")) {
            byte[] b = store.uploads.get(path.substring(9));
            return b == null ? Reply.notFound(path) : new Reply(200, sniff(b), b);
        }
        if (path.startsWith("/page/")) {
            return portal.page(path.substring(6));
        }
        if (path.equals("/wxhnpush.php")) {
            return push.handle(q);
        }
        if (path.equals("/xw.php")) {
            return xiangwen.handle(q);
        }
        if (path.equals("/upload/chunk")) {
            return xiangwen.chunk(q);
        }
        Reply r = portal.handle(q);
        return r == null ? Reply.notFound(q.method + " " + path) : r;
    }

    static String sniff(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') return "image/png";
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        return "application/octet-stream";
    }

    /** A solid-colour 160x100 PNG whose colour follows the name. */
    private byte[] png(String name) {
        byte[] cached = pngCache.get(name);
        if (cached != null) return cached;
        int w = 160, h = 100, hash = name.hashCode();
        int r = 80 + (hash & 0x7f), g = 80 + ((hash >> 8) & 0x7f), b = 80 + ((hash >> 16) & 0x7f);
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) r;
                raw[i++] = (byte) g;
                raw[i++] = (byte) b;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0}; // 8-bit RGB
        putInt(ihdr, 0, w);
        putInt(ihdr, 4, h);
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        byte[] png = out.toByteArray();
        pngCache.put(name, png);
        return png;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.write(len, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.write(c, 0, 4);
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }
}
