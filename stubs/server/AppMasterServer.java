// Stand-in for the ads, version and referral service ("appmaster/api/v1/...") that can't be had here.
// Run from the project's root: java stubs/server/AppMasterServer.java PORT [CATALOGUE]
// It listens on 127.0.0.1; the app reaches it through the JVM's http.proxyHost/http.proxyPort.
// The catalogue (default: catalogue.tsv beside this file) is read on each request.
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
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
        Path catalogue = Path.of(args.length > 1 ? args[1] : "stubs/server/catalogue.tsv");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext(API, exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&"))
                if (pair.contains("="))
                    form.put(pair.split("=")[0], URLDecoder.decode(pair.split("=", 2)[1], StandardCharsets.UTF_8));
            List<String[]> apps = new ArrayList<>();
            for (String line : Files.readAllLines(catalogue))
                if (!line.startsWith("#"))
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
            }
            byte[] bytes = (body == null ? "{}" : body).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.out.println("AppMasterServer listening on " + server.getAddress());
    }

    /** The apps listed at this place, less the asking one, as a JSON array. */
    private static String list(List<String[]> apps, String place, String asking) {
        StringJoiner json = new StringJoiner(",", "[", "]");
        for (String[] app : apps)
            if (app[3].contains(place) && !app[0].equals(asking))
                json.add("{\"package\":\"" + app[0] + "\",\"name\":\"" + app[1] + "\"}");
        return json.toString();
    }
}
