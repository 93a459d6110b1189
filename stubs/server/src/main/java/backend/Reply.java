// Part of the stand-in for the app's backend, which can't be had: the reply envelope {code, msg, data, token}.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

final class Reply {
  final int code;
  final String msg;
  final JsonElement data;
  String token;
  final JsonObject extra = new JsonObject();

  Reply(int code, String msg, Object data) {
    this.code = code; this.msg = msg; this.data = data == null ? JsonNull.INSTANCE : J.el(data);
  }

  static Reply ok(String msg, Object data) { return new Reply(200, msg, data); }

  /** A refusal (code 201) with nothing in data. */
  static Reply no(String msg) { return new Reply(201, msg, null); }

  static Reply of(int code, String msg, Object data) { return new Reply(code, msg, data); }

  /** A top-level field beside data (login token, parkArea, parkingSpace). */
  Reply top(String key, Object value) {
    if ("token".equals(key)) token = String.valueOf(value); else J.put(extra, key, value);
    return this;
  }

  JsonObject json(String requestToken) {
    JsonObject o = new JsonObject();
    o.addProperty("code", code);
    o.addProperty("msg", msg);
    o.add("data", data);
    o.addProperty("token", token != null ? token : requestToken == null ? "" : requestToken);
    extra.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
    return o;
  }
}
