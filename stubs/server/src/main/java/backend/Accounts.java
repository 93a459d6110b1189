// Part of the stand-in for the app's backend, which can't be had: accounts (SMS code, login, password), the
// member's profile, referrer, contacts and cars, complaints, feedback, the version check and the alarm centre.
package backend;

import backend.Store.Member;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Accounts implements Route.Domain {
  private static final Set<String> PREFERENCES = Set.of("defaultDrivers", "assignWomenDrivers", "priorityWomenDrivers",
      "assignManDrivers", "priorityManDrivers");
  private final Store s;
  private final List<JsonObject> complaints = new ArrayList<>(), feedback = new ArrayList<>(), alarms = new ArrayList<>();

  Accounts(Store s) { this.s = s; }

  private static String mobile(Req r, int code) {
    String m = r.s("mobile");
    if (!Store.phoneOk(m)) throw new Fail(code, "请输入正确的手机号");
    return m;
  }

  private Reply login(Member m, String msg) {
    m.token = s.hex(16);
    return Reply.ok(msg, s.memberData(m)).top("token", m.token);
  }

  private boolean codeMatches(Req r, String mobile) {
    String code = s.codes.get(mobile);
    return code != null && code.equals(r.s("code"));
  }

  private static String password(Req r, String key) {
    String p = r.s(key);
    if (p == null || p.length() < 8 || p.length() > 16) throw new Fail(201, "密码须为8-16位");
    return p;
  }

  private JsonObject contactView(Member m, JsonObject c) {
    return J.put(c.deepCopy(), "memberInfo", s.memberData(m));
  }

  @Override
  public void routes(Map<String, Route> t) {
    t.put("/detection", r -> {
      Member m = s.byPhone(mobile(r, 400));
      return m != null && m.password != null ? Reply.ok("该手机号已注册，请输入密码", null) : Reply.no("该手机号未注册，请验证手机号");
    });
    t.put("/getCode", r -> {
      String mobile = mobile(r, 500);
      // No text message goes out here. The four-digit code only stays in the store, and is printed
      // when printCodes is set, whereas a real SMS service would deliver it to the phone.
      s.codes.put(mobile, String.format("%04d", s.rnd.nextInt(10000)));
      if (s.printCodes) System.out.println("SMS to " + mobile + ": " + s.codes.get(mobile));
      return Reply.ok("验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(7), null);
    });
    t.put("/verificationCode", r -> {
      String mobile = mobile(r, 201);
      if (!codeMatches(r, mobile)) return Reply.no("验证码错误");
      s.verified.put(mobile, LocalDateTime.now());
      return Reply.ok("验证成功", null);
    });
    t.put("/codeLogin", r -> {
      String mobile = mobile(r, 201);
      if (!codeMatches(r, mobile)) return Reply.no("验证码错误");
      s.codes.remove(mobile);
      s.verified.put(mobile, LocalDateTime.now());
      Member m = s.byPhone(mobile);
      return login(m != null ? m : s.newMember(mobile), "登录成功");
    });
    t.put("/setPassword", r -> {
      String mobile = mobile(r, 201);
      LocalDateTime v = s.verified.get(mobile);
      if (v == null || v.isBefore(LocalDateTime.now().minusMinutes(30))) return Reply.no("请先验证手机号");
      String p = password(r, "passWord");
      Member m = s.byPhone(mobile);
      if (m == null) m = s.newMember(mobile);
      boolean first = m.password == null;
      m.password = p;
      s.verified.remove(mobile);
      return login(m, first ? "注册成功" : "密码设置成功");
    });
    t.put("/passwordLogin", r -> {
      Member m = s.byPhone(mobile(r, 201));
      if (m == null || m.password == null) return Reply.no("该手机号未注册");
      if (!m.password.equals(r.s("passWord"))) return Reply.no("密码错误");
      return login(m, "登录成功");
    });
    t.put("/updatePassword", r -> {
      Member m = Store.phoneOk(r.s("mobile")) ? s.byPhone(r.s("mobile")) : s.member(r);
      if (m == null) return Reply.no("该手机号未注册");
      if (m.password == null || !m.password.equals(r.s("oldPassWord"))) return Reply.no("原密码错误");
      String p = password(r, "newPassWord");
      if (p.equals(m.password)) return Reply.no("新密码不能与原密码相同");
      m.password = p;
      return Reply.ok("密码修改成功", s.memberData(m));
    });

    // ---- profile, referrer, contacts, cars ----
    t.put("/updateMemberInfo", r -> {
      Member m = s.need(r);
      String pref = r.s("preference"), nick = r.s("nickname");
      if (pref == null && nick == null) return Reply.no("没有要修改的内容");
      if (pref != null && !PREFERENCES.contains(pref)) return Reply.no("偏好设置无效");
      if (nick != null && nick.length() > 20) return Reply.no("昵称不能超过20个字");
      if (pref != null) m.preference = pref;
      if (nick != null) m.nickname = nick;
      return Reply.ok("修改成功", s.memberData(m));
    });
    t.put("/updateUserHead", r -> {
      Member m = s.need(r);
      if (r.fileData.isEmpty() || r.fileData.get(0).length == 0) return Reply.no("请选择头像图片");
      String name = "head-" + m.id + "-" + s.nextId() + ".png";
      s.files.put(name, r.fileData.get(0));
      m.head = r.base() + "/files/" + name;
      return Reply.ok("头像上传成功", s.memberData(m));
    });
    t.put("/findFerence", r -> {
      Member m = s.need(r);
      return m.referrer == null ? Reply.ok("您还可以填写推荐人", null) : Reply.of(201, "已填写推荐人", J.o("userPhone", m.referrer));
    });
    t.put("/saveFerence", r -> {
      Member m = s.need(r);
      String phone = r.s("driverPhone");
      if (!Store.phoneOk(phone)) return Reply.no("请输入正确的推荐人手机号");
      if (phone.equals(m.phone)) return Reply.no("不能填写自己为推荐人");
      if (m.referrer != null) return Reply.no("已填写过推荐人");
      m.referrer = phone;
      return Reply.ok("推荐人填写成功", J.o("userPhone", phone));
    });
    t.put("/saveEmergencyContact", r -> {
      Member m = s.need(r);
      String name = r.s("emergencyContact"), phone = r.s("emergencyContactPhone");
      if (name == null || !Store.phoneOk(phone)) return Reply.of(500, "请填写紧急联系人姓名和正确的手机号", null);
      m.emergencyContact = name;
      m.emergencyContactPhone = phone;
      return Reply.ok("紧急联系人已保存", J.o("id", m.id, "callName", name, "callPhone", phone, "emergencyContact", name,
          "emergencyContactPhone", phone, "memberInfo", s.memberData(m)));
    });
    t.put("/saveCallContact", r -> {
      Member m = s.need(r);
      String name = r.s("callName"), phone = r.s("callPhone");
      if (name == null || !Store.phoneOk(phone)) return Reply.of(500, "请填写乘车人姓名和正确的手机号", null);
      for (JsonObject c : m.contacts) if (phone.equals(J.s(c, "callPhone"))) return Reply.of(500, "该乘车人已添加", null);
      long id = s.nextId();
      m.contacts.add(J.o("id", id, "callName", name, "callPhone", phone, "createDate", s.now(), "modifyDate", s.now()));
      return Reply.ok("乘车人已保存", String.valueOf(id));
    });
    t.put("/findCallContactList", r -> {
      Member m = s.member(r);
      if (m == null) return Reply.of(2001, "用户不存在或登录已失效，请重新登录", new ArrayList<>());
      List<JsonObject> out = new ArrayList<>();
      m.contacts.forEach(c -> out.add(contactView(m, c)));
      return Reply.ok(out.isEmpty() ? "暂无乘车人" : "查询成功", out);
    });
    t.put("/saveMemberCar", r -> {
      Member m = s.need(r);
      String num = r.s("carNum");
      if (num == null || num.codePointCount(0, num.length()) < 7 || num.codePointCount(0, num.length()) > 8)
        return Reply.no("请输入正确的车牌号");
      num = num.toUpperCase();
      for (JsonObject c : m.cars) if (num.equals(J.s(c, "carNum"))) return Reply.no("该车辆已添加");
      JsonObject car = J.o("id", s.nextId(), "carNum", num, "createDate", s.now(), "modifyDate", s.now());
      m.cars.add(car);
      return Reply.ok("车辆添加成功", car.deepCopy());
    });
    t.put("/findMemberCarByMemberInfo", r -> {
      Member m = s.need(r);
      List<JsonObject> out = new ArrayList<>();
      m.cars.forEach(c -> out.add(J.o("memberCar", c.deepCopy())));
      return Reply.ok(out.isEmpty() ? "暂无车辆" : "查询成功", out);
    });
    t.put("/deleteMemberCar", r -> {
      Long id = r.l("memberCarId");
      for (Member m : s.members.values())
        if (m.cars.removeIf(c -> id != null && J.id(c) == id)) return Reply.ok("车辆已删除", null);
      return Reply.no("车辆不存在");
    });

    // ---- complaints ----
    t.put("/savecomplainInfo", r -> {
      Member m = s.need(r);
      String content = r.s("complaintContent", "content");
      if (content == null) return Reply.no("请填写投诉内容");
      JsonObject o = s.orders.get(r.l("memberOrderId", "orderId"));
      if (o == null || J.l(o, "_member", -1) != m.id) return Reply.no("订单不存在");
      long driver = r.l("driverInfoId") != null ? r.l("driverInfoId") : J.l(o, "_driver", -1);
      JsonObject c = J.o("id", s.nextId(), "complaintContent", content, "status", 0, "createDate", s.now(), "modifyDate", s.now(),
          "icons", new ArrayList<>(), "_member", m.id, "_order", J.id(o), "_driver", driver);
      complaints.add(c);
      return Reply.ok("投诉已提交，我们会尽快处理", J.o("id", J.id(c)));
    });
    Route icons = r -> {
      JsonObject c = byId(complaints, r.l("complainInfoId", "id"));
      if (c == null) return Reply.no("投诉不存在");
      if (r.files.isEmpty()) return Reply.no("没有收到图片");
      r.files.forEach(f -> c.getAsJsonArray("icons").add(f));
      return Reply.ok("已上传" + r.files.size() + "张图片", J.o("id", J.id(c), "count", c.getAsJsonArray("icons").size()));
    };
    t.put("/updatecomplainInfoIcon", icons);
    t.put("/findcomplainInfoList", r -> {
      Member m = s.need(r);
      long status = r.l("status") == null ? 0 : r.l("status");
      List<JsonObject> out = new ArrayList<>();
      for (int i = complaints.size() - 1; i >= 0; i--) {
        JsonObject c = complaints.get(i);
        if (Store.mine(c, m, null) && J.l(c, "status", 0) == status) out.add(complaintView(c));
      }
      return Reply.ok(out.isEmpty() ? "暂无投诉记录" : "查询成功", J.o("complainInfoList", Store.page(r, out)));
    });
    t.put("/findcomplainInfoDetails", r -> {
      JsonObject c = byId(complaints, r.l("complainInfoId", "id"));
      if (c == null) return Reply.no("投诉不存在");
      return Reply.ok("查询成功", complaintView(c));
    });

    // ---- feedback ----
    t.put("/saveFeedback", r -> {
      Member m = s.need(r);
      String content = r.s("content");
      if (content == null) return Reply.no("请填写反馈内容");
      JsonObject st = s.serviceType(r.l("serviceTypeId"));
      JsonObject f = J.o("id", s.nextId(), "content", content, "createDate", s.now(), "modifyDate", s.now(),
          "serviceType", J.o("id", st == null ? -1 : J.id(st), "serviceName", st == null ? "其他" : J.s(st, "serviceName")),
          "icons", new ArrayList<>(), "_member", m.id);
      feedback.add(f);
      return Reply.ok("感谢您的反馈", J.o("id", J.id(f), "findFeedEnt", Store.view(f)));
    });
    t.put("/saveFeedbackIcon", r -> {
      JsonObject f = byId(feedback, r.l("feedbackId", "id"));
      Member m = s.member(r);
      if (f == null && m != null)
        for (JsonObject x : feedback) if (Store.mine(x, m, null)) f = x;
      if (f == null) return Reply.no("反馈不存在");
      if (r.files.isEmpty()) return Reply.no("没有收到图片");
      for (String name : r.files) f.getAsJsonArray("icons").add(name);
      return Reply.ok("已上传" + r.files.size() + "张图片", J.o("id", J.id(f)));
    });
    Route feedbackList = r -> {
      Member m = s.need(r);
      JsonObject one = byId(feedback, r.l("feedbackId", "id"));
      List<JsonObject> out = new ArrayList<>();
      for (int i = feedback.size() - 1; i >= 0; i--)
        if (J.l(feedback.get(i), "_member", -1) == m.id) out.add(Store.view(feedback.get(i)));
      JsonObject data = J.o("findFeedEntList", Store.page(r, out));
      J.put(data, "findFeedEnt", one != null ? Store.view(one) : out.isEmpty() ? null : out.get(0));
      return Reply.ok(out.isEmpty() ? "暂无反馈记录" : "查询成功", data);
    };
    t.put("/findFeedbackList", feedbackList);
    t.put("/findFeedback", feedbackList);

    // ---- version, alarm ----
    t.put("/getVersions", r -> {
      JsonObject v = J.obj(s.seed, "version");
      long sent = r.l("num") == null ? 0 : r.l("num");
      if (sent >= J.l(v, "num", 0)) return Reply.no("已是最新版本");
      return Reply.ok("发现新版本" + J.s(v, "name") + "：" + J.s(v, "note"),
          J.o("versions", J.o("url", Store.url(r, J.s(v, "url")), "num", J.l(v, "num", 0), "name", J.s(v, "name"))));
    });
    t.put("/saveAlarmCenter", r -> {
      JsonObject a = J.o("id", s.nextId(), "type", r.s0("type"), "coordinate", r.s0("coordinate"), "incident", r.s0("incident"),
          "memberOrderId", r.l("memberOrderId"), "createDate", s.now());
      alarms.add(a);
      return Reply.ok("报警信息已发送，请保持电话畅通", J.o("id", J.id(a)));
    });
  }

  private JsonObject complaintView(JsonObject c) {
    JsonObject o = s.orders.get(J.l(c, "_order", -1));
    JsonObject d = s.driver(J.l(c, "_driver", -1));
    return J.o("id", J.id(c), "complaintContent", J.s(c, "complaintContent"), "status", J.l(c, "status", 0),
        "createDate", J.s(c, "createDate"), "modifyDate", J.s(c, "modifyDate"), "icons", c.get("icons"),
        "memberOrder", o == null ? new JsonObject() : Store.view(o), "driverInfo", Store.driverInfo(d), "driverTop", Store.driverTop(d));
  }

  private static JsonObject byId(List<JsonObject> list, Long id) {
    for (JsonObject o : list) if (id != null && J.id(o) == id) return o;
    return null;
  }
}
