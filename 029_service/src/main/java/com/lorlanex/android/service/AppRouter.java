/*
 * Gathers static entry points that turn typed arguments into router requests. Most build a
 * DefaultUriRequest for a path such as "/browse", attach intent extras under string keys,
 * optionally set intent flags, then call start(). A few use Router.startUri with the bare path,
 * and the discover-area methods pass their arguments unchanged to DiscoverRouter.INSTANCE. The
 * class keeps no state, so calls need no order. Paths and extra keys are plain strings, so a
 * renamed key compiles fine but no longer matches, and several overloads share one path while
 * adding different extras.
 */
package com.lorlanex.android.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorlanex.android.service.discover.DiscoverRouter;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.ArrayList;

public class AppRouter {

    public static void startAccountPhoneLogin(Context activity) {
        // The flags are combined with +, which equals a bitwise OR only while the constants share
        // no bits: NEW_TASK 0x10000000 + CLEAR_TOP 0x04000000 gives 0x14000000. Adding the same
        // flag twice would carry into another bit. NEW_TASK lets a non-Activity context start the
        // screen, and CLEAR_TOP closes activities above an instance of it that is already in the
        // task.
        new DefaultUriRequest(activity, "/phoneLogin").setIntentFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
    }

    /**
     * Sets only NEW_TASK, so unlike phone login nothing above an existing instance is cleared.
     */
    public static void startPasswordLogin(Context activity) {
        new DefaultUriRequest(activity, "/passwordLogin").setIntentFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK).start();
    }

    /**
     * Opens the same path as the one-argument overload but without CLEAR_TOP. It also attaches
     * requestCode through activityRequestCode, and the caller matches that code in its own result
     * handling.
     */
    public static void startAccountPhoneLogin(Context activity, int requestCode) {
        new DefaultUriRequest(activity,
                "/phoneLogin").setIntentFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK).activityRequestCode(requestCode).start();
    }

    /**
     * This method and the next three call Router.startUri, which sends only the path. No extras or
     * intent flags are set here.
     */
    public static void startUserInfo(Context activity) {
        Router.startUri(activity, "/userInfo");
    }

    public static void startAccountSeurity(Context activity) {
        Router.startUri(activity, "/accountSecurity");
    }

    public static void startAccountCancellation(Context activity) {
        Router.startUri(activity, "/accountCancellation");
    }

    public static void startBindPhone(Context activity) {
        Router.startUri(activity, "/bindPhone");
    }

    /**
     * Groups the account-editing screens. Both set NEW_TASK and carry no extras.
     */
    public static class AccountRouter {
        public static void startModifyPassword(Context activity) {
            new DefaultUriRequest(activity, "/modifyPassword").setIntentFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK).start();
        }

        public static void startVerifyOldPhoneNum(Context activity) {
            new DefaultUriRequest(activity,
                    "/verifyOldPhone").setIntentFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK).start();
        }
    }

    /**
     * Wraps the single source in a one-element list and selects index 0. For example, ("a.jpg")
     * opens the same viewer as (["a.jpg"], 0).
     */
    public static void startImageViewer(Context context, String source) {
        ArrayList<String> sources = new ArrayList<>(1);
        sources.add(source);

        startImageViewer(context, sources, 0);
    }

    /**
     * Sends the whole list under "extra_sources" and the start index under "select_position". The
     * index is not checked against the list size here, so a value outside 0..size-1 reaches the
     * viewer unchanged.
     */
    public static void startImageViewer(Context context,
                                        ArrayList<String> sources, int selectPosition) {
        new DefaultUriRequest(context, "/imageViewer")
                .putIntentStringArrayListExtra("extra_sources", sources)
                .putExtra("select_position", selectPosition)
                .start();
    }

    /**
     * Adds no extras or flags of its own. Every argument, including the long position, is
     * forwarded as is.
     */
    public static void startArticleDetailAct(Context context, long id, String belongPage,
                                             String belongSeat, String seatNum,
                                             boolean isJumpToEvaluate,
                                             long position) {
        DiscoverRouter.INSTANCE.startArticleDetailAct(context, id, belongPage, belongSeat, seatNum, isJumpToEvaluate, position);
    }

    /**
     * Three overloads open "/goodsCourseDetailAct", and none of them sets intent flags. This one
     * sends only the group id and the two belong values.
     */
    public static void startGoodsCourseDetailAct(Context context, int goodsGroupId, String belongPage,
                                                 String belongSeat) {
        new DefaultUriRequest(context, "/goodsCourseDetailAct")
                .putExtra("extra_group_id", goodsGroupId)
                .putExtra("extra_belong_page", belongPage)
                .putExtra("extra_belong_seat", belongSeat)
                .start();
    }

    /**
     * goodsId goes under the same "extra_group_id" key that the first overload uses for
     * goodsGroupId. videoProductGroupId goes under "extra_courseType" and pageFlag under
     * "extra_content_js", so the receiver reads them by key, not by parameter name.
     */
    public static void startGoodsCourseDetailAct(Context context, int goodsId, int videoProductGroupId, String pageFlag,
                                                 String belongPage, String belongSeat) {
        new DefaultUriRequest(context, "/goodsCourseDetailAct")
                .putExtra("extra_group_id", goodsId)
                .putExtra("extra_content_js", pageFlag)
                .putExtra("extra_courseType", videoProductGroupId)
                .putExtra("extra_belong_page", belongPage)
                .putExtra("extra_belong_seat", belongSeat)
                .start();
    }

    /**
     * Adds "extra_seat_num" to the three extras sent by the first overload.
     */
    public static void startGoodsCourseDetailAct(Context context, int goodsId, String belongPage,
                                                 String belongSeat,
                                                 String seatNum) {
        new DefaultUriRequest(context, "/goodsCourseDetailAct")
                .putExtra("extra_group_id", goodsId)
                .putExtra("extra_belong_page", belongPage)
                .putExtra("extra_belong_seat", belongSeat)
                .putExtra("extra_seat_num", seatNum)
                .start();
    }

    /**
     * uid is put as a long under "authorId", so it must be read back as a long.
     */
    public static void startAuthorDetailAct(Context context, long uid) {
        new DefaultUriRequest(context,
                "/authorDetailAct")
                .putExtra("authorId", uid)
                .start();
    }

    /**
     * Opens "/SCLiveCalendarActivity" with no extras or flags. The uid overload goes to
     * "/authorDetailAct" instead.
     */
    public static void startAuthorDetailAct(Context context) {
        new DefaultUriRequest(context, "/SCLiveCalendarActivity")
                .start();
    }

    public static void startPublishDynamicActivity(Context context){
        // Delegates with a null path.
        startPublishDynamicActivity(context, null);
    }

    public static void startPublishDynamicActivity(Context context, String path) {
        DiscoverRouter.INSTANCE.startPublishDynamicActivity(context, path);
    }

    public static void startPublishDynamicActivity(Context context, long topicId, String topicDesc, boolean enableSwitch) {
        DiscoverRouter.INSTANCE.startPublishDynamicActivity(context, topicId, topicDesc, enableSwitch);
    }

    /**
     * The seatNum overload below differs only by that extra argument. Both forward unchanged.
     */
    public static void startDiscoverTopicDetailActivity(Context context, long topicId, String belongPage, String belongSeat) {
        DiscoverRouter.INSTANCE.startDiscoverTopicDetailActivity(context, topicId, belongPage, belongSeat);
    }

    public static void startDiscoverTopicDetailActivity(Context context, long topicId, String belongPage, String belongSeat, String seatNum) {
        DiscoverRouter.INSTANCE.startDiscoverTopicDetailActivity(context, topicId, belongPage, belongSeat, seatNum);
    }

    public static void startDiscoverAuthorDetailActivity(Context context, long uid) {
        DiscoverRouter.INSTANCE.startDiscoverAuthorDetailActivity(context, uid);
    }

    public static void startDiscoverAttentionActivity(Context context, long uid, int tabIndex) {
        DiscoverRouter.INSTANCE.startDiscoverAttentionActivity(context, uid, tabIndex);
    }

    /**
     * Three browser overloads share "/browse" and NEW_TASK. This one sends only the url, so
     * "title" and "extra_no_share" are absent rather than set.
     */
    public static void startBrowser(Context context, String url) {
        new DefaultUriRequest(context, "/browse")
                .putExtra("extra_url", url)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    public static void startBrowser(Context context, String url, String title) {
        new DefaultUriRequest(context, "/browse")
                .putExtra("extra_url", url)
                .putExtra("title", title)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    /**
     * canShare is stored negated as a boolean under "extra_no_share".
     */
    public static void startBrowser(Context context, String url, String title, boolean canShare) {
        // For example, canShare true is sent as false and canShare false as true.
        new DefaultUriRequest(context, "/browse")
                .putExtra("extra_url", url)
                .putExtra("title", title)
                .putExtra("extra_no_share", !canShare)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();

    }

    /**
     * Sets CLEAR_TOP without NEW_TASK, unlike the int overload. Android generally requires
     * NEW_TASK when a non-Activity context starts an activity, which is the case
     * startOrderDetailActivity handles explicitly.
     */
    public static void startHome(Context context, boolean isSwitchCourseTab) {
        new DefaultUriRequest(context, "/home")
                .putExtra("extra_switch_course_tab", isSwitchCourseTab)
                .setIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
    }

    /**
     * Uses the "switchTabIndex" key. showDiscoverTab sends the same key and flags to the same path
     * and adds "discoverTabIndex".
     */
    public static void startHome(Context context, int switchTabIndex) {
        new DefaultUriRequest(context, "/home")
                .putExtra("switchTabIndex", switchTabIndex)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
    }

    public static void showDiscoverTab(Context context, int switchTabIndex, int discoverTabIndex) {
        new DefaultUriRequest(context, "/home")
                .putExtra("switchTabIndex", switchTabIndex)
                .putExtra("discoverTabIndex", discoverTabIndex)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
    }

    /**
     * Sends no extras and no flags.
     */
    public static void startTikuAppList(Context context) {
        new DefaultUriRequest(context, "/tikuAppList").start();
    }

    /**
     * Sends "mode" 8 with only url and name. The trial-play overloads use the same path and keys
     * but send 2, plus lid, cid and position.
     */
    public static void startMP4VideoPlay(Context context, String url, String title) {
        new DefaultUriRequest(context, "/trialVideoPlay")
                .putExtra("url", url)
                .putExtra("name", title)
                .putExtra("mode", 8)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    /**
     * lid and cid are put as ints and position as a long. An Intent extra read with a getter of
     * another type returns the getter's default, so the receiver's types must match these.
     */
    public static void startTrialVideoPlay(Context context, String url, String title, int lid, int cid, long position) {
        new DefaultUriRequest(context, "/trialVideoPlay")
                .putExtra("url", url)
                .putExtra("name", title)
                .putExtra("mode", 2)
                .putExtra("lid", lid)
                .putExtra("cid", cid)
                .putExtra("position", position)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    /**
     * Identical to the previous overload, plus "groupId" as an int.
     */
    public static void startTrialVideoPlay(Context context, String url, String title, int lid, int cid, long position, int groupId) {
        new DefaultUriRequest(context, "/trialVideoPlay")
                .putExtra("url", url)
                .putExtra("name", title)
                .putExtra("mode", 2)
                .putExtra("lid", lid)
                .putExtra("cid", cid)
                .putExtra("position", position)
                .putExtra("groupId", groupId)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    /**
     * aid is passed as a String, not a number.
     */
    public static void startProtoclDetail(Context context, String aid) {
        new DefaultUriRequest(context, "/protocolDetail")
                .putExtra("aid", aid)
                .start();
    }

    /**
     * Shortcut that passes IconId 0 to the four-argument overload.
     */
    @Deprecated
    public static void startAddChatRecommend(Context context, long bannerId, String title) {
        startAddChatRecommend(context,bannerId,title,0);
    }

    /**
     * bannerId and IconId are both put as longs, under "extra_bannerId" and "extra_iconId".
     */
    public static void startAddChatRecommend(Context context, long bannerId, String title,long IconId) {
        new DefaultUriRequest(context, "/addChatRecommendAct")
                .putExtra("extra_bannerId",bannerId)
                .putExtra("extra_title",title)
                .putExtra("extra_iconId",IconId)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    public static void startSelectIntentExam(Context context) {
        new DefaultUriRequest(context, "/selectIntentExam")
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    /**
     * Three "/wechatsale" overloads share the consult-teacher JSON and belongPage keys. Each adds
     * at most one more value: the official-account JSON or the order id. The JSON arrives already
     * serialized and is not parsed here.
     */
    public static void startWechatSaleActivity(Context context, String consultTeacherJsonString, String belongPage) {
        new DefaultUriRequest(context, "/wechatsale")
                .putExtra("extra_consult_teacher_json", consultTeacherJsonString)
                .putExtra("extra_belongPage", belongPage)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    public static void startWechatSaleActivity(Context context, String consultTeacherJsonString, String belongPage, String officialAccountJsonString) {
        new DefaultUriRequest(context, "/wechatsale")
                .putExtra("extra_consult_teacher_json", consultTeacherJsonString)
                .putExtra("extra_belongPage", belongPage)
                .putExtra("extra_official_account_bean", officialAccountJsonString)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    public static void startWechatSaleActivity(Context context, String consultTeacherJsonString,
                                               String belongPage,
                                               long orderId) {
        new DefaultUriRequest(context, "/wechatsale")
                .putExtra("extra_consult_teacher_json", consultTeacherJsonString)
                .putExtra("extra_belongPage", belongPage)
                .putExtra("extra_order_id", orderId)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    /**
     * Sends the same three extras as the official-account "/wechatsale" overload, but to a
     * different path.
     */
    public static void startOfficialAccountDiversionActivity(Context context, String consultTeacherJsonString, String belongPage, String officialAccountJsonString) {
        new DefaultUriRequest(context, "/OfficialAccountDiversionActivity")
                .putExtra("extra_consult_teacher_json", consultTeacherJsonString)
                .putExtra("extra_belongPage", belongPage)
                .putExtra("extra_official_account_bean", officialAccountJsonString)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    /**
     * Sends the consult-teacher extras to "/addChatRecommendAct". startAddChatRecommend uses that
     * path with banner, title and icon keys instead.
     */
    public static void startWechatSaleGroundActivity(Context context, String consultTeacherJsonString,
                                                     String belongPage) {
        new DefaultUriRequest(context, "/addChatRecommendAct")
                .putExtra("extra_consult_teacher_json", consultTeacherJsonString)
                .putExtra("extra_belongPage", belongPage)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    /**
     * secondCategoryId is sent as an int under "extra_second_category_id".
     */
    public static void startCouponSpecialList(Context context, int secondCategoryId) {
        new DefaultUriRequest(context, "/couponspeciallist")
                .putExtra("extra_second_category_id", secondCategoryId)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    /**
     * localPath goes under "extra_url", the same key that startBrowser uses for a web url.
     */
    public static void startCastPlayControl(Context context, String localPath) {
        new DefaultUriRequest(context, "/castPlayControlActivity")
                .putExtra("extra_url", localPath)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    public static void startCourseEvaluateCommitActivity(Context context, int objId, int objType, int goodsId, int productId, String objName,
                                                         String productName, String teacherName) {
        // objId is sent as "extra_handout_id" and objType as "extra_product_type". These five
        // extras are always added.
        DefaultUriRequest defaultUriRequest = new DefaultUriRequest(context, "/courseEvaluateCommitAct")
                .putExtra("extra_handout_id", objId)
                .putExtra("extra_product_type", objType)
                .putExtra("extra_goods_id", goodsId)
                .putExtra("extra_product_id", productId)
                .putExtra("extra_obj_name", objName);
        // productName and teacherName are added only when TextUtils.isEmpty is false, meaning not
        // null and not "". For example, teacherName "" leaves "extra_teacher_name" absent, so the
        // receiver finds no extra instead of an empty string.
        if (!TextUtils.isEmpty(productName)) {
            defaultUriRequest.putExtra("extra_product_name", productName);
        }
        if (!TextUtils.isEmpty(teacherName)) {
            defaultUriRequest.putExtra("extra_teacher_name", teacherName);
        }
        defaultUriRequest.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    /**
     * Sends the lesson ids as an Integer ArrayList extra and orderId as a long. The overload below
     * is identical except that it adds "extra_enter_play_lesson".
     */
    public static void startMP3LessonActivity(Context context, int productId, long orderId,
                                              int goodsId,
                                              String productName, int updateCount, int finishCount, int secondCategory, ArrayList<Integer> lessonIds) {
        new DefaultUriRequest(context, "/MP3LessonDetailAct")
                .putExtra("extra_product_id", productId)
                .putExtra("extra_order_id", orderId)
                .putExtra("extra_goods_id", goodsId)
                .putExtra("extra_product_name", productName)
                .putExtra("extra_update_count", updateCount)
                .putExtra("extra_finish_count", finishCount)
                .putExtra("extra_second_category", secondCategory)
                .putIntentIntegerArrayListExtra("extra_update_lesson_id", lessonIds)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    public static void startMP3LessonActivity(Context context, int productId, long orderId,
                                              int goodsId,
                                              String productName, int updateCount, int finishCount,
                                              int secondCategory, ArrayList<Integer> lessonIds,
                                              int lessonId) {
        new DefaultUriRequest(context, "/MP3LessonDetailAct")
                .putExtra("extra_product_id", productId)
                .putExtra("extra_order_id", orderId)
                .putExtra("extra_goods_id", goodsId)
                .putExtra("extra_product_name", productName)
                .putExtra("extra_update_count", updateCount)
                .putExtra("extra_finish_count", finishCount)
                .putExtra("extra_second_category", secondCategory)
                .putExtra("extra_enter_play_lesson", lessonId)
                .putIntentIntegerArrayListExtra("extra_update_lesson_id", lessonIds)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    public static void startSCCourseScheduleDetailActivity(Context context, int categoryId, String categoryName, String courseName, int courseId,
                                                           int courseType, int secondCategoryId, String secondCategoryName) {
        // Mixes snake_case keys for category and course with camelCase keys for the second
        // category. Each key must match the receiver exactly.
        new DefaultUriRequest(context, "/SCCourseScheduleDetailAct")
                .putExtra("category_name", categoryName)
                .putExtra("category_id", categoryId)
                .putExtra("course_name", courseName)
                .putExtra("course_id", courseId)
                .putExtra("course_type", courseType)
                .putExtra("secondCategoryId", secondCategoryId)
                .putExtra("secondCategoryName", secondCategoryName)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();

    }

    /**
     * The id is sent as an int under "liveId".
     */
    public static void startGoodsLiveDetailActivity(Context context, int liveBroadcastDetailId) {
        new DefaultUriRequest(context, "/goodsLiveDetailAct")
                .putExtra("liveId", liveBroadcastDetailId)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    public static void startLiveAuditoriumGroupListActivity(Context context, String intentIdString) {
        // The intent id string is passed through unchanged under "targetIntentIdString".
        new DefaultUriRequest(context, "/liveAuditoriumGroupListAct")
                .putExtra("targetIntentIdString", intentIdString)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    public static void startNewGiftActivity(Context context, String url) {
        new DefaultUriRequest(context, "/newGiftAct")
                .putExtra("extra_url", url)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    /**
     * couponId is put as a long. startThirdCouponDetailActivity uses the same key on another path.
     */
    public static void startCouponDetailActivity(Context context, long couponId) {
        new DefaultUriRequest(context, "/couponDetailAct")
                .putExtra("couponId", couponId)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    public static void startFeedBackActivity(Context context) {
        new DefaultUriRequest(context, "/feedBackActivity")
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    /**
     * The flags are set before the extra. The builder applies both before start(), so this order
     * changes nothing.
     */
    public static void startUseGuideVideoActivity(Context context, String url) {
        new DefaultUriRequest(context, "/UseGuideVideoActivity")
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("url", url).start();
    }

    /**
     * Pairs the consult-teacher JSON with a long order id, as the orderId "/wechatsale" overload
     * does.
     */
    public static void startPlayFeedBackActivity(Context context, String consultTeacherJsonString, long orderId) {
        new DefaultUriRequest(context, "/PlayFeedBackAct")
                .putExtra("extra_consult_teacher_json", consultTeacherJsonString)
                .putExtra("extra_order_id", orderId)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    /**
     * The question set arrives as a JSON string and is passed through unparsed.
     */
    public static void startSCQuestionSetActivity(Context context, String questionSetJsonString) {
        new DefaultUriRequest(context, "/SCQuestionSet")
                .putExtra("question_set_json", questionSetJsonString)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    public static void startStudyGoodsDetailActivity(Context context, int goodsId, long orderId, int buyType, int secondCategoryId) {
        // Opens "/subject" with goodsId and buyType as ints and orderId as a long.
        new DefaultUriRequest(context, "/subject")
                .putExtra("extra_goods_id", goodsId)
                .putExtra("extra_order_id", orderId)
                .putExtra("extra_buy_type", buyType)
                .putExtra("extra_second_category_id", secondCategoryId)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    public static void startHelpCenter(Context context) {
        new DefaultUriRequest(context, "/helpCenter")
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    public static void startHelpCenterQuestionSolution(Context context, int problemId) {
        // problemId goes under the generic key "extra_id".
        new DefaultUriRequest(context, "/questionSolution")
                .putExtra("extra_id", problemId)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    public static void startDistributionHomeActivity(Context context) {
        new DefaultUriRequest(context, "/distributionHome")
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    public static void startEnrollSuccessActivity(Context context, double pay, long orderId, String orderCode, String orderName) {
        // pay is put as a double, so it must be read back with a double getter.
        new DefaultUriRequest(context, "/enrollSuccess")
                .putExtra("extra_pay_money", pay)
                .putExtra("extra_order_id", orderId)
                .putExtra("extra_order_code", orderCode)
                .putExtra("extra_order_name", orderName)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    public static void startOrderDetailActivity(Context context, long orderId){
        // Adds NEW_TASK only when the context is not an Activity, because Android generally
        // rejects such a start without that flag. From an Activity the new screen joins the
        // caller's task. Both branches send the same "extra_order_id".
        if(!(context instanceof Activity)){
            new DefaultUriRequest(context, "/orderDetail")
                    .putExtra("extra_order_id", orderId)
                    .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .start();
        }else{
            new DefaultUriRequest(context, "/orderDetail")
                    .putExtra("extra_order_id", orderId)
                    .start();
        }
    }

    public static void startPdfViewActivity(Context context, String filePath, String fileName, boolean canShare){
        // canShare is put as is under "extra_can_share". The three-argument startBrowser stores
        // the negation under another key.
        new DefaultUriRequest(context, "/PdfViewActivity")
                .putExtra("extra_file_path", filePath)
                .putExtra("extra_file_name", fileName)
                .putExtra("extra_can_share", canShare)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    public static void startInviteActivityV2(Context context) {
        new DefaultUriRequest(context, "/invite")
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    public static void startIntegrationGoodsCourseDetailAct(Context context, long goodsGroupId) {
        // goodsGroupId is put as a long under "extra_integration_id", and no flags are set.
        new DefaultUriRequest(context, "/integrationGoodsCourseDetailAct")
                .putExtra("extra_integration_id", goodsGroupId)
                .start();
    }

    public static void startIntegrationCouponDetailActivity(Context context, long integrationId) {
        // No intent flags are set, so this relies on the caller's context, as the NEW_TASK note at
        // startHome explains.
        new DefaultUriRequest(context, "/integrationCouponDetailAct")
                .putExtra("integrationId",integrationId)
                .start();
    }

    public static void startThirdCouponDetailActivity(Context context, long couponId) {
        new DefaultUriRequest(context, "/thirdCouponDetailAct")
                .putExtra("couponId", couponId)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    public static void startSearchActivity(Context context, int searchType){
        // Combines NEW_TASK and CLEAR_TOP with +, as the phone-login method does.
        new DefaultUriRequest(context, "/searchAct")
                .putExtra("search_type", searchType)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK+Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
    }
}
