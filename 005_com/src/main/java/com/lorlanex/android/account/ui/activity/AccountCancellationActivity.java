/*
 * Shows the account cancellation notice in a web view and allows a cancellation request only after
 * a checkbox is ticked. Ticking the box enables the button. Pressing the button builds, on first
 * use, a bottom list dialog with one call item. Choosing that item dials through the base
 * activity's permission-checking call helper. The web view is set up and loaded in onCreate, and
 * onDestroy clears, detaches and destroys it.
 */
package com.lorlanex.android.account.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lorlanex.android.account.R;
import com.lorlanex.android.platform.AppBasePermissionActivity;
import com.lorlanex.android.platform.model.ListItemBean;
import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.platform.widgets.SelectListDialog;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.sankuai.waimai.router.annotation.RouterUri;

import java.util.ArrayList;

@RouterUri(path = "/accountCancellation")
public class AccountCancellationActivity extends AppBasePermissionActivity {

    /**
     * The intent carries no extras, because this screen reads nothing from its intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AccountCancellationActivity.class);
        context.startActivity(starter);
    }

    /**
     * Held as a field so onDestroy can tear it down; it is reset to null there, and the null check
     * in onDestroy relies on that.
     */
    HqWebView mWebView;
    TitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the title bar, web view, checkbox and cancellation button ids,
        // because they are looked up and used without null checks.
        setContentView(R.layout.account_activity_cannellation);
        mTitleBar = findViewById(R.id.title_bar);
        initViews();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        initWebView();
    }

    protected void initWebView() {
        mWebView = findViewById(R.id.detail_ttx);

        CheckBox checkBox = findViewById(R.id.checkbox);
        Button button = findViewById(R.id.btn_cancellation);

        // The button's enabled state follows the checkbox, so a cancellation call can only be
        // offered after the box is ticked.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                button.setEnabled(isChecked);
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first click and reused afterwards, so its item list
                // and listener are set only once.
                if (mSelectListDialog == null) {
                    mSelectListDialog = new SelectListDialog(AccountCancellationActivity.this) {
                        @Override
                        protected View getItemView() {
                            // The item layout is inflated with a null parent, so no parent layout
                            // params are applied to it.
                            return LayoutInflater.from(AccountCancellationActivity.this).
                                    inflate(R.layout.account_dialog_item_select, null);
                        }
                    };
                    // The only item in the list; the listener below ignores both the item and its
                    // position.
                    ListItemBean phone = new ListItemBean("呼叫 10000000");
                    ArrayList<ListItemBean> listItemBeans = new ArrayList<>();
                    listItemBeans.add(phone);
                    mSelectListDialog.setData(listItemBeans);
                    mSelectListDialog.setOnItemClickListener(new SelectListDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(ListItemBean itemBean, int position) {
                            // Dials through the base activity's permission-checking helper, using
                            // the same number as the item text.
                            callPhoneByCheckPermission("10000000");
                        }
                    });
                }
                mSelectListDialog.showAtBottomWidthFull();
            }
        });

        // setChecked only notifies the listener when the state changes, so if the box already
        // starts unchecked the button keeps the enabled state set in the layout.
        checkBox.setChecked(false);

        // All settings are applied before loadUrl so that they take effect on the first load.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        // 设置是否支持缩放
        webSettings.setSupportZoom(false);
        // 设置是否出现缩放工具
        webSettings.setBuiltInZoomControls(false);
        // 允许js交互
        webSettings.setJavaScriptEnabled(true);
        // Only the page-finished hook acts: it casts the view back to HqWebView and calls fixPage
        // after every finished load. The other hooks are empty or return false and null.
        mWebView.setCallBack(new HqWebView.OnWebViewEventCallBack() {
            @Override
            public void onWebPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onWebPageFinished(WebView view, String url) {
                ((HqWebView)view).fixPage();
            }

            @Override
            public void onWebReceivedError(WebView view, int errorCode, String description,
                                           String failingUrl) {
            }

            @Override
            public boolean onWebShouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onWebProgressChanged(WebView view, int newProgress) {

            }

            @Override
            public void onWebReceivedTitle(WebView view, String title) {
            }

            @Override
            public WebResourceResponse onWebViewInterceptRequest(WebView view, String url) {
                return null;
            }
        });
        // A fixed page that is loaded once each time the activity is created.
        String url = "https://app.example/statics/m/xieyi/log_off_tips.html";
        mWebView.loadUrl(url);
    }

    SelectListDialog mSelectListDialog;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset at the end stop this teardown from running twice on the
        // same view.
        if (mWebView != null){
            // Clears form data, history and cache, including disk cache because of the true flag,
            // before the view is torn down.
            mWebView.clearFormData();
            mWebView.clearHistory();
            mWebView.clearCache(true);
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            // The view is detached from its parent on the line above before its children are
            // removed and it is destroyed, so the layout never holds a destroyed view.
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }
}
