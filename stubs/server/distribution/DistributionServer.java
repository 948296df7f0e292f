/*
 * Stand-in for the distribution server (the maker's sign-in and billing server, which can't be had here),
 * on the JDK's own HttpServer, for the tests and the start only. It answers /issuesy/sdk/... from the JSON
 * posted to it: {"code":"200",...} on success, another code with msg on failure. It also answers LoginRequest's
 * device check, which reaches it through the JVM's http.proxyHost setting: routes go by the last path segment.
 * GET answers a plain page (the game's and the pay page's stand-in).
 */
package distribution;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DistributionServer {
    private final HttpServer server;
    private final Map<String, String> userIds = new ConcurrentHashMap<>();
    private final Set<String> paidOrders = ConcurrentHashMap.newKeySet();
    private final Map<String, String> refusals = new ConcurrentHashMap<>();
    private final Set<String> breakdowns = ConcurrentHashMap.newKeySet();
    private final AtomicInteger counter = new AtomicInteger();
    private volatile boolean loginOn = true;
    private volatile boolean payOn = true;
    private volatile boolean h5Pay = false;

    public DistributionServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    // the switches a test sets
    public void reset() {
        refusals.clear();
        breakdowns.clear();
        loginOn = true;
        payOn = true;
        h5Pay = false;
    }

    public void setLoginOn(boolean on) {
        loginOn = on;
    }

    public void setPayOn(boolean on) {
        payOn = on;
    }

    public void setH5Pay(boolean on) {
        h5Pay = on;
    }

    // the next call to this route (channel_pack_status, user_login, ..., check) is refused with msg
    public void refuseNext(String route, String msg) {
        refusals.put(route, msg);
    }

    // the next call to this route fails with HTTP 500, as a broken server does
    public void breakNext(String route) {
        breakdowns.add(route);
    }

    // billing stand-in: an order is paid only when a test says so
    public void markPaid(String orderNo) {
        paidOrders.add(orderNo);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String route = path.substring(path.lastIndexOf('/') + 1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer;
        String type = "application/json; charset=utf-8";
        int status = breakdowns.remove(route) ? 500 : 200;
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                answer = "<html><body>" + path + "</body></html>";
                type = "text/html; charset=utf-8";
            } else if (refusals.containsKey(route)) {
                answer = route.equals("check") ? check(new JSONObject(), refusals.remove(route))
                        : fail(refusals.remove(route));
            } else {
                answer = answer(route, new JSONObject(body.isEmpty() ? "{}" : body), exchange);
            }
        } catch (JSONException e) {
            answer = fail("bad request: " + e.getMessage());
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String route, JSONObject in, HttpExchange exchange) throws JSONException {
        switch (route) {
            case "channel_pack_status":
                return ok(new JSONObject().put("login", loginOn ? "1" : "0").put("pay", payOn ? "1" : "0"));
            case "user_login":
                if (missing(in, "channel_uid", "token")) {
                    return fail("channel_uid and token are required");
                }
                String userId = userIds.computeIfAbsent(in.getString("channel_uid"),
                        uid -> String.valueOf(100000 + counter.incrementAndGet()));
                return ok(new JSONObject().put("user_id", userId)
                        .put("token", Long.toHexString(System.nanoTime()) + counter.incrementAndGet())
                        .put("user_birthday", in.optString("user_birthday"))
                        .put("user_certification", in.optString("user_certification"))
                        .put("platform_id", in.optString("channel_code")));
            case "user_role_record":
                if (!userIds.containsKey(in.optString("channel_uid"))) {
                    return fail("no such user: " + in.optString("channel_uid"));
                }
                return missing(in, "role_id", "server_id")
                        ? fail("role_id and server_id are required") : ok(new JSONObject());
            case "pay_create":
                if (missing(in, "channel_uid") || !(in.optDouble("pay_amount", 0) > 0)) {
                    return fail("channel_uid and a pay_amount above 0 are required");
                }
                String order = "FF" + System.currentTimeMillis() + counter.incrementAndGet();
                String host = exchange.getRequestHeaders().getFirst("Host");
                return ok(new JSONObject().put("type", h5Pay ? 1 : 0)
                        .put("ff_order", h5Pay ? "http://" + host + "/pay/" + order : order));
            case "pay_result":
                return paidOrders.contains(in.optString("orderno")) ? ok(new JSONObject()) : fail("订单未支付");
            case "check":
                return check(in, "设备信息不完整");
            default:
                return fail("no such route: " + route);
        }
    }

    // the login device check: code 1 when device and gameid are given, else 0 and msg
    private static String check(JSONObject in, String msg) throws JSONException {
        return missing(in, "device", "gameid") ? new JSONObject().put("code", 0).put("msg", msg).toString()
                : new JSONObject().put("code", 1).toString();
    }

    private static boolean missing(JSONObject in, String... names) {
        for (String name : names) {
            if (in.optString(name).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static String ok(JSONObject data) throws JSONException {
        return new JSONObject().put("code", "200").put("msg", "").put("data", data).toString();
    }

    private static String fail(String msg) {
        return "{\"code\":\"400\",\"msg\":" + JSONObject.quote(msg) + "}";
    }
}
