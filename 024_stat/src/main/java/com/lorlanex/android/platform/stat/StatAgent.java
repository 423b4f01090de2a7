package com.lorlanex.android.platform.stat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.util.AopUtil;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers that turn call arguments into a property map and pass it to onSensorsEvent with a
 * fixed event name. Identity calls go straight to SensorsDataAPI.sharedInstance(). The key strings
 * and event names are what the events carry. Renaming a Java parameter changes nothing in the
 * data, but changing a key string or event name does.
 */
public class StatAgent extends BaseStat {

    public static void onEvent(Context context, String eventId) {
        onSensorsEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, String action, String label) {
        onSensorsEvent(context, eventId, action, label);
    }

    //==========================自定义事件开始===============================

    /**
     * 点击Banner
     *
     * @param context    上下文
     * @param belongPage 页面ID
     * @param belongSeat 模块ID
     * @param bannerName Banner图名称
     * @param targetUrl  Banner点击跳转的链接地址
     * @param bannerNum  Banner安排编号，从1开始，用数字表示
     */
    public static void onClickBanner(Context context, String belongPage, String belongSeat, String bannerName, String targetUrl, String bannerNum) {
        // Delegates with strategy defaults of 0, null, null and 0. The longer overload still puts
        // them, so this event always carries strategId 0 and strategSortNum 0.
        onClickBanner(context, belongPage, belongSeat, bannerName, targetUrl, bannerNum, 0, null, null, 0);
    }

    /**
     * 点击Banner
     *
     * @param context             上下文
     * @param belongPage          页面ID
     * @param belongSeat          模块ID
     * @param bannerName          Banner图名称
     * @param targetUrl           Banner点击跳转的链接地址
     * @param bannerNum           Banner安排编号，从1开始，用数字表示
     * @param strategyId          运营中心策略id
     * @param strategyName        运营中心策略名称
     * @param strategyBelongExam  运营中心策略所属考试
     * @param strategySortNum     运营中心策略内安排位置
     */
    public static void onClickBanner(Context context, String belongPage, String belongSeat, String bannerName, String targetUrl, String bannerNum,
                                     int strategyId, String strategyName, String strategyBelongExam, int strategySortNum) {
        Map<String, Object> map = new HashMap<String, Object>(4);
        map.put("belongPage", belongPage);
        // The key is belongBlock even though the parameter is belongSeat. Other events in this
        // class use the key belongSeat for a parameter of the same name.
        map.put("belongBlock", belongSeat);
        map.put("bannerName", bannerName);
        map.put("targetUrl", targetUrl);
        map.put("bannerNum", bannerNum);
        // The four strategy keys are spelled the same way here, in onViewCourseDetail and in
        // onEnterLive. Renaming one in a single method would split the property across events.
        map.put("strategId", strategyId);
        map.put("strategName", strategyName);
        map.put("strategBelongExam", strategyBelongExam);
        map.put("strategSortNum", strategySortNum);
        onSensorsEvent(context, "clickBanner", map);
    }

    /**
     * 点击搜索结果
     *
     * @param context       上下文
     * @param keyword       搜索关键词
     * @param clickNumber   点击结果安排编号
     * @param resultType    搜索结果模块
     * @param contentId     搜索结果ID
     * @param contentName   搜索结果名称
     */
    public static void onClickSearchResult(Context context, String keyword, int clickNumber, String resultType, long contentId, String contentName) {
        Map<String, Object> map = new HashMap<String, Object>(5);
        map.put("keyword", keyword);
        // IDs and counts are converted to text here. For example, clickNumber 3 is sent as "3" and
        // contentId 1024L as "1024". Putting the raw number would change the property's type for
        // this event.
        map.put("clickNumber", String.valueOf(clickNumber));
        map.put("resultType", resultType);
        map.put("contentID", String.valueOf(contentId));
        map.put("contentName", contentName);
        onSensorsEvent(context, "searchResult", map);
    }

    /**
     * 咨询课程
     *
     * @param context            上下文
     * @param belongPage         页面ID
     * @param consultModule      咨询课程处的模块标记
     * @param courseID           课程ID
     * @param courseName         课程名称
     * @param courseCategoryName 课程所属品类
     */
    public static void onConsultCourse(Context context, String belongPage, String consultModule, int courseID, String courseName, String courseCategoryName) {
        Map<String, Object> map = new HashMap<String, Object>(5);
        map.put("belongPage", belongPage);
        map.put("consultModule", consultModule);
        // courseID goes out as text, so 15 is sent as "15".
        map.put("courseID", String.valueOf(courseID));
        map.put("courseName", courseName);
        map.put("courseCategoryName", courseCategoryName);
        onSensorsEvent(context, "consultCourse", map);
    }

    /**
     * 点播模块
     *
     * @param context        上下文
     * @param courseID       课程ID
     * @param courseName     课程名称
     * @param subjectID      教材ID
     * @param subjectName    教材名称
     * @param lessonID       课程ID
     * @param lessonName     课程名称
     * @param examinationID  考试ID
     * @param examinationName 考试名称
     */
    public static void onDemoCourse(Context context, int courseID, String courseName, int subjectID, String subjectName, int lessonID, String lessonName, int examinationID, String examinationName) {
        Map<String, Object> map = new HashMap<String, Object>(5);
        // All four IDs are sent as text. For example, lessonID 7 becomes "7", and 0 becomes "0"
        // because there is no filter.
        map.put("courseID", String.valueOf(courseID));
        map.put("courseName", courseName);
        map.put("subjectID", String.valueOf(subjectID));
        map.put("subjectName", subjectName);
        map.put("lessonID", String.valueOf(lessonID));
        map.put("lessonName", lessonName);
        map.put("examinationID", String.valueOf(examinationID));
        map.put("examinationName", examinationName);
        onSensorsEvent(context, "demo", map);
    }

    /**
     * 课程详情页
     *
     * @param context               上下文
     * @param belongPage            页面ID
     * @param belongSeat            模块ID
     * @param seatNum               安排编号（数字）
     * @param courseID              课程ID
     * @param courseName            课程名称
     * @param examinationID         考试ID
     * @param examinationName       考试名称
     * @param originalPriceMax      原价上限（最高原价）
     * @param originalPriceMin      原价下限（最低原价）
     * @param currentPriceMax       现价上限（最高现价）
     * @param currentPriceMin       现价下限（最低现价）
     * @param teacherIDs            （教师ID的集合）
     * @param teacherNames          （教师名称的集合）
     * @param commentNum            课程评论条数
     * @param isTryListen           课程是否可试听
     * @param state                 课程状态
     * @param referCourselessonID   引用课程的课节ID（成功购买的试听课引用的课程）
     * @param referCourselessonName 引用课程的课节名称（成功购买的试听课引用的课程）
     * @param referclassID          引用课程的班次ID（成功购买的试听课引用的课程）
     * @param referclassName        引用课程的班次名称（成功购买的试听课引用的课程）
     * @param strategyId            运营中心策略id
     * @param strategyName          运营中心策略名称
     * @param strategyBelongExam    运营中心策略所属考试
     * @param strategySortNum       运营中心策略内安排位置
     * @param courseCategoryName 课程所属品类
     */
    public static void onViewCourseDetail(Context context, String belongPage, String belongSeat, String seatNum,
                                          int courseID, String courseName, int examinationID, String examinationName, double originalPriceMax,
                                          double originalPriceMin, double currentPriceMax, double currentPriceMin, List<Integer> teacherIDs,
                                          List<String> teacherNames, int commentNum, boolean isTryListen, String state,
                                          String referCourselessonID, String referCourselessonName, String referclassID, String referclassName,
                                          int strategyId, String strategyName, String strategyBelongExam, int strategySortNum,
                                          String courseCategoryName) {
        Map<String, Object> map = new HashMap<String, Object>(5);
        map.put("belongPage", belongPage);
        map.put("belongSeat", belongSeat);
        // TextUtils.isEmpty is true for both null and "", so either one leaves seatNum out instead
        // of sending an empty value.
        if (!TextUtils.isEmpty(seatNum)) {
            map.put("seatNum", seatNum);
        }
        map.put("courseID", String.valueOf(courseID));
        map.put("courseName", courseName);
        map.put("examinationID", String.valueOf(examinationID));
        map.put("examinationName", examinationName);
        // Prices are put as doubles, not text, so a price of 199 stays the number 199.0.
        map.put("originalPriceMax", originalPriceMax);
        map.put("originalPriceMin", originalPriceMin);
        map.put("currentPriceMax", currentPriceMax);
        map.put("currentPriceMin", currentPriceMin);
        JSONArray teache = new JSONArray();
        // A null list leaves teacherIDs out of the event. An empty list still sends an empty
        // array. Each ID goes out as text, so [12, 34] becomes ["12","34"], and a null element
        // becomes the string "null".
        if (teacherIDs != null) {
            for (Integer item : teacherIDs) {
                teache.put(String.valueOf(item));
            }
            map.put("teacherIDs", teache);
        }
        if (teacherNames != null) {
            // The array variable gets a new instance before it is reused. Appending names to the
            // old instance would add them to the teacherIDs array, which the map already holds as
            // that same object.
            teache = new JSONArray();
            for (String item : teacherNames) {
                teache.put(item);
            }
            map.put("teacherNames", teache);
        }
        // commentNum and isTryListen keep their number and boolean types. Only the IDs above are
        // converted to text.
        map.put("commentNum", commentNum);
        map.put("isTryListen", isTryListen);
        map.put("state", state);
        // The four refer fields follow the same rule: a null or empty value omits the key, so they
        // appear only when the caller passes text.
        if (!TextUtils.isEmpty(referCourselessonID)) {
            map.put("referCourselessonID", referCourselessonID);
        }
        if (!TextUtils.isEmpty(referCourselessonName)) {
            map.put("referCourselessonName", referCourselessonName);
        }
        if (!TextUtils.isEmpty(referclassID)) {
            map.put("referclassID", referclassID);
        }
        if (!TextUtils.isEmpty(referclassName)) {
            map.put("referclassName", referclassName);
        }
        // The strategy fields are always put, even when they are 0 or null. Keys are never skipped
        // for a missing strategy.
        map.put("strategId", strategyId);
        map.put("strategName", strategyName);
        map.put("strategBelongExam", strategyBelongExam);
        map.put("strategSortNum", strategySortNum);
        map.put("courseCategoryName", courseCategoryName);
        onSensorsEvent(context, "viewCourseDetail", map);
    }

    /**
     * 立即购买
     *
     * @param context            上下文
     * @param courseID           课程ID
     * @param courseName         课程名称
     * @param examinationID      考试ID
     * @param examinationName    考试名称
     * @param originalPrice      原价
     * @param currentPrice       现价
     * @param teacherIDs         （教师ID的集合）
     * @param teacherNames       （教师名称的集合）
     * @param commentNum         课程评论条数
     * @param isTryListen        课程是否可试听
     * @param goodsIDs           可购买的商品ID的集合
     * @param goodsTitles        可购买的商品对应的商品标题
     * @param goodsAlias         可购买的商品对应的商品昵称
     * @param giftNum            赠品数量
     * @param purchasedNum       该商品已有多少人购买（减库存后）
     * @param limitNum           该商品最多能够购买的人数
     * @param discountCountdown  距下一次优惠还有多久/优惠结束还有多久
     * @param courseCategoryName 课程所属品类
     */
    public static void onBuyNow(Context context, int courseID, String courseName, int examinationID, String examinationName,
                                double originalPrice, double currentPrice, List<Integer> teacherIDs, List<String> teacherNames,
                                int commentNum, boolean isTryListen, List<Integer> goodsIDs, List<String> goodsTitles, List<String> goodsAlias,
                                int giftNum, int purchasedNum, int limitNum, String discountCountdown, String courseCategoryName) {
        Map<String, Object> map = new HashMap<String, Object>(5);
        map.put("courseID", String.valueOf(courseID));
        map.put("courseName", courseName);
        map.put("examinationID", String.valueOf(examinationID));
        map.put("examinationName", examinationName);
        map.put("originalPrice", originalPrice);
        map.put("currentPrice", currentPrice);
        JSONArray teache = new JSONArray();
        if (teacherIDs != null) {
            for (Integer item : teacherIDs) {
                teache.put(String.valueOf(item));
            }
            map.put("teacherIDs", teache);
        }
        if (teacherNames != null) {
            // A new array is needed for the same reason as in onViewCourseDetail. The first array
            // is already stored under teacherIDs.
            teache = new JSONArray();
            for (String item : teacherNames) {
                teache.put(item);
            }
            map.put("teacherNames", teache);
        }
        map.put("commentNum", commentNum);
        map.put("isTryListen", isTryListen);
        if (goodsIDs != null) {
            // Each list gets its own array so that goodsIDs, goodsAliasNames and goodsTitles never
            // share entries.
            teache = new JSONArray();
            for (Integer item : goodsIDs) {
                teache.put(String.valueOf(item));
            }
            map.put("goodsIDs", teache);
        }
        // The alias list goes out under the key goodsAliasNames, not goodsAlias.
        if (goodsAlias != null) {
            teache = new JSONArray();
            for (String item : goodsAlias) {
                teache.put(item);
            }
            map.put("goodsAliasNames", teache);
        }
        if (goodsTitles != null) {
            teache = new JSONArray();
            for (String item : goodsTitles) {
                teache.put(item);
            }
            map.put("goodsTitles", teache);
        }
        map.put("giftNum", giftNum);
        map.put("purchasedNum", purchasedNum);
        map.put("limitNum", limitNum);
        map.put("discountCountdown", discountCountdown);
        map.put("courseCategoryName", courseCategoryName);
        onSensorsEvent(context, "buyNow", map);
    }

    /**
     * 搜索
     *
     * @param context           上下文
     * @param keyword           搜索关键词
     * @param hasResult         搜索是否成功
     * @param isHistoricalWord  是否是历史搜索词
     * @param isRecommendedWord 是否是推荐搜索词
     */
    public static void onSearch(Context context, String keyword, boolean hasResult, boolean isHistoricalWord, boolean isRecommendedWord) {
        Map<String, Object> map = new HashMap<String, Object>(5);
        map.put("keyword", keyword);
        // The three flags are put as booleans and are always present.
        map.put("hasResult", hasResult);
        map.put("isHistoricalWord", isHistoricalWord);
        map.put("isRecommendedWord", isRecommendedWord);
        onSensorsEvent(context, "search", map);
    }

    /**
     * 频道信息流（id='recommendationMethod'推荐方式为运营策略时没有examinationID和examinationName）
     *
     * @param context              上下文
     * @param belongPage           页面ID
     * @param belongSeat           模块ID
     * @param recommendationMethod 推荐方式3：热点实时推荐 1：热点推荐 2：行为习惯推荐
     * @param seatNum              安排编号（数字）
     * @param examinationID        考试ID
     * @param examinationName      考试名称
     * @param channelNum           频道数字编号
     */
    public static void onAppChannel(Context context, String belongPage, String belongSeat, String recommendationMethod, String seatNum,
                                    String examinationID, String examinationName, String channelNum) {
        Map<String, Object> map = new HashMap<String, Object>(5);
        map.put("belongPage", belongPage);
        map.put("belongSeat", belongSeat);
        map.put("recommendationMethod", recommendationMethod);
        map.put("seatNum", seatNum);
        map.put("examinationID", examinationID);
        map.put("examinationName", examinationName);
        // Only channelNum is dropped when null or empty. examinationID and examinationName are
        // always put, even as null, which the class doc expects for the strategy recommendation
        // method.
        if (!TextUtils.isEmpty(channelNum)) {
            map.put("channelNum", channelNum);
        }
        onSensorsEvent(context, "AppChannel", map);
    }

    @Deprecated
    public static void onAppChannel(Context context, String belongPage, String belongSeat, String recommendationMethod, String seatNum,
                                    String examinationID, String examinationName) {
        // Passing "" makes the full overload omit channelNum entirely.
        onAppChannel(context, belongPage, belongSeat, recommendationMethod, seatNum, examinationID, examinationName, "");
    }

    /**
     * 进入课程（点击直播开始听课，点击回放开始播放时上报）
     *
     * @param context           上下文
     * @param belongPage        页面ID
     * @param courseLessonId    课节id
     * @param courseLessonName  课节名称
     * @param examinationID     考试ID
     * @param examinationName   考试名称
     * @param subjectId         教材id
     * @param subjectName       教材名称
     * @param teacherId         教师id
     * @param teacherName       教师名称
     * @param isreserveCourse   是否预约课程（预约课程为 true，非预约课程为 false）
     * @param liveType          直播类型
     * @param isSummit          是否为巅峰课程
     * @param isFree            是否是公开课
     */
    public static void onEnterLive(Context context, String belongPage, String belongSeatNum, long courseLessonId, String courseLessonName, int examinationID,
                                   String examinationName, int subjectId, String subjectName, int teacherId, String teacherName, Boolean isreserveCourse,
                                   String liveType, Boolean isSummit, Boolean isFree, String classID, String className,
                                   int strategyId, String strategyName, String strategyBelongExam, int strategySortNum) {
        Map<String, Object> map = new HashMap<String, Object>(5);
        map.put("belongPage", belongPage);
        if (!TextUtils.isEmpty(belongSeatNum)) {
            map.put("seatNum", belongSeatNum);
        }
        // These lesson keys start with a capital C, unlike the other ID keys in this class. The
        // event carries them exactly as written. The long ID is sent as text, so 88L becomes "88".
        map.put("CourselessonID", String.valueOf(courseLessonId));
        map.put("CourselessonName", courseLessonName);
        // Zero or negative IDs leave examinationID, subjectID and teacherID out, while the
        // matching names are always put, null included. A call with examinationID 0 sends
        // examinationName only.
        if (examinationID > 0) {
            map.put("examinationID", String.valueOf(examinationID));
        }
        map.put("examinationName", examinationName);
        if (subjectId > 0) {
            map.put("subjectID", String.valueOf(subjectId));
        }
        map.put("subjectName", subjectName);
        if (teacherId > 0) {
            map.put("teacherID", String.valueOf(teacherId));
        }
        map.put("teacherName", teacherName);
        map.put("liveType", liveType);
        // The Boolean wrappers let a caller leave a flag unset. Null omits the key, while
        // Boolean.FALSE sends false.
        if (isreserveCourse != null) {
            map.put("isreserveCourse", isreserveCourse);
        }
        if (isSummit != null) {
            map.put("isSummit", isSummit);
        }
        if (isFree != null) {
            map.put("isFree", isFree);
        }
        // classID and className are not checked, so null or "" is sent as is.
        map.put("classID", classID);
        map.put("className", className);
        map.put("strategId", strategyId);
        map.put("strategName", strategyName);
        map.put("strategBelongExam", strategyBelongExam);
        map.put("strategSortNum", strategySortNum);
        onSensorsEvent(context, "enterCourse", map);
    }

    @Deprecated
    public static void onEnterLive(Context context, String belongPage, long courseLessonId, String courseLessonName, int examinationID,
                                   String examinationName, int subjectId, String subjectName, int teacherId, String teacherName, Boolean isreserveCourse,
                                   String liveType, Boolean isSummit, Boolean isFree) {
        // This overload passes "" for belongSeatNum, so seatNum is omitted. classID and className
        // are sent as empty strings because they are not filtered.
        onEnterLive(context, belongPage, "", courseLessonId, courseLessonName, examinationID, examinationName, subjectId, subjectName, teacherId, teacherName,
                isreserveCourse, liveType, isSummit, isFree, "", "");
    }

    public static void onEnterLive(Context context, String belongPage, String belongSeatNum, long courseLessonId, String courseLessonName, int examinationID,
                                   String examinationName, int subjectId, String subjectName, int teacherId, String teacherName, Boolean isreserveCourse,
                                   String liveType, Boolean isSummit, Boolean isFree, String classID, String className) {
        // The strategy fields default to 0, null, null and 0, and the full overload still writes
        // them into the event.
        onEnterLive(context, belongPage, belongSeatNum, courseLessonId, courseLessonName, examinationID, examinationName, subjectId, subjectName, teacherId,
                teacherName, isreserveCourse, liveType, isSummit, isFree, classID, className, 0, null, null, 0);
    }

    /**
     * 分享（点击分享内容后上报）
     *
     * @param context        上下文
     * @param belongPage     页面ID
     * @param shareChannel   分享渠道
     * @param shareContentId 分享内容id
     * @param shareContent   分享内容
     * @param shareMethod    分享方式1=云管家  2=微信或QQ 3=H5内容
     * @param shareID        分享内容渠道id
     * @param shareButton    分享按钮位置
     */
    public static void onAppShare(Context context, String belongPage, String shareChannel, long shareContentId, String shareContent, String shareMethod,
                                  String shareID, String shareButton) {
        Map<String, Object> map = new HashMap<String, Object>(5);
        map.put("belongPage", belongPage);
        map.put("shareChannel", shareChannel);
        // A shareContentId of 0 or less omits shareContentID. When the ID is kept, it is sent as
        // text, so 42L becomes "42".
        if (shareContentId > 0) {
            map.put("shareContentID", String.valueOf(shareContentId));
        }
        map.put("shareContent", shareContent);
        // shareMethod, shareID and shareButton are each omitted when null or empty.
        if (!TextUtils.isEmpty(shareMethod)) {
            map.put("shareMethod", shareMethod);
        }
        if (!TextUtils.isEmpty(shareID)) {
            map.put("shareID", shareID);
        }
        if (!TextUtils.isEmpty(shareButton)) {
            map.put("shareButton", shareButton);
        }
        onSensorsEvent(context, "AppShare", map);
    }

    public static void onAppShare(Context context, String belongPage, String shareChannel, long shareContentId, String shareContent, String shareMethod) {
        // Passing "" for shareID and shareButton means this overload never sends those two keys.
        onAppShare(context, belongPage, shareChannel, shareContentId, shareContent, shareMethod, "", "");
    }

    /**
     * 题目详情
     * @param context
     * @param belongPage 页面ID
     * @param questionId 题目ID
     * @param examinationName 考试名称
     * @param subjectName 阶段名称
     */
    public static void onQuestionDetailView(Context context, String belongPage, long questionId, String examinationName, String subjectName){
        Map<String, Object> map = new HashMap<String, Object>(5);
        map.put("belongPage", belongPage);
        // questionId is sent as text, so 3001L becomes "3001".
        map.put("questionID", String.valueOf(questionId));
        map.put("subjectName", subjectName);
        map.put("examinationName", examinationName);
        onSensorsEvent(context, "QuestionDetail", map);
    }

    public static void onAppSearchClick(Context context, String belongPage) {
        Map<String, Object> map = new HashMap<String, Object>(5);
        map.put("belongPage", belongPage);
        onSensorsEvent(context, "clickSearchBox", map);
    }

    public static void onAppDiscoverRefresh(Context context, String belongPage, String strategy, String refreshAction) {
        Map<String, Object> map = new HashMap<String, Object>(5);
        map.put("belongPage", belongPage);
        map.put("strategy", strategy);
        map.put("refreshAction", refreshAction);
        onSensorsEvent(context, "AppDiscoverRefresh", map);
    }

    /**
     * 渠道上报
     *
     * @param channel 渠道
     */
    public static void trackInstallation(String channel) {
        // JSONObject.put declares the checked JSONException, and the SDK call sits in the same
        // block. Any failure is printed and the AppInstall event is dropped without reaching the
        // caller.
        try {
            JSONObject properties = new JSONObject();
            properties.put("DownloadChannel", channel);
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //==========================自定义事件结束===============================

    //==========================登录属性设置开始===============================

    /**
     * 设置登录后账号
     *
     * @param uid 用户ID
     */
    public static void login(long uid) {
        // The login ID is the decimal string of uid, so 10086 becomes "10086". A uid of 0 is not
        // filtered and logs in as "0".
        SensorsDataAPI.sharedInstance().login(String.valueOf(uid));
    }

    /**
     * 退出登录
     */
    public static void logout() {
        SensorsDataAPI.sharedInstance().logout();
    }

    /**
     * 获取 event 的匿名 ID
     */
    public static String getAnonymousId() {
        return SensorsDataAPI.sharedInstance().getAnonymousId();
    }

    /**
     * 获取当前唯一标识：
     * 没有登录使用匿名id，登录后使用登录用户id
     */
    public static String getDistinctId() {
        // The login ID comes first. A null or empty login ID falls back to the anonymous ID.
        String distinctId = SensorsDataAPI.sharedInstance().getLoginId();
        if (TextUtils.isEmpty(distinctId)) {
            distinctId = SensorsDataAPI.sharedInstance().getAnonymousId();
        }
        return distinctId;
    }

    /**
     * 手动 track 页面信息
     *
     * @param activity 参与统计的页面
     */
    @Deprecated
    public static void trackViewScreen(Activity activity) {
        // Any exception raised while building or sending the screen event is printed and
        // swallowed, so it never reaches the activity.
        try {
            // A null activity returns before any SDK call, so nothing is tracked.
            if (activity == null) {
                return;
            }
            JSONObject properties = AopUtil.buildTitleNoAutoTrackerProperties(activity);
            // Only activities that implement ScreenAutoTracker add their own properties. These are
            // merged into the title properties built above before the screen event is sent.
            if (activity instanceof ScreenAutoTracker) {
                ScreenAutoTracker screenAutoTracker = (ScreenAutoTracker) activity;
                JSONObject otherProperties = screenAutoTracker.getTrackProperties();
                SensorsDataUtils.mergeJSONObject(otherProperties, properties);
            }
            SensorsDataAPI.sharedInstance().trackViewScreen(SensorsDataUtils.getScreenUrl(activity), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //==========================登录属性设置结束===============================

    //==========================APPStat事件埋点开始===============================

    /**
     * 点击下载内容
     *
     * @param context
     * @param goodsName        商品名
     * @param examinationName  考试名称
     * @param subjectName      阶段名称
     * @param downloadNum      下载个数
     * @param resourceSize     资源所占大小（如3.2G）
     * @param downloadTime     下载花费时间（如00:03:22）
     * @param entranceLocation 入口位置（课程音视频、课节音视频、课程品类、课程级别、二级品类、课程）
     * @param videoState       视频下载状态 (空闲、正在排队、完成、下载错误、暂停、准备开始下载、更多视频、更新视频 、下载进度)
     */
    public static void onDownloadedClick(Context context, String goodsName, String examinationName, String subjectName, int downloadNum, String resourceSize, String downloadTime, String entranceLocation, String videoState) {
        Map<String, Object> map = new HashMap<String, Object>(5);
        // goodsName is sent twice, under courseName and under goodsName, so both keys always hold
        // the same value.
        map.put("courseName", goodsName);
        map.put("goodsName", goodsName);
        map.put("examinationName", examinationName);
        map.put("subjectName", subjectName);
        // downloadNum goes out as text, so 5 becomes "5". resourceSize and downloadTime are passed
        // through as already formatted strings.
        map.put("downloadNum", String.valueOf(downloadNum));
        map.put("resourceSize", resourceSize);
        map.put("downloadTime", downloadTime);
        map.put("entranceLocation", entranceLocation);
        map.put("videoState", videoState);
        onSensorsEvent(context, "clickOfflineDownList", map);
    }

    /**
     * 工具影响点击
     *
     * @param context
     * @param goodsID          商品ID
     * @param goodsName        商品名
     * @param examinationId    考试ID
     * @param examinationName  考试名称
     * @param subjectId        阶段ID
     * @param subjectName      阶段名称
     * @param clickButtonName  点击按钮名
     */
    public static void onLearnToolClick(Context context, long goodsID, String goodsName, long examinationId, String examinationName, int subjectId, String subjectName, String clickButtonName) {
        // From here on, most IDs are put as numbers (long or int) rather than as the text used by
        // the events above. Each event keeps its own types.
        Map<String, Object> map = new HashMap<String, Object>(5);
        map.put("goodsID", goodsID);
        map.put("goodsName", goodsName);
        map.put("examinationID", examinationId);
        map.put("examinationName", examinationName);
        map.put("subjectID", subjectId);
        map.put("subjectName", subjectName);
        map.put("clickButtonName", clickButtonName);
        onSensorsEvent(context, "learnToolClick", map);
    }

    /**
     * 开始刷题
     *
     * @param context
     * @param goodsID             商品ID
     * @param goodsName           商品名
     * @param examinationId       考试ID
     * @param examinationName     考试名称
     * @param subjectId           阶段ID
     * @param subjectName         阶段名称
     * @param questionSource      题目来源(考点、真题、易错、收藏、我的错题)
     * @param belongChapterName   所属章
     * @param belongSectionName   所属节
     * @param belongKnowledgePointName  所属考点
     * @param questionNum         练习题数
     * @param clickButtonName     点击按钮名
     */
    public static void onQuestionCheckExercise(Context context, long goodsID, String goodsName, long examinationId, String examinationName, long subjectId,
                                               String subjectName, String questionSource, String belongChapterName, String belongSectionName,
                                               String belongKnowledgePointName, int questionNum, String clickButtonName) {
        // questionCheckExercise() sends the same event name with belongPage and isAi and without
        // the question-source fields. Both key sets arrive under one event.
        Map<String, Object> map = new HashMap<String, Object>(5);
        map.put("goodsID", goodsID);
        map.put("goodsName", goodsName);
        map.put("examinationID", examinationId);
        map.put("examinationName", examinationName);
        map.put("subjectID", subjectId);
        map.put("subjectName", subjectName);
        map.put("questionSource", questionSource);
        map.put("belongChapterName", belongChapterName);
        map.put("belongSectionName", belongSectionName);
        map.put("belongKnowledgePointName", belongKnowledgePointName);
        map.put("questionNum", questionNum);
        map.put("clickButtonName", clickButtonName);
        onSensorsEvent(context, "questionCheckExercise", map);
    }

    public static void onQuestionClickPaper(Context context, long goodsID, String goodsName, long examinationId, String examinationName, long subjectId,
                                            String subjectName, long paperId, String paperName, String paperState, String answerTime, long answerDuration,
                                            int answeredAmount, int questionNum, String correctRate) {
        // questionClickPaper() sends the same event name with more keys. There, answerTime is a
        // long and paperId an int, while here answerTime is a String and paperId a long.
        Map<String, Object> map = new HashMap<String, Object>(5);
        map.put("goodsID", goodsID);
        map.put("goodsName", goodsName);
        map.put("examinationID", examinationId);
        map.put("examinationName", examinationName);
        map.put("subjectID", subjectId);
        map.put("subjectName", subjectName);
        map.put("paperId", paperId);
        map.put("paperName", paperName);
        map.put("paperState", paperState);
        map.put("answerTime", answerTime);
        map.put("answerDuration", answerDuration);
        map.put("answeredAmount", answeredAmount);
        map.put("questionNum", questionNum);
        map.put("correctRate", correctRate);
        onSensorsEvent(context, "questionClickPaper", map);
    }

    /**
     * 智能编排
     *
     * @param context          Context
     * @param goodsID          商品ID
     * @param goodsName        商品名
     * @param examinationId    考试ID
     * @param examinationName  考试名称
     * @param subjectId        阶段ID
     * @param subjectName      阶段名称
     * @param isOpen           智能出卷开关(true开启，false关闭)
     */
    public static void onQuestionIntellectManage(Context context, long goodsID, String goodsName, long examinationId, String examinationName, long subjectId, String subjectName, boolean isOpen) {
        // questionIntellectManage() sends the same event name and adds isAi.
        Map<String, Object> map = new HashMap<String, Object>(5);
        map.put("goodsID", goodsID);
        map.put("goodsName", goodsName);
        map.put("examinationID", examinationId);
        map.put("examinationName", examinationName);
        map.put("subjectID", subjectId);
        map.put("subjectName", subjectName);
        map.put("isOpen", isOpen);
        onSensorsEvent(context, "questionIntellectManage", map);
    }

    /**
     * 题库-记住模式 点击 统计
     * @param context
     * @param goodsID           商品ID
     * @param goodsName         商品名
     * @param examinationId     考试ID
     * @param examinationName   考试名称
     * @param subjectId         阶段ID
     * @param subjectName       阶段名称
     * @param paperModeType     模式类型，这里为记住模式
     */
    public static void onQuestionClickReciteMode(Context context, long goodsID, String goodsName, long examinationId, String examinationName, long subjectId, String subjectName, String paperModeType) {
        // questionClickReciteMode() sends the same event name, adding belongPage, the paper fields
        // and an int isAi.
        Map<String, Object> map = new HashMap<String, Object>(5);
        map.put("goodsID", goodsID);
        map.put("goodsName", goodsName);
        map.put("examinationID", examinationId);
        map.put("examinationName", examinationName);
        map.put("subjectID", subjectId);
        map.put("subjectName", subjectName);
        map.put("paperModeType", paperModeType);
        onSensorsEvent(context, "questionClickReciteMode", map);
    }

    /**
     * 记忆答题-进行答题 点击 统计
     * @param context
     * @param goodsID           商品ID
     * @param goodsName         商品名
     * @param examinationId     考试ID
     * @param examinationName   考试名称
     * @param subjectId         阶段ID
     * @param subjectName       阶段名称
     * @param answerType        答题方式，这里为进行答题
     * @param clickButtonName   点击按钮类型
     */
    public static void onQuestionClickAnswerType(Context context, long goodsID, String goodsName, long examinationId, String examinationName, long subjectId, String subjectName, String answerType, String clickButtonName) {
        Map<String, Object> map = new HashMap<String, Object>(5);
        map.put("goodsID", goodsID);
        map.put("goodsName", goodsName);
        map.put("examinationID", examinationId);
        map.put("examinationName", examinationName);
        map.put("subjectID", subjectId);
        map.put("subjectName", subjectName);
        // answerType is sent under the key questionType, the same key questionClickAnswerType()
        // uses for its questionType argument.
        map.put("questionType", answerType);
        map.put("clickButtonName", clickButtonName);
        onSensorsEvent(context, "questionClickAnswerType", map);
    }

    /**
     * 开启刷题
     * @param context               Context
     * @param belongPage            页面ID
     * @param goodsID               商品ID
     * @param goodsName             商品名
     * @param examinationId         考试ID
     * @param examinationName       考试名称
     * @param subjectId             阶段ID
     * @param subjectName           阶段名称
     * @param clickButtonName       点击按钮名称
     * @param isAi                  baseInfo 表 isAi 为 1
     */
    public static void questionCheckExercise(Context context, String belongPage, long goodsID, String goodsName, long examinationId, String examinationName,
                                             long subjectId, String subjectName, String clickButtonName, boolean isAi) {
        Map<String, Object> map = new HashMap<>();
        map.put("belongPage", belongPage);
        map.put("goodsID", goodsID);
        map.put("goodsName", goodsName);
        map.put("examinationID", examinationId);
        map.put("examinationName", examinationName);
        map.put("subjectID", subjectId);
        map.put("subjectName", subjectName);
        map.put("clickButtonName", clickButtonName);
        map.put("isAi", isAi);
        onSensorsEvent(context, "questionCheckExercise", map);
    }

    /**
     * 题库-点击试卷
     * @param context               Context
     * @param belongPage            页面ID
     * @param belongSeat            模块ID
     * @param goodsID               商品ID
     * @param goodsName             商品名
     * @param examinationId         考试ID
     * @param examinationName       考试名称
     * @param subjectId             阶段ID
     * @param subjectName           阶段名称
     * @param belongLessonId        所属藏经阁ID
     * @param belongLessonName      所属藏经阁名称
     * @param productId             所属产品名称ID
     * @param productName           所属产品名称
     * @param paperId               试卷ID
     * @param paperName             试卷名称
     * @param paperState            试卷状态
     * @param answerTime            答题图标点击入口
     * @param answerDuration        答题时长
     * @param answeredAmount        已答题数
     * @param questionNum           总题数
     * @param correctRate           正确率
     * @param clickButtonName       点击按钮名称
     * @param isAi                  baseInfo 表 isAi 为 1
     */
    public static void questionClickPaper(Context context, String belongPage, String belongSeat, long goodsID, String goodsName,
                                          long examinationId, String examinationName, long subjectId, String subjectName,
                                          int belongLessonId, String belongLessonName, int productId, String productName,
                                          int paperId, String paperName, String paperState, long answerTime, long answerDuration,
                                          int answeredAmount, int questionNum, String correctRate, String clickButtonName, boolean isAi) {
        Map<String, Object> map = new HashMap<>();
        map.put("belongPage", belongPage);
        map.put("goodsID", goodsID);
        map.put("goodsName", goodsName);
        map.put("examinationID", examinationId);
        map.put("examinationName", examinationName);
        map.put("subjectID", subjectId);
        map.put("subjectName", subjectName);
        map.put("belongSeat", belongSeat);
        map.put("clickButtonName", clickButtonName);
        map.put("isAi", isAi);
        map.put("belongLessonId", belongLessonId);
        map.put("belongLessonName", belongLessonName);
        // ProductId and ProductName start with a capital P, here and in questionClickAnswerType().
        // The other keys start in lower case.
        map.put("ProductId", productId);
        map.put("ProductName", productName);
        map.put("paperId", paperId);
        map.put("paperName", paperName);
        map.put("paperState", paperState);
        map.put("answerTime", answerTime);
        map.put("answerDuration", answerDuration);
        map.put("answeredAmount", answeredAmount);
        map.put("questionNum", questionNum);
        map.put("correctRate", correctRate);
        onSensorsEvent(context, "questionClickPaper", map);
    }

    /**
     * 记忆答题-记住模式 点击 统计
     * @param context               Context
     * @param belongPage            页面ID
     * @param goodsID               商品ID
     * @param goodsName             商品名
     * @param examinationId         考试ID
     * @param examinationName       考试名称
     * @param subjectId             阶段ID
     * @param subjectName           阶段名称
     * @param paperId               试卷ID
     * @param paperName             试卷名称
     * @param paperModeType         模式类型
     * @param isAi                  baseInfo 表 isAi 为 1
     */
    public static void questionClickReciteMode(Context context, String belongPage, long goodsID, String goodsName,
                                               long examinationId, String examinationName, long subjectId, String subjectName,
                                               int paperId, String paperName, String paperModeType, int isAi) {
        Map<String, Object> map = new HashMap<>();
        map.put("belongPage", belongPage);
        map.put("goodsID", goodsID);
        map.put("goodsName", goodsName);
        map.put("examinationID", examinationId);
        map.put("examinationName", examinationName);
        map.put("subjectID", subjectId);
        map.put("subjectName", subjectName);
        // isAi is an int here, whereas the other question events put a boolean, so this event
        // carries it as a number.
        map.put("isAi", isAi);
        map.put("paperName", paperName);
        map.put("paperId", paperId);
        map.put("paperModeType", paperModeType);
        onSensorsEvent(context, "questionClickReciteMode", map);
    }

    /**
     * 题库-答题方式 点击 统计
     * @param context               Context
     * @param belongPage            页面ID
     * @param belongSeat            模块ID
     * @param classifyCategory      版块分类
     * @param belongLessonId        所属课程ID
     * @param belongLessonName      所属课程名称
     * @param goodsID               商品ID
     * @param goodsName             商品名称
     * @param examinationId         考试ID
     * @param examinationName       考试名称
     * @param subjectId             阶段ID
     * @param subjectName           阶段名称
     * @param paperId               试卷ID
     * @param paperName             试卷名称
     * @param productId             产品ID
     * @param productName           产品名称
     * @param clickButtonName       点击按钮类型
     * @param questionType          答题方式
     * @param isAi                  baseInfo 表 isAi 为 1
     */
    public static void questionClickAnswerType(Context context, String belongPage, String belongSeat, String classifyCategory,
                                               int belongLessonId, String belongLessonName, long goodsID, String goodsName,
                                               long examinationId, String examinationName, long subjectId, String subjectName,
                                               int paperId, String paperName, int productId, String productName,
                                               String clickButtonName, String questionType, boolean isAi) {
        Map<String, Object> map = new HashMap<>();
        map.put("belongPage", belongPage);
        map.put("goodsID", goodsID);
        map.put("goodsName", goodsName);
        map.put("examinationID", examinationId);
        map.put("examinationName", examinationName);
        map.put("subjectID", subjectId);
        map.put("subjectName", subjectName);
        map.put("isAi", isAi);
        map.put("paperName", paperName);
        map.put("paperId", paperId);
        map.put("belongSeat", belongSeat);
        map.put("classifyCategory", classifyCategory);
        map.put("belongLessonId", belongLessonId);
        map.put("belongLessonName", belongLessonName);
        map.put("ProductId", productId);
        map.put("ProductName", productName);
        map.put("clickButtonName", clickButtonName);
        map.put("questionType", questionType);
        onSensorsEvent(context, "questionClickAnswerType", map);
    }

    /**
     * 课程详情
     * @param context               context
     * @param appName               appName
     * @param belongPage            belongPage
     * @param courseID              courseID
     * @param courseName            courseName
     * @param currentPriceMax       currentPriceMax
     * @param currentPriceMin       currentPriceMin
     * @param examinationID         examinationID
     * @param examinationName       examinationName
     * @param isTryListen           isTryListen
     * @param latest_share_method   latest_share_method
     * @param orgId                 orgId
     * @param originalPriceMax      originalPriceMax
     * @param originalPriceMin      originalPriceMin
     * @param platform              platform
     * @param seatNum               seatNum
     * @param setNum                setNum
     * @param state                 state
     * @param teacherIDs            teacherIDs
     * @param teacherNames          teacherNames
     * @param topOrgId              topOrgId
     */
    public static void viewCourseDetail(Context context, String appName, String belongPage, int courseID, String courseName, int currentPriceMax,
                                        int currentPriceMin, int examinationID, String examinationName, int isTryListen, String latest_share_method,
                                        int orgId, int originalPriceMax, int originalPriceMin, String platform, String seatNum,
                                        String setNum, String state, String teacherIDs, String teacherNames, int topOrgId) {
        // This method also sends viewCourseDetail, but with courseID, examinationID, the prices
        // and isTryListen as ints and the teacher fields as single strings. onViewCourseDetail
        // sends the same keys with IDs as text, prices as doubles and teachers as JSON arrays.
        Map<String, Object> map = new HashMap<>();
        map.put("belongPage", belongPage);
        map.put("appName", appName);
        map.put("courseID", courseID);
        map.put("courseName", courseName);
        map.put("examinationName", examinationName);
        map.put("currentPriceMax", currentPriceMax);
        map.put("currentPriceMin", currentPriceMin);
        map.put("examinationID", examinationID);
        map.put("isTryListen", isTryListen);
        map.put("latest_share_method", latest_share_method);
        map.put("orgId", orgId);
        map.put("originalPriceMax", originalPriceMax);
        map.put("originalPriceMin", originalPriceMin);
        map.put("platform", platform);
        map.put("seatNum", seatNum);
        map.put("setNum", setNum);
        map.put("state", state);
        map.put("teacherIDs", teacherIDs);
        map.put("teacherNames", teacherNames);
        map.put("topOrgId", topOrgId);
        onSensorsEvent(context, "viewCourseDetail", map);
    }

    /**
     * 智能编排
     * @param context           Context
     * @param goodsID           商品ID
     * @param goodsName         商品名称
     * @param examinationId     考试ID
     * @param examinationName   考试名称
     * @param subjectId         阶段id
     * @param subjectName       阶段名称
     * @param isAi              baseInfo 表 isAi 为 1
     * @param isOpen            智能出卷开关(true开启，false关闭)
     */
    public static void questionIntellectManage(Context context, long goodsID, String goodsName, long examinationId,
                                               String examinationName, long subjectId, String subjectName, boolean isOpen, boolean isAi) {
        // isOpen comes before isAi in the parameter list, while the doc lists isAi first. Both are
        // boolean, so swapped arguments compile without error.
        Map<String, Object> map = new HashMap<>();
        map.put("goodsID", goodsID);
        map.put("goodsName", goodsName);
        map.put("examinationID", examinationId);
        map.put("examinationName", examinationName);
        map.put("subjectID", subjectId);
        map.put("subjectName", subjectName);
        map.put("isAi", isAi);
        map.put("isOpen", isOpen);
        onSensorsEvent(context, "questionIntellectManage", map);
    }

    /**
     * 直播日历 点击 入口
     *
     * @param context           Context
     * @param belongPage        belongPage 页面 Tab
     * @param clickButtonName   点击按钮的名称
     * @param testIntention     用户选中考试意向
     * @param isNewRemind       isNewRemind "是否是新的提醒（0：否，1：是）
     */
    public static void onEnterLiveCalender(Context context, String belongPage, String clickButtonName, String testIntention, int isNewRemind) {
        // Sent under the event name learnCenterClick. isNewRemind is converted to text, so 1 goes
        // out as "1".
        Map<String, Object> map = new HashMap<String, Object>(4);
        map.put("belongPage", belongPage);
        map.put("clickButtonName", clickButtonName);
        map.put("testIntention", testIntention);
        map.put("isNewRemind", String.valueOf(isNewRemind));
        onSensorsEvent(context, "learnCenterClick", map);
    }

    /**
     * 报告 进入 入口（点击报告区域，跳转到跳转页面后上报）
     *
     * @param context           Context
     * @param isAi              baseInfo 表 isAi 为 1
     * @param goodsID           goodsID 商品 ID
     * @param goodsName         goodsName 商品
     * @param examinationId     examinationId 考试 ID
     * @param examinationName   examinationName 考试
     * @param subjectId         subjectId 阶段 ID
     * @param subjectName       subjectName 阶段
     * @param isOverdue         当前购买项的 baseInfo 表 isOverdue 为 0
     * @param isNewRemind       是否是新的提醒
     * @param entranceLocation  入口位置 leftTopMyAchievements=左上我的成绩，leftBottomPracticeReport=左下练习报告,coursePageRightBottomBomb=课程页面右下爆炸
     */
    public static void onEnterStudyReport(Context context, boolean isAi, long goodsID, String goodsName, long examinationId, String examinationName,
                                   long subjectId, String subjectName, boolean isOverdue, boolean isNewRemind, String entranceLocation) {
        // Sent as learnReportrEntrance, the same event name that learnReportrEntrance() uses. Here
        // isNewRemind and isOverdue are booleans and entranceLocation is included.
        Map<String, Object> map = new HashMap<>();
        map.put("isAi", isAi);
        map.put("goodsID", goodsID);
        map.put("goodsName", goodsName);
        map.put("examinationID", examinationId);
        map.put("examinationName", examinationName);
        map.put("subjectID", subjectId);
        map.put("subjectName", subjectName);
        map.put("isOverdue", isOverdue);
        map.put("isNewRemind", isNewRemind);
        map.put("entranceLocation", entranceLocation);
        onSensorsEvent(context, "learnReportrEntrance", map);
    }

    /**
     * 报告页面 点击入口 （点击报告区域，跳转到跳转页面后上报）
     *
     * @param context           Context
     * @param isAi              baseInfo 表 isAi 为 1
     * @param goodsID           goodsID 商品 ID
     * @param goodsName         goodsName 商品
     * @param examinationId     examinationId 考试 ID
     * @param examinationName   examinationName 考试
     * @param subjectId         subjectId 阶段 ID
     * @param subjectName       subjectName 阶段
     * @param belongSeat        Tab belongSeat 图表区域还是点赞区域
     * @param clickButtonName   点击按钮的名称
     * @param isNewRemind       是否是新的提醒
     */
    public static void onClickStudyReport(Context context, boolean isAi, long goodsID, String goodsName, long examinationId, String examinationName,
                                          long subjectId, String subjectName, String belongSeat, String clickButtonName, boolean isNewRemind) {
        // Sent as learnReportrClick, the same event name that learnReportrClick() uses. That
        // method has no isAi or isNewRemind.
        Map<String, Object> map = new HashMap<>();
        map.put("isAi", isAi);
        map.put("goodsID", goodsID);
        map.put("goodsName", goodsName);
        map.put("examinationID", examinationId);
        map.put("examinationName", examinationName);
        map.put("subjectID", subjectId);
        map.put("subjectName", subjectName);
        map.put("belongSeat", belongSeat);
        map.put("clickButtonName", clickButtonName);
        map.put("isNewRemind", isNewRemind);
        onSensorsEvent(context, "learnReportrClick", map);
    }

    /**
     * 听课次数
     *
     * @param context
     * @param isAi              baseInfo 表 isAi 为 1
     * @param goodsID           goodsID
     * @param goodsName         goodsName
     * @param examinationId     examinationId
     * @param examinationName   examinationName
     * @param subjectId         subjectId
     * @param subjectName       subjectName
     * @param clickButtonName   clickButtonName
     * @param belongPage        belongPage
     * @param productType       productType
     * @param productName       productName
     * @param belongLessonName  belongLessonName
     * @param belongLessonId    belongLessonId
     * @param learnProgress     learnProgress
     * @param isOverdue         isOverdue = 0
     */
    public static void learnCenterListen(Context context, boolean isAi, long goodsID, String goodsName,
                                         long examinationId, String examinationName, long subjectId, String subjectName,
                                         String clickButtonName, String belongPage, int productType, String productName,
                                         String belongLessonName, int belongLessonId, String learnProgress, int isOverdue) {
        Map<String, Object> map = new HashMap<>();
        map.put("isAi", isAi);
        map.put("goodsID", goodsID);
        map.put("goodsName", goodsName);
        map.put("examinationID", examinationId);
        map.put("examinationName", examinationName);
        map.put("subjectID", subjectId);
        map.put("subjectName", subjectName);
        map.put("belongPage", belongPage);
        map.put("clickButtonName", clickButtonName);
        // productType, belongLessonId and isOverdue are converted to text, so an isOverdue of 0
        // goes out as "0". isAi stays a boolean and the other IDs stay numbers.
        map.put("productType", String.valueOf(productType));
        map.put("productName", productName);
        map.put("belongLessonName", belongLessonName);
        map.put("belongLessonId", String.valueOf(belongLessonId));
        map.put("learnProgress", learnProgress);
        map.put("isOverdue", String.valueOf(isOverdue));
        onSensorsEvent(context, "learnCenterListen", map);
    }

    /**
     * 报告 进入 入口
     * @param context           Context
     * @param isAi              baseInfo 表 isAi 为 1
     * @param goodsID           goodsID
     * @param goodsName         goodsName
     * @param examinationId     examinationId
     * @param examinationName   examinationName
     * @param subjectId         subjectId
     * @param subjectName       subjectName
     * @param isNewRemind       是否是新的提醒
     * @param belongPage        belongPage
     * @param belongSeat        belongSeat
     * @param clickButtonName   clickButtonName
     */
    public static void learnReportrEntrance(Context context, boolean isAi, long goodsID, String goodsName, long examinationId,
                                            String examinationName, long subjectId, String subjectName, boolean isNewRemind,
                                            String belongPage, String belongSeat, String clickButtonName) {
        // onEnterStudyReport() sends this same event name with entranceLocation and isOverdue
        // instead of belongPage, belongSeat and clickButtonName.
        Map<String, Object> map = new HashMap<>();
        map.put("isAi", isAi);
        map.put("goodsID", goodsID);
        map.put("goodsName", goodsName);
        map.put("examinationID", examinationId);
        map.put("examinationName", examinationName);
        map.put("subjectID", subjectId);
        map.put("subjectName", subjectName);
        map.put("belongPage", belongPage);
        map.put("isNewRemind", isNewRemind);
        map.put("belongSeat", belongSeat);
        map.put("clickButtonName", clickButtonName);
        onSensorsEvent(context, "learnReportrEntrance", map);
    }

    /**
     * 报告页面 点击（点击报告区域，跳转到跳转页面后上报）
     * @param context           context
     * @param goodsID           goodsID
     * @param goodsName         goodsName
     * @param examinationId     examinationId
     * @param examinationName   examinationName
     * @param subjectId         subjectId
     * @param subjectName       subjectName
     * @param belongSeat        belongSeat
     * @param clickButtonName   clickButtonName
     * @param belongPage        belongPage
     */
    public static void learnReportrClick(Context context, long goodsID, String goodsName, long examinationId, String examinationName,
                                         long subjectId, String subjectName, String belongSeat, String clickButtonName, String belongPage) {
        // onClickStudyReport() sends this same event name with isAi and isNewRemind. This one adds
        // belongPage.
        Map<String, Object> map = new HashMap<>();
        map.put("goodsID", goodsID);
        map.put("goodsName", goodsName);
        map.put("examinationID", examinationId);
        map.put("examinationName", examinationName);
        map.put("subjectID", subjectId);
        map.put("subjectName", subjectName);
        map.put("belongSeat", belongSeat);
        map.put("clickButtonName", clickButtonName);
        map.put("belongPage", belongPage);
        onSensorsEvent(context, "learnReportrClick", map);
    }

    //==========================APPStat事件埋点结束===============================
}
