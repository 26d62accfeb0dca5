// Plain stand-in for the ranking server and the store listing page that the app reads: a small
// HTTP server on 127.0.0.1 (a free port), rows kept in memory, every answer computed from what was
// posted. The app's calls reach it through the UserInfo preference PREF holding url().
//   POST /puzzle.php         stores or updates the posted row (one per flavor and fb_id, or fb_name
//                            when fb_id is empty); answers its place among that flavor's rows (by p3,
//                            most first) as {"position":{"site","network"},"positions":[{"position",
//                            "positionTotal"}]}.
//   POST /puzzleRanking.php  {"users":[rows]}: the posted flavor's rows by the posted pOrder column,
//                            most first.
//   GET /store/apps/details  a listing page showing the version the stand-in was started with.
package ranking;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankingServer {

    public static final String PREF = "prefServeur";

    private final List<Map<String, String>> rows = new ArrayList<>();
    private final HttpServer server;

    public RankingServer(String version) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/puzzle.php", e -> answer(e, "application/json", update(form(e))));
        server.createContext("/puzzleRanking.php", e -> answer(e, "application/json", users(form(e))));
        server.createContext("/store/apps/details", e -> answer(e, "text/html",
                "<html><body><div><div></div><div></div><div></div><div class=\"hAyfc\"><span>Version</span>"
                        + "<span><div><span>" + version + "</span></div></span></div></div></body></html>"));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized String update(Map<String, String> posted) {
        String id = posted.get("fb_id");
        Map<String, String> row = null;
        for (Map<String, String> r : rows) {
            if (r.get("flavor").equals(posted.get("flavor")) && r.get("fb_id").equals(id)
                    && (!id.isEmpty() || r.get("fb_name").equals(posted.get("fb_name")))) row = r;
        }
        if (row == null) rows.add(row = new HashMap<>());
        row.putAll(posted);
        List<Map<String, String>> list = sorted(posted.get("flavor"), "p3");
        int place = 1;
        while (list.get(place - 1) != row) place++;
        return "{\"position\":{\"site\":" + place + ",\"network\":" + list.size() + "},"
                + "\"positions\":[{\"position\":" + place + ",\"positionTotal\":" + list.size() + "}]}";
    }

    private synchronized String users(Map<String, String> posted) {
        JSONArray users = new JSONArray();
        for (Map<String, String> row : sorted(posted.get("flavor"), posted.get("pOrder"))) {
            users.put(new JSONObject(row));
        }
        try {
            return new JSONObject().put("users", users).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<Map<String, String>> sorted(String flavor, String column) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> row : rows) {
            if (row.get("flavor").equals(flavor)) list.add(row);
        }
        list.sort((a, b) -> Double.compare(Double.parseDouble(b.get(column)), Double.parseDouble(a.get(column))));
        return list;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
