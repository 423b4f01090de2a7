/*
 * Drives the on-screen controls of a course video player: it inflates top, bottom, locked and
 * right-side panels into containers found in the parent view, switches them between portrait and
 * landscape, and forwards taps to optional listener interfaces. The current lesson bean and the
 * lesson list are shared state: setPlayVideoPath reads the bean for URL, title, start position and
 * time keeper, and next, previous and list selection replace the bean and call it again. Speed and
 * definition choices come from and go to preferences, and progress is saved through a play-record
 * delegate that reads live values back through an inner getter. Overlays (lecture, completion,
 * load error, mobile-network notice) share one content layout, and a five-minute handler message
 * loop asks the listener to upload playback logs.
 */
package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.IVideoPlayer;

import com.bumptech.glide.Glide;
import com.edu24.data.db.entity.DBPlayRecord;
import com.edu24.data.models.CourseRecordDetailBean;
import com.edu24ol.ijkwrapper.IJKMediaPlayer;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.MyCountDownTimer;
import com.lorlanex.android.playercontroller.listener.IOnTimerUpdateListener;
import com.lorlanex.android.playercontroller.util.PrefUtils;
import com.lorlanex.android.service.ServiceFactory;
import com.yy.android.educommon.log.YLog;
import com.yy.yycwpack.WarePara;

import io.vov.vitamio.caidao.LectureView;
import io.vov.vitamio.caidao.TimeKeeper;
import io.vov.vitamio.caidao.TimeKeeperBean;
import io.vov.vitamio.utils.StringUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 课程内详细信息播放controller
 */
public class CourseDetailMediaController extends TimeKeeperMediaController implements View.OnClickListener {

    private static final String TAG = "CourseDetailMediaContro";
    private LinearLayout mTopLayout;
    private RelativeLayout mBottomLayout;
    private RelativeLayout mLockedBottomLayout;
    private RelativeLayout mContentLayout;
    private RelativeLayout mLockedRightLayout;

    private RelativeLayout mRightLayout;
    /**
     * Taken from the superclass in the constructor; playback queries and commands in this
     * controller go through this view.
     */
    protected CommonVideoView mCommonVideoView;

    private Context mContext;
    /**
     * Lecture text for the current video. setLectureHtml resets it to empty, and the background
     * load fills it in on the main thread; showLecture hands it to the lecture view.
     */
    private String mLectureHtml;
    /**
     * Kept so that a newer lecture load can unsubscribe the previous one before starting.
     */
    private Subscription mLectureSubscription;

    //bottom layout控件
    private LectureView mLectureView;
    private TextView mShowLectureView;
    private View mBottomHorizontalView;
    private View mBottomVerticalView;
    private View mBottomLockedView;
    private SeekBar mHorizontalSeekBar; //横屏时底部进度条
    private SeekBar mOrientalSeekBar;//竖屏时底部进度条
    private View mFullScreenView; //全屏按钮
    //top layout控件
    private View mTopCastView;
    private View mTopBackView;
    private TextView mTopTitleView;
    private ImageView mShareUrlImgView;
    private ImageView mShareGiftImgView;
    //播放时间、重播 控件
    private TextView mHorizontalCurrentTimeView; //横屏时 当前时间
    private TextView mHorizontalTotalTimeView;//横屏时 总时间
    private TextView mVerticalCurrentTimeView; //竖屏时 当前时间
    private TextView mVerticalTotalTimeView;//竖屏时 总时间
    private ImageView mVertiaclReplayView; //竖屏 重播按钮
    private ImageView mHorizontalReplayView; //横屏 重播按钮
    //播放速度
    private CourseRecordDetailBean mCurrentCourseRecordDetailBean;
    private TextView mCurrentPlaySpeedView; //横屏当前 播放速度
    private View mSpeedControlRootView; //播放速度选择 根控件
    private CourseVideoPlaySpeedView mCourseVideoPlaySpeedView; //视频播放速度选择 view
    //播放清晰度
    private TextView mCurrentPlayDefinitionView; //横屏当前播放清晰度
    private View mPlayDefinitionRootView; //清晰度选择 根view
    //视频列表
    private View mVideosListShowView; //视频列表入口
    private View mVideosListRootView; //根view
    private ImageView mHorizontalStatusImg;
    private ImageView mVerticalStatusImg;
    private ImageView mHorizontalNextLessonImg; //横屏下 下一节课

    //播放结束内容显示
    private View mContentPlayCompletionRootView; //播放结束view
    private View mContentHomeworkEnterView; //作业入口
    private View mContentLoadVideoErrorView; //视频加载失败view
    private View mContentMobileNetNoticeRootView; //非wifi提醒

    private CourseVideoDefinitionView mCourseVideoDefinitionView; //播放清晰度 view

    //二维码图片
    private ImageView mQrCodeIv;
    /**
     * List that next, previous and the landscape video list step through; it is set from outside
     * and stays null until setCourseRecordBeansList runs.
     */
    private List<CourseRecordDetailBean> mRecordBeansList;
    /**
     * Position of the current bean in mRecordBeansList; list selection, next/previous and
     * setCurrentCourseRecordDetailBean (when asked to locate the bean) change it.
     */
    private int mCurrentCourseIndex;
    private HorizontalVideosListAdapter mHorizontalVideosListAdapter; //视频列表 adapter
    /**
     * Wall-clock milliseconds from System.currentTimeMillis, taken each time setPlayVideoPath gets
     * past the mobile-network check.
     */
    private long mStartPlayTime;

    private TextView mContentCompletionTextView; //视频播放结束textView
    private View mContentCompletionHomeworkView; //是否进入作业
    private TextView mContentCompletionNextLessonView; //进入下一节

    //直播 回播类型
    private int mTaskPlayType;
    public static final int TASK_PLAY_RECORD_TYPE = 0; //录播
    public static final int TASK_PLAY_LIVE_TYPE = 1; //直播

    //锁定 底部相关信息
    private CheckBox mLockVideoCbx; //锁定选择box
    /**
     * Slim progress bar shown while the landscape controls are locked; setBottomLayoutByLockState
     * and setMediaControllerOriention swap it in as mSeekBar.
     */
    private SeekBar mLockedSeekBar; //锁定底部进度条
    private int mProductId; //直播 产品id
    private int mSecondCategory;
    private Button mSeeMoreBtn;
    /**
     * Re-applied to the video view on every setPlayVideoPath, so a chosen speed carries over when
     * the lesson or definition changes.
     */
    private float mCurrentPlayRate; //当前播放速度

    private long mUid; //用户id

    private ImageView mFeedbackView;
    private ImageView mSettingView;
    private RelativeLayout mVerticalBottomLayout; //用于底部进度条控制的控件
    private SeekBar mVerticalSeekBar;//控制底部进度条
    private ImageView mMoreSetting;

    private OnBottomLayoutVisibilityChangeListener mOnBottomLayoutVisibilityChangeListener;

    private IVideoPlayRecordDelegate mIVideoPlayRecordDelegate;

    /**
     * Auto-play checkbox on the completion overlay; showCompletionView sets it to the flag it is
     * given, and its listener reports changes to OnPlayNextCheckListener.
     */
    private CheckBox mContentCompletionPlayNextView; //自动播放下一节选择

    //弹幕相关控件
    private ImageView mBarrageOpenView;
    private ImageView mHorizontalBarrageOpenView;
    private View mSendBarrageBg;
    private View mBarrageOpenClickView;
    private View mHorizontalBarrageOpenClickView;
    private View mHorizontalSendBarrageBg;
    private View mSendBarrageHit;
    private View mHorizontalSendBarrageHit;

    protected boolean mIsInPictureInPictureMode = false;
    /**
     * Optional background from the mc_background attribute, applied to the error, mobile-network
     * and completion overlays when they are first inflated.
     */
    private Drawable mBgDrawable;

    /**
     * Only records the flag; show() consults it, and controls already on screen are left as they
     * are.
     */
    public void setIsInPictureInPictureMode(boolean isInPictureInPictureMode) {
        mIsInPictureInPictureMode = isInPictureInPictureMode;
    }

    @Override
    public void show() {
        // While in picture-in-picture mode the call returns before the superclass show, so the
        // controller does not appear.
        if (mIsInPictureInPictureMode) return;
        super.show();
    }

    /**
     * Stores the play type and the product and second-category ids; the second category also keys
     * the QR-code exposure counter in preformUpdateProgress, and all three are read back by the
     * record getter.
     */
    public void setTaskPlayType(int playType, int productId, int second_category) {
        mTaskPlayType = playType;
        mProductId = productId;
        mSecondCategory = second_category;
    }

    /**
     * 设置视频播放数据列表
     *
     * @param courseRecordBeansList
     */
    public void setCourseRecordBeansList(List<CourseRecordDetailBean> courseRecordBeansList) {
        // The adapter exists only after the landscape video list has been opened once; before that
        // the list is just stored and handed to the adapter when the panel is inflated.
        this.mRecordBeansList = courseRecordBeansList;
        if (mHorizontalVideosListAdapter != null) {
            mHorizontalVideosListAdapter.setData(mRecordBeansList);
            mHorizontalVideosListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置当前播放视频数据
     *
     * @param bean
     * @param isSetIndex
     */
    public void setCurrentCourseRecordDetailBean(CourseRecordDetailBean bean, boolean isSetIndex) {
        mCurrentCourseRecordDetailBean = bean;

        // Locates the bean by matching both lesson id and resource id, and the first match wins.
        // If isSetIndex is false, the list is null or empty, or nothing matches,
        // mCurrentCourseIndex keeps its old value. Example: entries (lesson 7, resource 1) and
        // (lesson 7, resource 2) with a bean of lesson 7, resource 2 give index 1.
        if (isSetIndex && mRecordBeansList != null && mRecordBeansList.size() > 0) {
            //获取视频播放index
            for (int i = 0; i < mRecordBeansList.size(); i++) {
                if (mCurrentCourseRecordDetailBean.mLessonId == mRecordBeansList.get(i).mLessonId
                        && mCurrentCourseRecordDetailBean.mResourceId == mRecordBeansList.get(i).mResourceId) {
                    mCurrentCourseIndex = i;
                    break;
                }
            }
        }
    }

    public int getCurrentCourseIndex() {
        return mCurrentCourseIndex;
    }

    public CourseRecordDetailBean getCurrentCourseRecordDetailBean() {
        return mCurrentCourseRecordDetailBean;
    }

    @Override
    public IVideoPlayer getVideoPlayer() {
        // Returns null when there is no video view, so callers must handle a missing player.
        if (mCommonVideoView != null) {
            return mCommonVideoView.getMediaPlayer();
        }
        return null;
    }

    /**
     * 设置视频起始播放时间
     */
    public void setStartPosition(long position) {
        // Writes the position both to the video view and to the bean's mStartPlayPosition, so the
        // bean also records where playback should begin.
        if (mCommonVideoView != null) {
            mCommonVideoView.setPosition(position);
        }
        if (mCurrentCourseRecordDetailBean != null) {
            mCurrentCourseRecordDetailBean.mStartPlayPosition = position;
        }
    }

    /**
     * Current position and duration come from the video view in milliseconds; both return 0 when
     * there is no view.
     */
    public long getCurrentPosition() {
        if (mCommonVideoView != null) {
            return mCommonVideoView.getCurrentPosition();
        }
        return 0;
    }

    public long getDuration() {
        if (mCommonVideoView != null) {
            return mCommonVideoView.getDuration();
        }
        return 0;
    }

    /**
     * Whole seconds by integer division, e.g. a duration of 185500 ms gives 185; 0 when there is
     * no view.
     */
    public long getCurrentVideoSecondsLength() {
        if (mCommonVideoView != null) {
            return mCommonVideoView.getDuration() / 1000;
        }

        return 0;
    }

    public long getStartPlayTime() {
        return mStartPlayTime;
    }

    /**
     * Starts a fresh lecture load for the current video: it hides the lecture button, clears the
     * text and unsubscribes any earlier load so a slow older result cannot overwrite the new one.
     * The bean and the local-video flag are read on the calling thread before the work moves to
     * the io scheduler; the result comes back on the main thread, where the button is shown only
     * for non-empty text.
     */
    public void setLectureHtml() {
        mShowLectureView.setVisibility(View.INVISIBLE);
        mLectureHtml = "";
        if (mLectureSubscription != null) {
            mLectureSubscription.unsubscribe();
        }
        final CourseRecordDetailBean bean = mCurrentCourseRecordDetailBean;
        final boolean isLocalVideo = mCommonVideoView.isLocalVideo();
        //子线程异步处理 dataText
        mLectureSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {

                String lectureHtml = "";
                // Local files take the lecture text embedded in the media through
                // getIJKMediaFileLectureContent; network videos take the bean's mDraftUrl passed
                // through Html.fromHtml and converted to a plain string, which drops the markup.
                // With nothing found the result is an empty string.
                if (isLocalVideo) {//如果播放本地视频
                    String lecture = getIJKMediaFileLectureContent();
                    if (!TextUtils.isEmpty(lecture)) {
                        lectureHtml = lecture;
                    }
                } else {
                    if (bean != null
                            && !TextUtils.isEmpty(bean.mDraftUrl)) {
                        lectureHtml = Html.fromHtml(bean.mDraftUrl).toString();
                    }
                }

                subscriber.onNext(lectureHtml);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so the lecture button stays hidden and
                        // mLectureHtml stays empty.
                        YLog.error(this, e);
                    }

                    @Override
                    public void onNext(String lectureHtml) {
                        mLectureHtml = lectureHtml;
                        if (!TextUtils.isEmpty(lectureHtml)) {
                            mShowLectureView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    public void setPlayVideoPath(boolean isShowTipsLoading) {
        // A start time of -1 means no explicit start, so setCurrentStartPosition picks the
        // position from the saved play record.
        setPlayVideoPath(isShowTipsLoading, -1);
    }

    /**
     * Main entry for starting the current bean. In order: cancel any auto-play countdown, clear
     * overlays, and on a mobile network with an online URL and no stored permission show the
     * notice and stop. Otherwise it resets the replay and see-more buttons, sets the title,
     * chooses the start position, resets or creates the time keeper, loads the URL at the
     * remembered rate, then starts the lecture load and progress refresh.
     * mCurrentCourseRecordDetailBean must be non-null, since it is read without a check.
     */
    public void setPlayVideoPath(boolean isShowTipsLoading, long startPlayTime) {
        cancelPLayNextLessonTimer();

        if (mContentLayout != null) {
            // Clearing the content layout first means an old completion, error, notice or lecture
            // view does not stay over the new video.
            setContentViewVisible(false);
            // 3、非WiFi网络判断 (不是本地视频，在这里加上这个判断就行)
            if (NetworkUtils.isMobileNetwork(mContext) && getVideoMode(mCurrentCourseRecordDetailBean.getPlayVideoUrl()) != 1
                    && !ServiceFactory.getAppService().isAllowMobileNetPlayVideo(mContext)) {
                //如果播放的是本地视频或批准过，就不会走到这里
                showLoadingMobileNetNotice();
                // Returning here skips the title, start position, time keeper and setVideoPath;
                // the notice's continue button stores the permission and calls setPlayVideoPath
                // again.
                return;
            }
        }

        // A new start shows the play/pause buttons again in place of the replay buttons.
        setReplayViewVisible(false); //设置重播
        hideSeeMoreButton(); //隐藏“更多作业”

        if (mTaskPlayType == TASK_PLAY_LIVE_TYPE) {
            // Live-type tasks play a recording, so the title gets the "回放：" prefix before the
            // video name.
            mTopTitleView.setText("回放：" + mCurrentCourseRecordDetailBean.mVideoName);
        } else {
            mTopTitleView.setText(mCurrentCourseRecordDetailBean.mVideoName);
        }
        mStartPlayTime = System.currentTimeMillis();
        // A value of 0 or more is an explicit start (replay passes 0); a negative value defers to
        // setCurrentStartPosition, which reads the saved play record.
        if (startPlayTime >= 0) {
            setStartPosition(startPlayTime);
        } else {
            setCurrentStartPosition();
        }
        // Reuses the existing time keeper after reset, or creates one; either way it gets a new
        // bean for this lesson and resource with position and total play time at zero.
        TimeKeeper timeKeeper = getTimeKeeper();
        if (timeKeeper == null) {
            setTimeKeeper(new TimeKeeper(getTimeKeeperBean(mCurrentCourseRecordDetailBean.mLessonId, mCurrentCourseRecordDetailBean.mResourceId)));
        } else {
            timeKeeper.reset();
            timeKeeper.setTimeKeeperBean(getTimeKeeperBean(mCurrentCourseRecordDetailBean.mLessonId, mCurrentCourseRecordDetailBean.mResourceId));
        }

        resetMediaController();
        mCommonVideoView.setVideoPath(mCurrentCourseRecordDetailBean.getPlayVideoUrl());

        // The rate is set after the path so that the new video plays at the remembered speed.
        mCommonVideoView.setRate(mCurrentPlayRate);

        if (isShowTipsLoading) {
            showFirstLoading(); //显示首次加载提示
        }
        setLectureHtml();
        startRefreshSeekBar();//开始启动进度条
    }

    public boolean isPlaying() {
        // False when there is no video view.
        return mCommonVideoView != null && mCommonVideoView.isPlaying();
    }

    public CourseDetailMediaController(Context context) {
        // Delegates with null attributes, so mBgDrawable stays null and no overlay background is
        // applied.
        this(context, null);
    }

    /**
     * Reads the optional background, finds the containers, then runs the init steps in an order
     * that matters: initView finds the speed and definition text views that the next two calls
     * write to, initMediaPlaySpeedViewAndRate needs mCommonVideoView from the superclass, and
     * initAnimation copies durations from the superclass's top in and out animations.
     */
    public CourseDetailMediaController(final Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CourseDetailMediaController);
        mBgDrawable = ta.getDrawable(R.styleable.CourseDetailMediaController_mc_background);
        // The TypedArray is recycled right after reading, as the framework requires.
        ta.recycle();

        mContext = context;
        mTopLayout = (LinearLayout) findViewById(R.id.common_controller_top_layout);
        mBottomLayout = (RelativeLayout) findViewById(R.id.common_controller_bottom_layout);
        mLockedBottomLayout = (RelativeLayout) findViewById(R.id.common_controller_locked_bottom_layout);
        mContentLayout = (RelativeLayout) findViewById(R.id.common_controller_content_layout);
        mLockedRightLayout = (RelativeLayout) findViewById(R.id.common_controller_locked_right_layout);
        mRightLayout = (RelativeLayout) findViewById(R.id.common_controller_right_layout);
        mQrCodeIv = (ImageView) findViewById(R.id.common_iv_qrcode);

        mVerticalBottomLayout = (RelativeLayout) findViewById(R.id.common_controller_vertical_bottom_layout);

        // The video view comes from the superclass, not from a lookup in this class.
        mCommonVideoView= (CommonVideoView) super.getCommonVideoView();

        mSeeMoreBtn = (Button) findViewById(R.id.btn_see_more);

        mSeeMoreBtn.setOnClickListener(this);

        initView();
        initMediaPlaySpeedViewAndRate();
        initPlayDefinition();
        initAnimation();

        // The delegate receives mVideoPlayRecordParamGetter, which reads the current bean each
        // time it is asked, so it follows lesson switches without being created again.
        mIVideoPlayRecordDelegate = new CourseVideoPlayRecordDelegate(context, mVideoPlayRecordParamGetter);
    }

    /**
     * 获取底部水平控制布局
     * @return
     */
    protected int getVideoBottomHorizontalLayout() {
        // Subclasses can override this or the vertical variant to inflate another layout; the ids
        // looked up in initView are expected in it.
        return R.layout.pc_course_video_bottom_horizontal_layout;
    }

    /**
     * 获取底部竖直控制布局
     * @return
     */
    protected int getVideoBottomVertialLayout() {
        return R.layout.pc_course_video_bottom_vertial_layout;
    }

    /**
     * 加载上、底、右边 布局
     */
    protected void initView() {
        // Inflates the sub-layouts into their containers, looks up every child view, wires click
        // and seek listeners to this controller and picks mSeekBar from the current orientation.
        // Top and bottom layouts end up GONE, so onClick ignores taps until the controls are
        // shown.
        LayoutInflater.from(mContext).inflate(R.layout.pc_course_video_top_layout, mTopLayout, true);
        LayoutInflater.from(mContext).inflate(getVideoBottomHorizontalLayout(), mBottomLayout, true);
        // Both bottom layouts go into the same container, horizontal first and vertical second,
        // which is the order the child-index lookup below relies on.
        LayoutInflater.from(mContext).inflate(getVideoBottomVertialLayout(), mBottomLayout, true);
        LayoutInflater.from(mContext).inflate(R.layout.pc_locked_seekbar_layout, mLockedBottomLayout, true);

        LayoutInflater.from(mContext).inflate(R.layout.pc_bottom_seekbar_layout, mVerticalBottomLayout, true);
        mVerticalSeekBar = (SeekBar) mVerticalBottomLayout.findViewById(R.id.lock_sbar_controller);
        // This thin portrait bar gets no change listener; it only displays progress, in whole
        // seconds.
        mVerticalSeekBar.setPadding(0, 0, 0, 0);
        mBottomLockedView = mLockedBottomLayout.getChildAt(0);

        mLockedSeekBar = (SeekBar) mLockedBottomLayout.findViewById(R.id.lock_sbar_controller);
        mLockedSeekBar.setPadding(0, 0, 0, 0);//设置padding为0，距离左右两边才能保持一致
        mLockedSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);

        // Only with exactly two children are the horizontal and vertical bottom views assigned;
        // setMediaControllerOriention calls methods on both.
        if (mBottomLayout.getChildCount() == 2) {
            mBottomHorizontalView = mBottomLayout.getChildAt(0);
            mBottomVerticalView = mBottomLayout.getChildAt(1);
        }

        mTopBackView = findViewById(R.id.icon_video_controller_back_img);
        mTopTitleView = (TextView) findViewById(R.id.icon_video_controller_title_view);
        mShareUrlImgView = (ImageView) findViewById(R.id.icon_portrait_controller_share);
        mShareGiftImgView = (ImageView) findViewById(R.id.icon_portrait_controller_gift_share);
        mTopCastView = findViewById(R.id.icon_portrait_controller_cast);
        mFullScreenView = findViewById(R.id.btn_toggle_screen);
        mHorizontalSeekBar = (SeekBar) findViewById(R.id.sbar_controller);
        mHorizontalSeekBar.setPadding(0, 0, 0, 0);//设置padding为0，距离左右两边才能保持一致
        mHorizontalSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
        mOrientalSeekBar = (SeekBar) findViewById(R.id.sbar_portrait_controller);
        mOrientalSeekBar.setPadding(0, 0, 0, 0);//设置padding为0，距离左右两边才能保持一致
        mOrientalSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
        mHorizontalCurrentTimeView = (TextView) findViewById(R.id.tv_horizontal_controller_current_time);
        mHorizontalTotalTimeView = (TextView) findViewById(R.id.tv_horizontal_controller_total_time);
        mVerticalCurrentTimeView = (TextView) findViewById(R.id.tv_portrait_controller_current_time);
        mVerticalTotalTimeView = (TextView) findViewById(R.id.tv_portrait_controller_total_time);
        mCurrentPlaySpeedView = (TextView) findViewById(R.id.tv_horizontal_controller_speed);
        mCurrentPlayDefinitionView = (TextView) findViewById(R.id.tv_horizontal_controller_definition);
        mVideosListShowView = findViewById(R.id.chk_horizontal_controller_videos);
        mHorizontalStatusImg = (ImageView) findViewById(R.id.chk_horizontal_controller_start);
        mVerticalStatusImg = (ImageView) findViewById(R.id.icon_portrait_pause_btn);
        mHorizontalNextLessonImg = (ImageView) findViewById(R.id.chk_horizontal_controller_next_lesson);
        mVertiaclReplayView = (ImageView) findViewById(R.id.portrait_controller_replay_view);
        mHorizontalReplayView = (ImageView) findViewById(R.id.horizontal_controller_replay_view);
        mLockedSeekBar = (SeekBar) mBottomLockedView.findViewById(R.id.lock_sbar_controller);
        setMediaControllerOriention(); //设置视频布局
        // Landscape starts on the landscape bar and portrait on the portrait bar; the locked bar
        // is only swapped in by the lock state.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mSeekBar = mHorizontalSeekBar;
        } else {
            mSeekBar = mOrientalSeekBar;
        }
        mFeedbackView = findViewById(R.id.icon_portrait_controller_feedback);
        mSettingView = findViewById(R.id.icon_portrait_controller_setting);
        mMoreSetting = findViewById(R.id.icon_portrait_controller_more);
        mBarrageOpenView = (ImageView) findViewById(R.id.iv_barrage_text);
        mHorizontalBarrageOpenView = findViewById(R.id.iv_pc_horizontal_barrage);
        mSendBarrageBg = findViewById(R.id.v_send_bg);
        mBarrageOpenClickView = findViewById(R.id.v_send_text_bg);
        mHorizontalBarrageOpenClickView = findViewById(R.id.v_horizontal_barrage_click);
        mHorizontalSendBarrageBg = findViewById(R.id.v_pc_send_horizontal);
        mSendBarrageHit = findViewById(R.id.pc_tv_send_msg);
        mHorizontalSendBarrageHit = findViewById(R.id.tv_send_msg_horizontal);
        mShowLectureView = (TextView) findViewById(R.id.tv_horizontal_controller_watchTxt);
        mHorizontalPipView = findViewById(R.id.icon_horizontal_top_play_window);
        mPortraitPipView = findViewById(R.id.iv_portrait_pip);

        mShowLectureView.setOnClickListener(this);
        mFullScreenView.setOnClickListener(this);
        mCurrentPlaySpeedView.setOnClickListener(this);
        mCurrentPlayDefinitionView.setOnClickListener(this);
        mVideosListShowView.setOnClickListener(this);
        mHorizontalStatusImg.setOnClickListener(this);
        mVerticalStatusImg.setOnClickListener(this);
        mHorizontalNextLessonImg.setOnClickListener(this);
        mTopBackView.setOnClickListener(this);
        mVertiaclReplayView.setOnClickListener(this);
        mHorizontalReplayView.setOnClickListener(this);

        // Controls start hidden; onClick drops taps while the bottom layout is GONE.
        mTopLayout.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);

        mShareUrlImgView.setOnClickListener(this);
        mTopCastView.setOnClickListener(this);
        mFeedbackView.setOnClickListener(this);
        mSettingView.setOnClickListener(this);
        mShareGiftImgView.setOnClickListener(this);
        mMoreSetting.setOnClickListener(this);

        mVerticalBottomLayout.setVisibility(View.GONE);

        mBarrageOpenClickView.setOnClickListener(this);
        mSendBarrageBg.setOnClickListener(this);
        mHorizontalBarrageOpenClickView.setOnClickListener(this);
        mHorizontalSendBarrageBg.setOnClickListener(this);
        mHorizontalPipView.setOnClickListener(this);
        mPortraitPipView.setOnClickListener(this);
    }

    /**
     * 点击按钮返回
     */
    public void hideLectureViewWithBack() {
        // Acts only while the lecture is on screen: hides every overlay, toggles playback back
        // through performDoubleClickWithHide (opening the lecture paused it) and restores the
        // button text.
        if (mLectureView != null && mLectureView.getVisibility() == View.VISIBLE) {
            setContentViewVisible(false);
            performDoubleClickWithHide();
            mShowLectureView.setText("看讲义");
        }
    }

    /**
     * 设置锁定状态layout是否显示
     *
     * @param isVisible
     */
    public void setLockedRightLayoutVisible(boolean isVisible) {
        // INVISIBLE instead of GONE keeps the locked right area's space in the layout.
        if (isVisible) {
            mLockedRightLayout.setVisibility(View.VISIBLE);
        } else {
            mLockedRightLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置锁定的底部layout布局
     *
     * @param isLocked
     */
    private void setBottomLayoutByLockState(boolean isLocked) {
        // Locking routes progress to the slim locked bar and hides the controls at once; unlocking
        // returns to the landscape bar and animates the controls back in. Only the lock checkbox
        // listener calls this.
        if (isLocked) {
            mIsLocked = true;
            mSeekBar = mLockedSeekBar; //设置锁定进度条
            hideWithOutAnimation();
            mBottomLockedView.setVisibility(View.VISIBLE);
        } else {
            mIsLocked = false;
            mSeekBar = mHorizontalSeekBar; //设置横屏进度条
            mBottomLockedView.setVisibility(View.INVISIBLE);
            showWithAnimation();
        }
    }

    /**
     * 增加锁定控件
     */
    private void addLockView() {
        // Creates the lock checkbox the first time landscape is entered. A transparent button
        // drawable leaves only the selector background visible, and its listener notifies
        // onSetLockEnable before switching the bottom layout.
        mLockVideoCbx = new CheckBox(mContext);
        mLockVideoCbx.setChecked(false);

        mLockVideoCbx.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean select) {
                if (mOnCourseMediaControlClickListener != null) {
                    mOnCourseMediaControlClickListener.onSetLockEnable(select);
                }
                //设置锁定时底部layout布局
                setBottomLayoutByLockState(select);
            }
        });

        mLockVideoCbx.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        mLockVideoCbx.setBackground(mContext.getResources().getDrawable(R.drawable.video_lock_state_selector));
        mLockedRightLayout.addView(mLockVideoCbx);

        // The cast to RelativeLayout.LayoutParams works only because the box was just added to a
        // RelativeLayout, which is why the params are edited after addView.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLockVideoCbx.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // 25 dp right margin, converted to pixels for the device density.
        layoutParams.rightMargin = DisplayUtils.dip2px(mContext, 25); //设置右边距
        mLockVideoCbx.setLayoutParams(layoutParams);
    }

    /**
     * 设置锁定状态
     *
     * @param isLock
     */
    private void setVideoLockState(boolean isLock) {
        // setChecked fires the checkbox listener when the state changes, so this also notifies
        // onSetLockEnable and switches the bottom layout; before the box exists the call does
        // nothing.
        if (mLockVideoCbx != null) {
            mLockVideoCbx.setChecked(isLock);
        }
    }

    /**
     * Dispatches taps by view id. Every tap routed here, including the homework entry on the
     * content layout, is dropped while the bottom layout is GONE; overlays with their own
     * listeners are not affected.
     */
    @Override
    public void onClick(View view) {
        //底部layout隐藏则不处理
        if (mBottomLayout.getVisibility() == View.GONE) {
            return;
        }
        int viewId = view.getId();
        // Lecture toggle: with the lecture visible it resumes playback and hides it, otherwise it
        // shows the lecture and pauses, and the button text switches between "看讲义" and "看视频".
        if (viewId == R.id.tv_horizontal_controller_watchTxt) {
            if (mLectureView != null && mLectureView.getVisibility() == View.VISIBLE) { //如果已经显示
                performDoubleClickWithHide();
                setContentViewVisible(false);
                mShowLectureView.setText("看讲义");
            } else {
                mShowLectureView.setText("看视频");
                showLecture();
                pausePlayWithHide();
            }

        } else if (viewId == R.id.btn_toggle_screen) {
            //全屏与半屏切换
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Leaving landscape closes the lecture and unlocks first; entering landscape
                // creates the lock checkbox once. The orientation change itself is left to
                // onFullScreenClick.
                hideLectureViewWithBack();

                //横屏切换回竖屏时
                setVideoLockState(false); //重置锁定状态
            } else {
                //竖屏切换回横屏时
                if (mLockVideoCbx == null) {
                    addLockView();
                }
            }

            if (mOnCourseMediaControlClickListener != null) {
                mOnCourseMediaControlClickListener.onFullScreenClick();
            }
        } else if (viewId == R.id.tv_horizontal_controller_speed) {
            // Hiding and then showing the right panel first sets every sub-panel GONE, so only the
            // requested one ends up visible. The speed view is created on first use, and its
            // selection is refreshed from the player's rate on every open.
            setLockedRightLayoutVisible(false); //锁定根视图view隐藏

            setRightViewVisible(false); //隐藏右边根view
            setRightViewVisible(true); //显示

            if (mSpeedControlRootView == null) {
                mCourseVideoPlaySpeedView = new CourseVideoPlaySpeedView(mContext);
                mRightLayout.addView(mCourseVideoPlaySpeedView);
                // Picks in the speed view go to clickChangerRate with the chosen rate and its
                // label.
                mCourseVideoPlaySpeedView.setOnCourseVideoSpeedItemClickListener(
                        (float mPlaySpeedRate, String mPlaySpeedText) -> clickChangerRate(mPlaySpeedRate, mPlaySpeedText));
                mCourseVideoPlaySpeedView.setCurrentSelectedView(getCurrentPlaySpeed());
                mSpeedControlRootView = (View) mRightLayout.findViewById(R.id.course_horizontal_video_speed_root_view);
            }

            if (mCourseVideoPlaySpeedView != null) {
                mCourseVideoPlaySpeedView.setCurrentSelectedView(getCurrentPlaySpeed());
            }
            mSpeedControlRootView.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.tv_horizontal_controller_definition) {
            // Same pattern for definition: the view is built once, and each open hands it the
            // current bean's high, middle and standard URLs plus the stored definition.
            setLockedRightLayoutVisible(false); //锁定根视图view隐藏
            setRightViewVisible(false); //隐藏右边根view
            setRightViewVisible(true); //显示

            if (mPlayDefinitionRootView == null) {
                mCourseVideoDefinitionView = new CourseVideoDefinitionView(mContext);
                mRightLayout.addView(mCourseVideoDefinitionView);
                mCourseVideoDefinitionView.setOnCourseVideoDefinitionClickListener(new CourseVideoDefinitionView.OnCourseVideoDefinitionClickListener() {
                    @Override
                    public void onCourseVideoDefinitionClick(int clickDefinitionType) {
                        clickChangerDefinition(clickDefinitionType);
                    }
                });

                mPlayDefinitionRootView = (View) mRightLayout.findViewById(R.id.course_horizontal_definition_root_view);
            }

            if (mCourseVideoDefinitionView != null && mCurrentCourseRecordDetailBean != null) {
                mCourseVideoDefinitionView.setAllVideoDefinition(
                        mCurrentCourseRecordDetailBean.mHighUrl,
                        mCurrentCourseRecordDetailBean.mMiddleUrl,
                        mCurrentCourseRecordDetailBean.mStandUrl,
                        PrefUtils.getVideoDefinition(mContext));
            }
            mPlayDefinitionRootView.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.chk_horizontal_controller_videos) {
            // The video list is inflated once with a RecyclerView and adapter; later opens only
            // re-mark the playing entry by lesson and resource id and refresh the adapter.
            setLockedRightLayoutVisible(false); //锁定根视图view隐藏
            setRightViewVisible(false); //隐藏右边根view
            setRightViewVisible(true); //显示

            if (mVideosListRootView == null) {
                //加载视频列表
                LayoutInflater.from(mContext).inflate(R.layout.pc_course_horizontal_videos_list_layout, mRightLayout, true);
                mVideosListRootView = (View) mRightLayout.findViewById(R.id.course_horizontal_videos_list_root_view);

                RecyclerView recycleView = (RecyclerView) mRightLayout.findViewById(R.id.course_horizontal_videos_recycler_view);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                // Auto-measure lets the RecyclerView size itself to its items inside the right
                // panel.
                linearLayoutManager.setAutoMeasureEnabled(true);
                recycleView.setLayoutManager(linearLayoutManager);//加载到线性布局上面去，这行不能忽略
                mHorizontalVideosListAdapter = new HorizontalVideosListAdapter(mContext);
                mHorizontalVideosListAdapter.setData(mRecordBeansList);
                recycleView.setAdapter(mHorizontalVideosListAdapter);
                mHorizontalVideosListAdapter.setOnHorizontalItemVideoClickListener(new HorizontalVideosListAdapter.OnHorizontalItemVideoClickListener() {
                    @Override
                    public void onHorizontalItemClick(int selectPosition) {
                        // The host is told about the chosen index before setPlayVideoByPos
                        // switches playback.
                        if (mOnCourseMediaControlClickListener != null) {
                            mOnCourseMediaControlClickListener.onVideosItemListClick(selectPosition);
                        }
                        setPlayVideoByPos(selectPosition);
                    }
                });
                if (mCurrentCourseRecordDetailBean != null) {
                    mHorizontalVideosListAdapter.setCurrentPlayLessonId(mCurrentCourseRecordDetailBean.mLessonId);
                    mHorizontalVideosListAdapter.setCurrentPlayResourceId(mCurrentCourseRecordDetailBean.mResourceId);
                }
            } else {
                if (mHorizontalVideosListAdapter != null && mCurrentCourseRecordDetailBean != null) {
                    //根据播放位置变化 改变选择背景
                    mHorizontalVideosListAdapter.setCurrentPlayLessonId(mCurrentCourseRecordDetailBean.mLessonId);
                    mHorizontalVideosListAdapter.setCurrentPlayResourceId(mCurrentCourseRecordDetailBean.mResourceId);
                    mHorizontalVideosListAdapter.notifyDataSetChanged();
                }
            }
            mVideosListRootView.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.chk_horizontal_controller_start) {
            // Both play/pause buttons toggle playback through performDoubleClickWithHide.
            performDoubleClickWithHide();
        } else if (viewId == R.id.icon_portrait_pause_btn) {
            performDoubleClickWithHide();
        } else if (viewId == R.id.chk_horizontal_controller_next_lesson) {
            playNextLesson();
        } else if (viewId == R.id.icon_video_controller_back_img) {
            //点击按钮返回功能
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape the lecture is closed first; what back does next is left to
                // onBackClick.
                hideLectureViewWithBack();
            }

            if (mOnCourseMediaControlClickListener != null) {
                mOnCourseMediaControlClickListener.onBackClick();
            }
        } else if (viewId == R.id.course_video_play_homework_enter_view) {
            if (mOnCourseMediaControlClickListener != null) {
                mOnCourseMediaControlClickListener.onEnterHomeworkClick();
            }
        } else if (viewId == R.id.portrait_controller_replay_view
                || viewId == R.id.horizontal_controller_replay_view) {
            //播放结束点击重播，从头开始播放
            if (mPlayNextLessonTimer != null) {
                // Replay cancels any pending countdown and restarts the current video from
                // position 0 with the first-load tip.
                mPlayNextLessonTimer.cancel();
            }

            setPlayVideoPath(true, 0);

        } else if (viewId == R.id.icon_portrait_controller_share) {
            if (mOnShareImageClickListener != null) {
                mOnShareImageClickListener.onShareClick();
            }
        } else if (viewId == R.id.btn_see_more) {
            if (mSeeMoreClickListener != null) {
                mSeeMoreClickListener.onClick(view);
            }
        } else if (viewId == R.id.icon_portrait_controller_cast) {
            if (mOnCastViewClickListener != null) {
                mOnCastViewClickListener.onCastViewClicked(view);
            }
        } else if (viewId == R.id.icon_portrait_controller_feedback) {
            if (mOnTopToolbarClickListener != null) {
                mOnTopToolbarClickListener.onFeedbackViewClicked(view);
            }
        } else if (viewId == R.id.icon_portrait_controller_setting) {
            if (mOnTopToolbarClickListener != null) {
                mOnTopToolbarClickListener.onSettingViewClicked(view);
            }
        } else if (viewId == R.id.icon_portrait_controller_more) {
            // The "more" button reports through onSettingViewClicked, the same callback as the
            // setting button.
            if (mOnTopToolbarClickListener != null) {
                mOnTopToolbarClickListener.onSettingViewClicked(view);
            }
        } else if (viewId == R.id.icon_portrait_controller_gift_share) {
            if (mOnTopToolbarClickListener != null) {
                mOnTopToolbarClickListener.onGiftShareViewClicked(view);
            }
        } else if (viewId == R.id.v_send_bg) {
            // Taps on the send area reach clickSendBarrage only while the barrage preference is
            // on.
            boolean barrageStatus = PrefUtils.getBarrageStatus(mContext);
            if (!barrageStatus) {
                return;
            }
            if (mBarrageListener != null) {
                mBarrageListener.clickSendBarrage();
            }
        } else if (viewId == R.id.v_send_text_bg) {
            //弹幕点击button
            openOrCloseBarrage(mBarrageOpenView);
            // The tapped orientation's icon goes through openOrCloseBarrage and the other
            // orientation's through setBarrageStatus, then both send areas are refreshed, so each
            // tap updates the portrait and landscape controls together.
            setBarrageStatus(mHorizontalBarrageOpenView);
            setBarrageShow(mSendBarrageHit, mSendBarrageBg, mBarrageOpenClickView);
            setBarrageShowHorizontal(mHorizontalSendBarrageHit, mHorizontalSendBarrageBg);
        } else if (viewId == R.id.v_horizontal_barrage_click) {
            openOrCloseBarrage(mHorizontalBarrageOpenView);
            setBarrageStatus(mBarrageOpenView);
            setBarrageShow(mSendBarrageHit, mSendBarrageBg, mBarrageOpenClickView);
            setBarrageShowHorizontal(mHorizontalSendBarrageHit, mHorizontalSendBarrageBg);
        } else if (viewId == R.id.v_pc_send_horizontal) {
            boolean barrageStatus = PrefUtils.getBarrageStatus(mContext);
            if (!barrageStatus) {
                return;
            }
            if (mBarrageListener != null) {
                mBarrageListener.clickSendBarrage();
            }
        } else if (viewId == R.id.iv_portrait_pip
                || viewId == R.id.icon_horizontal_top_play_window) {
            // Both picture-in-picture buttons end in onEnterPiPMode.
            if (mOnCourseMediaControlClickListener != null) {
                mOnCourseMediaControlClickListener.onEnterPiPMode();
            }
        }
    }

    public String getCurPlayUrl() {
        // Empty string when no bean is set.
        if (mCurrentCourseRecordDetailBean == null) return "";
        return mCurrentCourseRecordDetailBean.getPlayVideoUrl();
    }

    public int getCurClarity() {
        return mCurClarity;
    }

    /**
     * 初始化播放速度view以及对应播放速度
     */
    private void initMediaPlaySpeedViewAndRate() {
        // Maps the stored speed index 0 to 5 onto the rate and label arrays of
        // CourseVideoPlaySpeedView; any other stored value keeps index 1, set before the switch.
        // The rate goes to the video view and the label to the speed button.
        int playSpeed = PrefUtils.getMediaPlaySpeed(mContext);
        String playSpeedText = CourseVideoPlaySpeedView.rateSelectText[1];
        mCurrentPlayRate = CourseVideoPlaySpeedView.rateSelect[1];
        switch (playSpeed) {
            case 0:
                mCurrentPlayRate = CourseVideoPlaySpeedView.rateSelect[0];
                playSpeedText = CourseVideoPlaySpeedView.rateSelectText[0];
                break;
            case 1:
                mCurrentPlayRate = CourseVideoPlaySpeedView.rateSelect[1];
                playSpeedText = CourseVideoPlaySpeedView.rateSelectText[1];
                break;
            case 2:
                mCurrentPlayRate = CourseVideoPlaySpeedView.rateSelect[2];
                playSpeedText = CourseVideoPlaySpeedView.rateSelectText[2];
                break;
            case 3:
                mCurrentPlayRate = CourseVideoPlaySpeedView.rateSelect[3];
                playSpeedText = CourseVideoPlaySpeedView.rateSelectText[3];
                break;
            case 4:
                mCurrentPlayRate = CourseVideoPlaySpeedView.rateSelect[4];
                playSpeedText = CourseVideoPlaySpeedView.rateSelectText[4];
                break;
            case 5:
                mCurrentPlayRate = CourseVideoPlaySpeedView.rateSelect[5];
                playSpeedText = CourseVideoPlaySpeedView.rateSelectText[5];
                break;
        }
        mCommonVideoView.setRate(mCurrentPlayRate);
        mCurrentPlaySpeedView.setText(playSpeedText);
    }

    /**
     * 获取当前播放速度
     *
     * @return
     */
    private int getCurrentPlaySpeed() {
        //以播放器中的方法为准
        if (mCommonVideoView != null) {
            // Returns the index whose rateSelect value exactly equals the player's rate, e.g. a
            // rate equal to rateSelect[2] gives 2; with no exact float match or no view it falls
            // back to the stored preference index.
            float currentPlayRate = mCommonVideoView.getCurrentPlayRate();
            for (int i = 0; i < BaseVideoPlaySpeedView.rateSelect.length; i++) {
                if (BaseVideoPlaySpeedView.rateSelect[i] == currentPlayRate) {
                    return i;
                }
            }
        }
        return PrefUtils.getMediaPlaySpeed(mContext);
    }

    /**
     * 点击切换播放速度
     *
     * @param mPlaySpeedRate
     * @param mPlaySpeedText
     */
    public void clickChangerRate(float mPlaySpeedRate, String mPlaySpeedText) {
        // Records a stat with the old and new rate and asks the listener to upload logs before
        // anything changes. It sends a click event for the six known labels (other labels send
        // none), then applies the rate, updates the label and closes the right panel; no
        // preference is written here.
        float currentPlayRate = mCommonVideoView.getCurrentPlayRate();
        onStatEventByStatus("播放速度切换", String.valueOf(currentPlayRate), String.valueOf(mPlaySpeedRate));
        //上报播放log
        if (mOnCourseMediaControlClickListener != null) {
            mOnCourseMediaControlClickListener.onUploadByIntervalHandler();
        }

        switch (mPlaySpeedText) {
            case "0.8X":
                StatAgent.onEvent(getContext(), "FullScreen_SpeedPlayback_click0.8x");
                break;
            case "1.0X":
                StatAgent.onEvent(getContext(), "FullScreen_SpeedPlayback_click1.0x");
                break;
            case "1.2X":
                StatAgent.onEvent(getContext(), "FullScreen_SpeedPlayback_click1.2x");
                break;
            case "1.3X":
                StatAgent.onEvent(getContext(), "FullScreen_SpeedPlayback_click1.3x");
                break;
            case "1.5X":
                StatAgent.onEvent(getContext(), "FullScreen_SpeedPlayback_click1.5x");
                break;
            case "2.0X":
                StatAgent.onEvent(getContext(), "FullScreen_SpeedPlayback_click2.0x");
                break;
        }

        mCurrentPlayRate = mPlaySpeedRate;
        mCommonVideoView.setRate(mCurrentPlayRate); //设置播放速度
        mCurrentPlaySpeedView.setText(mPlaySpeedText); //设置当前控件播放速度显示
        setRightViewVisible(false);
    }

    //-----------------------------------播放清晰度----------------------------------------

    private int mCurClarity = 1; //当前清晰度，1为超清，2为高清，3为标清

    /**
     * 初始化播放清晰度
     */
    private void initPlayDefinition() {
        // Reads the stored definition (1, 2 or 3 in this class) into mCurClarity and labels the
        // button to match.
        mCurClarity = PrefUtils.getVideoDefinition(mContext);  //获取当前清晰度配置类型
        setCurrentPlayDefinitionViewText(mCurClarity);
    }

    /**
     * 获取清晰度描述
     *
     * @param videoDefinition
     * @return
     */
    private String getVideoDefinitionDescription(int videoDefinition) {
        // Label used only for the stat event; values outside 1 to 3 map to "高清".
        switch (videoDefinition) {
            case 1:
                return "超清";
            case 2:
                return "高清";
            case 3:
                return "标准";
        }

        return "高清";
    }

    /**
     * 选择清晰度
     *
     * @param clickDefinitionType
     */
    public void clickChangerDefinition(int clickDefinitionType) {
        // Does nothing without a bean. Otherwise it uploads logs, reads the old stored definition
        // for the stat, updates the label, the preference and mCurClarity, and copies the matching
        // quality URL into the bean's mVideoUrl; a value outside 1 to 3 leaves the URL as it was.
        if (mCurrentCourseRecordDetailBean == null) {
            return;
        }

        //上报播放log
        if (mOnCourseMediaControlClickListener != null) {
            mOnCourseMediaControlClickListener.onUploadByIntervalHandler();
        }

        int oldVideoDefinition = PrefUtils.getVideoDefinition(mContext); //旧的清晰度类型
        setCurrentPlayDefinitionViewText(clickDefinitionType);
        PrefUtils.setVideoDefinition(mContext, clickDefinitionType);
        mCurClarity = clickDefinitionType;
        switch (clickDefinitionType) {
            case 1:
                StatAgent.onEvent(getContext(), "FullScreen_VideoResolution_clickUltra");//超清
                mCurrentCourseRecordDetailBean.mVideoUrl = mCurrentCourseRecordDetailBean.mHighUrl;
                break;
            case 2:
                StatAgent.onEvent(getContext(), "FullScreen_VideoResolution_clickHD"); //高清
                mCurrentCourseRecordDetailBean.mVideoUrl = mCurrentCourseRecordDetailBean.mMiddleUrl;
                break;
            case 3:
                StatAgent.onEvent(getContext(), "FullScreen_VideoResolution_clickSD"); //标清
                mCurrentCourseRecordDetailBean.mVideoUrl = mCurrentCourseRecordDetailBean.mStandUrl;
                break;
        }

        onStatEventByStatus("清晰度切换", getVideoDefinitionDescription(oldVideoDefinition),
                getVideoDefinitionDescription(clickDefinitionType));

        // Progress is saved before restarting, and setPlayVideoPath with no explicit start then
        // looks the position up in the play records; false skips the first-load tip.
        saveCurrentVideoPlayProgress();
        setPlayVideoPath(false); //不需要显示首次显示loading框

        setRightViewVisible(false);

    }

    /**
     * 设置当前播放清晰度 文字显示
     *
     * @param definitionType
     */
    public void setCurrentPlayDefinitionViewText(int definitionType) {
        // Values other than 1, 2 and 3 leave the text unchanged.
        switch (definitionType) {
            case 1:
                mCurrentPlayDefinitionView.setText("超清");
                break;
            case 2:
                mCurrentPlayDefinitionView.setText("高清");
                break;
            case 3:
                mCurrentPlayDefinitionView.setText("标清");
                break;
        }
    }

    /**
     * 根据传入的下标播放指定视频
     *
     * @param position
     */
    public void setPlayVideoByPos(int position) {
        // Needs a current bean and a list containing position, since get is called unchecked. It
        // shows the chosen name, moves the index, and restarts only when lesson or resource
        // differs from what is playing, saving the old progress first; picking the playing entry
        // lets it continue. The highlight is refreshed and the panel closed in both cases.
        if (mCurrentCourseRecordDetailBean == null) {
            return;
        }
        ToastUtil.showMessage(getContext(), mRecordBeansList.get(position).mVideoName);
        mCurrentCourseIndex = position;
        //判断当前position是否和正在播放位置相同
        int currentLessonId = mCurrentCourseRecordDetailBean.mLessonId;
        long currentResourceId = mCurrentCourseRecordDetailBean.mResourceId;
        CourseRecordDetailBean clickRecordBean = mRecordBeansList.get(position);
        if (currentLessonId != clickRecordBean.mLessonId || currentResourceId != clickRecordBean.mResourceId) {
            //保存当前播放进度
            saveCurrentVideoPlayProgress();
            mCurrentCourseRecordDetailBean = clickRecordBean;
            setPlayVideoPath(true);
        }
        if (mHorizontalVideosListAdapter != null) {
            //根据播放位置变化 改变选择背景
            mHorizontalVideosListAdapter.setCurrentPlayLessonId(mCurrentCourseRecordDetailBean.mLessonId);
            mHorizontalVideosListAdapter.setCurrentPlayResourceId(mCurrentCourseRecordDetailBean.mResourceId);
            mHorizontalVideosListAdapter.notifyDataSetChanged();
        }
        setRightViewVisible(false);
    }

    /**
     * 播放下一节
     */
    public void playNextLesson() {
        // With a null or empty list nothing happens. If a later entry exists and its isValidVideo
        // is true, the listener gets the new index, the bean is replaced and playback starts with
        // the loading tip; an invalid entry shows a toast, and at the last entry only a toast is
        // shown. The countdown and the completion button also call this.
        if (mRecordBeansList == null || mRecordBeansList.size() <= 0) {
            //直接返回
        }else {
            int listSize = mRecordBeansList.size();
            if (mCurrentCourseIndex < listSize-1) {
                mCurrentCourseIndex ++;
                if (!mRecordBeansList.get(mCurrentCourseIndex).isValidVideo()) {
                    ToastUtil.showMessage(getContext(), "下一讲视频资源异常！");
                    return;
                }

                //设置index变化 通知到外部
                if (mOnCourseMediaControlClickListener != null) {
                    mOnCourseMediaControlClickListener.onNextPlayLessonClick(mCurrentCourseIndex);
                }

                mCurrentCourseRecordDetailBean = mRecordBeansList.get(mCurrentCourseIndex);
                setPlayVideoPath(true);
            } else {
                ToastUtil.showMessage(getContext(), "当前已是最后一讲！");
            }
        }
    }

    /**
     * 播放上一节
     */
    public void playPreviousLesson() {
        // Mirror of playNextLesson toward index 0, with its own toasts and
        // onPreviousPlayLessonClick.
        if (mRecordBeansList == null || mRecordBeansList.size() <= 0) {
            //直接返回
        } else {
            int listSize = mRecordBeansList.size();
            if (mCurrentCourseIndex - 1 >= 0 && mCurrentCourseIndex - 1 < listSize) {
                mCurrentCourseIndex --;
                if (!mRecordBeansList.get(mCurrentCourseIndex).isValidVideo()) {
                    ToastUtil.showMessage(getContext(), "上一讲视频资源异常！");
                    return;
                }

                //设置index变化 通知到外部
                if (mOnCourseMediaControlClickListener != null) {
                    mOnCourseMediaControlClickListener.onPreviousPlayLessonClick(mCurrentCourseIndex);
                }

                mCurrentCourseRecordDetailBean = mRecordBeansList.get(mCurrentCourseIndex);
                setPlayVideoPath(true);
            } else {
                ToastUtil.showMessage(getContext(), "当前已是第一讲！");
            }
        }
    }

    /**
     * 给定一个开始播放时间，下次播放该课程时，从上次播放位置开始
     */
    private void setCurrentStartPosition() {
        // Resume lookup for the logged-in uid: first an exact lesson-and-resource record, then any
        // record for the lesson, and 0 when neither exists. A missing bean or a non-positive id
        // returns without setting anything, so the earlier start position stays.
        if (mCurrentCourseRecordDetailBean == null
                || mCurrentCourseRecordDetailBean.mLessonId <= 0
                ||  mCurrentCourseRecordDetailBean.mResourceId <= 0) {
            return;
        }

        DBPlayRecord playRecord = null;
        //先按课节和资源获取播放记录
        playRecord = CourseVideoPlayRecordDelegate.getPlayRecordByLessonIdAndResourceId(
                String.valueOf(ServiceFactory.getAccountService().getUid()),
                mCurrentCourseRecordDetailBean.mLessonId,
                mCurrentCourseRecordDetailBean.mResourceId
        );
        if (playRecord == null) {
            playRecord = CourseVideoPlayRecordDelegate.getPlayRecordByLessonId(
                    String.valueOf(ServiceFactory.getAccountService().getUid()),
                    mCurrentCourseRecordDetailBean.mLessonId
            );
        }

        if (playRecord != null) {
            // The stored position is narrowed to int before being passed on.
            setStartPosition((int) playRecord.getPosition());
        } else {
            //设置为0
            setStartPosition(0);
        }
    }

    /**
     * The delegate reads position, duration and ids through mVideoPlayRecordParamGetter; nothing
     * is saved without a current bean.
     */
    public void saveCurrentVideoPlayProgress() {
        if (mCurrentCourseRecordDetailBean == null) {
            return;
        }

        //保存当前视频播放进度
        mIVideoPlayRecordDelegate.saveCurrentVideoPlayProgress();
    }


    /**
     * 设置重播显示隐藏
     *
     * @param isShowReplay
     */
    private void setReplayViewVisible(boolean isShowReplay) {
        // Replay and play/pause swap places; landscape uses INVISIBLE so the row keeps its space,
        // while portrait uses GONE.
        if (isShowReplay) {
            mHorizontalReplayView.setVisibility(View.VISIBLE);
            mHorizontalStatusImg.setVisibility(View.INVISIBLE);

            mVertiaclReplayView.setVisibility(View.VISIBLE);
            mVerticalStatusImg.setVisibility(View.GONE);
        } else {
            mHorizontalStatusImg.setVisibility(View.VISIBLE);
            mHorizontalReplayView.setVisibility(View.INVISIBLE);

            mVerticalStatusImg.setVisibility(View.VISIBLE);
            mVertiaclReplayView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows replay, unlocks (which through the checkbox listener restores the landscape bottom
     * layout when it was locked) and shows the controls without animation.
     */
    public void onVideoPlayComplete() {
        setReplayViewVisible(true); //设置重播可见、开始不可见
        setVideoLockState(false); //重置锁定状态
        showWithOutAnimation(); //播放完成，显示控制器
    }

    /**
     * Superclass hook: resizes the completion text if that overlay is visible, brings back
     * play/pause instead of replay, and hides the controller.
     */
    @Override
    protected void setVideoContinuePlayWithDrag() {
        showContentPlayCompletionView(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        setReplayViewVisible(false);
        hide();
    }

    /**
     * Landscape writes only its own time text; portrait writes its text and also the thin bottom
     * bar, whose progress is in whole seconds.
     */
    @Override
    protected void showCurrentProgressText(long msec) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mHorizontalCurrentTimeView.setText(StringUtils.generateTime(msec));
        } else {
            mVerticalCurrentTimeView.setText(StringUtils.generateTime(msec));

            if (mVerticalSeekBar != null) {
                mVerticalSeekBar.setProgress((int)msec/1000);
            }
        }
    }

    /**
     * Same split for the total; in portrait the thin bar's max is set in seconds, e.g. 185500 ms
     * gives 185.
     */
    @Override
    protected void showTotalProgressText(long newPosition) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mHorizontalTotalTimeView.setText(StringUtils.generateTime(newPosition));
        } else {
            mVerticalTotalTimeView.setText(StringUtils.generateTime(newPosition));

            if (mVerticalSeekBar != null) {
                mVerticalSeekBar.setMax((int) newPosition/1000);
            }
        }
    }

    /**
     * 显示视频播放结束界面
     * @param isLandScape
     */
    private void showContentPlayCompletionView(boolean isLandScape) {
        // Resizes only while the completion overlay is visible: half the screen width in
        // landscape, full width less 20 dp in portrait. Example: a 1080 px screen gives 540 px, or
        // 1080 minus 60 px (20 dp at 3x density) = 1020 px.
        if (mContentPlayCompletionRootView != null && mContentPlayCompletionRootView.getVisibility() == View.VISIBLE) {
            if (isLandScape) {
                //设置宽度
                ViewGroup.LayoutParams layoutParams = mContentCompletionTextView.getLayoutParams();
                layoutParams.width = DisplayUtils.getScreenWidth(mContext)/2;
                mContentCompletionTextView.setLayoutParams(layoutParams);
            } else {
                //设置宽度
                ViewGroup.LayoutParams layoutParams = mContentCompletionTextView.getLayoutParams();
                layoutParams.width = DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dip2px(mContext, 20);
                mContentCompletionTextView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Creates the lecture view once, and taps on it go to performClick so they act like taps on
     * the video. The content comes from mLectureHtml on every call, which stays empty until the
     * background load delivers.
     */
    private void showLecture() {
        if (mLectureView == null) {
            mLectureView = new LectureView(mContext);
            mContentLayout.addView(mLectureView);

            mLectureView.setLactureOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    performClick();
                }
            });
        }

        boolean isLocalVideo = mCommonVideoView.isLocalVideo();
        mLectureView.setContentViewByType(mLectureHtml, isLocalVideo);
        mLectureView.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Set by setMediaControllerOriention; setQrCodeImageHeight uses it to choose the QR size.
     */
    private boolean mIsLandscape;

    /**
     * Applies the current orientation. Landscape: the locked bar if locked, otherwise the
     * landscape bottom view, with the vertical view and thin bar hidden and the lock area shown.
     * Portrait: the portrait bar and vertical view only, the right panel closed, unlocked, the
     * lock area hidden. It ends with updateSeekBarProgress so the newly chosen mSeekBar shows the
     * current position.
     */
    public void setMediaControllerOriention() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsLandscape = true;
            setQrCodeImageHeight();

            if (isVideoLocked()) {
                //如果视频锁定，改变seekbar
                mSeekBar = mLockedSeekBar;
                mBottomLockedView.setVisibility(View.VISIBLE);
            } else {
                mSeekBar = mHorizontalSeekBar;
                mBottomHorizontalView.setVisibility(View.VISIBLE);
            }
            mBottomVerticalView.setVisibility(View.GONE);

            if (mContentCompletionTextView != null && mContentPlayCompletionRootView.getVisibility() == View.VISIBLE) {
                //改变宽度
                showContentPlayCompletionView(true);
            }
            //改变宽度
            showContentPlayCompletionView(true);

            setLockedRightLayoutVisible(true);
            if (mVerticalBottomLayout != null) {
                mVerticalBottomLayout.setVisibility(View.GONE);
            }
        } else {
            mIsLandscape = false;
            setQrCodeImageHeight();

            mSeekBar = mOrientalSeekBar;
            mBottomVerticalView.setVisibility(View.VISIBLE);

            mBottomHorizontalView.setVisibility(View.GONE);
            mBottomLockedView.setVisibility(View.GONE);
            setRightViewVisible(false);

            if (mContentCompletionTextView != null && mContentPlayCompletionRootView.getVisibility() == View.VISIBLE) {
                //设置宽度
                showContentPlayCompletionView(false);
            }

            setVideoLockState(false); //恢复视频解锁状态
            setLockedRightLayoutVisible(false); //隐藏锁定相关view
            // The thin bottom bar is shown in portrait only while the full controls are hidden.
            if (mVerticalBottomLayout != null && !mIsShowing) {
                mVerticalBottomLayout.setVisibility(View.VISIBLE);
            }
        }

        updateSeekBarProgress(); //更新进度条
    }

    /**
     * 获取TimeKeeperBean对象
     *
     * @param lessonId
     * @param resourceId
     * @return
     */
    private TimeKeeperBean getTimeKeeperBean(int lessonId, long resourceId) {
        // Fresh bean with position and total play time at 0, so a new video's tracking starts from
        // zero.
        TimeKeeperBean timeKeeperBean = new TimeKeeperBean();
        timeKeeperBean.setCurrentPosition(0L);
        timeKeeperBean.setTotalPlayTime(0L);
        timeKeeperBean.setLessonId(lessonId);
        timeKeeperBean.setResourceId(resourceId);
        return timeKeeperBean;
    }

    /**
     * 获取视频模式
     *
     * @param mVideoUrl
     * @return 1,本地 2,联网
     */
    private int getVideoMode(String mVideoUrl) {
        // Strings starting with "http" (which includes https) count as network and return 2; any
        // other non-empty string returns 1, e.g. "/sdcard/a.mp4"; null or empty returns 2.
        if (!TextUtils.isEmpty(mVideoUrl) && !mVideoUrl.startsWith("http")) { //本地视频，则不需要提示
            return 1;
        }
        return 2;
    }

    /**
     * 判断是否播放本地视频，播放本地视频，点击控制器则不需要提示非wifi网络
     * @param mVideoUrl
     * @return true,本地视频   false在线视频
     */
    public boolean isPlayLocalVideo(String mVideoUrl) {
        // Same rule as getVideoMode, returned as a boolean.
        if (!TextUtils.isEmpty(mVideoUrl) && !mVideoUrl.startsWith("http")) { //本地视频，则不需要提示
            return true;
        }
        return false;
    }

    /**
     * 设置右边view显示隐藏
     *
     * @param isVisible
     */
    protected void setRightViewVisible(boolean isVisible) {
        // Showing the panel fades the QR code out; hiding sets the panel and all three sub-panels
        // GONE and fades the QR code back in only while its display countdown is still running.
        if (isVisible) { //显示
            mRightLayout.setVisibility(View.VISIBLE);
            animatorHideQrCodeImage();
        } else { //隐藏
            //右边控制区域
            mRightLayout.setVisibility(View.GONE);
            //倍速显示
            if (mSpeedControlRootView != null) {
                mSpeedControlRootView.setVisibility(View.GONE);
            }
            //清晰度显示
            if (mPlayDefinitionRootView != null) {
                mPlayDefinitionRootView.setVisibility(View.GONE);
            }
            //课程视频列表显示
            if (mVideosListRootView != null) {
                mVideosListRootView.setVisibility(View.GONE);
            }
            if (!isTimerFinished) {
                animatorShowQrCodeImage();
            }
        }
    }

    /**
     * 判断内容界面是否显示
     *
     * @return
     */
    private boolean isContentShow() {
        // True while the completion, load-error or mobile-network overlay is visible; the lecture
        // view does not count.
        return
                mContentPlayCompletionRootView != null && mContentPlayCompletionRootView.getVisibility() == View.VISIBLE ||
                        mContentLoadVideoErrorView != null && mContentLoadVideoErrorView.getVisibility() == View.VISIBLE ||
                        mContentMobileNetNoticeRootView != null && mContentMobileNetNoticeRootView.getVisibility() == View.VISIBLE;
    }

    /**
     * 视频是否锁定
     *
     * @return
     */
    public boolean isVideoLocked() {
        // False until the lock checkbox has been created and checked.
        return mLockVideoCbx != null && mLockVideoCbx.isChecked();
    }

    /**
     * While an overlay is showing, taps do nothing; with the right panel open, a tap only closes
     * it. Both cases return false, and other taps go to the superclass.
     */
    @Override
    public boolean performClick() {
        if (isContentShow()) {//内容界面显示中
            //直接返回
            return false;
        }

        if (mRightLayout.getVisibility() == View.VISIBLE) {
            setRightViewVisible(false);
            return false;
        }

        return super.performClick();
    }

    /**
     * Ignored while an overlay is showing; after toggling, the icons are set from the player's
     * actual state.
     */
    @Override
    protected void performDoubleClick() {
        if (!isContentShow()) {
            super.performDoubleClick();
            //更改唯一的播放状态图片
            setPlayStatus(mCommonVideoView.isPlaying());
        }

    }

    /**
     * 其他地方停止了视频
     */
    public void pauseMediaByOtherClick() {
        // Acts only when playing, so repeated calls do not toggle playback back on;
        // resumeMediaByOtherClick mirrors this.
        if (mCommonVideoView != null && mCommonVideoView.isPlaying()) {
            performDoubleClickWithHide();
            setPlayStatus(mCommonVideoView.isPlaying());
        }
    }

    /**
     * 其他地方开始了视频播放
     */
    public void resumeMediaByOtherClick() {
        if (mCommonVideoView != null && !mCommonVideoView.isPlaying()) {
            performDoubleClickWithHide();
            setPlayStatus(mCommonVideoView.isPlaying());
        }
    }

    /**
     * 设置播放状态button的状态
     *
     * @param isPlaying
     */
    public void setPlayStatus(boolean isPlaying) {
        // Chooses the landscape and portrait icon pair from the given state.
        if (isPlaying) {
            mHorizontalStatusImg.setImageResource(R.mipmap.pc_horizontal_media_controller_play_icon);
            mVerticalStatusImg.setImageResource(R.mipmap.pc_vertical_media_controller_play_icon);
        } else {
            mHorizontalStatusImg.setImageResource(R.mipmap.pc_horizontal_media_controller_pause_icon);
            mVerticalStatusImg.setImageResource(R.mipmap.pc_vertical_media_controller_pause_icon);
        }
    }

    /**
     * 判断是否可以添加作业提醒
     */
    private void judgeHomeworkEnter() {
        if (mCurrentCourseRecordDetailBean.mParagraphHomeworkIds != null
                && mCurrentCourseRecordDetailBean.mParagraphHomeworkIds.size() > 0) {
            //添加作业入口view
            if (mContentHomeworkEnterView == null) {
                LayoutInflater.from(mContext).inflate(R.layout.pc_course_video_play_homework_enter_layout, mContentLayout, true);
                mContentHomeworkEnterView = (View)mContentLayout.findViewById(R.id.course_video_play_homework_enter_view);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mContentHomeworkEnterView.getLayoutParams();
                layoutParams.bottomMargin = DisplayUtils.dip2px(mContext, 55);
                layoutParams.rightMargin = DisplayUtils.dip2px(mContext, 15);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mContentHomeworkEnterView.setLayoutParams(layoutParams);

                mContentHomeworkEnterView.setOnClickListener(this);
            }

            mContentHomeworkEnterView.setVisibility(View.VISIBLE);
            setContentViewVisible(true);
        } else {
            //隐藏内容布局
            setContentViewVisible(false);
        }
    }

    /**
     * Hides the loading tip, inflates the error view on first use (it is visible as inflated) or
     * shows it again, then shows the content layout.
     */
    public void showLoadingVideoError() {
        hideFirstLoading();

        if (mContentLoadVideoErrorView == null) {
            LayoutInflater.from(mContext).inflate(R.layout.pc_course_video_loading_error_layout, mContentLayout, true);
            mContentLoadVideoErrorView = mContentLayout.findViewById(R.id.course_video_loading_error_root_view);
            if (mBgDrawable != null) {
                mContentLoadVideoErrorView.setBackground(mBgDrawable);
            }

            View retryPlayView = mContentLayout.findViewById(R.id.course_video_loading_error_retry_view);
            retryPlayView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With network the current video restarts at its current position; a position
                    // of 0 or less becomes -1, so the play record decides. Example: a failure at
                    // 42000 ms restarts at 42000, one at 0 falls back to the record.
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        //点击重试开始播放点击
                        if (mCurrentCourseRecordDetailBean != null) {
                            long curPos = getCurrentPosition();
                            if (curPos <= 0) curPos = -1;
                            setPlayVideoPath(true, curPos);
                        }
                    } else {
                        ToastUtil.showMessage(getContext(), "当前无网络！");
                    }
                }
            });
        } else {
            mContentLoadVideoErrorView.setVisibility(View.VISIBLE);
        }
        //显示视频加载失败view
        setContentViewVisible(true);
    }

    /**
     * Pauses playback and hides the loading tip before showing the notice, which is inflated once.
     */
    public void showLoadingMobileNetNotice() {
        //暂停视频播放
        pauseMediaByOtherClick();
        //隐藏加载进度条
        hideFirstLoading();
        if (mContentMobileNetNoticeRootView == null) {
            LayoutInflater.from(mContext).inflate(R.layout.pc_course_video_mobile_net_notice_layout, mContentLayout, true);
            mContentMobileNetNoticeRootView = mContentLayout.findViewById(R.id.course_video_mobile_net_notice_root_view);
            if (mBgDrawable != null) {
                mContentMobileNetNoticeRootView.setBackground(mBgDrawable);
            }

            // The empty handler consumes taps on the notice so they do not reach the views beneath
            // it.
            mContentMobileNetNoticeRootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // Continue stores the mobile-network permission, so the check in setPlayVideoPath
            // passes, then restarts the current bean.
            View mediaController = mContentLayout.findViewById(R.id.course_video_mobile_net_continue_view);
            mediaController.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    //允许移动网络播放后重新 setPlayVideoPath
                    ServiceFactory.getAppService().setIsAllowMobileNetPlayVideo(mContext, true);
                    //开启联网播放视频
                    if (mCurrentCourseRecordDetailBean != null) {
                        setPlayVideoPath(true);
                    }
                }
            });
        }
        mContentMobileNetNoticeRootView.setVisibility(View.VISIBLE);
        setContentViewVisible(true);
    }

    /**
     * @param isVisible
     */
    protected void setContentViewVisible(boolean isVisible) {
        // true only shows the container; false hides the container and every overlay created so
        // far, so a later show has to make its child visible again.
        if (isVisible) {
            mContentLayout.setVisibility(View.VISIBLE);
        } else {
            mContentLayout.setVisibility(View.GONE);

            //隐藏讲义布局
            if (mLectureView != null) {
                mLectureView.setVisibility(View.GONE);
            }

            //隐藏播放结束布局
            if (mContentPlayCompletionRootView != null) {
                mContentPlayCompletionRootView.setVisibility(View.GONE);
            }

            //视频加载失败隐藏
            if (mContentLoadVideoErrorView != null) {
                mContentLoadVideoErrorView.setVisibility(View.GONE);
            }

            //非wifi 隐藏
            if (mContentMobileNetNoticeRootView != null) {
                mContentMobileNetNoticeRootView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resumes the auto-play countdown only while the completion overlay is visible and the timer
     * is paused.
     */
    public void onQuestionFinished() {
        if (mContentPlayCompletionRootView != null
                && mContentPlayCompletionRootView.getVisibility() == View.VISIBLE
                && mPlayNextLessonTimer.isTimerPaused()) {
            mPlayNextLessonTimer.resume();
        }
    }

    /**
     * Auto-play countdown of 5000 ms in 1000 ms steps, created with the object and not reassigned.
     * Each tick shows whole seconds left, e.g. 3600 ms gives "播放下一节 (3s )"; at the end it plays
     * the next lesson and clears the overlays.
     */
    private MyCountDownTimer mPlayNextLessonTimer = new MyCountDownTimer(5000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            mContentCompletionNextLessonView.setText("播放下一节 ("+ millisUntilFinished/1000+"s )");
        }

        @Override
        public void onFinish() {
            //直接进入下一节
            playNextLesson();
            setContentViewVisible(false);
        }
    };
    /**
     * Timer for the current QR display, replaced on each showQrCodeImage.
     */
    private CountDownTimer mDownTimer;
    /**
     * True whenever no QR display countdown is running; setRightViewVisible only fades the code
     * back in while this is false.
     */
    private boolean isTimerFinished = true;
    /**
     * Armed by setQrCodeImageUrl and cleared after the first display, so the code appears once per
     * URL set.
     */
    private boolean mShowQrCodeIv;
    private String mQrCodeImageUrl;
    /**
     * Total in milliseconds given to the QR code's CountDownTimer; when it finishes, the image
     * fades out.
     */
    private static final long QRCODE_SHOW_DURATION_IN_MILLIS = 20001;//二维码展示的时长
    /**
     * Whole second of playback at which the QR code appears.
     */
    private static final int QRCODE_SHOW_POSITION = 25; //二维码显示的播放秒数

    /**
     * 取消掉计时器
     */
    private void cancelPLayNextLessonTimer() {
        // Cancels only if MyCountDownTimer does not already report itself cancelled.
        if (mPlayNextLessonTimer != null) {
            if (!mPlayNextLessonTimer.isTimerCancelled()) {
                mPlayNextLessonTimer.cancel();
            }
        }
    }

    /**
     * Inflates and wires the completion overlay once, otherwise shows it again. mRecordBeansList
     * must be non-null, since its size is read unchecked. The next-lesson entry is shown only when
     * a later index exists, e.g. list size 5: index 3 shows it, index 4 hides it.
     */
    public void showCompletionView(boolean isSelectedAutoPLay) {
        if (mContentPlayCompletionRootView == null) {
            LayoutInflater.from(mContext).inflate(R.layout.pc_course_video_play_completion_layout, mContentLayout, true);
            mContentPlayCompletionRootView = mContentLayout.findViewById(R.id.course_video_completion_root_view);
            if (mBgDrawable != null) {
                mContentPlayCompletionRootView.setBackground(mBgDrawable);
            }

            mContentCompletionTextView = (TextView)mContentLayout.findViewById(R.id.course_video_completion_next_lesson_name_view);
            mContentCompletionHomeworkView = mContentLayout.findViewById(R.id.course_video_completion_homework_enter_view);
            mContentCompletionNextLessonView = (TextView)mContentLayout.findViewById(R.id.course_video_completion_next_lesson_enter_view);
            mContentCompletionPlayNextView = (CheckBox)mContentLayout.findViewById(R.id.course_record_play_next_select_cbx);

            //设置事件监听
            mContentPlayCompletionRootView.setOnClickListener(new OnClickListener() {
                // The empty handler absorbs taps on the overlay background.
                @Override
                public void onClick(View view) {

                }
            });

            // This entry cancels the countdown and restarts the current bean through
            // setPlayVideoPath(true), resuming from the play record.
            mContentCompletionHomeworkView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPlayNextLessonTimer != null) {
                        mPlayNextLessonTimer.cancel();
                    }
                    setPlayVideoPath(true);
                }
            });

            mContentCompletionNextLessonView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    playNextLesson();
                    setContentViewVisible(false);
                }
            });

            // setChecked below fires this listener when the state changes, so showCompletionView
            // can itself report playNextCheck.
            mContentCompletionPlayNextView.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (mOnPlayNextCheckListener != null) {
                        mOnPlayNextCheckListener.playNextCheck(isChecked);
                    }
                }
            });
        } else {
            mContentPlayCompletionRootView.setVisibility(View.VISIBLE);
        }

        int listSize = mRecordBeansList.size();
        CourseRecordDetailBean playNextBean = null;

        //开启倒计时，播放下一节
        if (isSelectedAutoPLay) {
            // With auto-play the five-second countdown starts and its ticks fill the label;
            // otherwise the label is fixed.
            mPlayNextLessonTimer.start();
        } else {
            mContentCompletionNextLessonView.setText("播放下一节");
        }
        mContentCompletionPlayNextView.setChecked(isSelectedAutoPLay);

        if (mCurrentCourseIndex < listSize-1) {
            //有下一节时显示入口
            mContentCompletionNextLessonView.setVisibility(View.VISIBLE);
        } else {
            mContentCompletionNextLessonView.setVisibility(View.GONE);
        }

        //改变宽度
        showContentPlayCompletionView(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        setContentViewVisible(true);
    }

    /**
     * Runs on each progress refresh from the superclass. When the whole seconds equal 25 (25000 to
     * 25999 ms), the code is armed and the URL is non-empty, it adds one to the per-category
     * exposure count, shows the image and disarms. Then it updates the thin portrait bar.
     */
    @Override
    protected long preformUpdateProgress() {
        long position = super.preformUpdateProgress();

        //播放到指定秒数时显示二维码
        long preDuration = position/1000;
        if (preDuration == QRCODE_SHOW_POSITION && mShowQrCodeIv && !TextUtils.isEmpty(mQrCodeImageUrl)) {
            //曝光次数加1
            int courseQrCodeShowCounts = PrefUtils.getCourseQrCodeShowCounts(mContext, mSecondCategory);
            PrefUtils.setCourseQrCodeShowCounts(mContext, mSecondCategory, courseQrCodeShowCounts+1);
            showQrCodeImage();
            mShowQrCodeIv = false;
        }

        updateVerticalProgress(position);
        return position;
    }

    /**
     * Updates only in portrait with the controls hidden; progress and max are in seconds, e.g. a
     * duration of 185500 ms gives 185.5f and a max of 185.
     */
    private void updateVerticalProgress(long position) {
        //竖屏且控制器隐藏时更新底部进度条
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE
                && !mIsShowing) {
            if (mVerticalSeekBar != null) {
                mVerticalSeekBar.setProgress((int)position/1000);

                if (mCommonVideoView != null) {
                    mVideoDuration = mCommonVideoView.getDuration();
                    float seconds = mVideoDuration / 1000.0f;
                    mVerticalSeekBar.setMax((int) seconds);
                }
            }
        }
    }

    /**
     * Setting a URL arms the one-time display at second 25.
     */
    public void setQrCodeImageUrl(String qrCodeImageUrl) {
        mQrCodeImageUrl = qrCodeImageUrl;
        mShowQrCodeIv = true;
    }

    /**
     * Only while visible. The base is the 16:9 height of the screen width, then a quarter in
     * landscape or two fifths in portrait, used for both sides. Example: a 1080 px width gives
     * 607, so 151 in landscape and 242 in portrait.
     */
    public void setQrCodeImageHeight() {

        if (mQrCodeIv == null || mQrCodeIv.getVisibility() != View.VISIBLE) {
            return;
        }

        int height = DisplayUtils.getScreenWidth(mContext) * 9 / 16;
        if (height > 0) {
            ViewGroup.LayoutParams layoutParams = mQrCodeIv.getLayoutParams();
            if (layoutParams != null) {
                if (mIsLandscape) {
                    int mh = height * 1 / 4;
                    layoutParams.height = layoutParams.width = mh;
                } else {
                    int lh = height * 2 / 5;
                    layoutParams.height = layoutParams.width = lh;
                }
                mQrCodeIv.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * The old drawable is cleared so a previous image does not show while Glide loads the new one.
     */
    private void showQrCodeImage() {
        mQrCodeIv.setImageDrawable(null);
        mQrCodeIv.setVisibility(View.VISIBLE);
        setQrCodeImageHeight();

        Glide.with(getContext())
                .load(mQrCodeImageUrl)
                .into(mQrCodeIv);

        //启动倒计时
        if (mDownTimer != null) {
            mDownTimer.cancel();
            mDownTimer = null;
        }
        // Any running timer is cancelled first; isTimerFinished stays false until this one ends
        // and fades the image out.
        mDownTimer = new CountDownTimer(QRCODE_SHOW_DURATION_IN_MILLIS, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                isTimerFinished = true;
                animatorHideQrCodeImage();
            }
        };
        isTimerFinished = false;
        mDownTimer.start();
    }

    /**
     * 立即隐藏二维码图片
     */
    public void hideQrCodeImageImmediately() {
        // Stops the timer and marks it finished, so closing the right panel does not fade the code
        // back in.
        if (mDownTimer != null) {
            mDownTimer.cancel();
            mDownTimer = null;
        }
        isTimerFinished = true;
        mQrCodeIv.setVisibility(View.GONE);
    }

    /**
     * 隐藏视频列表入口
     */
    public void hideVideoPlayListView() {
        // Hides the landscape video-list entry.
        mVideosListShowView.setVisibility(View.GONE);
    }

    /**
     * 隐藏清晰度播放
     */
    public void hideDefinitionView() {
        // Hides the landscape definition button.
        mCurrentPlayDefinitionView.setVisibility(View.GONE);
    }

    private boolean isShowSeeMoreButton = false;

    /**
     * Slides the button in from the left using the top-toolbar duration.
     */
    public void showSeeMoreButton() {
        isShowSeeMoreButton = true;
        mSeeMoreBtn.startAnimation(mRightInAnimation);
        mSeeMoreBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Animates only if visible; the out-animation listener sets GONE when the slide ends, so the
     * button stays visible while it moves.
     */
    public void hideSeeMoreButton() {
        isShowSeeMoreButton = false;
        if (mSeeMoreBtn.getVisibility() == View.VISIBLE) {
            mSeeMoreBtn.startAnimation(mRightOutAnimation);
        }
    }

    /**
     * Returns if already hidden; otherwise the fade-out is attached and the view set GONE at once.
     */
    private void animatorHideQrCodeImage() {
        if (mQrCodeIv.getVisibility() == View.GONE
                || mQrCodeIv.getVisibility() == View.INVISIBLE) {
            return;
        }
        Animation animation =
                AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        mQrCodeIv.setAnimation(animation);
        animation.start();
        mQrCodeIv.setVisibility(View.GONE);
    }

    /**
     * Unlike the hide path, this does not check the current visibility before fading in.
     */
    private void animatorShowQrCodeImage() {
        Animation animation =
                AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        mQrCodeIv.setAnimation(animation);
        animation.start();
        mQrCodeIv.setVisibility(View.VISIBLE);
    }

    /**
     * 加载讲义
     *
     * @param lectureHtml
     * @param isLocalVideo
     */
    private void loadLecture(String lectureHtml, boolean isLocalVideo) {
        if (!TextUtils.isEmpty(lectureHtml)) {
            if (isLocalVideo) {
                mLectureView.setContentHtml(getIJKMediaFileLectureContent(), "");
            } else {
                mLectureView.setContentHtml(mLectureHtml);
            }
        }
    }

    /**
     * 获取内置讲义内容(循环读取)
     *
     * @return
     */
    public String getIJKMediaFileLectureContent() {
        // Reads the lecture segments from the IJK player and picks the first non-null one whose ts
        // is greater than the current second. Example: ts values 10, 60, 120 at 75 s pick the 120
        // entry. Its first ncontbytes bytes are decoded with the platform default charset; null
        // when there is no player, no list, no match or no content bytes.
        IJKMediaPlayer mIjkVideoView = (IJKMediaPlayer)mCommonVideoView.getMediaPlayer();
        if (mIjkVideoView == null) {
            return null;
        }

        String warePara = null;
        List<WarePara> list = mIjkVideoView.getLectureParas();
        if (list != null) {
            long curTime = mIjkVideoView.getCurrentPosition() / 1000;
            WarePara foundPara = null;
            for (int i = 0; i < list.size(); i++) {
                final WarePara it = list.get(i);
                if (it != null) {
                    if (curTime < it.ts) {
                        foundPara = it;
                        break;
                    }
                }
            }
            if (foundPara != null && foundPara.ncontbytes > 0) {
                warePara = new String(foundPara.content, 0, foundPara.ncontbytes);
                return warePara;
            }
        }

        return warePara;
    }

    /**
     * Removes every pending handler message, which also ends the log-upload loop, and cancels both
     * the auto-play and QR timers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (signalDelayedHandler != null) {
            signalDelayedHandler.removeCallbacksAndMessages(null);
        }

        if (mPlayNextLessonTimer != null) {
            mPlayNextLessonTimer.cancel();
        }

        if (mDownTimer != null) {
            mDownTimer.cancel();
            mDownTimer = null;
        }
    }

    //------------------video position log REPORT----------------

    /**
     * 上报一次视频时长
     */
    public void startUploadVideoLog() {
        // Schedules the first log message 5 * 60 * 1000 = 300000 ms ahead, only with network and
        // none already queued, so repeated calls do not stack loops.
        if (signalDelayedHandler != null
                && !signalDelayedHandler.hasMessages(6)) {
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                signalDelayedHandler.sendSignalMessageDelayed(signalDelayedHandler.obtainMessage(6),
                        5 * 60 * 1000);
            }
        }
    }

    /**
     * 接收signalHandler中消息
     *
     * @param ref
     * @param msg
     */
    @Override
    protected void onHandleSignMessage(CommonVideoController ref, Message msg) {
        // what 6 uploads and reschedules itself five minutes later only with network and a
        // listener; otherwise the chain stops until startUploadVideoLog runs again. what 8 reports
        // the start of a seek-bar drag.
        super.onHandleSignMessage(ref, msg);

        switch (msg.what) {
            case 6:
                //上传log，间隔为5分钟
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    if (mOnCourseMediaControlClickListener != null) {
                        mOnCourseMediaControlClickListener.onUploadByIntervalHandler();
                        signalDelayedHandler.sendSignalMessageDelayed(signalDelayedHandler.obtainMessage(6),
                                5 * 60 * 1000);
                    }
                }
                break;
            case 8:
                //开始拖动进度条
                if (mOnCourseMediaControlClickListener != null) {
                    mOnCourseMediaControlClickListener.onStartDragSeekBar();
                }
                break;
        }
    }

    /**
     * Callbacks the host implements for controller events; SimpleCourseMediaControlClickListener
     * gives empty defaults.
     */
    public interface OnCourseMediaControlClickListener {
        //视频进度条 返回按钮点击事件
        void onBackClick();

        //点击新Button并追加点击事件
        void onNextClick();

        void onVideoOrTextClick(View view, boolean isVideo);

        //清晰度改变
        void onDefinitionChanged(int mCurClarity);

        //定时上报通知
        void onUploadByIntervalHandler();

        //监听点击全屏或退出全屏按钮事件
        void onFullScreenClick();

        //视频列表item点击事件
        void onVideosItemListClick(int selectPosition);

        //播放下一节
        void onNextPlayLessonClick(int position);

        //播放上一节
        void onPreviousPlayLessonClick(int position);

        //进入课程作业
        void onEnterHomeworkClick();

        //开始拖动进度条
        void onStartDragSeekBar();

        //设置锁定状态
        void onSetLockEnable(boolean isLock);

        //进入画中画模式
        void onEnterPiPMode();
    }

    /**
     * Also assignable through the public field mOnCourseMediaControlClickListener.
     */
    public void setOnCourseMediaControlClickListener(OnCourseMediaControlClickListener listener) {
        this.mOnCourseMediaControlClickListener = listener;
    }

    public interface OnShareImageClickListener {
        void onShareClick();
    }

    public void setOnShareImageClickListener(OnShareImageClickListener listener) {
        this.mOnShareImageClickListener = listener;
    }

    /**
     * Share buttons are shown by the host; nothing here hides them again.
     */
    public void showShareImageView() {
        mShareUrlImgView.setVisibility(View.VISIBLE);
    }

    public void showGiftShareImageView() {
        mShareGiftImgView.setVisibility(View.VISIBLE);
    }

    public interface OnCastViewClickListener {
        void onCastViewClicked(View view);
    }

    public void setOnCastViewClickListener(OnCastViewClickListener listener) {
        this.mOnCastViewClickListener = listener;
    }

    public interface OnPlayNextCheckListener {
        void playNextCheck(boolean isCheck);
    }

    public void setOnPlayNextCheckListener(OnPlayNextCheckListener listener) {
        this.mOnPlayNextCheckListener = listener;
    }

    public interface OnTopToolbarClickListener {
        void onFeedbackViewClicked(View view);

        void onSettingViewClicked(View view);

        void onGiftShareViewClicked(View view);
    }

    public void setOnTopToolbarClickListener(OnTopToolbarClickListener listener) {
        this.mOnTopToolbarClickListener = listener;
    }

    /**
     * 显示投屏按钮
     */
    public void showCastView() {
        // Cast appears only where supportCast allows; the more button is shown in either case.
        if (supportCast()) {
            mTopCastView.setVisibility(View.VISIBLE);
        }

        mMoreSetting.setVisibility(View.VISIBLE);
    }

    /**
     * 判断该机型是否支持投屏
     *
     * @return
     */
    protected boolean supportCast() {
        // 魅族低版本系统不显示投屏
        return !isMeizu() || Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1;
    }

    /**
     * Matches manufacturer or brand case-insensitively, or the upper-cased display build string,
     * against fixed values; supportCast hides casting when this is true and the SDK is O_MR1 (API
     * 27) or lower.
     */
    private boolean isMeizu() {
        return Build.MANUFACTURER.equalsIgnoreCase("MEIZU") ||
                Build.BRAND.equalsIgnoreCase("MEIZU") ||
                Build.DISPLAY.toUpperCase().contains("FLYME");
    }

    /**
     * 弹幕显示、不显示
     */
    public void showBarrageView(boolean isShow) {
        // Shows or hides all eight barrage views of both orientations together; on show it also
        // syncs both icons and send areas with the stored status.
        if (isShow) {
            mBarrageOpenView.setVisibility(View.VISIBLE);
            mBarrageOpenClickView.setVisibility(View.VISIBLE);
            mSendBarrageBg.setVisibility(View.VISIBLE);
            mSendBarrageHit.setVisibility(View.VISIBLE);

            mHorizontalBarrageOpenClickView.setVisibility(View.VISIBLE);
            mHorizontalBarrageOpenView.setVisibility(View.VISIBLE);
            mHorizontalSendBarrageHit.setVisibility(View.VISIBLE);
            mHorizontalSendBarrageBg.setVisibility(View.VISIBLE);

            setBarrageStatus(mBarrageOpenView);
            setBarrageStatus(mHorizontalBarrageOpenView);
            setBarrageShow(mSendBarrageHit, mSendBarrageBg, mBarrageOpenClickView);
            setBarrageShowHorizontal(mHorizontalSendBarrageHit, mHorizontalSendBarrageBg);

        } else {
            mBarrageOpenView.setVisibility(View.GONE);
            mBarrageOpenClickView.setVisibility(View.GONE);
            mSendBarrageBg.setVisibility(View.GONE);
            mSendBarrageHit.setVisibility(View.GONE);

            mHorizontalBarrageOpenClickView.setVisibility(View.GONE);
            mHorizontalBarrageOpenView.setVisibility(View.GONE);
            mHorizontalSendBarrageHit.setVisibility(View.GONE);
            mHorizontalSendBarrageBg.setVisibility(View.GONE);
        }
    }

    /**
     * Receives taps from the see-more button, passed on by onClick.
     */
    public void setSeeMoreClickListener(View.OnClickListener listener) {
        mSeeMoreClickListener = listener;
    }

    private View.OnClickListener mSeeMoreClickListener;
    private Animation mRightInAnimation, mRightOutAnimation;

    /**
     * The see-more animations copy the superclass's top-toolbar in and out durations so the button
     * moves with the toolbar; the out animation gets the listener that finally hides the button.
     */
    private void initAnimation() {
        mRightInAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);
        mRightInAnimation.setDuration(mTopIn.getDuration());

        mRightOutAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right);
        mRightOutAnimation.setAnimationListener(mRightOutAnimationListener);
        mRightOutAnimation.setDuration(mTopOut.getDuration());

    }

    /**
     * Sets the see-more button GONE only after the slide-out ends.
     */
    private Animation.AnimationListener mRightOutAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            mSeeMoreBtn.setVisibility(GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * In portrait the thin bottom bar is hidden when the full controls come in, and
     * onToolBarAnimationOut shows it again; the visibility listener is told in both cases.
     */
    @Override
    protected void onToolBarAnimationIn() {
        super.onToolBarAnimationIn();
        if (mVerticalBottomLayout != null
                && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mVerticalBottomLayout.setVisibility(View.GONE);
        }

        if (mOnBottomLayoutVisibilityChangeListener != null) {
            mOnBottomLayoutVisibilityChangeListener.onShow();
        }
    }

    @Override
    protected void onToolBarAnimationOut() {
        super.onToolBarAnimationOut();

        if (mVerticalBottomLayout != null
                && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mVerticalBottomLayout.setVisibility(View.VISIBLE);
        }

        if (mOnBottomLayoutVisibilityChangeListener != null) {
            mOnBottomLayoutVisibilityChangeListener.onHide();
        }
    }

    @Override
    public void hideWithOutAnimation() {
        super.hideWithOutAnimation();
    }

    /**
     * Supplies the record delegate with live values: position and duration from the video view,
     * ids and names from the current bean at call time, with 0 or null when there is no bean.
     */
    CourseVideoPlayRecordDelegate.VideoPlayRecordParamGetter
            mVideoPlayRecordParamGetter
            = new CourseVideoPlayRecordDelegate.VideoPlayRecordParamGetter() {
        @Override
        public long getVideoCurrentPosition() {
            return getCurrentPosition();
        }

        @Override
        public long getVideoDuration() {
            return getDuration();
        }

        @Override
        public int getTaskPlayType() {
            return mTaskPlayType;
        }

        @Override
        public int getLessonId() {
            if (mCurrentCourseRecordDetailBean != null) {
                return mCurrentCourseRecordDetailBean.mLessonId;
            }
            return 0;
        }

        @Override
        public int getCourseId() {
            if (mCurrentCourseRecordDetailBean != null) {
                return mCurrentCourseRecordDetailBean.mCourseId;
            }
            return 0;
        }

        @Override
        public int getSecondCategoryId() {
            return mSecondCategory;
        }

        @Override
        public String getVideoName() {
            if (mCurrentCourseRecordDetailBean != null) {
                return mCurrentCourseRecordDetailBean.mVideoName;
            }
            return null;
        }

        @Override
        public String getCategoryName() {
            if (mCurrentCourseRecordDetailBean != null) {
                return mCurrentCourseRecordDetailBean.mCategoryName;
            }
            return null;
        }

        @Override
        public String getClassName() {
            if (mCurrentCourseRecordDetailBean != null) {
                return mCurrentCourseRecordDetailBean.mClassName;
            }
            return null;
        }

        @Override
        public int getGoodsId() {
            if (mCurrentCourseRecordDetailBean != null) {
                return mCurrentCourseRecordDetailBean.mGoodsId;
            }
            return 0;
        }

        @Override
        public int getProductId() {
            return mProductId;
        }

        @Override
        public long getResourceId() {
            if (mCurrentCourseRecordDetailBean != null) {
                return mCurrentCourseRecordDetailBean.mResourceId;
            }
            return 0;
        }
    };

    /**
     * No-op implementation, so a host can override only the callbacks it needs.
     */
    public static class SimpleCourseMediaControlClickListener implements OnCourseMediaControlClickListener {
        //视频进度条 返回按钮点击事件
        public void onBackClick() {

        }

        //点击新Button并追加点击事件
        public void onNextClick() {

        }

        public void onVideoOrTextClick(View view, boolean isVideo) {

        }

        //清晰度改变
        public void onDefinitionChanged(int mCurClarity) {

        }

        //定时上报通知
        public void onUploadByIntervalHandler() {

        }

        //监听点击全屏或退出全屏按钮事件
        public void onFullScreenClick() {

        }

        //视频列表item点击事件
        public void onVideosItemListClick(int selectPosition) {

        }

        @Override
        public void onNextPlayLessonClick(int position) {

        }

        @Override
        public void onPreviousPlayLessonClick(int position) {

        }

        @Override
        public void onEnterHomeworkClick() {

        }

        @Override
        public void onStartDragSeekBar() {

        }

        @Override
        public void onSetLockEnable(boolean isLock) {

        }

        @Override
        public void onEnterPiPMode() {

        }
    }

    /**
     * Public field as well as set through the setter; every callback site in this class
     * null-checks it.
     */
    public OnCourseMediaControlClickListener mOnCourseMediaControlClickListener;
    private OnShareImageClickListener mOnShareImageClickListener;
    private OnCastViewClickListener mOnCastViewClickListener;
    private OnPlayNextCheckListener mOnPlayNextCheckListener;
    private OnTopToolbarClickListener mOnTopToolbarClickListener;

    /**
     * Gets every timer position passed to onTimerUpdate, after the superclass has handled it.
     */
    private IOnTimerUpdateListener mOnTimerUpdateListener;

    public void setOnTimerUpdateListener(IOnTimerUpdateListener listener) {
        this.mOnTimerUpdateListener = listener;
    }

    /**
     * The superclass handles the update first, then the optional listener receives the same
     * position.
     */
    @Override
    public void onTimerUpdate(long position) {
        super.onTimerUpdate(position);
        if (mOnTimerUpdateListener != null) {
            mOnTimerUpdateListener.onTimerUpdate(position);
        }
    }

    private View mPortraitPipView;
    private View mHorizontalPipView;

    /**
     * Hides both picture-in-picture buttons; nothing in this class shows them again.
     */
    public void hidePipView() {
        mPortraitPipView.setVisibility(View.GONE);
        mHorizontalPipView.setVisibility(View.GONE);
    }

    public void showTopBackView() {
        mTopBackView.setVisibility(View.VISIBLE);
    }

    public void hideTopBackView() {
        mTopBackView.setVisibility(View.GONE);
    }

    /**
     * The listener is fired from the toolbar animation hooks, onShow when controls come in and
     * onHide when they go out.
     */
    public void setOnBottomLayoutVisibilityChangeListener(OnBottomLayoutVisibilityChangeListener l) {
        this.mOnBottomLayoutVisibilityChangeListener = l;
    }

    /**
     * Callbacks for the full controls appearing and disappearing, fired from onToolBarAnimationIn
     * and onToolBarAnimationOut.
     */
    public interface OnBottomLayoutVisibilityChangeListener {
         void onShow();
         void onHide();
    }
}
