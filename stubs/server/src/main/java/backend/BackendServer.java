// Stand-in for the app's backend, which can't be had. A small HTTP server on 127.0.0.1 (JDK's
// com.sun.net.httpserver) that answers the app's paths (gaps/api.md) from what each request sends and from the
// state earlier requests left, with a small seed (seed.json) for what no request creates. One server answers
// both the main host's and the shared-car host's paths. Every call is a POST with query parameters token and
// param (URL-encoded JSON); the reply is always HTTP 200 with the envelope {code, msg, data, token}.
// GET /files/<name> serves uploaded pictures (heads); GET /article/content/... the web host's pages from the seed.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
  private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
  private static final Pattern ARTICLE = Pattern.compile("/article/content/\\d+/(\\d+)/\\d+\\.html");
  private final Store store;
  private final Map<String, Route> routes = new HashMap<>();
  private final HttpServer http;
  private final ExecutorService pool;

  private BackendServer(int port) throws IOException {
    store = new Store(loadSeed());
    for (Route.Domain d : List.of(new Accounts(store), new Wallet(store), new Rides(store), new Parking(store),
        new Rental(store), new Sharing(store))) d.routes(routes);
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    pool = Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; });
    http.setExecutor(pool);
    http.createContext("/", this::exchange);
    http.start();
  }

  /** Starts a server on 127.0.0.1; port 0 picks a free port. */
  public static BackendServer start(int port) {
    try { return new BackendServer(port); } catch (IOException e) { throw new UncheckedIOException(e); }
  }

  public int port() { return http.getAddress().getPort(); }

  public void stop() {
    http.stop(0);
    pool.shutdownNow();
  }

  /** The last SMS code /getCode made for that mobile (null if none): tests read it here. */
  public String codeFor(String mobile) {
    synchronized (store) { return store.codes.get(mobile); }
  }

  public static void main(String[] args) throws InterruptedException {
    BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    s.store.printCodes = true;
    Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    System.out.println("Backend stand-in listening on http://127.0.0.1:" + s.port() + "/");
    Thread.currentThread().join();
  }

  private static JsonObject loadSeed() throws IOException {
    try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
      if (in == null) throw new IOException("seed.json missing from the classpath");
      return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
  }

  private void exchange(HttpExchange ex) throws IOException {
    try (ex) {
      String path = ex.getRequestURI().getPath();
      if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
        byte[] f;
        synchronized (store) { f = store.files.get(path.substring(7)); }
        if (f == null) ex.sendResponseHeaders(404, -1); else send(ex, "image/png", f);
        return;
      }
      // The web host's article pages (guides, terms, about us): /article/content/<month>/<article>/<page>.html.
      Matcher article = ARTICLE.matcher(path);
      if ("GET".equals(ex.getRequestMethod()) && article.matches()) {
        JsonObject a = J.obj(J.obj(store.seed, "articles"), article.group(1));
        if (a.size() == 0) ex.sendResponseHeaders(404, -1);
        else send(ex, "text/html;charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + J.s(a, "title")
            + "</title></head><body><h1>" + J.s(a, "title") + "</h1><p>" + J.s(a, "text") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        return;
      }
      Map<String, String> q = query(ex.getRequestURI().getRawQuery());
      byte[] body = ex.getRequestBody().readAllBytes();
      String type = ex.getRequestHeaders().getFirst("Content-Type");
      List<String> names = new ArrayList<>();
      List<byte[]> parts = new ArrayList<>();
      if (type != null && type.startsWith("multipart/")) multipart(type, body, names, parts);
      String token = q.get("token");
      Reply reply;
      Route route = routes.get(path);
      JsonObject param = null;
      try {
        String p = q.get("param");
        JsonElement e = p == null || p.isBlank() ? new JsonObject() : JsonParser.parseString(p);
        param = e.isJsonObject() ? e.getAsJsonObject() : null;
      } catch (RuntimeException e) { param = null; }
      if (route == null) reply = Reply.of(404, "接口不存在：" + path, null);
      else if (param == null) reply = Reply.of(400, "参数格式错误", null);
      else {
        Req r = new Req(path, token, ex.getRequestHeaders().getFirst("Host"), param, names, parts);
        try {
          synchronized (store) { reply = route.handle(r); }
        } catch (Fail f) {
          reply = Reply.of(f.code, f.getMessage(), f.data);
        } catch (RuntimeException e) {
          e.printStackTrace();
          reply = Reply.of(500, "服务器内部错误", null);
        }
      }
      send(ex, "application/json;charset=UTF-8", GSON.toJson(reply.json(token)).getBytes(StandardCharsets.UTF_8));
    }
  }

  private static void send(HttpExchange ex, String type, byte[] out) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(200, out.length);
    ex.getResponseBody().write(out);
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> q = new HashMap<>();
    if (raw == null) return q;
    for (String kv : raw.split("&")) {
      int i = kv.indexOf('=');
      String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
      q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
    }
    return q;
  }

  /** Splits a multipart body; records "name:filename:size" and the bytes of every part. */
  private static void multipart(String type, byte[] body, List<String> names, List<byte[]> parts) {
    int b = type.indexOf("boundary=");
    if (b < 0) return;
    String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
    byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), gap = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
    int pos = indexOf(body, delim, 0);
    while (pos >= 0) {
      int start = pos + delim.length, next = indexOf(body, delim, start);
      if (next < 0 || (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')) break;
      int head = indexOf(body, gap, start);
      if (head > 0 && head < next) {
        String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
        int end = next >= 2 && body[next - 2] == '\r' ? next - 2 : next;
        byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, end));
        names.add(attr(headers, "name") + ":" + attr(headers, "filename") + ":" + content.length);
        parts.add(content);
      }
      pos = next;
    }
  }

  private static String attr(String headers, String key) {
    int i = headers.indexOf(key + "=\"");
    if (i < 0 || (i > 0 && Character.isLetter(headers.charAt(i - 1)))) {
      i = headers.indexOf("; " + key + "=\"");
      if (i < 0) return "";
      i += 2;
    }
    int s = i + key.length() + 2, e = headers.indexOf('"', s);
    return e < 0 ? "" : headers.substring(s, e);
  }

  private static int indexOf(byte[] a, byte[] p, int from) {
    outer:
    for (int i = Math.max(0, from); i <= a.length - p.length; i++) {
      for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
      return i;
    }
    return -1;
  }
}
