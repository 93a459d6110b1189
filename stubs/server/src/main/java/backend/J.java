// Part of the stand-in for the app's backend, which can't be had: small JSON helpers over Gson's tree.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

final class J {
  private J() {}

  /** An object from key/value pairs; null values are left out, as org.json does on the app side. */
  static JsonObject o(Object... kv) { return set(new JsonObject(), kv); }

  /** Adds key/value pairs to an object (null values left out). */
  static JsonObject set(JsonObject o, Object... kv) {
    for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
    return o;
  }

  static JsonObject put(JsonObject o, String k, Object v) {
    if (v != null) o.add(k, el(v));
    return o;
  }

  static JsonElement el(Object v) {
    if (v == null) return JsonNull.INSTANCE;
    if (v instanceof JsonElement e) return e;
    if (v instanceof Number n) return new JsonPrimitive(n);
    if (v instanceof Boolean b) return new JsonPrimitive(b);
    if (v instanceof Iterable<?> it) {
      JsonArray a = new JsonArray();
      for (Object x : it) a.add(el(x));
      return a;
    }
    if (v instanceof Map<?, ?> m) {
      JsonObject o = new JsonObject();
      m.forEach((k, x) -> put(o, String.valueOf(k), x));
      return o;
    }
    return new JsonPrimitive(String.valueOf(v));
  }

  static JsonArray a(Iterable<?> items) { return (JsonArray) el(items); }

  /** A field as text, or null when absent or JSON null. */
  static String s(JsonObject o, String k) {
    if (o == null) return null;
    JsonElement e = o.get(k);
    if (e == null || e.isJsonNull()) return null;
    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  static String s(JsonObject o, String k, String def) {
    String v = s(o, k);
    return v == null ? def : v;
  }

  static double d(JsonObject o, String k, double def) {
    try { String v = s(o, k); return v == null || v.isBlank() ? def : Double.parseDouble(v.trim()); }
    catch (NumberFormatException e) { return def; }
  }

  static long l(JsonObject o, String k, long def) {
    double v = d(o, k, Double.NaN);
    return Double.isNaN(v) ? def : (long) v;
  }

  static long id(JsonObject o) { return l(o, "id", -1); }

  static boolean b(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "1".equals(e.getAsString()) || "true".equals(e.getAsString()));
  }

  static JsonObject obj(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
  }

  static JsonArray arr(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
  }

  /** A copy of o without the given keys. */
  static JsonObject without(JsonObject o, String... keys) {
    JsonObject c = o.deepCopy();
    for (String k : keys) c.remove(k);
    return c;
  }
}
