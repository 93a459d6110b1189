// Part of the stand-in for the app's backend, which can't be had: points, coupons, payment of any order
// (points, or the sign strings the payment SDKs take) and invoices over completed orders.
package backend;

import backend.Store.Member;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Wallet implements Route.Domain {
  private final Store s;
  private final List<JsonObject> receipts = new ArrayList<>();

  Wallet(Store s) { this.s = s; }

  private JsonObject ownOrder(Req r, Member m) {
    JsonObject o = s.findOrder(r, m);
    if (J.l(o, "_member", -1) != m.id) throw new Fail(201, "订单不存在");
    return o;
  }

  /** The order a payment request names, with its owner, ready to be paid. */
  private JsonObject payQuote(Req r, JsonObject o) {
    Member m = s.owner(o);
    if ("paid".equals(J.s(o, "paymentStatus"))) throw new Fail(201, "订单已支付");
    if (!s.payable(o)) throw new Fail(201, "订单尚未结束，暂不能支付");
    return s.quote(o, m, r.l("couponId"));
  }

  private String sign(Map<String, Object> fields) {
    StringBuilder b = new StringBuilder();
    fields.forEach((k, v) -> b.append(b.length() == 0 ? "" : "&").append(k).append('=').append(v));
    try {
      byte[] h = MessageDigest.getInstance("SHA-256").digest((b + "&key=" + J.s(J.obj(s.seed, "pay"), "key", "")).getBytes(StandardCharsets.UTF_8));
      StringBuilder x = new StringBuilder();
      for (byte y : h) x.append(String.format("%02x", y));
      return x.toString();
    } catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
  }

  private static boolean invoiceable(JsonObject o) {
    return "completed".equals(J.s(o, "orderStatus")) && !J.b(o, "_invoiced");
  }

  private static JsonObject row(JsonObject o) {
    return J.o("id", J.id(o), "orderNum", J.s(o, "orderNum"), "createDate", J.s(o, "createDate"),
        "modifyDate", J.s(o, "modifyDate"), "startAddress", J.s(o, "startAddress", ""), "endAddress", J.s(o, "endAddress", ""),
        "favourablePrice", Store.shown(o), "serviceTypeId", J.l(o, "serviceTypeId", -1), "orderStatus", J.s(o, "orderStatus"));
  }

  private JsonObject receipt(Req r) {
    for (JsonObject x : receipts) if (r.l("receiptInfoId", "id") != null && J.id(x) == r.l("receiptInfoId", "id")) return x;
    throw new Fail(201, "发票不存在");
  }

  private List<Long> ids(Req r) {
    List<Long> out = new ArrayList<>();
    JsonElement e = r.p.get("memberOrderIds");
    if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsLong());
    else if (r.s("memberOrderIds", "memberOrderId") != null)
      for (String x : r.s("memberOrderIds", "memberOrderId").replaceAll("[\\[\\]\"\\s]", "").split(","))
        if (!x.isEmpty()) out.add((long) Double.parseDouble(x));
    return out;
  }

  @Override
  public void routes(Map<String, Route> t) {
    t.put("/findMemberIntegration", r -> Reply.ok("查询成功", J.o("integral", String.valueOf(s.need(r).points))));
    t.put("/findMemberIntegrationDetailList", r -> {
      Member m = s.need(r);
      List<JsonObject> out = new ArrayList<>();
      Store.page(r, m.pointLog).forEach(x -> out.add(Store.view(x)));
      return Reply.ok(out.isEmpty() ? "暂无积分记录" : "查询成功", J.o("memberIntegrationDetailList", out));
    });
    t.put("/findMemberCouponList", r -> {
      List<JsonObject> out = new ArrayList<>();
      s.usableCoupons(s.need(r)).forEach(c -> out.add(Store.couponView(c)));
      return Reply.ok(out.isEmpty() ? "暂无优惠券" : "查询成功", J.o("couponList", out));
    });
    t.put("/findCouponCodeList", r -> {
      Member m = s.need(r);
      JsonObject o;
      try { o = ownOrder(r, m); } catch (Fail f) { throw new Fail(f.code, f.getMessage(), J.o("couponList", new ArrayList<>())); }
      List<JsonObject> out = new ArrayList<>();
      for (JsonObject c : s.usableCoupons(m))
        if (J.d(c, "minimumPrice", 0) <= J.d(o, "amount", 0)) out.add(Store.couponView(c));
      return Reply.ok(out.isEmpty() ? "暂无可用优惠券" : "有" + out.size() + "张可用优惠券", J.o("couponList", out));
    });
    t.put("/updateMemberIntegration", r -> {
      Member m = s.need(r);
      JsonObject q = s.payWithPoints(ownOrder(r, m), m, r.l("couponId"));
      return Reply.ok("支付成功", J.o("needIntegral", J.l(q, "needIntegrate", 0), "needIntegrate", J.l(q, "needIntegrate", 0),
          "memberIntegration", m.points, "favourablePrice", J.d(q, "pay", 0)));
    });
    t.put("/paySign", r -> {
      JsonObject o = s.findOrder(r, null), q = payQuote(r, o);
      JsonObject st = s.serviceType(J.l(o, "serviceTypeId", -1));
      Map<String, Object> f = new LinkedHashMap<>();
      f.put("out_trade_no", J.s(o, "orderNum"));
      f.put("total_amount", String.format("%.2f", J.d(q, "pay", 0)));
      f.put("subject", URLEncoder.encode(st == null ? "订单支付" : J.s(st, "serviceName"), StandardCharsets.UTF_8));
      f.put("coupon_id", J.l(q, "couponId", -1));
      f.put("timestamp", URLEncoder.encode(s.now(), StandardCharsets.UTF_8));
      f.put("nonce", s.hex(8));
      String sign = sign(f);
      StringBuilder b = new StringBuilder();
      f.forEach((k, v) -> b.append(k).append('=').append(v).append('&'));
      return Reply.ok("签名成功", b.append("sign=").append(sign).toString());
    });
    t.put("/wxAppPaySign", r -> {
      JsonObject o = s.findOrder(r, null), q = payQuote(r, o);
      JsonObject pay = J.obj(s.seed, "pay");
      Map<String, Object> f = new LinkedHashMap<>();
      f.put("appId", J.s(pay, "appId", "app"));
      f.put("mch_id", J.s(pay, "mchId", "mch"));
      // The prepay id is built here from the order number and random hex. WeChat Pay issues a real
      // prepay id only from its own order call, so the client SDK cannot pay with this one.
      f.put("prepay_id", "prepay" + J.s(o, "orderNum") + s.hex(4));
      f.put("nonceStr", s.hex(8));
      f.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
      f.put("total_fee", Math.round(J.d(q, "pay", 0) * 100));
      JsonObject data = (JsonObject) J.el(f);
      data.addProperty("signType", "SHA256");
      data.addProperty("paySign", sign(f));
      return Reply.ok("下单成功，请在微信中完成支付", data);
    });

    // ---- invoices ----
    t.put("/findVerifyOrder", r -> {
      JsonObject o = s.orders.get(r.l("memberOrderId"));
      if (o == null) return Reply.no("订单不存在");
      if (J.b(o, "_invoiced")) return Reply.no("该订单已开票");
      if (!invoiceable(o)) return Reply.no("订单未完成，暂不能开票");
      return Reply.ok("该订单可以开票", J.s(o, "orderNum"));
    });
    t.put("/findAvailableReceiptInfoOrderList", r -> {
      Member m = s.need(r);
      Long type = r.l("serviceTypeId");
      List<JsonObject> out = new ArrayList<>();
      for (JsonObject o : s.orders.values())
        if (Store.mine(o, m, null) && invoiceable(o) && (type == null || J.l(o, "serviceTypeId", -1) == type)) out.add(0, row(o));
      return Reply.ok(out.isEmpty() ? "暂无可开票订单" : "查询成功", J.o("memberOrderList", Store.page(r, out)));
    });
    t.put("/saveMemberReceiptInfo", r -> {
      Member m = s.need(r);
      List<Long> ids = ids(r);
      if (ids.isEmpty()) return Reply.no("请选择开票订单");
      double sum = 0;
      for (Long id : ids) {
        JsonObject o = s.orders.get(id);
        if (o == null || J.l(o, "_member", -1) != m.id || !invoiceable(o)) return Reply.no("订单" + id + "不可开票");
        sum += Store.shown(o);
      }
      sum = Store.r2(sum);
      String title = r.s("receiptTitle") == null ? "personage" : r.s("receiptTitle");
      String type = r.s("receiptType") == null ? "electronicInvoice" : r.s("receiptType");
      if (!title.equals("personage") && !title.equals("enterprise")) return Reply.no("发票抬头类型无效");
      if (!type.equals("electronicInvoice") && !type.equals("paperInvoice")) return Reply.no("发票类型无效");
      if (title.equals("enterprise") && (r.s("invoiceTitle") == null || r.s("dutyParagraph") == null))
        return Reply.no("企业发票须填写抬头和纳税人识别号");
      if (r.s("mail") == null) return Reply.no(type.equals("paperInvoice") ? "请填写邮寄地址" : "请填写接收邮箱");
      if (r.d("amountMoney") != null && Math.abs(r.d("amountMoney") - sum) > 0.01) return Reply.no("开票金额与订单金额不符，应为" + sum + "元");
      boolean electronic = type.equals("electronicInvoice");
      JsonObject st = s.serviceType(r.l("serviceTypeId") != null ? r.l("serviceTypeId") : J.l(s.orders.get(ids.get(0)), "serviceTypeId", -1));
      JsonObject x = J.o("id", s.nextId(), "amountMoney", sum, "billStatus", electronic ? "invoiced" : "invoice",
          "createDate", s.now(), "modifyDate", s.now(), "dateInvoice", electronic ? s.now() : "",
          "invoiceNo", electronic ? String.valueOf(10000000 + s.rnd.nextInt(90000000)) : "",
          "invoiceTitle", r.s("invoiceTitle") != null ? r.s("invoiceTitle") : "个人", "dutyParagraph", r.s0("dutyParagraph"),
          "invoiceContent", r.s("invoiceContent") != null ? r.s("invoiceContent") : "服务费", "mail", r.s("mail"),
          "receiptTitle", title, "receiptType", type, "drawerPhone", r.s("drawerPhone") != null ? r.s("drawerPhone") : m.phone,
          "ticketCollector", r.s0("ticketCollector"), "status", 1, "serviceType", s.serviceTypeView(r, st),
          "messageses", (electronic ? "电子发票已发送至" : "纸质发票将邮寄至") + r.s("mail"), "_member", m.id, "_orders", ids);
      receipts.add(x);
      for (Long id : ids) s.orders.get(id).addProperty("_invoiced", true);
      return Reply.ok("发票申请已提交", Store.view(x));
    });
    t.put("/findReceiptInfoList", r -> {
      Member m = s.need(r);
      List<JsonObject> out = new ArrayList<>();
      for (JsonObject x : receipts) if (Store.mine(x, m, null)) out.add(0, Store.view(x));
      return Reply.ok(out.isEmpty() ? "暂无开票记录" : "查询成功", out);
    });
    t.put("/findfindReceiptInfo", r -> Reply.ok("查询成功", J.o("memberReceipt", Store.view(receipt(r)))));
    t.put("/findReceiptInfoOrderList", r -> {
      List<JsonObject> out = new ArrayList<>();
      for (JsonElement id : receipt(r).getAsJsonArray("_orders")) out.add(row(s.orders.get(id.getAsLong())));
      return Reply.ok("查询成功", J.o("memberOrderList", Store.page(r, out)));
    });
  }
}
