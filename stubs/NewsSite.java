// Stand-in for the news site (host m.portal.example) that the app cannot reach; the app's JVM uses it as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT).
//
// Run from the repo root:   java stubs/NewsSite.java PORT [DELAY_MS]
//
// Requests arrive in proxy form ("GET http://m.portal.example/Channel/channel.gz HTTP/1.1");
// only the path and query of the URI are used, the host is ignored.
// Routes (everything else answers 404):
//   .../Account.aspx?getnewaccount=1...    -> a new account id as plain text (no newline)
//   /Channel/channel.gz, /Category/<c>.gz, /News/<c>.gz, /Subject/list.gz,
//   /Subject/<s>.gz, /Details/<id>.gz      -> gzip of data/<Dir>/<name>.xml (404 if missing)
//   /Images/<name>                          -> raw bytes of data/Images/<name> (404 if missing)
// The data folder is "data" next to this source file, or "stubs/data" / "data" under the
// current directory. DELAY_MS (optional) delays every answer by that many milliseconds.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

public class NewsSite {

    private static final Set<String> GZ_DIRS = Set.of("Channel", "Category", "News", "Subject", "Details");
    private static final AtomicInteger accounts = new AtomicInteger(0);
    private static Path data;
    private static long delayMs;

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: java stubs/NewsSite.java PORT [DELAY_MS]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        delayMs = args.length > 1 ? Long.parseLong(args[1]) : 0;
        data = findData();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", NewsSite::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("NewsSite on 127.0.0.1:" + port + ", data " + data + ", delay " + delayMs + " ms");
    }

    private static Path findData() {
        String src = System.getProperty("jdk.launcher.sourcefile");
        if (src != null) {
            Path parent = Paths.get(src).toAbsolutePath().getParent();
            if (parent != null && Files.isDirectory(parent.resolve("data"))) {
                return parent.resolve("data");
            }
        }
        for (String p : new String[] {"stubs/data", "data"}) {
            if (Files.isDirectory(Paths.get(p))) {
                return Paths.get(p).toAbsolutePath();
            }
        }
        return Paths.get("stubs/data").toAbsolutePath();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
            if (delayMs > 0) {
                try {
                    Thread.sleep(delayMs);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            URI uri = ex.getRequestURI(); // absolute in proxy form; getPath() works for both forms
            String path = uri.getPath() == null ? "" : uri.getPath();
            String query = uri.getRawQuery() == null ? "" : uri.getRawQuery();

            if (path.endsWith("/Account.aspx") && hasParam(query, "getnewaccount", "1")) {
                String id = String.valueOf(100000 + accounts.incrementAndGet());
                send(ex, 200, "text/plain; charset=UTF-8", id.getBytes(StandardCharsets.UTF_8));
                return;
            }

            String[] parts = path.split("/");
            // "/Dir/name" splits to ["", "Dir", "name"]
            if (parts.length == 3 && !parts[2].isEmpty() && safe(parts[2])) {
                String dir = parts[1];
                String name = parts[2];
                if (GZ_DIRS.contains(dir) && name.endsWith(".gz")) {
                    Path f = data.resolve(dir).resolve(name.substring(0, name.length() - 3) + ".xml");
                    if (Files.isRegularFile(f)) {
                        send(ex, 200, "application/x-gzip", gzip(Files.readAllBytes(f)));
                        return;
                    }
                } else if (dir.equals("Images")) {
                    Path f = data.resolve("Images").resolve(name);
                    if (Files.isRegularFile(f)) {
                        String type = name.toLowerCase().endsWith(".png") ? "image/png" : "application/octet-stream";
                        send(ex, 200, type, Files.readAllBytes(f));
                        return;
                    }
                }
            }
            send(ex, 404, "text/plain; charset=UTF-8", "Not Found".getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // usually the client gave up (e.g. Cancel pressed while the answer was delayed)
            System.out.println("  I/O error (client probably went away): " + e);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=UTF-8", "Error".getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                // response already started
            }
        } finally {
            ex.close();
        }
    }

    private static boolean safe(String name) {
        return !name.contains("..") && !name.contains("\\");
    }

    private static boolean hasParam(String query, String key, String value) {
        for (String kv : query.split("&")) {
            if (kv.equals(key + "=" + value)) {
                return true;
            }
        }
        return false;
    }

    private static byte[] gzip(byte[] raw) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bos)) {
            gz.write(raw);
        }
        return bos.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }
}
