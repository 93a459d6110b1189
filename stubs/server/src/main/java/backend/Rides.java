// Part of the stand-in for the app's backend, which can't be had: the home screen (service types, nearby
// drivers), ride orders from the price estimate through the polled trip states to cost, cancel and evaluation,
// errand (purchase/delivery) orders, and the order lists of both.
package backend;

import backend.Store.Member;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Rides implements Route.Domain {
  /** Trip stages, one step per poll: waiting, driver coming, in trip, finished. */
  private static final int[] CODES = {201, 203, 204, 200};
  private static final String[] STATUS = {"unreceive", "confirmed", "confirmed", "completed"};
  private static final String[] MSG = {"正在为您寻找司机", "司机正在赶来", "行程进行中", "行程已结束"};
  private final Store s;

  Rides(Store s) { this.s = s; }

  private static boolean open(JsonObject o) {
    String st = J.s(o, "orderStatus", "");
    return !st.equals("completed") && !st.equals("cancelled") && !st.equals("timedout");
  }

  /** A ride or errand order as the list rows and FindMemberOrderListEnt carry it. */
  private JsonObject row(Req r, JsonObject o) {
    JsonObject d = s.driver(J.l(o, "_driver", -1));
    return J.o("memberOrder", Store.view(o), "serviceType", s.serviceTypeView(r, s.serviceType(J.l(o, "serviceTypeId", -1))),
        "driverInfo", Store.driverInfo(d), "CarInfo", Store.carInfo(d), "carInfo", Store.carInfo(d), "driverTop", Store.driverTop(d));
  }

  /** The trip as the polls read it (getActualPriceEnt): where the car is, how far, the fare so far. */
  private JsonObject trip(JsonObject o, String origin) {
    int stage = (int) J.l(o, "_stage", 0);
    JsonObject d = s.driver(J.l(o, "_driver", -1));
    double[] a = Store.pt(J.s(o, "startPoint")), b = Store.pt(J.s(o, "endPoint")), from = Store.pt(origin);
    double total = Store.km(a, b), dist = 0, amount = 0;
    String center = J.s(o, "startPoint");
    if (stage == 1 && d != null) { center = J.s(d, "point"); dist = Store.km(Store.pt(center), a); }
    if (stage == 2) {
      if (from == null) from = a;
      center = Store.ptText(from);
      dist = Store.km(from, b);
      JsonObject rule = s.rule(J.l(o, "serviceTypeId", -1), J.s(o, "motorcycleType"));
      amount = rule == null ? 0 : s.fare(rule, Math.max(0, total - dist))[3];
    }
    if (stage == 3) { center = J.s(o, "endPoint"); dist = total; amount = J.d(o, "amount", 0); }
    JsonObject v = Store.view(o);
    J.set(v, "center", center, "distance", Store.r2(dist), "duration", s.minutesFor(dist), "amount", Store.r2(amount),
        "specialFreeCharge", "", "memberOrder", Store.view(o), "driverInfo", Store.driverInfo(d), "carInfo", Store.carInfo(d),
        "CarInfo", Store.carInfo(d), "driverTop", Store.driverTop(d));
    return v;
  }

  /** A poll: report the stage; a stage already reported moves on by one first. */
  private Reply poll(Req r) {
    JsonObject o = s.orderByNum(r.s("orderNum"));
    if (o == null || !(Store.kind(o).equals("ride") || Store.kind(o).equals("errand"))) return Reply.of(205, "订单不存在", null);
    if (!open(o)) {
      if ("completed".equals(J.s(o, "orderStatus"))) return Reply.ok("订单已完成", trip(o, r.s("origin")));
      if (J.b(o, "_byDriver")) return Reply.of(202, "司机已取消订单", trip(o, r.s("origin")));
      return Reply.of(205, "timedout".equals(J.s(o, "orderStatus")) ? "附近暂无可接单司机，订单已取消" : "订单已取消", trip(o, r.s("origin")));
    }
    int stage = (int) J.l(o, "_stage", 0);
    if (J.b(o, "_seen")) stage = Math.min(3, stage + 1);
    if (stage == 1 && J.l(o, "_driver", -1) < 0) {
      double[] a = Store.pt(J.s(o, "startPoint"));
      JsonObject best = null;
      for (JsonObject d : s.driversFor(J.l(o, "serviceTypeId", -1), J.s(o, "motorcycleType")))
        if (best == null || Store.km(a, Store.pt(J.s(d, "point"))) < Store.km(a, Store.pt(J.s(best, "point")))) best = d;
      if (best == null) {
        o.addProperty("orderStatus", "timedout");
        return Reply.of(205, "附近暂无可接单司机，订单已取消", trip(o, r.s("origin")));
      }
      if (Store.kind(o).equals("ride") && Store.km(a, Store.pt(J.s(best, "point"))) > s.radiusKm) {
        // the nearest driver is beyond the radius: he takes the ride and gives it back
        J.set(o, "orderStatus", "cancelled", "cancelReason", "司机距离过远，取消订单", "modifyDate", s.now(), "_byDriver", true);
        return Reply.of(202, "司机已取消订单", trip(o, r.s("origin")));
      }
      o.addProperty("_driver", J.id(best));
    }
    o.addProperty("_stage", stage);
    o.addProperty("_seen", true);
    o.addProperty("orderStatus", STATUS[stage]);
    o.addProperty("modifyDate", s.now());
    if (stage == 2 && J.s(o, "upTime", "").isEmpty()) o.addProperty("upTime", s.now());
    if (stage == 3 && J.s(o, "offTime", "").isEmpty()) o.addProperty("offTime", s.now());
    String msg = Store.kind(o).equals("errand") && stage == 3 ? "订单已完成" : MSG[stage];
    return Reply.of(CODES[stage], msg, trip(o, r.s("origin")));
  }

  /** Cost of a ride or errand order for the payment panel (FindCostDetailsEnt), with an optional coupon. */
  private Reply cost(Req r, JsonObject o, Member m, Long couponId) {
    if (!(Store.kind(o).equals("ride") || Store.kind(o).equals("errand"))) return Reply.no("订单不存在");
    JsonObject q = s.quote(o, m, couponId);
    JsonObject rule = s.rule(J.l(o, "serviceTypeId", -1), J.s(o, "motorcycleType"));
    double[] f = rule == null ? new double[4] : s.fare(rule, Store.km(Store.pt(J.s(o, "startPoint")), Store.pt(J.s(o, "endPoint"))));
    JsonObject cd = J.o("id", J.id(o), "initiatePrice", f[0], "MileagePrice", f[1], "mileagePrice", f[1], "durationPrice", f[2],
        "preferentialPrice", J.d(q, "coupon", 0), "integralPrice", 0.0, "tip", J.d(o, "tip", 0), "memberOrder", Store.view(o));
    return Reply.ok(couponId != null && couponId >= 0 ? "已使用优惠券" : "查询成功", J.o("costDetails", cd,
        "favourablePrice", J.d(q, "pay", 0), "memberIntegration", (double) m.points, "needIntegrate", J.l(q, "needIntegrate", 0),
        "couponId", J.l(q, "couponId", -1), "serviceType", s.serviceTypeView(r, s.serviceType(J.l(o, "serviceTypeId", -1))),
        "memberOrder", Store.view(o)));
  }

  private double[] point(Req r, String... keys) {
    return Store.pt(r.s(keys));
  }

  @Override
  public void routes(Map<String, Route> t) {
    t.put("/findServiceTypeList", r -> {
      String city = r.s("areaNme", "areaName");
      List<JsonObject> out = new ArrayList<>();
      for (JsonElement c : J.arr(s.seed, "cities"))
        if (city != null && c.getAsString().replace("市", "").equals(city.replace("市", "")))
          s.serviceTypes.forEach(x -> out.add(s.serviceTypeView(r, x)));
      return Reply.ok(out.isEmpty() ? "该城市暂无服务" : "查询成功", out);
    });
    t.put("/findAroundSearch", r -> {
      double[] c = point(r, "center");
      if (c == null) return Reply.of(201, "正在定位，请稍后", J.o("dataArray", new ArrayList<>(), "findShareCarNearbyList", new ArrayList<>()));
      List<JsonObject> out = new ArrayList<>();
      for (JsonObject d : s.near(s.driversFor(r.l("serviceTypeId") == null ? -1 : r.l("serviceTypeId"), null), "point", c)) {
        double[] p = Store.pt(J.s(d, "point"));
        out.add(J.o("id", J.id(d), "latitude", String.valueOf(p[0]), "longitude", String.valueOf(p[1]),
            "distance", String.valueOf(Store.r2(Store.km(c, p))), "driverName", J.s(d, "driverName"),
            "coordinatePoint", J.s(d, "point")));
      }
      return Reply.ok(out.isEmpty() ? "附近暂无车辆" : "附近有" + out.size() + "辆车", J.o("dataArray", out, "findShareCarNearbyList", new ArrayList<>()));
    });
    t.put("/aroundSearchCar", r -> {
      JsonObject o = s.orderByNum(r.s("orderNum"));
      long type = o != null ? J.l(o, "serviceTypeId", -1) : r.l("serviceTypeId") == null ? -1 : r.l("serviceTypeId");
      double[] c = point(r, "center");
      if (c == null && o != null) c = Store.pt(J.s(o, "startPoint"));
      List<JsonObject> cars = new ArrayList<>();
      for (JsonObject d : s.near(s.driversFor(type, r.s("serviceType")), "point", c)) {
        double[] p = Store.pt(J.s(d, "point"));
        cars.add(J.o("entity_name", J.s(J.obj(d, "car"), "vehicleNo", ""), "latest_location", J.o("latitude", String.valueOf(p[0]),
            "longitude", String.valueOf(p[1]), "distance", String.valueOf(Math.round(Store.km(c, p) * 1000)))));
      }
      JsonObject data = J.o("size", cars.size(), "total", cars.size(), "carList", cars);
      return cars.isEmpty() ? Reply.of(201, "附近暂无车辆", data) : Reply.ok("附近有" + cars.size() + "辆车", data);
    });
    t.put("/findPriceRule", r -> {
      Long type = r.l("serviceTypeId");
      String mt = Store.carClass(r.s("motorcycleType")) ? r.s("motorcycleType") : "comfort";
      JsonObject rule = type == null ? null : s.rule(type, mt);
      if (rule == null) return Reply.no("暂无该服务的计价规则");
      J.set(rule, "motorcycleType", mt, "transportWay", r.s("transportWay") != null ? r.s("transportWay") : "timely",
          "userType", "passenger", "serviceType", s.serviceTypeView(r, s.serviceType(type)));
      return Reply.ok("查询成功", J.o("priceRule", rule));
    });
    t.put("/getEstimatedPrice", r -> {
      Long type = r.l("serviceTypeId") != null ? r.l("serviceTypeId") : (Long) s.serviceTypeId(r.s0("areaId"));
      double[] a = point(r, "startPoint", "origin", "start"), b = point(r, "endPoint", "destination", "end");
      if (a == null || b == null) return Reply.no("请选择起点和终点");
      JsonObject rule = s.rule(type, r.s("motorcycleType"));
      if (rule == null) return Reply.no("暂无该服务的计价规则");
      double km = Store.km(a, b);
      double[] f = s.fare(rule, km);
      return Reply.ok("预估价" + f[3] + "元", J.o("estAmount", f[3], "distance", Store.r2(km), "duration", s.minutesFor(km),
          "costDetails", J.o("initiatePrice", f[0], "mileagePrice", f[1], "MileagePrice", f[1], "durationPrice", f[2])));
    });
    t.put("/saveMemberOrde", r -> {
      Member m = s.need(r);
      long type = r.l("serviceTypeId") != null ? r.l("serviceTypeId") : s.serviceTypeId(r.s0("areaId"));
      if (s.serviceType(type) == null) return Reply.no("服务类型无效");
      double[] a = point(r, "startPoint"), b = point(r, "endPoint");
      if (a == null || b == null) return Reply.no("请选择起点和终点");
      String way = "appointment".equals(r.s("transportWay")) ? "appointment" : "timely";
      if (way.equals("appointment") && r.s("appointment") == null) return Reply.no("请选择预约时间");
      String mt = r.s("motorcycleType") != null ? r.s("motorcycleType") : "comfort";
      JsonObject rule = s.rule(type, mt);
      if (rule == null) return Reply.no("该服务暂不支持下单");
      if (way.equals("timely"))
        for (JsonObject x : s.orders.values())
          if (Store.mine(x, m, "ride") && open(x) && "timely".equals(J.s(x, "transportWay"))) return Reply.no("您有未完成的行程");
      double km = Store.km(a, b), fare = s.fare(rule, km)[3];
      JsonObject o = s.newOrder("ride", m, type, "unreceive");
      J.set(o, "startPoint", r.s("startPoint"), "endPoint", r.s("endPoint"), "startAddress", r.s0("startAddress"),
          "endAddress", r.s0("endAddress"), "motorcycleType", mt, "transportWay", way, "appointment", r.s0("appointment"),
          "memberNum", r.l("memberNum") == null || r.l("memberNum") < 1 ? 1 : r.l("memberNum"),
          "carpoolingState", r.s("carpoolingState") != null ? r.s("carpoolingState") : "noCarpool",
          "estAmount", r.d("estAmount") != null && r.d("estAmount") > 0 ? r.d("estAmount") : fare,
          "callContactState", r.l("callContactState") == null ? 1 : r.l("callContactState"), "remark", r.s0("remark"),
          "areaId", r.s0("areaId"), "mileage", String.valueOf(Store.r2(km)), "amount", fare, "favourablePrice", fare,
          "isErrands", 0, "tip", 0.0, "_stage", 0, "_seen", false);
      return Reply.ok(way.equals("appointment") ? "预约成功" : "下单成功，正在为您寻找司机", trip(o, null));
    });
    t.put("/findMemberDuringTrip", r -> {
      Member m = s.need(r);
      JsonObject found = null;
      for (JsonObject o : s.orders.values())
        if (Store.mine(o, m, "ride") && open(o) && "timely".equals(J.s(o, "transportWay"))) found = o;
      return found == null ? Reply.ok("暂无进行中的行程", new JsonObject()) : Reply.of(201, "您有未完成的行程，是否继续？", row(r, found));
    });
    t.put("/getActualPrice", this::poll);
    t.put("/getErrandActualPrice", this::poll);
    t.put("/findCancelReasonList", r -> {
      List<JsonObject> out = s.forType("cancelReasons", r.l("serviceTypeId"));
      String msg = out.isEmpty() ? "暂无取消原因" : "查询成功";
      return r.shared() ? Reply.ok(msg, J.o("cancelReasonList", out)) : Reply.ok(msg, out);
    });
    t.put("/saveCancelOrderInfo", r -> {
      JsonObject o = s.orders.get(r.l("memberOrderId", "orderId"));
      if (o == null || !(Store.kind(o).equals("ride") || Store.kind(o).equals("errand"))) return Reply.no("订单不存在");
      if (!open(o)) return Reply.no("订单已结束，无法取消");
      JsonObject reason = null;
      for (JsonObject x : s.forType("cancelReasons", J.l(o, "serviceTypeId", -1))) if (J.id(x) == J.l(r.p, "cancelReasonId", -2)) reason = x;
      if (reason == null) return Reply.no("请选择取消原因");
      o.addProperty("orderStatus", "cancelled");
      o.addProperty("cancelReason", J.s(reason, "causeType"));
      o.addProperty("modifyDate", s.now());
      if ("paid".equals(J.s(o, "paymentStatus"))) {
        s.addPoints(s.owner(o), (int) J.l(o, "_points", 0), "订单" + J.s(o, "orderNum") + "取消，退还积分");
        o.addProperty("paymentStatus", "refunded");
      }
      return Reply.ok("订单已取消", Store.view(o));
    });
    t.put("/findCostDetails", r -> {
      JsonObject o = s.findOrder(r, null);
      return cost(r, o, s.owner(o), null);
    });
    t.put("/saveCostDetails", r -> {
      Member m = s.need(r);
      JsonObject o = s.findOrder(r, m);
      if (J.l(o, "_member", -1) != m.id) return Reply.no("订单不存在");
      return cost(r, o, m, r.l("couponId"));
    });
    t.put("/findEvaluationContentList", r -> Reply.ok("查询成功", s.forType("evaluationContents", r.l("serviceTypeId"))));
    t.put("/saveEvaluateInfo", r -> {
      JsonObject o = s.orders.get(r.l("memberOrderId", "orderId"));
      if (o == null || !(Store.kind(o).equals("ride") || Store.kind(o).equals("errand"))) return Reply.no("订单不存在");
      if (!"completed".equals(J.s(o, "orderStatus"))) return Reply.no("订单未完成，暂不能评价");
      if (J.b(o, "_evaluated")) return Reply.no("订单已评价");
      Double star = r.d("evaluateStar");
      if (star == null || star < 1 || star > 5) return Reply.no("请选择1-5星评价");
      o.addProperty("_evaluated", true);
      o.addProperty("evaluateStar", star);
      o.addProperty("customEvaluation", r.s0("customEvaluation"));
      o.addProperty("evaluationContentId", r.l("evaluationContentId") == null ? -1 : r.l("evaluationContentId"));
      JsonObject d = s.driver(J.l(o, "_driver", -1));
      if (d != null) {
        long n = J.l(d, "_ratings", 10);
        d.addProperty("grade", Store.r1((J.d(d, "grade", 5) * n + star) / (n + 1)));
        d.addProperty("_ratings", n + 1);
      }
      return Reply.ok("评价成功，感谢您的反馈", null);
    });
    t.put("/findHistoryDriverList", r -> {
      Member m = s.need(r);
      Map<Long, JsonObject> seen = new LinkedHashMap<>();
      for (JsonObject o : s.orders.values()) {
        JsonObject d = s.driver(J.l(o, "_driver", -1));
        if (Store.mine(o, m, null) && d != null)
          seen.put(J.id(d), J.o("driverInfo", Store.driverInfo(d), "driverTop", Store.driverTop(d), "carInfo", Store.carInfo(d)));
      }
      return Reply.ok(seen.isEmpty() ? "暂无历史司机" : "查询成功", J.o("historyDriverList", new ArrayList<>(seen.values())));
    });
    t.put("/getDriverInfo", r -> {
      JsonObject d = s.driver(r.l("driverInfoId", "driverId", "id") == null ? -1 : r.l("driverInfoId", "driverId", "id"));
      for (JsonObject x : s.drivers) if (d == null && J.s(x, "driverPhone", "").equals(r.s0("driverPhone"))) d = x;
      if (d == null) return Reply.no("司机不存在");
      return Reply.ok("查询成功", J.o("driverInfo", Store.driverInfo(d), "driverTop", Store.driverTop(d), "carInfo", Store.carInfo(d)));
    });

    // ---- errands ----
    t.put("/findFrequentlyAddress", r -> {
      Member m = s.need(r);
      List<JsonObject> out = new ArrayList<>();
      m.addresses.forEach(a -> out.add(a.deepCopy()));
      return Reply.ok(out.isEmpty() ? "暂无常用地址" : "查询成功", J.o("frequentlyAddressList", out,
          "frequentlyAddress", out.isEmpty() ? new JsonObject() : out.get(0)));
    });
    t.put("/saveFrequentlyAddress", r -> {
      Member m = s.need(r);
      String detail = r.s("detailAddress", "address"), phone = r.s("phone");
      if (detail == null || point(r, "point") == null) return Reply.no("请选择地址");
      if (phone != null && !Store.phoneOk(phone)) return Reply.no("请输入正确的手机号");
      JsonObject a = null;
      for (JsonObject x : m.addresses) if (detail.equals(J.s(x, "detailAddress")) && r.s0("phone").equals(J.s(x, "phone"))) a = x;
      if (a == null) { a = J.o("id", s.nextId(), "createDate", s.now()); m.addresses.add(0, a); }
      J.set(a, "detailAddress", detail, "address", r.s("address") != null ? r.s("address") : detail, "point", r.s("point"),
          "userName", r.s0("userName"), "phone", r.s0("phone"),
          "addressType", r.s("addressType") != null ? r.s("addressType") : "frequently", "modifyDate", s.now());
      return Reply.ok("地址已保存", J.o("frequentlyAddress", a.deepCopy(), "frequentlyAddressList", s.list(m.addresses).deepCopy()));
    });
    t.put("/findItemInformation", r -> {
      JsonObject e = J.obj(s.seed, "errand").deepCopy();
      // The app reads value (Value) as the weight bounds in kg, so they come from the item sizes, not the goods value range.
      double min = Double.MAX_VALUE, max = 0;
      for (JsonElement x : J.arr(e, "itemSpecificationList")) {
        min = Math.min(min, J.d(x.getAsJsonObject(), "weight", 0));
        max = Math.max(max, J.d(x.getAsJsonObject(), "weight", 0));
      }
      JsonObject w = J.o("minValue", String.valueOf(max == 0 ? 0 : (long) min), "maxValue", String.valueOf((long) max));
      e.add("value", w);
      e.add("Value", w);
      return Reply.ok("查询成功", e);
    });
    t.put("/addErrandsOrder", r -> {
      Member m = s.need(r);
      long type = r.l("serviceTypeId") != null ? r.l("serviceTypeId") : s.serviceTypeId("跑腿代购");
      long kind = r.l("isErrands") == null ? 1 : r.l("isErrands");
      if (kind != 1 && kind != 2) return Reply.no("订单类型无效");
      double[] b = point(r, "endPoint"), a = point(r, "startPoint");
      if (b == null) return Reply.no("请选择收货地址");
      if (a == null && kind == 2) return Reply.no("请选择发货地址");
      if (r.s("itemInformation") == null) return Reply.no("请填写物品信息");
      for (String k : new String[]{"inUserPhone", "outUserPhone"})
        if (r.s(k) != null && !Store.phoneOk(r.s(k))) return Reply.no("请输入正确的联系电话");
      JsonObject rule = s.rule(type, null);
      if (rule == null) return Reply.no("该服务暂不支持下单");
      if (a == null) a = b;
      double km = Store.km(a, b), tip = r.d("tip") == null ? 0 : Math.max(0, r.d("tip"));
      double amount = Store.r2(s.fare(rule, km)[3] + tip);
      JsonObject o = s.newOrder("errand", m, type, "unpaid");
      for (String k : new String[]{"startAddress", "endAddress", "itemInformation", "inUserName", "inUserPhone", "outUserName",
          "outUserPhone", "remark", "remarks", "isAppoint", "appointment", "areaName", "goodsValueId", "itemtypeId", "itemSpecificationId"})
        J.put(o, k, r.s0(k));
      J.set(o, "startPoint", Store.ptText(a), "endPoint", r.s("endPoint"));
      if (J.s(o, "startAddress").isEmpty()) J.put(o, "startAddress", "就近购买");
      J.set(o, "isErrands", kind, "transportWay", "appointment".equals(r.s("transportWay")) ? "appointment" : "timely",
          "motorcycleType", "errand", "memberNum", 1, "callContactState", 1, "tip", tip,
          "estAmount", r.d("estAmount") != null ? r.d("estAmount") : amount, "mileage", String.valueOf(Store.r2(km)),
          "amount", amount, "favourablePrice", amount, "appoint", "1".equals(r.s("isAppoint")), "brieflyState", false,
          "_stage", 0, "_seen", false);
      return Reply.ok("下单成功，请支付" + amount + "元", Store.view(o));
    });
    t.put("/getErrandRecover", r -> {
      JsonObject o = s.orders.get(r.l("memberOrderId", "orderId"));
      if (o == null || !Store.kind(o).equals("errand")) return Reply.of(202, "订单不存在", null);
      if (!open(o)) return Reply.of(202, "订单已结束", null);
      return Reply.ok("正在恢复订单", row(r, o));
    });
    t.put("/findMemberOrderList", r -> {
      Member m = s.need(r);
      Long type = r.l("serviceTypeId"), status = r.l("status");
      List<JsonObject> out = new ArrayList<>();
      for (JsonObject o : s.orders.values()) {
        boolean appointment = "appointment".equals(J.s(o, "transportWay"));
        if (Store.mine(o, m, "ride") && (type == null || J.l(o, "serviceTypeId", -1) == type)
            && (status == null || (status == 1 ? appointment : status != 0 || !appointment))) out.add(0, row(r, o));
      }
      return Reply.ok(out.isEmpty() ? "暂无订单" : "查询成功", Store.page(r, out));
    });
    t.put("/findErrandOrderList", r -> {
      Member m = s.need(r);
      List<JsonObject> out = new ArrayList<>();
      for (JsonObject o : s.orders.values()) if (Store.mine(o, m, "errand")) out.add(0, row(r, o));
      return Reply.ok(out.isEmpty() ? "暂无跑腿订单" : "查询成功", Store.page(r, out));
    });
  }
}
