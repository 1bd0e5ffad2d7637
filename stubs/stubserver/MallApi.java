// Stand-in for the app's own server (which can't be had here): buying content with gold, payment
// orders (created and left unpaid: nothing here ever pays them), the second-hand mall (goods, goods
// orders, identity), addresses, purchase reviews and uploads (bytes kept in memory, served by URL).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.BackendStub.*;

final class MallApi {
    private static final String[] KINDS = {"", "package", "testpaper", "book", "course", "testitem"};

    static void register(BackendStub s) {
        Store db = s.db;

        // ---- content bought with gold ---------------------------------------------------------
        s.my("/api/order/confirm_order", r -> {
            String kind = r.p.containsKey("testpaperId") ? "testpaper" : r.p.containsKey("bookId") ? "book"
                    : r.p.containsKey("courseId") ? "course" : r.p.containsKey("testitemsId") ? "testitem" : "package";
            JsonObject item = db.byId(kind.equals("testitem") ? "testitem" : kind, r.i(kind + "Id", kind.equals("testitem") ? "testitemsId" : ""));
            if (kind.equals("testitem") && item != null) item = db.byId("package", num(item, "package_id"));
            if (item == null) return err(20002, "商品不存在");
            JsonArray unbought = new JsonArray();
            int rest = 0;
            if (kind.equals("book")) for (JsonObject pk : db.by("package", "book_id", id(item)))
                if (!owns(db, r.uid(), "package", pk)) {
                    unbought.add(o("id", id(pk), "title", str(pk, "title"), "integral", num(pk, "integral"), "share_num", num(pk, "share_num"),
                            "testitemsCount", db.by("testitem", "package_id", id(pk)).size()));
                    rest += num(pk, "integral");
                }
            JsonObject t = r.i("testitemsId") > 0 ? db.byId("testitem", r.i("testitemsId")) : null;
            return ok("packageInfo", o("id", id(item), "title", title(item), "integral", num(item, "integral"), "share_num", num(item, "share_num"), "category_id", num(item, "category_id"),
                            "cover_img", str(item, "cover_img"), "testitemsCount", item.has("book_id") ? db.by("testitem", "package_id", id(item)).size() : 0),
                    "testitems", t == null ? null : o("name", str(t, "name"), "rate", num(t, "rate")), "unBuyPackageList", unbought,
                    "unBuyInfo", o("integral", rest), "userGold", num(r.user, "userGold"), "discount", "10", "discountGold", "10",
                    "levelsName", "", "userLevels", String.valueOf(UserApi.level(db, r.user)));
        });
        // inviteCountType 1 (one chapter) or an inviteCount (several) unlocks with the user's invites instead of gold.
        s.my("/api/order/submit_package", r -> buy(db, r, "package", r.ids("packageId"), r.i("inviteCountType") == 1));
        s.my("/api/order/submit_remain", r -> buy(db, r, "package", r.ids("packageIds"), r.i("inviteCount") > 0));
        s.my("/api/order/submit_testpaper", r -> buy(db, r, "testpaper", r.ids("testpaperId"), false));
        s.my("/api/order/submit_book", r -> buy(db, r, "book", r.ids("bookId"), false));
        s.my("/api/order/submit_course", r -> buy(db, r, "course", r.ids("courseId"), false));
        s.my("/api/user/user_order3", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : db.newest(db.where("order", x -> num(x, "user_id") == r.uid() && num(x, "pay_status") == 1)))
                rows.add(o("pay_time", str(o, "pay_time"), "detail_type", num(o, "detail_type"), "integral", num(o, "integral"), "price", dbl(o, "price"),
                        "invite_count", num(o, "invite_count"), "orderDetailList", arr(List.of(o("detail_name", str(o, "title"))))));
            return paged("orderPage", rows, r);
        });
        s.my("/api/user/user_order4", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : db.newest(db.where("order", x -> num(x, "user_id") == r.uid() && num(x, "pay_status") == 1))) {
                String kind = str(o, "kind");
                JsonObject d = o("detail_name", str(o, "title"), "detail_type", num(o, "detail_type"), "id", id(o),
                        "package_id", kind.equals("package") ? num(o, "item_id") : 0, "testpaper_id", kind.equals("testpaper") ? num(o, "item_id") : 0,
                        "group_buying_id", kind.equals("group") ? num(o, "item_id") : 0,
                        "hadMsg", db.count("buymsg", m -> num(m, "user_id") == r.uid() && num(m, "order_item") == num(o, "item_id")));
                rows.add(o("id", String.valueOf(id(o)), "orderType", num(o, "detail_type"), "price", dbl(o, "price"), "integral", num(o, "integral"),
                        "invite_count", num(o, "invite_count"), "pay_time", str(o, "pay_time"), "coverImg", str(o, "cover_img"), "orderDetailList", arr(List.of(d))));
            }
            return paged("orderPage", rows, r);
        });
        s.my("/api/order/user_order", r -> {
            JsonObject o = db.byId("order", r.i("orderId"));
            if (o == null || num(o, "user_id") != r.uid()) return err(20002, "订单不存在");
            return ok("order", o("id", id(o), "pay_status", num(o, "pay_status"), "detailName", str(o, "title")));
        });

        // ---- payment orders: created, never paid ----------------------------------------------
        s.my("/api/wxpay/gotoWXPayOrder", r -> {
            JsonObject g = db.byId("gold_activity", r.i("goldActivityId"));
            return g == null ? err(0, "充值项不存在") : wxOrder(db, r, "recharge", id(g), str(g, "name"), dbl(g, "fee"));
        });
        s.my("/api/wxpay/pay_group", r -> {
            JsonObject g = db.byId("group_buying", r.i("groupBuyingId"));
            if (g == null) return err(0, "团购不存在");
            JsonObject o = wxOrder(db, r, "group", id(g), str(g, "group_name"), dbl(g, "selling_price"));
            o.addProperty("groupBuyingName", str(g, "group_name"));
            o.addProperty("isHandouts", num(g, "is_handouts"));
            return o;
        });
        s.my("/api/wxpay/pay_study_plan", r -> {
            JsonObject p = db.byId("study_plan", r.i("studyPlanId"));
            return p == null ? err(0, "学习计划不存在") : wxOrder(db, r, "study_plan", id(p), str(p, "plan_name"), dbl(p, "plan_price"));
        });
        s.my("/api/wxpay/pay_defense", r -> wxOrder(db, r, "defense", r.i("activityId"), "活动报名", 0));
        s.my("/api/wxpay/common_pay", r -> {
            JsonObject g = db.byId("goods", r.i("goods_id"));
            if (g == null || num(g, "status") != 1 || num(g, "is_del") == 1) return err(30015, "商品已下架或已售出");
            if (num(g, "user_id") == r.uid()) return err(30015, "不能购买自己的商品");
            JsonObject order = goodsOrder(db, r, g, 1);
            return ok("paramMap", payParams(order), "orderId", str(order, "id"));
        });
        s.my("/api/payment/alipay/pay", r -> {
            JsonObject g = db.byId("goods", r.i("goods_id"));
            if (g == null || num(g, "status") != 1 || num(g, "is_del") == 1) return err(20004, "商品已下架或已售出");
            JsonObject order = goodsOrder(db, r, g, 2);
            return ok("orderId", str(order, "id"), "orderString", "");
        });

        // ---- purchase reviews -----------------------------------------------------------------
        s.pub("/api/buy/msg/msg_list", r -> {
            String key = r.i("group_buying_id") > 0 ? "group_buying_id" : "testpaper_id";
            int item = r.i(key);
            List<JsonObject> rows = new ArrayList<>();
            JsonObject mine = null;
            for (JsonObject m : db.newest(db.by("buymsg", key, item))) {
                JsonObject mj = pick(m, "id", "user_id", "content", "create_time", "status");
                UserApi.author(db, mj, num(m, "user_id"), "nick_name", "avatar");
                put(mj, "top_count", db.marks("buymsg_top", id(m)));
                put(mj, "is_top_count", db.marked("buymsg_top", id(m), r.uid()) ? 1 : 0);
                if (num(m, "user_id") == r.uid() && mine == null) mine = mj;
                rows.add(mj);
            }
            JsonObject pg = page(rows, r);
            JsonObject p = db.byId("testpaper", r.i("testpaper_id"));
            return o("code", rows.isEmpty() ? 20002 : 1, "data", o("begin_time", now(), "total_count", rows.size(), "msg_list", pg, "user_msg", mine,
                    "testpaper", p == null ? null : pick(p, "id", "integral", "name"), "group_buying", db.byId("group_buying", r.i("group_buying_id"))));
        });
        s.my("/api/buy/msg/add_msg", r -> {
            boolean group = r.i("group_buying_id") > 0;
            int item = group ? r.i("group_buying_id") : r.i("testpaper_id");
            if (r.s("content").isEmpty()) return o("code", 30001, "msg", "内容为空");
            if (db.count("order", o -> num(o, "user_id") == r.uid() && num(o, "item_id") == item && num(o, "pay_status") == 1
                    && str(o, "kind").equals(group ? "group" : "testpaper")) == 0) return o("code", 0, "msg", "购买后才能评价");
            db.add("buymsg", o("user_id", r.uid(), group ? "group_buying_id" : "testpaper_id", item, "order_item", item, "content", r.s("content"), "status", 1));
            return o("code", 1, "msg", "评价成功");
        });
        s.my("/api/buy/msg/del_msg", r -> db.remove("buymsg", m -> id(m) == r.i("msg_id") && num(m, "user_id") == r.uid()) ? o("code", 1, "msg", "已删除") : o("code", 0, "msg", "删除失败"));
        s.my("/api/buy/msg/top_count", r -> db.mark("buymsg_top", r.i("msg_id"), r.uid(), true) ? o("code", 1, "msg", "点赞成功") : o("code", 20003, "msg", "已赞过"));

        // ---- second-hand goods ----------------------------------------------------------------
        s.my("/api/goods/goods_publish", r -> {
            JsonObject auth = db.first("identity", "user_id", r.uid());
            if (auth == null || num(auth, "status") != 1) return err(10004, "请先实名认证");
            for (JsonElement w : db.array("banned_words")) {
                if (r.s("title").contains(w.getAsString())) return err(10001, "标题含有违禁词");
                if (r.s("desc").contains(w.getAsString())) return err(10002, "描述含有违禁词");
            }
            if (r.s("title").isEmpty() || r.s("sale_price").isEmpty()) return err(30001, "参数为空");
            JsonObject g = r.i("id") > 0 ? db.byId("goods", r.i("id")) : null;
            if (g != null && num(g, "user_id") != r.uid()) return err(0, "无权修改");
            if (g == null) g = db.add("goods", o("user_id", r.uid(), "status", 1, "is_del", 0, "app_key", "PSYC"));
            for (String k : new String[]{"title", "desc", "cover_img", "img_ids", "tel"}) g.addProperty(k, r.s(k));
            for (String k : new String[]{"sale_price", "orig_price", "transport_fee"}) g.addProperty(k, dbl(o("v", r.s(k)), "v"));
            // The editor sends the school's id alone: its name is looked up; goods edited without a school keep theirs.
            if (r.i("college_id") > 0) g.addProperty("college_id", r.i("college_id"));
            if (!g.has("college_id")) g.addProperty("college_id", 0);
            String college = r.s("college_name");
            if (college.isEmpty()) college = r.i("college_id") > 0 ? str(db.byId("college", r.i("college_id")), "name") : str(g, "college_name");
            g.addProperty("college_name", college);
            g.addProperty("category_id", r.cat());
            g.addProperty("update_time", now());
            return ok("id", id(g));
        });
        s.pub("/api/goods/goods_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : db.newest(db.where("goods", g -> num(g, "status") == 1 && num(g, "is_del") == 0
                    && (r.i("college_id") <= 0 || num(g, "college_id") == r.i("college_id"))))) {
                JsonObject gj = pick(g, "id", "title", "cover_img", "orig_price", "sale_price", "college_name");
                JsonObject u = db.byId("user", num(g, "user_id"));
                put(gj, "nick_name", str(u, "nick_name"));
                put(gj, "avatar", str(u, "avatar"));
                put(gj, "logo_path", logo(db, g));
                rows.add(gj);
            }
            return paged("goods", rows, r);
        });
        s.my("/api/goods/my_publish_goods", r -> soldList(db, r, db.where("goods", g -> num(g, "user_id") == r.uid() && num(g, "is_del") == 0), null));
        s.my("/api/goods/sale_goods_list", r -> soldList(db, r, null, db.by("goods_order", "seller_id", r.uid())));
        s.my("/api/goods/buyed_goods_list", r -> soldList(db, r, null, db.by("goods_order", "user_id", r.uid())));
        s.pub("/api/goods/goods_item", r -> {
            JsonObject g = db.byId("goods", r.i("goods_id"));
            if (g == null || num(g, "is_del") == 1) return err(20004, "商品不存在");
            JsonObject order = null;
            for (JsonObject o : db.by("goods_order", "goods_id", id(g))) if (num(o, "user_id") == r.uid() || num(o, "seller_id") == r.uid()) order = o;
            return ok("goods", goodsJson(db, g), "goods_id", id(g), "title", str(g, "title"), "sub_title", str(g, "desc"), "icon_url", str(g, "cover_img"),
                    "link", "/api/goods/goods_item?goods_id=" + id(g), "order_id", order == null ? "" : str(order, "id"), "order_status", num(order, "status"),
                    "order_user", num(order, "user_id"), "logistics_num", str(order, "logistics_num"));
        });
        s.pub("/api/goods/msg_list", r -> {
            JsonObject g = db.byId("goods", r.i("goods_id"));
            if (g == null) return err(20004, "商品不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : db.by("goodsmsg", "goods_id", id(g))) {
                JsonObject f = db.byId("user", num(m, "from_user_id")), t = db.byId("user", num(m, "to_user_id"));
                rows.add(o("id", id(m), "goods_id", id(g), "content", str(m, "content"), "create_time", str(m, "create_time"), "parent_id", num(m, "parent_id"),
                        "from_user_id", id(f), "f_id", id(f), "f_name", str(f, "nick_name"), "f_avatar", str(f, "avatar"),
                        "to_user_id", num(m, "to_user_id"), "t_id", num(m, "to_user_id"), "t_name", str(t, "nick_name"), "t_avatar", str(t, "avatar"), "status", 1,
                        "isSeller", id(f) == num(g, "user_id"), "isOwn", id(f) == r.uid(), "toIsSeller", num(m, "to_user_id") == num(g, "user_id")));
            }
            return ok("data", page(rows, r), "goods", goodsJson(db, g));
        });
        s.my("/api/goods/msg", r -> {
            JsonObject g = db.byId("goods", r.i("goods_id"));
            if (g == null || num(g, "is_del") == 1) return err(20004, "商品不存在");
            if (r.s("content").isEmpty()) return err(30001, "内容为空");
            db.add("goodsmsg", o("goods_id", id(g), "from_user_id", r.uid(), "to_user_id", r.i("to_user_id"), "parent_id", r.i("parent_id"), "content", r.s("content")));
            SocialApi.notify(db, r.i("to_user_id") > 0 ? r.i("to_user_id") : num(g, "user_id"), r.uid(), 0, id(g), "留言了你的商品", r.s("content"), 0);
            return ok();
        });
        s.my("/api/goods/order/confirm_order", r -> {
            JsonObject g = db.byId("goods", r.i("goods_id"));
            if (g == null || num(g, "status") != 1 || num(g, "is_del") == 1) return err(20004, "商品已下架或已售出");
            List<JsonObject> addrs = db.by("address", "user_id", r.uid());
            return ok("goods", goodsJson(db, g), "user_address", addrs.isEmpty() ? null : addrJson(addrs.get(addrs.size() - 1)));
        });
        s.my("/api/goods/under_goods", r -> goodsState(db, r, 3));
        s.my("/api/goods/grounding_goods", r -> goodsState(db, r, 1));
        s.my("/api/goods/refresh_goods", r -> goodsState(db, r, -1));
        s.my("/api/goods/del_goods", r -> {
            JsonObject g = db.byId("goods", r.i("goods_id"));
            if (g == null || num(g, "user_id") != r.uid()) return err(0, "无权操作");
            g.addProperty("is_del", 1);
            return ok();
        });
        s.my("/api/goods/send_goods", r -> {
            JsonObject o = db.first("goods_order", "id", r.s("order_id"));
            if (o == null || num(o, "seller_id") != r.uid()) return err(0, "订单不存在");
            if (num(o, "pay_status") != 1) return err(0, "订单未付款");
            o.addProperty("status", 2);
            o.addProperty("logistics_num", r.s("logist_no"));
            o.addProperty("logistics_company", r.s("logist_name"));
            o.addProperty("logistics_time", now());
            return ok();
        });
        s.my("/api/goods/confirm_goods", r -> {
            JsonObject o = db.first("goods_order", "id", r.s("order_id"));
            if (o == null || num(o, "user_id") != r.uid()) return err(0, "订单不存在");
            if (num(o, "status") != 2) return err(0, "卖家尚未发货");
            o.addProperty("status", 3);
            o.addProperty("receive_time", now());
            return ok();
        });
        s.my("/api/goods/goods_send_info", r -> {
            JsonObject o = db.first("goods_order", "id", r.s("order_id"));
            if (o == null || num(o, "seller_id") != r.uid() && num(o, "user_id") != r.uid()) return err(20002, "订单不存在");
            JsonObject g = db.byId("goods", num(o, "goods_id"));
            return ok("order", o("id", str(o, "id"), "title", str(g, "title"), "cover_img", str(g, "cover_img"), "area", str(o, "area"),
                    "location", str(o, "location"), "receiver_name", str(o, "receiver_name"), "telephone", str(o, "telephone"),
                    "sale_price", dbl(g, "sale_price"), "orig_price", dbl(g, "orig_price"), "college_name", str(g, "college_name"), "logo_path", logo(db, g)));
        });
        s.my("/api/goods/order/order_item", r -> {
            JsonObject o = db.first("goods_order", "id", r.s("order_id"));
            if (o == null || num(o, "seller_id") != r.uid() && num(o, "user_id") != r.uid()) return err(20002, "订单不存在");
            JsonObject g = db.byId("goods", num(o, "goods_id"));
            JsonObject oj = o.deepCopy();
            oj.addProperty("expedite_max", 3);
            oj.addProperty("logistics_icon", "");
            return ok("goods_order", oj, "goods_order_detail", arr(List.of(o("order_id", str(o, "id"), "id", 1, "goods_user_id", num(g, "user_id"),
                    "goods_id", id(g), "goods_tel", str(g, "tel"), "orig_price", str(g, "orig_price"), "sale_price", str(g, "sale_price"),
                    "cover_img", str(g, "cover_img"), "college_name", str(g, "college_name"), "logo_path", logo(db, g), "detail_name", str(g, "title")))));
        });
        s.pub("/api/goods/logistics_list", r -> ok("logistics_list", arr(db.all("logistics"))));
        s.my("/api/goods/expedite", r -> {
            JsonObject o = db.first("goods_order", "id", r.s("order_id"));
            if (o == null || num(o, "user_id") != r.uid()) return o("code", 0, "msg", "订单不存在");
            if (num(o, "expedite") >= 3) return o("code", 0, "msg", "催单次数已用完");
            o.addProperty("expedite", num(o, "expedite") + 1);
            SocialApi.notify(db, num(o, "seller_id"), r.uid(), 0, id(o), "买家催你发货", str(o, "id"), 0);
            return o("code", 1, "msg", "已提醒卖家发货");
        });
        s.my("/api/goods/identity_info", r -> {
            JsonObject a = db.first("identity", "user_id", r.uid());
            return a == null ? err(20002, "未认证") : ok("userAuthInfo", pick(a, "real_name", "mobile", "id_no", "id_img", "status", "remark"));
        });
        s.my("/api/goods/post_identity_info", r -> {
            if (!r.s("mobile").matches("1\\d{10}")) return err(10010, "手机号有误");
            if (!validId(r.s("id_no"))) return err(10020, "身份证号有误");
            db.remove("identity", a -> num(a, "user_id") == r.uid());
            db.add("identity", o("user_id", r.uid(), "real_name", r.s("real_name"), "mobile", r.s("mobile"), "id_no", r.s("id_no"),
                    "id_img", r.s("imgs"), "status", 1, "remark", ""));
            return ok();
        });
        s.my("/api/goods/identity_modify", r -> o("code", 1, "msg", ""));
        s.my("/api/goods/zhima_credit_score", r -> ok("result", 0));

        // ---- addresses ------------------------------------------------------------------------
        s.my("/api/userAddress/user_addr", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : db.by("address", "user_id", r.uid())) l.add(addrJson(a));
            return listed(l, "address_list", arr(l));
        });
        s.my("/api/userAddress/my_addr", r -> {
            List<JsonObject> l = db.by("address", "user_id", r.uid());
            return ok("userAddress", l.isEmpty() ? null : addrJson(l.get(l.size() - 1)));
        });
        s.my("/api/wxpay/vip_addr", r -> {
            JsonObject o = db.byId("order", r.i("orderId")), a = db.byId("address", r.i("addressId"));
            if (o == null || num(o, "user_id") != r.uid() || num(o, "pay_status") != 1) return err(0, "订单未支付");
            if (a == null || num(a, "user_id") != r.uid()) return err(0, "地址不存在");
            o.addProperty("address_id", id(a));
            return ok();
        });
        s.my("/api/userAddress/addr_item", r -> {
            JsonObject a = db.byId("address", r.i("address_id"));
            return a == null || num(a, "user_id") != r.uid() ? err(20002, "地址不存在") : ok("userAddress", addrJson(a));
        });
        s.my("/api/userAddress/add_addr", r -> {
            if (r.s("receiver").isEmpty() || r.s("telephone").isEmpty() || r.s("location").isEmpty()) return err(30001, "参数为空");
            JsonObject a = db.add("address", o("user_id", r.uid()));
            setAddr(r, a);
            return ok("id", id(a));
        });
        s.my("/api/userAddress/update_addr", r -> {
            JsonObject a = db.byId("address", r.i("address_id"));
            if (a == null || num(a, "user_id") != r.uid()) return err(0, "地址不存在");
            setAddr(r, a);
            return ok();
        });
        s.my("/api/userAddress/del_addr", r -> db.remove("address", a -> id(a) == r.i("address_id") && num(a, "user_id") == r.uid()) ? ok() : err(0, "地址不存在"));

        // ---- uploads --------------------------------------------------------------------------
        s.pub("/api/web/upload_pic", r -> {
            List<String> paths = store(db, r);
            return paths.isEmpty() ? err(30014, "上传失败") : ok("picPath", paths.get(0));
        });
        s.pub("/wx/web/uploadPic_P", r -> {
            List<String> paths = store(db, r);
            return paths.isEmpty() ? err(0, "上传失败") : ok("data", paths.get(0));
        });
        s.pub("/api/web/multiple_upload_pic", r -> {
            JsonObject sizes;
            try {
                sizes = JsonParser.parseString(r.s("img_size_info")).getAsJsonObject();
            } catch (Exception e) {
                sizes = new JsonObject();
            }
            JsonArray info = new JsonArray();
            int i = 0;
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                String path = save(db, f.getValue(), r.fileNames.get(f.getKey()));
                JsonObject e;
                try {
                    e = JsonParser.parseString(str(sizes, f.getKey())).getAsJsonObject();
                } catch (Exception x) {
                    e = o("width", 0, "height", 0, "orderNumber", i);
                }
                e.addProperty("path", path);
                info.add(e);
                i++;
            }
            return info.size() == 0 ? err(0, "没有图片") : ok("img_info", info.toString());
        });
        s.pub("/wx/web/review", r -> file(db, r.s("path")));
    }

    // ---- helpers ----------------------------------------------------------------------------------

    /** Whether the user may use the item: free items are open to all, paid ones need a paid order. */
    static boolean owns(Store db, int uid, String kind, JsonObject item) {
        if (item == null) return false;
        if (num(item, "integral") <= 0) return true;
        if (uid <= 0) return false;
        if (db.count("order", o -> num(o, "user_id") == uid && num(o, "pay_status") == 1 && str(o, "kind").equals(kind) && num(o, "item_id") == id(item)) > 0)
            return true;
        return kind.equals("package") && num(item, "book_id") > 0 && owns(db, uid, "book", db.byId("book", num(item, "book_id")))
                && num(db.byId("book", num(item, "book_id")), "integral") > 0;
    }

    /**
     * Pays the items with gold when the balance holds the total, or with invites (each item's share_num) when the user's
     * unused invites hold theirs; otherwise nothing changes.
     */
    private static JsonObject buy(Store db, Req r, String kind, List<Integer> ids, boolean invites) {
        List<JsonObject> items = new ArrayList<>();
        int total = 0, invitesNeeded = 0;
        for (int id : ids) {
            JsonObject it = db.byId(kind, id);
            if (it == null) return err(20002, "商品不存在");
            if (owns(db, r.uid(), kind, it)) continue;
            if (invites && num(it, "share_num") <= 0) return err(0, "该内容不能邀请解锁");
            items.add(it);
            total += num(it, "integral");
            invitesNeeded += num(it, "share_num");
        }
        if (items.isEmpty()) return err(20003, "已购买");
        if (invites ? UserApi.restInvites(db, r.user) < invitesNeeded : !UserApi.spend(db, r.user, total))
            return err(0, invites ? "邀请数不足" : "学金币不足");
        JsonArray names = new JsonArray();
        for (JsonObject it : items) {
            db.add("order", o("user_id", r.uid(), "kind", kind, "item_id", id(it), "title", title(it), "integral", invites ? 0 : num(it, "integral"),
                    "invite_count", invites ? num(it, "share_num") : 0, "price", 0, "pay_status", 1, "pay_time", now(),
                    "detail_type", java.util.Arrays.asList(KINDS).indexOf(kind), "cover_img", str(it, "cover_img")));
            names.add(title(it));
        }
        JsonObject o = UserApi.reward(db, r.user, 0, invites ? 0 : total / 10);
        put(o, "productName", names.get(0).getAsString());
        put(o, "productNameList", names);
        put(o, "order", o("pay_status", 1));
        return o;
    }

    private static String title(JsonObject item) {
        for (String k : new String[]{"title", "name", "book_name", "group_name"}) if (item.has(k)) return str(item, k);
        return "";
    }

    /** A WeChat payment order: stored unpaid; the pay parameters carry no valid signature. */
    private static JsonObject wxOrder(Store db, Req r, String kind, int itemId, String title, double price) {
        JsonObject order = db.add("order", o("user_id", r.uid(), "kind", kind, "item_id", itemId, "title", title, "integral", 0, "price", price,
                "pay_status", 0, "detail_type", 0));
        return ok("orderId", String.valueOf(id(order)), "resultMap", payParams(order), "msg", "");
    }

    private static JsonObject payParams(JsonObject order) {
        return o("appid", "", "partnerid", "", "prepayid", "unpaid-" + str(order, "id"), "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "");
    }

    private static JsonObject goodsOrder(Store db, Req r, JsonObject g, int payType) {
        JsonObject o = o("id", "G" + System.currentTimeMillis() + db.all("goods_order").size(), "goods_id", id(g), "user_id", r.uid(),
                "seller_id", num(g, "user_id"), "receiver_name", r.s("receiver_name"), "telephone", r.s("telephone"), "area", r.s("area"),
                "location", r.s("location"), "note", r.s("note"), "price", dbl(g, "sale_price") + dbl(g, "transport_fee"),
                "transport_fee", dbl(g, "transport_fee"), "pay_status", 0, "status", 0, "pay_type", payType, "unit_type", 1, "app_key", "PSYC",
                "expedite", 0, "logistics_num", "", "logistics_company", "", "logistics_time", "", "receive_time", "", "pay_time", "");
        o.addProperty("create_time", now());
        db.all("goods_order").add(o);
        return o;
    }

    private static JsonObject goodsJson(Store db, JsonObject g) {
        JsonObject o = pick(g, "id", "app_key", "category_id", "college_id", "college_name", "cover_img", "create_time", "update_time", "desc", "img_ids",
                "is_del", "orig_price", "sale_price", "transport_fee", "status", "tel", "title", "user_id", "remark", "out_of_stock_cause");
        JsonObject u = db.byId("user", num(g, "user_id"));
        o.addProperty("seller_name", str(u, "nick_name"));
        o.addProperty("seller_avatar", str(u, "avatar"));
        o.addProperty("logo_path", logo(db, g));
        return o;
    }

    private static String logo(Store db, JsonObject g) {
        return str(db.byId("college", num(g, "college_id")), "logo_path");
    }

    private static JsonObject soldList(Store db, Req r, List<JsonObject> goods, List<JsonObject> orders) {
        List<JsonObject> rows = new ArrayList<>();
        if (goods != null) for (JsonObject g : db.newest(goods)) rows.add(soldRow(db, g, null));
        if (orders != null) for (JsonObject o : db.newest(orders)) rows.add(soldRow(db, db.byId("goods", num(o, "goods_id")), o));
        return paged("goods", rows, r);
    }

    private static JsonObject soldRow(Store db, JsonObject g, JsonObject order) {
        return o("id", id(g), "title", str(g, "title"), "cover_img", str(g, "cover_img"), "orig_price", dbl(g, "orig_price"), "sale_price", dbl(g, "sale_price"),
                "goods_status", num(g, "status"), "order_status", num(order, "status"), "order_id", order == null ? "" : str(order, "id"),
                "logistics_num", str(order, "logistics_num"), "college_name", str(g, "college_name"), "logo_path", logo(db, g),
                "out_of_stock_cause", str(g, "out_of_stock_cause"));
    }

    /** status 3 takes goods off sale by the seller (0 is a take-down by the site), 1 puts them back, -1 only refreshes the update time. */
    private static JsonObject goodsState(Store db, Req r, int status) {
        JsonObject g = db.byId("goods", r.i("goods_id"));
        if (g == null || num(g, "user_id") != r.uid() || num(g, "is_del") == 1) return err(0, "无权操作");
        if (num(g, "status") == 2) return err(0, "商品已售出");
        if (status >= 0) g.addProperty("status", status);
        g.addProperty("update_time", now());
        return ok();
    }

    private static JsonObject addrJson(JsonObject a) {
        return pick(a, "id", "receiver", "telephone", "province", "city", "region", "location");
    }

    private static void setAddr(Req r, JsonObject a) {
        for (String k : new String[]{"receiver", "telephone", "province", "city", "region", "location"}) if (r.p.containsKey(k)) a.addProperty(k, r.s(k));
    }

    /** 18-character mainland ID number with its check digit. */
    private static boolean validId(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static List<String> store(Store db, Req r) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) out.add(save(db, f.getValue(), r.fileNames.get(f.getKey())));
        return out;
    }

    private static String save(Store db, byte[] bytes, String name) {
        String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
        if (!ext.matches("\\.[a-z0-9]{1,5}")) ext = ".jpg";
        String path;
        synchronized (db.blobs) {
            path = "/api/upload/" + (db.blobs.size() + 1) + ext;
            db.blobs.put(path, bytes);
        }
        return path;
    }

    /** A stored upload, or a solid-colour picture for the seed's /static/ images. */
    static Raw file(Store db, String path) {
        byte[] b = db.blobs.get(path);
        if (b == null && path.startsWith("/static/")) return new Raw("image/png", picture(path));
        if (b == null) return null;
        String p = path.toLowerCase();
        String type = p.endsWith(".png") ? "image/png" : p.endsWith(".gif") ? "image/gif" : p.endsWith(".webp") ? "image/webp" : "image/jpeg";
        return new Raw(type, b);
    }
}
