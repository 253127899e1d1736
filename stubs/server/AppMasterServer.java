// Stand-in for the ads, version and referral service ("appmaster/api/v1/...") that the app talks
// to and that can't be had here. Run from the project's root: java stubs/server/AppMasterServer.java PORT [CATALOGUE]
// It listens on 127.0.0.1 only; the app reaches it through the JVM's http.proxyHost/http.proxyPort.
// The catalogue (default stubs/server/catalogue.tsv) is read anew on each request; each line is
// package, name, version code and where the app is listed (home, exit, both or -), tab-separated.
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public class AppMasterServer {
    private static final String API = "/appmaster/api/v1/";
    private static final List<String> referrers = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path catalogue = Path.of(args.length > 1 ? args[1] : "stubs/server/catalogue.tsv");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(API, exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2)
                    form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            List<String[]> apps = new ArrayList<>();
            for (String line : Files.readAllLines(catalogue))
                if (!line.isBlank() && !line.startsWith("#"))
                    apps.add(line.split("\t"));
            String asking = form.get("package_name"), body = null;
            switch (exchange.getRequestURI().getPath().substring(API.length())) {
                case "check_version_code":
                    for (String[] app : apps)
                        if (app[0].equals(asking))
                            body = "{\"version_code\":" + app[2] + "}";
                    break;
                case "ads_list":
                    body = "{\"home\":" + list(apps, "home", asking) + ",\"exit\":" + list(apps, "exit", asking) + "}";
                    break;
                case "referal_downloads":
                    synchronized (referrers) {
                        referrers.add(form.get("referrer"));
                        System.out.println("referrer recorded: " + form.get("referrer"));
                        body = "{\"count\":" + referrers.size() + "}";
                    }
                    break;
            }
            byte[] bytes = (body == null ? "{}" : body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.out.println("AppMasterServer listening on 127.0.0.1:" + port);
    }

    /** The apps listed at this place, less the asking package, as a JSON array. */
    private static String list(List<String[]> apps, String place, String asking) {
        StringJoiner json = new StringJoiner(",", "[", "]");
        for (String[] app : apps)
            if (app[3].contains(place) && !app[0].equals(asking))
                json.add("{\"package\":\"" + app[0] + "\",\"name\":\"" + app[1] + "\"}");
        return json.toString();
    }
}
