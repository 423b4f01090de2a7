// Stand-in backend written for this project (not the real service): the study-center routes
// (IStudycenterApi and ICSProJApi, both on https://api.example). Data lives in the store's
// "studyCenter" section; per-user state is under studyCenter.users["<uid>"]. Every route that
// takes a token (edu24ol_token or passport) needs a known one (top-level "users"), else code 401.
package com.lorlanex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static com.lorlanex.stub.Envelope.ok;

public final class StudyCenterRoutes implements RouteSet {

    /** saveUserViewProductUpdate types that clear a red tip: 3 material file, 4 answer question. */
    static final int VIEW_MATERIAL_FILE = 3;
    static final int VIEW_ANSWER_QUESTION = 4;
    /** Question status codes (see questionStatuses in the seed). */
    static final int STATUS_ALL = 0;
    static final int STATUS_NOT_DONE = 1;
    static final int STATUS_DONE = 2;
    static final int STATUS_WRONG = 3;

    private Store store;

    @Override
    public void register(Router r, Store store) {
        this.store = store;
        // IStudycenterApi
        r.get("/uc/study/getLiveProductLessonInfoById", this::liveProductLessonInfo);
        r.get("/uc/study/getUserBuyGoodsSecondCategoryVo", this::userBuyGoodsSecondCategories);
        r.get("/al/v6/assessment/getUserAssessmentReportType", this::assessmentReportType);
        r.get("/al/getIsHaveNewRecordForMaterialFileAndAnswerQuestion", this::redTips);
        r.get("/al/saveUserViewProductUpdate", this::saveView);
        r.post("/uc/study/getQuestionList", this::questionList);
        r.get("/uc/v2/study/getForbiddenRecordExamList", this::forbiddenRecordExams);
        r.get("/uc/study/questionSet/getCustomHomeworkQuestionList", this::customHomeworkList);
        r.get("/uc/study/questionSet/getCustomHomeworkDetail", this::customHomeworkDetail);
        r.get("/homework/getUserCustomHomeworkAnswerDetailInfo", this::customHomeworkAnswer);
        r.get("/uc/v2/study/lessons/allListDetail", this::recordLessons);
        r.get("/comment/v1/canPopComment", this::canPopComment);
        r.get("/comment/v1/noPopComment", this::noPopComment);
        r.get("/comment/v1/popComment", this::popComment);
        r.get("/faq/v2/getAnswerTypeList", req -> ok(sc().getAsJsonArray("faqAnswerTypes").deepCopy()));
        r.post("/faq/v2/changeAnswerType", this::changeAnswerType);
        r.post("/faq/v2/wakeupVirtualTeacher", this::wakeupVirtualTeacher);
        r.post("/faq/v2/virtualTeacherTextDrive", this::virtualTeacherTextDrive);
        r.post("/faq/v2/closeVirtualTeacher", this::closeVirtualTeacher);
        // ICSProJApi
        r.get("/al/v3/userChapterExercise/chapterAllQuestionsTreeByCategoryId", this::chapterTree);
        r.get("/al/v3/userChapterExercise/getExerciseQuestionTypes",
                req -> ok(sc().getAsJsonArray("questionTypes").deepCopy()));
        r.get("/al/v3/userChapterExercise/getQuestionStatusList",
                req -> ok(sc().getAsJsonArray("questionStatuses").deepCopy()));
        r.post("/al/v3/userChapterExercise/alUserChapterExerciseSelectLogSave", this::saveSelectLog);
        r.post("/al/v3/userChapterExercise/getAlUserChapterExerciseSelectLogByUid", this::selectLog);
        r.post("/al/v3/userChapterExercise/filterChapterExerciseQuestionIdsByCondition", this::filterQuestionIds);
        r.post("/al/getPaperAnswerSummaryList", this::paperAnswerSummaries);
        r.get("/al/v6/selfHomework/getSelfHomeworkList", this::selfHomeworkList);
    }

    // ---- live / record lessons ----

    /** LiveProductLessonData; matched on goodsId + products_info.id (type is not used). */
    private JsonElement liveProductLessonInfo(RecordedRequest req) {
        long uid = uid(req, "edu24ol_token");
        long goodsId = req.longParam("goodsId");
        long productId = req.longParam("productId");
        req.optInt("type");
        boolean withVideo = Integer.valueOf(1).equals(req.optInt("needVideoResource"));
        for (JsonObject p : objects(sc(), "liveProducts")) {
            JsonObject data = p.getAsJsonObject("data");
            JsonObject info = data.getAsJsonObject("products_info");
            if (p.get("goodsId").getAsLong() != goodsId || info.get("id").getAsLong() != productId) {
                continue;
            }
            JsonObject out = data.deepCopy();
            for (JsonObject live : objects(out.getAsJsonObject("products_info"), "live")) {
                if (!withVideo) {
                    live.add("video_resource_list", new JsonArray());
                }
                long homeworkId = longOr(live, "homework_id", 0);
                if (homeworkId > 0) {
                    live.addProperty("custom_homework_status", homeworkStatus(uid, homeworkId));
                }
                live.addProperty("serverTime", String.valueOf(System.currentTimeMillis()));
            }
            return ok(out);
        }
        throw notFound("no live product goodsId=" + goodsId + " productId=" + productId);
    }

    /** ProductRecordCourseData for course cid (gid, publishStatus filter when sent). */
    private JsonElement recordLessons(RecordedRequest req) {
        long uid = uid(req, "edu24ol_token");
        long cid = req.longParam("cid");
        Integer publishStatus = req.optInt("publishStatus");
        Long gid = req.optLong("gid");
        for (JsonObject c : objects(sc(), "recordCourses")) {
            if (c.get("cid").getAsLong() != cid || (gid != null && c.get("gid").getAsLong() != gid)) {
                continue;
            }
            JsonArray newLessons = new JsonArray();
            JsonArray oldLessons = new JsonArray();
            for (JsonObject entry : objects(c, "lessons")) {
                if (publishStatus != null && entry.get("publishStatus").getAsInt() != publishStatus) {
                    continue;
                }
                JsonObject lesson = entry.getAsJsonObject("lesson").deepCopy();
                long homeworkId = longOr(lesson, "homework_id", 0);
                if (homeworkId > 0) {
                    lesson.addProperty("custom_homework_status", homeworkStatus(uid, homeworkId));
                }
                ("old".equals(entry.get("group").getAsString()) ? oldLessons : newLessons).add(lesson);
            }
            JsonObject data = new JsonObject();
            data.add("new", newLessons);
            data.add("old", oldLessons);
            JsonObject lastLearn = obj(user(uid), "lastLearn");
            JsonObject log = new JsonObject();
            log.add("last_lesson", lastLearn.has(String.valueOf(cid)) ? lastLearn.get(String.valueOf(cid)).deepCopy() : JsonNull.INSTANCE);
            data.add("log", log);
            data.add("course", c.get("course").deepCopy());
            return ok(data);
        }
        throw notFound("no record course cid=" + cid + (gid != null ? " gid=" + gid : ""));
    }

    // ---- categories, report type, red tips ----

    /** SCSecondCategoryBean list: the second categories in the user's secondCategoryIds. */
    private JsonElement userBuyGoodsSecondCategories(RecordedRequest req) {
        JsonObject user = user(uid(req, "edu24ol_token"));
        JsonArray out = new JsonArray();
        for (JsonElement id : arr(user, "secondCategoryIds")) {
            for (JsonObject c : objects(sc(), "secondCategories")) {
                if (c.get("secondCategoryId").getAsLong() == id.getAsLong()) {
                    out.add(c.deepCopy());
                }
            }
        }
        return ok(out);
    }

    /** int: the user's report type for the second category, 0 when none is held. */
    private JsonElement assessmentReportType(RecordedRequest req) {
        JsonObject user = user(uid(req, "edu24ol_token"));
        String category = String.valueOf(req.intParam("secondCategory"));
        JsonObject types = obj(user, "assessmentReportTypes");
        return ok(types.has(category) ? types.get(category).getAsInt() : 0);
    }

    /** A tip is on while the content's update time is later than the user's last view of it. */
    private JsonElement redTips(RecordedRequest req) {
        JsonObject user = user(uid(req, "passport"));
        long categoryId = req.longParam("categoryId");
        long goodsId = req.longParam("goodsId");
        req.optLong("productId");
        JsonObject data = new JsonObject();
        boolean answer = false;
        boolean material = false;
        for (JsonObject u : objects(sc(), "contentUpdates")) {
            if (u.get("categoryId").getAsLong() == categoryId && u.get("goodsId").getAsLong() == goodsId) {
                answer = longOr(u, "answerQuestionUpdatedAt", 0) > viewTime(user, categoryId, goodsId, VIEW_ANSWER_QUESTION);
                material = longOr(u, "materialFileUpdatedAt", 0) > viewTime(user, categoryId, goodsId, VIEW_MATERIAL_FILE);
            }
        }
        data.addProperty("isNewRecordUpdateForAnswerQuestion", answer);
        data.addProperty("isNewRecordUpdateForMaterialFile", material);
        return ok(data);
    }

    /** Records the user's view (type 1..7) of category+goods now. */
    private JsonElement saveView(RecordedRequest req) {
        JsonObject user = user(uid(req, "passport"));
        long categoryId = req.longParam("categoryId");
        long goodsId = req.longParam("goodsId");
        int type = req.intParam("type");
        if (type < 1 || type > 7) {
            throw badParam("type must be 1..7: " + type);
        }
        JsonObject view = new JsonObject();
        view.addProperty("viewPosition", req.param("viewPosition"));
        view.addProperty("time", System.currentTimeMillis());
        obj(user, "views").add(categoryId + ":" + goodsId + ":" + type, view);
        store.save();
        return ok(true);
    }

    private static long viewTime(JsonObject user, long categoryId, long goodsId, int type) {
        JsonObject views = obj(user, "views");
        String key = categoryId + ":" + goodsId + ":" + type;
        return views.has(key) ? views.getAsJsonObject(key).get("time").getAsLong() : 0;
    }

    // ---- questions and homework ----

    /** Question list by comma-separated questionIds, else by paperId (unknown ids are skipped). */
    private JsonElement questionList(RecordedRequest req) {
        uid(req, "passport");
        req.optLong("answerId");
        String ids = req.param("questionIds");
        Long paperId = req.optLong("paperId");
        JsonArray out = new JsonArray();
        if (ids != null && !ids.isBlank()) {
            for (long id : parseIds(ids, "questionIds")) {
                JsonObject q = question(id);
                if (q != null) {
                    out.add(q.deepCopy());
                }
            }
        } else if (paperId != null) {
            for (JsonObject q : objects(sc(), "questions")) {
                if (longOr(q, "paperId", 0) == paperId) {
                    out.add(q.deepCopy());
                }
            }
        } else {
            throw badParam("questionIds or paperId required");
        }
        return ok(out);
    }

    /** String: the held exam list, as JSON text. */
    private JsonElement forbiddenRecordExams(RecordedRequest req) {
        return ok(Store.COMPACT.toJson(sc().getAsJsonArray("forbiddenRecordExams")));
    }

    /** CustomHomeworkData list for categoryId + goodsId (buyType, orderId not used). */
    private JsonElement customHomeworkList(RecordedRequest req) {
        long uid = uid(req, "edu24ol_token");
        long categoryId = req.longParam("categoryId");
        long goodsId = req.longParam("goodsId");
        req.optInt("buyType");
        req.optLong("orderId");
        JsonArray out = new JsonArray();
        for (JsonObject hw : objects(sc(), "customHomeworks")) {
            if (hw.get("categoryId").getAsLong() != categoryId || hw.get("goodsId").getAsLong() != goodsId) {
                continue;
            }
            long homeworkId = hw.get("homeworkId").getAsLong();
            JsonObject answer = answer(uid, homeworkId);
            JsonObject d = new JsonObject();
            d.addProperty("answerId", answer == null ? 0 : answer.get("answerId").getAsLong());
            copy(hw, d, "endSubmitDate", "homeworkId", "homeworkTitle", "objId", "objIdSort", "productSort",
                    "productId", "productType", "questionIds");
            d.addProperty("homeworkStatus", homeworkStatus(uid, homeworkId));
            out.add(d);
        }
        return ok(out);
    }

    /** CustomHomeworkDetailsData; question is the homework's first question. */
    private JsonElement customHomeworkDetail(RecordedRequest req) {
        long uid = uid(req, "edu24ol_token");
        JsonObject hw = homework(req.longParam("homeworkId"));
        JsonArray ids = hw.getAsJsonArray("questionIds");
        long questionId = ids.isEmpty() ? 0 : ids.get(0).getAsLong();
        JsonObject q = question(questionId);
        JsonObject d = new JsonObject();
        copy(hw, d, "endSubmitDate", "homeworkId", "homeworkTitle", "score", "submitPeople");
        d.add("question", q == null ? JsonNull.INSTANCE : q.deepCopy());
        d.addProperty("questionId", questionId);
        d.addProperty("homeworkStatus", homeworkStatus(uid, hw.get("homeworkId").getAsLong()));
        return ok(d);
    }

    /** CustomHomeworkAnswerData: the user's answer to the homework, empty list if none. */
    private JsonElement customHomeworkAnswer(RecordedRequest req) {
        long uid = uid(req, "edu24ol_token");
        long goodsId = req.longParam("goodsId");
        long homeworkId = homework(req.longParam("homeworkId")).get("homeworkId").getAsLong();
        long lessonId = req.longParam("lessonId");
        long productId = req.longParam("productId");
        JsonObject answer = answer(uid, homeworkId);
        JsonArray details = new JsonArray();
        if (answer != null) {
            for (JsonObject item : objects(answer, "details")) {
                JsonObject sum = new JsonObject();
                sum.add("answer_detail", item.get("answerDetail").deepCopy());
                sum.add("question_id", item.get("questionId"));
                sum.add("score", item.get("score"));
                sum.add("user_homework_id", item.get("userHomeworkId"));
                JsonObject info = new JsonObject();
                info.add("customHomeworkCorrectVo", correctVo(answer, item));
                info.add("userAnswerSumVo", sum);
                details.add(info);
            }
        }
        JsonObject d = new JsonObject();
        d.add("detailInfoList", details);
        d.addProperty("goodsId", goodsId);
        d.addProperty("homeworkId", homeworkId);
        d.addProperty("lessonId", lessonId);
        d.addProperty("productId", productId);
        return ok(d);
    }

    private static JsonElement correctVo(JsonObject answer, JsonObject item) {
        if (!item.has("correct") || item.get("correct").isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        JsonObject c = item.getAsJsonObject("correct");
        JsonObject vo = new JsonObject();
        vo.addProperty("answerId", answer.get("answerId").getAsString());
        copy(c, vo, "comment", "commentTime");
        copy(answer, vo, "goodsId", "homeworkId");
        copy(c, vo, "id");
        copy(answer, vo, "lessonId", "productId");
        vo.add("questionId", item.get("questionId"));
        copy(c, vo, "score", "status", "teacherId", "teacherName");
        vo.add("topicId", item.get("topicId"));
        return vo;
    }

    /** CSProCustomHomeworkData list for categoryId + productId + goodsId. */
    private JsonElement selfHomeworkList(RecordedRequest req) {
        long uid = uid(req, "passport");
        long categoryId = req.longParam("categoryId");
        long productId = req.longParam("productId");
        long goodsId = req.longParam("goodsId");
        JsonArray out = new JsonArray();
        for (JsonObject hw : objects(sc(), "customHomeworks")) {
            if (hw.get("categoryId").getAsLong() != categoryId || hw.get("productId").getAsLong() != productId
                    || hw.get("goodsId").getAsLong() != goodsId) {
                continue;
            }
            JsonObject d = new JsonObject();
            copy(hw, d, "endSubmitDate", "productId", "homeworkId");
            d.add("homeworkQuestionIdList", hw.get("questionIds").deepCopy());
            copy(hw, d, "homeworkTitle", "homeworkType", "objId");
            d.addProperty("status", homeworkStatus(uid, hw.get("homeworkId").getAsLong()));
            out.add(d);
        }
        return ok(out);
    }

    /** 0 not submitted, 1 submitted, 2 corrected (every answered question has a correction). */
    private int homeworkStatus(long uid, long homeworkId) {
        JsonObject answer = answer(uid, homeworkId);
        if (answer == null) {
            return 0;
        }
        for (JsonObject item : objects(answer, "details")) {
            if (!item.has("correct") || item.get("correct").isJsonNull()) {
                return 1;
            }
        }
        return 2;
    }

    private JsonObject answer(long uid, long homeworkId) {
        for (JsonObject a : objects(sc(), "customHomeworkAnswers")) {
            if (a.get("uid").getAsLong() == uid && a.get("homeworkId").getAsLong() == homeworkId) {
                return a;
            }
        }
        return null;
    }

    private JsonObject homework(long homeworkId) {
        for (JsonObject hw : objects(sc(), "customHomeworks")) {
            if (hw.get("homeworkId").getAsLong() == homeworkId) {
                return hw;
            }
        }
        throw notFound("no homework " + homeworkId);
    }

    private JsonObject question(long id) {
        for (JsonObject q : objects(sc(), "questions")) {
            if (q.get("id").getAsLong() == id) {
                return q;
            }
        }
        return null;
    }

    // ---- comment popup ----

    /** CanCommentData: status 1 = may pop, 0 = may not; msg says why. */
    private JsonElement canPopComment(RecordedRequest req) {
        JsonObject user = user(uid(req, "passport"));
        long goodsId = req.longParam("goodsId");
        JsonObject goods = null;
        for (JsonObject g : objects(sc(), "commentGoods")) {
            if (g.get("goodsId").getAsLong() == goodsId) {
                goods = g;
            }
        }
        JsonObject state = obj(obj(user, "comments"), String.valueOf(goodsId));
        String msg;
        if (goods == null || !goods.get("enabled").getAsBoolean()) {
            msg = "goods " + goodsId + " takes no comment";
        } else if (state.has("noPop") && state.get("noPop").getAsBoolean()) {
            msg = "user asked not to be asked again";
        } else if (longOr(state, "popCount", 0) >= goods.get("maxPopTimes").getAsLong()) {
            msg = "already asked " + longOr(state, "popCount", 0) + " time(s)";
        } else {
            msg = "may ask for a comment";
        }
        JsonObject d = new JsonObject();
        d.addProperty("msg", msg);
        d.addProperty("status", "may ask for a comment".equals(msg) ? 1 : 0);
        return ok(d);
    }

    private JsonElement noPopComment(RecordedRequest req) {
        JsonObject user = user(uid(req, "passport"));
        long goodsId = req.longParam("goodsId");
        obj(obj(user, "comments"), String.valueOf(goodsId)).addProperty("noPop", true);
        store.save();
        return ok(true);
    }

    private JsonElement popComment(RecordedRequest req) {
        JsonObject user = user(uid(req, "passport"));
        long goodsId = req.longParam("goodsId");
        JsonObject state = obj(obj(user, "comments"), String.valueOf(goodsId));
        state.addProperty("popCount", longOr(state, "popCount", 0) + 1);
        state.addProperty("lastPopAt", System.currentTimeMillis());
        store.save();
        return ok(true);
    }

    // ---- FAQ answer type and virtual teacher ----

    /**
     * Sets the user's FAQ question's answerType, and makes that type the default (defaultFlag 1)
     * in getAnswerTypeList. Data: the type's name.
     */
    private JsonElement changeAnswerType(RecordedRequest req) {
        long uid = uid(req, "passport");
        int answerType = req.intParam("answerType");
        JsonObject q = faqQuestion(uid, req.longParam("questionId"));
        JsonObject chosen = null;
        for (JsonObject t : objects(sc(), "faqAnswerTypes")) {
            if (t.get("value").getAsInt() == answerType) {
                chosen = t;
            }
        }
        if (chosen == null) {
            throw badParam("unknown answerType " + answerType);
        }
        for (JsonObject t : objects(sc(), "faqAnswerTypes")) {
            t.addProperty("defaultFlag", t == chosen ? 1 : 0);
        }
        q.addProperty("answerType", answerType);
        store.save();
        return ok(chosen.get("name").getAsString());
    }

    /** WakeupVirtualTeacherData: a new open session for the user's FAQ question. */
    private JsonElement wakeupVirtualTeacher(RecordedRequest req) {
        long uid = uid(req, "passport");
        req.optInt("isFirstIntoVirtualTeacher");
        long questionId = faqQuestion(uid, req.longParam("questionId")).get("questionId").getAsLong();
        String protocol = orDefault(req.param("protocol"), "rtmp");
        String audio = orDefault(req.param("audio"), "AAC");
        JsonObject vt = sc().getAsJsonObject("virtualTeacher");
        String session = "vt-" + UUID.randomUUID();
        JsonObject s = new JsonObject();
        s.addProperty("session", session);
        s.addProperty("uid", uid);
        s.addProperty("questionId", questionId);
        s.addProperty("protocol", protocol);
        s.addProperty("audio", audio);
        s.addProperty("open", true);
        s.addProperty("drives", 0);
        s.addProperty("createdAt", System.currentTimeMillis());
        arr(vt, "sessions").add(s);
        store.save();
        JsonObject d = new JsonObject();
        d.addProperty("session", session);
        d.addProperty("stream_url", protocol.toLowerCase() + "://" + vt.get("streamHost").getAsString()
                + "/virtual-teacher/" + session + "?audio=" + audio);
        return ok(d);
    }

    /**
     * VirtualTeacherTextDriveData: needs the user's open session for this question;
     * predictionDuration = answer text length x msPerChar.
     */
    private JsonElement virtualTeacherTextDrive(RecordedRequest req) {
        long uid = uid(req, "passport");
        req.optInt("isFirstIntoVirtualTeacher");
        long questionId = req.longParam("questionId");
        JsonObject s = openSession(uid, req.stringParam("session"));
        if (s.get("questionId").getAsLong() != questionId) {
            throw badParam("session is for question " + s.get("questionId").getAsLong() + ", not " + questionId);
        }
        JsonObject q = faqQuestion(uid, questionId);
        long duration = (long) q.get("answerText").getAsString().length()
                * sc().getAsJsonObject("virtualTeacher").get("msPerChar").getAsLong();
        s.addProperty("drives", s.get("drives").getAsLong() + 1);
        store.save();
        JsonObject d = new JsonObject();
        d.addProperty("predictionDuration", duration);
        return ok(d);
    }

    private JsonElement closeVirtualTeacher(RecordedRequest req) {
        long uid = uid(req, "passport");
        JsonObject s = openSession(uid, req.stringParam("session"));
        s.addProperty("open", false);
        s.addProperty("closedAt", System.currentTimeMillis());
        store.save();
        return ok(true);
    }

    private JsonObject openSession(long uid, String session) {
        for (JsonObject s : objects(sc().getAsJsonObject("virtualTeacher"), "sessions")) {
            if (s.get("session").getAsString().equals(session) && s.get("uid").getAsLong() == uid
                    && s.get("open").getAsBoolean()) {
                return s;
            }
        }
        throw notFound("no open virtual teacher session " + session);
    }

    private JsonObject faqQuestion(long uid, long questionId) {
        for (JsonObject q : objects(sc(), "faqQuestions")) {
            if (q.get("questionId").getAsLong() == questionId && q.get("uid").getAsLong() == uid) {
                return q;
            }
        }
        throw notFound("no FAQ question " + questionId + " of this user");
    }

    // ---- chapter exercise ----

    /** The chapter tree of goods+category+product, each node with the user's counts. */
    private JsonElement chapterTree(RecordedRequest req) {
        JsonObject user = user(uid(req, "passport"));
        long goodsId = req.longParam("goodsId");
        long categoryId = req.longParam("categoryId");
        long productId = req.longParam("productId");
        for (JsonObject t : objects(sc(), "chapterTrees")) {
            if (t.get("goodsId").getAsLong() == goodsId && t.get("categoryId").getAsLong() == categoryId
                    && t.get("productId").getAsLong() == productId) {
                JsonArray chapters = t.getAsJsonArray("chapters").deepCopy();
                countAll(chapters, obj(user, "questionRecords"));
                return ok(chapters);
            }
        }
        throw notFound("no chapter tree goodsId=" + goodsId + " categoryId=" + categoryId + " productId=" + productId);
    }

    private static void countAll(JsonArray nodes, JsonObject records) {
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            int done = 0;
            int wrong = 0;
            JsonArray ids = arr(node, "questionIds");
            for (JsonElement id : ids) {
                String rec = records.has(id.getAsString()) ? records.get(id.getAsString()).getAsString() : null;
                done += rec != null ? 1 : 0;
                wrong += "wrong".equals(rec) ? 1 : 0;
            }
            node.addProperty("questionCount", ids.size());
            node.addProperty("doneCount", done);
            node.addProperty("wrongCount", wrong);
            countAll(arr(node, "children"), records);
        }
    }

    /** Saves (creates or replaces) the user's UserChapterExerciseLogData. */
    private JsonElement saveSelectLog(RecordedRequest req) {
        long uid = uid(req, "passport");
        JsonObject user = user(uid);
        String types = orDefault(req.param("questionTypes"), "");
        Integer status = req.optInt("questionStatus");
        Integer count = req.optInt("questionCount");
        questionTypes(types);
        if (status != null) {
            checkStatus(status);
        }
        if (count != null && count < 0) {
            throw badParam("questionCount < 0");
        }
        long now = System.currentTimeMillis();
        JsonElement old = user.get("chapterExerciseSelectLog");
        JsonObject log = new JsonObject();
        boolean had = old != null && old.isJsonObject();
        log.addProperty("createDate", had ? old.getAsJsonObject().get("createDate").getAsLong() : now);
        log.addProperty("id", had ? old.getAsJsonObject().get("id").getAsLong() : store.nextId("chapterExerciseSelectLog", 1));
        log.addProperty("questionCount", count == null ? 0 : count);
        log.addProperty("questionStatus", status == null ? 0 : status);
        log.addProperty("questionTypes", types);
        log.addProperty("uid", uid);
        log.addProperty("updateDate", now);
        user.add("chapterExerciseSelectLog", log);
        store.save();
        return ok(true);
    }

    private JsonElement selectLog(RecordedRequest req) {
        JsonElement log = user(uid(req, "passport")).get("chapterExerciseSelectLog");
        return ok(log == null ? JsonNull.INSTANCE : log.deepCopy());
    }

    /**
     * long[]: of the given questionIds, the held questions (of productId when sent) whose qtype is
     * in questionTypes (all when empty) and whose status for the user matches questionStatus (0
     * all, 1 not done, 2 done, 3 wrong), in the given order, at most questionCount (when > 0).
     */
    private JsonElement filterQuestionIds(RecordedRequest req) {
        JsonObject user = user(uid(req, "passport"));
        List<Long> ids = parseIds(req.stringParam("questionIds"), "questionIds");
        Set<Integer> types = questionTypes(req.param("questionTypes"));
        Integer status = req.optInt("questionStatus");
        if (status != null) {
            checkStatus(status);
        }
        Integer count = req.optInt("questionCount");
        Long productId = req.optLong("productId");
        JsonObject records = obj(user, "questionRecords");
        JsonArray out = new JsonArray();
        for (long id : ids) {
            JsonObject q = question(id);
            if (q == null || (productId != null && productId > 0 && q.get("productId").getAsLong() != productId)
                    || (!types.isEmpty() && !types.contains(q.get("qtype").getAsInt()))) {
                continue;
            }
            String rec = records.has(String.valueOf(id)) ? records.get(String.valueOf(id)).getAsString() : null;
            int s = status == null ? STATUS_ALL : status;
            if ((s == STATUS_NOT_DONE && rec != null) || (s == STATUS_DONE && rec == null)
                    || (s == STATUS_WRONG && !"wrong".equals(rec))) {
                continue;
            }
            if (count != null && count > 0 && out.size() >= count) {
                break;
            }
            out.add(id);
        }
        return ok(out);
    }

    /** The codes in a comma-separated questionTypes, each a held type code (else 400). */
    private Set<Integer> questionTypes(String csv) {
        Set<Integer> known = new HashSet<>();
        for (JsonObject t : objects(sc(), "questionTypes")) {
            known.add(t.get("code").getAsInt());
        }
        Set<Integer> out = new HashSet<>();
        for (long code : parseIds(csv == null ? "" : csv, "questionTypes")) {
            if (!known.contains((int) code)) {
                throw badParam("unknown question type " + code);
            }
            out.add((int) code);
        }
        return out;
    }

    private void checkStatus(int status) {
        for (JsonObject t : objects(sc(), "questionStatuses")) {
            if (t.get("code").getAsInt() == status) {
                return;
            }
        }
        throw badParam("unknown questionStatus " + status);
    }

    // ---- paper records ----

    /** DataBean {list: CSProSetPaperBean[], total}: the user's paper records, latest first. */
    private JsonElement paperAnswerSummaries(RecordedRequest req) {
        long uid = uid(req, "passport");
        long categoryId = req.longParam("categoryId");
        long productId = req.longParam("productId");
        Long goodsId = req.optLong("goodsId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : objects(sc(), "paperRecords")) {
            if (r.get("uid").getAsLong() == uid && r.get("categoryId").getAsLong() == categoryId
                    && r.get("productId").getAsLong() == productId
                    && (goodsId == null || r.get("goodsId").getAsLong() == goodsId)) {
                found.add(r.getAsJsonObject("record"));
            }
        }
        found.sort(Comparator.comparingLong((JsonObject r) -> r.get("endTime").getAsLong()).reversed());
        JsonArray list = new JsonArray();
        found.forEach(r -> list.add(r.deepCopy()));
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("total", list.size());
        return ok(d);
    }

    // ---- helpers ----

    private JsonObject sc() {
        return store.section("studyCenter");
    }

    private long uid(RecordedRequest req, String tokenParam) {
        return store.userByToken(req.param(tokenParam)).get("uid").getAsLong();
    }

    /** The user's study-center state, created empty on first use. */
    private JsonObject user(long uid) {
        return obj(obj(sc(), "users"), String.valueOf(uid));
    }

    private static JsonObject obj(JsonObject parent, String name) {
        if (!parent.has(name) || !parent.get(name).isJsonObject()) {
            parent.add(name, new JsonObject());
        }
        return parent.getAsJsonObject(name);
    }

    private static JsonArray arr(JsonObject parent, String name) {
        if (!parent.has(name) || !parent.get(name).isJsonArray()) {
            parent.add(name, new JsonArray());
        }
        return parent.getAsJsonArray(name);
    }

    private static List<JsonObject> objects(JsonObject parent, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(parent, name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static void copy(JsonObject from, JsonObject to, String... names) {
        for (String n : names) {
            to.add(n, from.has(n) ? from.get(n).deepCopy() : JsonNull.INSTANCE);
        }
    }

    private static long longOr(JsonObject o, String name, long dflt) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? dflt : e.getAsLong();
    }

    private static String orDefault(String v, String dflt) {
        return v == null || v.isBlank() ? dflt : v;
    }

    private static List<Long> parseIds(String csv, String name) {
        List<Long> out = new ArrayList<>();
        for (String part : csv.split(",")) {
            if (part.isBlank()) {
                continue;
            }
            try {
                out.add(Long.parseLong(part.trim()));
            } catch (NumberFormatException e) {
                throw badParam(name + " has a non-number: " + part);
            }
        }
        return out;
    }

    private static StubError badParam(String msg) {
        return new StubError(StubError.BAD_PARAM, msg);
    }

    private static StubError notFound(String msg) {
        return new StubError(StubError.NOT_FOUND, msg);
    }
}
