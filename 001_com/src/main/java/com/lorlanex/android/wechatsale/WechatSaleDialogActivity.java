/*
 * Shows the add-teacher dialog as an activity reached through the /wechatsale route. onCreate
 * parses the JSON extra into a sale bean and finishes at once if the bean is unusable. Otherwise
 * initViews picks one of three delegates to build the content view, and initData wires the close
 * and add callbacks before binding the bean into that view. finish and back presses are passed on
 * to the delegate. The static openShareWeChat either opens a QQ group or records the add-teacher
 * event and launches the WeChat mini program.
 */
package com.lorlanex.android.wechatsale;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.edu24.data.server.wechatsale.entity.CrmSaleCodeBean;
import com.edu24.data.server.wechatsale.entity.ISaleBean;
import com.edu24.data.server.wechatsale.entity.OfficialAccountDialogBean;
import com.edu24.data.server.wechatsale.entity.WechatSaleBean;
import com.google.gson.Gson;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.utils.WxShareUtil;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.android.wechatsale.stat.WechatSaleStat;
import com.lorlanex.android.wechatsale.util.WechatSaleUtil;
import com.sankuai.waimai.router.annotation.RouterUri;

@RouterUri(path = "/wechatsale")
public class WechatSaleDialogActivity extends Activity {
    protected WechatSaleDelegate mWechatSaleDelegate;
    protected ISaleBean mISaleBean;
    protected String mConsultTeacherJsonString;
    protected String mBelongPage;
    protected long mOrderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tapping outside the window closes it, as a dialog would.
        setFinishOnTouchOutside(true);

        mConsultTeacherJsonString = getIntent().getStringExtra("extra_consult_teacher_json");
        mBelongPage = getIntent().getStringExtra("extra_belongPage");
        // A missing order id reads as 0.
        mOrderId = getIntent().getLongExtra("extra_order_id", 0);

        // The JSON is first read as a CRM bean and is read again as a WechatSaleBean if that gives
        // null, a live-appointment-success case or no QR URL. Gson returns null for a null string,
        // so a missing extra ends in the error branch below.
        mISaleBean = new Gson().fromJson(mConsultTeacherJsonString, CrmSaleCodeBean.class);

        if (mISaleBean == null ||
                mISaleBean.isFromLiveAppointmentSuccess()
                || TextUtils.isEmpty(mISaleBean.getQrCodeUrl())) {
            mISaleBean = new Gson().fromJson(mConsultTeacherJsonString, WechatSaleBean.class);
        }
        // The bean is usable only if it exists and either has a QR URL or is a live-appointment
        // case. Otherwise a data-error toast is shown and the return skips view setup, which
        // leaves the delegate null.
        if(!(mISaleBean != null && (!TextUtils.isEmpty(mISaleBean.getQrCodeUrl()) || mISaleBean.isFromLiveAppointmentSuccess()))){
        	ToastUtil.showMessage(this, "数据错误，请重试");
        	finish();
            return;
        }
        initViews();
        initData();

    }

    protected void initViews() {
        //直播预约成功后的公众号扫码弹框
        if (mISaleBean.isFromLiveAppointmentSuccess()) {
            // Live-appointment success is checked before distribution, so a bean flagged as both
            // gets the official-account delegate, which also receives a bean parsed from a second
            // extra.
            mWechatSaleDelegate = new OfficialAccountDiversionDelegateImpl();
            String extra = getIntent().getStringExtra("extra_official_account_bean");
            OfficialAccountDialogBean officialAccountDialogBean = new Gson().fromJson(extra,
                    OfficialAccountDialogBean.class);
            ((OfficialAccountDiversionDelegateImpl) mWechatSaleDelegate)
                    .setBean(officialAccountDialogBean);
        } else if (mISaleBean.isFromDistribution()) {
            mWechatSaleDelegate = new DistributionDelegateImpl();
        } else {
            mWechatSaleDelegate = new WechatSaleDelegateImpl();
        }

        setContentView(mWechatSaleDelegate.getContentView(this));
    }

    protected void initData() {
        // Close and add both finish the activity, and add first passes the page, bean and order id
        // to WechatSaleUtil.
        mWechatSaleDelegate.setWechatSaleDelegateListener(new WechatSaleDelegate.WechatSaleDelegateListener() {
            @Override
            public void onCloseClick() {
                finish();
            }

            @Override
            public void onAddWechatClick() {
                WechatSaleUtil.handleAddWechatButtonClick(WechatSaleDialogActivity.this, mBelongPage, mISaleBean, mOrderId);
                finish();
            }
        });
        mWechatSaleDelegate.bindData(mISaleBean, this);
    }

    public boolean isAppointmentSuccessDelegate() {
        // Returns false before initViews has run or when onCreate finished early.
        return mWechatSaleDelegate != null && (mWechatSaleDelegate instanceof OfficialAccountDiversionDelegateImpl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // The delegate is null when onCreate rejected the data, which is why this check is needed.
        if (mWechatSaleDelegate != null) {
            mWechatSaleDelegate.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        if (mWechatSaleDelegate != null) {
            // A delegate that returns true consumes the back press and keeps the activity open.
            boolean b = mWechatSaleDelegate.onHandleBackPressed();
            if (b) {
                return;
            }
        }

        super.onBackPressed();
    }


    /**
     * 跳转拉起微信/QQ，及统计加老师点击
     * NOTE:提供给外部调用
     */
    public static void openShareWeChat(Activity activity, WechatSaleBean wechatSaleBean, long orderId, String belongPage) {
        // A QQ-group bean opens the group by its number. Any exception there becomes a toast
        // saying QQ is missing or its version is faulty, and this path records no add-teacher
        // event.
        if (wechatSaleBean.isQQCodeType()) {
            try {
                ServiceFactory.getAppService().openQQGroup(activity, wechatSaleBean.getWeChatNo());
            } catch (Exception ignored) {
                ToastUtil.showMessage(activity.getApplication(), "当前未安装QQ或QQ版本异常");
            }
        } else {
            WechatSaleStat.onAddTeacher(activity,
                    belongPage,
                    wechatSaleBean.getName(),
                    wechatSaleBean.getId(),
                    wechatSaleBean.getQRCodeType(),
                    wechatSaleBean.getAddTeacherPathString(),
                    wechatSaleBean.getSecondCategoryName(),
                    wechatSaleBean.getCourseID(),
                    wechatSaleBean.getCourseCategory(),
                    wechatSaleBean.getCourseName(),
                    wechatSaleBean.getGoodsID(),
                    wechatSaleBean.getGoodsCategory(),
                    wechatSaleBean.getGoodsTitle());

            // Both branches pass the same leading arguments, and a bean for which wechatFromBeikao
            // is true also passes 3 and the order id.
            String path;
            //北考特殊处理
            if (wechatSaleBean.wechatFromBeikao()) {
                path = wechatSaleBean.getPllUpMiniPramaPath(
                        0,
                        wechatSaleBean.isOfficialAccount(), ServiceFactory.getAccountService().getHqToken(),
                        3,
                        orderId);
            } else {
                path = wechatSaleBean.getPllUpMiniPramaPath(
                        0,
                        wechatSaleBean.isOfficialAccount(), ServiceFactory.getAccountService().getHqToken());
            }

            // Launches the mini program with the app's WeChat app id, its mall mini program id and
            // the path built above.
            WxShareUtil.pullUpMiniProgram(activity,
                    ServiceFactory.getAppService().getWeChatAppId(activity),
                    ServiceFactory.getAppService().getWeChatMallMiniProgramID(activity),
                    path);
        }
    }


}
