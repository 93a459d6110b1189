// Part of the stand-in for the app's backend, which can't be had: a refusal that becomes a non-200 envelope.
package backend;

final class Fail extends RuntimeException {
  final int code;
  final Object data;

  Fail(int code, String msg) { this(code, msg, null); }

  Fail(int code, String msg, Object data) {
    super(msg, null, false, false);
    this.code = code; this.data = data;
  }
}
