// Part of the stand-in for the app's backend, which can't be had: shared cars (the shared-car host's paths):
// nearby cars, member verification and deposit, reserving, unlocking, locking, returning, cancel limits, cost
// from the time and distance used, and evaluation.
package backend;

import backend.Store.Member;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Sharing implements Route.Domain {
  private final Store s;
  private final List<JsonObject> cars = new ArrayList<>();

  Sharing(Store s) {
    this.s = s;
    for (JsonElement e : J.arr(s.seed, "shareCars")) {
      JsonObject c = e.getAsJsonObject();
      c.addProperty("_status", "free");
      c.addProperty("_locked", true);
      cars.add(c);
    }
  }

  private JsonObject car(Long id) {
    for (JsonObject c : cars) if (id != null && J.id(c) == id) return c;
    throw new Fail(201, "车辆不存在");
  }

  private JsonObject rule() { return J.obj(s.seed, "shareCarRule"); }

  private static JsonObject carView(JsonObject c) {
    JsonObject v = J.without(c, "point", "address", "serviceTypeId");
    v.entrySet().removeIf(e -> e.getKey().startsWith("_"));
    J.put(v, "status", J.s(c, "_status"));
    return v;
  }

  private static String photo(Req r, JsonObject c) { return Store.url(r, "/files/sharecar-" + J.id(c) + ".png"); }

  private JsonObject item(Req r, JsonObject c, double[] from) {
    double[] p = Store.pt(J.s(c, "point"));
    return J.o("id", J.id(c), "sn", J.s(c, "sn"), "coordinatePoint", J.s(c, "point"), "latitude", String.valueOf(p[0]),
        "longitude", String.valueOf(p[1]), "distance", from == null ? "" : String.valueOf(Store.r2(Store.km(from, p))),
        "carPhoneUrl", photo(r, c), "address", J.s(c, "address"), "shareCar", carView(c), "shareCarPriceRule", rule());
  }

  private List<JsonObject> freeNear(Req r, double[] center) {
    List<JsonObject> pool = new ArrayList<>();
    Long type = r.l("serviceTypeId");
    for (JsonObject c : cars)
      if ("free".equals(J.s(c, "_status")) && J.l(c, "serviceTypeId", 2) == (type == null ? 2 : type)) pool.add(c);
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject c : s.near(pool, "point", center)) out.add(item(r, c, center));
    return out;
  }

  private JsonObject order(Req r) {
    JsonObject o = s.orders.get(r.l("orderId", "memberOrderId"));
    if (o == null || !Store.kind(o).equals("share")) throw new Fail(201, "订单不存在");
    return o;
  }

  private JsonObject openOrder(Member m) {
    for (JsonObject o : s.orders.values())
      if (Store.mine(o, m, "share") && List.of("reserved", "inUse", "returned").contains(J.s(o, "carOrderStatus"))) return o;
    return null;
  }

  private JsonObject carOrder(JsonObject car) {
    Long id = J.l(car, "_order", -1);
    JsonObject o = s.orders.get(id);
    return o != null && List.of("reserved", "inUse").contains(J.s(o, "carOrderStatus")) ? o : null;
  }

  private static final Map<String, String> STATUS = Map.of("reserved", "unconfirmed", "inUse", "confirmed", "returned", "unpaid",
      "paid", "completed", "cancelled", "cancelled");

  private void state(JsonObject o, String st) {
    o.addProperty("carOrderStatus", st);
    o.addProperty("orderStatus", STATUS.get(st));
    o.addProperty("modifyDate", s.now());
  }

  /** Billing starts at unlocking, or when the free reservation window ends, whichever is first. */
  private String billStart(JsonObject o) {
    String window = Store.time(J.s(o, "createDate")).plusMinutes(J.l(rule(), "freeReserveMinutes", 15)).format(Store.TIME);
    String unlocked = J.s(o, "taximeterStart", "");
    return unlocked.isEmpty() || window.compareTo(unlocked) < 0 ? window : unlocked;
  }

  /** Cost parts now (or at return): [start, insurance, dispatch, mileage, duration, total]; also sets minutes and mileage. */
  private double[] cost(JsonObject o) {
    JsonObject rule = rule();
    boolean returned = !J.s(o, "endDate", "").isEmpty();
    String start = billStart(o);
    long minutes = s.now().compareTo(start) < 0 && !returned ? 0 : Store.minutesBetween(start, returned ? J.s(o, "endDate") : null);
    double km = J.d(o, "_km", -1);
    if (km < 0) km = Store.r1(minutes / 60.0 * s.speedKmh);
    double startPrice = J.d(rule, "price", 0), insurance = J.d(rule, "carInsurance", 0);
    double dispatch = J.l(o, "returnCarArea", 0) != 0 ? J.d(rule, "dispatchFee", 0) : 0;
    double mileage = Math.max(0, km - J.d(rule, "kilometres", 0)) * J.d(rule, "excessMileagePrice", 0);
    double duration = Math.max(0, minutes - J.d(rule, "basicLength", 0)) * J.d(rule, "overTimePrice", 0) + Math.ceil(minutes / 60.0) * J.d(rule, "coverCharge", 0);
    o.addProperty("mileageTime", String.valueOf(minutes));
    o.addProperty("mileage", String.valueOf(km));
    o.addProperty("taximeterTime", minutes + "分钟");
    return new double[]{startPrice, insurance, dispatch, Store.r2(mileage), Store.r2(duration), Store.r2(startPrice + insurance + dispatch + mileage + duration)};
  }

  private JsonObject payView(JsonObject o, Long couponId) {
    double[] c = cost(o);
    if (!"paid".equals(J.s(o, "paymentStatus"))) o.addProperty("amount", c[5]);
    Member m = s.owner(o);
    JsonObject q = s.quote(o, m, couponId);
    JsonObject details = J.o("initiatePrice", c[0], "carInsurance", c[1], "dispatchFee", c[2], "mileagePrice", c[3], "MileagePrice", c[3],
        "durationPrice", c[4], "preferentialPrice", J.d(q, "coupon", 0), "integralPrice", 0.0);
    return J.o("costDetails", details, "needIntegrate", String.valueOf(J.l(q, "needIntegrate", 0)), "favourablePrice", String.valueOf(J.d(q, "pay", 0)),
        "memberIntegration", String.valueOf(m.points), "shareCarOrder", Store.view(o));
  }

  private JsonObject orderData(Req r, JsonObject o) {
    JsonObject c = car(J.l(o, "_car", -1));
    if (!"paid".equals(J.s(o, "paymentStatus")) && !"cancelled".equals(J.s(o, "carOrderStatus"))) o.addProperty("amount", cost(o)[5]);
    JsonObject v = Store.view(o);
    J.put(v, "carPhoneUrl", photo(r, c));
    return J.o("shareCarOrder", v, "shareCar", carView(c), "shareCarPriceRule", rule(), "favourablePrice", String.valueOf(Store.shown(o)),
        "carPhoneUrl", photo(r, c), "coordinatePoint", J.s(c, "point"));
  }

  private JsonObject auth(Member m) {
    String deposit = m.deposit ? "1" : "0";
    return J.o("authentication", m.certified ? "1" : "0", "driversAuthentication", m.licensed ? "1" : "0",
        "cashPledgeAuthentication", deposit, "CashPledgeAuthentication", deposit, "shareCarPriceRule", rule());
  }

  private void cancelsToday(Member m) {
    String today = LocalDate.now().toString();
    if (!today.equals(m.cancelsDay)) { m.cancelsDay = today; m.cancelsLeft = (int) J.l(s.seed, "shareCancelsPerDay", 3); }
  }

  private Reply upload(Req r, String what) {
    Member m = s.need(r);
    if (r.files.isEmpty()) return Reply.no("没有收到照片");
    r.files.forEach(f -> m.uploads.add(what + ":" + f));
    return Reply.ok(what + "照片已上传" + r.files.size() + "张", J.o("id", m.id, "count", r.files.size()));
  }

  @Override
  public void routes(Map<String, Route> t) {
    t.put("/findShareCarList", r -> {
      List<JsonObject> out = freeNear(r, Store.pt(r.s("center")));
      return out.isEmpty() ? Reply.of(201, "附近暂无可用车辆", J.o("shareCarList", out)) : Reply.ok("附近有" + out.size() + "辆车", J.o("shareCarList", out));
    });
    t.put("/findShareCarNearbyList", r -> {
      double[] c = Store.pt(r.s("center"));
      if (c == null) return Reply.of(201, "正在定位，请稍后", J.o("findShareCarNearbyList", new ArrayList<>(), "dataArray", new ArrayList<>()));
      List<JsonObject> out = freeNear(r, c);
      return Reply.ok(out.isEmpty() ? "附近暂无共享汽车" : "附近有" + out.size() + "辆车", J.o("findShareCarNearbyList", out, "dataArray", new ArrayList<>()));
    });
    t.put("/findShareCar", r -> {
      JsonObject c = null;
      for (JsonObject x : cars) if (J.s(x, "sn", "").equals(r.s0("sn"))) c = x;
      if (c == null) return Reply.no("车辆不存在");
      JsonObject v = item(r, c, Store.pt(r.s("center")));
      JsonObject o = carOrder(c);
      J.put(v, "shareCarOrder", o == null ? J.o("id", -1) : Store.view(o));
      return Reply.ok("查询成功", v);
    });
    t.put("/getAuthentication", r -> Reply.ok("查询成功", auth(s.need(r))));
    t.put("/updateMemberCertification", r -> {
      Member m = s.need(r);
      String name = r.s("realName", "name", "userName"), id = r.s("idCard", "iDcard", "idNumber");
      if (name == null || id == null || !id.matches("\\d{17}[\\dXx]")) return Reply.no("请填写真实姓名和18位身份证号");
      m.certification = J.o("realName", name, "idCard", id, "date", s.now());
      m.certified = true;
      return Reply.ok("实名认证成功", auth(m));
    });
    t.put("/updateMemberDrivingLicence", r -> {
      Member m = s.need(r);
      String no = r.s("drivingLicence", "licenceNo", "drivingLicenceNo", "fileNumber", "idCard");
      if (no == null) return Reply.no("请填写驾驶证号");
      m.licence = J.o("licenceNo", no, "type", r.s0("drivingType"), "date", s.now());
      m.licensed = true;
      return Reply.ok("驾驶证认证成功", auth(m));
    });
    t.put("/updateMemberCertificationPhotograph", r -> upload(r, "身份证"));
    t.put("/updateMemberDrivingLicencePhotograph", r -> upload(r, "驾驶证"));
    t.put("/findMemberCashPledgePay", r -> {
      Member m = s.need(r);
      if (!m.certified || !m.licensed) return Reply.of(201, "请先完成实名和驾驶证认证", auth(m));
      if (m.deposit) return Reply.ok("押金已缴纳", auth(m));
      // The deposit is an order of its own, paid like any other; paying it marks the deposit paid.
      JsonObject o = null;
      for (JsonObject x : s.orders.values()) if (Store.mine(x, m, "deposit") && !"paid".equals(J.s(x, "paymentStatus"))) o = x;
      if (o == null) J.put(o = s.newOrder("deposit", m, 2, "unpaid"), "amount", J.d(rule(), "cashPledge", 0));
      return Reply.ok("请缴纳押金" + J.d(o, "amount", 0) + "元", J.set(auth(m), "shareCarOrder", Store.view(o), "favourablePrice", String.valueOf(J.d(o, "amount", 0))));
    });
    t.put("/saveShareCarOrder", r -> {
      Member m = s.need(r);
      if (!m.certified || !m.licensed || !m.deposit) return Reply.of(201, "请先完成实名认证、驾驶证认证并缴纳押金", auth(m));
      if (openOrder(m) != null) return Reply.no("您有未完成的共享汽车订单");
      JsonObject c = car(r.l("shareCarId"));
      if (!"free".equals(J.s(c, "_status"))) return Reply.no("该车辆已被预订");
      String way = "appointment".equals(r.s("transportWay")) ? "appointment" : "timely";
      JsonObject o = s.newOrder("share", m, r.l("serviceTypeId") == null ? J.l(c, "serviceTypeId", 2) : r.l("serviceTypeId"), "unconfirmed");
      J.set(o, "transportWay", way, "appointmentTime", r.s0("appointmentTime"), "startPoint", J.s(c, "point"),
          "startAddress", J.s(c, "address"), "remark", r.s0("remark"), "source", "2", "userPhone", m.phone,
          "userName", m.nickname, "taximeterStart", "", "endDate", "", "_car", J.id(c));
      state(o, "reserved");
      c.addProperty("_status", "reserved");
      c.addProperty("_order", J.id(o));
      return Reply.ok("预订成功，" + J.l(rule(), "freeReserveMinutes", 15) + "分钟内免费保留", orderData(r, o));
    });
    t.put("/findMemberUnderwayOrder", r -> {
      JsonObject o = openOrder(s.need(r));
      if (o == null) return Reply.ok("暂无进行中的订单", new JsonObject());
      String st = J.s(o, "carOrderStatus");
      int code = st.equals("reserved") ? 201 : st.equals("inUse") ? 202 : 203;
      return Reply.of(code, code == 201 ? "车辆已为您保留" : code == 202 ? "用车中" : "请支付订单", orderData(r, o));
    });
    t.put("/findMemberCirculationOrder", r -> {
      JsonObject o = order(r);
      JsonObject data = orderData(r, o);
      switch (J.s(o, "carOrderStatus")) {
        case "inUse": return Reply.ok("用车中", data);
        case "reserved": {
          long left = s.now().compareTo(billStart(o)) >= 0 ? 0 : Store.minutesBetween(s.now(), billStart(o));
          J.put(data, "bzzzik", String.valueOf(left));
          return Reply.of(201, left + "分钟后开始计费", data);
        }
        default: return Reply.of(203, "订单已结束", data);
      }
    });
    t.put("/getUnlocking", r -> {
      JsonObject c = car(r.l("shareCarId")), o = carOrder(c);
      if (o == null) return Reply.no("请先预订该车辆");
      if (J.s(o, "carOrderStatus").equals("reserved")) {
        state(o, "inUse");
        o.addProperty("taximeterStart", s.now());
        c.addProperty("_status", "inUse");
      }
      c.addProperty("_locked", false);
      return Reply.ok("开锁成功", orderData(r, o));
    });
    t.put("/getCaptivity", r -> {
      JsonObject c = car(r.l("shareCarId")), o = carOrder(c);
      if (o == null || !J.s(o, "carOrderStatus").equals("inUse")) return Reply.no("车辆未在使用中");
      c.addProperty("_locked", true);
      return Reply.ok("锁车成功", orderData(r, o));
    });
    t.put("/getForRemoteCar", r -> {
      JsonObject c = car(r.l("shareCarId"));
      if (carOrder(c) == null) return Reply.no("请先预订该车辆");
      return Reply.ok("车辆" + J.s(c, "vehicleNo") + "正在鸣笛闪灯", null);
    });
    t.put("/affirmReturnCar", r -> {
      JsonObject o = order(r);
      if (J.s(o, "carOrderStatus").equals("reserved")) return Reply.no("车辆尚未开锁，如不用车请取消订单");
      if (!J.s(o, "carOrderStatus").equals("inUse")) return Reply.no("订单已结束");
      JsonObject c = car(J.l(o, "_car", -1));
      double[] to = Store.pt(r.s("center", "endPoint", "returnPoint"));
      o.addProperty("returnCarArea", r.l("returnCarArea") == null ? 0 : r.l("returnCarArea"));
      o.addProperty("endDate", s.now());
      if (to != null) {
        o.addProperty("_km", Store.r1(Store.km(Store.pt(J.s(o, "startPoint")), to)));
        c.addProperty("point", Store.ptText(to));
      }
      o.addProperty("endPoint", J.s(c, "point"));
      o.addProperty("endAddress", J.s(c, "address"));
      o.addProperty("amount", cost(o)[5]);
      o.addProperty("favourablePrice", J.d(o, "amount", 0));
      state(o, "returned");
      c.addProperty("_status", "free");
      c.addProperty("_locked", true);
      c.remove("_order");
      return Reply.ok("还车成功，请支付" + J.d(o, "amount", 0) + "元", orderData(r, o));
    });
    t.put("/findShareCarPriceRule", r -> {
      car(r.l("shareCarId"));
      return Reply.ok("查询成功", J.o("shareCarPriceRule", rule()));
    });
    t.put("/findShareCarCostDetails", r -> Reply.ok("查询成功", payView(order(r), null)));
    t.put("/updateShareCostDetails", r -> Reply.ok("已使用优惠券", payView(order(r), r.l("couponId"))));
    t.put("/findShareCarCancelCount", r -> {
      Member m = s.owner(order(r));
      cancelsToday(m);
      return Reply.ok("今日还可取消" + m.cancelsLeft + "次", J.o("count", m.cancelsLeft));
    });
    t.put("/saveShareCarCancelInfo", r -> {
      JsonObject o = order(r);
      Member m = s.owner(o);
      if (!J.s(o, "carOrderStatus").equals("reserved")) return Reply.no("车辆已在使用中或订单已结束，无法取消");
      boolean known = false;
      for (JsonObject x : s.forType("cancelReasons", J.l(o, "serviceTypeId", 2))) known |= J.id(x) == J.l(r.p, "cancelReasonId", -2);
      if (!known) return Reply.no("请选择取消原因");
      cancelsToday(m);
      if (m.cancelsLeft <= 0) return Reply.no("今日取消次数已用完");
      m.cancelsLeft--;
      state(o, "cancelled");
      o.addProperty("amount", 0.0);
      JsonObject c = car(J.l(o, "_car", -1));
      c.addProperty("_status", "free");
      c.remove("_order");
      return Reply.ok("订单已取消，今日还可取消" + m.cancelsLeft + "次", J.o("count", m.cancelsLeft));
    });
    t.put("/findEvaluationContent", r -> {
      List<JsonObject> out = s.forType("evaluationContents", r.l("serviceTypeId") == null ? 2L : r.l("serviceTypeId"));
      return Reply.ok("查询成功", J.o("evaluationContentList", out));
    });
    t.put("/saveShareCarEvaluate", r -> {
      JsonObject o = order(r);
      if (!"paid".equals(J.s(o, "carOrderStatus"))) return Reply.no("订单未完成，暂不能评价");
      if (J.b(o, "_evaluated")) return Reply.no("订单已评价");
      Double star = r.d("evaluateStar");
      if (star == null || star < 1 || star > 5) return Reply.no("请选择1-5星评价");
      o.addProperty("_evaluated", true);
      o.addProperty("evaluateStar", star);
      o.addProperty("customEvaluation", r.s0("customEvaluation"));
      return Reply.ok("评价成功，感谢您的反馈", null);
    });
    t.put("/findShareCarOrderUncompletedList", r -> {
      Member m = s.need(r);
      List<JsonObject> out = new ArrayList<>();
      for (JsonObject o : s.orders.values())
        if (Store.mine(o, m, "share") && List.of("reserved", "inUse", "returned").contains(J.s(o, "carOrderStatus"))) {
          JsonObject row = orderData(r, o);
          J.set(row, "memberOrder", Store.view(o),
              "serviceType", s.serviceTypeView(r, s.serviceType(J.l(o, "serviceTypeId", 2))));
          out.add(0, row);
        }
      return Reply.ok(out.isEmpty() ? "暂无未完成订单" : "查询成功", Store.page(r, out));
    });
  }
}
