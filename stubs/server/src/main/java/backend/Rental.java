// Part of the stand-in for the app's backend, which can't be had: car rental stores, car classes and models,
// store evaluations, quotes and orders priced from the rented days, and their payment details.
package backend;

import backend.Store.Member;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Rental implements Route.Domain {
  private final Store s;

  Rental(Store s) { this.s = s; }

  private JsonObject store(Long id) {
    JsonObject x = s.seedItem("rentalStores", id);
    if (x == null) throw new Fail(201, "门店不存在");
    return x;
  }

  private JsonObject storeView(JsonObject x) {
    JsonObject v = J.without(x, "evaluations", "deliveryFee", "point", "city");
    J.set(v, "latitude", J.s(x, "point"), "createDate", J.s(s.seed, "created"), "modifyDate", J.s(s.seed, "created"));
    return v;
  }

  private static boolean at(JsonObject model, long storeId) {
    for (JsonElement e : J.arr(model, "stores")) if (e.getAsLong() == storeId) return true;
    return false;
  }

  private JsonObject modelView(JsonObject m) {
    return J.o("id", J.id(m), "carModelName", J.s(m, "carModelName"), "quantity", J.l(m, "quantity", 3),
        "engine", J.s(m, "engine"), "seat", J.l(m, "seat", 5), "constructions", false, "createDate", J.s(s.seed, "created"),
        "modifyDate", J.s(s.seed, "created"));
  }

  /** Cars of a model already rented at a store over a time span (orders not cancelled). */
  private int rented(long modelId, long storeId, LocalDateTime from, LocalDateTime to) {
    int n = 0;
    for (JsonObject o : s.orders.values()) {
      if (!Store.kind(o).equals("rental") || J.l(o, "_model", -1) != modelId || J.l(o, "_store", -1) != storeId) continue;
      expire(o);
      if ("cancelled".equals(J.s(o, "carRentalOrderStatus"))) continue;
      LocalDateTime a = Store.time(J.s(o, "collectioTime")), b = Store.time(J.s(o, "returnTime"));
      if (a != null && b != null && a.isBefore(to) && from.isBefore(b)) n++;
    }
    return n;
  }

  /** An unpaid order past its payment deadline is cancelled. */
  private void expire(JsonObject o) {
    if ("awaitOrder".equals(J.s(o, "carRentalOrderStatus")) && s.now().compareTo(J.s(o, "_payBy", "9")) > 0) {
      o.addProperty("carRentalOrderStatus", "cancelled");
      o.addProperty("orderStatus", "cancelled");
    }
  }

  private double grade(JsonObject store) {
    double sum = 0;
    int n = 0;
    for (JsonElement e : J.arr(store, "evaluations")) { sum += J.d(e.getAsJsonObject(), "evaluateStar", 5); n++; }
    return n == 0 ? 5 : Store.r1(sum / n);
  }

  private JsonObject order(Req r) {
    JsonObject o = s.orders.get(r.l("CarRentalOrderId", "carRentalOrderId", "orderId", "memberOrderId"));
    if (o == null || !Store.kind(o).equals("rental")) throw new Fail(201, "租车订单不存在");
    expire(o);
    return o;
  }

  private JsonObject payView(Req r, JsonObject o, Long couponId) {
    Member m = s.owner(o);
    JsonObject q = s.quote(o, m, couponId);
    JsonObject details = J.obj(o, "_details").deepCopy();
    J.put(details, "couponPrice", String.valueOf(J.d(q, "coupon", 0)));
    return J.o("needIntegrate", String.valueOf(J.l(q, "needIntegrate", 0)), "favourablePrice", String.valueOf(J.d(q, "pay", 0)),
        "memberIntegration", String.valueOf(m.points), "carRentalDetails", details, "carRentalOrder", Store.view(o));
  }

  @Override
  public void routes(Map<String, Route> t) {
    t.put("/findCarRentalAndAreaList", r -> {
      String city = r.s("areaName");
      double[] c = Store.pt(r.s("coordinatePoint", "center"));
      List<JsonObject> stores = new ArrayList<>();
      for (JsonElement e : J.arr(s.seed, "rentalStores"))
        if (city != null && J.s(e.getAsJsonObject(), "city", "").replace("市", "").equals(city.replace("市", ""))) stores.add(e.getAsJsonObject());
      if (c != null) stores.sort((a, b) -> Double.compare(Store.km(c, Store.pt(J.s(a, "point"))), Store.km(c, Store.pt(J.s(b, "point")))));
      Map<String, List<JsonObject>> byDistrict = new LinkedHashMap<>();
      for (JsonObject x : stores)
        byDistrict.computeIfAbsent(J.s(x, "urbanDistrict", "其他"), k -> new ArrayList<>()).add(J.put(storeView(x), "distance",
            c == null ? "" : String.valueOf(Store.r2(Store.km(c, Store.pt(J.s(x, "point")))))));
      List<JsonObject> groups = new ArrayList<>();
      byDistrict.forEach((k, v) -> groups.add(J.o("branch", k, "carRentalList", v)));
      return Reply.ok(groups.isEmpty() ? "该城市暂无租车门店" : "查询成功", J.o("rentalList", groups, "RentalList", groups));
    });
    t.put("/findRentalCarsList", r -> {
      long storeId = J.l(store(r.l("carRentalId")), "id", -1);
      List<JsonObject> out = new ArrayList<>();
      for (JsonElement e : J.arr(s.seed, "rentalClasses")) {
        JsonObject c = e.getAsJsonObject();
        double min = Double.MAX_VALUE;
        for (JsonElement me : J.arr(s.seed, "carModels")) {
          JsonObject m = me.getAsJsonObject();
          if (at(m, storeId) && J.l(m, "rentalCarsId", -1) == J.l(c, "id", -2)) min = Math.min(min, J.d(m, "dayCost", 0));
        }
        if (min < Double.MAX_VALUE)
          out.add(J.o("basicPrice", String.valueOf(min), "rentalCars", J.o("id", J.id(c), "name", J.s(c, "name"), "basicPrice", min,
              "createDate", J.s(s.seed, "created"), "modifyDate", J.s(s.seed, "created"))));
      }
      return Reply.ok(out.isEmpty() ? "该门店暂无车辆" : "查询成功", J.o("rentalCarsList", out));
    });
    t.put("/findCarModelList", r -> {
      JsonObject st = store(r.l("carRentalId"));
      long storeId = J.id(st);
      Long cls = r.l("rentalCarsId");
      LocalDateTime from = Store.time(r.s("startTime")), to = Store.time(r.s("endTime"));
      List<JsonObject> out = new ArrayList<>();
      for (JsonElement e : J.arr(s.seed, "carModels")) {
        JsonObject m = e.getAsJsonObject();
        if (!at(m, storeId) || (cls != null && J.l(m, "rentalCarsId", -1) != cls)) continue;
        int left = (int) J.l(m, "stock", 1) - (from != null && to != null ? rented(J.id(m), storeId, from, to) : 0);
        if (left > 0) out.add(J.o("carModel", modelView(m), "dayCost", J.s(m, "dayCost"), "carRentalComplaint", grade(st), "available", left));
      }
      return Reply.ok(out.isEmpty() ? "该类别暂无可租车型" : "查询成功", Store.page(r, out));
    });
    t.put("/findCarRental", r -> Reply.ok("查询成功", J.o("carRental", storeView(store(r.l("carRentalId"))))));
    t.put("/findcarRentalEvaluateList", r -> {
      JsonObject st = store(r.l("carRentalId"));
      List<JsonObject> out = new ArrayList<>();
      for (JsonElement e : J.arr(st, "evaluations")) {
        JsonObject x = e.getAsJsonObject();
        out.add(J.o("id", J.id(x), "evaluateStar", J.d(x, "evaluateStar", 5), "evaluateOption", J.s(x, "evaluateOption"),
            "customEvaluation", J.s(x, "evaluateOption"), "createDate", J.s(x, "date"), "modifyDate", J.s(x, "date"),
            "memberInfo", J.o("userPhone", J.s(x, "userPhone"))));
      }
      return Reply.ok(out.isEmpty() ? "暂无评价" : "查询成功", J.o("carRentalEvaluateList", Store.page(r, out), "grade", grade(st)));
    });
    t.put("/saveCarRentalOrder", r -> {
      Member m = s.need(r);
      JsonObject st = store(r.l("carRentalId"));
      JsonObject model = s.seedItem("carModels", r.l("carModelId"));
      if (model == null || !at(model, J.id(st)) || (r.l("rentalCarsId") != null && J.l(model, "rentalCarsId", -1) != r.l("rentalCarsId")))
        return Reply.no("该门店没有此车型");
      LocalDateTime from = Store.time(r.s("startTime")), to = Store.time(r.s("endTime"));
      if (from == null || to == null) return Reply.no("请选择取车和还车时间");
      if (!to.isAfter(from)) return Reply.no("还车时间须晚于取车时间");
      long days = Math.max(1, (Duration.between(from, to).toMinutes() + 1439) / 1440);
      boolean delivery = "1".equals(r.s("collectioServiceStatus")), pickup = "1".equals(r.s("returnServiceStatus"));
      if (delivery && r.s("carDoorAddress") == null) return Reply.no("请填写送车上门地址");
      if (pickup && r.s("doorTakeCarAddress") == null) return Reply.no("请填写上门取车地址");
      double charter = days * J.d(model, "dayCost", 0), guarantee = days * J.d(model, "guarantee", 0), fee = J.d(st, "deliveryFee", 0);
      double service = J.d(J.obj(s.seed, "rental"), "serviceFee", 0);
      double total = Store.r2(charter + guarantee + (delivery ? fee : 0) + (pickup ? fee : 0) + service);
      JsonObject details = J.o("id", s.nextId(), "charterMoney", String.valueOf(Store.r2(charter)), "guaranteePrice", String.valueOf(Store.r2(guarantee)),
          "homeDelivery", String.valueOf(delivery ? fee : 0.0), "doorToTakeCar", String.valueOf(pickup ? fee : 0.0), "servicePrice", String.valueOf(service),
          "integralPrice", "0", "couponPrice", "0", "days", days, "createDate", s.now(), "modifyDate", s.now());
      boolean commit = "1".equals(r.s("isCommit"));
      if (!commit)
        return Reply.ok("共" + days + "天，合计" + total + "元", J.o("isCommit", "0", "carRentalDetails", details, "carModel", modelView(model),
            "carRentalOrder", J.o("favourablePrice", String.valueOf(total), "amount", String.valueOf(total))));
      if (rented(J.id(model), J.id(st), from, to) >= J.l(model, "stock", 1)) return Reply.no("该时段此车型已租完");
      JsonObject o = s.newOrder("rental", m, s.serviceTypeId("汽车租赁"), "unpaid");
      J.set(o, "carRentalOrderStatus", "awaitOrder", "collectioTime", r.s("startTime"), "returnTime", r.s("endTime"));
      for (String k : new String[]{"collectionAddress", "collectionPoint", "returnAddress", "returnPoint", "carDoorAddress", "carDoorPoint",
          "doorTakeCarAddress", "doorTakeCarPoint", "remark"}) J.put(o, k, r.s0(k));
      J.set(o, "collectioServiceStatus", delivery, "returnServiceStatus", pickup,
          "startAddress", r.s("collectionAddress") != null ? r.s("collectionAddress") : J.s(st, "address"),
          "endAddress", r.s("returnAddress") != null ? r.s("returnAddress") : J.s(st, "address"),
          "merchantName", J.s(st, "shopName"), "merchantPhone", J.s(st, "phone"), "userPhone", m.phone, "userName", m.nickname,
          "amount", total, "favourablePrice", total, "_details", details, "_model", J.id(model),
          "_store", J.id(st),
          "_payBy", LocalDateTime.now().plusMinutes(J.l(J.obj(s.seed, "rental"), "payMinutes", 30)).format(Store.TIME));
      return Reply.ok("下单成功，请在" + J.l(J.obj(s.seed, "rental"), "payMinutes", 30) + "分钟内支付", J.o("isCommit", "1",
          "carRentalOrder", Store.view(o), "carRentalDetails", details, "carModel", modelView(model), "carRental", storeView(st)));
    });
    t.put("/findCarRentalOrder", r -> {
      JsonObject o = order(r);
      return Reply.ok("查询成功", J.o("carRentalOrder", Store.view(o), "payOvertime", J.s(o, "_payBy"), "carRentalDetails", J.obj(o, "_details"),
          "carModel", modelView(s.seedItem("carModels", J.l(o, "_model", -1))), "carRental", storeView(store(J.l(o, "_store", -1)))));
    });
    t.put("/findCarRentalDetails", r -> Reply.ok("查询成功", payView(r, order(r), null)));
    t.put("/updateCarRentalDetails", r -> Reply.ok("已使用优惠券", payView(r, order(r), r.l("couponId"))));
    t.put("/findCarRentalOrderList", r -> {
      Member m = s.need(r);
      List<JsonObject> out = new ArrayList<>();
      for (JsonObject o : s.orders.values())
        if (Store.mine(o, m, "rental")) {
          expire(o);
          out.add(0, J.o("carRentalOrder", Store.view(o), "carModel", modelView(s.seedItem("carModels", J.l(o, "_model", -1)))));
        }
      return Reply.ok(out.isEmpty() ? "暂无租赁记录" : "查询成功", J.o("carRentalOrderList", Store.page(r, out)));
    });
  }
}
