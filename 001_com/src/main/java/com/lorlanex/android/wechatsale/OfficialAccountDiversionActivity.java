/*
 * A short-lived activity that follows a live appointment. It reads the sales contact JSON from the
 * intent and, when that contact is marked as coming from a successful live appointment and a
 * dialog bean is supplied, asks WechatOfficialAccountPresenter for official-account info. The
 * presenter answers in onGetOfficialAccountInfoResult. A non-null answer opens the WeChat sale
 * activity with that bean and the dialog bean; a null answer shows a success toast. Either way
 * this activity finishes. In the other cases no request is made and the activity just shows its
 * layout.
 */
package com.lorlanex.android.wechatsale;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.edu24.data.courseschedule.AdminApiFactory;
import com.edu24.data.server.wechatsale.entity.ISaleBean;
import com.edu24.data.server.wechatsale.entity.OfficialAccountDialogBean;
import com.edu24.data.server.wechatsale.entity.WechatSaleBean;
import com.google.gson.Gson;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.service.AppRouter;
import com.lorlanex.android.wechatsale.presenter.IWechatOfficialAccountContract;
import com.lorlanex.android.wechatsale.presenter.WechatOfficialAccountPresenter;
import com.lorlanex.android.wechatsale.util.WechatSaleUtil;
import com.sankuai.waimai.router.annotation.RouterUri;

@RouterUri(path = "/OfficialAccountDiversionActivity")
public class OfficialAccountDiversionActivity extends Activity implements IWechatOfficialAccountContract.View {

    protected ISaleBean mISaleBean;
    protected String mBelongPage;
    protected String mConsultTeacherJsonString;
    protected long mOrderId;
    private WechatOfficialAccountPresenter mWechatOfficialAccountPresenter;
    private OfficialAccountDialogBean mOfficialAccountDialogBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside the window finishes the activity.
        setFinishOnTouchOutside(true);

        setContentView(R.layout.wechatsale_activity_official_account_diversion);

        mConsultTeacherJsonString = getIntent().getStringExtra("extra_consult_teacher_json");
        mBelongPage = getIntent().getStringExtra("extra_belongPage");
        mOrderId = getIntent().getLongExtra("extra_order_id", 0);

        // Parsed as WechatSaleBean; a null or missing extra gives a null bean, which skips the
        // whole request path.
        mISaleBean = new Gson().fromJson(mConsultTeacherJsonString, WechatSaleBean.class);
        if (mISaleBean != null && mISaleBean.isFromLiveAppointmentSuccess()) {
            String officialAccountJson = getIntent().getStringExtra("extra_official_account_bean");
            mOfficialAccountDialogBean = new Gson().fromJson(officialAccountJson, OfficialAccountDialogBean.class);
            // The presenter is created and attached only on this path, which is why onDestroy
            // checks it for null.
            initPresenter();
            if (mOfficialAccountDialogBean != null) {
                // The module, object id and type all come from the dialog bean; the terminal comes
                // from WechatSaleUtil.
                mWechatOfficialAccountPresenter.getOfficialAccountInfo(getModule(), getObjId(), getType(), WechatSaleUtil.getTerminal(this));
            }
        }
    }

    private void initPresenter() {
        mWechatOfficialAccountPresenter = new WechatOfficialAccountPresenter(AdminApiFactory.getInstance().getAdminApi());
        mWechatOfficialAccountPresenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        if (mWechatOfficialAccountPresenter != null) {
            mWechatOfficialAccountPresenter.onDetach();
        }
        super.onDestroy();
    }

    @Override
    public void onGetOfficialAccountInfoResult(WechatSaleBean bean) {
        if (bean != null) {
            // Marks the bean with page source 3 before it is serialised for the next activity.
            bean.setFromPage(3);
            //如果没有二辅类型，展示预约页二辅类型兜底
            if (TextUtils.isEmpty(bean.getSecondCategoryName()) && mOfficialAccountDialogBean != null) {
                bean.setSecondCategoryName(mOfficialAccountDialogBean.getSecondCategoryName());
            }
            // Passes both JSON strings on, then finishes with no transition animation so the next
            // screen appears to replace this one.
            AppRouter.startWechatSaleActivity(this, bean.getJsonString(), mBelongPage, mOfficialAccountDialogBean.getJsonString());
            overridePendingTransition(0, 0);
            finish();
        } else {
            // With no account info, the dialog bean's success tips are shown if it exists, else
            // the default success text.
            ToastUtil.showMessageWithSuccess(this, mOfficialAccountDialogBean != null ? mOfficialAccountDialogBean.getSuccessTips() : "操作成功");
            finish();
        }
    }

    /**
     * The getters below return 0 or an empty module when no dialog bean was parsed.
     */
    private long getObjId() {
        if (mOfficialAccountDialogBean != null) {
            return mOfficialAccountDialogBean.getObjId();
        }
        return 0;
    }

    private int getType() {
        if (mOfficialAccountDialogBean != null) {
            return mOfficialAccountDialogBean.getType();
        }
        return 0;
    }

    private String getModule() {
        if (mOfficialAccountDialogBean != null) {
            return mOfficialAccountDialogBean.getModule();
        }
        return "";
    }

    public boolean isActive() {
        // Active means not finishing; the view is no longer active once finish has been called.
        return !isFinishing();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void showLoadingView() {

    }

    public void hideLoadingView() {

    }
}
