/*
 * Holds a fixed catalogue of analytics event identifiers as public string constants. Comment
 * banners group them by the screen or module where the tracked action happens: news, store, home
 * page, learning centre, course detail, downloads, profile, orders, refunds and relearning. The
 * class has no methods and no instance state; callers read a constant and hand its value to
 * whatever recording code they use, so the string literal, not the Java field name, is the
 * identifier that leaves this code. Every field is a compile-time constant, so the compiler copies
 * its value into each class that references it, and a changed literal only takes effect in code
 * recompiled against the new class. Some values are held by more than one field; for example,
 * MYLEARNING_STICK_COMMODITY_CARD and MY_LEARNING_STICK_COMMODITY_CARD both hold
 * "MyLearning_stickCommodityCard", so events logged through either field arrive as the same
 * identifier.
 */
package com.lorlanex.android.platform.stat;

/**
 * 具体统计事件ID
 */
public class StatEvent {

    // 资讯
    public static final String ZIXUN_BANNER_CLICK = "News_Banner";

    // 店铺
    public static final String STORE_BANNER_CLICK = "Store_Banner";

    // 资讯列表
    public static final String NEWS_LIST = "News_List";

    // 直播论坛
    public static final String NEWS_LIVE_FORUM = "News_LiveForum";


    // 资讯列表页
    public static final String NEWS_BAO_KAO_ZHI_NAN = "News_baokaozhinan";
    /**
     * Like NEWS_BAO_KAO_ZHI_NAN above, the value is "News_" followed by the field name's words
     * written in lower case with no separators, for example NEWS_KAO_SHI_DONG_TAI becomes
     * "News_kaoshidongtai". Identifiers are compared as exact, case-sensitive strings, so
     * reformatting the suffix (for instance to "News_KaoShiDongTai") would create a new event ID
     * rather than rename this one.
     */
    public static final String NEWS_KAO_SHI_DONG_TAI = "News_kaoshidongtai";
    /**
     * This is the page-level ID for this category, and it is a separate string from the list-level
     * constant declared a few lines below. Changing either one leaves the other untouched, because
     * nothing here derives one value from the other.
     */
    public static final String NEWS_HUO_DONG_ZHUAN_QU= "News_huodongzhuanqu";

    // 资讯分类列表
    public static final String NEWS_BAO_KAO_ZHI_NAN_LIST = "News_baokaozhinan_List";
    /**
     * The value equals NEWS_KAO_SHI_DONG_TAI with "_List" appended, turning "News_kaoshidongtai"
     * into "News_kaoshidongtai_List". The category page and its list view therefore stay distinct
     * IDs that share a prefix. A prefix match on "News_kaoshidongtai" catches both of them.
     */
    public static final String NEWS_KAO_SHI_DONG_TAI_LIST = "News_kaoshidongtai_List";
    /**
     * Like the two list IDs above, this one is declared independently of its page-level
     * counterpart. A list visit and a page visit are therefore reported under different
     * identifiers. Any change to the page-level literal has to be mirrored here by hand if the two
     * should keep a common prefix.
     */
    public static final String NEWS_HUO_DONG_ZHUAN_QU_LIST = "News_huodongzhuanqun_List";
    // 分享成功
    public static final String NEWS_SHARE_SUCCESS = "News_Share_Succes";

    // 资讯详情页
    // 资讯立即报考点击
    public static final String NEWS_DETAIL_APPLY_STUDEY = "News_Detail_ApplyStudy";
    // 资讯商品详情点击
    public static final String NEWS_DETAIL_GOODS_DETAIL = "News_Detail_GoodsDetail";
    // 资讯立即咨询点击
    public static final String NEWS_DETAIL_CONSULIT = "News_Detail_Consult";

    // 店铺
    // 在线客服按钮点击
    public static final String STORE_ONLINE_SERVICE = "Store_Online_Service";
    // 免费视听课入口点击
    public static final String STORE_FREE_COURSE = "Store_FreeCourse";
    // 免费视听课领取成功
    public static final String STORE_FREE_COURSE_SUCCESS = "Store_FreeCourse_Success";
    // 商品列表
    public static final String STORE_GOODS_LIST = "Store_GoodsList";

    // 首页 类别选择Tab
    public static final String CATEGORY_CLICK = "HomePage_click_Exam_button";

    // 首页 考试列表点击
    public static final String COURSE_LIST_CLICK = "HomePage_click_Exam_list";


    // 首页 商品列表点击
    public static final String COURSE_DETAIL_CLICK = "HomePage_click_Goods_list";

    // 首页 考试课列表 试听Tab
    public static final String HOME_PAGE_TRY_LESSON_CLICK = "HomePage_Audition";

    // 首页 考试课列表 更多试听视频
    public static final String HOME_PAGE_TRY_LESSON_MORE_CLICK = "HomePage_More_Audition";

    // 首页 试听课列表
    public static final String TRY_LESSON_LIST_CLICK = "";


    // ---------------------------我学--------------------------------------------------------

    // 我学 观看直播
    public static final String STUDY_LIVE_CLICK = "LearningCenter_View_live";

    // 我学 进入直播
    public static final String STUDY_ENTER_LIVE_CLICK = "LearningCenter_Enter_live";

    // 我学 收费课程点击
    public static final String STUDY_FEE_COURSE_CLICK = "LearningCenter_Buy";

    // 我学 试听课程点击
    public static final String STUDY_TRY_COURSE_CLICK ="LearningCenter_Audition";

    // 我学 登录按钮点击
    public static final String STUDY_LOGIN_CLICK = "LearningCenter_Login";

    // 我学 下载管理点击
    public static final String STUDY_DOWNLOAD_MANAGER_CLICK = "LearningCenter_Download";

    // 我学 正在下载点击
    public static final String STUDY_DOWNLOADING_CLICK = "LearningCenter_Loading";

    // 我学 公告点击
    public static final String ANNOUN_CLICK = "My_School_News";

    // 我的 设置
    public static final String SETTING_CLICK = "My_SetUp";

    // 我的 设置 反馈
    public static final String SETTING_FEEDBACK_CLICK = "My_SetUp_Feedback";

    // 我的 设置 帮助FAQ
    public static final String SETTING_FAQ_CLICK = "My_SetUp_FAQ";

    // 我的 登录
    public static final String ME_LOGIN_CLICK = "My_Login";

    // 我的 注册
    public static final String ME_REGISTER_CLICK = "Count_Register";

    // 未签署协议影响界面弹窗点击确认
    public static final String COUNT_NOT_SIGNED_DIALOGBOX = "Count_Not_signed_DialogBox";


    // ---------------------------------详情页面--------------------------

    // 在线试听点击
    public static final String GOODS_AUDITION_CLICK = "Goods_details_Audition";

    // 在线咨询点击
    public static final String GOODS_CONSULT_CLICK = "Goods_details_Consult";

    // 我的-设置-联系我们-在线客服 点击
    public static final String MY_STEDUP_CONTACT_US = "My_SetUp_Contact_us";

    // 我的-设置-下载位置 点击
    public static final String MY_SETUP_DOWNLOAD_LOCATION = "My_SetUp_Download_Location";

    // ---------------------------------我学--------------------------
    // 我学 点击我的作业
    public static final String LEARNINGCENTER_CLICK_HOMOEWORK = "LearningCenter_Click_Homework";

    // 我学 点击查看错题记录
    public static final String LEARNINGCENTER_CLICK_HOMOEWORK_WRONGRECORDS = "LearningCenter_Click_Homework_WrongRecords";

    // 我学界面点击做作业按钮
    public static final String LEARNINGCENTER_DO_HOMEWORK = "LearningCenter_Do_Homework";

    // 视频列表界面点击作业按钮
    public static final String VIDEOLIST_DO_HOMEWORK = "Videolist_Do_Homework";

    // 我学 点击答疑按钮
    public static final String LEARNINGCENTER_CLICK_QA = "LearningCenter_Click_QA";

    // 做题界面答疑按钮点击
    public static final String LEARNINGCENTER_QA_ASK = "LearningCenter_QA_Ask";

    // 观看直播界面提问按钮点击
    public static final String PLAYER_ASK = "Player_Ask";

    // 观看录播界面提问按钮点击
    public static final String WATCH_RECORDED_VIDEO = "Watch_Recorded_Video";

    // 我学 点击云私塾
    public static final String LEARNINGCENTER_YUNSISHU = "LearningCenter_Yunsishu";

    // 我学 点击云私塾全部任务
    public static final String LEARNINGCENTER_YUNSISHU_ALLTASKS = "LearningCenter_Yunsishu_Alltasks";

    // 我学 点击云私塾全部任务详情
    public static final String LEARNINGCENTER_YUNSISHU_ALLTASKS_DETAILS = "LearningCenter_Yunsishu_Alltasks_Details";

    // ---------------------------------详情页面状态--------------------------

    // 商品为未报课状态
    public static final String GOODS_DETAILS_CONSULT = "Goods_details_Consult";

    // 商品为未报课状态
    public static final String GOODS_DETAIL_APPLY = "Goods_details_Apply";

    // 商品为未报课状态拨打电话
    public static final String GOODS_DETAIL_APPLY_DIALPHONE = "Goods_details_Apply_DialPhone";

    // 商品为未报课状态
    public static final String GOODS_DETAILS_BUY = "Goods_details_Buy";

    // 顶部购物车按钮
    public static final String COUNT_SHOPPING_CART = "Count_Shopping_Cart";

    // 订单确认
    public static final String ORDER_CONFIRM = "Order_Confirm";

    // 订单支付
    public static final String ORDER_PAY = "Order_Pay";

    // 支付宝支付
    public static final String PAY_ALIPAY = "Pay_Alipay";

    // 微信支付
    public static final String PAY_WECHAT = "Pay_Wechat";

    // 我的订单
    public static final String MY_ORDER = "My_Order";

    // 支付成功状态
    public static final String COUNT_PAY_SUCCESS = "Count_Pay_success";

    // 我的关联手机号
    public static final String MY_LOGIN_RELATED_MOBILEPHONE = "My_Login_Related_MobilePhone";

    // 我的关联手机号 跳转至 关联成功
    public static final String MY_LOGIN_RELATED_MOBILEPHONE_SUCCESS = "My_Login_Related_MobilePhone_Success";

    // 我的关联手机号 - 暂不关联
    public static final String MY_LOGIN_RELATED_MOBILEPHONE_IGNORE = "My_Login_Related_MobilePhone_Ignore";
    
    // 直播论坛
    public static final String HOMEPAGE_LIVEFORUM = "HomePage_LiveForum";
    
    // 商品列表入口
    public static final String HOMEPAGE_GOODS_LIST = "HomePage_Goods_List";

    // ---------------------------------我学首页状态--------------------------
    // 课表
    public static final String LEARNINGCENTER_SCHEDULE = "LearningCenter_Schedule";

    //---------------------------------我学电子书模块---------------------------
    //进入电子书
    public static final String LEARNINGCENTER_EBOOK = "LearningCenter_Ebook";

    //阅读该推荐电子书
    public static final String LEARNINGCENTER_EBOOK_READ = "LearningCenter_Ebook_Read";

    // 营销自动弹窗点击
    public static final String LEARNINGCENTER_AUTOENTER_MARKETING = "LearningCenter_AutoEnter_Marketing";

    // 营销手动入口点击
    public static final String LEARNINGCENTER_MANUALENTER_MARKETING = "LearningCenter_ManualEnter_Marketing";

    // 往期回顾按钮
    public static final String LEARNINGCENTER_LIVE_PASTLIVE = "LearningCenter_Live_PastLive";

    // 直播安排里面的往期回顾按钮
    public static final String LEARNINGCENTER_LIVE_ARRANGEMENT_PASTLIVE = "LearningCenter_Live_Arrangement_PastLive";

    // 忘记密码
    public static final String MY_LOGIN_FORGET_PASSWORD = "My_Login_ForgetPassword";


    // --------------------我的模块状态 我的协议--------------------
    public static final String MY_AGREEMENT = "My_Agreement";
    // 确定我已阅读协议
    public static final String AGREEMENT_SIGN_SUCCESS= "Agreement_Sign";

    /**
     * These eight constants carry no individual comments. Seven of them hold values that begin
     * with "LearningCenter_Yunsishu_", extending the family started by LEARNINGCENTER_YUNSISHU and
     * its Alltasks variants further up. A prefix match on that string therefore gathers most of
     * this group together with those earlier constants.
     */
    public static final String LEARNINGCENTER_YUNSISHU_VIDEO= "LearningCenter_Yunsishu_Video";
    /**
     * The value is LEARNINGCENTER_YUNSISHU_VIDEO's value plus "_Download". A prefix filter on
     * "LearningCenter_Yunsishu_Video" therefore matches both the video event and this download
     * event, while an exact match keeps them apart.
     */
    public static final String LEARNINGCENTER_YUNSISHU_VIDEO_DOWNLOAD= "LearningCenter_Yunsishu_Video_Download";
    /**
     * Appends "_Weike" to the "LearningCenter_Yunsishu_Alltasks" value of
     * LEARNINGCENTER_YUNSISHU_ALLTASKS. It sits alongside LEARNINGCENTER_YUNSISHU_ALLTASKS_DETAILS
     * as a second sub-event under that prefix. A filter on "LearningCenter_Yunsishu_Alltasks_"
     * returns both, but not the bare Alltasks event.
     */
    public static final String LEARNINGCENTER_YUNSISHU_ALLTASKS_WEIKE= "LearningCenter_Yunsishu_Alltasks_Weike";
    /**
     * "LearningCenter_Yunsishu_Download" and the next constant's
     * "LearningCenter_Download_Yunsishu" contain the same words in a different order. They are two
     * unrelated IDs and cannot be swapped. This value is also distinct from the
     * "LearningCenter_Yunsishu_Video_Download" value two lines up.
     */
    public static final String LEARNINGCENTER_YUNSISHU_DOWNLOAD= "LearningCenter_Yunsishu_Download";
    /**
     * This is the only value in the group that does not start with "LearningCenter_Yunsishu_".
     * Instead it shares the "LearningCenter_Download" prefix with STUDY_DOWNLOAD_MANAGER_CLICK. A
     * prefix match on "LearningCenter_Download" therefore returns this event together with the
     * download-manager click, while a match on "LearningCenter_Yunsishu" misses it.
     */
    public static final String LEARNINGCENTER_DOWNLOAD_YUNSISHU= "LearningCenter_Download_Yunsishu";
    /**
     * The "_Live" suffix is written with a capital L, whereas STUDY_LIVE_CLICK uses
     * "LearningCenter_View_live" in lower case. Because matching is case-sensitive, a search for
     * "live" catches only the older ID.
     */
    public static final String LEARNINGCENTER_YUNSISHU_LIVE= "LearningCenter_Yunsishu_Live";
    /**
     * Holds "LearningCenter_Yunsishu_Data". It follows the same prefix-plus-suffix form as the
     * Video and Live entries around it.
     */
    public static final String LEARNINGCENTER_YUNSISHU_DATA= "LearningCenter_Yunsishu_Data";
    /**
     * Holds "LearningCenter_Yunsishu_Test", the last of the seven values that share the
     * "LearningCenter_Yunsishu_" prefix.
     */
    public static final String LEARNINGCENTER_YUNSISHU_TEST= "LearningCenter_Yunsishu_Test";

    /**
     * Unlike the surrounding Screen_action values, this one has no screen or module prefix. The
     * identifier alone therefore does not tell which screen the download was started from.
     * Anything that distinguishes download outcomes has to travel outside this string.
     */
    public static final String DOWNLOAD_RESULT= "Download_Result";


    //******************************************首页模块*************************************************//

    //典型点击模块
    public static final String HOME_CLICK_HOME = "Home_clickHome";

    /**
     * The action part is capitalised ("Home_Refresh"), while the next constant uses lower case
     * ("Home_loading"), and the learning-centre pair further down uses "MyLearning_refresh" and
     * "MyLearning_loading". Since IDs are compared exactly, "Home_refresh" would be a different
     * event, so the mixed casing must be kept as written.
     */
    public static final String HOME_REFRESH = "Home_Refresh";
    /**
     * Pairs with HOME_REFRESH above under the same "Home_" prefix. A filter on "Home_" picks up
     * these two along with every click event on the home page.
     */
    public static final String HOME_LOADING = "Home_loading";


    //顶部频道模块
    public static final String HOME_CLICK_CHANNEL= "Home_clickChannel";

    //直播课程表模块
    public static final String HOME_CLICK_LIVE = "Home_clickLive";
    /**
     * This is the home-page tap that opens the more-live screen. Clicks made inside that screen
     * use a different prefix, as MORE_LIVE_CLICK_LIVE_COURSE_CARD holds
     * "MoreLive_clickLiveCourseCard". Filtering on "Home_" thus counts the entry tap but not the
     * course-card taps that follow it.
     */
    public static final String HOME_CLICK_MORE_LIVE = "Home_clickMoreLive";

    //直播课程卡片
    public static final String HOME_CLICK_LIVE_COURSE_CARD= "Home_clickLiveCourseCard";

    //录播课课程卡片
    public static final String HOME_CLICK_RECORD_COURSE_CARD= "Home_clickRecordCourseCard";

    //专项班一级科目类别模块
    public static final String SUBJECT_CLICK_1_CLASS = "Subject_click1Class";

    //专项班二级科目类别模块
    public static final String SUBJECT_CLICK_2_CLASS = "Subject_click2Class";

    //******************************************课程目录、详情和选择模块*************************************************//

    //课程详情
    public static final String COURSE_DETAIL_COURSE_DETAIL = "CourseDetail_CourseDetail";

    //课程介绍
    public static final String  COURSE_DETAIL_CLICK_COURSE_INTRODUCTION = "CourseDetail_clickCourseIntroduction";

    //课程目录
    public static final String COUSE_DETAILL_CLICK_COURSE_CATALOGUE ="CourseDetail_clickCourseCatalogue";

    //讲师点击
    public static final String COURSE_DETAIL_CLICK_TEACHER = "CourseDetail_clickTeacher";

    //课程购买
    public static final String COURSE_DETAIL_CLICK_BUY = "CourseDetail_clickBuy";

    //免费入口点击
    public static final String COUSE_DETAIL_CLICK_FREE = "CourseDetail_clickFree";

    //开始学习
    public static final String COURSE_DETAIL_CLICK_BEGIN_LEARN = "CourseDetail_clickBeginLearn";
    //频道筛选
    //全部推荐
    public static final String CHANNEL_CLICK_ALL = "Channel_clickAll";

    //直播筛选
    public static final String CHANNEL_CLICK_LIVE = "Channel_clickLive";

    //直播课程卡片
    public static final String CHANNEL_CLICK_LIVE_COURSE_CARD = "Channel_clickLiveCourseCard";

    //录播课卡片
    public static final String CHANNEL_CLICK_RECORD_COURSE_CARD = "Channel_clickRecordCourseCard";

    /**************************************首页更多直播板块******************************/
    //课程卡片点击
    public static final String MORE_LIVE_CLICK_LIVE_COURSE_CARD = "MoreLive_clickLiveCourseCard";

    // 专题活动
    public static final String HOME_CLICK_SPECIAL_ACTIVITY = "Home_clickSpecialActivity";

    //******************************************我学模块*************************************************//

    //我学 我的学习
    public static final String MYLEARNING_CLICKMYLEARNING = "MyLearning_clickMyLearning";

    /**************我学主页没有课程的页面***********/

    //刷新
    public static final String MYLEARNING_REFRESH = "MyLearning_refresh";

    //加载
    public static final String MYLEARNING_LOADING = "MyLearning_loading";

    /**************我学主页没有课程的页面完***********/

    //下载管理
    public static final String MYLEARNING_CLICKDOWNLOADS = "MyLearning_clickDownloads";

    //云私塾小助手
    public static final String MYLEARNING_CLICKYUN = "MyLearning_clickYun";

    //课程卡片
    public static final String MYLEARNING_CLICKCOMMODITYCARD = "MyLearning_clickCommodityCard";

    //备考资料包
    public static final String MYLEARNING_CLICKPREPAREATION = "MyLearning_clickprepareation";

    //直播课表
    public static final String MYLEARNING_CLICKSCHEDULE = "MyLearning_clickschedule";
    /**************课程列表点击下载管理***********/
    public static final String COURSELIST_CLICKDOWNLOADS = "CourseList_clickDownloads";
    /**************课程列表点击商品服务板块***********/
    public static final String COURSELIST_CLICKCOMMODITYSERVICE = "CourseList_clickCommodityService";
    /*****************************课程列表点击云私塾板块******************************/
    public static final String COURSELIST_CLICKYUN = "CourseList_clickYun";
    /*****************************课程列表点击课程卡片******************************/
    public static final String COURSELIST_CLICKCOURSECARD = "CourseList_clickCoursecard";
    /**************课程详情点击下载管理***********/
    public static final String COURSEDETAILS_CLICKDOWNLOADS = "CourseDetails_clickDownloads";
    /**************课程详情点击最近任务***********/
    public static final String COURSEDETAILS_CLICKRECENTTRASKS = "CourseDetails_clickRecentTasks";
    /**************课程详情点击学习计划***********/
    public static final String COURSEDETAILS_CLICKLEARNINGPLAN = "CourseDetails_clickLearningplan";
    /**************课程详情点击答疑服务***********/
    public static final String COURSEDETAILS_CLICKANSWERSERVICE = "CourseDetails_clickAnswerService";
    /**************课程详情点击错题汇总***********/
    public static final String COURSEDETAILS_CLICKWRONGSUMMARY = "CourseDetails_clickWrongSummary";
    /**************课程详情点击课程作业***********/
    public static final String COURSEDETAILS_CLICKLESSONSHOMEWORK = "CourseDetails_clickLessonsHomework";
    /**************课程详情点击产品按钮***********/
    public static final String COURSEDETAILS_CLICKPRODUCTS = "CourseDetails_clickProducts";
    /**************课程详情点击商品板块***********/
    public static final String COURSEDETAILS_CLICKPRODUCTSSECTION = "CourseDetails_clickProductsSection";
    /**************课程详情点击模式切换板块***********/
    public static final String COURSEDETAILS_MODESWITCHING = "CourseDetails_ModeSwitching";
    /**************商品页点击下载按钮***********/
    public static final String PRODUCTPAGE_CLICKDOWNLOAD = "ProductPage_clickDownload";
    /**************商品页点击继续学习按钮***********/
    public static final String PRODUCTPAGE_CLICKCONTINUETOLEARN = "ProductPage_clickContinuetolearn";
    /**************商品页点击课程列表***********/
    public static final String PRODUCTPAGE_CLICKLESSONS = "ProductPage_clickLessons";
    /**************介绍页点击播放录播视频***********/
    public static final String LESSONSPAGE_CLICKPLAYRECORDSVIDEO = "LessonsPage_clickPlayRecordsVideo";
    /**************介绍页点击下载管理***********/
    public static final String LESSONSPAGE_CLICKDOWNLOAD = "LessonsPage_clickDownload";
    /**************介绍页点击课程评价***********/
    public static final String LESSONPAGE_CLICKLESSONSEVALUATE = "LessonsPage_clickLessonsEvaluate";
    /**************介绍页点击课程提问***********/
    public static final String LESSONPAGE_CLICKLESSONSASK = "LessonsPage_clickLessonsAsk";
    /**************介绍页点击课程作业***********/
    public static final String LESSONSPAGE_CLICKLESSONSHOMEWORK = "LessonsPage_clickLessonsHomework";
    /**************介绍页点击观看直播***********/
    public static final String LESSONSPAGE_CLICKWATCHLIVE = "LessonsPage_clickWatchLive";
    /**************介绍页点击观看直播回放***********/
    public static final String LESSONSPAGE_CLICKWATCHLIVERECORDS = "LessonsPage_clickWatchLiveRecords";
    /**************课程评价加载***********/
    public static final String LESSONSEVALUATE_LOADING = "LessonsEvaluate_loading";
    /**************课程评价点击评价***********/
    public static final String LESSONSEVALUATE_CLICKEVALUATE = "LessonsEvaluate_clickEvaluate";
    /**************点击评价页点击发布***********/
    public static final String EVALUATE_CLICKPUBLIC = "Evaluate_clickPublic";
    //*************课程提问点击确定**************
    public static final String LESSONSASK_CLICKSUBMIT = "LessonsAsk_clicksubmit";
    //*************最近任务列表点击最近直播tab**************
    public static final String RECENTTASK_CLICKLIVETAB = "RecentTasks_clickliveTab";
    //*************模拟测试tab**************
    public static final String RECENTTASKS_CLICKSIMULATIONTRESTTAB = "RecentTasks_clickSimulationtestTab";
    //*************点击未完成**************
    public static final String RECENTTASKS_CLICKNOTFINISHED = "RecentTasks_clickNotFinished";
    //*************点击已完成**************
    public static final String RECENTTASKS_CLICKFINISHED = "RecentTasks_clickFinished";
    //*************点击课程类型**************
    public static final String RECENTTASKS_CLICKLESSONS = "RecentTasks_clickLessons";
    //*************答疑服务点击已解决tab**************
    public static final String ANSWERSERVICE_CLICKRESOVLEDTAB = "AnswerService_clickResolvedTab";
    //*************点击未解决tab**************
    public static final String ANSWERSERVICE_CLICKNOTRESOLVEDTAB = "AnswerService_clickNotResolvedTab";
    //*************点击提问**************
    public static final String ANSWERSERVICE_CLICKASK = "AnswerService_clickAsk";
    //*************点击错题汇总切换产品**************
    public static final String WRONGSUMMARY_CLICKPRODUCT = "WrongSummary_clickProduct";
    //*************点击错题汇总切换课程**************
    public static final String WRONGSUMMARY_CLICKLESSONS = "WrongSummary_clickLessons";
    //*************点击课程作业切换产品**************
    public static final String LESSONSHOMEWORK_CLICKPRODUCT = "LessonsHomework_clickProduct";
    //*************点击课程作业切换课程**************
    public static final String LESSONSHOMEWORK_CLICKLESSONS = "LessonsHomework_clickLessons";
    //*************点击Q群**************
    public static final String COMMODITY_SERVICE_QQ = "CommodityService_QQ";
    //**************点击服务协议**************
    public static final String COMMODITY_SERVICE_AGREEMENT = "CommodityService_Agreement";
    //*************点击正在下载板块**************
    public static final String DOWNLOADS_CLICK_DOWNLOADING = "Downloads_clickDownloading";
    //**************点击已下载板块**************
    public static final String DOWNLOADS_CLICK_DOWNLOADED_CARD = "Downloads_clickDownloadedCard";

    //**************下载控制**************
    public static final String DOWNLOADING_CONTROL = "Downloading_control";
    //**************点击课程**************
    public static final String DOWNLOADING_LESSONS = "Downloading_Lessons";
    //**************全部开始**************
    public static final String DOWNLOADING_ALL_START = "Downloading_AllStart";
    //**************全部暂停**************
    public static final String DOWNLOADING_ALL_SUSPEND = "Downloading_AllSuspend";
    //**************点击课程**************
    public static final String DOWNLOADED_COURSES_CLICK_COURSES = "DownloadedCourses_clickCourses";
    //**************点击产品**************
    public static final String DOWNLOADED_COURSES_CLICK_PRODUCTS = "DownloadedCourses_clickProducts";
    //**************点击更多**************
    public static final String DOWNLOADED_LESSONS_CLICK_MORE = "DownloadedLessons_clickMore";
    //**************点击课程**************
    public static final String DOWNLOADED_LESSONS_CLICK_LESSONS = "DownloadedLessons_clickLessons";
    //**************点击删除**************
    public static final String DOWNLOADED_LESSONS_CLICK_DELETE = "DownloadedLessons_clickDelete";

    // 知识点收藏、取消收藏，微课页收藏
    public static final String ZHISHIDIAN_SHOUCANG_CLICK = "Zhishidian_shoucang_click";
    /**
     * The value differs from ZHISHIDIAN_SHOUCANG_CLICK only by the "qx" inserted before
     * "shoucang", in both the field name and the literal. The two are fully separate IDs. These
     * values stay in lower case after the first letter, unlike the camel-case "click" values
     * elsewhere in the class.
     */
    public static final String ZHISHIDIAN_QXSHOUCANG_CLICK = "Zhishidian_qxshoucang_click";
    /**
     * This value and ZHISHIDIAN_SHOUCANG_CLICK are the only ones in the class ending in
     * "_shoucang_click". A suffix match on that string returns these two but not
     * "Zhishidian_qxshoucang_click", whose ending is preceded by "qx" rather than an underscore.
     */
    public static final String WEIKEYE_SHOUCANG_CLICK = "Weikeye_shoucang_click";

    /**
     * 点击近期直播
     */
    public static final String MYLEARNING_CLICK_RECENT_LIVE = "MyLearning_clickRecentLive";
    /**
     * 课程卡片置顶
     */
    public static final String MYLEARNING_STICK_COMMODITY_CARD = "MyLearning_stickCommodityCard";
    /**
     * 课程卡片取消置顶
     */
    public static final String MYLEARNING_UNSTICK_COMMODITY_CARD = "MyLearning_unstickCommodityCard";
    /**
     * 分类查看课程卡片
     * */
    public static final String MYLEARNING_CLICK_CLASSIFY_COMMODITY = "MyLearning_clickClassifyCommodity";
    /**
     * 过期商品点击
     */
    public static final String MYLEARNING_CLICK_OVER_DUE_COMMODITY = "MyLearning_clickOverdueCommodity";
    /**
     * 近期直播板块
     * */
    public static final String MYLEARNING_RECENTLIVE_CLICKONLIVE = "MyLearning_RecentLive_clickOnlive";
    /**
     * 课程介绍页面，点击播放录播视频
     */
    public static final String MYLEARNING_LESSONS_PAGELIST_CLICK_PLAYRECORDS_VIDEO
            = "Mylearning_LessonsPageList_clickPlayRecordsVideo";
    /**
     * 在全部评价页面,点击课程评价标签
     */
    public static final String HOME_COURSE_DETAIL_CLICK_COURSE_REVIEWS
                                                         = "Home_CourseDetail_clickCourseReviews";

    /**
     * 我的-我的课程-立即报名的点击次数
     */
    public static final String MY_REGIST_DETAIL_CLICK_REGIST_BUTTON
            = "My_RegistDetail_clickRegistButton";

    /**
     * 课程详情页点击全部评价
     */
    public static final String HOME_COURSE_DETAIL_CLICK_ALL_COURSE_REVIEWS
                                               = "Home_CourseDetail_clickAllCourseReviews";

    /**
     * Follows the "My_click" plus camel-case target form also used by MY_USERINFO_CLICK,
     * MY_CLICKTARGET and MY_CLICKMYORDER. A prefix match on "My_click" groups these taps on the
     * main profile page. Deeper profile screens insert a segment first, as in
     * "My_UserInfo_clickPersonalPhoto", and so fall outside that match.
     */
    public static final String MY_CLICK_EXCHANGECOURSE = "My_clickExchangeCourse";

    //------------个人中心点击-------------~
    /**
     * 点击我的-点击个人信息
     */
    public static final String MY_USERINFO_CLICK = "My_clickUserInfo";
    /**
     * 点击个人信息页面-个人照片
     */
    public static final String MY_USERINFO_CLICKPERSONALPHOTO ="My_UserInfo_clickPersonalPhoto";
    /**
     * 个人照片-点击确认修改头像
     */
    public static final String MY_USERINFO_PERSONALPHOTO_CLICKCONFIRM
            ="My_UserInfo_PersonalPhoto_clickConfirm";
    /**
     * 个人信息页面-个人姓名
     */
    public static final String MY_USERINFO_CLICKNICKNAME
            = "My_UserInfo_clickNickname";
    /**
     * 个人名字-点击确认修改姓名
     */
    public static final String MY_USERINFO_NICKNAME_CLICKCONFIRM
            = "My_UserInfo_Nickname_clickConfirm";
    /**
     * 个人信息页面-手机号码
     */
    public static final String MY_USERINFO_CLICK_PHONENUMBER
            = "My_UserInfo_clickCellphoneNumber";
    /**
     * 个人手机号码-点击确认旧手机号
     */
    public static final String MY_USERINFO_CELLPHONENUMBER_CLICKCONFIRMOLD
            = "My_UserInfo_CellphoneNumber_clickConfirmOld";
    /**
     * 个人手机号码-点击确认新手机号
     */
    public static final String MY_USERINFO_CELLPHONENUMBER_CLICKCONFIRMNEW
            = "My_UserInfo_CellphoneNumber_clickConfirmNew";
    /**
     * 个人信息页面-密码
     */
    public static final String MY_USERINFO_CLICKPASSWORD
            = "My_UserInfo_clickPassword";
    /**
     * 个人密码-点击确认修改密码
     */
    public static final String MY_USERINFO_PASSWORD_CLICKCONFIRM
            = "My_UserInfo_Password_clickConfirm";
    /**
     * “我的”页面
     * --点击我的礼包
     */
    public static final String MY_CLICKGIFBAG = "My_clickGiftbag";
    /**
     * “我的”页面
     * --点击我的目标
     */
    public static final String MY_CLICKTARGET = "My_clickTarget";
    //----------------------------------------------~
    //课程购买页点击分享
    /**
     * 课程购买页点击分享按钮
     */
    public static final String HOME_COURSEDETAIL_CLICKCOURSESHARE
                                ="Home_CourseDetail_clickCourseShare";
    /**
     * 分享-点击微信好友
     */
    public static final String HOME_COURSEDETAIL_COURSESHARE_CLICKFRIEND
                                ="Home_CourseDetail_CourseShare_clickFriend";
    /**
     * 分享-点击微信朋友圈
     */
    public static final String HOME_COURSEDETAIL_COURSESHARE_CLICKCOMMUNITY
                                ="Home_CourseDetail_CourseShare_clickCommunity";
    /**
     * This constant is a separate ID from HOME_COURSEDETAIL_COURSESHARE_CLICKFRIEND. The two
     * values differ only in their last segment, "clickFriend" versus "FriendSuccess". All four
     * share-related values here begin with "Home_CourseDetail_CourseShare_", so one prefix filter
     * returns the taps and the successes for both share targets.
     */
    public static final String HOME_COURSEDETAIL_COURSESHARE_FRIENDSUCCESS
                                ="Home_CourseDetail_CourseShare_FriendSuccess";
    /**
     * This is the success counterpart of HOME_COURSEDETAIL_COURSESHARE_CLICKCOMMUNITY, built the
     * same way as the friend pair above. It is distinct from NEWS_SHARE_SUCCESS, which uses the
     * "News_" prefix, so course shares and news shares are never reported under one identifier.
     */
    public static final String HOME_COURSEDETAIL_COURSESHARE_COMMUNITYSUCCESS
                                ="Home_CourseDetail_CourseShare_CommunitySuccess";
    //课程目录点击试听
    public static final String HOME_COURSEDETAIL_COURSECATALOGUE_CLICKAUDITION
                                ="Home_CourseDetail_CourseCatalogue_clickAudition";
    /**
     * 课程目录-课程页点击试听
     */
    public static final String HOME_COURSEDETAIL_COURSECATALOGUE_LESSONSPAGE_CLICKAUDITION
                                = "Home_CourseDetail_CourseCatalogue_LessonsPage_clickAudition";
    //----------------------------------~
    //视频播放失败统计
    /**
     * 视频播放失败
     */
    public static final String VIDEO_PLAY_ERROR_TYPE = "Video_playErrorType";
    //--------------------------~
    /**
     * 商品服务-学习报告
     */
    public static final String COMMODITYSERVICE_STUDYREPORT = "CommodityService_StudyReport";
    /**
     * 我的-点击下载资料
     */
    public static final String MY_CLICKDOWNLOADDATA = "My_clickDownloadData";
    /**
     * 下载资料-点击资料卡片
     */
    public static final String MY_DOWNLOADDATA_CLICKDATACARD = "My_DownloadData_clickDataCard";

    /**
     * 我的学习-置顶商品卡片
     */
    public static final String MY_LEARNING_STICK_COMMODITY_CARD="MyLearning_stickCommodityCard";

    /**
     * 我的学习-取消置顶商品卡片
     */
    public static final String MY_LEARNING_UNSTICK_COMMODITY_CARD="MyLearning_unstickCommodityCard";

    /**
     * 我的学习-隐藏商品卡片
     */
    public static final String MY_LEARNING_HIDE_COMMODITY_CARD="MyLearning_hideCommodityCard";

    /**
     * 我的学习-取消隐藏商品卡片
    */
    public static final String MY_LEARNING_UNHIDE_COMMODITY_CARD="MyLearning_unhideCommodityCard";

    /**
     * 我的学习-商品详情-点击学习报告
     */
    public static final String MY_LEARNING_COURSEDETAIL_CLICKSTUDENTREPORT="MyLearning_CourseDetail_clickStudentReport";

    // 订单确认-新增收货地址
    public static final String ORDER_CONFIRM_CLICK_ADD_ADDRESS="OrderConfirm_clickAddAddress";
    // 订单确认- 修改已绑定地址
    public static final String ORDER_CONFIRM_CLICK_EDIT_ADDRESS="OrderConfirm_clickEditAddress";
    // 订单确认-选择可用优惠券小图标
    public static final String ORDER_CONFIRM_CLICK_AVAILABLE_COUPON="OrderConfirm_clickAvailableCoupon";

    // 登录-点击微信登录
    public static final String LOGIN_CLICK_WECHAT = "Login_clickWeChat";
    // 点击首页弹窗获取优惠券
    public static final String HOME_NEWCOUPONPOPUP_CLICKGETCOUPON = "Home_NewCouponPopup_clickGetCoupon";
    // 点击首页弹窗关闭
    public static final String HOME_NEWCOUPONPOPUP_CLOSEPOPUP = "Home_NewCouponPopup_ClosePopup";
    // 点击优惠券浏览页弹窗关闭
    public static final String HOME_VIEW_NEWCOUPONPOPUP_CLOSEPOPUP = "Home_ViewNewCouponPopup_ClosePopup";

    // -----------------限时折扣--------------
    // 限时折扣模块点击
    public static final String HOME_CLICK_LIMITED_BENEFIT_COURSECARD = "Home_clickLimitedBenefitCourseCard";
    // 点击限时折扣更多
    public static final String HOME_CLICK_MORE_LIMITED_BENEFIT_COURSECARD = "Home_clickMoreLimitedBenefitGoods";
    // 点击限时折扣Tab 课程卡片点击
    public static final String HOME_LIMITEDBENEFITGOODS_CLICKCOURSECARD = "Home_LimitedBenefitGoods_clickCourseCard";

    //我的-点击我的订单
    public static final String MY_CLICKMYORDER = "My_clickMyOrder";

    //我的-点击我的地址
    public static final String MY_CLICKMYADDRESS= "My_clickMyAddress";

    //我的-点击我的优惠券
    public static final String MY_CLICKMYCOUPON= "My_clickMyCoupon";

    //我的-点击我的消息
    public static final String MY_CLICKMESSAGE= "My_clickMessage";

    //我的-我的订单列表页
    //点击订单卡片
    public static final String MY_MYORDERLIST_CLICKORDER= "My_MyOrderList_clickOrder";

    //我的-订单详情页
    //点击订单取消按钮
    public static final String MY_MYORDERLIST_ORDERDETAIL_CLICKCANCELORDER= "My_MyOrderList_OrderDetail_clickCancelOrder";
    //点击订单付款按钮
    public static final String MY_MYORDERLIST_ORDERDETAIL_CLICKPAYMENT= "My_MyOrderList_OrderDetail_clickPayment";
    //点击订单申请发票
    public static final String MY_MYORDERLIST_ORDERDETAIL_CLICKINVOICEAPPLICATION= "My_MyOrderList_OrderDetail_clickInvoiceApplication";

    //我的-消息页面
    //点击消息分类
    public static final String MY_MESSAGE_CLICKCLASSIFYMESSAGE= "My_Message_clickClassifyMessage";
    //点击消息卡片
    public static final String MY_MESSAGE_CLICKMESSAGECARD= "My_Message_clickMessageCard";

   // 我学-商品详情-课程服务-考试信息
    //点击考试信息
    public static final String MYLEARNING_COURSESERVICE_CCLICKTESTINFORMATION ="MyLearning_CourseDetail_CourseService_clickTestInformation";
    //点击订阅按钮
    public static final String MYLEARNING_COURSESERVICE_CLICKSUBSCRIBE ="MyLearning_CourseDetail_CourseService_TestInformation_clickSubscibe";
    //点击取消订阅按钮
    public static final String MYLEARNING_COURSESERVICE_CLICKUNSUBSCIBE ="MyLearning_CourseDetail_CourseService_TestInformation_clickUnsubscibe";

    //我学-商品详情-课程服务
    //点击退款
    public static final String MYLEARNING_COURSEDETAIL_COURSESERVICE_CLICKREFUND ="MyLearning_CourseDetail_CourseService_clickRefund";
    //点击重学
    public static final String MYLEARNING_COURSEDETAIL_COURSESERVICE_CLICKRELEARN ="MyLearning_CourseDetail_CourseService_clickRelearn";

    // 退款
    //点击退款申请-上一步
    public static final String COURSESERVICE_REFUND_CLICKLASTSTEP ="CourseService_Refund_clickLastStep";
    //点击退款申请-下一步
    public static final String COURSESERVICE_REFUND_CLICKNEXTSTEP ="CourseService_Refund_clickNextStep";

    //点击报名所用信息照片
    public static final String COURSESERVICE_REFUND_CLICKREPORT ="CourseService_Refund_clickReport";
    //点击准考证照片
    public static final String COURSESERVICE_REFUND_CLICKADMISSIONTICKE ="CourseService_Refund_clickAdmissionTicke";
    //点击身份证照片
    public static final String COURSESERVICE_REFUND_CLICKIDENTITYCARD ="CourseService_Refund_clickIdentityCard";
    //点击填写-提交
    public static final String COURSESERVICE_REFUND_CLICKSUBMIT ="CourseService_Refund_clickSubmit";
    //点击退款进度-重新提交
    public static final String COURSESERVICE_REFUNDFLOW_CLICKRESUBMIT ="CourseService_RefundFlow_clickResubmit";

    // 重学
    //点击填写-报名所用信息照片
    public static final String COURSESERVICE_RELEARN_CLICKREPORT ="CourseService_Relearn_clickReport";
    //点击提交
    public static final String COURSESERVICE_RELEARN_CLICKSUBMIT ="CourseService_Relearn_clickSubmit";

    //点击重新提交
    public static final String COURSESERVICE_RELEARNFLOW_CLICKRESUBMIT ="CourseService_RelearnFlow_clickResubmit";
    //点击去上课按钮
    public static final String COURSESERVICE_RELEARNFLOW_CLICKGOTOMYLEARNING ="CourseService_RelearnFlow_clickGotoMyLearning";

}
