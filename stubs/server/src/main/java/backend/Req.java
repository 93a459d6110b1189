// Part of the stand-in for the app's backend, which can't be had: one decoded request (path, token, param JSON, uploads).
package backend;

import com.google.gson.JsonObject;
import java.util.List;

final class Req {
  final String path, token, host;
  final JsonObject p;
  /** "name:filename:bytes" of each uploaded multipart part. */
  final List<String> files;
  final List<byte[]> fileData;

  Req(String path, String token, String host, JsonObject p, List<String> files, List<byte[]> fileData) {
    this.path = path; this.token = token; this.host = host; this.p = p; this.files = files; this.fileData = fileData;
  }

  /** The first of the keys that is present and not blank, as text. */
  String s(String... keys) {
    for (String k : keys) {
      String v = J.s(p, k);
      if (v != null && !v.isBlank() && !"null".equals(v)) return v.trim();
    }
    return null;
  }

  String s0(String key) { String v = s(key); return v == null ? "" : v; }

  Long l(String... keys) {
    Double d = d(keys);
    return d == null ? null : d.longValue();
  }

  Double d(String... keys) {
    String v = s(keys);
    try { return v == null ? null : Double.valueOf(v); } catch (NumberFormatException e) { return null; }
  }

  /** Requests that the app sends to the shared-car host carry "source":"2". */
  boolean shared() { return "2".equals(s("source")); }

  String base() { return "http://" + (host == null || host.isBlank() ? "127.0.0.1" : host); }
}
