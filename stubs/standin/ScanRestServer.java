/*
 * Stand-in for the scanner's REST server, which can't be had here: serves the four calls of
 * cz.zallania.rest.api from the users, products and containers of a data file (stubs/scan-data.json),
 * keeping the pouches it is sent in memory. Start: see README.md.
 */
package standin;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ScanRestServer {

    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class).serializeNulls();
    private final List<Map<String, Object>> users;
    private final List<Map<String, Object>> products;
    private final Map<String, Map<String, Object>> containers;
    private final Map<String, Map<String, Object>> usersByToken = new HashMap<>();
    private final String prefix;
    private final HttpServer server;

    @SuppressWarnings("unchecked")
    public ScanRestServer(String dataFile, int port, String suffix) throws IOException {
        Map<String, Object> data = (Map<String, Object>) json.fromJson(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        users = (List<Map<String, Object>>) data.get("users");
        products = (List<Map<String, Object>>) data.get("products");
        containers = new HashMap<>((Map<String, Map<String, Object>>) data.get("containers"));
        prefix = "/" + suffix + "/v1/";
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext(prefix, this::handle);
    }

    public ScanRestServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(prefix.length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Object reply;
        int status = 200;
        try {
            synchronized (this) {
                reply = answer(exchange.getRequestMethod(), path, body, exchange.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (HttpError error) {
            status = error.status;
            reply = Map.of("error", error.getMessage());
        }
        byte[] bytes = json.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream output = exchange.getResponseBody()) {
            output.write(bytes);
        }
    }

    @SuppressWarnings("unchecked")
    private Object answer(String method, String path, String body, String authorization) throws HttpError {
        if (method.equals("POST") && path.equals("login")) {
            Map<String, Object> login = (Map<String, Object>) parse(body);
            for (Map<String, Object> user : users) {
                if (user.get("name").equals(login.get("username")) && user.get("password").equals(login.get("password"))) {
                    String token = UUID.randomUUID().toString();
                    usersByToken.put(token, user);
                    return Map.of("token", token, "us_id", user.get("id"), "us_loc_id", user.get("location"), "message", "");
                }
            }
            throw new HttpError(401, "Invalid user name or password");
        }
        if (authorization == null || !authorization.startsWith("Bearer ") || !usersByToken.containsKey(authorization.substring(7))) {
            throw new HttpError(401, "Not logged in");
        }
        if (method.equals("GET") && path.equals("product/")) {
            return products;
        }
        String[] parts = path.split("/");
        if (parts.length >= 2 && parts[0].equals("container")) {
            Map<String, Object> container = containers.get(parts[1]);
            if (container == null) {
                throw new HttpError(404, "Unknown tag " + parts[1]);
            }
            if (method.equals("GET") && parts.length == 2) {
                Map<String, Object> reply = new LinkedHashMap<>(container);
                reply.put("rfid", parts[1]);
                return reply;
            }
            if (method.equals("POST") && parts.length == 3 && parts[2].equals("update")) {
                container.putAll(pouch((Map<String, Object>) parse(body)));
                return Map.of("message", "Pouch saved to " + parts[1]);
            }
        }
        throw new HttpError(404, "No such call");
    }

    /** A posted pouch in the form that a container lookup answers; dates turn from yyyyMMdd to dd-MM-yyyy. */
    private Map<String, Object> pouch(Map<String, Object> data) throws HttpError {
        String productName = null;
        for (Map<String, Object> product : products) {
            if (product.get("id").equals(data.get("productId"))) {
                productName = (String) product.get("name");
            }
        }
        if (productName == null) {
            throw new HttpError(404, "Unknown product " + data.get("productId"));
        }
        Map<String, Object> container = new HashMap<>();
        container.put("type", "pouch");
        container.put("statut", "full");
        container.put("product", productName);
        container.put("batch", data.get("batch"));
        container.put("lot", data.get("lot"));
        container.put("fill_day", date((String) data.get("date")));
        container.put("expiry", date((String) data.get("expiry")));
        container.put("bbd", data.get("bbd") == null ? null : date((String) data.get("bbd")));
        container.put("amount", String.valueOf(data.get("weight")));
        container.put("user", data.get("userId"));
        container.put("location", data.get("locId"));
        return container;
    }

    private static String date(String posted) throws HttpError {
        try {
            return new SimpleDateFormat("dd-MM-yyyy").format(new SimpleDateFormat("yyyyMMdd").parse(posted));
        } catch (ParseException | NullPointerException e) {
            throw new HttpError(400, "Bad date " + posted);
        }
    }

    private Object parse(String body) throws HttpError {
        try {
            return json.fromJson(body);
        } catch (IOException e) {
            throw new HttpError(400, "Bad JSON");
        }
    }

    private static class HttpError extends Exception {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Arguments: data file, port, path prefix; by default those that the app's strings name. */
    public static void main(String[] args) throws IOException {
        new ScanRestServer(args.length > 0 ? args[0] : "stubs/scan-data.json",
                args.length > 1 ? Integer.parseInt(args[1]) : 18080,
                args.length > 2 ? args[2] : "api").start();
        System.out.println("Scan REST stand-in listening on http://localhost:" + (args.length > 1 ? args[1] : "18080") + "/");
    }
}
