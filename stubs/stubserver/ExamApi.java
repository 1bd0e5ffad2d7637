// Stand-in for the app's own server (which can't be had here): test papers, questions and their scoring
// against the seed's right answers, daily and smart practice, exam points ("testitems"), packages,
// books, shops, courses and the question discussion.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.BackendStub.*;

final class ExamApi {

    static void register(BackendStub s) {
        Store db = s.db;

        // ---- papers ---------------------------------------------------------------------------
        s.pub("/api/testpaper/category_list", r -> {
            JsonObject c = db.byId("category", r.cat());
            int main = c == null ? 0 : num(c, "parent_id") == 0 ? id(c) : num(c, "parent_id");
            JsonArray cats = new JsonArray();
            for (JsonObject k : db.by("category", "parent_id", main)) cats.add(pick(k, "id", "name"));
            return ok("typeList", db.array("paper_types"), "categoryList", cats);
        });
        s.pub("/api/testpaper/testpaper_index3", r -> paperPage(db, r, db.where("testpaper", p -> num(p, "category_id") == r.cat()
                && (r.i("type") <= 0 || num(p, "type") == r.i("type")))));
        s.pub("/api/testpaper/shop_testpaper", r -> paperPage(db, r, db.where("testpaper", p -> num(p, "shop_id") == r.i("shopId")
                && (r.cat() <= 0 || num(p, "category_id") == r.cat()))));
        s.my("/api/testpaper/question/list3", r -> {
            JsonObject p = db.byId("testpaper", r.i("testpaper_id"));
            if (p == null) return err(20002, "试卷不存在");
            if (!MallApi.owns(db, r.uid(), "testpaper", p)) return err(0, "请先购买该试卷");
            JsonObject saved = session(db, r.uid(), id(p), true);
            JsonArray list = new JsonArray();
            for (JsonObject q : db.by("question", "testpaper_id", id(p))) list.add(question(db, q, r.uid(), answerOf(saved, id(q))));
            JsonObject tp = paperJson(db, p);
            return ok("data", o("list", list, "testpaper", tp, "questionTypeList", tp.get("questionTypeList"), "total_num", list.size()), "testpaper", tp);
        });
        s.my("/api/testpaper/question/postOpt1", r -> {
            JsonObject p = db.byId("testpaper", r.i("testpaper_id"));
            if (p == null) return err(20002, "试卷不存在");
            boolean stop = r.i("is_stop") == 1;
            List<JsonObject> qs = db.by("question", "testpaper_id", id(p));
            JsonObject res = score(db, r.uid(), r.json("answer_data"), qs);
            db.remove("answer", a -> num(a, "user_id") == r.uid() && num(a, "testpaper_id") == id(p) && num(a, "is_stop") == 1);
            res.addProperty("user_id", r.uid());
            res.addProperty("testpaper_id", id(p));
            res.addProperty("use_time", r.i("checked_time"));
            res.addProperty("is_stop", stop ? 1 : 0);
            db.add("answer", res);
            if (stop) return ok("useTime", r.i("checked_time"));
            JsonObject o = UserApi.reward(db, r.user, 0, 5);
            put(o, "useTime", r.i("checked_time"));
            return o;
        });
        s.my("/api/testpaper/question/list_answer", r -> {
            JsonObject a = session(db, r.uid(), r.i("testpaperId"), true);
            if (a == null) return err(20002, "无进度");
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonElement> e : a.getAsJsonObject("answers").entrySet())
                list.add(o("question_id", Integer.parseInt(e.getKey()), "answer", e.getValue().getAsString()));
            return ok("useTime", num(a, "use_time"), "answerList", list);
        });
        s.my("/api/testpaper/testpaper_result3", r -> {
            JsonObject p = db.byId("testpaper", r.i("testpaperId"));
            JsonObject a = session(db, r.uid(), r.i("testpaperId"), false);
            if (p == null || a == null) return err(20002, "暂无成绩");
            JsonObject res = resultJson(db, a, p);
            JsonArray qs = new JsonArray();
            for (JsonObject q : db.by("question", "testpaper_id", id(p))) qs.add(sheetQuestion(db, q, r.uid(), answerOf(a, id(q))));
            return ok("result", res, "testpaperResult", res, "errorCategoryList", errorCategories(db, a), "questionList", qs);
        });
        s.my("/api/testpaper/question/list_parse3", r -> {
            JsonObject a = session(db, r.uid(), r.i("testpaper_id"), false);
            JsonArray list = new JsonArray();
            for (JsonObject q : db.by("question", "testpaper_id", r.i("testpaper_id"))) {
                String mine = answerOf(a, id(q));
                if (r.i("is_all") == 1 || !right(q, mine)) list.add(question(db, q, r.uid(), mine));
            }
            JsonObject p = db.byId("testpaper", r.i("testpaper_id"));
            return listed(list, "data", o("list", list), "testpaper", p == null ? null : paperJson(db, p));
        });
        s.pub("/api/testpaper/question", r -> {
            JsonObject q = db.byId("question", r.in(0, "", "questionId", "id"));
            return q == null ? err(20002, "试题不存在") : ok("data", question(db, q, r.uid(), null));
        });
        s.pub("/api/testpaper/question/show", r -> {
            JsonObject q = db.byId("question", r.in(0, "id", "questionId"));
            return q == null ? err(20002, "试题不存在") : ok("question", question(db, q, r.uid(), null));
        });
        s.pub("/api/testpaper/question/css_style", r -> ok("css", db.settings.get("css")));

        // ---- collections and wrong questions ---------------------------------------------------
        s.my("/api/testpaper/question/is_collect", r -> ok("isCollect", db.marked("collect", r.i("questionId"), r.uid()) ? 1 : 0));
        s.my("/api/testpaper/question/question_collect", r -> {
            if (db.byId("question", r.i("questionId")) == null) return err(20004, "试题不存在");
            return db.mark("collect", r.i("questionId"), r.uid(), true) ? ok("isCollect", 1) : o("code", 20003, "isCollect", 1);
        });
        s.my("/api/testpaper/question/delect_collect", r -> {
            if (r.s("questionId").isEmpty() && r.i("id") > 0) // the comment list deletes its own comments here
                return db.remove("qmsg", m -> id(m) == r.i("id") && num(m, "user_id") == r.uid()) ? ok() : err(0, "删除失败");
            db.mark(r.s("type").isEmpty() || r.i("type") == 1 ? "collect" : "wrong", r.i("questionId"), r.uid(), false);
            return ok("isCollect", 0);
        });
        s.my("/api/testpaper/question/user_collect1", r -> {
            Map<Integer, JsonObject> cats = new LinkedHashMap<>();
            for (JsonObject m : db.marksBy(r.i("type") == 1 ? "collect" : "wrong", r.uid())) {
                JsonObject q = db.byId("question", num(m, "target"));
                JsonObject pk = db.byId("package", num(db.byId("testitem", firstItem(q)), "package_id"));
                if (pk == null) continue;
                JsonObject cat = db.byId("category", num(pk, "category_id"));
                JsonObject c = cats.computeIfAbsent(id(cat), k -> o("name", str(cat, "name"),
                        "parentName", str(db.byId("category", num(cat, "parent_id")), "name"), "countChapter", 0, "chapterList", new JsonArray()));
                JsonObject ch = null;
                for (JsonElement e : c.getAsJsonArray("chapterList")) if (id(e.getAsJsonObject()) == id(pk)) ch = e.getAsJsonObject();
                if (ch == null) {
                    ch = o("id", id(pk), "title", str(pk, "title"), "chapterTitle", str(pk, "title"), "countCollect", 0);
                    c.getAsJsonArray("chapterList").add(ch);
                    c.addProperty("countChapter", num(c, "countChapter") + 1);
                }
                ch.addProperty("countCollect", num(ch, "countCollect") + 1);
            }
            List<JsonObject> l = new ArrayList<>(cats.values());
            return listed(l, "categoryList", arr(l));
        });
        s.my("/api/testpaper/question/collect_questions2", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : db.marksBy(r.i("type") == 1 ? "collect" : "wrong", r.uid())) {
                JsonObject q = db.byId("question", num(m, "target"));
                JsonObject it = db.byId("testitem", firstItem(q));
                if (q == null || num(it, "package_id") != r.i("chapter_id")) continue;
                JsonObject qj = question(db, q, r.uid(), lastAnswer(db, r.uid(), id(q)));
                qj.add("optList", qj.get("opts"));
                qj.add("myAnswer", qj.get("myanswer"));
                rows.add(o("id", id(m), "question_id", id(q), "question", qj, "testitemsName", str(it, "name"),
                        "testpaperName", str(db.byId("testpaper", num(q, "testpaper_id")), "name"), "testitemsList", qj.get("testitemsList")));
            }
            JsonObject pg = page(rows, r);
            return o("code", pageEmpty(pg) ? 20002 : 1, "collectQuestion", pg);
        });

        // ---- daily and smart practice ----------------------------------------------------------
        s.pub("/api/user/learning/everyday_qlist2", r -> {
            List<JsonObject> pool = questionsOfCategory(db, r.cat());
            int n = Math.min(pool.size(), Math.max(1, num(db.settings, "everyday_count")));
            JsonArray list = new JsonArray();
            int start = pool.isEmpty() ? 0 : (int) (LocalDate.now().toEpochDay() % pool.size());
            for (int i = 0; i < n; i++) list.add(question(db, pool.get((start + i) % pool.size()), r.uid(), null));
            return listed(list, "list", list);
        });
        s.my("/api/user/learning/everyday_postopt", r -> practiceResult(db, r, "everyday", r.json("my_data"), r.ids("q_ids"), true));
        s.my("/api/user/learning/result_list", r -> {
            List<JsonObject> l = db.where("answer", a -> num(a, "user_id") == r.uid() && "everyday".equals(str(a, "kind")));
            if (l.isEmpty()) return err(20002, "今日未练习");
            JsonObject a = l.get(l.size() - 1);
            return ok("result", resultJson(db, a, null), "questionList", servedQuestions(db, a, r.uid()));
        });
        s.my("/api/intelligent/practice/extract_info", r -> {
            JsonObject set = extractSet(db, r.uid()), cat = db.byId("category", r.cat());
            JsonArray cats = new JsonArray();
            for (JsonObject c : db.by("category", "parent_id", num(cat, "parent_id"))) cats.add(pick(c, "id", "name"));
            JsonObject g = db.settings.getAsJsonObject("smart_gold");
            int used = db.count("answer", a -> num(a, "user_id") == r.uid() && "practice".equals(str(a, "kind")) && str(a, "day").equals(LocalDate.now().toString()));
            return ok("gold", num(r.user, "userGold"), "answer_count", Math.max(0, num(db.settings, "smart_answer_count") - used), "categoryList", cats,
                    "setting", o("gold", str(g, "gold"), "gold_three", str(g, "gold_three"), "gold_five", str(g, "gold_five"),
                            "qnum", set == null ? "10" : str(set, "qnum"), "item", set == null ? "0" : str(set, "item")));
        });
        s.my("/api/intelligent/practice/extract_set", r -> {
            JsonObject g = db.settings.getAsJsonObject("smart_gold");
            int qnum = r.i("qnum"), cost = Integer.parseInt(str(g, qnum >= 50 ? "gold_five" : qnum >= 30 ? "gold_three" : "gold"));
            if (db.byId("category", r.i("extractCategoryId")) == null) return err(0, "科目不存在");
            if (num(r.user, "userGold") < cost) return err(10030, "学金币不足");
            if (cost > 0) UserApi.reward(db, r.user, -cost, 0);
            db.add("extract", o("user_id", r.uid(), "category_id", r.i("extractCategoryId"), "qnum", String.valueOf(qnum), "item", r.s("item")));
            return ok();
        });
        s.my("/api/intelligent/practice/list1", r -> {
            // The saved setting picks subject, count and range (0 all, 1 never done, 2 done wrong, 3 collected).
            JsonObject set = extractSet(db, r.uid());
            int item = set == null ? -1 : num(set, "item"), n = set == null ? num(db.settings, "practice_count") : num(set, "qnum");
            JsonArray list = new JsonArray();
            for (JsonObject q : questionsOfCategory(db, set == null ? r.cat() : num(set, "category_id"))) {
                String last = lastAnswer(db, r.uid(), id(q));
                boolean in = item == 0 || item == 1 && last == null || item == 2 && last != null && !right(q, last)
                        || item == 3 && db.marked("collect", id(q), r.uid()) || item == -1 && !right(q, last);
                if (list.size() < n && in) list.add(question(db, q, r.uid(), null));
            }
            JsonArray served = new JsonArray(); // post_exam scores against these, answered or not
            for (JsonElement e : list) served.add(id(e.getAsJsonObject()));
            db.add("served", o("user_id", r.uid(), "q_ids", served));
            return list.size() == 0 ? err(10030, "本科目的题已全部做对") : ok("list", list);
        });
        s.my("/api/intelligent/practice/post_exam", r -> {
            List<JsonObject> served = db.by("served", "user_id", r.uid());
            List<Integer> ids = new ArrayList<>();
            if (!served.isEmpty()) for (JsonElement e : served.get(served.size() - 1).getAsJsonArray("q_ids")) ids.add(e.getAsInt());
            for (int i : idsOf(r.json("myData"))) if (!ids.contains(i)) ids.add(i);
            return practiceResult(db, r, "practice", r.json("myData"), ids, false);
        });
        s.my("/api/intelligent/practice/infinite_answer", r -> ok("infinite", num(r.user, "isVip")));

        // ---- exam points ------------------------------------------------------------------------
        s.pub("/api/testitems", r -> {
            JsonObject t = db.byId("testitem", r.i("id"));
            if (t == null) return err(20002, "考点不存在");
            int right = 0, done = 0;
            for (JsonObject q : itemQuestions(db, id(t))) {
                String a = lastAnswer(db, r.uid(), id(q));
                if (a != null) done++;
                if (right(q, a)) right++;
            }
            JsonObject shop = db.byId("shop", num(db.byId("book", num(db.byId("package", num(t, "package_id")), "book_id")), "shop_id"));
            return ok("data", itemJson(db, t, r.uid()), "right_rate", itemRate(db, t, r.uid()), "sum", done, "error", done - right,
                    "zhangwo", grasped(db, t, r.uid()) ? 2 : right > 0 ? 1 : 0, "intakeShop", shop);
        });
        s.pub("/api/testitems/home_page", r -> {
            JsonObject t = db.byId("testitem", r.i("id"));
            if (t == null) return err(20002, "考点不存在");
            List<JsonObject> qs = itemQuestions(db, id(t));
            int right = 0, done = 0;
            for (JsonObject q : qs) {
                String a = lastAnswer(db, r.uid(), id(q));
                if (a != null) done++;
                if (right(q, a)) right++;
            }
            List<JsonObject> asks = db.newest(db.where("ask", a -> num(a, "testitems_id") == id(t) && num(a, "dtype") == 2));
            JsonArray askList = new JsonArray();
            for (JsonObject a : asks.subList(0, Math.min(3, asks.size()))) askList.add(SocialApi.askJson(db, a, r.uid()));
            boolean owned = MallApi.owns(db, r.uid(), "package", db.byId("package", num(t, "package_id")));
            JsonObject pk = db.byId("package", num(t, "package_id"));
            return ok("data", itemJson(db, t, r.uid()), "isCollect", db.marked("tcollect", id(t), r.uid()), "askCount", asks.size(),
                    "testitemsAskPage", o("list", askList, "totalRow", asks.size()), "isBuy", owned, "unlock", owned || num(t, "is_elite") == 0,
                    "right", right, "sum", done, "error", done - right, "zhangwo", qs.isEmpty() ? 0 : right * 100 / qs.size(), "questionSize", qs.size(),
                    "right_rate", itemRate(db, t, r.uid()), "chapterTitle", str(pk, "title"), "testitemsId", id(t),
                    // strengthening: shown by the server's switch for points with questions, opened by a study plan
                    "display_strengthen", num(db.settings, "strengthen_display"), "display_strengthen_role", 0,
                    "open_strengthen", r.user != null && num(r.user, "planId") > 0 ? 1 : 0, "exists_strengthen", qs.isEmpty() ? 0 : 1);
        });
        s.my("/api/testitems/save_collect", r -> db.byId("testitem", r.i("testitemsId")) == null ? err(0, "考点不存在")
                : db.mark("tcollect", r.i("testitemsId"), r.uid(), true) ? ok() : err(20003, "已收藏"));
        s.my("/api/testitems/delete_collect", r -> {
            db.mark("tcollect", r.i("testitemsId"), r.uid(), false);
            return ok();
        });
        s.my("/api/testitems/user_collect1", r -> {
            Map<Integer, JsonObject> cats = new LinkedHashMap<>();
            for (JsonObject m : db.marksBy("tcollect", r.uid())) {
                JsonObject pk = db.byId("package", num(db.byId("testitem", num(m, "target")), "package_id"));
                if (pk == null) continue;
                JsonObject cat = db.byId("category", num(pk, "category_id"));
                JsonObject c = cats.computeIfAbsent(id(cat), k -> o("name", str(cat, "name"),
                        "parentName", str(db.byId("category", num(cat, "parent_id")), "name"), "countChapter", 0, "chapterList", new JsonArray()));
                JsonObject ch = null;
                for (JsonElement e : c.getAsJsonArray("chapterList")) if (id(e.getAsJsonObject()) == id(pk)) ch = e.getAsJsonObject();
                if (ch == null) {
                    ch = o("id", id(pk), "title", str(pk, "title"), "chapterTitle", str(pk, "title"), "countCollect", 0);
                    c.getAsJsonArray("chapterList").add(ch);
                    c.addProperty("countChapter", num(c, "countChapter") + 1);
                }
                ch.addProperty("countCollect", num(ch, "countCollect") + 1);
            }
            List<JsonObject> l = new ArrayList<>(cats.values());
            return listed(l, "categoryList", arr(l));
        });
        s.my("/api/testitems/collect_testitems", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : db.marksBy("tcollect", r.uid())) {
                JsonObject t = db.byId("testitem", num(m, "target"));
                if (t != null && num(t, "package_id") == r.i("chapterId")) rows.add(itemRow(db, t, r.uid()));
            }
            return paged("testitems", rows, r);
        });
        s.my("/api/book/review_items", r -> bookItems(db, r, r.i("bookId"), true));
        s.my("/api/book/error_items", r -> bookItems(db, r, r.i("bookId"), false));
        s.pub("/api/testitems/lock_status", r -> {
            JsonArray a = new JsonArray();
            for (int tid : r.ids("testitemsIdList")) {
                JsonObject t = db.byId("testitem", tid);
                if (t == null) continue;
                boolean open = num(t, "is_elite") == 0 || MallApi.owns(db, r.uid(), "package", db.byId("package", num(t, "package_id")));
                a.add(o("testitems_id", tid, "is_lock", open ? 0 : 1, "is_elite", num(t, "is_elite")));
            }
            return listed(a, "lock_status", a);
        });
        s.my("/api/testitems/last_study_testitems", r -> {
            r.user.addProperty("last_package", r.i("package_id"));
            r.user.addProperty("last_testitem", r.i("testitems_id"));
            return ok();
        });
        s.pub("/api/testitems/question_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject q : itemQuestions(db, r.i("id"))) list.add(question(db, q, r.uid(), null));
            return listed(list, "list", list);
        });
        s.my("/api/testitems/question_submit", r -> {
            JsonObject res = score(db, r.uid(), r.json("my_data"), itemQuestions(db, r.i("testitemsId")));
            res.addProperty("user_id", r.uid());
            res.addProperty("testitems_id", r.i("testitemsId"));
            res.addProperty("kind", "testitem");
            db.add("answer", res);
            return UserApi.reward(db, r.user, 0, 2);
        });
        s.my("/api/testitems/question_list_listparse", r -> {
            List<Integer> ids = r.ids("q_ids");
            JsonArray list = new JsonArray();
            for (JsonObject q : itemQuestions(db, r.i("id"))) {
                String mine = lastAnswer(db, r.uid(), id(q));
                if ((ids.isEmpty() || ids.contains(id(q))) && (r.i("is_all") == 1 || !right(q, mine))) list.add(question(db, q, r.uid(), mine));
            }
            return listed(list, "list", list);
        });
        s.my("/api/testitems/result", r -> {
            JsonObject t = db.byId("testitem", r.i("id"));
            List<JsonObject> l = db.where("answer", a -> num(a, "user_id") == r.uid() && num(a, "testitems_id") == r.i("id"));
            if (t == null || l.isEmpty()) return o("code", 0, "testitems_name", str(t, "name"));
            JsonObject a = l.get(l.size() - 1);
            return ok("testitems_name", str(t, "name"), "result", resultJson(db, a, null), "todayRightCount", num(a, "right_count"),
                    "isShowRightCount", 1, "beatPercent", beatPercent(db, a), "errorCategoryList", errorCategories(db, a));
        });
        s.pub("/api/package/package_head1", r -> {
            List<JsonObject> items = db.by("testitem", "package_id", r.i("packageId"));
            int got = 0;
            for (JsonObject t : items) if (grasped(db, t, r.uid())) got++;
            int errors = 0;
            for (JsonObject q : packageQuestions(db, r.i("packageId"))) if (db.marked("wrong", id(q), r.uid())) errors++;
            return ok("itemGetCount", got, "itemsTotalCount", items.size(), "studySchedule", items.isEmpty() ? 0 : got * 100 / items.size(),
                    "chapterPracticeCount", db.count("answer", a -> num(a, "user_id") == r.uid() && num(a, "package_id") == r.i("packageId")),
                    "consolidateErrorCount", errors);
        });
        s.pub("/api/package/package_detail", r -> {
            List<JsonObject> rows = new ArrayList<>();
            JsonArray ids = new JsonArray();
            JsonObject pk = db.byId("package", r.i("packageId"));
            boolean owned = MallApi.owns(db, r.uid(), "package", pk);
            for (JsonObject t : db.by("testitem", "package_id", r.i("packageId"))) {
                boolean g = grasped(db, t, r.uid());
                if (r.i("graspType") == 1 && !g || r.i("graspType") == 0 && g) continue; // 2 all, 0 not grasped, 1 grasped
                ids.add(id(t));
                rows.add(o("rightIf", g ? 2 : itemRate(db, t, r.uid()) > 0 ? 1 : 0, "testitems", o("id", id(t), "name", str(t, "name"), "testitemsBuyStatus", owned ? 1 : 0,
                        "is_elite", num(t, "is_elite"), "rate", num(t, "rate"))));
            }
            JsonObject pg = page(rows, r);
            pg.add("testitemsList", pg.get("list"));
            pg.add("testitemsIdList", ids);
            int last = r.user != null && num(r.user, "last_package") == r.i("packageId") ? num(r.user, "last_testitem") : 0;
            return o("code", pageEmpty(pg) ? 20002 : 1, "pageTestitems", pg, "continueTestitems", o("package_id", r.i("packageId"), "testitem_id", last),
                    "package_id", r.i("packageId"), "testitem_id", last);
        });
        s.pub("/api/testitems/study_index", r -> {
            int all = 0, mine = 0;
            for (JsonObject t : db.by("testitem", "category_id", r.cat())) {
                all++;
                if (grasped(db, t, r.uid())) mine++;
            }
            JsonArray books = new JsonArray();
            for (JsonObject b : db.by("book", "category_id", r.cat())) books.add(bookJson(db, b, r, false));
            return ok("allsum", all, "allMySum", mine, "passRate", all == 0 ? 0 : Math.round(mine * 100.0 / all) / 100.0, "userMission", o("prompt", 0), "bookInfo", books);
        });
        s.pub("/api/testitems/practice_question_list", r -> {
            JsonArray list = new JsonArray();
            // type 6 (strengthening) sends an exam point, type 5 (module practice) a chapter, others a package
            List<JsonObject> qs = r.i("type") == 6 ? itemQuestions(db, r.i("packageId")) : r.i("type") == 5 ? chapterQuestions(db, r.i("packageId"))
                    : packageQuestions(db, r.i("packageId"));
            for (JsonObject q : qs) list.add(question(db, q, r.uid(), null));
            return listed(list, "list", list);
        });
        Handler chapterPost = r -> {
            JsonObject res = score(db, r.uid(), r.json("questionData"), byIds(db, r.ids("questionIds")));
            res.addProperty("user_id", r.uid());
            res.addProperty(r.i("type") == 5 ? "chapter_id" : r.i("type") == 6 ? "testitems_id" : "package_id", r.i("packageId"));
            res.addProperty("kind", "chapter");
            db.add("answer", res);
            return ok("result", resultJson(db, res, null), "errorCategoryList", errorCategories(db, res));
        };
        s.my("/api/testitems/practice_question_post", chapterPost);
        s.my("/api/testitems/strengthen_question_submit", chapterPost);
        s.my("/api/testitems/error_question_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject q : packageQuestions(db, r.i("packageId")))
                if (db.marked("wrong", id(q), r.uid())) list.add(question(db, q, r.uid(), lastAnswer(db, r.uid(), id(q))));
            return listed(list, "data", o("list", list));
        });
        s.my("/api/testitemsFeedback/add", r -> {
            if (r.s("content").isEmpty()) return err(30001, "内容为空");
            db.add("feedback", o("user_id", r.uid(), "content", r.s("content"), "question_id", r.i("question_id"),
                    "testitems_id", r.i("testitems_id"), "img", r.s("img"), "type", r.i("type")));
            return ok();
        });

        // ---- books, shops, courses --------------------------------------------------------------
        s.pub("/api/book/book_package1", r -> {
            JsonArray l = page(db.by("book", "category_id", r.cat()), r).getAsJsonArray("list"); // page and pageSize pick the book
            r.p.remove("pageSize"); // the book comes with all its packages
            return l.size() == 0 ? err(20002, "暂无") : o("code", 1, "book", bookJson(db, l.get(0).getAsJsonObject(), r, true));
        });
        s.pub("/api/book/book_item1", r -> {
            JsonObject b = db.byId("book", r.i("bookId"));
            return b == null ? err(20002, "暂无") : o("code", 1, "book", bookJson(db, b, r, true));
        });
        s.pub("/api/book/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : db.where("book", b -> (r.i("shop_id") <= 0 || num(b, "shop_id") == r.i("shop_id"))
                    && (r.cat() <= 0 || num(b, "category_id") == r.cat())))
                rows.add(pick(b, "id", "book_name", "cover_img", "intro", "rank_level", "learn_count", "recommend", "recommend_reason"));
            JsonObject pg = page(rows, r);
            return o("code", pageEmpty(pg) ? 20002 : 1, "data", pg);
        });
        s.pub("/api/book/book_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : db.by("book", "category_id", r.cat())) {
                // the user's points of the book as bookItems lists them: type 0 to review, 1 answered wrong
                rows.add(put(bookJson(db, b, r, false), "bookTestitemsCount", bookItems(db, r, id(b), r.i("type") == 0).getAsJsonObject("testitems").get("totalRow")));
            }
            JsonObject pg = page(rows, r);
            return o("code", pageEmpty(pg) ? 20002 : 1, "book", pg);
        });
        s.pub("/api/shop/show", r -> {
            JsonObject sh = db.byId("shop", r.i("shop_id"));
            return sh == null ? err(20002, "店铺不存在") : ok("data", sh);
        });
        s.pub("/api/video/course_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : db.by("course", "category_id", r.cat()))
                rows.add(o("course_id", id(c), "courseTitle", str(c, "title"), "courseSubtitle", str(c, "subtitle"), "courseImage", str(c, "cover_img"),
                        "integral", num(c, "integral"), "buyStatus", MallApi.owns(db, r.uid(), "course", c) ? 1 : 0));
            return paged("coursePage", rows, r);
        });

        // ---- question discussion ----------------------------------------------------------------
        s.pub("/api/questionmsg/list", r -> {
            JsonObject q = db.byId("question", r.i("question_id"));
            if (q == null) return err(20004, "试题不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : db.newest(db.by("qmsg", "question_id", id(q)))) rows.add(qmsgJson(db, m));
            JsonObject pg = page(rows, r);
            return o("code", pageEmpty(pg) ? 20002 : 1, "data", pg, "question", o("id", id(q), "type", num(q, "type"), "title", str(q, "pic_title")));
        });
        Handler addQmsg = r -> {
            if (db.byId("question", r.i("question_id")) == null) return err(20004, "试题不存在");
            if (r.s("content").isEmpty()) return err(30001, "内容为空");
            db.add("qmsg", o("question_id", r.i("question_id"), "user_id", r.uid(), "content", r.s("content"), "follow_id", r.i("followId"),
                    "to_user_id", r.i("to_user_id"), "to_user_name", r.s("to_user_name"), "first_id", r.s("first_id")));
            // a reply reaches the replied-to user's comment messages, keyed by the question
            SocialApi.notify(db, r.i("to_user_id"), r.uid(), 2, r.i("question_id"), "回复了你的讨论", r.s("content"), 0);
            return ok();
        };
        s.my("/api/questionmsg/addmsg", addQmsg);
        s.my("/api/questionmsg/del_msg", r -> db.remove("qmsg", m -> id(m) == r.i("id", "msg_id") && num(m, "user_id") == r.uid()) ? ok() : err(0, "删除失败"));
        s.my("/api/questionmsg/topmsg", r -> db.mark("qmsg_top", r.i("id"), r.uid(), true) ? ok() : err(20003, "已赞过"));
        s.pub("/api/questionmsg/total_count", r -> ok("data", db.by("qmsg", "question_id", r.i("questionId")).size()));
        s.my("/api/questionmsg/my_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : db.newest(db.by("qmsg", "user_id", r.uid()))) {
                JsonObject q = db.byId("question", num(m, "question_id"));
                rows.add(o("question_id", id(q), "question_type", num(q, "type"), "question_title", str(q, "pic_title"),
                        "msgContent", str(m, "content"), "msgCreateTime", str(m, "create_time"), "content", str(m, "content"), "create_time", str(m, "create_time")));
            }
            JsonObject pg = page(rows, r);
            pg.add("msgPage", pg.get("list"));
            return o("code", pageEmpty(pg) ? 20002 : 1, "msgPage", pg);
        });
    }

    // ---- helpers ----------------------------------------------------------------------------------

    private static JsonObject paperPage(Store db, Req r, List<JsonObject> papers) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : papers) {
            JsonObject done = session(db, r.uid(), id(p), false), going = session(db, r.uid(), id(p), true);
            rows.add(o("id", id(p), "name", str(p, "name"), "shopName", str(db.byId("shop", num(p, "shop_id")), "shop_name"),
                    "person_count", db.count("answer", a -> num(a, "testpaper_id") == id(p) && num(a, "is_stop") == 0),
                    "isBuy", MallApi.owns(db, r.uid(), "testpaper", p) ? 1 : 0, "userDone", going != null ? 1 : done != null ? 2 : 0,
                    "integral", num(p, "integral"), "errorCount", num(done, "error_count"), "total_num", db.by("question", "testpaper_id", id(p)).size()));
        }
        return paged("pageTestpaper", rows, r);
    }

    private static JsonObject paperJson(Store db, JsonObject p) {
        JsonObject tp = pick(p, "id", "name", "type", "answer_time", "year", "month");
        Map<String, Integer> types = new LinkedHashMap<>();
        List<JsonObject> qs = db.by("question", "testpaper_id", id(p));
        for (JsonObject q : qs) types.merge(str(q, "type_name"), 1, Integer::sum);
        JsonArray tl = new JsonArray();
        types.forEach((k, v) -> tl.add(o("alias", k, "num", v, "explain", "")));
        tp.addProperty("total_num", qs.size());
        tp.add("questionTypeList", tl);
        return tp;
    }

    /** A question as the app reads it; myAnswer (may be null) fills myanswer and the checked options. */
    private static JsonObject question(Store db, JsonObject q, int uid, String myAnswer) {
        JsonObject o = pick(q, "id", "type", "type_name", "pic_title", "answer", "pic_explain", "pic_standpoint", "mark", "testpaper_id", "readTestpaper");
        String mine = myAnswer == null ? "" : myAnswer;
        JsonArray opts = new JsonArray();
        int i = 0;
        for (JsonElement e : q.getAsJsonArray("opts")) {
            JsonObject op = e.getAsJsonObject();
            boolean checked = !mine.isEmpty() && mine.contains(str(op, "opt"));
            opts.add(o("id", id(q) * 10 + i++, "opt", str(op, "opt"), "title", str(op, "title"), "pic_title", str(op, "title"),
                    "img", str(op, "img"), "question_id", id(q), "checked", checked, "is_do", checked ? 1 : 0));
        }
        o.add("opts", opts);
        put(o, "pic_answer", str(q, "answer"));
        put(o, "explain", str(q, "pic_explain"));
        put(o, "standpoint", str(q, "pic_standpoint"));
        put(o, "myanswer", mine);
        put(o, "is_do", myAnswer == null ? 0 : 1);
        put(o, "is_right", right(q, myAnswer) ? 1 : 0);
        put(o, "status", myAnswer == null ? 0 : right(q, myAnswer) ? 1 : 2);
        put(o, "testpaper_pid", 0);
        put(o, "testpaper_ppid", 0);
        put(o, "create_time", str(q, "create_time"));
        put(o, "isCollect", db.marked("collect", id(q), uid) ? 1 : 0);
        JsonArray items = new JsonArray();
        for (JsonElement e : q.getAsJsonArray("testitems")) {
            JsonObject t = db.byId("testitem", e.getAsInt());
            if (t != null) items.add(o("id", id(t), "name", str(t, "name"), "is_elite", num(t, "is_elite"), "isLock", false));
        }
        o.add("testitemsList", items);
        o.add("coverImg", new JsonArray());
        JsonObject paper = db.byId("testpaper", num(q, "testpaper_id"));
        put(o, "testpaper", paper == null ? null : pick(paper, "id", "name", "type", "answer_time", "year", "month"));
        return o;
    }

    private static boolean right(JsonObject q, String answer) {
        if (answer == null || answer.isEmpty()) return false;
        return norm(answer).equals(norm(str(q, "answer")));
    }

    private static String norm(String s) {
        char[] c = s.trim().toUpperCase().replaceAll("[\\s,，]", "").toCharArray();
        java.util.Arrays.sort(c);
        return new String(c);
    }

    /** Scores the [{id, check}] answers against the given questions; unanswered ones count as "not". */
    private static JsonObject score(Store db, int uid, JsonArray data, List<JsonObject> questions) {
        JsonObject answers = new JsonObject();
        for (JsonElement e : data) {
            JsonObject d = e.getAsJsonObject();
            answers.addProperty(str(d, "id"), str(d, "check"));
        }
        int right = 0, wrong = 0, none = 0;
        for (JsonObject q : questions) {
            String a = answers.has(String.valueOf(id(q))) ? str(answers, String.valueOf(id(q))) : "";
            if (a.isEmpty()) none++;
            else if (right(q, a)) right++;
            else {
                wrong++;
                db.mark("wrong", id(q), uid, true);
            }
        }
        int total = questions.size();
        return o("answers", answers, "right_count", right, "error_count", wrong, "not_count", none,
                "right_rate", total == 0 ? 0 : Math.round(right * 100.0 / total) / 100.0, "total", total);
    }

    private static JsonObject practiceResult(Store db, Req r, String kind, JsonArray data, List<Integer> ids, boolean asResult) {
        JsonObject res = score(db, r.uid(), data, byIds(db, ids));
        res.addProperty("user_id", r.uid());
        res.addProperty("category_id", r.cat());
        res.addProperty("kind", kind);
        res.addProperty("day", LocalDate.now().toString());
        JsonArray qids = new JsonArray();
        for (int i : ids) qids.add(i);
        res.add("q_ids", qids);
        db.add("answer", res);
        JsonObject rj = resultJson(db, res, null);
        rj.addProperty("user_id", r.uid());
        rj.addProperty("category_id", r.cat());
        JsonObject o = UserApi.reward(db, r.user, 0, 2);
        put(o, "result", rj);
        put(o, "errorCategoryList", errorCategories(db, res));
        if (asResult) put(o, "questionList", servedQuestions(db, res, r.uid()));
        return o;
    }

    /** A session's served questions with the user's answers. */
    private static JsonArray servedQuestions(Store db, JsonObject a, int uid) {
        JsonArray qs = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("q_ids")) {
            JsonObject q = db.byId("question", e.getAsInt());
            String mine = answerOf(a, e.getAsInt());
            if (q == null) continue;
            qs.add(sheetQuestion(db, q, uid, mine));
        }
        return qs;
    }

    /** A question with the user's answer; is_do -1 unanswered, 0 wrong, 1 right (as the result sheet and analysis read it). */
    private static JsonObject sheetQuestion(Store db, JsonObject q, int uid, String mine) {
        boolean none = mine == null || mine.isEmpty();
        return put(question(db, q, uid, none ? null : mine), "is_do", none ? -1 : right(q, mine) ? 1 : 0);
    }

    private static JsonObject resultJson(Store db, JsonObject a, JsonObject paper) {
        return o("status", 1, "testpaper_id", num(a, "testpaper_id"), "testitems_id", num(a, "testitems_id"), "testpaperName", str(paper, "name"),
                "right_rate", dbl(a, "right_rate"), "right_count", num(a, "right_count"), "error_count", num(a, "error_count"),
                "not_count", num(a, "not_count"), "beatPercent", beatPercent(db, a), "use_time", num(a, "use_time"),
                "recommend_time", num(paper, "answer_time"), "recommend_time_second", num(paper, "answer_time") * 60);
    }

    /** The share of other users' finished sessions of the same paper, exam point or practice kind with a lower right rate, as "50.0%". */
    private static String beatPercent(Store db, JsonObject a) {
        int others = 0, beaten = 0;
        for (JsonObject b : db.where("answer", b -> num(b, "user_id") != num(a, "user_id") && num(b, "is_stop") == 0 && str(b, "kind").equals(str(a, "kind"))
                && num(b, "testpaper_id") == num(a, "testpaper_id") && num(b, "testitems_id") == num(a, "testitems_id")
                && num(b, "package_id") == num(a, "package_id") && num(b, "chapter_id") == num(a, "chapter_id"))) {
            others++;
            if (dbl(b, "right_rate") < dbl(a, "right_rate")) beaten++;
        }
        return String.format(java.util.Locale.ROOT, "%.1f%%", others == 0 ? 0 : beaten * 100.0 / others);
    }

    /** Wrong answers of a session grouped as category > package > exam point. */
    private static JsonArray errorCategories(Store db, JsonObject a) {
        Map<Integer, JsonObject> chapters = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : a.getAsJsonObject("answers").entrySet()) {
            JsonObject q = db.byId("question", Integer.parseInt(e.getKey()));
            if (q == null || e.getValue().getAsString().isEmpty() || right(q, e.getValue().getAsString())) continue;
            JsonObject t = db.byId("testitem", firstItem(q));
            JsonObject pk = db.byId("package", num(t, "package_id"));
            if (pk == null) continue;
            JsonObject ch = chapters.computeIfAbsent(id(pk), k -> o("title", str(pk, "title"), "chapterNum", 0, "errorTestitemsList", new JsonArray(), "errorSectionList", new JsonArray()));
            ch.addProperty("chapterNum", num(ch, "chapterNum") + 1);
            ch.getAsJsonArray("errorTestitemsList").add(o("testitemsNum", 1, "name", str(t, "name")));
        }
        JsonArray out = new JsonArray();
        if (!chapters.isEmpty()) out.add(o("name", "错题分布", "errorChapterList", arr(new ArrayList<>(chapters.values()))));
        return out;
    }

    /** The user's last paper session: the saved (paused) one, or the last finished one. */
    private static JsonObject session(Store db, int uid, int paper, boolean paused) {
        List<JsonObject> l = db.where("answer", a -> num(a, "user_id") == uid && num(a, "testpaper_id") == paper && num(a, "is_stop") == (paused ? 1 : 0));
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    private static String answerOf(JsonObject session, int qid) {
        if (session == null) return null;
        JsonObject a = session.getAsJsonObject("answers");
        return a.has(String.valueOf(qid)) ? str(a, String.valueOf(qid)) : null;
    }

    private static JsonObject extractSet(Store db, int uid) {
        List<JsonObject> l = db.by("extract", "user_id", uid);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** The user's most recent answer to a question in any session, or null. */
    private static String lastAnswer(Store db, int uid, int qid) {
        List<JsonObject> l = db.where("answer", a -> num(a, "user_id") == uid && a.getAsJsonObject("answers").has(String.valueOf(qid)));
        return l.isEmpty() ? null : answerOf(l.get(l.size() - 1), qid);
    }

    private static List<JsonObject> byIds(Store db, List<Integer> ids) {
        List<JsonObject> l = new ArrayList<>();
        for (int i : ids) if (db.byId("question", i) != null) l.add(db.byId("question", i));
        return l;
    }

    private static List<Integer> idsOf(JsonArray data) {
        List<Integer> l = new ArrayList<>();
        for (JsonElement e : data) l.add(num(e.getAsJsonObject(), "id"));
        return l;
    }

    private static int firstItem(JsonObject q) {
        JsonArray a = q == null ? null : q.getAsJsonArray("testitems");
        return a == null || a.size() == 0 ? 0 : a.get(0).getAsInt();
    }

    private static List<JsonObject> itemQuestions(Store db, int item) {
        return db.where("question", q -> q.getAsJsonArray("testitems").contains(new com.google.gson.JsonPrimitive(item)));
    }

    private static List<JsonObject> packageQuestions(Store db, int pk) {
        return db.where("question", q -> num(db.byId("testitem", firstItem(q)), "package_id") == pk);
    }

    private static List<JsonObject> chapterQuestions(Store db, int chapter) {
        return db.where("question", q -> num(db.byId("package", num(db.byId("testitem", firstItem(q)), "package_id")), "chapter_id") == chapter && chapter > 0);
    }

    private static List<JsonObject> questionsOfCategory(Store db, int cat) {
        return db.where("question", q -> num(db.byId("testpaper", num(q, "testpaper_id")), "category_id") == cat
                || num(db.byId("testitem", firstItem(q)), "category_id") == cat);
    }

    /** A book's exam points not yet grasped (review) or with questions answered wrong (error-prone). */
    private static JsonObject bookItems(Store db, Req r, int book, boolean review) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject pk : db.by("package", "book_id", book))
            for (JsonObject t : db.by("testitem", "package_id", id(pk))) {
                int wrong = 0;
                for (JsonObject q : itemQuestions(db, id(t))) if (db.marked("wrong", id(q), r.uid())) wrong++;
                if (review ? !grasped(db, t, r.uid()) : wrong > 0) rows.add(put(itemRow(db, t, r.uid()), "errorCount", wrong));
            }
        return paged("testitems", rows, r);
    }

    private static JsonObject itemRow(Store db, JsonObject t, int uid) {
        return o("id", id(t), "name", str(t, "name"), "testitemsName", str(t, "name"), "graspStatus", grasped(db, t, uid) ? 1 : 0,
                "rate", itemRate(db, t, uid), "errorCount", 0, "days", "");
    }

    /** An exam point counts as grasped when every one of its questions was last answered right. */
    private static boolean grasped(Store db, JsonObject t, int uid) {
        List<JsonObject> qs = itemQuestions(db, id(t));
        if (qs.isEmpty() || uid <= 0) return false;
        for (JsonObject q : qs) if (!right(q, lastAnswer(db, uid, id(q)))) return false;
        return true;
    }

    private static double itemRate(Store db, JsonObject t, int uid) {
        List<JsonObject> qs = itemQuestions(db, id(t));
        int right = 0;
        for (JsonObject q : qs) if (right(q, lastAnswer(db, uid, id(q)))) right++;
        return qs.isEmpty() ? 0 : Math.round(right * 100.0 / qs.size()) / 100.0;
    }

    /** An exam point; its text stays hidden while it is locked (paid and not bought). */
    private static JsonObject itemJson(Store db, JsonObject t, int uid) {
        JsonObject o = pick(t, "id", "name", "content", "analysis_content", "category_id", "difficulty", "integral", "is_elite", "rate", "status", "create_time");
        o.addProperty("chapter_id", num(t, "package_id"));
        if (num(t, "is_elite") == 1 && !MallApi.owns(db, uid, "package", db.byId("package", num(t, "package_id")))) {
            o.addProperty("content", "");
            o.addProperty("analysis_content", "");
        }
        return o;
    }

    private static JsonObject bookJson(Store db, JsonObject b, Req r, boolean packages) {
        JsonObject o = pick(b, "id", "category_id", "shop_id", "book_name", "cover_img", "intro", "pic_intro", "learn_count", "rank_level", "integral", "is_section");
        o.addProperty("shopName", str(db.byId("shop", num(b, "shop_id")), "shop_name"));
        int all = 0, got = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject pk : db.by("package", "book_id", id(b))) {
            List<JsonObject> items = db.by("testitem", "package_id", id(pk));
            int g = 0;
            for (JsonObject t : items) if (grasped(db, t, r.uid())) g++;
            all += items.size();
            got += g;
            // An elite package's list opens to everyone; its points stay locked until it is unlocked on the elite screen.
            JsonObject row = o("id", id(pk), "title", str(pk, "title"), "shareLock", false, "packageBuyed", MallApi.owns(db, r.uid(), "package", pk) || num(pk, "is_elite") == 1 ? 1 : 0,
                    "graspTestitemsCount", g, "packageTestitemsCount", items.size(), "weight", dbl(pk, "weight"));
            if (r.user != null && num(r.user, "last_package") == id(pk)) // the package the user studied last
                row.add("continueTestitems", o("package_id", id(pk), "testitem_id", num(r.user, "last_testitem")));
            row.addProperty("chapter_id", num(pk, "chapter_id"));
            rows.add(row);
        }
        o.addProperty("bookTestitemsCount", all);
        o.addProperty("masterTestitemsCount", got);
        if (packages) {
            // The request's page and pageSize pick the book (one a page), not its packages: all of them are listed.
            o.add("packagePage", o("firstPage", true, "lastPage", true, "pageNumber", 1, "pageSize", rows.size(), "totalPage", 1, "totalRow", rows.size(), "list", arr(rows)));
            JsonArray chapters = new JsonArray(); // a sectioned book lists its chapters, each with its packages
            for (JsonObject ch : num(b, "is_section") == 1 ? db.by("chapter", "book_id", id(b)) : new ArrayList<JsonObject>()) {
                JsonArray pks = new JsonArray();
                for (JsonObject row : rows) if (num(row, "chapter_id") == id(ch)) pks.add(row);
                chapters.add(o("id", id(ch), "title", str(ch, "title"), "showModuleTest", !chapterQuestions(db, id(ch)).isEmpty(), "packageList", pks));
            }
            o.add("rlBookPackageList", chapters);
        }
        return o;
    }

    private static JsonObject qmsgJson(Store db, JsonObject m) {
        JsonObject o = pick(m, "id", "question_id", "first_id", "user_id", "to_user_id", "to_user_name", "content", "create_time");
        UserApi.author(db, o, num(m, "user_id"), "user_name", "user_img");
        o.addProperty("top_count", db.marks("qmsg_top", id(m)));
        return o;
    }
}
