// Stand-in for the shop's server, which can't be had here: a small HTTP server on this machine that
// answers exactly the app's calls (see RestApis) from the data in stubs/shop.json, and keeps the
// sign-ups, feedback and orders it is sent in memory while it runs.
package shop;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ShopServer {
    private final JsonObject data;
    // auth -> the user's details, feedback and orders
    private final Map<String, JsonObject> users = new HashMap<>();

    public ShopServer(int port, String dataFile) throws IOException {
        data = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8), JsonObject.class);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        read(exchange.getRequestURI().getRawQuery(), params);
        read(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        JsonObject answer;
        int code = 200;
        switch (exchange.getRequestURI().getPath()) {
            case "/categories": answer = categories(); break;
            case "/products": answer = products(params); break;
            case "/signup": answer = signup(params); break;
            case "/feedback": answer = feedback(params); break;
            case "/orders": answer = orders(params); break;
            case "/place_order": answer = placeOrder(params); break;
            default: answer = answer(false, "No such call"); code = 404;
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject categories() {
        JsonArray categories = new JsonArray();
        for (JsonElement category : data.getAsJsonArray("categories")) {
            categories.add(wrap("appCategory", category));
        }
        JsonObject answer = answer(true, "");
        answer.addProperty("message", "");
        answer.add("categories", categories);
        return answer;
    }

    private JsonObject products(Map<String, String> params) {
        JsonObject refusal = missing(params, "category_id");
        if (refusal != null) {
            return refusal;
        }
        JsonArray results = new JsonArray();
        for (JsonElement product : data.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("categoryId").getAsString().equals(params.get("category_id"))) {
                JsonObject result = wrap("appProduct", product);
                result.add("appImage", images(product, false));
                results.add(result);
            }
        }
        JsonObject answer = answer(true, "");
        answer.add("productResults", results);
        return answer;
    }

    private JsonObject signup(Map<String, String> params) {
        JsonObject refusal = missing(params, "name", "phone", "email");
        if (refusal != null) {
            return refusal;
        }
        String auth = UUID.randomUUID().toString();
        JsonObject user = new Gson().toJsonTree(params).getAsJsonObject();
        user.add("feedback", new JsonArray());
        user.add("orders", new JsonArray());
        users.put(auth, user);
        JsonObject answer = answer(true, "Welcome, " + params.get("name"));
        answer.addProperty("auth", auth);
        return answer;
    }

    private JsonObject feedback(Map<String, String> params) {
        JsonObject refusal = missing(params, "auth", "feedback");
        if (refusal != null) {
            return refusal;
        }
        users.get(params.get("auth")).getAsJsonArray("feedback").add(params.get("feedback"));
        return answer(true, "Thank you for your feedback");
    }

    private JsonObject orders(Map<String, String> params) {
        JsonObject refusal = missing(params, "auth");
        if (refusal != null) {
            return refusal;
        }
        JsonArray orders = new JsonArray();
        for (JsonElement order : users.get(params.get("auth")).getAsJsonArray("orders")) {
            JsonObject product = product(order.getAsJsonObject().get("productId").getAsString());
            JsonObject item = wrap("appOrder", order);
            item.add("appProduct", product);
            item.add("images", images(product, true));
            orders.add(item);
        }
        JsonObject answer = answer(true, "");
        answer.add("orders", orders);
        return answer;
    }

    private JsonObject placeOrder(Map<String, String> params) {
        JsonObject refusal = missing(params, "auth", "product_id", "is_urgent", "price", "time", "pick_time", "address", "lat", "lng");
        if (refusal != null) {
            return refusal;
        }
        if (product(params.get("product_id")) == null) {
            return answer(false, "No such product");
        }
        JsonArray orders = users.get(params.get("auth")).getAsJsonArray("orders");
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(orders.size() + 1));
        order.addProperty("productId", params.get("product_id"));
        order.addProperty("isUrgent", params.get("is_urgent"));
        order.addProperty("price", params.get("price"));
        order.addProperty("time", params.get("time"));
        order.addProperty("pickTime", params.get("pick_time"));
        order.addProperty("pickupAddress", params.get("address"));
        order.addProperty("lat", params.get("lat"));
        order.addProperty("lng", params.get("lng"));
        order.addProperty("status", "Pending");
        orders.add(order);
        return answer(true, "Your order is placed for pickup at " + params.get("pick_time"));
    }

    // A refusal naming the first field that is missing, or the auth that is unknown; else null.
    private JsonObject missing(Map<String, String> params, String... fields) {
        for (String field : fields) {
            if (params.get(field) == null || params.get(field).isEmpty()) {
                return answer(false, field + " is missing");
            }
        }
        if (params.containsKey("auth") && !users.containsKey(params.get("auth"))) {
            return answer(false, "Unknown auth, please sign up again");
        }
        return null;
    }

    private JsonObject product(String id) {
        for (JsonElement product : data.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("id").getAsString().equals(id)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    // The product's images as [{"image": name}], or as [{"appImage": {"image": name}}] for an order.
    private static JsonArray images(JsonElement product, boolean wrapped) {
        JsonArray images = new JsonArray();
        for (JsonElement name : product.getAsJsonObject().getAsJsonArray("images")) {
            JsonObject image = new JsonObject();
            image.add("image", name);
            images.add(wrapped ? wrap("appImage", image) : image);
        }
        return images;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static JsonObject answer(boolean status, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static void read(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
            params.put(key, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
    }
}
