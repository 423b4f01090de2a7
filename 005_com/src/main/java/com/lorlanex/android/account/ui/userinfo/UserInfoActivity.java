/*
 * Shows and edits the signed-in user's profile, with one UserInfoItemLayout row per field.
 * onCreate binds the rows, registers for EventBus messages, attaches a UserInfoPresenter and asks
 * it for both the profile and the option dictionaries; the presenter answers through the
 * UserInfoContract.View callbacks further down. A row tap either opens another screen, whose
 * result comes back in onActivityResult, or opens a picker here. A picked value is written into
 * its row at once and sent through updateUserInfoByType, while mUserInfoResBean changes only when
 * onUpDateUserInfoSuccess reports success. When the package name matches one fixed value, a
 * segmented bar counts the filled fields against UserInfoResBean.REQUIRED_COUNT and hides once the
 * profile is complete.
 */
package com.lorlanex.android.account.ui.userinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.edu24ol.newclass.message.LogicMessage;
import com.lorlanex.android.account.R;
import com.lorlanex.android.account.entity.UserInfoDicItemBean;
import com.lorlanex.android.account.entity.UserInfoDicListBean;
import com.lorlanex.android.account.entity.UserInfoResBean;
import com.lorlanex.android.account.entity.UserInfoUpdateType;
import com.lorlanex.android.account.presenter.UserInfoContract;
import com.lorlanex.android.account.presenter.UserInfoPresenter;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.ui.changehead.ChooseUserHeaderActivity;
import com.lorlanex.android.account.ui.changenick.ChangeUserNickNameOrEmailActivity;
import com.lorlanex.android.account.ui.letter.ChooseOccupationActivity;
import com.lorlanex.android.account.ui.widget.SimpleSegment;
import com.lorlanex.android.account.ui.widget.SimpleSegmentedBarView;
import com.lorlanex.android.account.ui.widget.UserInfoItemLayout;
import com.lorlanex.android.account.util.UserStore;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.exception.HqException;
import com.lorlanex.android.platform.model.ListItemBean;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonBottomListDialog;
import com.lorlanex.android.platform.widgets.wheelview.WheelViewSelectDataDialog;
import com.lorlanex.android.service.AppRouter;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.android.service.account.LoginInterceptor;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.yy.android.educommon.log.YLog;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Registered with the router under /userInfo with LoginInterceptor attached; showActivity goes
 * through AppRouter instead of building an Intent here.
 */
@RouterUri(path = "/userInfo", interceptors = LoginInterceptor.class)
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, UserInfoContract.View {

    /**
     * Request codes checked in onActivityResult. Cases 1 and 2 there use the literal values of the
     * nickname and header codes, while the other four codes are matched by name.
     */
    public static final int TYPE_CHANGE_USER_NICKNAME = 1;
    public static final int TYPE_CHANGE_USER_HEADER = 2;
    public static final int TYPE_CHANGE_USER_INDUSTRY = 3;
    public static final int TYPE_CHANGE_USER_PROFESSIONAL = 4;
    public static final int TYPE_CHANGE_USER_POSITION = 5;
    public static final int TYPE_CHANGE_USER_EMAIL = 6;
    /**
     * Shown or hidden together with mTvTips, only by handleShowSegmentedBar.
     */
    private SimpleSegmentedBarView mSimpleSegmentedBarView;
    private TextView mTvTips;
    /**
     * Option dictionaries from onGetUserAgentDicListSuccess. The field stays null until the first
     * successful load, and handleDataByType and getDicListByType check for null before they read
     * it.
     */
    private UserInfoDicListBean.UserAgentDicMapBean mUserAgentDicMap;
    /**
     * True while the progress bar is visible. The callbacks that change the profile recompute the
     * bar only while this is set, so once the profile is complete the bar stops updating and the
     * completion toast is not repeated.
     */
    private boolean mIsShowSegmentBar;
    /**
     * Rebuilt on every birthday tap. It is kept in a field because the confirm and cancel buttons
     * of the custom layout call back into it.
     */
    TimePickerView pvCustomTime;

    public static void showActivity(Context context) {
        AppRouter.startUserInfo(context);
    }

    UserInfoItemLayout mLayoutAvatar;
    UserInfoItemLayout mLayoutNickName;
    UserInfoItemLayout mLayoutSex;
    UserInfoItemLayout mLayoutBirthday;
    UserInfoItemLayout mLayoutEmail;
    UserInfoItemLayout mLayoutExamIntention;
    UserInfoItemLayout mLayoutApplyPlace;
    UserInfoItemLayout mLayoutEducation;
    UserInfoItemLayout mLayoutProfessional;
    UserInfoItemLayout mLayoutGraduationTime;
    UserInfoItemLayout mLayoutInDustry;
    UserInfoItemLayout mLayoutEmploymentYear;
    UserInfoItemLayout mLayoutOccupation;

    /**
     * Built on the first sex tap and reused after that, so its listener is attached only once.
     */
    CommonBottomListDialog mChooseSexDialog;
    UserInfoPresenter mUserInfoPresenter;
    /**
     * Local copy of the profile from onGetUserInfoSuccess. It is null until that callback runs,
     * and every later patch to it is skipped while it is null.
     */
    private UserInfoResBean mUserInfoResBean;
    /**
     * 当前点击的信息类型，字典数据加载完成后据此继续展示选择框
     */
    private UserInfoUpdateType mCurrentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.account_activity_user_info);
        // Views can only be looked up after setContentView has inflated the layout; before that,
        // findViewById returns null.
        mSimpleSegmentedBarView = (SimpleSegmentedBarView) findViewById(R.id.simple_bar_view);
        mTvTips = (TextView) findViewById(R.id.tv_tips);
        mLayoutAvatar = (UserInfoItemLayout) findViewById(R.id.layout_avatar);
        mLayoutNickName = (UserInfoItemLayout) findViewById(R.id.layout_nickname);
        mLayoutSex = (UserInfoItemLayout) findViewById(R.id.layout_sex);
        mLayoutBirthday = (UserInfoItemLayout) findViewById(R.id.layout_birthday);
        mLayoutEmail = (UserInfoItemLayout) findViewById(R.id.layout_email);
        mLayoutExamIntention = (UserInfoItemLayout) findViewById(R.id.layout_exam_intention);
        mLayoutApplyPlace = (UserInfoItemLayout) findViewById(R.id.layout_applyplace);
        mLayoutEducation = (UserInfoItemLayout) findViewById(R.id.layout_education);
        mLayoutProfessional = (UserInfoItemLayout) findViewById(R.id.layout_prefessional);
        mLayoutGraduationTime = (UserInfoItemLayout) findViewById(R.id.layout_graduation_year);
        mLayoutInDustry = (UserInfoItemLayout) findViewById(R.id.layout_industry);
        mLayoutEmploymentYear = (UserInfoItemLayout) findViewById(R.id.layout_employment_year);
        mLayoutOccupation = (UserInfoItemLayout) findViewById(R.id.layout_position);

        // Every row uses this activity as its click listener, and onClick dispatches by view id. A
        // new row therefore needs both a listener here and a branch there.
        mLayoutAvatar.setOnClickListener(this);
        mLayoutNickName.setOnClickListener(this);
        mLayoutSex.setOnClickListener(this);
        mLayoutBirthday.setOnClickListener(this);
        mLayoutEmail.setOnClickListener(this);
        mLayoutExamIntention.setOnClickListener(this);
        mLayoutApplyPlace.setOnClickListener(this);
        mLayoutEducation.setOnClickListener(this);
        mLayoutProfessional.setOnClickListener(this);
        mLayoutGraduationTime.setOnClickListener(this);
        mLayoutInDustry.setOnClickListener(this);
        mLayoutEmploymentYear.setOnClickListener(this);
        mLayoutOccupation.setOnClickListener(this);

        TextView mTvTips = (TextView) findViewById(R.id.tv_tips);
        // Fills the tips text from a string resource formatted with one argument and renders the
        // result as HTML.
        mTvTips.setText(Html.fromHtml(getString(R.string.user_info_tips, "+25积分")));

        // Registration must happen before any LogicMessage can reach onEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
        mUserInfoPresenter = new UserInfoPresenter();
        mUserInfoPresenter.onAttach(this);
        // The first dictionary request passes false, so its result only fills the cache. It
        // neither opens a picker nor shows a failure toast.
        getDicList(false);
        // The reply arrives in onGetUserInfoSuccess or onGetUserInfoFailed.
        mUserInfoPresenter.getUserInfo(UserStore.getInstance().getUser().getPassport(), UserStore.getInstance().getUser().getId(), 0);

        // The cached avatar and nickname are shown right away, so these rows are not blank while
        // the request is pending.
        mLayoutAvatar.updateAvatar();
        mLayoutNickName.upDateRightText(UserStore.getInstance().getUser().getNickName());
        isHqwxApp();
    }

    private void getDicList(boolean segmentBar) {
        // Asks for all eight listed dictionary types in one call. The flag is true only when
        // handleDataByType calls this because a tap is waiting on the data.
        final int[] allLetterType = new int[]{1, 2, 3, 4, 5, 6, 7, 8};
        if (mUserInfoPresenter != null) {
            mUserInfoPresenter.getUserAgentDicList(allLetterType, segmentBar);
        }
    }

    /**
     * 判断当前app是不是  环球网校
     */
    private boolean isHqwxApp() {
        // Compares the package name against one fixed value. handleShowSegmentedBar uses this
        // check, so the completion bar and tips appear only when it matches.
        return "com.edu24ol.newclass".equals(getPackageName());
    }

    /**
     * 设置分段填充效果
     *
     * @param mFiledCount 已填充的段数
     */
    private void setSimpleSegmentedBarViewData(int mFiledCount) {
        int FilledColor = Color.parseColor("#F96F6F");
        int BlankColor = Color.parseColor("#E5E5E5");
        ArrayList<SimpleSegment> segments = new ArrayList<>();
        SimpleSegment segment = null;

        // Builds exactly REQUIRED_COUNT segments. Indices below mFiledCount get false as the third
        // argument and the rest get true. For example, with a REQUIRED_COUNT of 5 and 3 filled,
        // indices 0 to 2 get false and indices 3 and 4 get true.
        for (int i = 0; i < UserInfoResBean.REQUIRED_COUNT; ++i) {
            segment = null;
            if (i < mFiledCount) {
                segment = new SimpleSegment(FilledColor, BlankColor, false);
            } else {
                segment = new SimpleSegment(FilledColor, BlankColor, true);
            }
            segments.add(segment);
        }
        mSimpleSegmentedBarView.setSegments(segments);
    }


    @Override
    public void onClick(View view) {
        // Branches on the row id. Avatar, nickname, email and exam intention leave this screen;
        // sex and birthday open dialogs here; the remaining seven rows go through
        // handleDataByType.
        int id = view.getId();
        //头像
        if (id == R.id.layout_avatar) {
            // Statistics events are recorded only for the avatar and nickname taps.
            StatAgent.onEvent(getApplicationContext(), "My_UserInfo_clickPersonalPhoto");
            ChooseUserHeaderActivity.showActivity(this);
        //昵称
        } else if (id == R.id.layout_nickname) {
            StatAgent.onEvent(getApplicationContext(), "My_UserInfo_clickNickname");
            ChangeUserNickNameOrEmailActivity.showActivity(this, true);
        //性别
        } else if (id == R.id.layout_sex) {
            showChoosSexDialog();
        //生日
        } else if (id == R.id.layout_birthday) {
            showCustomTimePicker();
        //邮箱
        } else if (id == R.id.layout_email) {
            ChangeUserNickNameOrEmailActivity.showActivity(this, false);
        //考试意向
        } else if (id == R.id.layout_exam_intention) {
            // The exam-intention row is refreshed from onEvent, not from onActivityResult.
            AppRouter.startSelectIntentExam(this);
        //报考地区
        } else if (id == R.id.layout_applyplace) {
            handleDataByType(UserInfoUpdateType.ON_UPDATE_APPLYPLACE);
        //学历
        } else if (id == R.id.layout_education) {
            handleDataByType(UserInfoUpdateType.ON_UPDATE_EDUCATION);
        //毕业时间
        } else if (id == R.id.layout_graduation_year) {
            handleDataByType(UserInfoUpdateType.ON_UPDATE_GRADUATION_YEAR);
        //所属行业
        } else if (id == R.id.layout_industry) {
            handleDataByType(UserInfoUpdateType.ON_UPDATE_INDUSTRY);
        //专业
        } else if (id == R.id.layout_prefessional) {
            handleDataByType(UserInfoUpdateType.ON_UPDATE_PROFESSIONAL);
        //从业年限
        } else if (id == R.id.layout_employment_year) {
            handleDataByType(UserInfoUpdateType.ON_UPDATE_EMPLOYMENT_YEAR);
        //所属职位
        } else if (id == R.id.layout_position) {
            handleDataByType(UserInfoUpdateType.ON_UPDATE_POSITION);
        }
    }

    /**
     * 根据类型展示  选择框
     *
     * @param userInfoUpdateType
     */
    private void handleDataByType(UserInfoUpdateType userInfoUpdateType) {
        // Stores the type before the null check, so that onGetUserAgentDicListSuccess can replay
        // this tap once the dictionaries arrive.
        mCurrentType = userInfoUpdateType;
        // Without dictionaries, a reload flagged true is started and the method returns; the tap
        // is resumed from the success callback instead.
        if (mUserAgentDicMap == null) {
            getDicList(true);
            return;
        }

        // The place, education and two year types use a wheel dialog on this screen, seeded with
        // the row's current text. Industry, professional and position open
        // ChooseOccupationActivity with their list, and its result is handled in onActivityResult.
        if (userInfoUpdateType == UserInfoUpdateType.ON_UPDATE_APPLYPLACE) {
            showSelectDialog(UserInfoUpdateType.ON_UPDATE_APPLYPLACE, mLayoutApplyPlace.getRightText());
        } else if (userInfoUpdateType == UserInfoUpdateType.ON_UPDATE_EDUCATION) {
            showSelectDialog(UserInfoUpdateType.ON_UPDATE_EDUCATION, mLayoutEducation.getRightText());
        } else if (userInfoUpdateType == UserInfoUpdateType.ON_UPDATE_GRADUATION_YEAR) {
            showSelectDialog(UserInfoUpdateType.ON_UPDATE_GRADUATION_YEAR, mLayoutGraduationTime.getRightText());
        } else if (userInfoUpdateType == UserInfoUpdateType.ON_UPDATE_EMPLOYMENT_YEAR) {
            showSelectDialog(UserInfoUpdateType.ON_UPDATE_EMPLOYMENT_YEAR, mLayoutEmploymentYear.getRightText());
        } else if (userInfoUpdateType == UserInfoUpdateType.ON_UPDATE_INDUSTRY) {
            ChooseOccupationActivity.showActivity(this, "5", mUserAgentDicMap != null ? mUserAgentDicMap.getInDustryList() : null);
        } else if (userInfoUpdateType == UserInfoUpdateType.ON_UPDATE_PROFESSIONAL) {
            ChooseOccupationActivity.showActivity(this, "4", mUserAgentDicMap != null ? mUserAgentDicMap.getProfessionalList() : null);
        } else if (userInfoUpdateType == UserInfoUpdateType.ON_UPDATE_POSITION) {
            ChooseOccupationActivity.showActivity(this, "6", mUserAgentDicMap != null ? mUserAgentDicMap.getPositionList() : null);
        }

    }

    /**
     * Builds a date-only picker seeded from the birthday row. Any exception while parsing or
     * building is logged, and the picker then does not open.
     */
    private void showCustomTimePicker() {
        try {
            Calendar selectedDate = Calendar.getInstance();
            if (!TextUtils.isEmpty(mLayoutBirthday.getRightText())) {
                String currentBirthday = mLayoutBirthday.getRightText();
                // For example, "1990-03-07" splits into "1990", "03" and "07". The leading zeros
                // are stripped to give "3" and "7", and because Calendar months start at 0, MONTH
                // is set to 2.
                String[] mBirs = currentBirthday.split("-");
                // Text with fewer than three parts leaves selectedDate at today. A non-numeric
                // part throws NumberFormatException, which the catch at the end of the method
                // handles.
                if (mBirs != null && mBirs.length >= 3) {
                    String year = mBirs[0];
                    String month = mBirs[1];
                    String day = mBirs[2];

                    if (month.startsWith("0") && month.length() > 1) {
                        month = month.substring(1);
                    }
                    if (day.startsWith("0") && day.length() > 1) {
                        day = day.substring(1);
                    }
                    selectedDate.set(Calendar.YEAR, Integer.parseInt(year));
                    selectedDate.set(Calendar.MONTH, Integer.parseInt(month) - 1);
                    selectedDate.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
                    Log.e("TAG", "UserInfoActivity showCustomTimePicker:" + year + " month=" + month + " day=" + day);
                }
            }
            Calendar endDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            // The range runs from 1 January a hundred years before the current year up to now, so
            // no future date can be picked. In year Y, the earliest date is 1 January of Y−100.
            startDate.set(startDate.get(Calendar.YEAR) - 100, Calendar.JANUARY, 1);
            //时间选择器 ，自定义布局
            pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//注意月份要大写哟
                    // Produces the same dash-separated shape that the parser above reads back, so
                    // the next time the picker opens it starts on the saved date.
                    final String formatDate = sdf.format(date);
                    // The row shows the new date before the server answers; the bean's birthday is
                    // set only in onUpDateUserInfoSuccess.
                    mLayoutBirthday.upDateRightText(formatDate);
                    updateUserInfoByType(formatDate, UserInfoUpdateType.ON_UPDATE_BIRTHDAY);
                    Log.e("TAG", "UserInfoActivity onTimeSelect:" + formatDate);
                }
            })
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setDividerColor(Color.parseColor("#24A0FF"))
                    .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            // The custom layout replaces the built-in buttons, so confirm must
                            // call returnData to pass the wheel values to onTimeSelect before it
                            // dismisses. Cancel dismisses without calling it.
                            final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_sure);
                            TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                            tvSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pvCustomTime.returnData();
                                    pvCustomTime.dismiss();
                                }
                            });

                            ivCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pvCustomTime.dismiss();
                                }
                            });

                        }
                    })
                    //年月日时分秒 的显示与否，不设置则默认全部显示
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setTextXOffset(0, 0, 0, 40, 0, -40)
                    .isCenterLabel(false)
                    .build();


            pvCustomTime.show();
        } catch (Exception e) {
            YLog.error("this", "showCustomTimePicker exception", e);
        }
    }

    /**
     * Seeds and shows a wheel dialog over the dictionary list for one of four types. Nothing opens
     * if the list is null or empty.
     */
    private void showSelectDialog(final UserInfoUpdateType userInfoUpdateType, final String currentVaule) {
        ArrayList<UserInfoDicItemBean> dicItemBeanArrayList = null;
        dicItemBeanArrayList = getDicListByType(userInfoUpdateType);
        if (dicItemBeanArrayList == null || dicItemBeanArrayList.size() == 0) {
            return;
        }
        final WheelViewSelectDataDialog selectDataDialog = new WheelViewSelectDataDialog(this, dicItemBeanArrayList);
        // The wheel stops at both ends instead of wrapping around.
        selectDataDialog.setCyclic(false);
        // dicItemBeanArrayList is assigned twice, so it is not effectively final; this final copy
        // is what lets the anonymous listener below capture it.
        final ArrayList<UserInfoDicItemBean> finalDicItemBeanArrayList = dicItemBeanArrayList;
        if (!TextUtils.isEmpty(currentVaule)) {
            UserInfoDicItemBean defaultDicItemBean = new UserInfoDicItemBean();
            defaultDicItemBean.setDicName(currentVaule);
            // The match goes through indexOf, so it depends on how UserInfoDicItemBean defines
            // equality for a bean that carries only a name. A result of -1 leaves the wheel at its
            // own starting item.
            int defaultSelectIndex = finalDicItemBeanArrayList.indexOf(defaultDicItemBean);
            Log.e("TAG", "UserInfoActivity showSelectDialog:" + defaultSelectIndex + " currentVaule=" + currentVaule);
            if (defaultSelectIndex != -1) {
                selectDataDialog.setCurrentItem(defaultSelectIndex);
            }
        } else {
            // With an empty row, a fixed default is tried instead: "本科" for education, "北京市" for
            // the apply place, and the current year followed by "年" for both year types, so year Y
            // gives "Y年". Other types leave the name unset.
            UserInfoDicItemBean defaultDicItemBean = new UserInfoDicItemBean();
            if (UserInfoUpdateType.ON_UPDATE_EDUCATION == userInfoUpdateType) {
                defaultDicItemBean.setDicName("本科");
            } else if (UserInfoUpdateType.ON_UPDATE_APPLYPLACE == userInfoUpdateType) {
                defaultDicItemBean.setDicName("北京市");
            } else if (UserInfoUpdateType.ON_UPDATE_EMPLOYMENT_YEAR == userInfoUpdateType || UserInfoUpdateType.ON_UPDATE_GRADUATION_YEAR == userInfoUpdateType) {
                Calendar calendar = Calendar.getInstance();
                final int year = calendar.get(Calendar.YEAR);
                defaultDicItemBean.setDicName(year + "年");
            }
            int defaultSelectIndex = finalDicItemBeanArrayList.indexOf(defaultDicItemBean);
            if (defaultSelectIndex != -1) {
                selectDataDialog.setCurrentItem(defaultSelectIndex);
            }
        }

        selectDataDialog.setOnSelectDataListener(new WheelViewSelectDataDialog.OnSelecteDataListener() {
            @Override
            public void onSelectDataIndex(int index) {
                // index is a position in the same list the dialog was built from.
                UserInfoDicItemBean userInfoDicItemBean = finalDicItemBeanArrayList.get(index);
                String dicName = userInfoDicItemBean.getDicName();
                // For each type, the row text is written first and then the picked name is sent to
                // the server unchanged.
                if (UserInfoUpdateType.ON_UPDATE_EDUCATION == userInfoUpdateType) {
                    mLayoutEducation.upDateRightText(dicName);
                    updateUserInfoByType(dicName, UserInfoUpdateType.ON_UPDATE_EDUCATION);
                } else if (UserInfoUpdateType.ON_UPDATE_APPLYPLACE == userInfoUpdateType) {
                    mLayoutApplyPlace.upDateRightText(dicName);
                    updateUserInfoByType(dicName, UserInfoUpdateType.ON_UPDATE_APPLYPLACE);
                } else if (UserInfoUpdateType.ON_UPDATE_GRADUATION_YEAR == userInfoUpdateType) {
                    mLayoutGraduationTime.upDateRightText(dicName);
                    updateUserInfoByType(dicName, UserInfoUpdateType.ON_UPDATE_GRADUATION_YEAR);
                } else if (UserInfoUpdateType.ON_UPDATE_EMPLOYMENT_YEAR == userInfoUpdateType) {
                    mLayoutEmploymentYear.upDateRightText(dicName);
                    updateUserInfoByType(dicName, UserInfoUpdateType.ON_UPDATE_EMPLOYMENT_YEAR);
                }
            }
        });
        selectDataDialog.show();
    }

    /**
     * Maps the four wheel types to their dictionary lists. Any other type, or no dictionaries yet,
     * gives null, which showSelectDialog treats as nothing to show.
     */
    private ArrayList<UserInfoDicItemBean> getDicListByType(UserInfoUpdateType userInfoUpdateType) {
        if (mUserAgentDicMap == null) {
            return null;
        }
        if (UserInfoUpdateType.ON_UPDATE_EDUCATION == userInfoUpdateType) {
            return mUserAgentDicMap.getEduList();
        } else if (UserInfoUpdateType.ON_UPDATE_APPLYPLACE == userInfoUpdateType) {
            return mUserAgentDicMap.getApplayPlaceList();
        } else if (UserInfoUpdateType.ON_UPDATE_GRADUATION_YEAR == userInfoUpdateType) {
            return mUserAgentDicMap.getGraduateYearList();
        } else if (UserInfoUpdateType.ON_UPDATE_EMPLOYMENT_YEAR == userInfoUpdateType) {
            return mUserAgentDicMap.getEmploymentYearList();
        }
        return null;
    }

    protected void showChoosSexDialog() {
        if (mChooseSexDialog == null) {
            ArrayList<ListItemBean> choiseList = new ArrayList<>();
            choiseList.add(new ListItemBean("男"));
            choiseList.add(new ListItemBean("女"));
            mChooseSexDialog = new CommonBottomListDialog(this);
            mChooseSexDialog.setData(choiseList);
            mChooseSexDialog.setOnItemClickListener(new CommonBottomListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(ListItemBean listItemBean, int position) {
                    // Picking the value already shown only dismisses the dialog. Otherwise "男" is
                    // sent as "1" and any other choice as "2", the same numbers
                    // onUpDateUserInfoSuccess parses back into sex.
                    if (!listItemBean.getName().equals(mLayoutSex.getRightText())) {
                        mLayoutSex.upDateRightText(listItemBean.getName());
                        if (listItemBean.getName().equals("男")) {
                            updateUserInfoByType(String.valueOf(1), UserInfoUpdateType.ON_UPDATE_SEX);
                        } else {
                            updateUserInfoByType(String.valueOf(2), UserInfoUpdateType.ON_UPDATE_SEX);
                        }
                    }
                    // Dismisses in both branches, whether or not an update was sent.
                    mChooseSexDialog.dismiss();
                }
            });
        }

        // Each tap shows the same cached dialog again.
        mChooseSexDialog.showAtBottom();
    }

    /**
     * 根据type 更新到服务器
     *
     * @param updateName
     * @param userInfoUpdateType
     */
    private void updateUserInfoByType(String updateName, UserInfoUpdateType userInfoUpdateType) {
        // Sends the user's id and passport from UserStore together with the new value and its
        // type. The success callback's updateName and updateType are then used to patch
        // mUserInfoResBean.
        if (mUserInfoPresenter != null) {
            mUserInfoPresenter.updateUserInfo(UserStore.getInstance().getUser().getId(), UserStore.getInstance().getUser().getPassport(), updateName, userInfoUpdateType);
        }
    }

    /**
     * EventBus from de.greenrobot delivers posted LogicMessage objects to this public method by
     * its onEvent name. Only a change of the second category id is handled, and it refreshes the
     * exam-intention row from the app service.
     */
    public void onEvent(LogicMessage msg) {
        switch (msg.type) {
            case ON_CHANGE_SECOND_CATEGORY_ID:
                mLayoutExamIntention.upDateRightText(getExamIntentionString());
                // The bean copy is updated only once it has loaded. The bar, with the completion
                // toast allowed, is recomputed only while the bar is visible.
                if (mUserInfoResBean != null) {
                    mUserInfoResBean.examIntentionString = getExamIntentionString();

                    //修改考试意向
                    if (mIsShowSegmentBar) {
                        handleShowSegmentedBar(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    private String getExamIntentionString() {
        try {
            // Reads the stored intent id string and maps it to a category name. A null or
            // non-numeric id, or any failure in the service, is printed and the method returns
            // null.
            String intentIdString = ServiceFactory.getAppService().getIntentIdString(this);
            return ServiceFactory.getAppService().getCategoryName(Integer.parseInt(intentIdString));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled screen changes nothing.
        if (resultCode == RESULT_OK) {
            // selectName stays empty when no Intent comes back; otherwise it takes the value of
            // the extra.
            String selectName = "";
            if (data != null) {
                selectName = data.getStringExtra("extra_select_name");
            }
            switch (requestCode) {
                // The nickname, avatar and email cases re-read UserStore instead of the Intent, so
                // the child screens must already have saved the new value there. These cases also
                // patch the bean and refresh the bar.
                case 1://昵称修改
                    if (mLayoutNickName != null) {
                        mLayoutNickName.upDateRightText(UserStore.getInstance().getUser().getNickName());
                    }
                    if (mUserInfoResBean != null) {
                        mUserInfoResBean.nickName = UserStore.getInstance().getUser().getNickName();
                    }
                    if (mIsShowSegmentBar) {
                        handleShowSegmentedBar(true);
                    }
                    break;
                case 2://头像修改
                    if (mLayoutAvatar != null) {
                        mLayoutAvatar.updateAvatar();
                    }
                    if (mUserInfoResBean != null) {
                        mUserInfoResBean.faceUrl = UserStore.getInstance().getUser().getFace();
                    }
                    if (mIsShowSegmentBar) {
                        handleShowSegmentedBar(true);
                    }
                    break;
                // The three ChooseOccupationActivity cases take the chosen name from
                // extra_select_name, show it and send it to the server. Updating the bean is left
                // to onUpDateUserInfoSuccess.
                case TYPE_CHANGE_USER_INDUSTRY:
                    if (mLayoutInDustry != null) {
                        mLayoutInDustry.upDateRightText(selectName);
                    }
                    updateUserInfoByType(selectName, UserInfoUpdateType.ON_UPDATE_INDUSTRY);
                    break;
                case TYPE_CHANGE_USER_PROFESSIONAL:
                    if (mLayoutProfessional != null) {
                        mLayoutProfessional.upDateRightText(selectName);
                    }
                    updateUserInfoByType(selectName, UserInfoUpdateType.ON_UPDATE_PROFESSIONAL);
                    break;
                case TYPE_CHANGE_USER_POSITION:
                    if (mLayoutOccupation != null) {
                        mLayoutOccupation.upDateRightText(selectName);
                    }
                    updateUserInfoByType(selectName, UserInfoUpdateType.ON_UPDATE_POSITION);
                    break;
                case TYPE_CHANGE_USER_EMAIL:
                    if (mLayoutEmail != null) {
                        mLayoutEmail.upDateRightText(UserStore.getInstance().getUser().getEmail());
                    }
                    if (mUserInfoResBean != null) {
                        mUserInfoResBean.email = UserStore.getInstance().getUser().getEmail();
                    }
                    if (mIsShowSegmentBar) {
                        handleShowSegmentedBar(true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoResBean userInfoResBean) {
        setUserInfo(userInfoResBean);
    }

    private void setUserInfo(UserInfoResBean userInfoResBean) {
        // A null reply is ignored, and any earlier bean is kept.
        if (userInfoResBean == null) {
            return;
        }
        mUserInfoResBean = userInfoResBean;
        // The exam intention is filled from the app service before the bar is computed.
        userInfoResBean.examIntentionString = getExamIntentionString();
        // Passes false, so the first display never shows the completion toast.
        handleShowSegmentedBar(false);
        mLayoutNickName.upDateRightText(userInfoResBean.nickName);
        mLayoutSex.upDateRightText(userInfoResBean.getSexName());
        mLayoutNickName.upDateRightText(userInfoResBean.nickName);
        mLayoutBirthday.upDateRightText(userInfoResBean.getBirthday());
        // The email is copied into UserStore, which the email case in onActivityResult reads back.
        UserStore.getInstance().getUser().setEmail(userInfoResBean.email);
        mLayoutEmail.upDateRightText(userInfoResBean.email);
        mLayoutApplyPlace.upDateRightText(userInfoResBean.applyPlace);
        mLayoutEducation.upDateRightText(userInfoResBean.education);
        mLayoutProfessional.upDateRightText(userInfoResBean.professional);
        mLayoutGraduationTime.upDateRightText(userInfoResBean.graduationTime);
        mLayoutInDustry.upDateRightText(userInfoResBean.industry);
        mLayoutOccupation.upDateRightText(userInfoResBean.position);
        mLayoutExamIntention.upDateRightText(userInfoResBean.examIntentionString);
        mLayoutEmploymentYear.upDateRightText(userInfoResBean.yearOfEmployment);
    }

    /**
     * Does nothing when the package does not match or before the profile has loaded. Below
     * REQUIRED_COUNT completed fields, the bar and tips are shown and the count is passed in as
     * the filled count. At or above it, both are hidden, and when isUpDate is true a toast reports
     * that the profile is complete.
     */
    private void handleShowSegmentedBar(boolean isUpDate) {
        if (!isHqwxApp()) {
            return;
        }
        if (mUserInfoResBean == null) {
            return;
        }
        int completeInfoCount = mUserInfoResBean.getCompleteInfoCount();
        if (completeInfoCount < UserInfoResBean.REQUIRED_COUNT) {
            mIsShowSegmentBar = true;
            mSimpleSegmentedBarView.setVisibility(View.VISIBLE);
            mTvTips.setVisibility(View.VISIBLE);
            setSimpleSegmentedBarViewData(completeInfoCount);
        } else {
            mIsShowSegmentBar = false;
            mSimpleSegmentedBarView.setVisibility(View.GONE);
            mTvTips.setVisibility(View.GONE);
            if (isUpDate) {
                ToastUtil.showMessage(this, "您已完善个人信息，可领取25积分");
            }
        }
    }

    @Override
    public void onGetUserAgentDicListSuccess(UserInfoDicListBean userInfoDicListBean, boolean isShowLoadingDialog) {
        if (userInfoDicListBean == null) {
            return;
        }
        // The map itself may still be null; in that case the pending tap is not replayed.
        mUserAgentDicMap = userInfoDicListBean.getUserAgentDicMap();

        // Replays the stored tap only for a callback flagged true, so the background load from
        // onCreate never opens a picker on its own.
        if (isShowLoadingDialog && mCurrentType != null && mUserAgentDicMap != null) {
            handleDataByType(mCurrentType);
        }
    }

    @Override
    public void onGetUserAgentDicListFailed(Throwable throwable, boolean isShowLoadingDialog) {
        // Shows a toast only when the user is waiting on the request; the error is logged in every
        // case.
        if (isShowLoadingDialog) {
            if (throwable instanceof HqException) {
                ToastUtil.showMessage(this, ((HqException) throwable).getMessage());
            } else {
                ToastUtil.showMessage(this, "获取数据失败，请重试");
            }
        }
        YLog.error(this, "onGetUserAgentDicListFailed", throwable);
    }

    @Override
    public void onGetUserInfoFailed(Throwable throwable) {
        // HqException messages are shown as they are; any other failure gets a fixed retry
        // message.
        if (throwable instanceof HqException) {
            ToastUtil.showMessage(this, ((HqException) throwable).getMessage());
        } else {
            ToastUtil.showMessage(this, "获取用户信息失败，请重试");
        }
        YLog.error(this, "onGetUserInfoFailed", throwable);
    }

    @Override
    public void onUpDateUserInfoSuccess(UserResponseRes.UserResponseData data, String updateName, UserInfoUpdateType updateType) {
        //更新数据
        ToastUtil.showMessageWithSuccess(this, "修改成功");
        // The bean is patched only after the server accepts the change. Sex is parsed back from
        // "1" or "2", the birthday goes through setBirthday, and the other listed types are stored
        // as their names.
        if (mUserInfoResBean != null) {
            if (UserInfoUpdateType.ON_UPDATE_SEX == updateType) {
                mUserInfoResBean.sex = Integer.parseInt(updateName);
            } else if (UserInfoUpdateType.ON_UPDATE_BIRTHDAY == updateType) {
                mUserInfoResBean.setBirthday(updateName);
            } else if (UserInfoUpdateType.ON_UPDATE_APPLYPLACE == updateType) {
                mUserInfoResBean.applyPlace = updateName;
            } else if (UserInfoUpdateType.ON_UPDATE_EDUCATION == updateType) {
                mUserInfoResBean.education = updateName;
            } else if (UserInfoUpdateType.ON_UPDATE_INDUSTRY == updateType) {
                mUserInfoResBean.industry = updateName;
            } else if (UserInfoUpdateType.ON_UPDATE_PROFESSIONAL == updateType) {
                mUserInfoResBean.professional = updateName;
            } else if (UserInfoUpdateType.ON_UPDATE_POSITION == updateType) {
                mUserInfoResBean.position = updateName;
            } else if (UserInfoUpdateType.ON_UPDATE_GRADUATION_YEAR == updateType) {
                mUserInfoResBean.graduationTime = updateName;
            } else if (UserInfoUpdateType.ON_UPDATE_EMPLOYMENT_YEAR == updateType) {
                mUserInfoResBean.yearOfEmployment = updateName;
            }
        }

        // Recomputed only while the bar is visible, so the completion toast can fire on the change
        // that makes the profile complete.
        if (mIsShowSegmentBar) {
            handleShowSegmentedBar(true);
        }
    }

    @Override
    public void onUpDateUserInfoFailed(Throwable throwable) {
        // HqException messages are shown as they are; other failures get a fixed failure toast.
        // Nothing is logged here.
        if (throwable instanceof HqException) {
            ToastUtil.showMessage(this, ((HqException) throwable).getMessage());
        } else {
            ToastUtil.showMessageWithFail(this, "修改失败");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the presenter and unregistering from EventBus stop further callbacks into the
        // destroyed activity.
        if (mUserInfoPresenter != null) {
            mUserInfoPresenter.onDetach();
        }
        EventBus.getDefault().unregister(this);
    }
}
