// Stand-in for the config function's server: a small local HTTP server answering with a sample JSON file and its images.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class ConfigServer {

    public static HttpServer start(String url, File json) throws IOException {
        URI uri = URI.create(url);
        final String configPath = uri.getPath();
        final File jsonFile = json.getAbsoluteFile();
        final File folder = jsonFile.getParentFile();
        HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", exchange -> {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            try (InputStream in = exchange.getRequestBody()) {
                in.readAllBytes();
            }
            int status;
            if ("POST".equals(method) && path.equals(configPath)) {
                status = send(exchange, Files.readAllBytes(jsonFile.toPath()), "application/json");
            } else {
                String name = path.substring(1);
                File file = new File(folder, name);
                if ("GET".equals(method) && !name.isEmpty() && !name.contains("/") && !name.contains("..")
                        && file.isFile()) {
                    String type = name.endsWith(".png") ? "image/png" : "application/octet-stream";
                    status = send(exchange, Files.readAllBytes(file.toPath()), type);
                } else {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    status = 404;
                }
            }
            System.out.println(method + " " + path + " -> " + status);
        });
        server.start();
        return server;
    }

    private static int send(HttpExchange exchange, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        return 200;
    }

    public static void main(String[] args) throws IOException {
        String json = args.length > 0 ? args[0] : "stubs/config/config-sample.json";
        String url = args.length > 1 ? args[1] : "http://127.0.0.1:18080/config";
        start(url, new File(json));
        System.out.println("Config server listening at " + url + " (POST), serving " + json);
    }
}
