// Part of the stand-in for the app's backend, which can't be had: parking lots with areas and spaces, booking a
// free space, the polled booking (booked -> parked -> to pay), cancel, and the fee from the time parked.
package backend;

import backend.Store.Member;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Parking implements Route.Domain {
  private final Store s;
  private final List<JsonObject> parks = new ArrayList<>();
  private final Map<Long, JsonObject> areas = new LinkedHashMap<>(), spaces = new LinkedHashMap<>();

  Parking(Store s) {
    this.s = s;
    for (JsonElement e : J.arr(s.seed, "parks")) {
      JsonObject p = e.getAsJsonObject();
      parks.add(p);
      for (JsonElement ae : J.arr(p, "areas")) {
        JsonObject a = ae.getAsJsonObject();
        long areaId = J.id(a);
        areas.put(areaId, J.o("id", areaId, "name", J.s(a, "name"), "_park", J.id(p)));
        List<Long> taken = new ArrayList<>();
        J.arr(a, "taken").forEach(x -> taken.add(x.getAsLong()));
        for (int i = 1; i <= J.l(a, "spaces", 0); i++)
          spaces.put(areaId * 100 + i, J.o("id", areaId * 100 + i, "ordinal", i, "_area", areaId, "_park", J.id(p),
              "_free", !taken.contains((long) i)));
      }
    }
  }

  private JsonObject park(Long id) {
    for (JsonObject p : parks) if (id != null && J.id(p) == id) return p;
    throw new Fail(201, "停车场不存在");
  }

  private int free(long parkId, Long areaId) {
    int n = 0;
    for (JsonObject sp : spaces.values())
      if (J.b(sp, "_free") && J.l(sp, "_park", -1) == parkId && (areaId == null || J.l(sp, "_area", -1) == areaId)) n++;
    return n;
  }

  /** Parks carry their point as "lat,lng"; the app reads lonAndLat as "lng,lat". */
  private JsonObject parkView(Req r, JsonObject p) {
    double[] pt = Store.pt(J.s(p, "point"));
    JsonObject v = J.without(p, "areas", "point");
    J.set(v, "lonAndLat", pt[1] + "," + pt[0], "longitudeAndLatitude", pt[1] + "," + pt[0],
        "freeParkSpace", free(J.id(p), null), "icon", Store.url(r, "/files/park-" + J.id(p) + ".png"),
        "createDate", J.s(s.seed, "created"), "modifyDate", J.s(s.seed, "created"));
    return v;
  }

  private JsonObject spaceView(Req r, JsonObject sp) {
    JsonObject a = areas.get(J.l(sp, "_area", -1));
    return J.o("id", J.id(sp), "ordinal", J.l(sp, "ordinal", 0), "status", J.b(sp, "_free"), "userMode", J.b(sp, "_free") ? "unused" : "used",
        "parkArea", Store.view(a), "park", parkView(r, park(J.l(sp, "_park", -1))));
  }

  private JsonObject order(Req r) {
    JsonObject o = s.orders.get(r.l("parkOrderId", "memberOrderId", "orderId"));
    if (o == null || !Store.kind(o).equals("park")) throw new Fail(201, "停车订单不存在");
    return o;
  }

  private static final Map<String, String> STATUS = Map.of("booked", "unconfirmed", "parked", "confirmed", "toPay", "unpaid",
      "paid", "completed", "cancelled", "cancelled");

  private void state(JsonObject o, String st) {
    o.addProperty("_state", st);
    o.addProperty("orderStatus", STATUS.get(st));
    o.addProperty("modifyDate", s.now());
  }

  /** Fee for the minutes parked: free within freeTime, else the starting price for basicsTime plus overtimeFee per started hour, capped. */
  private double fee(JsonObject p, long minutes) {
    if (minutes <= J.d(p, "freeTime", 0)) return 0;
    double fee = J.d(p, "startingPrice", 0) + Math.ceil(Math.max(0, minutes - J.d(p, "basicsTime", 0)) / 60.0) * J.d(p, "overtimeFee", 0);
    return Store.r2(Math.min(fee, J.d(p, "cappingFee", Double.MAX_VALUE)));
  }

  private JsonObject orderView(Req r, JsonObject o) {
    JsonObject v = Store.view(o);
    JsonObject p = park(J.l(o, "_park", -1));
    long minutes = J.s(o, "startDate", "").isEmpty() ? 0 : Store.minutesBetween(J.s(o, "startDate"), J.s(o, "endDate", "").isEmpty() ? null : J.s(o, "endDate"));
    J.set(v, "duration", minutes + "分钟", "park", parkView(r, p), "parkAmount", String.valueOf(J.d(o, "amount", 0)));
    return v;
  }

  /** The booking screen's and payment screen's flat view (TingCheBaseEnt). */
  private JsonObject flat(Req r, JsonObject o, Long couponId) {
    JsonObject p = park(J.l(o, "_park", -1));
    JsonObject v = orderView(r, o);
    for (String k : new String[]{"parkName", "address"}) J.put(v, k, J.s(p, k));
    J.set(v, "carNum", J.s(o, "plateNumbers"), "parkOrder", orderView(r, o));
    if (!J.s(o, "_state").equals("toPay")) return v;
    Member m = s.owner(o);
    JsonObject q = s.quote(o, m, couponId);
    J.set(v, "memberIntegration", String.valueOf(m.points), "favourablePrice", String.valueOf(J.d(q, "pay", 0)),
        "needIntegrate", String.valueOf(J.l(q, "needIntegrate", 0)),
        "costDetails", J.o("initiatePrice", J.d(o, "amount", 0), "preferentialPrice", J.d(q, "coupon", 0), "integralPrice", 0.0));
    return v;
  }

  @Override
  public void routes(Map<String, Route> t) {
    t.put("/findParkList", r -> {
      double[] c = Store.pt(r.s("longitudeAndLatitude", "center"));
      if (c == null) return Reply.of(201, "正在定位，请稍后", new ArrayList<>());
      List<JsonObject> out = new ArrayList<>();
      for (JsonObject p : s.near(parks, "point", c)) {
        String meters = String.valueOf(Math.round(Store.km(c, Store.pt(J.s(p, "point"))) * 1000));
        out.add(J.o("id", J.id(p), "parkName", J.s(p, "parkName"), "distance", meters, "park", J.put(parkView(r, p), "distance", meters)));
      }
      return Reply.ok(out.isEmpty() ? "附近暂无停车场" : "附近有" + out.size() + "个停车场", out);
    });
    t.put("/findParkById", r -> {
      JsonObject p = park(r.l("parkId", "id"));
      JsonObject v = parkView(r, p);
      J.set(v, "name", J.s(p, "parkName"), "freeParkSpace", String.valueOf(free(J.id(p), null)));
      double[] c = Store.pt(r.s("longitudeAndLatitude", "center", "reference"));
      J.set(v, "distance", c == null ? "" : String.valueOf(Math.round(Store.km(c, Store.pt(J.s(p, "point"))) * 1000)),
          "park", parkView(r, p));
      return Reply.ok("查询成功", v);
    });
    t.put("/findParkArea", r -> {
      JsonObject p = park(r.l("parkId"));
      List<JsonObject> out = new ArrayList<>();
      for (JsonObject a : areas.values())
        if (J.l(a, "_park", -1) == J.id(p))
          out.add(J.put(Store.view(a), "num", String.valueOf(free(J.id(p), J.id(a)))));
      return Reply.ok(out.isEmpty() ? "该停车场暂无停车区域" : "查询成功", out).top("parkArea", out);
    });
    t.put("/findParkingSpace", r -> {
      JsonObject a = areas.get(r.l("parkAreaId"));
      if (a == null) return Reply.of(201, "停车区域不存在", new ArrayList<>()).top("parkingSpace", new ArrayList<>());
      List<JsonObject> out = new ArrayList<>();
      for (JsonObject sp : spaces.values()) if (J.l(sp, "_area", -1) == J.id(a) && J.b(sp, "_free")) out.add(spaceView(r, sp));
      return Reply.ok(out.isEmpty() ? "该区域车位已满" : "有" + out.size() + "个空闲车位", out).top("parkingSpace", out);
    });
    t.put("/saveParkOrder", r -> {
      Member m = s.need(r);
      String plate = r.s("plateNumbers");
      boolean own = false;
      for (JsonObject c : m.cars) own |= J.s(c, "carNum", "").equalsIgnoreCase(plate == null ? "" : plate);
      if (!own) return Reply.no("请先添加并选择您的车辆");
      for (JsonObject o : s.orders.values())
        if (Store.mine(o, m, "park") && List.of("booked", "parked", "toPay").contains(J.s(o, "_state")))
          return Reply.no("您有未完成的停车订单");
      JsonObject sp = spaces.get(r.l("parkingSpaceId"));
      if (sp == null) return Reply.no("车位不存在");
      if (!J.b(sp, "_free")) return Reply.no("该车位已被预订，请选择其他车位");
      sp.addProperty("_free", false);
      JsonObject p = park(J.l(sp, "_park", -1)), a = areas.get(J.l(sp, "_area", -1));
      JsonObject o = s.newOrder("park", m, s.serviceTypeId("停车场"), "unconfirmed");
      J.set(o, "parkName", J.s(p, "parkName"), "startAddress", J.s(p, "parkName"), "endAddress", J.s(p, "address"),
          "address", J.s(p, "address"), "areaName", J.s(a, "name"), "parkingSpace", J.l(sp, "ordinal", 0) + "号车位",
          "ordinal", J.l(sp, "ordinal", 0), "plateNumbers", plate.toUpperCase(), "invoice", r.s0("invoice"),
          "appointment", s.now(), "startDate", "", "endDate", "", "_park", J.id(p), "_space", J.id(sp),
          "_seen", false);
      state(o, "booked");
      return Reply.ok("预订成功，请在" + J.s(p, "freeCancellationTime", "15") + "分钟内到达", flat(r, o, null));
    });
    t.put("/findUnderwayParkOrder", r -> {
      Member m = s.need(r);
      for (JsonObject o : s.orders.values())
        if (Store.mine(o, m, "park") && List.of("booked", "parked", "toPay").contains(J.s(o, "_state")))
          return Reply.ok("您有进行中的停车订单", flat(r, o, null));
      return Reply.no("暂无进行中的停车订单");
    });
    t.put("/getMemberOrderCirculation", r -> {
      JsonObject o = order(r);
      String st = J.s(o, "_state");
      if (J.b(o, "_seen") && st.equals("booked")) {
        state(o, st = "parked");
        o.addProperty("startDate", s.now());
      } else if (J.b(o, "_seen") && st.equals("parked")) {
        state(o, st = "toPay");
        o.addProperty("endDate", s.now());
        long minutes = Store.minutesBetween(J.s(o, "startDate"), J.s(o, "endDate"));
        double fee = fee(park(J.l(o, "_park", -1)), minutes);
        o.addProperty("amount", fee);
        o.addProperty("favourablePrice", fee);
        spaces.get(J.l(o, "_space", -1)).addProperty("_free", true);
      }
      o.addProperty("_seen", true);
      JsonObject v = flat(r, o, null);
      return switch (st) {
        case "booked" -> Reply.of(204, "车位已为您预留", v);
        case "parked" -> Reply.ok("车辆已入场", v);
        case "toPay" -> Reply.of(203, "车辆已出场，请支付" + J.d(o, "amount", 0) + "元", v);
        default -> Reply.of(201, "订单已结束", v);
      };
    });
    t.put("/updateParkOrderStatus", r -> {
      JsonObject o = order(r);
      if (!J.s(o, "_state").equals("booked")) return Reply.no("车辆已入场或订单已结束，无法取消");
      state(o, "cancelled");
      spaces.get(J.l(o, "_space", -1)).addProperty("_free", true);
      return Reply.ok("预订已取消", Store.view(o));
    });
    t.put("/findParkCostDetailedByOrder", r -> {
      JsonObject o = order(r);
      if (!J.s(o, "_state").equals("toPay")) return Reply.no(J.s(o, "_state").equals("paid") ? "订单已支付" : "车辆尚未出场");
      return Reply.ok("查询成功", flat(r, o, null));
    });
    t.put("/updateParkCostDetailed", r -> {
      JsonObject o = order(r);
      if (!J.s(o, "_state").equals("toPay")) return Reply.no(J.s(o, "_state").equals("paid") ? "订单已支付" : "车辆尚未出场");
      return Reply.ok("已使用优惠券", flat(r, o, r.l("couponId")));
    });
  }
}
