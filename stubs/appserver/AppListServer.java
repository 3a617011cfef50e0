/*
 * start() binds a loopback port chosen by the system, rebuilds apps.json from the folder on every
 * request, serves any other existing file as is, and answers 404 otherwise.
 */
package appserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the app-list server that AdsHelper.jsonDataUrl names, which can't be had here.
 * Each PNG in stubs/appserver/apps is one app: /apps.json lists them as [{"app_name", "app_icon"}]
 * (the file name, '_' read as a space, and the icon's address), and each icon is served under its
 * file name. It listens on 127.0.0.1 only.
 */
public class AppListServer {
    /** Starts the server on a free port and returns the address of its JSON list. */
    public static String start() throws IOException {
        File folder = new File("stubs/appserver/apps");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            File file = new File(folder, name);
            byte[] body;
            if (name.equals("apps.json")) {
                StringBuilder json = new StringBuilder("[");
                for (String icon : folder.list((dir, n) -> n.endsWith(".png"))) {
                    json.append(json.length() > 1 ? "," : "")
                            .append("{\"app_name\":\"").append(icon.replace(".png", "").replace('_', ' '))
                            .append("\",\"app_icon\":\"").append(base).append(icon).append("\"}");
                }
                body = json.append("]").toString().getBytes(StandardCharsets.UTF_8);
            } else if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return base + "apps.json";
    }
}
