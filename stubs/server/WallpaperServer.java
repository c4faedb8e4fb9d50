package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the wallpaper server, on the JDK's http server. It serves the endpoints that
 * api.ApiService names from wallpapers.json and the images beside it: latest (newest first) and
 * popular (most viewed first) a page at a time, details (which counts a view) and the ads config
 * (ads.json).
 */
public final class WallpaperServer {
    public static final int PAGE_SIZE = 10;
    private final Gson gson = new Gson();
    private final Path folder;
    private final List<Wallpaper> wallpapers;
    private final HttpServer http;

    static final class Wallpaper {
        String id;
        String image;
        String tag;
        String date;
        int views;
    }

    private WallpaperServer(Path folder, int port) throws IOException {
        this.folder = folder;
        this.wallpapers = gson.fromJson(Files.readString(folder.resolve("wallpapers.json")),
                new TypeToken<List<Wallpaper>>() { }.getType());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/latest", exchange -> sendList(exchange, Comparator.comparing((Wallpaper w) -> w.date).reversed()));
        http.createContext("/popular", exchange -> sendList(exchange, Comparator.comparingInt((Wallpaper w) -> w.views).reversed()));
        http.createContext("/details", this::sendDetails);
        http.createContext("/ads", exchange -> send(exchange, 200, "application/json", Files.readAllBytes(folder.resolve("ads.json"))));
        http.createContext("/images/", this::sendImage);
        http.start();
    }

    /** Starts a server on the port (0 takes a free one) with the data files of the folder. */
    public static WallpaperServer start(Path folder, int port) throws IOException {
        return new WallpaperServer(folder, port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void sendList(HttpExchange exchange, Comparator<Wallpaper> order) throws IOException {
        List<Wallpaper> sorted = new ArrayList<>(wallpapers);
        sorted.sort(order);
        int page = Integer.parseInt(query(exchange).getOrDefault("page", "1"));
        if (page < 1) {
            send(exchange, 400, "application/json", "{\"status\":false}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int from = Math.min(sorted.size(), Math.max(0, (page - 1) * PAGE_SIZE));
        sendPage(exchange, sorted.subList(from, Math.min(sorted.size(), from + PAGE_SIZE)));
    }

    private synchronized void sendDetails(HttpExchange exchange) throws IOException {
        String id = query(exchange).get("id");
        List<Wallpaper> found = new ArrayList<>();
        for (Wallpaper wallpaper : wallpapers) {
            if (wallpaper.id.equals(id)) {
                wallpaper.views++;
                found.add(wallpaper);
            }
        }
        sendPage(exchange, found);
    }

    private void sendPage(HttpExchange exchange, List<Wallpaper> page) throws IOException {
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/";
        List<Map<String, Object>> data = new ArrayList<>();
        for (Wallpaper wallpaper : page) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", wallpaper.id);
            item.put("image", base + wallpaper.image);
            item.put("thumb", base + wallpaper.image);
            item.put("tag", wallpaper.tag);
            data.add(item);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", true);
        body.put("total_count", wallpapers.size());
        body.put("data", data);
        send(exchange, 200, "application/json", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void sendImage(HttpExchange exchange) throws IOException {
        Path image = folder.resolve("images").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
        if (Files.isRegularFile(image)) {
            send(exchange, 200, "image/png", Files.readAllBytes(image));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
