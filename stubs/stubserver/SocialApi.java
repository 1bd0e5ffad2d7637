// Stand-in for the app's own server (which can't be had here): the community. Asks (Q&A questions,
// dtype 2) and timeline posts (dtype 1) share the "ask" table; notes are shown in the timeline as
// dtype 8. Also answers and comments, likes, follows, topics, notices and announcements.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.BackendStub.*;

/**
 * Registers the community routes on the given BackendStub, with each route a lambda that reads and
 * writes Store tables through the static helpers below: "ask" (dtype 1 posts, dtype 2 questions,
 * with a vip flag), "askmsg" answers, "note" and "notemsg", "topic", "notice", and the
 * announcement tables. Likes, follows and question attention are records made and checked with
 * db.mark, marked, marks, marksOn and marksBy, keyed by a target id and a user id. Edits are made
 * with addProperty on the objects Store hands back. The timeline is built by feed, which merges
 * vip-0 asks with copies of public notes tagged dtype 8, newest create_time first and higher id
 * first on ties. notify adds an unread notice row (status 0); notice/list returns copies of a
 * type's rows and then sets them to status 1, while totalCount counts the unread rows for each
 * type.
 */
final class SocialApi {

    static void register(BackendStub s) {
        Store db = s.db;

        // ---- asks (Q&A) -----------------------------------------------------------------------
        s.my("/api/ask/add_ask", r -> addAsk(db, r, false));
        s.my("/api/vipAsk/vip_add_ask", r -> num(r.user, "isVip") == 1 ? addAsk(db, r, true) : err(0, "开通VIP后才能向私教提问"));
        s.pub("/api/ask/ask_index1", r -> askIndex(db, r, db.where("ask", a -> num(a, "dtype") == 2 && num(a, "vip") == 0 && inCat(a, r))));
        s.pub("/api/vipAsk/vip_ask_index", r -> askIndex(db, r, db.where("ask", a -> num(a, "dtype") == 2 && num(a, "vip") == 1 && inCat(a, r))));
        s.my("/api/vipAsk/vip_my_msg_list", r -> askIndex(db, r, db.where("ask", a -> num(a, "vip") == 1 && num(a, "user_id") == r.uid())));
        Handler itemAsks = r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : db.newest(db.where("ask", a -> num(a, "dtype") == 2 && num(a, "testitems_id") == r.i("testitemsId"))))
                rows.add(askJson(db, a, r.uid()));
            JsonObject pg = page(rows, r);
            return o("code", pageEmpty(pg) ? 20002 : 1, "testitemsAskPage", pg, "testitemsName", str(db.byId("testitem", r.i("testitemsId")), "name"),
                    "beginTime", now(), "myIsVip", num(r.user, "isVip"), "vipIntroducePath", "/api/groupbuying/vip_introduce", "myIsAssistant", num(r.user, "isAssistant"));
        };
        s.pub("/api/ask/testitems_list", itemAsks);
        s.pub("/api/vipAsk/vip_ask_list", itemAsks);
        s.pub("/api/ask/ask_item", r -> {
            JsonObject a = db.byId("ask", r.i("askId"));
            if (a == null) return err(20002, "问题已删除");
            JsonObject info = askJson(db, a, r.uid());
            put(info, "question_id", num(a, "question_id"));
            put(info, "testitems_id", num(a, "testitems_id"));
            put(info, "type", num(a, "type"));
            put(info, "delStatus", num(a, "user_id") == r.uid() ? 1 : 0);
            put(info, "editStatus", num(a, "user_id") == r.uid() ? 1 : 0);
            put(info, "isAttention", db.marked("attention", id(a), r.uid()) ? 1 : 0);
            List<JsonObject> rows = new ArrayList<>();
            JsonObject accepted = null;
            for (JsonObject m : db.by("askmsg", "ask_id", id(a))) {
                JsonObject mj = msgJson(db, m, r.uid());
                if (num(m, "is_accept") == 1) accepted = mj;
                rows.add(mj);
            }
            return ok("askInfo", info, "askMsgPage", page(rows, r), "acceptMsg", accepted, "beginTime", now());
        });
        s.my("/api/ask/edit_ask", r -> {
            JsonObject a = db.byId("ask", r.in(0, "askId", ""));
            if (a == null || num(a, "user_id") != r.uid()) return err(0, "无权修改");
            if (!r.s("content").isEmpty()) a.addProperty("content", r.s("content"));
            return ok();
        });
        s.my("/api/ask/add_msg", r -> {
            JsonObject a = db.byId("ask", r.i("askId"));
            if (a == null) return err(20002, "已删除");
            if (r.s("content").isEmpty() && r.s("img").isEmpty()) return err(30001, "内容为空");
            JsonObject to = db.byId("askmsg", r.i("followId"));
            db.add("askmsg", o("ask_id", id(a), "user_id", r.uid(), "content", r.s("content"), "img", r.s("img"), "follow_id", r.i("followId"),
                    "to_user_id", num(to, "user_id"), "is_accept", 0, "status", 1));
            notify(db, num(a, "user_id"), r.uid(), num(a, "dtype") == 2 ? num(a, "vip") == 1 ? 4 : 3 : 2, id(a), "回复了你", r.s("content"), num(a, "dtype") == 2 ? 0 : 1);
            if (to != null) notify(db, num(to, "user_id"), r.uid(), 2, id(a), "回复了你的评论", r.s("content"), num(a, "dtype") == 2 ? 0 : 2);
            return UserApi.reward(db, r.user, 0, 1);
        });
        s.my("/api/ask/top_count", r -> db.byId("askmsg", r.i("msgId")) == null ? err(0, "不存在")
                : db.mark("askmsg_top", r.i("msgId"), r.uid(), true) ? ok() : err(20003, "已赞过"));
        s.my("/api/ask/accept_msg", r -> {
            JsonObject m = db.byId("askmsg", r.i("msgId"));
            JsonObject a = m == null ? null : db.byId("ask", num(m, "ask_id"));
            if (a == null || num(a, "user_id") != r.uid()) return err(30001, "参数错误");
            if (num(a, "reward_status") == 1) return err(20003, "已采纳过");
            if (num(a, "reward_gold") <= 0) return err(30008, "没有悬赏");
            if (num(m, "user_id") == r.uid()) return err(30009, "不能采纳自己的回答");
            JsonObject answerer = db.byId("user", num(m, "user_id"));
            answerer.addProperty("userGold", num(answerer, "userGold") + num(a, "reward_gold"));
            a.addProperty("reward_status", 1);
            m.addProperty("is_accept", 1);
            notify(db, num(m, "user_id"), r.uid(), 0, id(a), "你的回答被采纳", "获得" + num(a, "reward_gold") + "学金币", 0);
            return ok();
        });
        s.my("/api/ask/attention/add_attention", r -> db.byId("ask", r.i("askId")) == null ? err(0, "不存在")
                : db.mark("attention", r.i("askId"), r.uid(), true) ? UserApi.reward(db, r.user, 0, 1) : err(20003, "已关注"));
        s.my("/api/ask/attention/del_attention", r -> {
            db.mark("attention", r.i("askId"), r.uid(), false);
            return ok();
        });
        s.my("/api/ask/del_ask", r -> delAsk(db, r, r.i("askId")));
        s.my("/api/ask/del_dynamic", r -> delAsk(db, r, r.i("id")));
        s.my("/api/ask/del_msg", r -> db.remove("askmsg", m -> id(m) == r.i("msgId") && num(m, "user_id") == r.uid()) ? ok() : err(0, "删除失败"));
        s.my("/api/ask/my_msg_list", r -> {
            // uid names the user whose answers are listed (another user's, from their home page).
            int who = r.i("uid") > 0 ? r.i("uid") : r.uid();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : db.newest(db.by("askmsg", "user_id", who))) {
                JsonObject a = db.byId("ask", num(m, "ask_id"));
                rows.add(o("askId", num(m, "ask_id"), "askContent", str(a, "content"), "msgContent", str(m, "content"), "msgCreateTime", str(m, "create_time"),
                        "content", str(m, "content"), "create_time", str(m, "create_time")));
            }
            JsonObject pg = page(rows, r);
            pg.add("msgPage", pg.get("list"));
            return o("code", pageEmpty(pg) ? 20002 : 1, "msgPage", pg);
        });
        s.my("/api/user/user_ask", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : db.newest(db.where("ask", a -> num(a, "dtype") == 2 && num(a, "user_id") == r.uid())))
                rows.add(o("id", id(a), "content", str(a, "content"), "create_time", str(a, "create_time"),
                        "ask_count", db.by("askmsg", "ask_id", id(a)).size(), "attentionCount", db.marks("attention", id(a))));
            return paged("askPage", rows, r);
        });
        s.my("/api/user/user_attention", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : db.newest(db.marksBy("attention", r.uid()))) {
                JsonObject a = db.byId("ask", num(m, "target"));
                if (a != null) rows.add(o("ask_id", id(a), "content", str(a, "content"), "create_time", str(a, "create_time"),
                        "ask_count", db.by("askmsg", "ask_id", id(a)).size(), "attentionCount", db.marks("attention", id(a))));
            }
            return paged("attentionPage", rows, r);
        });
        s.pub("/api/ask/top_list", r -> relation(db, r, db.marksOn("ask_top", r.i("askId")), "user_id"));

        // ---- timeline -------------------------------------------------------------------------
        s.pub("/api/friends/circle/index_list1", r -> {
            List<Integer> follows = new ArrayList<>();
            for (JsonObject m : db.marksBy("follow", r.uid())) follows.add(num(m, "target"));
            follows.add(r.uid());
            boolean onlyFollowed = r.i("sel_type") == 1;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject it : feed(db, r.cat())) if (!onlyFollowed || follows.contains(num(it, "user_id"))) rows.add(it);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject it : rows) out.add(num(it, "dtype") == 8 ? noteTimeline(db, it, r.uid()) : timelineJson(db, it, r.uid()));
            JsonObject pg = page(out, r);
            return o("code", pageEmpty(pg) ? 20002 : 1, "data", pg);
        });
        s.pub("/api/friends/circle/personal_homepage", r -> {
            // uid: the user whose page it is; suid: the viewer.
            JsonObject u = db.byId("user", r.i("uid"));
            int me = r.i("suid");
            if (u == null) return err(20002, "用户不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : db.newest(db.where("ask", a -> num(a, "user_id") == id(u) && num(a, "vip") == 0))) rows.add(timelineJson(db, a, me));
            JsonObject pg = page(rows, r);
            // -1: the viewer's own page.
            int att = me == id(u) ? -1 : followStatus(db, me, id(u));
            return ok("user", UserApi.userJson(db, u), "msgPage", pg, "askCount", db.count("ask", a -> num(a, "user_id") == id(u) && num(a, "dtype") == 2),
                    "msgCount", db.by("askmsg", "user_id", id(u)).size(), "attsCount", db.marksBy("follow", id(u)).size(), "fansCount", db.marksOn("follow", id(u)).size(),
                    "attStatus", att, "attentionStatus", att);
        });
        s.my("/api/friends/circle/close_recommend", r -> {
            db.mark("hide_recommend", r.i("closeUid"), r.uid(), true);
            return ok();
        });
        s.my("/api/user/attention", r -> {
            int other = r.i("attentionUserId");
            if (db.byId("user", other) == null || other == r.uid()) return o("code", 0);
            boolean follow = r.i("type") != 2;
            if (!db.mark("follow", other, r.uid(), follow)) return o("code", 10001, "attentionStatus", followStatus(db, r.uid(), other));
            if (follow) notify(db, other, r.uid(), 0, r.uid(), "关注了你", str(r.user, "nick_name") + "关注了你", 0);
            return o("code", 1, "attentionStatus", followStatus(db, r.uid(), other));
        });
        s.pub("/api/user/attention_list", r -> {
            int who = r.i("uid"); // the list's owner; watchUid is the viewer
            boolean fans = r.i("type") == 1;
            List<JsonObject> marks = fans ? db.marksOn("follow", who) : db.marksBy("follow", who);
            return relation(db, r, marks, fans ? "user_id" : "target");
        });
        s.pub("/api/ask/detail", r -> {
            JsonObject a = db.byId("ask", r.i("askId"));
            if (a == null) return err(20002, "该动态已删除");
            JsonObject t = timelineJson(db, a, r.uid());
            put(t, "user_name", str(t, "nick_name"));
            put(t, "user_img", str(t, "avatar"));
            put(t, "top_count", num(t, "praiseCount"));
            put(t, "follow_state", followStatus(db, r.uid(), num(a, "user_id")));
            List<JsonObject> likes = new ArrayList<>();
            for (JsonObject m : db.marksOn("ask_top", id(a))) {
                JsonObject u = db.byId("user", num(m, "user_id"));
                likes.add(o("id", id(m), "userId", id(u), "nickname", str(u, "nick_name"), "avatar", str(u, "avatar"), "create_time", str(m, "create_time")));
            }
            return ok("ask", t, "msgSum", db.by("askmsg", "ask_id", id(a)).size(), "topState", db.marked("ask_top", id(a), r.uid()) ? 1 : 0,
                    "topSum", likes.size(), "topPage", arr(likes));
        });
        s.pub("/api/ask/msg_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : db.newest(db.by("askmsg", "ask_id", r.i("askId")))) rows.add(msgJson(db, m, r.uid()));
            JsonObject pg = page(rows, r);
            return o("code", pageEmpty(pg) ? 20002 : 1, "askMsgPage", pg, "data", pg);
        });
        s.my("/api/ask/ask_top_count", r -> {
            if (db.byId("ask", r.i("askId")) == null) return err(20002, "已删除");
            return db.mark("ask_top", r.i("askId"), r.uid(), r.i("status") == 1) ? ok() : err(20003, "已赞过");
        });

        // ---- topics ---------------------------------------------------------------------------
        s.pub("/api/topic/square", r -> {
            List<JsonObject> l = topics(db, r.cat());
            return listed(l, "topicList", arr(l), "newest", l.isEmpty() ? null : l.get(l.size() - 1));
        });
        s.pub("/api/topic/home_topic", r -> {
            List<JsonObject> l = topics(db, r.cat());
            return listed(l, "topicList", arr(l.subList(0, Math.min(4, l.size()))));
        });
        s.pub("/api/topic/detail", r -> {
            JsonObject t = db.byId("topic", r.i("topicId"));
            if (t == null) return err(20002, "话题不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : db.newest(db.where("ask", a -> a.has("topic_ids") && a.getAsJsonArray("topic_ids").contains(new com.google.gson.JsonPrimitive(id(t))))))
                rows.add(timelineJson(db, a, r.uid()));
            if (r.i("type") == 1) rows.sort((x, y) -> num(y, "praiseCount") - num(x, "praiseCount"));
            // the page shows the name as it comes and hands it on to posting, which drops its first and last character
            return ok("topic", put(topicJson(db, t), "name", "#" + str(t, "name") + "#"), "msg", page(rows, r));
        });
        s.pub("/api/topic/list_by_name", r -> {
            String name = r.s("name");
            JsonArray a = new JsonArray();
            boolean exact = false;
            // The picker shows and hands on names as "#name#" (it drops the first and last character).
            for (JsonObject t : db.where("topic", t -> str(t, "name").contains(name))) {
                a.add(o("id", id(t), "name", "#" + str(t, "name") + "#"));
                exact |= str(t, "name").equals(name);
            }
            return ok("data", a, "show", !name.isEmpty() && !exact);
        });
        s.my("/api/topic/add", r -> {
            String name = r.s("name").trim().replaceAll("^#|#$", "");
            if (name.isEmpty()) return err(30001, "话题为空");
            JsonObject t = db.first("topic", "name", name);
            if (t == null) t = db.add("topic", o("name", name, "img", "", "describe", "", "user_id", r.uid(), "category_id", r.cat()));
            return ok("data", o("topicId", id(t), "topicName", "#" + name + "#"));
        });
        s.pub("/api/shareLog/topic", r -> {
            List<JsonObject> l = topics(db, r.cat());
            // the share screen puts the name in front of the text
            return l.isEmpty() ? err(20002, "暂无") : ok("topic", o("id", id(l.get(0)), "name", "#" + str(l.get(0), "name") + "#"));
        });
        s.pub("/api/ask/user_list", r -> {
            JsonArray followed = new JsonArray(), others = new JsonArray();
            for (JsonObject u : db.where("user", u -> str(u, "nick_name").contains(r.s("nickname")) && id(u) != r.uid())) {
                JsonObject e = o("uid", id(u), "name", str(u, "nick_name"), "avatar", str(u, "avatar"));
                (db.marked("follow", id(u), r.uid()) ? followed : others).add(e);
            }
            return ok("attentionUser", followed, "noAttentionUser", others);
        });

        // ---- notes ----------------------------------------------------------------------------
        s.my("/api/note/add_note", r -> {
            if (r.s("content").isEmpty() && r.s("img_info").isEmpty()) return err(30001, "内容为空");
            int q = r.i("question_id"), t = r.i("testitems_id");
            db.add("note", o("user_id", r.uid(), "category_id", r.cat(), "question_id", q, "testitems_id", t, "note_type", q > 0 ? 1 : 0,
                    "content", r.s("content"), "img_info", r.s("img_info"), "show_status", r.in(1, "show_status"), "status", 1));
            JsonObject o = UserApi.reward(db, r.user, 0, 1);
            o.addProperty("msg", "已保存");
            return o;
        });
        s.my("/api/note/update_note", r -> {
            JsonObject n = db.byId("note", r.i("note_id"));
            if (n == null || num(n, "user_id") != r.uid()) return err(0, "笔记不存在");
            if (r.p.containsKey("content")) n.addProperty("content", r.s("content"));
            if (r.p.containsKey("img_info")) n.addProperty("img_info", r.s("img_info"));
            n.addProperty("show_status", r.in(num(n, "show_status"), "show_status"));
            return ok("msg", "已保存");
        });
        s.my("/api/note/del_note", r -> db.remove("note", n -> id(n) == r.i("note_id") && num(n, "user_id") == r.uid()) ? ok("msg", "已删除") : err(0, "删除失败"));
        s.pub("/api/note/show_note", r -> {
            int q = r.i("question_id"), t = r.i("testitems_id");
            List<JsonObject> all = db.where("note", n -> q > 0 ? num(n, "question_id") == q : num(n, "testitems_id") == t);
            JsonObject mine = null;
            for (JsonObject n : all) if (num(n, "user_id") == r.uid()) mine = n;
            JsonObject data = o("note_count", db.count("note", n -> all.contains(n) && num(n, "show_status") == 1));
            if (mine != null) {
                JsonObject nj = noteJson(db, mine, r.uid());
                nj.addProperty("note_id", id(mine));
                nj.addProperty("type", num(mine, "note_type"));
                data.add("show_note", nj);
            }
            return ok("data", data);
        });
        s.pub("/api/note/note_item", r -> {
            JsonObject n = db.byId("note", r.i("note_id"));
            if (n == null || num(n, "show_status") == 0 && num(n, "user_id") != r.uid()) return err(20002, "笔记不存在");
            return ok("data", o("note", noteJson(db, n, r.uid())));
        });
        s.pub("/api/note/msg_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : db.newest(db.by("notemsg", "note_id", r.i("note_id")))) {
                JsonObject mj = pick(m, "id", "note_id", "user_id", "content", "create_time", "follow_id", "to_user_id");
                UserApi.author(db, mj, num(m, "user_id"), "user_name", "user_img");
                put(mj, "to_user_name", str(db.byId("user", num(m, "to_user_id")), "nick_name"));
                put(mj, "begin_time", str(m, "create_time"));
                rows.add(mj);
            }
            if (r.i("begin_id") > 0) rows.removeIf(m -> id(m) >= r.i("begin_id"));
            JsonObject pg = page(rows, r);
            pg.add("note_msg_list", pg.get("list"));
            pg.addProperty("begin_time", now());
            return o("code", pageEmpty(pg) ? 20002 : 1, "data", pg);
        });
        s.my("/api/note/add_msg", r -> {
            JsonObject n = db.byId("note", r.i("note_id"));
            if (n == null) return err(20002, "笔记不存在");
            if (r.s("content").isEmpty()) return err(30001, "内容为空");
            JsonObject to = db.byId("notemsg", r.i("follow_id"));
            db.add("notemsg", o("note_id", id(n), "user_id", r.uid(), "content", r.s("content"), "follow_id", r.i("follow_id"), "to_user_id", num(to, "user_id")));
            notify(db, num(n, "user_id"), r.uid(), 2, id(n), "评论了你的笔记", r.s("content"), 1);
            return ok();
        });
        s.my("/api/note/top_count", r -> {
            if (db.byId("note", r.i("note_id")) == null) return err(20002, "笔记不存在");
            return db.mark("note_top", r.i("note_id"), r.uid(), r.in(1, "status") == 1) ? ok() : err(20003, "已赞过");
        });
        s.pub("/api/note/user_note", r -> {
            int type = r.i("note_list_type");
            List<JsonObject> notes = db.newest(db.where("note", n -> type == 0 ? num(n, "user_id") == r.uid()
                    : (type == 1 ? num(n, "testitems_id") == r.i("testitems_id") : num(n, "question_id") == r.i("question_id"))
                    && (num(n, "show_status") == 1 || num(n, "user_id") == r.uid())));
            if (r.i("begin_id") > 0) notes.removeIf(n -> id(n) >= r.i("begin_id"));
            JsonArray list = new JsonArray();
            for (JsonObject n : notes.subList(0, Math.min(notes.size(), r.in(10, "limit")))) list.add(noteJson(db, n, r.uid()));
            JsonObject o = o("data", o("begin_time", now(), "user_note_list", list));
            o.addProperty("code", list.size() == 0 ? 20002 : 1);
            return o;
        });
        s.pub("/api/note/top_list", r -> relation(db, r, db.marksOn("note_top", r.i("note_id")), "user_id"));

        // ---- notices (inbox) and announcements ------------------------------------------------
        s.my("/api/notice/list", r -> {
            List<JsonObject> mine = db.newest(db.where("notice", n -> num(n, "to_user_id") == r.uid() && num(n, "type") == r.i("type")));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : mine) {
                rows.add(n.deepCopy());
                n.addProperty("status", 1);
            }
            JsonObject pg = page(rows, r);
            return o("code", pageEmpty(pg) ? 20002 : 1, "data", pg);
        });
        s.my("/api/notice/totalCount", r -> {
            int[] c = new int[5];
            for (JsonObject n : db.where("notice", n -> num(n, "to_user_id") == r.uid() && num(n, "status") == 0)) c[Math.min(4, num(n, "type"))]++;
            return ok("sysMsgCount", c[0], "askAttentionCount", c[1], "testpaperMsgCount", c[2], "askMsgCount", c[3], "vipAskMsgCount", c[4], "action", 0);
        });
        s.pub("/api/announcement/classify/list", r -> {
            List<JsonObject> l = db.where("announcement_class", c -> num(c, "category_id") == 0 || num(c, "category_id") == r.cat());
            return listed(l, "data", o("anncla_list", arr(l)));
        });
        s.pub("/api/announcement/list1", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : db.newest(db.by("announcement", "classify_id", r.i("classify_id")))) {
                JsonObject aj = pick(a, "id", "type", "title", "synopsis", "author", "update_time", "cover_img", "top", "read_sum");
                put(aj, "url", s.url() + "/api/announcement/detail?id=" + id(a));
                put(aj, "comment_sum", db.by("annmsg", "announ_id", id(a)).size());
                rows.add(aj);
            }
            JsonObject pg = page(rows, r);
            return o("code", pageEmpty(pg) ? 20002 : 1, "data", o("ann_list", pg));
        });
        s.pub("/api/announcement/detail", r -> {
            JsonObject a = db.byId("announcement", r.i("id"));
            if (a == null) return html("公告", "<p>公告不存在</p>");
            a.addProperty("read_sum", num(a, "read_sum") + 1);
            return html(str(a, "title"), "<p>" + esc(str(a, "author")) + " " + esc(str(a, "update_time")) + "</p>" + str(a, "content"));
        });
        s.pub("/api/announcement/msg/msg_list", r -> {
            List<JsonObject> rows = new ArrayList<>(), mine = new ArrayList<>();
            for (JsonObject m : db.newest(db.by("annmsg", "announ_id", r.i("announ_id")))) {
                JsonObject mj = pick(m, "id", "user_id", "at_user_id", "content", "create_time");
                UserApi.author(db, mj, num(m, "user_id"), "nick_name", "avatar");
                put(mj, "at_nick_name", str(db.byId("user", num(m, "at_user_id")), "nick_name"));
                put(mj, "top_count", db.marks("annmsg_top", id(m)));
                put(mj, "is_top_count", db.marked("annmsg_top", id(m), r.uid()) ? 1 : 0);
                (num(m, "user_id") == r.uid() ? mine : rows).add(mj);
            }
            JsonObject pg = page(rows, r);
            return o("code", 1, "data", o("msg_list", pg, "my_list", arr(mine), "begin_time", now()));
        });
        s.my("/api/announcement/msg/add_msg", r -> {
            if (db.byId("announcement", r.i("announ_id")) == null) return err(20002, "公告不存在");
            if (r.s("content").isEmpty()) return err(30001, "内容为空");
            db.add("annmsg", o("announ_id", r.i("announ_id"), "user_id", r.uid(), "content", r.s("content"), "msg_id", r.i("msg_id"), "at_user_id", r.i("at_user_id")));
            if (r.i("at_user_id") > 0) notify(db, r.i("at_user_id"), r.uid(), 2, r.i("announ_id"), "回复了你", r.s("content"), 3);
            return ok();
        });
        s.my("/api/announcement/msg/del_msg", r -> db.remove("annmsg", m -> id(m) == r.i("msg_id") && num(m, "user_id") == r.uid()) ? ok() : err(0, "删除失败"));
        s.my("/api/announcement/msg/parise", r -> db.mark("annmsg_top", r.i("msg_id"), r.uid(), true) ? ok() : err(20003, "已赞过"));
        s.my("/api/announcement/msg/cancel_parise", r -> db.mark("annmsg_top", r.i("msg_id"), r.uid(), false) ? ok() : err(0, "未赞过"));
    }

    // ---- helpers ----------------------------------------------------------------------------------

    private static JsonObject addAsk(Store db, Req r, boolean vip) {
        boolean post = !vip && r.i("type") == 5;
        if (r.s("content").isEmpty() && r.s("img").isEmpty() && r.s("img_info").isEmpty()) return err(30001, "内容为空");
        int gold = r.i("rewardGold");
        if (!UserApi.spend(db, r.user, gold)) return err(0, "学金币不足");
        JsonArray topics = new JsonArray();
        for (int t : r.ids("topicList")) if (db.byId("topic", t) != null) topics.add(t);
        JsonObject a = db.add("ask", o("user_id", r.uid(), "category_id", r.cat(), "dtype", post ? 1 : 2, "type", r.i("type"), "vip", vip ? 1 : 0,
                "content", r.s("content"), "img", r.s("img"), "img_info", r.s("img_info"), "reward_gold", gold, "reward_status", 0,
                "testitems_id", r.i("testitemsId"), "question_id", r.i("questionId"), "topic_ids", topics, "at", r.s("at"),
                "share_id", r.i("shareId"), "share_type", r.i("shareType"), "share_title", r.s("shareTitle"), "share_summary", r.s("shareSummary")));
        for (int u : r.ids("at")) notify(db, u, r.uid(), 2, id(a), "提到了你", r.s("content"), 1);
        JsonObject o = UserApi.reward(db, r.user, 0, 2);
        o.addProperty("data", id(a));
        return o;
    }

    private static JsonObject delAsk(Store db, Req r, int askId) {
        JsonObject a = db.byId("ask", askId);
        if (a == null || num(a, "user_id") != r.uid()) return err(0, "删除失败");
        if (num(a, "reward_status") == 0 && num(a, "reward_gold") > 0)
            r.user.addProperty("userGold", num(r.user, "userGold") + num(a, "reward_gold"));
        db.remove("ask", x -> x == a);
        db.remove("askmsg", m -> num(m, "ask_id") == askId);
        return ok();
    }

    private static boolean inCat(JsonObject a, Req r) {
        return r.cat() <= 0 || num(a, "category_id") == r.cat();
    }

    private static JsonObject askIndex(Store db, Req r, List<JsonObject> asks) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : db.newest(asks)) rows.add(askJson(db, a, r.uid()));
        return paged("askPage", rows, r, "beginTime", now(), "myIsVip", num(r.user, "isVip"), "myIsCertifiedTeacher", num(r.user, "isCertifiedTeacher"),
                "myIsAssistant", num(r.user, "isAssistant"), "vipIntroducePath", "/api/groupbuying/vip_introduce");
    }

    /** An ask as the Q&A lists read it. */
    static JsonObject askJson(Store db, JsonObject a, int uid) {
        JsonObject o = pick(a, "id", "user_id", "content", "create_time", "reward_status", "reward_gold", "img");
        UserApi.author(db, o, num(a, "user_id"), "user_name", "user_img");
        List<JsonObject> msgs = db.by("askmsg", "ask_id", id(a));
        put(o, "ask_count", msgs.size());
        put(o, "small_img", str(a, "img"));
        put(o, "img_width", 0);
        put(o, "img_height", 0);
        put(o, "testitemsName", str(db.byId("testitem", num(a, "testitems_id")), "name"));
        put(o, "testpaperName", str(db.byId("testpaper", num(db.byId("question", num(a, "question_id")), "testpaper_id")), "name"));
        put(o, "second_category", str(db.byId("category", num(a, "category_id")), "name"));
        for (JsonObject m : msgs) if (num(m, "is_accept") == 1) put(o, "bestAskMsg", msgJson(db, m, uid));
        return o;
    }

    private static JsonObject msgJson(Store db, JsonObject m, int uid) {
        JsonObject o = pick(m, "id", "ask_id", "user_id", "to_user_id", "follow_id", "content", "create_time", "status", "is_accept", "img");
        UserApi.author(db, o, num(m, "user_id"), "user_name", "user_img");
        put(o, "to_user_name", str(db.byId("user", num(m, "to_user_id")), "nick_name"));
        put(o, "top_count", db.marks("askmsg_top", id(m)));
        put(o, "is_zan", db.marked("askmsg_top", id(m), uid));
        put(o, "first_id", num(m, "follow_id"));
        return o;
    }

    /** Posts and asks of the category plus its public notes, newest first. */
    private static List<JsonObject> feed(Store db, int cat) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : db.all("ask")) if (num(a, "vip") == 0 && (cat <= 0 || num(a, "category_id") == cat)) all.add(a);
        for (JsonObject n : db.all("note"))
            if (num(n, "show_status") == 1 && (cat <= 0 || num(n, "category_id") == cat)) {
                JsonObject x = n.deepCopy();
                x.addProperty("dtype", 8);
                all.add(x);
            }
        all.sort((x, y) -> str(y, "create_time").compareTo(str(x, "create_time")) != 0
                ? str(y, "create_time").compareTo(str(x, "create_time")) : id(y) - id(x));
        return all;
    }

    /** A post or ask as the timeline reads it (both the list bean and the detail bean). */
    private static JsonObject timelineJson(Store db, JsonObject a, int uid) {
        JsonObject o = pick(a, "id", "dtype", "user_id", "content", "create_time", "img", "img_info");
        UserApi.author(db, o, num(a, "user_id"), "nick_name", "avatar");
        put(o, "ask_title", str(a, "content"));
        put(o, "questionOrContent", str(a, "content"));
        put(o, "note_type", -1);
        put(o, "show_status", 1);
        put(o, "showStatus", 1);
        put(o, "small_img", str(a, "img"));
        put(o, "testitems_name", str(db.byId("testitem", num(a, "testitems_id")), "name"));
        put(o, "second_category", str(db.byId("category", num(a, "category_id")), "name"));
        put(o, "praiseCount", db.marks("ask_top", id(a)));
        put(o, "top_status", db.marked("ask_top", id(a), uid) ? 1 : 0);
        int msgs = db.by("askmsg", "ask_id", id(a)).size();
        put(o, "commentCount", String.valueOf(msgs));
        put(o, "ask_count", msgs);
        boolean f = db.marked("follow", num(a, "user_id"), uid);
        put(o, "is_follow", f ? 1 : 0);
        put(o, "follow", f);
        put(o, "at", str(a, "at"));
        JsonArray ats = new JsonArray();
        for (int u : ids(str(a, "at"))) if (db.byId("user", u) != null) ats.add(o("id", u, "nick_name", str(db.byId("user", u), "nick_name")));
        o.add("atsUserList", ats);
        JsonArray tl = new JsonArray();
        if (a.has("topic_ids")) for (JsonElement e : a.getAsJsonArray("topic_ids"))
            tl.add(o("topicId", e.getAsInt(), "topicName", str(db.byId("topic", e.getAsInt()), "name")));
        o.add("topic_list", tl);
        if (num(a, "share_type") > 0)
            put(o, "shareInfo", o("type", num(a, "share_type"), "key_id", num(a, "share_id"), "title", str(a, "share_title"),
                    "summary", str(a, "share_summary"), "msg", "", "unlock", true, "timeline_id", id(a)));
        return o;
    }

    private static JsonObject noteTimeline(Store db, JsonObject n, int uid) {
        JsonObject o = noteJson(db, n, uid);
        put(o, "dtype", 8);
        put(o, "nick_name", str(o, "user_name"));
        put(o, "avatar", str(o, "user_img"));
        put(o, "ask_title", str(n, "content"));
        put(o, "showStatus", num(n, "show_status"));
        put(o, "praiseCount", num(o, "top_count"));
        put(o, "commentCount", String.valueOf(num(o, "msg_count")));
        put(o, "is_follow", db.marked("follow", num(n, "user_id"), uid) ? 1 : 0);
        return o;
    }

    private static JsonObject noteJson(Store db, JsonObject n, int uid) {
        JsonObject o = pick(n, "id", "user_id", "question_id", "testitems_id", "note_type", "show_status", "status", "content", "img_info", "create_time");
        UserApi.author(db, o, num(n, "user_id"), "user_name", "user_img");
        put(o, "img", "");
        put(o, "small_img", "");
        put(o, "img_width", 0);
        put(o, "img_height", 0);
        put(o, "note_title", num(n, "question_id") > 0 ? str(db.byId("question", num(n, "question_id")), "pic_title")
                : str(db.byId("testitem", num(n, "testitems_id")), "name"));
        put(o, "top_count", db.marks("note_top", id(n)));
        put(o, "top_status", db.marked("note_top", id(n), uid) ? 1 : 0);
        put(o, "msg_count", db.by("notemsg", "note_id", id(n)).size());
        JsonArray tops = new JsonArray();
        for (JsonObject m : db.marksOn("note_top", id(n))) {
            JsonObject u = db.byId("user", num(m, "user_id"));
            tops.add(o("id", id(m), "note_id", id(n), "user_id", id(u), "user_name", str(u, "nick_name"), "user_img", str(u, "avatar"), "create_time", str(m, "create_time")));
        }
        o.add("top_count_list", tops);
        return o;
    }

    private static List<JsonObject> topics(Store db, int cat) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : db.where("topic", t -> cat <= 0 || num(t, "category_id") == cat || num(t, "category_id") == 0)) l.add(topicJson(db, t));
        return l;
    }

    private static JsonObject topicJson(Store db, JsonObject t) {
        JsonObject o = pick(t, "id", "name", "img", "describe", "user_id");
        o.addProperty("msg_count", db.count("ask", a -> a.has("topic_ids") && a.getAsJsonArray("topic_ids").contains(new com.google.gson.JsonPrimitive(id(t)))));
        return o;
    }

    /** 0 not following, 1 following, 2 following each other. */
    private static int followStatus(Store db, int me, int other) {
        if (!db.marked("follow", other, me)) return 0;
        return db.marked("follow", me, other) ? 2 : 1;
    }

    private static JsonObject relation(Store db, Req r, List<JsonObject> marks, String userKey) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : db.newest(marks)) {
            JsonObject u = db.byId("user", num(m, userKey));
            if (u != null) rows.add(o("userId", id(u), "nickname", str(u, "nick_name"), "avatar", str(u, "avatar"), "status", followStatus(db, r.uid(), id(u))));
        }
        JsonObject pg = page(rows, r);
        return o("code", pageEmpty(pg) ? 20002 : 1, "data", pg);
    }

    /** Puts a message in a user's inbox (notice/list). */
    static void notify(Store db, int to, int from, int type, int keyId, String title, String content, int isDynamic) {
        if (to <= 0 || to == from) return;
        JsonObject f = db.byId("user", from), t = db.byId("user", to);
        db.add("notice", o("to_user_id", to, "from_user_id", from, "type", type, "key_id", keyId, "title", title, "content", content, "status", 0,
                "from_user_name", str(f, "nick_name"), "from_user_img", str(f, "avatar"), "to_user_name", str(t, "nick_name"), "to_user_img", str(t, "avatar"),
                "isDynamic", isDynamic, "isVip", num(f, "isVip"), "isCertifiedTeacher", num(f, "isCertifiedTeacher"), "isAssistant", num(f, "isAssistant")));
    }

    private static List<Integer> ids(String s) {
        List<Integer> out = new ArrayList<>();
        for (String p : s.split("[^0-9]+")) if (!p.isEmpty()) out.add(Integer.parseInt(p));
        return out;
    }
}
