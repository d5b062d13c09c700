// Stand-in for the game's score server, which is not rebuilt: a plain HTTP server on a port of this
// machine, reached through the JVM's proxy setting (-Dhttp.proxyHost=localhost
// -Dhttp.proxyPort=PORT), so each request line holds the whole URL. It keeps the submitted scores
// in memory, one board for each series.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ScoreServer implements HttpHandler {

    /**
     * Each series' board: its entries, each the parameters of one submit request.
     */
    final Map<String, List<Map<String, String>>> boards = new HashMap<>();
    HttpServer server;

    public ScoreServer(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static void main(String[] args) throws Exception {
        ScoreServer scoreServer = new ScoreServer(Integer.parseInt(args[0]));
        System.out.println("Score server on localhost:" + scoreServer.server.getAddress().getPort());
    }

    /**
     * A request with a name adds an entry to its series' board; globalhighscore.asp answers the
     * board's top N as name~~score~~name~~score..., highest score first.
     */
    public synchronized void handle(HttpExchange exchange) throws java.io.IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        List<Map<String, String>> board = board(query.get("series"));
        StringBuilder answer = new StringBuilder();
        if (exchange.getRequestURI().getPath().endsWith("/globalhighscore.asp")) {
            List<Map<String, String>> sorted = new ArrayList<>(board);
            sorted.sort((a, b) -> Integer.parseInt(b.get("score")) - Integer.parseInt(a.get("score")));
            int top = Integer.parseInt(query.get("top"));
            for (int i = 0; i < sorted.size() && i < top; i++) {
                answer.append(i == 0 ? "" : "~~").append(sorted.get(i).get("name")).append("~~").append(sorted.get(i).get("score"));
            }
        } else if (query.containsKey("name")) {
            board.add(query);
            answer.append("OK");
        }
        byte[] body = answer.toString().getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public synchronized List<Map<String, String>> board(String series) {
        return boards.computeIfAbsent(series, s -> new ArrayList<>());
    }

    public void stop() {
        server.stop(0);
    }
}
