/*
 * Stand-in for the app's backend, which is not served here: a small working server for the 72 endpoints
 * of the app's Retrofit interfaces (com.torralix.order.**), written from the app's calls and models.
 * It keeps users, sessions, OTPs, companies, cafes, menus, orders, wallets, meal plans, notifications,
 * ratings, FAQ, tickets and promos in memory, seeded from backend/seed.json. OTPs are printed to the log
 * (there is no SMS). Only the E2Z Credit wallet pays; every other payment provider answers unpaid.
 * Sessions: the server hands out X-Access-Token and X-Client-Id headers on sign-in and wants them back;
 * a missing or unknown session gets 401. Errors are {"errors":["..."]}.
 * Start: java -jar server.jar PORT (binds 127.0.0.1); in tests: new BackendServer(0).start().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class BackendServer {

    // ---------------------------------------------------------------- state

    static final class User {
        String id, name, email, mobile, passwordHash, pinHash, companyId, cityId, locationId, buildingId;
        String qrCode, qrCardNumber, deviceId, pushToken;
        JsonElement appAlert;
        boolean activated, appRated, zpromoLinked;
        final Map<String, Boolean> settings = new LinkedHashMap<>();
        final Set<String> linkedProviders = new HashSet<>();
    }

    static final class Otp {
        String code, type, userId, txnid, providerId;
        long expires;
    }

    static final class Txn {
        String createdAt, text;
        double spent, recharged, balance;
        long at; // epoch seconds
    }

    static final class Wallet {
        // The app knows the company credit wallet by this kind: its balance and history are the "sodexo" entry.
        String id, userId, name = "sodexo";
        double balance;
        final List<Txn> txns = new ArrayList<>();
    }

    static final class Line {
        JsonObject item;
        String counterId, suggestion;
        int quantity;
    }

    static final class Order {
        String id, number, userId, clientToken, pickupToken, providerId, status, date, time;
        double amount, cgst, sgst;
        final List<Line> lines = new ArrayList<>();
        long changedAt;
        Integer rating;
        String ratingContent, paymentId;
        boolean invoiceSent;
    }

    static final class Payment {
        String id, userId, kind, refId, providerId, status = "pending";
        double amount;
    }

    static final class Note {
        String id, userId, title, subtitle, header, readAt;
    }

    static final class Meal {
        String id, planId, date, itemId, state = "upcoming", token;
        Integer rating;
        boolean invoiceSent;
    }

    static final class Plan {
        String id, userId, status = "draft", dropPointId, timeSlotId, providerId, paymentId, clientToken;
        double amount, itemTotal, taxes, discount;
        final List<Meal> meals = new ArrayList<>();
    }

    final JsonObject seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String[]> sessions = new HashMap<>();       // token -> {client, userId}
    final List<Otp> otps = new ArrayList<>();
    final Map<String, Wallet> wallets = new LinkedHashMap<>();    // by user id
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Payment> payments = new HashMap<>();
    final List<Note> notes = new ArrayList<>();
    final Map<String, Plan> plans = new LinkedHashMap<>();
    final List<JsonObject> tickets = new ArrayList<>();
    final List<JsonObject> bankAccounts = new ArrayList<>();
    final List<JsonObject> appRatings = new ArrayList<>();
    final Map<String, JsonObject> items = new LinkedHashMap<>();     // menu item id -> item (with counter_id)
    final Map<String, JsonObject> counters = new LinkedHashMap<>();
    final Map<String, JsonObject> mealItems = new LinkedHashMap<>();
    final java.time.ZoneId zone;
    /** Now for meal plans, the counters' opening hours and the kitchen's steps; tests may fix or move it (e.g. Clock.offset). */
    public java.time.Clock clock;
    final long stepMillis = Long.getLong("backend.step.seconds", 60) * 1000;
    int seq = 1000;

    private final HttpServer http;
    private final java.util.concurrent.ExecutorService workers = Executors.newFixedThreadPool(4);
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        log("backend listening on http://127.0.0.1:" + server.port() + "/");
    }

    public BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(Objects.requireNonNull(in), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        zone = java.time.ZoneId.of(s(seed, "time_zone"));
        clock = java.time.Clock.system(zone);
        for (JsonElement c : seed.getAsJsonArray("counters")) {
            JsonObject counter = c.getAsJsonObject();
            counters.put(s(counter, "id"), counter);
            for (JsonElement cat : counter.getAsJsonArray("menu"))
                for (JsonElement i : cat.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject item = i.getAsJsonObject();
                    item.addProperty("counter_id", s(counter, "id"));
                    item.addProperty("category", s(cat.getAsJsonObject(), "category"));
                    items.put(s(item, "id"), item);
                }
        }
        for (JsonElement m : plan().getAsJsonArray("items")) mealItems.put(s(m.getAsJsonObject(), "id"), m.getAsJsonObject());
        for (JsonElement u : seed.getAsJsonArray("users")) {
            JsonObject su = u.getAsJsonObject();
            User user = newUser(s(su, "name"), s(su, "email"), s(su, "mobile"), s(su, "password"));
            user.activated = true;
            user.companyId = s(su, "company");
            user.cityId = s(su, "city");
            user.locationId = s(su, "location");
            user.buildingId = s(su, "building");
            credit(wallet(user), su.get("wallet").getAsDouble(), "Company top-up");
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(workers);
        routes();
    }

    public BackendServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        workers.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    // ---------------------------------------------------------------- for in-process callers (tests, an operator)

    /** What the server holds for the user with this mobile number (fields as stored; null if none). */
    public synchronized JsonObject user(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return gson.toJsonTree(u).getAsJsonObject();
        return null;
    }

    /** What the server holds for the food order with this id (status, rating, ratingContent, ...; null if none). */
    public synchronized JsonObject order(String id) {
        Order o = orders.get(id);
        if (o != null) advance(o);
        return o == null ? null : gson.toJsonTree(o).getAsJsonObject();
    }

    /** The code of the OTP last sent to the user with this mobile number, of any type; null if none. */
    public synchronized String lastOtp(String mobile) {
        String code = null;
        for (Otp o : otps) if (users.get(o.userId).mobile.equals(mobile)) code = o.code;
        return code;
    }

    /** Sets the full-page alert ({image, deeplink, is_closeable}) the user's profile carries; null clears it. */
    public synchronized void setAppAlert(String mobile, String alertJson) {
        for (User u : users.values())
            if (u.mobile.equals(mobile)) u.appAlert = alertJson == null ? null : JsonParser.parseString(alertJson);
    }

    /** The support tickets and feedback messages received so far, oldest first. */
    public synchronized JsonArray tickets() {
        JsonArray all = new JsonArray();
        tickets.forEach(all::add);
        return all;
    }

    /** The bank accounts the payments library has added, oldest first. */
    public synchronized JsonArray bankAccounts() {
        JsonArray all = new JsonArray();
        bankAccounts.forEach(all::add);
        return all;
    }

    // ---------------------------------------------------------------- routing

    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    final class Req {
        HttpExchange ex;
        String method;
        List<String> params = new ArrayList<>();
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        User user;
        String token;

        String p(int i) {
            return params.get(i);
        }

        String b(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        String base() {
            String host = ex.getRequestHeaders().getFirst("Host");
            return "http://" + (host != null ? host : "127.0.0.1:" + port());
        }

        /** The path user id must be the signed-in user. */
        User me(int i) {
            if (!user.id.equals(p(i))) throw new ApiError(403, "Not allowed for this user");
            return user;
        }
    }

    record Route(String method, Pattern pattern, boolean auth, Function<Req, Object> handler) {
    }

    private void on(String method, String path, boolean auth, Function<Req, Object> handler) {
        routes.add(new Route(method, Pattern.compile(path.replaceAll("\\{[a-z_]+}", "([^/]+)")), auth, handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            synchronized (this) {
                out = dispatch(ex);
            }
        } catch (ApiError e) {
            status = e.status;
            out = errors(e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            out = errors("Bad request: " + e.getMessage());
        }
        byte[] bytes;
        if (out instanceof byte[] png) {
            ex.getResponseHeaders().set("Content-Type", "image/png");
            bytes = png;
        } else if (out instanceof String html) {
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            bytes = html.getBytes(StandardCharsets.UTF_8);
        } else {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            bytes = gson.toJson(out == null ? new JsonObject() : out).getBytes(StandardCharsets.UTF_8);
        }
        if (ex.getResponseHeaders().containsKey("Location")) status = 302;
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("/+$", "").replaceAll("\\.json$", "");
        String method = ex.getRequestMethod();
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(method)) continue;
            Req req = new Req();
            req.ex = ex;
            req.method = method;
            for (int i = 1; i <= m.groupCount(); i++) req.params.add(URLDecoder.decode(m.group(i), StandardCharsets.UTF_8));
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                String[] parts = kv.split("=", 2);
                req.query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (raw.startsWith("{")) req.body = JsonParser.parseString(raw).getAsJsonObject();
            else if (!raw.isEmpty()) for (String kv : raw.split("&")) { // form fields (the libraries post forms)
                String[] parts = kv.split("=", 2);
                req.body.addProperty(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
            req.token = ex.getRequestHeaders().getFirst("X-Access-Token");
            String client = ex.getRequestHeaders().getFirst("X-Client-Id");
            String[] session = req.token == null ? null : sessions.get(req.token);
            if (session != null && session[0].equals(client)) req.user = users.get(session[1]);
            if (r.auth && req.user == null) throw new ApiError(401, "Please log in again");
            return r.handler.apply(req);
        }
        throw new ApiError(pathKnown ? 405 : 404, pathKnown ? "Method not allowed" : "Not found: " + path);
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        // auth and users
        on("POST", "auth/login", false, r -> {
            User u = byMobile(r.b("mobile"));
            if (u == null || !hash(r.b("password")).equals(u.passwordHash)) throw new ApiError(422, "Invalid mobile or password");
            if (!u.activated) sendOtp(u, "registration", null, null);
            else newSession(r, u);
            return authResponse(u);
        });
        on("POST", "auth", false, r -> {
            String name = need(r, "name"), email = need(r, "email"), mobile = need(r, "mobile"), password = need(r, "password");
            if (!mobile.matches("\\d{10}")) throw new ApiError(422, "Enter a valid 10 digit mobile number");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(422, "Enter a valid email");
            if (password.length() < 6) throw new ApiError(422, "Password must have at least 6 characters");
            if (byMobile(mobile) != null) throw new ApiError(422, "This mobile number is already registered");
            User u = newUser(name, email, mobile, password);
            sendOtp(u, "registration", null, null);
            return authResponse(u);
        });
        on("DELETE", "auth/logout", true, r -> {
            sessions.remove(r.token);
            return message("Logged out");
        });
        on("POST", "users/passwords/forgot", false, r -> {
            sendOtp(registered(r.b("mobile")), "forgot_password", null, null);
            return message("OTP sent");
        });
        on("POST", "users/passwords/resend", false, r -> {
            sendOtp(registered(r.b("mobile")), "forgot_password", null, null);
            return message("OTP sent again");
        });
        on("POST", "users/passwords/verify", false, r -> {
            User u = registered(r.b("mobile"));
            checkOtp(u, "forgot_password", r.b("otp"), false);
            return authResponse(u);
        });
        on("POST", "users/passwords/reset", false, r -> {
            User u = registered(r.b("mobile"));
            String password = need(r, "password");
            if (password.length() < 6) throw new ApiError(422, "Password must have at least 6 characters");
            checkOtp(u, "forgot_password", r.b("otp"), true);
            u.passwordHash = hash(password);
            u.activated = true;
            newSession(r, u);
            return authResponse(u);
        });
        on("POST", "users/{id}/otps/verify", false, r -> {
            User u = userById(r.p(0));
            checkOtp(u, "registration", r.b("otp"), true);
            u.activated = true;
            newSession(r, u);
            return authResponse(u);
        });
        on("POST", "users/{id}/otps/resend", false, r -> {
            User u = userById(r.p(0));
            String type = r.b("type");
            if (type == null) type = otps.stream().filter(o -> u.id.equals(o.userId) && o.txnid == null).map(o -> o.type).reduce((a, b) -> b)
                    .orElseThrow(() -> new ApiError(422, "No OTP was requested"));
            if (!List.of("registration", "change_password", "change_pin").contains(type)) throw new ApiError(422, "Unknown OTP type");
            if (type.equals("registration") && u.activated) throw new ApiError(422, "This number is already verified");
            if (!type.equals("registration") && r.user == null) throw new ApiError(401, "Please log in again");
            if (!type.equals("registration") && r.user != u) throw new ApiError(403, "Not allowed for this user");
            sendOtp(u, type, null, null);
            return message("OTP sent again");
        });
        on("GET", "users/{id}/otps/request", true, r -> {
            String type = r.query.getOrDefault("type", "");
            if (!type.equals("change_password") && !type.equals("change_pin")) throw new ApiError(422, "Unknown OTP type");
            sendOtp(r.me(0), type, null, null);
            return message("OTP sent");
        });
        on("PATCH", "users/{id}/passwords", true, r -> {
            User u = r.me(0);
            boolean pin = "pin".equals(r.b("change"));
            String secret = need(r, "password");
            if (pin ? !secret.matches("\\d{4}") : secret.length() < 6)
                throw new ApiError(422, pin ? "PIN must be 4 digits" : "Password must have at least 6 characters");
            if ("otp".equals(r.b("type"))) checkOtp(u, pin ? "change_pin" : "change_password", r.b("otp"), true);
            else if (!hash(String.valueOf(r.b("current_password"))).equals(pin ? u.pinHash : u.passwordHash))
                throw new ApiError(422, pin ? "Current PIN is wrong" : "Current password is wrong");
            if (pin) u.pinHash = hash(secret);
            else u.passwordHash = hash(secret);
            return message(pin ? "PIN updated" : "Password updated");
        });
        on("GET", "users/{id}", true, r -> authResponse(r.me(0)));
        on("PUT", "users/{id}", true, r -> {
            User u = r.me(0);
            if (r.b("name") != null && !r.b("name").isBlank()) u.name = r.b("name").trim();
            if (r.b("email") != null) {
                if (!r.b("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(422, "Enter a valid email");
                u.email = r.b("email");
            }
            return authResponse(u);
        });
        on("POST", "users/{id}/device", true, r -> {
            User u = r.me(0);
            u.deviceId = r.b("device_id");
            u.pushToken = r.b("push_token");
            return message("Device registered");
        });
        on("POST", "users/{id}/cafe", true, r -> {
            User u = r.me(0);
            JsonObject city = find(seed.getAsJsonArray("cities"), r.b("city_id"), "City");
            JsonObject location = find(city.getAsJsonArray("locations"), r.b("location_id"), "Location");
            find(location.getAsJsonArray("buildings"), r.b("building_id"), "Building");
            u.cityId = r.b("city_id");
            u.locationId = r.b("location_id");
            u.buildingId = r.b("building_id");
            return message("Cafe saved");
        });
        on("POST", "users/{id}/companies/assign", true, r -> {
            User u = r.me(0);
            JsonObject company = null;
            for (JsonElement c : seed.getAsJsonArray("companies"))
                if (s(c.getAsJsonObject(), "qr_code").equals(r.b("qr_code"))) company = c.getAsJsonObject();
            if (company == null) throw new ApiError(422, "This QR code belongs to no company");
            if (!s(company, "id").equals(u.companyId)) {
                u.companyId = s(company, "id");
                credit(wallet(u), company.get("wallet_topup").getAsDouble(), "Top-up from " + s(company, "name"));
            }
            return data(obj("company", s(company, "name"), "message", s(company, "message"), "samba_enabled", company.get("samba_enabled")));
        });
        on("GET", "users/{id}/settings", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonElement d : seed.getAsJsonArray("settings")) {
                JsonObject def = d.getAsJsonObject().deepCopy();
                def.addProperty("enabled", r.me(0).settings.get(s(def, "name")));
                list.add(def);
            }
            return data(list);
        });
        on("POST", "users/{id}/settings", true, r -> {
            User u = r.me(0);
            if (!u.settings.containsKey(r.b("name"))) throw new ApiError(422, "Unknown setting");
            u.settings.put(r.b("name"), r.body.get("enabled").getAsBoolean());
            return message("Setting saved");
        });
        on("POST", "users/{id}/app/rate", true, r -> {
            User u = r.me(0);
            appRatings.add(obj("user_id", u.id, "status", r.b("status"), "rating", r.b("rating"), "comment", r.b("comment")));
            if ("rated".equals(r.b("status"))) u.appRated = true;
            return message("Thanks for your feedback");
        });
        on("GET", "users/{id}/refer", true, r -> {
            JsonObject ref = seed.getAsJsonObject("referral");
            String code = "REF" + r.me(0).id;
            return data(obj("message", s(ref, "message"), "referral_code", code, "referral_link", s(ref, "link") + code));
        });
        on("GET", "users/{id}/zpromo_status", true, r -> zpromo(r.me(0)));
        on("POST", "users/{id}/zpromo_link", true, r -> {
            r.me(0).zpromoLinked = true;
            return zpromo(r.user);
        });

        // places, cafes, menus, search
        on("GET", "places", true, r -> {
            JsonArray cities = new JsonArray();
            for (JsonElement c : seed.getAsJsonArray("cities")) {
                JsonObject city = c.getAsJsonObject();
                JsonArray locations = new JsonArray();
                int cafes = 0;
                for (JsonElement l : city.getAsJsonArray("locations")) {
                    JsonArray buildings = new JsonArray();
                    for (JsonElement b : l.getAsJsonObject().getAsJsonArray("buildings")) {
                        buildings.add(node(s(b.getAsJsonObject(), "id"), obj("name", s(b.getAsJsonObject(), "name"))));
                        cafes += countersIn(s(b.getAsJsonObject(), "id")).size();
                    }
                    locations.add(node(s(l.getAsJsonObject(), "id"), obj("name", s(l.getAsJsonObject(), "name"), "buildings", data(buildings))));
                }
                cities.add(node(s(city, "id"), obj("name", s(city, "name"), "no_of_cafes", cafes, "locations", data(locations))));
            }
            return data(cities);
        });
        on("GET", "food_counters", true, r -> {
            int page = Math.max(1, Integer.parseInt(r.query.getOrDefault("page", "1")));
            List<JsonObject> list = r.user.buildingId == null ? new ArrayList<>(counters.values()) : countersIn(r.user.buildingId);
            int from = Math.min(list.size(), (page - 1) * 10), to = Math.min(list.size(), page * 10);
            JsonArray banners = new JsonArray();
            if (page == 1) for (JsonElement b : seed.getAsJsonArray("banners")) {
                JsonObject banner = b.getAsJsonObject();
                banners.add(obj("id", s(banner, "id"), "sequence", banner.get("sequence"),
                        "attributes", obj("type", s(banner, "type"), "banner", r.base() + s(banner, "banner"), "title", s(banner, "title"), "address", s(banner, "address"), "deep_link", s(banner, "deep_link"))));
            }
            return data(obj("banners", data(banners), "food_counters", data(counterNodes(r, list.subList(from, to))), "has_more", to < list.size()));
        });
        on("GET", "food_counters/{id}", true, r -> {
            JsonObject c = counters.get(r.p(0));
            if (c == null) throw new ApiError(404, "No such cafe");
            JsonArray categories = new JsonArray();
            for (JsonElement cat : c.getAsJsonArray("menu")) {
                JsonArray list = new JsonArray();
                for (JsonElement i : cat.getAsJsonObject().getAsJsonArray("items")) list.add(itemNode(r, i.getAsJsonObject()));
                categories.add(obj("category", s(cat.getAsJsonObject(), "category"), "items", data(list)));
            }
            return data(node(s(c, "id"), obj("name", s(c, "name"), "vendor_name", s(c, "vendor_name"), "image", r.base() + s(c, "image"),
                    "rating", c.get("rating"), "open_now", openNow(c), "taxes", c.get("taxes"), "food_items", categories)));
        });
        on("GET", "food_items", true, r -> {
            String term = r.query.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
            if (term.isEmpty()) throw new ApiError(422, "Type something to search");
            List<JsonObject> found = items.values().stream().filter(i -> s(i, "name").toLowerCase(Locale.ROOT).contains(term)
                    || s(counters.get(s(i, "counter_id")), "name").toLowerCase(Locale.ROOT).contains(term)).collect(Collectors.toList());
            return searchResponse(r, found);
        });
        on("GET", "food_items/favorites", true, r -> {
            Map<String, Integer> count = new LinkedHashMap<>();
            for (Order o : orders.values())
                if (o.userId.equals(r.user.id) && !o.status.startsWith("payment"))
                    for (Line l : o.lines) count.merge(s(l.item, "id"), l.quantity, Integer::sum);
            List<JsonObject> found = count.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                    .map(e -> items.get(e.getKey())).collect(Collectors.toList());
            return searchResponse(r, found);
        });
        on("GET", "app_items", true, r -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("app_config").entrySet())
                list.add(obj("attributes", obj("key", e.getKey(), "value", e.getValue())));
            return data(list);
        });

        // cart and orders
        on("POST", "food_items/availability", true, r -> {
            List<String> missing = new ArrayList<>();
            for (JsonElement id : r.body.getAsJsonArray("food_items")) {
                JsonObject item = items.get(id.getAsString());
                if (item == null || !item.get("available").getAsBoolean() || !openNow(counters.get(s(item, "counter_id"))))
                    missing.add(item == null ? id.getAsString() : s(item, "name"));
            }
            if (!missing.isEmpty()) throw new ApiError(422, "Not available now: " + String.join(", ", missing));
            return message("All items are available");
        });
        on("POST", "carts/validate", true, r -> {
            provider(r.b("payment_provider_id"));
            try {
                priced(r.user, r.body.getAsJsonArray("food_items"));
            } catch (ApiError e) {
                // The cart button shows content.order_id as its message, coloured by id (text) and payment_id (background).
                return data(obj("is_transaction_allowed", false, "content", obj("order_id", e.getMessage(), "id", "#FFFFFF", "payment_id", "#CB202D")));
            }
            // A wallet short of the total is allowed: the cart offers a top-up for the difference.
            return data(obj("is_transaction_allowed", true, "content", null));
        });
        on("POST", "orders", true, r -> {
            String token = need(r, "token");
            for (Order o : orders.values())
                if (o.userId.equals(r.user.id) && token.equals(o.clientToken)) return createdOrder(r, o);
            Order o = priced(r.user, r.body.getAsJsonArray("food_items"));
            JsonObject provider = provider(need(r, "payment_provider_id"));
            o.clientToken = token;
            o.providerId = s(provider, "name");
            o.id = String.valueOf(++seq);
            o.number = "FW" + o.id;
            o.pickupToken = String.valueOf(100 + seq % 900);
            LocalDateTime now = LocalDateTime.now(zone);
            o.date = now.format(DateTimeFormatter.ofPattern("dd MMM yyyy"));
            o.time = now.format(DateTimeFormatter.ofPattern("hh:mm a"));
            if (isWallet(o.providerId)) {
                debit(wallet(r.user), o.amount, "Order " + o.number);
                setStatus(o, "confirmed");
            } else {
                o.status = "payment_pending";
                o.paymentId = newPayment(r.user, "order", o.id, o.providerId, o.amount).id;
            }
            orders.put(o.id, o);
            return createdOrder(r, o);
        });
        on("PUT", "orders/{id}", true, r -> {
            Order o = order(r, r.p(0));
            if (!o.status.startsWith("payment")) throw new ApiError(422, "This order is already paid");
            Payment p = payments.get(r.b("payment_id"));
            if (p == null || !"paid".equals(p.status) || !o.id.equals(p.refId)) {
                o.status = "payment_failed";
                throw new ApiError(422, "Payment not received");
            }
            setStatus(o, "confirmed");
            return message("Payment received");
        });
        on("GET", "orders", true, r -> {
            int page = Math.max(1, Integer.parseInt(r.query.getOrDefault("page", "1")));
            String active = r.query.get("active");
            List<Order> list = new ArrayList<>();
            for (Order o : orders.values()) {
                if (!o.userId.equals(r.user.id)) continue;
                advance(o);
                boolean isActive = o.status.equals("confirmed") || o.status.equals("preparing") || o.status.equals("ready");
                if (!Boolean.parseBoolean(active) || isActive) list.add(0, o); // active=true: the Active tab; false (the All tab) or none: all
            }
            JsonArray out = new JsonArray();
            for (Order o : list.subList(Math.min(list.size(), (page - 1) * 10), Math.min(list.size(), page * 10)))
                out.add(node(o.id, orderSummary(r, o)));
            return data(obj("orders", data(out)));
        });
        on("GET", "orders/{id}", true, r -> data(obj("attributes", orderDetails(r, order(r, r.p(0))))));
        on("POST", "orders/{id}/cancel", true, r -> {
            Order o = order(r, r.p(0));
            if (o.status.equals("payment_pending") || o.status.equals("payment_failed")) o.status = "cancelled";
            else if (!o.status.equals("confirmed")) throw new ApiError(422, "The kitchen has started on this order; it can't be cancelled");
            else {
                setStatus(o, "cancelled");
                credit(wallet(r.user), o.amount, "Refund for order " + o.number);
            }
            return message("Order cancelled");
        });
        on("POST", "orders/{id}/rate", true, r -> {
            Order o = order(r, r.p(0));
            if (!o.status.equals("delivered")) throw new ApiError(422, "You can rate an order once you have picked it up");
            o.rating = rating(r);
            o.ratingContent = r.b("content");
            return data(obj("rating", o.rating));
        });
        on("GET", "orders/{id}/invoice", true, r -> {
            Order o = orders.get(r.p(0));
            if (o != null && o.userId.equals(r.user.id)) {
                if (o.status.startsWith("payment") || o.status.equals("cancelled")) throw new ApiError(422, "No invoice for an unpaid order");
                o.invoiceSent = true;
            } else meal(r, r.p(0)).invoiceSent = true;
            log("invoice mailed to " + r.user.email + " for " + r.p(0));
            return message("Invoice sent to " + r.user.email);
        });
        on("GET", "app_tags/feedback", true, r -> {
            JsonArray groups = new JsonArray();
            for (JsonElement g : seed.getAsJsonArray("feedback_tags")) {
                JsonArray tags = new JsonArray();
                for (JsonElement t : g.getAsJsonObject().getAsJsonArray("sub_tags"))
                    tags.add(node(s(t.getAsJsonObject(), "id"), obj("name", s(t.getAsJsonObject(), "name"))));
                groups.add(node(s(g.getAsJsonObject(), "id"), obj("name", s(g.getAsJsonObject(), "name"), "sub_tags", data(tags))));
            }
            return data(groups);
        });

        // payments and wallet
        on("GET", "payments/providers", true, r -> {
            Map<String, JsonArray> byCategory = new LinkedHashMap<>();
            boolean recharge = "recharge".equals(r.query.get("type"));
            for (JsonElement e : seed.getAsJsonArray("payment_providers")) {
                JsonObject p = e.getAsJsonObject();
                boolean wallet = p.has("wallet");
                if (recharge && wallet) continue;
                boolean linked = !p.has("needs_link") || r.user.linkedProviders.contains(s(p, "name"));
                JsonObject out = obj("name", s(p, "display_name"), "display_name", s(p, "display_name"), "enabled", true,
                        "image", r.base() + s(p, "image"), "payment_provider_id", s(p, "name"), "is_default", wallet, "linked", linked,
                        "offer", p.has("offer") ? s(p, "offer") : null, "response_url", r.base() + "/pay/done");
                if (wallet) out.addProperty("balance", wallet(r.user).balance);
                if (p.has("web_checkout")) out.addProperty("redirect_url", r.base() + "/pay/done");
                byCategory.computeIfAbsent(s(p, "category"), k -> new JsonArray()).add(out);
            }
            JsonArray list = new JsonArray();
            byCategory.forEach((k, v) -> list.add(obj("category", k, "providers", v)));
            return data(list);
        });
        // The payments library's method list (PaymentsService.getPaymentMethods): the same providers, one
        // category each group, in the library's shape. The library sends no session of the app's, so it
        // is served to anyone.
        on("GET", "payments/get_payment_methods_v2", false, r -> {
            Map<String, JsonArray> byCategory = new LinkedHashMap<>();
            Map<String, String> types = new HashMap<>();
            for (JsonElement e : seed.getAsJsonArray("payment_providers")) {
                JsonObject p = e.getAsJsonObject();
                String type = p.has("wallet") ? "zomato_credits" : p.has("needs_link") ? "postpaid_wallets" : "online_payments";
                types.putIfAbsent(s(p, "category"), type);
                byCategory.computeIfAbsent(s(p, "category"), k -> new JsonArray()).add(obj("display_text", s(p, "display_name"),
                        "type", s(p, "name"), "payment_category", type, "image_url", r.base() + s(p, "image"),
                        "subtitle", p.has("offer") ? s(p, "offer") : null, "status", 1));
            }
            JsonArray categories = new JsonArray();
            byCategory.forEach((k, v) -> categories.add(obj("title", k, "type", types.get(k), "subtypes", v)));
            JsonArray cardTypes = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("card_types")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("image_url", r.base() + s(t, "image_url"));
                cardTypes.add(obj("card_type_data", t));
            }
            JsonObject methods = obj("payment_categories", categories, "valid_card_types_data", cardTypes,
                    "send_verification_value", 0, "show_retain_card", 1, "banks", seed.getAsJsonArray("banks"));
            if (r.user != null) { // a signed-in user's contact fills the wallet-linking form
                JsonObject india = seed.getAsJsonArray("countries").get(0).getAsJsonObject();
                methods.addProperty("phone_number", r.user.mobile);
                methods.addProperty("email", r.user.email);
                methods.add("country_id", india.get("id"));
                methods.addProperty("country_isd_code", s(india, "isd_code"));
            }
            return obj("response", obj("payment_methods", methods));
        });
        // The payments library's bank accounts for refunds (AddBankActivity): the banks that pay out, and the accounts added.
        on("GET", "payments/get_banks_for_disbursement", false, r -> {
            JsonArray banks = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("banks"))
                if (e.getAsJsonObject().get("status").getAsInt() == 1) banks.add(obj("name", s(e.getAsJsonObject(), "bank_name"), "code", s(e.getAsJsonObject(), "bank_code")));
            return obj("response", obj("status", "success", "disbursement_banks", banks));
        });
        on("POST", "payments/add_user_bank_account_details", false, r -> {
            String number = need(r, "account_no"), name = need(r, "account_name"), code = need(r, "bank_code");
            boolean known = false;
            for (JsonElement e : seed.getAsJsonArray("banks")) known |= code.equals(s(e.getAsJsonObject(), "bank_code"));
            if (!number.matches("\\d{9,18}") || !known)
                return obj("response", obj("status", "failed", "message", known ? "Enter the account number in digits" : "Unknown bank"));
            JsonObject account = obj("bank_account_id", bankAccounts.size() + 1, "account_no", number, "account_name", name, "bank_code", code);
            bankAccounts.add(account);
            return obj("response", obj("status", "success", "bank_account_id", bankAccounts.size(), "message", "Bank account added"));
        });
        on("POST", "payments/otps/new", true, r -> {
            JsonObject p = provider(r.b("payment_provider_id"));
            if (!p.has("needs_link")) throw new ApiError(422, s(p, "display_name") + " needs no linking");
            String txnid = "TXN" + (++seq);
            sendOtp(r.user, "link_wallet", txnid, s(p, "name"));
            return data(obj("txnid", txnid));
        });
        on("POST", "payments/otps/resend", true, r -> {
            Otp last = otps.stream().filter(o -> r.user.id.equals(o.userId) && Objects.equals(o.txnid, r.b("txnid")))
                    .findFirst().orElseThrow(() -> new ApiError(422, "Unknown transaction"));
            sendOtp(r.user, last.type, last.txnid, last.providerId);
            return message("OTP sent again");
        });
        on("POST", "payments/otps/verify", true, r -> {
            Otp o = otps.stream().filter(x -> r.user.id.equals(x.userId) && Objects.equals(x.txnid, r.b("txnid")))
                    .findFirst().orElseThrow(() -> new ApiError(422, "Unknown transaction"));
            checkOtp(r.user, "link_wallet", r.b("otp"), true);
            r.user.linkedProviders.add(o.providerId);
            return message("Linked " + s(provider(o.providerId), "display_name"));
        });
        // The payments library links a pay-later account (LinkWalletActivity): add_wallet sends an OTP for
        // the provider, link_wallet takes it back and links the account.
        on("POST", "payments/add_wallet", true, r -> {
            JsonObject p = provider(need(r, "type"));
            if (!p.has("needs_link")) return obj("response", obj("status", "failed", "message", s(p, "display_name") + " needs no linking"));
            if (r.user.linkedProviders.contains(s(p, "name")))
                return obj("response", obj("status", "success", "skip_otp_verification", 1, "wallet", libraryWallet(p, r)));
            String txnid = "TXN" + (++seq);
            sendOtp(r.user, "link_wallet", txnid, s(p, "name"));
            return obj("response", obj("status", "success", "message", "OTP sent to " + r.user.mobile, "auth_reference_id", txnid, "skip_otp_verification", 0));
        });
        on("POST", "payments/link_wallet", true, r -> {
            Otp o = otps.stream().filter(x -> r.user.id.equals(x.userId) && Objects.equals(x.txnid, r.b("auth_reference_id")))
                    .findFirst().orElse(null);
            if (o == null) return obj("response", obj("status", "failed", "message", "Unknown transaction"));
            try {
                checkOtp(r.user, "link_wallet", r.b("auth_code"), true);
            } catch (ApiError e) {
                return obj("response", obj("status", "failed", "message", e.getMessage()));
            }
            r.user.linkedProviders.add(o.providerId);
            JsonObject p = provider(o.providerId);
            return obj("response", obj("status", "success", "message", "Linked " + s(p, "display_name"), "wallet", libraryWallet(p, r)));
        });
        // The library's view of the user's E2Z Credit (ZWalletFragment, WalletActivity): balance and history, 20 a page.
        on("GET", "payments/get_zwallet", true, r -> {
            Wallet w = wallet(r.user);
            int page = Math.max(1, Integer.parseInt(r.query.getOrDefault("page", "1")));
            List<Txn> list = new ArrayList<>(w.txns);
            Collections.reverse(list);
            JsonArray txns = new JsonArray();
            for (Txn t : list.subList(Math.min(list.size(), (page - 1) * 20), Math.min(list.size(), page * 20)))
                txns.add(obj("transaction", obj("transaction_type", t.spent > 0 ? "debit" : "credit", "display_text", t.text, "added_on", String.valueOf(t.at),
                        "display_amount", (t.spent > 0 ? "- " + money(t.spent) : "+ " + money(t.recharged)))));
            JsonObject wallet = obj("wallet_type", "zomato_wallet", "wallet_id", Integer.parseInt(r.user.id), "balance", w.balance, "currency", "\u20b9",
                    "display_text", s(provider("e2z_credit"), "display_name"), "balance_display", money(w.balance), "status", 1);
            return obj("response", obj("wallets", arr(obj("wallet", wallet)), "wallet", wallet, "transactions", txns,
                    "has_more", list.size() > page * 20 ? 1 : 0, "page", String.valueOf(page), "can_apply_referral_promo", false));
        });
        // The library's payment status (UPI and bank-transfer verification poll it): the track id is a payment's id.
        // No payment is ever received, so a payment is pending until its pay page has been opened, then failed.
        on("POST", "payments/verify_payment_status", false, r -> {
            Payment p = payments.get(r.b("track_id"));
            String status = p == null ? "failed" : p.status.equals("pending") ? "pending" : p.status.equals("failed") ? "failed" : "success";
            return obj("response", obj("status", status, "retry_count", r.body.has("retry_count") ? Integer.parseInt(r.b("retry_count")) : 0,
                    "poll_interval", 5, "message", p == null ? "Unknown transaction" : status.equals("failed") ? "Payment not received" : status.equals("pending") ? "Waiting for payment" : "Payment received"));
        });
        // The library's card vault: this stand-in keeps no card, so a card gets no token and a CVV is not taken.
        on("POST", "payments/tokenize_card", false, r -> obj("response", obj("status", "failed", "message", "Cards are not saved here", "card_token", null)));
        on("POST", "payments/recache_card", false, r -> obj("response", obj("status", "failed", "message", "Cards are not saved here")));
        on("GET", "wallets", true, r -> {
            Wallet w = wallet(r.user);
            JsonArray list = new JsonArray();
            list.add(node(w.id, obj("wallet", w.name, "amount", w.balance)));
            return data(list);
        });
        on("GET", "wallets/transactions", true, r -> {
            Wallet w = wallet(r.user);
            if (!w.id.equals(r.query.get("wallet_id"))) throw new ApiError(404, "No such wallet");
            int page = Math.max(1, Integer.parseInt(r.query.getOrDefault("page", "1")));
            List<Txn> list = new ArrayList<>(w.txns);
            Collections.reverse(list);
            JsonArray out = new JsonArray();
            for (Txn t : list.subList(Math.min(list.size(), (page - 1) * 20), Math.min(list.size(), page * 20)))
                out.add(obj("attributes", obj("created_at", t.createdAt, "transaction", t.text, "spent", t.spent, "recharged", t.recharged, "balance", t.balance)));
            return data(out);
        });
        on("POST", "payments/recharge", true, r -> {
            double amount = amount(r);
            JsonObject p = provider(need(r, "payment_provider_id"));
            if (p.has("wallet")) throw new ApiError(422, "Choose a way to pay for the recharge");
            Payment pay = newPayment(r.user, "recharge", wallet(r.user).id, s(p, "name"), amount);
            return data(obj("redirect_url", r.base() + "/pay/" + pay.id, "response_url", r.base() + "/pay/done"));
        });
        on("POST", "wallets/recharges", true, r -> {
            double amount = amount(r);
            Payment p = payments.get(r.b("payment_id"));
            if (p == null || !p.userId.equals(r.user.id) || !"paid".equals(p.status) || p.amount != amount)
                throw new ApiError(422, "Payment not received");
            p.status = "used";
            credit(wallet(r.user), amount, "Recharge");
            return data(obj("attributes", obj("amount", amount)));
        });
        // Offline recharge: the cafe counter scans the QR the app shows and takes the amount in cash.
        on("POST", "counter/recharges", false, r -> {
            double amount = amount(r);
            User u = users.values().stream().filter(x -> x.qrCode.equals(r.b("qr_code"))).findFirst()
                    .orElseThrow(() -> new ApiError(422, "This QR code belongs to no user"));
            credit(wallet(u), amount, "Recharge at the counter");
            Note n = new Note();
            n.id = String.valueOf(notes.size() + 1);
            n.userId = u.id;
            n.title = "E2Z Credit recharged";
            n.subtitle = money(amount) + " added at the counter";
            n.header = "Wallet";
            notes.add(n);
            return data(obj("attributes", obj("amount", wallet(u).balance)));
        });
        on("GET", "pay/done", false, r -> "<html><body><p>" + esc(r.query.getOrDefault("message", "")) + "</p></body></html>");
        on("GET", "pay/{id}", false, r -> {
            Payment p = payments.get(r.p(0));
            if (p != null) p.status = "failed";
            r.ex.getResponseHeaders().set("Location", r.base() + "/pay/done?status=failed&message=unpaid&desc=" + (p == null ? "unknown" : p.id));
            return "<html><body>unpaid</body></html>";
        });

        on("GET", "static/{name}", false, r -> {
            // Art is not part of this stand-in: each image is one solid colour picked from its name.
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(java.awt.Color.getHSBColor((r.p(0).hashCode() & 0xff) / 255f, 0.45f, 0.85f));
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(img, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return png.toByteArray();
        });

        // notifications, support
        on("GET", "notifications", true, r -> {
            JsonArray list = new JsonArray();
            for (int i = notes.size() - 1; i >= 0; i--) {
                Note n = notes.get(i);
                if (n.userId.equals(r.user.id))
                    list.add(node(n.id, obj("title", n.title, "subtitle", n.subtitle, "header", n.header, "read_at", n.readAt)));
            }
            return data(list);
        });
        on("POST", "notifications/read", true, r -> {
            Set<String> ids = new HashSet<>();
            for (JsonElement e : r.body.getAsJsonArray("notification_ids")) ids.add(e.getAsString());
            for (Note n : notes) if (n.userId.equals(r.user.id) && ids.contains(n.id) && n.readAt == null) n.readAt = LocalDateTime.now(zone).toString();
            return message("Marked as read");
        });
        on("GET", "app_tags/support", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonElement c : seed.getAsJsonArray("faq")) {
                JsonObject cat = c.getAsJsonObject().deepCopy();
                for (JsonElement t : cat.getAsJsonArray("topics")) t.getAsJsonObject().addProperty("category", s(cat, "category"));
                list.add(cat);
            }
            return data(list);
        });
        on("POST", "help/contact", true, r -> {
            String content = need(r, "content");
            // The app sends an order id here, or, for an issue raised without an order, the contact to reply to.
            String ref = r.b("order_id");
            boolean aboutOrder = ref != null && orders.containsKey(ref);
            if (aboutOrder) order(r, ref);
            JsonObject ticket = obj("id", String.valueOf(tickets.size() + 1), "user_id", r.user.id, "content", content,
                    "device_info", r.b("device_info"), "order_id", aboutOrder ? ref : null, "contact", aboutOrder ? null : ref);
            tickets.add(ticket);
            log("support ticket #" + s(ticket, "id") + " from " + r.user.mobile + ": " + content);
            return message("We have your message (ticket #" + s(ticket, "id") + ") and will reply by email");
        });

        // The UI library's feedback page (DataKitAPIService.sendFeedBack) and country chooser; they send no app session.
        on("POST", "v2/feedback", false, r -> {
            String content = need(r, "message");
            JsonObject ticket = obj("id", String.valueOf(tickets.size() + 1), "user_id", r.b("attachment"), "content", content, "type", r.b("type"));
            tickets.add(ticket);
            log("feedback #" + s(ticket, "id") + " from user " + r.b("attachment") + ": " + content);
            return obj("response", obj("status", 1, "message", "Thanks for your feedback"));
        });
        on("GET", "countries", false, r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("countries")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("flag_url", r.base() + s(c, "flag_url"));
                list.add(c);
            }
            return obj("status", "success", "countries", list);
        });

        // meal plans
        on("GET", "meal_carts/create_meal_plan", true, r -> {
            JsonObject mp = plan();
            JsonArray slots = new JsonArray();
            for (LocalDate d : slotDates())
                slots.add(obj("id", d.toString(), "title", d.getDayOfWeek().toString().substring(0, 3), "sub_title", d.format(DateTimeFormatter.ofPattern("dd MMM"))));
            return obj("data", obj("title", s(mp, "title"), "slot_options", mp.get("options"), "slots", slots),
                    "header", obj("title", s(mp, "title"), "sub_title", s(mp, "sub_title"), "icon_url", r.base() + s(mp, "icon_url")));
        });
        on("GET", "food_items/category_list", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonElement c : plan().getAsJsonArray("categories")) list.add(c);
            return obj("categories", list, "header", obj("title", "Choose your meal", "sub_title", r.query.getOrDefault("slot", ""), "icon", null));
        });
        on("GET", "food_items/list", true, r -> {
            String category = r.query.getOrDefault("category", "");
            Meal changing = ownMeal(r, r.query.get("order_id"));
            JsonArray list = new JsonArray();
            for (JsonObject m : mealItems.values())
                if (category.isEmpty() || s(m, "category").equals(category)) {
                    JsonObject attributes = mealItemAttributes(r, m);
                    if (changing != null) attributes.add("adjustment", adjustment(changing, m));
                    list.add(node(s(m, "id"), attributes));
                }
            return obj("header", obj("title", "Choose your meal", "sub_title", r.query.getOrDefault("slot", ""), "icon_url", null),
                    "title", category, "items", obj("page", 1, "data", list));
        });
        on("GET", "drop_points/drop_info", true, r ->
                obj("delivery_locations", plan().get("drop_points"), "delivery_time_slots", plan().get("time_slots")));
        on("POST", "drop_points/update_drop_info", true, r -> {
            String dp = r.b("drop_point_id"), ts = r.b("time_slot_id");
            if (dp != null) find(plan().getAsJsonArray("drop_points"), dp, "Drop point");
            if (ts != null) find(plan().getAsJsonArray("time_slots"), ts, "Time slot");
            for (Plan p : plans.values())
                if (p.userId.equals(r.user.id) && !p.status.equals("cancelled")) {
                    if (dp != null) p.dropPointId = dp;
                    if (ts != null) p.timeSlotId = ts;
                }
            return message("Delivery details updated");
        });
        on("POST", "meal_carts/get_amount", true, r -> {
            Meal changing = ownMeal(r, r.b("scheduled_order_id"));
            if (changing != null) {
                JsonObject item = swapPick(r);
                double extra = Math.max(0, swapDifference(changing, item));
                return data(obj("id", changing.id, "attributes", obj("price_details", obj("item_total", money(item.get("price").getAsDouble()),
                        "taxes", null, "discount", null, "grand_total", money(extra), "current_meal", money(mealItems.get(changing.itemId).get("price").getAsDouble()),
                        "grand_total_amt", extra), "banner_details", null)));
            }
            // A quote only: the plan is kept when it is placed (meal_carts/create).
            Plan p = new Plan();
            fillPlan(p, r.body.getAsJsonArray("items"));
            return data(obj("id", null, "attributes", obj("price_details", priceDetails(p, null), "banner_details", banner(p))));
        });
        on("POST", "meal_carts/create", true, r -> {
            Meal changing = ownMeal(r, r.b("scheduled_order_id"));
            if (changing != null) return swapMeal(r, changing);
            String token = r.b("token");
            for (Plan o : plans.values())
                if (o.userId.equals(r.user.id) && token != null && token.equals(o.clientToken)) return mealCartResponse(r, o);
            Plan p = new Plan();
            p.id = "MP" + (++seq);
            p.userId = r.user.id;
            fillPlan(p, r.body.getAsJsonArray("items"));
            p.dropPointId = s(find(plan().getAsJsonArray("drop_points"), need(r, "drop_point_id"), "Drop point"), "id");
            p.timeSlotId = s(find(plan().getAsJsonArray("time_slots"), need(r, "time_slot_id"), "Time slot"), "id");
            p.providerId = s(provider(need(r, "payment_provider_id")), "name");
            p.clientToken = token;
            if (isWallet(p.providerId)) {
                debit(wallet(r.user), p.amount, "Meal plan " + p.id);
                activate(p);
            } else {
                p.status = "payment_pending";
                p.paymentId = newPayment(r.user, "meal_plan", p.id, p.providerId, p.amount).id;
            }
            plans.put(p.id, p);
            return mealCartResponse(r, p);
        });
        on("POST", "meal_carts/update", true, r -> {
            Payment pay = payments.get(r.b("transaction_order_id"));
            if (pay == null || !pay.userId.equals(r.user.id)) throw new ApiError(404, "No such payment");
            Plan p = ownPlan(r, pay.refId);
            if (!"paid".equals(pay.status) || !pay.id.equals(r.b("payment_id"))) throw new ApiError(422, "Payment not received");
            activate(p);
            return mealCartResponse(r, p);
        });
        on("GET", "scheduled_orders/home", true, r -> {
            JsonArray snippets = new JsonArray();
            JsonObject mp = plan();
            List<Meal> upcoming = myMeals(r.user, true);
            List<Plan> active = plans.values().stream().filter(p -> p.userId.equals(r.user.id) && p.status.equals("active")).collect(Collectors.toList());
            if (active.isEmpty()) {
                snippets.add(obj("type", "INTRO_CONTENT", "data", obj("title", s(mp, "title"), "sub_title", s(mp, "sub_title"),
                        "description", "Lunch delivered to your floor, paid from your wallet", "icon_url", r.base() + s(mp, "icon_url"),
                        "image_url", r.base() + s(mp, "icon_url"), "features", arr(obj("icon", "", "title", "Fresh every day"), obj("icon", "", "title", "Cancel a meal until " + mp.get("cutoff_hour") + " AM"),
                                obj("icon", "", "title", "Refunds go to your wallet")),
                        "link", obj("text", "Know more", "in_app_url", r.base() + "/static/mealplan.html"))));
                snippets.add(obj("type", "ORDER_LUNCH", "data", obj("title", "Create a meal plan", "sub_title", s(mp, "sub_title"),
                        "description", null, "icon_url", r.base() + s(mp, "icon_url"), "link", "e2z://faw/mp")));
            } else {
                int total = 0, eaten = 0;
                for (Plan p : active) for (Meal m : p.meals) {
                    refresh(m);
                    total++;
                    if (m.state.equals("delivered")) eaten++;
                }
                snippets.add(obj("type", "MEAL_PLAN", "data", obj("title", "Your meal plan", "sub_title", upcoming.size() + " meals to come",
                        "description", null, "icon_url", r.base() + s(mp, "icon_url"), "link", "e2z://faw/smp/" + active.get(0).id,
                        "attributes", obj("renew_available", upcoming.size() < 3, "meals_subscribed", total, "meals_consumed", eaten,
                                "renew_link_url", "e2z://faw/mp", "title", "Meals", "icon_url", r.base() + s(mp, "icon_url")))));
                JsonArray list = new JsonArray();
                for (Meal m : upcoming) {
                    JsonObject item = mealItems.get(m.itemId);
                    list.add(obj("id", m.id, "image_url", null, "title", s(item, "name"), "description", s(item, "description"),
                            "is_veg_item", item.get("is_veg"), "vendor_name", s(counters.get(s(item, "vendor")), "name"),
                            "time_slot", timeSlot(plans.get(m.planId)), "date", m.date, "status", m.state, "order_detail_link", "e2z://faw/so/" + m.id));
                }
                snippets.add(obj("type", "UPCOMING_ORDERS", "data", obj("date", LocalDate.now(clock).toString(), "title", "Upcoming meals", "orders", list)));
            }
            return data(obj("attributes", obj("data", snippets)));
        });
        on("GET", "scheduled_orders/upcoming", true, r -> {
            int page = Math.max(1, Integer.parseInt(r.query.getOrDefault("page", "1")));
            boolean upcoming = !"0".equals(r.query.getOrDefault("upcoming", "1"));
            List<Meal> list = myMeals(r.user, upcoming);
            if (!upcoming) Collections.reverse(list);
            JsonArray out = new JsonArray();
            for (Meal m : list.subList(Math.min(list.size(), (page - 1) * 10), Math.min(list.size(), page * 10))) {
                JsonObject item = mealItems.get(m.itemId);
                out.add(node(m.id, obj("order_status_details", mealStatus(r, m), "title", s(item, "name"), "description", s(item, "description"),
                        "is_veg_item", item.get("is_veg"), "item_price", money(item.get("price").getAsDouble()), "vendor_name", s(counters.get(s(item, "vendor")), "name"))));
            }
            return data(out);
        });
        on("GET", "scheduled_orders/meal/{id}", true, r -> {
            Plan p = ownPlan(r, r.p(0));
            JsonArray meals = new JsonArray();
            for (Meal m : p.meals) {
                refresh(m);
                JsonObject item = mealItems.get(m.itemId);
                meals.add(obj("id", m.id, "date", m.date, "title", s(item, "name"), "is_veg_item", item.get("is_veg"), "description", s(item, "description"),
                        "image_url", null, "vendor_name", s(counters.get(s(item, "vendor")), "name"), "is_disabled", !cancellable(m), "state", m.state));
            }
            double refund = refundFor(p, p.meals.stream().filter(this::cancellable).count());
            return data(obj("attributes", obj(
                    "header", obj("title", planTitle(p), "description", p.meals.size() + " meals, " + money(p.amount), "banner_icon_url", r.base() + s(plan(), "icon_url")),
                    "delivery_details", obj("time_slot", timeSlot(p), "date", p.meals.isEmpty() ? null : p.meals.get(0).date, "drop_point", dropPoint(p)),
                    "cancel_details", p.status.equals("active") && refund > 0 ? obj("button_text", "CANCEL PLAN", "refund_title", money(refund) + " goes back to your wallet",
                            "refund_sub_title", "Meals already past the " + plan().get("cutoff_hour") + " AM cut-off are not refunded") : null,
                    "order_details", meals)));
        });
        on("GET", "scheduled_orders/show/{id}", true, r -> {
            Meal m = meal(r, r.p(0));
            Plan p = plans.get(m.planId);
            JsonObject item = mealItems.get(m.itemId);
            JsonObject vendor = counters.get(s(item, "vendor"));
            double share = p.amount / p.meals.size();
            return data(obj("id", m.id, "attributes", obj(
                    "order_status_details", mealStatus(r, m),
                    "vendor_details", obj("name", s(vendor, "name"), "logo", r.base() + s(vendor, "image"), "sub_title", s(vendor, "vendor_name")),
                    "price_details", priceDetails(p, share),
                    "item_details", obj("title", s(item, "name"), "description", s(item, "description"), "sub_title", m.date, "price", money(item.get("price").getAsDouble()),
                            "is_veg_item", item.get("is_veg"), "actions", obj("warning", cancellable(m) ? null : "Changes close at " + plan().get("cutoff_hour") + " AM on the day",
                                    "is_paid", !p.status.startsWith("payment"), "can_modify", cancellable(m))),
                    "rating_details", m.state.equals("delivered") && m.rating == null ? ratingDetails("How was your " + s(item, "name") + "?", null) : null,
                    "order_details", obj("order_id", p.id, "payment_mode_image_url", null, "payment_mode", s(provider(p.providerId), "display_name"),
                            "info_text", "Delivered at " + dropPoint(p), "button_text", "GET INVOICE"),
                    "support_details", obj("title", "Need help?", "icon_url", null, "call_info", obj("text", "Call the cafe desk", "number", "1800000000")))));
        });
        on("POST", "scheduled_orders/{id}/cancel_order", true, r -> {
            Meal m = meal(r, r.p(0));
            if (!cancellable(m)) throw new ApiError(422, "This meal can no longer be cancelled");
            Plan p = plans.get(m.planId);
            m.state = "cancelled";
            double refund = refundFor(p, 1);
            credit(wallet(r.user), refund, "Refund for meal on " + m.date);
            return message("Meal cancelled, " + money(refund) + " refunded to your wallet");
        });
        on("POST", "scheduled_orders/cancel_meal", true, r -> {
            Plan p = ownPlan(r, need(r, "id"));
            if (!p.status.equals("active")) throw new ApiError(422, "This meal plan is not active");
            long n = p.meals.stream().filter(this::cancellable).count();
            if (n == 0) throw new ApiError(422, "No meals left to cancel");
            double refund = refundFor(p, n);
            p.meals.stream().filter(this::cancellable).forEach(m -> m.state = "cancelled");
            p.status = "cancelled";
            credit(wallet(r.user), refund, "Refund for meal plan " + p.id);
            return message("Meal plan cancelled, " + money(refund) + " refunded to your wallet");
        });
        on("POST", "scheduled_orders/{id}/rate", true, r -> {
            Meal m = meal(r, r.p(0));
            refresh(m);
            if (!m.state.equals("delivered")) throw new ApiError(422, "You can rate a meal once it is delivered");
            m.rating = rating(r);
            return data(obj("rating", m.rating));
        });
    }

    // ---------------------------------------------------------------- helpers: users, sessions, OTPs

    private User newUser(String name, String email, String mobile, String password) {
        User u = new User();
        u.id = String.valueOf(++seq);
        u.name = name;
        u.email = email;
        u.mobile = mobile;
        u.passwordHash = hash(password);
        u.qrCode = "FWQR-" + u.id + "-" + Integer.toHexString(random.nextInt());
        u.qrCardNumber = String.format("4000%012d", Long.parseLong(u.id) * 7919L);
        for (JsonElement d : seed.getAsJsonArray("settings")) u.settings.put(s(d.getAsJsonObject(), "name"), d.getAsJsonObject().get("enabled").getAsBoolean());
        users.put(u.id, u);
        return u;
    }

    private void newSession(Req r, User u) {
        String token = new java.math.BigInteger(130, random).toString(32), client = UUID.randomUUID().toString();
        sessions.put(token, new String[]{client, u.id});
        r.ex.getResponseHeaders().set("X-Access-Token", token);
        r.ex.getResponseHeaders().set("X-Client-Id", client);
    }

    private void sendOtp(User u, String type, String txnid, String providerId) {
        otps.removeIf(o -> o.userId.equals(u.id) && o.type.equals(type) && Objects.equals(o.txnid, txnid));
        Otp o = new Otp();
        o.code = String.format("%04d", random.nextInt(10_000)); // the app asks for 4 digits
        o.type = type;
        o.userId = u.id;
        o.txnid = txnid;
        o.providerId = providerId;
        o.expires = System.currentTimeMillis() + 10 * 60_000;
        otps.add(o);
        log("OTP for " + u.mobile + " (" + type + (txnid != null ? " " + txnid : "") + "): " + o.code);
    }

    private void checkOtp(User u, String type, String code, boolean consume) {
        Otp found = null;
        for (Otp o : otps) if (o.userId.equals(u.id) && o.type.equals(type)) found = o;
        if (found == null || found.expires < System.currentTimeMillis()) throw new ApiError(422, "The OTP has expired; ask for a new one");
        if (!found.code.equals(code)) throw new ApiError(422, "Wrong OTP");
        if (consume) otps.remove(found);
    }

    private User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    private User registered(String mobile) {
        User u = byMobile(mobile);
        if (u == null) throw new ApiError(422, "This mobile number is not registered");
        return u;
    }

    private User userById(String id) {
        User u = users.get(id);
        if (u == null) throw new ApiError(404, "No such user");
        return u;
    }

    private JsonObject authResponse(User u) {
        JsonObject company = u.companyId == null ? null : find(seed.getAsJsonArray("companies"), u.companyId, "Company");
        Order unrated = null;
        boolean anyDelivered = false;
        for (Order o : orders.values())
            if (o.userId.equals(u.id)) {
                advance(o);
                if (o.status.equals("delivered")) {
                    anyDelivered = true;
                    if (o.rating == null) unrated = o;
                }
            }
        String counters = unrated == null ? null : unrated.lines.stream().map(l -> s(this.counters.get(l.counterId), "name")).distinct().collect(Collectors.joining(", "));
        String unratedId = unrated == null ? null : unrated.id;
        if (unrated == null)
            for (Plan p : plans.values())
                if (p.userId.equals(u.id)) for (Meal m : p.meals) {
                    refresh(m);
                    if (m.state.equals("delivered") && m.rating == null) {
                        unratedId = m.id;
                        counters = s(this.counters.get(s(mealItems.get(m.itemId), "vendor")), "name");
                    }
                }
        return data(obj("id", u.id, "attributes", obj(
                "mobile", u.mobile, "email", u.email, "name", u.name, "qr_card_number", u.qrCardNumber, "qr_code", u.qrCode,
                "activated", u.activated, "beneficiary_name", u.name, "last_unrated_order_id", unratedId,
                "last_unrated_counters", counters, "rating_details", unratedId == null ? null : ratingDetails("How was your order from " + counters + "?", null),
                "cafe_selected", u.buildingId != null, "app_rating_status", !u.appRated, // the app reads it as "ask for an app rating"
                "app_rating_details", u.appRated || !anyDelivered ? null : obj("title", "Enjoying the app?", "yes_button_text", "YES", "no_button_text", "NOT REALLY",
                        "yes", obj("icon_url", null, "title", "Glad you like it", "subtitle", "MAYBE LATER", "action_text", "RATE NOW"),
                        "no", obj("title", "Sorry to hear that", "subtitle", "MAYBE LATER", "action_text", "WRITE FEEDBACK")),
                "e2z_enabled", company != null, "e2z_balance", wallet(u).balance, "have_pin", u.pinHash != null,
                "simpl_approved", u.linkedProviders.contains("simpl"), "samba_enabled", company != null && company.get("samba_enabled").getAsBoolean(),
                "app_alert", u.appAlert)));
    }

    private JsonObject ratingDetails(String title, Integer current) {
        return obj("mandatory", false, "title", title, "sub_text", "Your rating helps the cafe", "icon", null, "header_text", "Rate your meal",
                "rating_title", "Tap a star", "rating_sub_text", "1 is poor, 5 is great", "is_rateble", true, "current_rating", current == null ? 0 : current);
    }

    private JsonObject zpromo(User u) {
        JsonObject z = seed.getAsJsonObject("zpromo");
        JsonArray steps = new JsonArray();
        for (JsonElement st : z.getAsJsonArray("steps")) steps.add(obj("text", st.getAsString(), "highlight_text", null, "image_url", null));
        JsonArray codes = new JsonArray();
        if (u.zpromoLinked) for (JsonElement c : z.getAsJsonArray("coupons")) codes.add(s(c.getAsJsonObject(), "code"));
        JsonArray links = new JsonArray();
        for (JsonElement l : z.getAsJsonArray("quick_links")) links.add(obj("title", s(l.getAsJsonObject(), "title"), "url", s(l.getAsJsonObject(), "url"), "icon", "webview", "hex_char", "203A"));
        return data(obj("attributes", obj(
                "header", obj("title", s(z, "title"), "subtitle", s(z, "subtitle"), "description", u.zpromoLinked ? "Your account is linked" : "Not linked yet", "icon", null, "highlight", null),
                "instructions", u.zpromoLinked ? null : obj("heading", "How it works", "steps", steps),
                "activity", u.zpromoLinked ? null : obj("button", obj("text", "LINK ACCOUNT"), "message", obj("text", "Link once to get coupons")),
                "coupons", u.zpromoLinked ? obj("heading", "Your coupons", "sub_heading", codes.size() + " available", "description", "Tap a code to copy it", "image_url", null, "codes", codes) : null,
                "redirect", obj("title", "More benefits", "text", "Open the benefits page", "url", s(z, "redirect"), "footer", null, "highlight", null, "redirect_type", "webview"),
                "quick_links", links)));
    }

    // ---------------------------------------------------------------- helpers: cafes, carts, orders

    private JsonObject plan() {
        return seed.getAsJsonObject("meal_plan");
    }

    private List<JsonObject> countersIn(String buildingId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : counters.values())
            for (JsonElement b : c.getAsJsonArray("buildings")) if (b.getAsString().equals(buildingId)) list.add(c);
        return list;
    }

    private boolean openNow(JsonObject c) {
        LocalTime now = LocalTime.now(clock.withZone(zone));
        return !now.isBefore(LocalTime.parse(s(c, "opens"))) && now.isBefore(LocalTime.parse(s(c, "closes")));
    }

    private JsonArray counterNodes(Req r, Collection<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject c : list) {
            boolean open = openNow(c);
            out.add(node(s(c, "id"), obj("name", s(c, "name"), "vendor_name", s(c, "vendor_name"), "rating", c.get("rating"), "image", r.base() + s(c, "image"),
                    "open_now", open, "open_now_text", obj("text", open ? "Open now" : "Opens at " + s(c, "opens"), "color", open ? "#2E7D32" : "#C62828"),
                    "waiting_time", obj("text", c.get("waiting_minutes") + " min", "color", "#424242"), "open_now_icon", null, "waiting_time_icon", null, "tax", c.get("taxes"))));
        }
        return out;
    }

    private JsonObject itemNode(Req r, JsonObject i) {
        return node(s(i, "id"), obj("name", s(i, "name"), "price", i.get("price"), "tax", i.get("tax"), "is_veg", i.get("is_veg"), "veg_type", i.get("veg_type"),
                "veg_tag_image", r.base() + (i.get("is_veg").getAsBoolean() ? "/static/veg.png" : "/static/nonveg.png"), "description", s(i, "description"),
                "calories", s(i, "calories"), "available", i.get("available"), "food_counter_id", s(i, "counter_id")));
    }

    private JsonObject searchResponse(Req r, List<JsonObject> found) {
        JsonArray list = new JsonArray();
        Map<String, JsonObject> cs = new LinkedHashMap<>();
        for (JsonObject i : found) {
            JsonObject node = itemNode(r, i), attributes = node.getAsJsonObject("attributes");
            attributes.addProperty("is_bestseller", i.has("is_bestseller") && i.get("is_bestseller").getAsBoolean());
            attributes.addProperty("is_new", i.has("is_new") && i.get("is_new").getAsBoolean());
            attributes.addProperty("max_count", MAX_PER_LINE);
            list.add(node);
            cs.put(s(i, "counter_id"), counters.get(s(i, "counter_id")));
        }
        return data(obj("food_items", data(list), "food_counters", data(counterNodes(r, cs.values()))));
    }

    /** The most of one dish an order takes (sent with search items as max_count). */
    private static final int MAX_PER_LINE = 20;

    /** Builds an unsaved order from [{id, quantity, suggestion}], checked against the menu. */
    private Order priced(User u, JsonArray lines) {
        if (lines == null || lines.size() == 0) throw new ApiError(422, "Your cart is empty");
        Order o = new Order();
        o.userId = u.id;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            JsonObject item = items.get(s(l, "id"));
            if (item == null) throw new ApiError(422, "An item in your cart is no longer on the menu");
            int qty = l.get("quantity").getAsInt();
            if (qty <= 0) continue;
            if (qty > MAX_PER_LINE) throw new ApiError(422, "At most " + MAX_PER_LINE + " of " + s(item, "name"));
            JsonObject counter = counters.get(s(item, "counter_id"));
            if (!item.get("available").getAsBoolean()) throw new ApiError(422, s(item, "name") + " is not available now");
            if (!openNow(counter)) throw new ApiError(422, s(counter, "name") + " is closed now");
            if (u.buildingId != null && countersIn(u.buildingId).stream().noneMatch(c -> c == counter))
                throw new ApiError(422, s(counter, "name") + " does not serve your building");
            Line line = new Line();
            line.item = item;
            line.counterId = s(counter, "id");
            line.quantity = qty;
            line.suggestion = l.has("suggestion") && !l.get("suggestion").isJsonNull() ? l.get("suggestion").getAsString() : null;
            o.lines.add(line);
            double value = item.get("price").getAsDouble() * qty;
            o.amount += value;
            if (item.get("tax").getAsBoolean()) {
                JsonObject taxes = counter.getAsJsonObject("taxes");
                o.cgst += value * taxes.get("CGST").getAsDouble() / 100;
                o.sgst += value * taxes.get("SGST").getAsDouble() / 100;
            }
        }
        if (o.lines.isEmpty()) throw new ApiError(422, "Your cart is empty");
        o.cgst = round(o.cgst);
        o.sgst = round(o.sgst);
        o.amount = round(o.amount + o.cgst + o.sgst);
        return o;
    }

    private JsonObject createdOrder(Req r, Order o) {
        return data(obj("id", o.id, "order_id", o.number,
                "payment_links", o.paymentId == null ? null : obj("all", r.base() + "/pay/" + o.paymentId),
                "attributes", obj("payment_mode", o.providerId, "amount", o.amount)));
    }

    private Order order(Req r, String id) {
        Order o = orders.get(id);
        if (o == null || !o.userId.equals(r.user.id)) throw new ApiError(404, "No such order");
        advance(o);
        return o;
    }

    private static final List<String> KITCHEN = List.of("confirmed", "preparing", "ready", "delivered");

    /** The kitchen moves a paid order on one step every backend.step.seconds. */
    private void advance(Order o) {
        int i = KITCHEN.indexOf(o.status);
        while (i >= 0 && i < KITCHEN.size() - 1 && clock.millis() - o.changedAt >= stepMillis) {
            long at = o.changedAt + stepMillis;
            setStatus(o, KITCHEN.get(++i));
            o.changedAt = at;
        }
    }

    private void setStatus(Order o, String status) {
        o.status = status;
        o.changedAt = clock.millis();
        String text = switch (status) {
            case "confirmed" -> "Your order is confirmed";
            case "preparing" -> "Your order is being prepared";
            case "ready" -> "Your order is ready: show token " + o.pickupToken + " at the counter";
            case "delivered" -> "Picked up. Enjoy your meal!";
            default -> "Your order is cancelled";
        };
        Note n = new Note();
        n.id = String.valueOf(notes.size() + 1);
        n.userId = o.userId;
        n.title = "Order " + o.number;
        n.subtitle = text;
        n.header = o.lines.stream().map(l -> s(counters.get(l.counterId), "name")).distinct().collect(Collectors.joining(", "));
        notes.add(n);
    }

    private JsonObject orderDetails(Req r, Order o) {
        Map<String, JsonArray> byCounter = new LinkedHashMap<>();
        for (Line l : o.lines)
            byCounter.computeIfAbsent(l.counterId, k -> new JsonArray()).add(obj("attributes", obj("quantity", l.quantity, "price", l.item.get("price"),
                    "name", s(l.item, "name"), "veg_tag_image", r.base() + (l.item.get("is_veg").getAsBoolean() ? "/static/veg.png" : "/static/nonveg.png"), "calories", s(l.item, "calories"))));
        JsonArray cs = new JsonArray();
        byCounter.forEach((id, list) -> cs.add(obj("attributes", obj("name", s(counters.get(id), "name"), "subtitle", s(counters.get(id), "vendor_name"),
                "status", statusTitle(o.status), "detail", o.status.equals("ready") ? "Token " + o.pickupToken : null, "note", null, "order_items", data(list)))));
        User u = users.get(o.userId);
        JsonObject loc = null;
        if (u.buildingId != null) {
            JsonObject city = find(seed.getAsJsonArray("cities"), u.cityId, "City"), l = find(city.getAsJsonArray("locations"), u.locationId, "Location");
            JsonObject b = find(l.getAsJsonArray("buildings"), u.buildingId, "Building");
            loc = data(obj("attributes", obj("city", obj("id", u.cityId, "name", s(city, "name")), "location", obj("id", u.locationId, "name", s(l, "name")),
                    "building", obj("id", u.buildingId, "name", s(b, "name")))));
        }
        return obj("order_id", o.number, "amount", o.amount, "payment_mode_image_url", r.base() + s(provider(o.providerId), "image"), "token", o.pickupToken,
                "date", o.date, "time", o.time, "location", loc,
                "available_action_details", o.status.equals("confirmed") ? obj("title", "Changed your mind?", "button_text", "CANCEL ORDER", "action_url", "cancel_order")
                        : o.status.equals("delivered") ? obj("title", "Need a bill?", "button_text", "EMAIL INVOICE", "action_url", "send_invoice") : null,
                "total_tax", arr(obj("amount", o.cgst), obj("amount", o.sgst)), "rating", o.rating,
                "display_rating_popup", o.status.equals("delivered") && o.rating == null,
                "rating_details", o.status.equals("delivered") && o.rating == null ? ratingDetails("How was your order?", null) : null,
                "status", o.status, "food_counters", data(cs));
    }

    /** A row of the my-orders list (myorders.api.model.OrderDetails): the order's state, place, counters and payment. */
    private JsonObject orderSummary(Req r, Order o) {
        JsonObject d = orderDetails(r, o), where = null;
        if (d.get("location").isJsonObject()) where = d.getAsJsonObject("location").getAsJsonObject("data").getAsJsonObject("attributes");
        StringJoiner names = new StringJoiner(", ");
        for (JsonElement c : d.getAsJsonObject("food_counters").getAsJsonArray("data")) names.add(s(c.getAsJsonObject().getAsJsonObject("attributes"), "name"));
        String status = o.status.substring(0, 1).toUpperCase() + o.status.substring(1).replace('_', ' ');
        return obj("status", status, "eta", o.time, "restaurant_name", names.toString(), "ordered_on", o.date + " " + o.time,
                "amount", o.amount, "payment_label", s(provider(o.providerId), "display_name"),
                "delivery_location", where == null ? null : obj("building", s(where.getAsJsonObject("building"), "name"), "location", s(where.getAsJsonObject("location"), "name")));
    }

    private static String statusTitle(String status) {
        return switch (status) {
            case "payment_pending" -> "Waiting for payment";
            case "payment_failed" -> "Payment failed";
            case "confirmed" -> "Order placed";
            case "preparing" -> "Being prepared";
            case "ready" -> "Ready for pick-up";
            case "delivered" -> "Picked up";
            default -> "Cancelled";
        };
    }

    private int rating(Req r) {
        int rating = r.body.get("rating").getAsInt();
        if (rating < 1 || rating > 5) throw new ApiError(422, "Rate from 1 to 5");
        return rating;
    }

    // ---------------------------------------------------------------- helpers: payments and wallets

    private JsonObject provider(String id) {
        for (JsonElement e : seed.getAsJsonArray("payment_providers"))
            if (s(e.getAsJsonObject(), "name").equals(id)) return e.getAsJsonObject();
        throw new ApiError(422, "Choose a way to pay");
    }

    /** A linked pay-later account as the payments library reads a wallet. */
    private JsonObject libraryWallet(JsonObject p, Req r) {
        return obj("wallet_type", s(p, "name"), "type", s(p, "name"), "display_text", s(p, "display_name"), "img_url", r.base() + s(p, "image"), "status", 1,
                "wallet_id", Integer.parseInt(r.user.id));
    }

    private boolean isWallet(String providerId) {
        return provider(providerId).has("wallet");
    }

    private Payment newPayment(User u, String kind, String refId, String providerId, double amount) {
        Payment p = new Payment();
        p.id = "PAY" + (++seq);
        p.userId = u.id;
        p.kind = kind;
        p.refId = refId;
        p.providerId = providerId;
        p.amount = amount;
        payments.put(p.id, p);
        return p;
    }

    private Wallet wallet(User u) {
        return wallets.computeIfAbsent(u.id, k -> {
            Wallet w = new Wallet();
            w.id = "W" + u.id;
            w.userId = u.id;
            return w;
        });
    }

    private void debit(Wallet w, double amount, String text) {
        if (w.balance + 1e-9 < amount) throw new ApiError(422, "Not enough E2Z Credit: " + money(w.balance) + " left");
        w.balance = round(w.balance - amount);
        txn(w, text, amount, 0);
    }

    private void credit(Wallet w, double amount, String text) {
        w.balance = round(w.balance + amount);
        txn(w, text, 0, amount);
    }

    private void txn(Wallet w, String text, double spent, double recharged) {
        Txn t = new Txn();
        t.createdAt = LocalDateTime.now(zone).format(DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a"));
        t.at = System.currentTimeMillis() / 1000;
        t.text = text;
        t.spent = spent;
        t.recharged = recharged;
        t.balance = w.balance;
        w.txns.add(t);
    }

    private double amount(Req r) {
        double amount = r.body.get("amount").getAsDouble();
        if (amount <= 0 || amount > 10000) throw new ApiError(422, "Enter an amount from 1 to 10000");
        return amount;
    }

    // ---------------------------------------------------------------- helpers: meal plans

    private List<LocalDate> slotDates() {
        List<LocalDate> list = new ArrayList<>();
        LocalDate d = LocalDate.now(clock);
        for (int i = 1; i <= plan().get("days_ahead").getAsInt(); i++) {
            LocalDate day = d.plusDays(i);
            if (day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY) list.add(day);
        }
        return list;
    }

    private void fillPlan(Plan p, JsonArray slots) {
        if (slots == null || slots.size() == 0) throw new ApiError(422, "Pick at least one meal");
        Set<String> open = slotDates().stream().map(LocalDate::toString).collect(Collectors.toSet()), seen = new HashSet<>();
        p.meals.clear();
        p.itemTotal = 0;
        for (JsonElement e : slots) {
            JsonObject slot = e.getAsJsonObject();
            String date = s(slot, "slot_date"), itemId = s(slot, "item_id");
            if (date == null || date.isEmpty()) date = slotDates().get(0).toString();
            if (!open.contains(date)) throw new ApiError(422, "No meals can be booked for " + date);
            if (!seen.add(date)) throw new ApiError(422, "One meal a day: " + date + " is taken twice");
            JsonObject item = mealItems.get(itemId);
            if (item == null) throw new ApiError(422, "A meal you picked is no longer offered");
            Meal m = new Meal();
            m.id = "ML" + (++seq);
            m.planId = p.id;
            m.date = date;
            m.itemId = itemId;
            p.meals.add(m);
            p.itemTotal += item.get("price").getAsDouble();
        }
        p.meals.sort(Comparator.comparing(m -> m.date));
        p.discount = round(p.meals.size() >= 10 ? p.itemTotal * plan().get("discount_percent_from_10").getAsDouble() / 100 : 0);
        p.taxes = round((p.itemTotal - p.discount) * plan().get("tax_percent").getAsDouble() / 100);
        p.itemTotal = round(p.itemTotal);
        p.amount = round(p.itemTotal - p.discount + p.taxes);
    }

    private JsonObject priceDetails(Plan p, Double currentMeal) {
        return obj("item_total", money(p.itemTotal), "taxes", money(p.taxes), "discount", money(p.discount), "grand_total", money(p.amount),
                "current_meal", currentMeal == null ? null : money(currentMeal), "grand_total_amt", p.amount);
    }

    private JsonObject banner(Plan p) {
        long days = p.meals.isEmpty() ? 0 : java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(p.meals.get(0).date), LocalDate.parse(p.meals.get(p.meals.size() - 1).date)) + 1;
        return obj("meal_validity", p.meals.isEmpty() ? null : "Valid till " + p.meals.get(p.meals.size() - 1).date,
                "no_of_meals", String.valueOf(p.meals.size()), "no_of_days", String.valueOf(days), "amount", money(p.amount));
    }

    private JsonObject mealCartResponse(Req r, Plan p) {
        return obj("type", "MEAL_PLAN", "meal_plan_id", p.id, "order_id", p.id,
                "payment_info", obj("payment_mode", p.providerId, "payment_url", p.paymentId == null || !p.status.equals("payment_pending") ? null : r.base() + "/pay/" + p.paymentId,
                        "transaction_order_id", p.paymentId, "amount", p.amount, "amount_in_paise", Math.round(p.amount * 100)));
    }

    private void activate(Plan p) {
        p.status = "active";
        for (Meal m : p.meals) m.token = String.valueOf(100 + (++seq) % 900);
        Note n = new Note();
        n.id = String.valueOf(notes.size() + 1);
        n.userId = p.userId;
        n.title = "Meal plan " + p.id;
        n.subtitle = p.meals.size() + " meals booked";
        n.header = "Meal plan";
        notes.add(n);
    }

    private Plan ownPlan(Req r, String id) {
        Plan p = plans.get(id);
        if (p == null || !p.userId.equals(r.user.id)) throw new ApiError(404, "No such meal plan");
        return p;
    }

    private Meal meal(Req r, String id) {
        for (Plan p : plans.values())
            if (p.userId.equals(r.user.id)) for (Meal m : p.meals) if (m.id.equals(id)) {
                refresh(m);
                return m;
            }
        throw new ApiError(404, "No such meal");
    }

    /** The user's meal with this id, or null when the id names none (e.g. a new plan). */
    private Meal ownMeal(Req r, String id) {
        for (Plan p : plans.values())
            if (p.userId.equals(r.user.id)) for (Meal m : p.meals) if (m.id.equals(id)) return m;
        return null;
    }

    /** The one meal picked to take the place of a booked one. */
    private JsonObject swapPick(Req r) {
        JsonArray picks = r.body.getAsJsonArray("items");
        if (picks == null || picks.size() != 1) throw new ApiError(422, "Pick one meal to change to");
        JsonObject item = mealItems.get(s(picks.get(0).getAsJsonObject(), "item_id"));
        if (item == null) throw new ApiError(422, "A meal you picked is no longer offered");
        return item;
    }

    /** What changing meal m to item costs (above 0) or refunds (below 0), taxes included. */
    private double swapDifference(Meal m, JsonObject item) {
        double diff = item.get("price").getAsDouble() - mealItems.get(m.itemId).get("price").getAsDouble();
        return round(diff * (1 + plan().get("tax_percent").getAsDouble() / 100));
    }

    private JsonObject adjustment(Meal m, JsonObject item) {
        double d = swapDifference(m, item);
        return obj("title", d > 0 ? "Pay " + money(d) + " more" : d < 0 ? money(-d) + " back to your wallet" : "Same price",
                "adjustment_type", d > 0 ? "PAYMENT" : d < 0 ? "REFUND" : "NO_PAYMENT", "amount", String.format(Locale.ROOT, "%.2f", Math.abs(d)));
    }

    /** Changes a booked meal to another item: the difference is paid from the wallet or refunded to it. */
    private JsonObject swapMeal(Req r, Meal m) {
        if (!cancellable(m)) throw new ApiError(422, "This meal can no longer be changed");
        JsonObject item = swapPick(r);
        double d = swapDifference(m, item);
        if (d > 0) {
            String provider = r.b("payment_provider_id");
            if (provider == null || !isWallet(provider)) throw new ApiError(422, "Pay the " + money(d) + " difference from your E2Z Credit");
            debit(wallet(r.user), d, "Meal change on " + m.date);
        } else if (d < 0) credit(wallet(r.user), -d, "Refund for meal change on " + m.date);
        m.itemId = s(item, "id");
        Plan p = plans.get(m.planId);
        p.amount = round(p.amount + d);
        return obj("type", "SINGLE_ORDER", "single_order_id", m.id, "order_id", m.id,
                "payment_info", obj("payment_mode", r.b("payment_provider_id"), "payment_url", null, "transaction_order_id", null,
                        "amount", Math.max(0, d), "amount_in_paise", Math.round(Math.max(0, d) * 100)));
    }

    private List<Meal> myMeals(User u, boolean upcoming) {
        List<Meal> list = new ArrayList<>();
        for (Plan p : plans.values())
            if (p.userId.equals(u.id) && !p.status.equals("draft") && !p.status.startsWith("payment"))
                for (Meal m : p.meals) {
                    refresh(m);
                    if (m.state.equals("upcoming") == upcoming) list.add(m);
                }
        list.sort(Comparator.comparing(m -> m.date));
        return list;
    }

    /** A meal of a past day has been delivered. */
    private void refresh(Meal m) {
        if (m.state.equals("upcoming") && LocalDate.parse(m.date).isBefore(LocalDate.now(clock)) && plans.get(m.planId).status.equals("active")) m.state = "delivered";
    }

    private boolean cancellable(Meal m) {
        refresh(m);
        LocalDateTime cutoff = LocalDate.parse(m.date).atTime(plan().get("cutoff_hour").getAsInt(), 0);
        return m.state.equals("upcoming") && plans.get(m.planId).status.equals("active") && LocalDateTime.now(clock).isBefore(cutoff);
    }

    private double refundFor(Plan p, long meals) {
        return p.meals.isEmpty() ? 0 : round(p.amount / p.meals.size() * meals);
    }

    private JsonObject mealStatus(Req r, Meal m) {
        String title = switch (m.state) {
            case "delivered" -> "Delivered";
            case "cancelled" -> "Cancelled";
            default -> "Scheduled";
        };
        return obj("status_image_url", null, "status_title", title, "main_title", s(mealItems.get(m.itemId), "name"), "token_no", m.token,
                "delivery_info", obj("time_slot", timeSlot(plans.get(m.planId)), "date", m.date, "drop_point", dropPoint(plans.get(m.planId))));
    }

    private JsonObject mealItemAttributes(Req r, JsonObject m) {
        JsonObject vendor = counters.get(s(m, "vendor"));
        return obj("name", s(m, "name"), "image_url", null, "description", s(m, "description"), "is_veg", m.get("is_veg"), "price", money(m.get("price").getAsDouble()),
                "vendor_details", obj("name", s(vendor, "name"), "logo", r.base() + s(vendor, "image"), "sub_title", s(vendor, "vendor_name")),
                "adjustment", null, "rating", m.get("rating"), "subtitle", s(vendor, "name"));
    }

    private String timeSlot(Plan p) {
        return p.timeSlotId == null ? null : s(find(plan().getAsJsonArray("time_slots"), p.timeSlotId, "Time slot"), "title");
    }

    private String dropPoint(Plan p) {
        return p.dropPointId == null ? null : s(find(plan().getAsJsonArray("drop_points"), p.dropPointId, "Drop point"), "title");
    }

    private String planTitle(Plan p) {
        return switch (p.status) {
            case "active" -> "Your meal plan is active";
            case "cancelled" -> "This meal plan is cancelled";
            case "payment_pending" -> "Waiting for payment";
            default -> "Meal plan";
        };
    }

    // ---------------------------------------------------------------- helpers: JSON

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) a.add(json(v));
        return a;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new com.google.gson.JsonPrimitive(s);
        if (v instanceof Number n) return new com.google.gson.JsonPrimitive(n);
        if (v instanceof Boolean b) return new com.google.gson.JsonPrimitive(b);
        throw new IllegalArgumentException("not JSON: " + v);
    }

    static JsonObject data(Object v) {
        return obj("data", v);
    }

    static JsonObject node(String id, JsonObject attributes) {
        return obj("id", id, "attributes", attributes);
    }

    static JsonObject message(String text) {
        return data(obj("message", text));
    }

    static JsonObject errors(String text) {
        JsonObject o = new JsonObject();
        o.add("errors", arr(text));
        return o;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject find(JsonArray list, String id, String what) {
        for (JsonElement e : list) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new ApiError(422, what + " not found");
    }

    static String need(Req r, String key) {
        String v = r.b(key);
        if (v == null || v.isBlank()) throw new ApiError(422, key.replace('_', ' ') + " is required");
        return v.trim();
    }

    static String hash(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("torralix-stand-in:" + s).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "\u20b9%.2f", v);
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }
}
