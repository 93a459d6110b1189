// Part of the stand-in for the app's backend, which can't be had: the in-memory state every domain shares
// (members, orders, uploads), the seed data (src/main/resources/seed.json) and the common rules: distance,
// fares, coupons and paying with points.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
  static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
  static final DateTimeFormatter NUM = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

  final JsonObject seed;
  final SecureRandom rnd = new SecureRandom();
  private long seq = 1000;
  final Map<Long, Member> members = new LinkedHashMap<>();
  /** Last SMS code per mobile, and when a mobile last proved it holds its code. */
  final Map<String, String> codes = new HashMap<>();
  /** Standalone, the SMS codes are printed on the console, which stands for the phone. */
  boolean printCodes;
  final Map<String, LocalDateTime> verified = new HashMap<>();
  /** Every order of every kind (ride, errand, park, rental, share) by id; keys starting with "_" stay internal. */
  final Map<Long, JsonObject> orders = new LinkedHashMap<>();
  final Map<String, byte[]> files = new HashMap<>();
  final List<JsonObject> serviceTypes = new ArrayList<>();
  final List<JsonObject> drivers = new ArrayList<>();
  final double radiusKm, speedKmh;
  final int pointsPerYuan;

  static final class Member {
    final long id;
    final String phone;
    String password, nickname, head = "", token = "", preference = "defaultDrivers", referrer;
    String emergencyContact = "", emergencyContactPhone = "";
    int points;
    final List<JsonObject> pointLog = new ArrayList<>(), coupons = new ArrayList<>(), contacts = new ArrayList<>(),
        cars = new ArrayList<>(), addresses = new ArrayList<>();
    /** Shared-car verification: identity, driving licence, deposit; the uploads that came with them. */
    boolean certified, licensed, deposit;
    JsonObject certification = new JsonObject(), licence = new JsonObject();
    final List<String> uploads = new ArrayList<>();
    int cancelsLeft;
    String cancelsDay = "";
    /** The order the member's payment requests last named: a points payment that names none pays it. */
    Long paying;

    Member(long id, String phone) { this.id = id; this.phone = phone; }
  }

  Store(JsonObject seed) {
    this.seed = seed;
    radiusKm = J.d(seed, "radiusKm", 5);
    speedKmh = J.d(seed, "speedKmh", 30);
    pointsPerYuan = (int) J.l(J.obj(seed, "points"), "perYuan", 10);
    for (JsonElement e : J.arr(seed, "serviceTypes")) serviceTypes.add(e.getAsJsonObject());
    for (JsonElement e : J.arr(seed, "drivers")) {
      JsonObject d = e.getAsJsonObject();
      d.addProperty("_ratings", 50);
      drivers.add(d);
    }
  }

  // ---- ids, time, text ----
  synchronized long nextId() { return ++seq; }

  String now() { return LocalDateTime.now().format(TIME); }

  static LocalDateTime time(String s) {
    try { return s == null ? null : LocalDateTime.parse(s.trim(), TIME); } catch (RuntimeException e) { return null; }
  }

  static long minutesBetween(String from, String to) {
    LocalDateTime a = time(from), b = to == null ? LocalDateTime.now() : time(to);
    if (a == null || b == null) return 0;
    long s = Duration.between(a, b).getSeconds();
    return s <= 0 ? 0 : (s + 59) / 60;
  }

  String orderNum() { return LocalDateTime.now().format(NUM) + String.format("%04d", nextId() % 10000); }

  String hex(int bytes) {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < bytes; i++) b.append(String.format("%02x", rnd.nextInt(256)));
    return b.toString();
  }

  static boolean phoneOk(String s) { return s != null && s.matches("1\\d{10}"); }

  static String url(Req r, String path) {
    return path == null || path.isEmpty() || path.startsWith("http") ? (path == null ? "" : path) : r.base() + path;
  }

  // ---- geography: points are "lat,lng" ----
  static double[] pt(String s) {
    if (s == null) return null;
    String[] p = s.split(",");
    if (p.length != 2) return null;
    try {
      double a = Double.parseDouble(p[0].trim()), b = Double.parseDouble(p[1].trim());
      return Math.abs(a) <= 90 && Math.abs(b) <= 180 ? new double[]{a, b} : null;
    } catch (NumberFormatException e) { return null; }
  }

  static String ptText(double[] p) { return p[0] + "," + p[1]; }

  static double km(double[] a, double[] b) {
    double r = 6371.0, la = Math.toRadians(b[0] - a[0]), lo = Math.toRadians(b[1] - a[1]);
    double h = Math.sin(la / 2) * Math.sin(la / 2)
        + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(lo / 2) * Math.sin(lo / 2);
    return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
  }

  static double r2(double v) { return Math.round(v * 100) / 100.0; }

  static double r1(double v) { return Math.round(v * 10) / 10.0; }

  double minutesFor(double km) { return r1(km / speedKmh * 60); }

  /** Items of a list that lie within the radius of the centre, nearest first; pointKey holds their "lat,lng". */
  List<JsonObject> near(List<JsonObject> items, String pointKey, double[] center) {
    List<JsonObject> out = new ArrayList<>();
    if (center == null) return out;
    for (JsonObject o : items) {
      double[] p = pt(J.s(o, pointKey));
      if (p != null && km(center, p) <= radiusKm) out.add(o);
    }
    out.sort(Comparator.comparingDouble(o -> km(center, pt(J.s(o, pointKey)))));
    return out;
  }

  // ---- service types, price rules, drivers ----
  JsonObject serviceType(Long id) {
    for (JsonObject t : serviceTypes) if (id != null && J.id(t) == id) return t;
    return null;
  }

  JsonObject serviceTypeNamed(String name) {
    for (JsonObject t : serviceTypes) if (J.s(t, "serviceName", "").equals(name)) return t;
    return null;
  }

  long serviceTypeId(String name) { JsonObject t = serviceTypeNamed(name); return t == null ? -1 : J.id(t); }

  JsonObject serviceTypeView(Req r, JsonObject t) {
    if (t == null) return J.o("id", -1, "serviceName", "", "serviceImageUrl", "", "status", 0);
    return J.o("id", J.id(t), "serviceName", J.s(t, "serviceName"), "serviceImageUrl", url(r, "/files/service-" + J.id(t) + ".png"),
        "status", 1, "createDate", J.s(seed, "created"), "modifyDate", J.s(seed, "created"));
  }

  /** The price rule of a service type, scaled by the car class (luxury/comfort/business); null if none. */
  JsonObject rule(long serviceTypeId, String motorcycleType) {
    for (JsonElement e : J.arr(seed, "priceRules")) {
      JsonObject r = e.getAsJsonObject();
      if (J.l(r, "serviceTypeId", -2) != serviceTypeId) continue;
      JsonObject c = J.obj(seed, "ruleDefaults").deepCopy();
      r.entrySet().forEach(x -> c.add(x.getKey(), x.getValue()));
      double f = J.d(J.obj(seed, "classFactor"), motorcycleType == null ? "" : motorcycleType, 1);
      for (String k : new String[]{"price", "excessMileagePrice", "overTimePrice"}) c.addProperty(k, String.valueOf(r2(J.d(r, k, 0) * f)));
      return c;
    }
    return null;
  }

  /** Fare parts for a distance: [start price, mileage part, duration part, total]. */
  double[] fare(JsonObject rule, double km) {
    double start = J.d(rule, "price", 0);
    double mileage = Math.max(0, km - J.d(rule, "kilometres", 0)) * J.d(rule, "excessMileagePrice", 0);
    double duration = Math.max(0, minutesFor(km) - J.d(rule, "basicLength", 0)) / 60 * J.d(rule, "overTimePrice", 0);
    return new double[]{r2(start), r2(mileage), r2(duration), r2(start + mileage + duration)};
  }

  static boolean carClass(String t) { return "luxury".equals(t) || "comfort".equals(t) || "business".equals(t); }

  /** Drivers (or errand runners) who serve the type, and the car class when one is named. */
  List<JsonObject> driversFor(long serviceTypeId, String motorcycleType) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject d : drivers) {
      boolean serves = false;
      for (JsonElement e : J.arr(d, "serviceTypeIds")) serves |= e.getAsLong() == serviceTypeId;
      if (serves && (!carClass(motorcycleType) || motorcycleType.equals(J.s(d, "motorcycleType")))) out.add(d);
    }
    return out;
  }

  JsonObject driver(long id) {
    for (JsonObject d : drivers) if (J.id(d) == id) return d;
    return null;
  }

  static JsonObject driverInfo(JsonObject d) {
    if (d == null) return J.o("id", -1, "driverName", "", "driverPhone", "");
    return J.o("id", J.id(d), "driverName", J.s(d, "driverName"), "driverPhone", J.s(d, "driverPhone"),
        "head", "", "vehicleNo", J.s(J.obj(d, "car"), "vehicleNo", ""));
  }

  static JsonObject carInfo(JsonObject d) {
    JsonObject c = J.obj(d, "car");
    return J.o("vehicleNo", J.s(c, "vehicleNo", ""), "plateColor", J.s(c, "plateColor", ""), "model", J.s(c, "model", ""),
        "seats", J.s(c, "seats", ""), "vehicleType", J.s(c, "vehicleType", ""));
  }

  static JsonObject driverTop(JsonObject d) { return J.o("grade", d == null ? 0 : J.d(d, "grade", 5)); }

  // ---- members ----
  Member byPhone(String phone) {
    for (Member m : members.values()) if (m.phone.equals(phone)) return m;
    return null;
  }

  /** The member named by memberInfoId (or merberInfoId); when the request names none, the one holding its token. */
  Member member(Req r) {
    Long id = r.l("memberInfoId", "merberInfoId");
    if (id != null) return members.get(id);
    for (Member m : members.values()) if (!m.token.isEmpty() && m.token.equals(r.token)) return m;
    return null;
  }

  Member need(Req r) {
    Member m = member(r);
    if (m == null) throw new Fail(2001, "用户不存在或登录已失效，请重新登录");
    return m;
  }

  Member newMember(String phone) {
    Member m = new Member(nextId(), phone);
    m.nickname = "用户" + phone.substring(phone.length() - 4);
    m.cancelsLeft = (int) J.l(seed, "shareCancelsPerDay", 3);
    members.put(m.id, m);
    addPoints(m, (int) J.l(J.obj(seed, "points"), "welcome", 0), "新用户注册赠送");
    LocalDateTime t = LocalDateTime.now();
    for (JsonElement e : J.arr(seed, "coupons")) {
      JsonObject c = e.getAsJsonObject();
      long id = nextId();
      m.coupons.add(J.o("id", id, "name", J.s(c, "name"), "minimumPrice", J.d(c, "minimumPrice", 0), "price", J.d(c, "price", 0),
          "priceExpression", String.valueOf(J.d(c, "price", 0)), "prefix", "¥", "introduction", J.s(c, "introduction", ""),
          "beginDate", t.format(TIME), "endDate", t.plusDays(J.l(c, "days", 30)).format(TIME), "createDate", t.format(TIME),
          "modifyDate", t.format(TIME), "icon", "", "isEnabled", true, "isExchange", false, "point", 0, "_used", false));
    }
    return m;
  }

  JsonObject memberData(Member m) {
    return J.o("id", m.id, "userPhone", m.phone, "nickname", m.nickname, "head", m.head, "userName", m.phone,
        "preference", m.preference, "status", true);
  }

  void addPoints(Member m, int delta, String why) {
    if (delta == 0) return;
    m.points += delta;
    m.pointLog.add(0, J.o("id", nextId(), "integral", (delta > 0 ? "+" : "") + delta, "accountfor", why,
        "createDate", now(), "modifyDate", now(), "balance", m.points));
  }

  // ---- coupons ----
  List<JsonObject> usableCoupons(Member m) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject c : m.coupons)
      if (!J.b(c, "_used") && now().compareTo(J.s(c, "endDate", "")) <= 0) out.add(c);
    return out;
  }

  static JsonObject couponView(JsonObject c) { return J.without(c, "_used"); }

  /** The member's usable coupon with that id; null for none (absent or -1); refused if unknown or used. */
  JsonObject coupon(Member m, Long id) {
    if (id == null || id < 0) return null;
    for (JsonObject c : usableCoupons(m)) if (J.id(c) == id) return c;
    throw new Fail(201, "优惠券不可用");
  }

  // ---- orders of every kind ----
  JsonObject newOrder(String kind, Member m, long serviceTypeId, String status) {
    long id = nextId();
    JsonObject o = J.o("id", id, "orderNum", orderNum(), "serviceTypeId", serviceTypeId, "orderStatus", status,
        "paymentStatus", "unpaid", "createDate", now(), "modifyDate", now(), "orderTime", now(), "amount", 0.0,
        "favourablePrice", 0.0, "transportWay", "", "motorcycleType", "", "carpoolingState", "", "startAddress", "",
        "endAddress", "", "startPoint", "", "endPoint", "", "_kind", kind, "_member", m.id, "_invoiced", false);
    orders.put(id, o);
    return o;
  }

  /** Whether the member owns the order (of that kind, if one is named). */
  static boolean mine(JsonObject o, Member m, String kind) {
    return J.l(o, "_member", -1) == m.id && (kind == null || kind.equals(kind(o)));
  }

  static String kind(JsonObject o) { return J.s(o, "_kind", ""); }

  Member owner(JsonObject o) { return members.get(J.l(o, "_member", -1)); }

  JsonObject orderByNum(String num) {
    if (num == null) return null;
    for (JsonObject o : orders.values()) if (num.equals(J.s(o, "orderNum"))) return o;
    return null;
  }

  /**
   * The order a request names (orderNum or one of the id keys), which its owner is then paying; else, if a member is
   * given, the order that member's requests last named, or its latest unpaid one.
   */
  JsonObject findOrder(Req r, Member m) {
    JsonObject o = orderByNum(r.s("orderNum"));
    Long id = r.l("memberOrderId", "orderId", "parkOrderId", "CarRentalOrderId", "carRentalOrderId");
    if (o == null && id != null) o = orders.get(id);
    if (o != null && owner(o) != null) owner(o).paying = J.id(o);
    if (o == null && m != null && r.s("orderNum") == null && id == null) {
      o = orders.get(m.paying);
      if (o == null)
        for (JsonObject x : orders.values())
          if (mine(x, m, null) && !"paid".equals(J.s(x, "paymentStatus")) && payable(x)) o = x;
    }
    if (o == null) throw new Fail(201, "订单不存在");
    return o;
  }

  static JsonObject view(JsonObject o) {
    JsonObject c = new JsonObject();
    o.entrySet().forEach(e -> { if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue()); });
    return c;
  }

  static double shown(JsonObject o) {
    return "paid".equals(J.s(o, "paymentStatus")) ? J.d(o, "paidAmount", 0) : J.d(o, "amount", 0);
  }

  boolean payable(JsonObject o) {
    return switch (kind(o)) {
      case "ride" -> "completed".equals(J.s(o, "orderStatus"));
      case "errand" -> !"cancelled".equals(J.s(o, "orderStatus"));
      case "park" -> "toPay".equals(J.s(o, "_state"));
      case "rental" -> "awaitOrder".equals(J.s(o, "carRentalOrderStatus"));
      case "share" -> "returned".equals(J.s(o, "carOrderStatus"));
      case "deposit" -> true;
      default -> false;
    };
  }

  /** Amount, coupon and points for paying an order now. */
  JsonObject quote(JsonObject o, Member m, Long couponId) {
    double amount = J.d(o, "amount", 0);
    JsonObject c = coupon(m, couponId);
    if (c != null && J.d(c, "minimumPrice", 0) > amount) throw new Fail(201, "订单金额未满" + J.d(c, "minimumPrice", 0) + "元，不能使用该优惠券");
    double off = c == null ? 0 : Math.min(amount, J.d(c, "price", 0));
    double pay = r2(amount - off);
    int need = (int) Math.ceil(pay * pointsPerYuan - 1e-9);
    return J.o("amount", r2(amount), "coupon", r2(off), "pay", pay, "needIntegrate", need, "memberIntegration", m.points,
        "couponId", c == null ? -1 : J.id(c));
  }

  /** Pays an order with the member's points (after the coupon, if any) and moves it on. */
  JsonObject payWithPoints(JsonObject o, Member m, Long couponId) {
    if ("paid".equals(J.s(o, "paymentStatus"))) throw new Fail(201, "订单已支付");
    if (!payable(o)) throw new Fail(201, "订单尚未结束，暂不能支付");
    JsonObject q = quote(o, m, couponId);
    int need = (int) J.l(q, "needIntegrate", 0);
    if (m.points < need) throw new Fail(201, "积分不足：需要" + need + "个，当前" + m.points + "个");
    addPoints(m, -need, "订单" + J.s(o, "orderNum") + "积分支付");
    for (JsonObject c : m.coupons) if (J.l(c, "id", -2) == J.l(q, "couponId", -1)) c.addProperty("_used", true);
    o.addProperty("paymentStatus", "paid");
    o.addProperty("paidAmount", J.d(q, "pay", 0));
    o.addProperty("favourablePrice", J.d(q, "pay", 0));
    o.addProperty("_points", need);
    o.addProperty("modifyDate", now());
    switch (kind(o)) {
      case "errand" -> { if ("unpaid".equals(J.s(o, "orderStatus"))) o.addProperty("orderStatus", "unreceive"); }
      case "park" -> { o.addProperty("_state", "paid"); o.addProperty("orderStatus", "completed"); }
      case "rental" -> { o.addProperty("carRentalOrderStatus", "haveOrder"); o.addProperty("orderStatus", "completed"); }
      case "share" -> { o.addProperty("carOrderStatus", "paid"); o.addProperty("orderStatus", "completed"); }
      case "deposit" -> { o.addProperty("orderStatus", "paid"); m.deposit = true; }
      default -> { }
    }
    return q;
  }

  JsonArray list(List<JsonObject> items) {
    JsonArray a = new JsonArray();
    items.forEach(a::add);
    return a;
  }

  /** One page (page from 0) of a list. */
  static <T> List<T> page(Req r, List<T> all) {
    long size = r.l("size") == null || r.l("size") <= 0 ? 30 : r.l("size"), page = r.l("page") == null ? 0 : Math.max(0, r.l("page"));
    int from = (int) Math.min(all.size(), page * size), to = (int) Math.min(all.size(), from + size);
    return all.subList(from, to);
  }

  /** Seed entries (cancel reasons, evaluation texts) for a service type; an empty serviceTypeIds means all. */
  List<JsonObject> forType(String list, Long type) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonElement e : J.arr(seed, list)) {
      JsonObject x = e.getAsJsonObject();
      boolean fits = J.arr(x, "serviceTypeIds").isEmpty();
      for (JsonElement id : J.arr(x, "serviceTypeIds")) fits |= type != null && id.getAsLong() == type;
      if (fits) out.add(J.without(x, "serviceTypeIds"));
    }
    return out;
  }

  /** Seed items by id. */
  JsonObject seedItem(String list, Long id) {
    for (JsonElement e : J.arr(seed, list)) if (id != null && J.id(e.getAsJsonObject()) == id) return e.getAsJsonObject();
    return null;
  }
}
