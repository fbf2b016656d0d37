/*
 * Plain stand-in HTTP server (JDK com.sun.net.httpserver on 127.0.0.1) for the servers the app names
 * nowhere: the ad SDK's settings download, city check, reporting and ad-user polling. Runs and tests
 * point the manifest meta-data addresses at it. GET /a/b serves root/a/b (404 when missing, never
 * outside root); each POST is recorded as {path, body} and answered 200 with root/a/b, or "{}" when
 * there is no such file.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class StandInServer {
    private final File root;
    private final List<String[]> posts = new ArrayList<>();
    private HttpServer server;
    private int port;

    /** @param root folder whose files it serves */
    public StandInServer(File root) {
        this.root = root;
    }

    /** @param port 0 = any free port; returns the bound port */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
        return this.port;
    }

    public String url() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** Each POST received as {path, body}, in order (a copy). */
    public synchronized List<String[]> posts() {
        return new ArrayList<>(posts);
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            File base = root.getCanonicalFile();
            File file = new File(base, path).getCanonicalFile();
            boolean found = file.isFile() && file.toPath().startsWith(base.toPath());
            if ("POST".equalsIgnoreCase(method)) {
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                synchronized (this) {
                    posts.add(new String[]{path, body});
                }
                send(ex, 200, found ? Files.readAllBytes(file.toPath()) : "{}".getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equalsIgnoreCase(method)) {
                if (found) {
                    send(ex, 200, Files.readAllBytes(file.toPath()));
                } else {
                    send(ex, 404, new byte[0]);
                }
            } else {
                send(ex, 405, new byte[0]);
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    /** args: folder [port]; prints the url, serves until killed. */
    public static void main(String[] args) {
        StandInServer s = new StandInServer(new File(args[0]));
        try {
            s.start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        } catch (IOException e) {
            System.err.println("cannot start: " + e);
            System.exit(1);
        }
        System.out.println(s.url());
    }
}
