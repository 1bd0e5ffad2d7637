// Stand-in for the app's own server (which can't be had here): users (SMS codes, register, login,
// profile), categories, gold, missions, check-in, levels, rankings, VIP and the small "misc" calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static stubserver.BackendStub.*;

/**
 * Registers the account, category, reward, wallet, VIP and small "misc" request handlers on the
 * given BackendStub, each a lambda that reads the request's parameters and answers with a JSON
 * object built from rows it reads and changes in the shared Store. User rows are changed in place,
 * and a new random token replaces the old one on sign-in, on password reset and on sign-out.
 * Passwords are kept as a random salt plus the SHA-256 hex of salt and password, and SMS codes are
 * printed to standard output, then spent after one match, after five tries, or when they are older
 * than ten minutes. One-time claims (missions, the gift, ranking packages, bargains, shares,
 * votes) are recorded as Store marks. Gold and experience gains go through reward, which logs
 * gains in "goldlog" and reports a level change worked out from the "level" rows.
 */
final class UserApi {
    private static final SecureRandom RND = new SecureRandom();

    static void register(BackendStub s) {
        Store db = s.db;

        // ---- account --------------------------------------------------------------------------
        s.pub("/api/user/register/check_account", r -> {
            if (r.s("mobile").isEmpty()) return err(10001, "手机号为空");
            JsonObject key = db.add("smskey", o("mobile", r.s("mobile"), "key", UUID.randomUUID().toString().replace("-", "")));
            return o("code", db.first("user", "mobile", r.s("mobile")) == null ? 1 : 10002, "key", str(key, "key"));
        });
        s.pub("/api/user/sendMessage/send", r -> {
            String mobile = r.s("mobile");
            if (!mobile.matches("1\\d{10}")) return err(10002, "手机号有误");
            String code = String.format("%06d", RND.nextInt(1000000));
            db.remove("sms", m -> mobile.equals(str(m, "mobile")));
            db.add("sms", o("mobile", mobile, "code", code, "type", r.s("type"), "at", System.currentTimeMillis()));
            // The person registering reads the code here, as they would from a text message.
            System.out.println("SMS code for " + mobile + ": " + code);
            System.out.flush();
            return ok("msg", "验证码已发送");
        });
        s.pub("/api/user/register/reg_m", r -> {
            String mobile = r.s("mobile"), pwd = r.s("password");
            if (mobile.isEmpty() || pwd.isEmpty()) return err(30001, "参数为空");
            if (db.first("user", "mobile", mobile) != null) return err(30011, "用户已存在");
            if (!takeSms(db, mobile, r.s("regCode"))) return err(30006, "验证码错误");
            JsonObject u = o("mobile", mobile, "nick_name", "用户" + mobile.substring(mobile.length() - 4), "avatar", "/static/avatar_default.png",
                    "sex", 0, "birthday", "", "userGold", num(db.settings, "start_gold"), "experience", 0,
                    "college_name", "", "major_name", "", "identity_type", 0, "isVip", 0, "cybevel_token", newToken(),
                    "channel", r.s("channel"), "invite_code", r.s("extend_invite_code"));
            setPassword(u, pwd);
            db.add("user", u);
            db.add("goldlog", o("user_id", id(u), "earningsName", "注册奖励", "getGold", num(u, "userGold"), "payTime", now(), "fee", 0));
            return ok("user", userJson(db, u));
        });
        s.pub("/api/user/retrieve_password", r -> {
            JsonObject u = db.first("user", "mobile", r.s("mobile"));
            if (u == null) return err(30004, "用户不存在");
            if (r.s("password").isEmpty()) return err(30001, "参数为空");
            if (!takeSms(db, r.s("mobile"), r.s("validCode"))) return err(30006, "验证码错误");
            setPassword(u, r.s("password"));
            u.addProperty("cybevel_token", newToken());
            return ok("user", userJson(db, u));
        });
        s.pub("/api/user/signin", r -> {
            String account = r.s("account");
            JsonObject u = db.first("user", "mobile", account);
            if (u == null) u = db.first("user", "email", account);
            if (u == null || account.isEmpty()) return err(30004, "用户不存在");
            if (!checkPassword(u, r.s("password"))) return err(30014, "密码错误");
            u.addProperty("cybevel_token", newToken());
            return ok("user", userJson(db, u));
        });
        s.my("/api/user/update_password", r -> {
            if (r.s("pwd").isEmpty() || !r.s("pwd").equals(r.s("rpwd"))) return err(0, "两次密码不一致");
            if (!checkPassword(r.user, r.s("oldpwd"))) return err(30014, "原密码错误");
            setPassword(r.user, r.s("pwd"));
            return ok("user", userJson(db, r.user));
        });
        s.my("/api/user/signin/app_signout", r -> {
            r.user.addProperty("cybevel_token", newToken());
            return ok();
        });
        // Not logged in answers 30007, which the app ignores for this one path.
        s.my("/api/user/user_info", r -> ok("user", userJson(db, r.user)));
        s.my("/api/user/update_user", r -> {
            JsonObject u = r.user;
            String nick = r.s("nickname");
            if (!nick.isEmpty()) {
                JsonObject other = db.first("user", "nick_name", nick);
                if (other != null && other != u) return err(20003, "昵称已被占用");
                u.addProperty("nick_name", nick);
            }
            copy(r, u, "avatar", "avatar", "birthday", "birthday", "collegeName", "college_name", "majorName", "major_name");
            if (!r.s("sex").isEmpty()) u.addProperty("sex", r.i("sex"));
            if (!r.s("identityType").isEmpty()) u.addProperty("identity_type", r.i("identityType"));
            return ok();
        });
        s.pub("/api/goods/major_list", r -> {
            List<JsonObject> l = db.all("major");
            return listed(l, "major", arr(l));
        });
        s.pub("/api/goods/college_list", r -> {
            List<JsonObject> l = db.all("college");
            return listed(l, "colleges", arr(l));
        });

        // ---- categories -----------------------------------------------------------------------
        s.pub("/api/category/category_list", r -> {
            JsonArray mains = new JsonArray();
            for (JsonObject m : db.by("category", "parent_id", 0)) {
                JsonObject main = pick(m, "id", "name", "icon", "app_key", "is_multiple_choice");
                JsonArray kids = new JsonArray();
                for (JsonObject c : db.by("category", "parent_id", id(m))) {
                    JsonObject k = pick(c, "id", "parent_id", "name", "app_key");
                    put(k, "parentName", str(m, "name"));
                    put(k, "parentIsMultipleChoice", num(m, "is_multiple_choice"));
                    put(k, "type", num(c, "type"));
                    put(k, "selected", usually(r.user).contains(id(c)) ? 1 : 0);
                    JsonArray third = new JsonArray();
                    for (JsonObject t : db.by("category", "parent_id", id(c))) third.add(pick(t, "id", "name"));
                    k.add("childList", third);
                    kids.add(k);
                }
                main.add("childList", kids);
                mains.add(main);
            }
            return ok("categoryList", mains, "hasSelected", usually(r.user).isEmpty() ? 0 : 1);
        });
        s.pub("/api/category/child_category", r -> {
            JsonObject parent = db.byId("category", r.i("parentId"));
            List<Integer> mine = usually(r.user);
            JsonArray kids = new JsonArray();
            boolean any = false;
            for (JsonObject c : db.by("category", "parent_id", r.i("parentId"))) {
                JsonObject k = pick(c, "id", "name", "parent_id", "icon", "app_key", "sort", "test_time", "is_multiple_choice");
                k.addProperty("isUsuallyCategory", mine.contains(id(c)) ? 1 : 0);
                any |= mine.contains(id(c));
                kids.add(k);
            }
            JsonObject o = o("childCategoryList", kids, "hasSelected", any ? 1 : 0, "isMultipleChoice", num(parent, "is_multiple_choice"));
            o.addProperty("code", kids.size() == 0 ? 20002 : 1);
            return o;
        });
        s.pub("/api/category/tree_json", r -> {
            JsonObject c = db.byId("category", r.cat());
            if (c == null) return err(20002, "无此分类");
            List<JsonObject> chain = new ArrayList<>();
            for (JsonObject x = c; x != null; x = db.byId("category", num(x, "parent_id"))) chain.add(0, x);
            JsonObject o = ok("first_category_name", str(chain.get(0), "name"));
            if (chain.size() > 1) put(o, "second_category_name", str(chain.get(1), "name")).addProperty("second_category_id", id(chain.get(1)));
            if (chain.size() > 2) put(o, "third_category_name", str(chain.get(2), "name")).addProperty("third_category_id", id(chain.get(2)));
            return o;
        });
        s.my("/api/user/update_category", r -> {
            if (db.byId("category", r.i("categoryId")) == null) return err(0, "无此分类");
            r.user.addProperty("categoryId", r.i("categoryId"));
            return ok();
        });
        s.my("/api/category/save_usually", r -> {
            JsonArray keep = new JsonArray();
            for (int c : usually(r.user)) if (num(db.byId("category", c), "parent_id") != r.i("parentId")) keep.add(c);
            for (int c : r.ids("categoryIds")) if (num(db.byId("category", c), "parent_id") == r.i("parentId")) keep.add(c);
            r.user.add("usually", keep);
            return ok();
        });

        // ---- gold, missions, check-in, levels -------------------------------------------------
        s.pub("/api/gold/gold_activity", r -> ok("userGold", num(r.user, "userGold"),
                "pageGoldActivity", o("list", arr(db.all("gold_activity"))), "android_show", 1,
                "isBuyStudyPlan", r.user != null && num(r.user, "planId") > 0 ? 1 : 0, "plan_pic", str(db.settings, "plan_pic"), "aliStatus", 1));
        s.my("/api/gold/study_plan_list", r -> {
            List<JsonObject> l = db.all("study_plan");
            return listed(l, "list", arr(l));
        });
        s.pub("/api/gold/study_plan_page", r -> {
            StringBuilder b = new StringBuilder();
            for (JsonObject p : db.all("study_plan"))
                b.append("<p><b>").append(esc(str(p, "plan_name"))).append("</b> ").append(esc(str(p, "plan_title"))).append(" ￥").append(str(p, "plan_price")).append("</p>");
            return html("学习计划", b.toString());
        });
        s.my("/api/user/mission/list_v3", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : db.all("mission")) {
                JsonObject d = pick(m, "name", "missionType", "totalCount", "addExperienceValue", "addGoldValue", "addIntegralValue");
                int done = missionCount(db, r.user, m);
                d.addProperty("currentCount", done);
                // 0: still to do, 1: done and its reward waiting (the check-in is claimed by checking in), 2: claimed.
                d.addProperty("isGet", "checkin".equals(str(m, "kind")) ? (done > 0 ? 2 : 1)
                        : db.marked("mission", id(m), r.uid()) ? 2 : done >= num(m, "totalCount") ? 1 : 0);
                d.addProperty("checkInCount", db.by("checkin", "user_id", r.uid()).size());
                a.add(d);
            }
            return ok("data", a);
        });
        s.my("/api/user/mission/gold_get", r -> {
            JsonObject m = db.first("mission", "missionType", r.i("type"));
            if (m == null) m = db.byId("mission", r.i("type"));
            if (m == null) return err(0, "无此任务");
            if (missionCount(db, r.user, m) < num(m, "totalCount")) return err(0, "任务未完成");
            if (!db.mark("mission", id(m), r.uid(), true)) return err(20003, "已领取");
            r.user.addProperty("integral", num(r.user, "integral") + num(m, "addIntegralValue"));
            return reward(db, r.user, num(m, "addGoldValue"), num(m, "addExperienceValue"));
        });
        s.my("/api/user/rest_integral", r -> ok("integral", num(r.user, "integral"), "gold", num(r.user, "userGold"),
                "ratio", num(db.settings, "integral_ratio"), "rules", db.settings.get("integral_rules")));
        s.my("/api/user/recharge_integral", r -> {
            int n = r.i("integral"), ratio = num(db.settings, "integral_ratio");
            if (n < ratio || n > num(r.user, "integral")) return err(0, "积分不足");
            r.user.addProperty("integral", num(r.user, "integral") - n + n % ratio);
            return UserApi.reward(db, r.user, n / ratio, 0);
        });
        s.my("/api/user/check_in", r -> {
            String today = now().substring(0, 10);
            List<JsonObject> mine = db.by("checkin", "user_id", r.uid());
            int gold = num(db.settings, "check_in_gold");
            if (!mine.isEmpty() && str(mine.get(mine.size() - 1), "create_time").startsWith(today)) return err(20003, "今天已签到");
            db.add("checkin", o("user_id", r.uid(), "gold", gold));
            JsonObject o = reward(db, r.user, gold, 2);
            put(o, "checkInCount", mine.size() + 1);
            put(o, "check_in_day", mine.size() + 1);
            put(o, "check_in_gold", gold);
            put(o, "everyday_gold", gold);
            put(o, "android_show", 1);
            return o;
        });
        s.my("/api/user/level_info2", r -> levelInfo(db, r.user));
        s.pub("/api/user/user_level_index2", r -> {
            JsonObject u = db.byId("user", r.i("uid"));
            StringBuilder b = new StringBuilder();
            if (u != null) b.append("<p>当前等级：").append(esc(str(levelInfo(db, u), "currentLevelName"))).append("，经验 ").append(num(u, "experience")).append("</p>");
            for (JsonObject l : db.all("level")) b.append("<p>").append(esc(str(l, "name"))).append("：").append(num(l, "experience")).append(" 经验</p>");
            return html("我的等级", b.toString());
        });
        s.pub("/api/user/signin/app_open", r -> ok());
        s.my("/api/user/signin/is_get", r -> db.marked("gift", 1, r.uid()) ? err(20003, "已领取") : ok("isGet", 0));
        s.my("/api/user/signin/getting", r -> {
            if (!db.mark("gift", 1, r.uid(), true)) return err(20003, "已领取");
            int gold = num(db.settings, "gift_gold");
            JsonObject o = reward(db, r.user, gold, 0);
            put(o, "msg", "领取成功，获得" + gold + "学金币");
            put(o, "nickname", str(r.user, "nick_name"));
            put(o, "avatar", str(r.user, "avatar"));
            put(o, "prize_amount", gold + "学金币");
            return put(o, "share", shareData(db, s.url(), r.uid()));
        });
        s.my("/api/user/ranking/learning", r -> {
            // Reward packages by the number of papers done: open once it is reached, claimed once.
            JsonObject o = ranking(db, r, s.url(), "learningList", "myLearning", "starOfStudy", "isStarOfStudy", "answer");
            JsonArray pk = new JsonArray();
            JsonArray need = db.array("ranking_packages");
            for (int i = 0; i < need.size(); i++) {
                pk.add(o("receive", db.by("answer", "user_id", r.uid()).size() >= num(need.get(i).getAsJsonObject(), "need") ? 1 : 0,
                        "get", db.marked("rankpkg", i, r.uid()) ? 1 : 0));
            }
            o.add("package", pk);
            return o;
        });
        s.my("/api/user/ranking/know", r -> ranking(db, r, s.url(), "knowList", "myKnow", "starOfKnow", "isStarOfKnow", "askmsg"));
        s.my("/api/user/ranking/packageReceive", r -> {
            JsonArray need = db.array("ranking_packages");
            int i = r.i("type");
            if (i < 0 || i >= need.size() || db.by("answer", "user_id", r.uid()).size() < num(need.get(i).getAsJsonObject(), "need")) return err(0, "暂无可领取的礼包");
            if (!db.mark("rankpkg", i, r.uid(), true)) return err(20003, "已领取");
            return reward(db, r.user, num(need.get(i).getAsJsonObject(), "gold"), 0);
        });

        // ---- wallet (cash) --------------------------------------------------------------------
        s.my("/api/user/cash_withdraw_select", r -> ok("balance", dbl(r.user, "balance"), "rate", "0",
                "has_authorization_binding", false, "warm_t", db.array("withdraw_tips")));
        s.my("/api/user/cash_withdraw_post", r -> {
            double amount = dbl(o("a", r.s("amount_in_cash")), "a");
            if (amount <= 0) return err(30001, "请输入金额");
            if (amount > dbl(r.user, "balance")) return err(0, "余额不足");
            r.user.addProperty("balance", dbl(r.user, "balance") - amount);
            db.add("withdraw", o("user_id", r.uid(), "status", 0, "withdraw_name", "提现" + amount + "元", "out_biz_no", "W" + System.currentTimeMillis(), "reason", ""));
            return ok("msg", "已提交");
        });
        s.my("/api/user/cash_withdraw_log", r -> {
            JsonObject pg = page(db.newest(db.by("withdraw", "user_id", r.uid())), r);
            return o("code", pageEmpty(pg) ? 20002 : 1, "withdraw", pg);
        });
        s.my("/api/user/cash_profit_log", r -> ok("balance", dbl(r.user, "balance"), "balanceFrozen", 0,
                "earningsLogPage", page(db.newest(db.by("earning", "user_id", r.uid())), r)));
        s.my("/api/user/earnings_log", r -> {
            JsonObject pg = page(db.newest(db.by("goldlog", "user_id", r.uid())), r);
            return o("code", pageEmpty(pg) ? 20002 : 1, "earningsLogPage", pg);
        });

        // ---- VIP / group buying ---------------------------------------------------------------
        s.pub("/api/groupbuying/show_info1", r -> {
            JsonObject g = groupBuying(db, r.cat(), r.i("type"));
            if (g == null) return err(20002, "暂无");
            return ok("groupBuying", g, "nowTime", now(), "aliStatus", 0);
        });
        s.pub("/api/groupbuying/groupbuying_info", r -> {
            JsonObject g = db.byId("group_buying", r.i("groupBuyingId"));
            return g == null ? html("团购", "<p>不存在</p>") : html(str(g, "group_name"), "<p>" + esc(str(g, "content")) + "</p><p>￥" + str(g, "selling_price") + "</p>");
        });
        s.pub("/api/groupbuying/vip_introduce", r -> html("VIP 介绍", "<p>" + esc(str(db.settings, "vip_introduce")) + "</p>"));
        s.my("/api/groupbuying/user_vip", r -> ok("isVip", num(r.user, "isVip"), "remainingDays", 0, "vipEndTime", str(r.user, "vipEndTime"),
                "vipUrl", "/api/groupbuying/vip_introduce", "user", pick(r.user, "id", "nick_name", "avatar")));
        s.pub("/api/groupbuying/call_vip", r -> {
            JsonObject g = groupBuying(db, r.cat(), -1);
            if (g == null) return err(20002, "暂无");
            return ok("group_buying", pick(g, "id", "group_name", "cover_img", "selling_price", "is_vip", "is_handouts"), "support_pay_status", 0);
        });
        s.my("/api/groupbuying/bargain", r -> {
            JsonObject g = db.byId("group_buying", r.i("groupBuyingId"));
            if (g == null) return err(20002, "不存在");
            boolean had = !db.mark("bargain", id(g), r.uid(), true);
            JsonObject cb = had ? db.where("bargain_share", b -> num(b, "user_id") == r.uid() && num(b, "group_buying_id") == id(g)).get(0) : db.add("bargain_share", o("user_id", r.uid(), "group_buying_id", id(g), "callbackId", UUID.randomUUID().toString()));
            double price = dbl(g, "selling_price");
            return ok("isBargain", had, "groupBuyingMap", o("bargainPrice", 0, "groupBuyingId", id(g), "groupType", num(g, "group_type"),
                            "isHandouts", num(g, "is_handouts"), "sellingPrice", price, "supportPayStatus", 0, "totalPrice", price),
                    "share", o("callbackId", str(cb, "callbackId"), "title", str(g, "group_name"), "subtitle", "", "link", "", "iconUrl", "", "sinaIconUrl", ""));
        });
        s.my("/api/groupbuying/bargain_share_callback", r -> db.first("bargain_share", "callbackId", r.s("callbackId")) == null ? err(0, "无效") : ok());

        // ---- misc -----------------------------------------------------------------------------
        s.pub("/api/advertisement/ad_img", r -> {
            List<JsonObject> l = new ArrayList<>();
            // A link to the server's own pages gets the server's address, as the app loads links as they come.
            for (JsonObject a : db.where("ad", a -> num(a, "type") == r.i("type")))
                l.add(str(a, "url").startsWith("/") ? put(a.deepCopy(), "url", s.url() + str(a, "url")) : a);
            return listed(l, "adImgList", arr(l));
        });
        s.pub("/api/advertisement/share_img", r -> {
            JsonObject a = db.first("ad", "tag", r.s("tag"));
            return a == null ? err(20002, "暂无") : ok("shareImg", pick(a, "path", "url", "title"));
        });
        s.pub("/api/shortmenu/list1", r -> {
            List<JsonObject> l = db.where("menu", m -> num(m, "place") == r.i("type"));
            return listed(l, "list", arr(l), "button_text", str(db.settings, "menu_button_text"), "introduce_text", str(db.settings, "menu_introduce_text"));
        });
        s.pub("/api/welfare/api_data", r -> {
            JsonObject w = db.first("welfare", "status", 1);
            if (w == null) return err(20002, "暂无");
            // The picture at the server's full address, as for ads (the app prefixes only /api/ paths).
            return ok("information", str(w, "banner_path").startsWith("/") ? put(w.deepCopy(), "banner_path", s.url() + str(w, "banner_path")) : w);
        });
        s.pub("/api/version/update", r -> {
            JsonObject v = db.settings.getAsJsonObject("version");
            JsonObject o = ok();
            for (String k : v.keySet()) o.add(k, v.get(k));
            return o;
        });
        s.pub("/api/feedback/add", r -> {
            if (r.s("content").isEmpty()) return err(30001, "内容为空");
            db.add("feedback", o("user_id", r.uid(), "contact", r.s("contact"), "content", r.s("content"), "type", r.i("type")));
            return ok();
        });
        s.pub("/api/shareLog/add_share", r -> {
            JsonObject sh = db.add("share", o("user_id", r.uid(), "type", r.i("type"), "key_id", r.i("keyId")));
            String title = str(db.settings, "share_title");
            JsonObject o = ok("shareId", String.valueOf(id(sh)), "shareUrl", s.url() + "/api/user/invite/show_code?uid=" + r.uid(), "showTitle", title,
                    "showSubtitle", str(db.settings, "share_subtitle"), "linkShowTitle", title, "iconUrl", "", "sinaIconUrl", "");
            // Type 11 is the exam countdown of the subject keyId: days left until its exam date.
            String exam = r.i("type") == 11 ? str(db.byId("category", r.i("keyId")), "test_time") : "";
            if (!exam.isEmpty()) put(o, "examCountdown", Math.max(0, LocalDate.now().until(LocalDate.parse(exam), ChronoUnit.DAYS)));
            return o;
        });
        s.my("/api/shareLog/share_callback", r -> {
            JsonObject sh = db.byId("share", r.i("shareId"));
            if (sh == null) return err(0, "无效分享");
            if (!db.mark("shared", id(sh), r.uid(), true)) return ok();
            return reward(db, r.user, 0, 1);
        });
        s.pub("/api/user/invite/show_code", r -> {
            JsonObject u = db.byId("user", r.i("uid"));
            return html("邀请好友", u == null ? "<p>请先登录</p>" : "<p>我的邀请码：" + esc(str(u, "mobile")) + "</p>");
        });
        s.pub("/api/user/report/learning_page", r -> {
            int uid = r.i("uid");
            List<JsonObject> done = db.where("answer", a -> num(a, "user_id") == uid && num(a, "is_stop") == 0);
            int right = 0, all = 0;
            for (JsonObject a : done) {
                right += num(a, "right_count");
                all += num(a, "total");
            }
            return html("学习报告", "<p>练习 " + done.size() + " 次，共 " + all + " 题，答对 " + right + " 题。</p>");
        });
        s.pub("/api/activity/receive_index", r -> html("活动", "<p>" + esc(str(db.settings, "activity_text")) + "</p>"));
        s.my("/api/user/vote/callback", r -> {
            JsonObject poll = db.byId("poll", r.i("pollId"));
            if (poll == null || num(poll, "open") == 0) return err(10001, "投票已结束");
            return db.mark("vote", id(poll), r.uid(), true) ? ok() : err(10002, "已投票");
        });
        s.my("/api/directional/flow/query_flow", r -> {
            // Each user gets the seed's free data package (MB) until a balance of their own is kept.
            int mb = r.user.has("traffic_balance") ? num(r.user, "traffic_balance") : num(db.settings, "free_traffic_mb");
            return ok("phoneNumber", str(r.user, "mobile"), "data", o("mobile", str(r.user, "mobile"), "trafficBalance", mb,
                    "trafficLimit", mb, "currTrafficBalance", mb, "currTrafficLimit", mb, "remindType", 0));
        });
        s.my("/api/directional/flow/order_flow", r -> err(0, "暂不支持定向流量"));
    }

    // ---- helpers ----------------------------------------------------------------------------------

    static JsonObject userJson(Store db, JsonObject u) {
        JsonObject o = pick(u, "id", "nick_name", "avatar", "mobile", "sex", "birthday", "userGold", "cybevel_token", "college_name",
                "major_name", "identity_type", "isVip", "isCertifiedTeacher", "isAssistant", "planId", "planName", "create_time", "email");
        int uid = id(u);
        put(o, "levels", String.valueOf(level(db, u)));
        put(o, "appKey", "PSYC");
        // The study plan the user holds, as the app reads it (none is sold here: payments stay unpaid).
        if (num(u, "planId") > 0) put(o, "study_plan", o("id", num(u, "planId"), "plan_name", str(db.byId("study_plan", num(u, "planId")), "plan_name")));
        put(o, "second_category", str(db.byId("category", num(u, "categoryId")), "name"));
        put(o, "attentionAskCount", db.marksBy("attention", uid).size());
        put(o, "dynamicCount", db.count("ask", a -> num(a, "user_id") == uid && num(a, "dtype") != 2));
        put(o, "myReply", db.by("askmsg", "user_id", uid).size());
        put(o, "fansCount", db.marksOn("follow", uid).size());
        put(o, "followerCount", db.marksBy("follow", uid).size());
        put(o, "publish_count", db.count("goods", g -> num(g, "user_id") == uid && num(g, "is_del") == 0));
        put(o, "saled_count", db.count("goods_order", g -> num(g, "seller_id") == uid));
        put(o, "buyed_count", db.count("goods_order", g -> num(g, "user_id") == uid));
        put(o, "wait_comment_count", 0);
        put(o, "shop_enter_status", db.first("identity", "user_id", uid) == null ? 0 : 1);
        put(o, "restInviteCount", restInvites(db, u));
        return o;
    }

    /** Users who registered with this user's invite code (the mobile the invite page shows), less those used on unlocks. */
    static int restInvites(Store db, JsonObject u) {
        int invited = str(u, "mobile").isEmpty() ? 0 : db.by("user", "invite_code", str(u, "mobile")).size(), used = 0;
        for (JsonObject o : db.by("order", "user_id", id(u))) used += num(o, "invite_count");
        return invited - used;
    }

    /** Puts the author's public fields into a row under the given key names. */
    static JsonObject author(Store db, JsonObject row, int uid, String nameKey, String imgKey) {
        JsonObject u = db.byId("user", uid);
        put(row, nameKey, str(u, "nick_name"));
        put(row, imgKey, str(u, "avatar"));
        put(row, "isVip", num(u, "isVip"));
        put(row, "isCertifiedTeacher", num(u, "isCertifiedTeacher"));
        put(row, "isAssistant", num(u, "isAssistant"));
        put(row, "level", level(db, u));
        put(row, "levels", String.valueOf(level(db, u)));
        put(row, "college_name", str(u, "college_name"));
        put(row, "major_name", str(u, "major_name"));
        put(row, "identity_type", num(u, "identity_type"));
        return row;
    }

    /** The app counts levels from 0 (a new user, no privileges): the level row with id n is level n - 1. */
    static int level(Store db, JsonObject u) {
        int lv = 0, exp = num(u, "experience");
        for (JsonObject l : db.all("level")) if (exp >= num(l, "experience")) lv = id(l) - 1;
        return lv;
    }

    /** Adds gold and experience; the reply carries the reward fields the app shows. */
    static JsonObject reward(Store db, JsonObject u, int gold, int exp) {
        int before = level(db, u);
        u.addProperty("userGold", num(u, "userGold") + gold);
        u.addProperty("experience", num(u, "experience") + exp);
        if (gold > 0) db.add("goldlog", o("user_id", id(u), "earningsName", "奖励", "getGold", gold, "payTime", now(), "fee", 0));
        int after = level(db, u);
        return ok("addGoldValue", gold, "addExperienceValue", exp, "currentLevel", after, "isUpgrade", after > before ? 1 : 0);
    }

    /** Spends gold only when the balance holds it (the gold log keeps gains only; what was bought is in the orders). */
    static boolean spend(Store db, JsonObject u, int gold) {
        if (gold < 0 || num(u, "userGold") < gold) return false;
        if (gold == 0) return true;
        u.addProperty("userGold", num(u, "userGold") - gold);
        return true;
    }

    private static JsonObject levelInfo(Store db, JsonObject u) {
        int exp = num(u, "experience"), lv = level(db, u);
        JsonObject cur = db.byId("level", lv + 1), next = db.byId("level", lv + 2);
        int from = num(cur, "experience"), to = next == null ? from : num(next, "experience");
        return ok("currentLevelId", lv, "currentLevelName", str(cur, "name"), "nextLevelName", str(next, "name"),
                "totalExperience", exp, "nextExperience", to, "additionExperience", 0, "isMaxLevel", next == null ? 1 : 0,
                "currentPercentAndroid", next == null ? 100 : (exp - from) * 100 / Math.max(1, to - from), "discountGold", 0);
    }

    private static int missionCount(Store db, JsonObject u, JsonObject m) {
        int uid = id(u);
        String today = now().substring(0, 10);
        switch (str(m, "kind")) {
            case "checkin": return db.count("checkin", c -> num(c, "user_id") == uid && str(c, "create_time").startsWith(today));
            case "answer": return db.count("answer", a -> num(a, "user_id") == uid && str(a, "create_time").startsWith(today) && num(a, "is_stop") == 0);
            case "post": return db.count("ask", a -> num(a, "user_id") == uid && str(a, "create_time").startsWith(today));
            case "reply": return db.count("askmsg", a -> num(a, "user_id") == uid && str(a, "create_time").startsWith(today));
            case "note": return db.count("note", a -> num(a, "user_id") == uid && str(a, "create_time").startsWith(today));
            default: return 0;
        }
    }

    private static JsonObject ranking(Store db, Req r, String url, String listKey, String myKey, String starKey, String starFlag, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : db.all("user")) {
            int n = db.by(table, "user_id", id(u)).size();
            if (n > 0 || u == r.user) rows.add(o("nickname", str(u, "nick_name"), "image", str(u, "avatar"), "testing", n, "uid", id(u)));
        }
        rows.sort((a, b) -> num(b, "testing") - num(a, "testing"));
        JsonObject mine = null;
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("ranking", i + 1);
            if (num(rows.get(i), "uid") == r.uid()) mine = rows.get(i);
        }
        boolean star = !rows.isEmpty() && rows.get(0) == mine && num(mine, "testing") > 0;
        // The ranking week starts on Monday at midnight; the app counts down from now to its end.
        LocalDate monday = LocalDate.now().with(java.time.DayOfWeek.MONDAY);
        String lastStart = monday.minusWeeks(1) + " 00:00:00", lastEnd = monday + " 00:00:00";
        JsonObject share = shareData(db, url, r.uid());
        put(share, "lastStartTime", lastStart);
        put(share, "lastEndTime", lastEnd);
        put(share, "nickname", str(rows.isEmpty() ? null : db.byId("user", num(rows.get(0), "uid")), "nick_name"));
        put(share, "image", str(rows.isEmpty() ? null : db.byId("user", num(rows.get(0), "uid")), "avatar"));
        return ok(listKey, arr(rows), myKey, mine, starKey, o(starFlag, star ? 1 : 0), "rule", db.array("ranking_rules"),
                "startTime", now(), "endTime", monday.plusWeeks(1) + " 00:00:00", "lastEndTime", lastEnd, "share", share);
    }

    /** What the app's share panels read: the seed's share texts and the invite page of the user. */
    private static JsonObject shareData(Store db, String url, int uid) {
        return o("title", str(db.settings, "share_title"), "subtitle", str(db.settings, "share_subtitle"),
                "link", url + "/api/user/invite/show_code?uid=" + uid, "iconUrl", "", "sinaIconUrl", "");
    }

    private static JsonObject groupBuying(Store db, int cat, int type) {
        for (JsonObject g : db.all("group_buying"))
            if ((num(g, "category_id") == cat || num(g, "category_id") == 0) && (type < 0 || num(g, "group_type") == type || type == 0)) return g;
        return null;
    }

    private static List<Integer> usually(JsonObject u) {
        List<Integer> l = new ArrayList<>();
        if (u != null && u.has("usually")) for (JsonElement e : u.getAsJsonArray("usually")) l.add(e.getAsInt());
        return l;
    }

    private static void copy(Req r, JsonObject u, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) if (r.p.containsKey(pairs[i])) u.addProperty(pairs[i + 1], r.p.get(pairs[i]));
    }

    private static boolean takeSms(Store db, String mobile, String code) {
        JsonObject m = db.first("sms", "mobile", mobile);
        if (m == null) return false;
        boolean good = !code.isEmpty() && code.equals(str(m, "code")) && System.currentTimeMillis() - m.get("at").getAsLong() < 10 * 60 * 1000L;
        m.addProperty("tries", num(m, "tries") + 1);
        // A code is used once, and five wrong tries spend it too.
        if (good || num(m, "tries") >= 5) db.remove("sms", x -> x == m);
        return good;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static void setPassword(JsonObject u, String pwd) throws Exception {
        byte[] salt = new byte[8];
        RND.nextBytes(salt);
        String s = java.util.HexFormat.of().formatHex(salt);
        u.addProperty("salt", s);
        u.addProperty("pwd_hash", hash(s, pwd));
    }

    private static boolean checkPassword(JsonObject u, String pwd) throws Exception {
        return u.has("pwd_hash") && !pwd.isEmpty() && hash(str(u, "salt"), pwd).equals(str(u, "pwd_hash"));
    }

    private static String hash(String salt, String pwd) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        return java.util.HexFormat.of().formatHex(md.digest((salt + pwd).getBytes(StandardCharsets.UTF_8)));
    }
}
