/*
 * Shows one sales contact's QR code, intro, WeChat number and action button, in one of two modes
 * chosen in onCreate. If the intent carries contact JSON, the page runs in landing mode and
 * renders that contact at once. Otherwise it runs in recommend mode and asks WechatSalePresenter
 * to look the contact up by banner or icon id. The presenter answers through
 * onGetWechatSaleSuccess or onGetWechatSaleFailed, which switch between the data container and the
 * loading/error view. The stored contact is what the consult button later hands to WechatSaleUtil,
 * so that button does nothing until a result has arrived.
 */
package com.lorlanex.android.wechatsale;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.edu24.data.server.wechatsale.entity.CrmSaleCodeBean;
import com.edu24.data.server.wechatsale.entity.ISaleBean;
import com.edu24.data.server.wechatsale.response.BindWechatSaleRes;
import com.google.gson.Gson;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.utils.UIUtil;
import com.lorlanex.android.platform.utils.statusbar.StatusBarUtils;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.wechatsale.presenter.IWechatSaleMVPView;
import com.lorlanex.android.wechatsale.presenter.WechatSalePresenter;
import com.lorlanex.android.wechatsale.util.WechatSaleUtil;
import com.sankuai.waimai.router.annotation.RouterUri;

@RouterUri(path = "/addChatRecommendAct")
public class AddChatRecommendActivity extends BaseActivity implements IWechatSaleMVPView, View.OnClickListener {
    /**
     * Mode values stored in addChatType; they decide which texts onGetWechatSaleSuccess shows.
     */
    public static int TYPE_ADD_CHAT_RECOMMEND = 1;
    public static int TYPE_ADD_CHAT_GROUND = 2;
    ImageView mIvBack;
    TextView mTvTitle;
    TextView mTvIntro;
    ImageView mIvLine;
    ImageView mIvQrCode;
    TextView mTvConsult;
    TextView mTvWechatNumber;
    TextView mTvTeacherName;
    ConstraintLayout mConstraintLayoutData;
    ViewGroup mContainerData;
    LoadingDataStatusView mLoadingStatusLayout;
    WechatSalePresenter mTeacherConsultPresenter;
    /**
     * Ids used by getFromServer; a value of 0 (the intent default) means "not given".
     */
    private long mBannerId;
    private long mIconId;
    /**
     * Null until a contact is rendered; the consult click returns early while it is null.
     */
    ISaleBean mConsultTeacher;
    protected String mTiTle;
    public int addChatType = TYPE_ADD_CHAT_RECOMMEND;
    /**
     * Page label passed to WechatSaleUtil on the consult click; onCreate fills in a default when
     * the extra is missing.
     */
    private String mBelongPage;

    /**
     * Puts only the banner id and title in the intent, so a page opened this way always runs in
     * recommend mode. NEW_TASK lets a non-Activity context start it.
     */
    public static void showActivity(Context context, long bannerId, String title) {
        Intent intent = new Intent(context, AddChatRecommendActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_bannerId", bannerId);
        intent.putExtra("extra_title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wechatsale_activity_add_chat_recommend);
        setBlueTheme();
        mBannerId = getIntent().getLongExtra("extra_bannerId", 0);
        mIconId = getIntent().getLongExtra("extra_iconId", 0);
        mTiTle = getIntent().getStringExtra("extra_title");
        String consultTeacherJsonString = getIntent().getStringExtra("extra_consult_teacher_json");
        mBelongPage = getIntent().getStringExtra("extra_belongPage");
        // The window title is one of two labels: the recommend label when no belong-page extra is
        // given, else the landing label.
        if (TextUtils.isEmpty(mBelongPage)) {
            mBelongPage = "加微推荐页";
            setTitle("加微推荐页");
        } else {
            setTitle("加微落地页");
        }
        mIvBack = findViewById(R.id.iv_go_back);
        int offset = DisplayUtils.dip2px(30);
        // Grows the back arrow's tap area by 30dp on every side so the small icon is easier to
        // hit.
        UIUtil.expandViewTouchDelegate(mIvBack, offset, offset, offset, offset);
        mTvTitle = findViewById(R.id.tv_title);
        mTvIntro = findViewById(R.id.tv_intro);
        mIvLine = findViewById(R.id.iv_line);
        mIvQrCode = findViewById(R.id.iv_qr_code);
        mTvConsult = findViewById(R.id.tv_consult);
        mTvWechatNumber = findViewById(R.id.tv_wechat_number);
        mTvTeacherName = findViewById(R.id.tv_teacher_name);
        mConstraintLayoutData = findViewById(R.id.constraint_layout_data);
        mContainerData = findViewById(R.id.container_data);
        mLoadingStatusLayout = findViewById(R.id.loading_status_layout);
        mIvBack.setOnClickListener(this);
        mTvConsult.setOnClickListener(this);
        mTeacherConsultPresenter = new WechatSalePresenter();
        // Attach before any request is made so that the presenter can call back into this view.
        mTeacherConsultPresenter.onAttach(this);
        // Tapping the error view is the retry path: it hides the view and issues the same lookup
        // again.
        mLoadingStatusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadingStatusLayout.setVisibility(View.GONE);
                getFromServer();
            }
        });
        // Sets the intent title first; a non-empty title in the loaded contact replaces it later.
        if (!TextUtils.isEmpty(mTiTle)) {
            mTvTitle.setText(mTiTle);
        }
        if (!TextUtils.isEmpty(consultTeacherJsonString)) {
            addChatType = TYPE_ADD_CHAT_GROUND;
            // The parsed bean goes straight into the success callback, with no server call. If it
            // parses to null, a toast is shown and the page closes.
            CrmSaleCodeBean wechatSaleBean = new Gson().fromJson(consultTeacherJsonString, CrmSaleCodeBean.class);
            if (wechatSaleBean == null) {
                ToastUtil.showMessage(this, "数据错误，请重试");
                finish();
            } else {
                onGetWechatSaleSuccess(wechatSaleBean);
            }
        } else {
            addChatType = TYPE_ADD_CHAT_RECOMMEND;
            getFromServer();
        }
    }

    /**
     * Banner id takes priority over icon id; for example, bannerId 12 and iconId 7 queries by
     * banner only. If neither id is positive, no request is sent and the page stays as laid out.
     */
    private void getFromServer() {
        if (mTeacherConsultPresenter != null) {
            if (mBannerId > 0) {
                mTeacherConsultPresenter.getTeacherByBannerId(mBannerId);
            } else if (mIconId > 0) {
                mTeacherConsultPresenter.getTeacherByIconId(mIconId);
            }
        }
    }

    @Override
    public void onGetWechatSaleSuccess(ISaleBean teacher) {
        showDataView();
        mConsultTeacher = teacher;
        if (!TextUtils.isEmpty(teacher.getQrCodeUrl())) {
            Glide.with((FragmentActivity) this)
                    .load(teacher.getQrCodeUrl())
                    .into(mIvQrCode);
        }
        // Landing mode uses the bind-count description when it has one, else the plain
        // description. Recommend mode uses the remark instead.
        if (addChatType == TYPE_ADD_CHAT_GROUND) {
            CharSequence description = teacher.getDescription();
            if (!TextUtils.isEmpty(teacher.getBindCountDescription())) {
                description = teacher.getBindCountDescription();
            }
            if (!TextUtils.isEmpty(description)) {
                mTvIntro.setText(description);
            }
        } else if (!TextUtils.isEmpty(teacher.getRemark())) {
            mTvIntro.setText(teacher.getRemark());
        }
        // The teacher name row appears only in recommend mode and only when a name exists.
        if (addChatType == TYPE_ADD_CHAT_RECOMMEND && !TextUtils.isEmpty(teacher.getName())) {
            mTvTeacherName.setVisibility(View.VISIBLE);
            mTvTeacherName.setText(teacher.getName());
        } else {
            mTvTeacherName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(teacher.getTitle())) {
            mTvTitle.setText(teacher.getTitle());
        }
        // The WeChat number is shown only for a personal account that has a number; groups and
        // others hide the row.
        if (teacher.isWechatPerson() && !TextUtils.isEmpty(teacher.getWeChatNo())) {
            mTvWechatNumber.setText("微信号：" + teacher.getWeChatNo());
            mTvWechatNumber.setVisibility(View.VISIBLE);
        } else {
            mTvWechatNumber.setVisibility(View.GONE);
        }
        // Button text priority: custom text from a CrmSaleCodeBean, then the join label for a
        // group, then the default get label.
        if (teacher instanceof CrmSaleCodeBean && !TextUtils.isEmpty(((CrmSaleCodeBean) teacher).getCustomAddButtonText())) {
            mTvConsult.setText(((CrmSaleCodeBean) teacher).getCustomAddButtonText());
        } else if (teacher.isWechatGroup()) {
            mTvConsult.setText("立即加入");
        } else {
            mTvConsult.setText("立即获取");
        }
    }

    private void showDataView() {
        mContainerData.setVisibility(View.VISIBLE);
        mLoadingStatusLayout.hide();
    }

    @Override
    public void onGetWechatSaleFailed(boolean isBind, Throwable throwable) {
        showErrorView();
    }

    @Override
    public void onBindCourseAssistSuccess(BindWechatSaleRes.BindWechatSaleBean bindWechatSaleBean, int secondCategory) {
        //不需要绑定关系
    }

    private void showErrorView() {
        mLoadingStatusLayout.showErrorView();
        mContainerData.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Detach before super.onDestroy so that a late presenter result does not reach a destroyed
        // view.
        if (mTeacherConsultPresenter != null) {
            mTeacherConsultPresenter.onDetach();
        }
        super.onDestroy();
    }

    /**
     * 设置蓝色
     */
    public void setBlueTheme() {
        //融入状态栏
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        // Passes false, so the status bar icons are not switched to the dark style used on light
        // backgrounds.
        StatusBarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Log.e("TAG", "AddChatRecommendActivity onClick:" + id);
        if (id == R.id.iv_go_back) {
            finish();
        } else if (id == R.id.tv_consult) {
            // Ignored until a contact has been rendered, because WechatSaleUtil needs the bean.
            if (mConsultTeacher == null) {
                return;
            }
            WechatSaleUtil.handleAddWechatButtonClick(this, mBelongPage, mConsultTeacher);
        }
    }

}
