/*
 * Tests the share flows under Robolectric with native graphics, so bitmaps are really drawn:
 * ShareManager's dialog activity, the two pop-window classes, WxShareUtilV2's static helpers, the
 * discover article popup and ShareImageContentView. Each share leaves a ShareAction that the test
 * reads back through ShareAction.getShared(). The helpers lastShare, toastText, clipboard and
 * lastStat read the newest share, toast text, clipboard text and analytics event after each click.
 * layout gives a view tree a fixed 1080 by 1920 size so that RecyclerView rows exist to be
 * clicked, and coloured makes blue filler views whose size and pixels can be checked in rendered
 * images. Every listener appends a tagged string to calls, so comparing the whole list checks both
 * which callbacks ran and in what order.
 */
package com.lorlanex.android.platform.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.edu24.data.server.discover.entity.ArticleInfo;
import com.edu24ol.newclass.App;
import com.edu24ol.newclass.R;
import com.lorlanex.android.discovershare.OnDiscoverShareImpl;
import com.lorlanex.android.platform.model.ShareTypeModel;
import com.lorlanex.android.platform.share.handler.ShareHandler;
import com.lorlanex.android.platform.utils.ImageUtil;
import com.lorlanex.android.platform.utils.WxShareUtil;
import com.lorlanex.android.platform.utils.WxShareUtilV2;
import com.lorlanex.android.platform.widgets.ShareImageContentView;
import com.lorlanex.android.platform.widgets.SharePopWindow;
import com.lorlanex.android.platform.widgets.SharePopWindowV2;
import com.sankuai.waimai.router.Router;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.lorlanex.android.platform.model.ShareTypeModel.*;

/** The share jobs from the app's start: ShareManager configured by App from the manifest's meta-data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareJobsTest {
    /**
     * A fixed link that the tests expect to come back unchanged in the clipboard and in the shared
     * media.
     */
    private static final String URL = "https://share.example/a/7";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The callback log; tests compare it whole, and clear it where only one click's callbacks
     * matter.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * A plain Activity created for each test instance; it hosts the pop windows and records the
     * activities they start.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Null when nothing has been shared yet; a test that expects no new share compares counts
     * instead.
     */
    private static ShareAction lastShare() {
        List<ShareAction> all = ShareAction.getShared();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private static String toastText() {
        // Reads tv_toast_msg inside the newest toast's custom view, because the toast text sits in
        // that layout rather than in a plain toast message.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_msg)).getText().toString();
    }

    private String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    private static void layout(View root) {
        // Exact specs force a full 1080 by 1920 measure and layout, after which RecyclerView has
        // created its rows and getChildAt can return them.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static View coloured(Context c, int height) {
        // Solid blue with a fixed height, so a rendered bitmap can be checked by its height and by
        // the colour of a pixel.
        View v = new View(c);
        v.setBackgroundColor(Color.BLUE);
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return v;
    }

    private static JSONObject lastStat() {
        List<SensorsDataAPI.Event> events = SensorsDataAPI.sharedInstance().getEvents();
        // Takes the newest event and fails unless it is named AppShare, so property checks never
        // read another event's data; with no events, get(-1) throws.
        SensorsDataAPI.Event e = events.get(events.size() - 1);
        assertEquals("AppShare", e.name);
        return e.properties;
    }

    /**
     * Used with the WxShareUtilV2 calls; it logs "ok" or "error" together with the platform and
     * the error message.
     */
    private final UMShareListener umListener = new UMShareListener() {
        @Override public void onStart(SHARE_MEDIA m) { }
        @Override public void onResult(SHARE_MEDIA m) { calls.add("ok:" + m); }
        @Override public void onError(SHARE_MEDIA m, Throwable t) { calls.add("error:" + m + ":" + t.getMessage()); }
        @Override public void onCancel(SHARE_MEDIA m) { }
    };

    @Test
    public void shareManagerDialogSharesCopiesLinkAndSavesImageAfterPermission() throws Exception {
        ShareManager manager = ShareManager.getInstance();
        // The first six enum constants and forward-to-community are expected among the types App
        // made available.
        assertTrue(manager.getAvailableShareModelTypeList().containsAll(Arrays.asList(ShareTypeModel.values()).subList(0, 6)));
        assertTrue(manager.getAvailableShareModelTypeList().contains(SHARE_FORWARD_TO_COMMUNITY));
        assertEquals(Arrays.asList("wx_app_id_placeholder", "wx_app_secret_placeholder"), PlatformConfig.getKeys(SHARE_MEDIA.WEIXIN));
        assertEquals("com.edu24ol.newclass.provider", PlatformConfig.getFileProvider(SHARE_MEDIA.WXWORK));

        Bitmap picture = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        // onShareClick shares a web link through the handler, using the handler's context as the
        // activity.
        manager.share(host, new SharePopListener() {
            @Override public void onShareSuccess(SHARE_MEDIA m) { calls.add("success:" + m); }
            @Override public void onPublishToCommunityClick(String path) { calls.add("publish"); }
            @Override public void onShareClick(ShareHandler handler, ShareTypeModel model) {
                handler.shareWeChatWebType((Activity) handler.getContext(), model.getShareMedia(), "T", URL);
            }
        }, Arrays.asList(SHARE_COPY_LINK, SHARE_SAVE_ALBUM, SHARE_FORWARD_SQUARE, SHARE_WECHAT), URL, picture, null, -1);
        // share starts ShareDialogActivity; Robolectric records the intent without launching it,
        // so the test builds the activity from that intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        ShareDialogActivity dialog = Robolectric.buildActivity(ShareDialogActivity.class, intent).setup().get();
        android.content.res.TypedArray window = dialog.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        assertTrue(window.getBoolean(0, false)); // a sheet over the screen that opened it
        window.recycle();
        // Of the four requested types, only the three that are available remain, in the requested
        // order.
        assertEquals(Arrays.asList(SHARE_COPY_LINK, SHARE_SAVE_ALBUM, SHARE_WECHAT), dialog.getDatas()); // forward square is not available
        assertEquals(View.VISIBLE, dialog.getSharePopBinding().scrollView.getVisibility());
        // The first child of the content view is an ImageView that previews the picture passed to
        // share.
        assertTrue(dialog.getContentView().getChildAt(0) instanceof ImageView);
        RecyclerView channels = dialog.getSharePopBinding().recyclerView;
        layout(dialog.getWindow().getDecorView());
        // Three rows exist only after the layout call above.
        assertEquals(3, channels.getChildCount());

        channels.getChildAt(0).performClick();
        assertEquals(URL, clipboard());
        assertEquals("复制成功", toastText());

        channels.getChildAt(1).performClick();
        // Saving to the album first requests permissions; the test reads which ones were asked,
        // grants them all, and then delivers the result to the dialog the way the system would.
        String[] asked = shadowOf(dialog).getLastRequestedPermission().requestedPermissions;
        File dir = new File(ImageUtil.getAppImageDownloadPath(app));
        // Passes whether the folder is missing or empty, so this checks only that nothing was
        // written before the grant.
        assertFalse(dir.isDirectory() && dir.list().length > 0); // nothing saved before the permission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        dialog.onRequestPermissionsResult(shadowOf(dialog).getLastRequestedPermission().requestCode, asked, granted);
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        byte[] jpeg = java.nio.file.Files.readAllBytes(saved[0].toPath());
        // A height of 200 matches the 100 by 200 bitmap given to share, so the file holds that
        // picture.
        assertEquals(200, android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getHeight());
        assertEquals("保存成功", toastText());
        // A completed save closes the dialog.
        assertTrue(dialog.isFinishing());

        channels.getChildAt(2).performClick();
        UMWeb web = (UMWeb) lastShare().getMedia();
        assertEquals(SHARE_MEDIA.WEIXIN, lastShare().getPlatform());
        assertEquals(URL, web.toUrl());
        // No description was passed, so the test expects the app's platform_app_slogan_notice
        // string to be used.
        assertEquals(app.getString(R.string.platform_app_slogan_notice), web.getDescription());
        // Only the WEIXIN share reported success; copying the link and saving the image add
        // nothing to calls.
        assertEquals(Arrays.asList("success:WEIXIN"), calls);
    }

    @Test
    public void popWindowsShareLinksPicturesAndViews() {
        // The listener shares the pop's bitmap when one is set and the link otherwise, so the same
        // listener covers the link case, the picture case and the preview case.
        final SharePopWindowV2 pop = new SharePopWindowV2(host, URL);
        pop.setCommonSharePopListener(new SharePopWindowV2.CommonSharePopListener() {
            @Override public void onShareSuccess(SHARE_MEDIA m) { calls.add("success:" + m); }
            @Override public void onPublishToCommunityClick(String path) { }
            @Override public void onShareClick(ShareTypeModel model) {
                if (pop.getShareBitmap() != null) pop.shareWeChatImg(host, pop.getShareBitmap(), model.getShareMedia());
                else pop.shareWeChatWebType(host, model.getShareMedia(), "T", URL);
            }
        });
        // With no types given, the pop shows ShareModelManger's default list.
        assertEquals(ShareModelManger.INSTANCE.getDefaultDatas(), pop.getDatas());
        pop.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        assertTrue(pop.isShowing());
        View root = pop.getSharePopBinding().getRoot();
        layout(root);
        // The second row is expected to share to WEIXIN_CIRCLE, and the click closes the pop.
        pop.getSharePopBinding().recyclerView.getChildAt(1).performClick();
        assertFalse(pop.isShowing());
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, lastShare().getPlatform());
        assertEquals(URL, lastShare().getMedia().toUrl());

        // handleGeneratePic switches the pop to the picture types and makes a 300 px tall image
        // from the blue view; it is expected at 1080 by 300 when shared.
        pop.handleGeneratePic(coloured(host, 300), pop.getPictureTypeDatas());
        pop.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        assertEquals(pop.getPictureTypeDatas(), pop.getDatas());
        layout(root);
        // Row 0 of the picture types is the WEIXIN share, as the calls list confirms.
        pop.getSharePopBinding().recyclerView.getChildAt(0).performClick();
        Bitmap rendered = ((UMImage) lastShare().getMedia()).asBitmap();
        assertEquals(300, rendered.getHeight());
        assertEquals(1080, rendered.getWidth());

        Bitmap preview = Bitmap.createBitmap(50, 80, Bitmap.Config.ARGB_8888);
        // The preview is shown in the content's first ImageView and, being non-null, makes
        // onShareClick share this exact bitmap.
        pop.setShareBitmap(preview);
        assertSame(preview, ((android.graphics.drawable.BitmapDrawable) ((ImageView) pop.getContentView().getChildAt(0)).getDrawable()).getBitmap());
        // handleShareClick reaches the listener directly, with no row view involved.
        pop.handleShareClick(SHARE_QQ);
        assertSame(preview, ((UMImage) lastShare().getMedia()).asBitmap());
        assertEquals(Arrays.asList("success:WEIXIN_CIRCLE", "success:WEIXIN", "success:QQ"), calls);

        // The first pop has fixed views with ids, and the listener maps its session and timeline
        // scenes to WEIXIN and WEIXIN_CIRCLE, as the asserts show.
        final SharePopWindow v1 = new SharePopWindow(host);
        v1.setCommonSharePopListener(new SharePopWindow.DefaultSharePopListener() {
            @Override public void onWechatShareClick() { v1.shareWeChatWebType(host, SendMessageToWX.Req.WXSceneSession, "T", URL); }
            @Override public void onFriendShareClick() { v1.shareWeChatImg(host, preview, SendMessageToWX.Req.WXSceneTimeline); }
            @Override public void onCancelClick() { calls.add("cancel"); }
        });
        // findViewById runs on the parent of the content view, where the pop's fixed ids are
        // looked up.
        View v1Root = (View) v1.getContentView().getParent();
        v1.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        v1Root.findViewById(R.id.common_share_pop_wechat_view).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN, lastShare().getPlatform());
        assertEquals(URL, lastShare().getMedia().toUrl());
        v1Root.findViewById(R.id.common_share_pop_friends_view).performClick();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, lastShare().getPlatform());
        assertSame(preview, ((UMImage) lastShare().getMedia()).asBitmap());
        // Shown again before cancel, so the isShowing check afterwards can only pass if cancel
        // closed it.
        v1.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        v1Root.findViewById(R.id.common_share_pop_cancel_view).performClick();
        assertFalse(v1.isShowing());
        assertEquals("cancel", calls.get(calls.size() - 1));
    }

    @Test
    public void wxShareUtilV2SharesWebImageMiniProgramAndPullsUpMiniProgram() {
        // The description and the drawable thumbnail are expected on the shared media as given.
        WxShareUtilV2.shareWeChatWebType(host, SHARE_MEDIA.DINGTALK, "T", URL, "D", R.drawable.share_ic_launcher, umListener);
        BaseMediaObject web = lastShare().getMedia();
        assertEquals(URL, web.toUrl());
        assertEquals("D", web.getDescription());
        assertEquals(R.drawable.share_ic_launcher, web.getThumbImage().getResId());
        int before = ShareAction.getShared().size();
        WxShareUtilV2.shareWeChatWebType(host, SHARE_MEDIA.SINA, "T", URL, "D", R.drawable.share_ic_launcher, umListener);
        // The listener still gets an error carrying a message, which shows up as the second entry
        // in calls.
        assertEquals(before, ShareAction.getShared().size()); // Weibo is not installed

        // The 600 by 1200 image is shared as the same object, while its thumbnail is expected 300
        // px wide.
        Bitmap tall = Bitmap.createBitmap(600, 1200, Bitmap.Config.ARGB_8888);
        WxShareUtilV2.shareWeChatImg(host, tall, SHARE_MEDIA.WEIXIN, umListener);
        UMImage image = (UMImage) lastShare().getMedia();
        assertSame(tall, image.asBitmap());
        assertEquals(300, image.getThumbImage().asBitmap().getWidth());

        // The square 1000 px image is expected to become a 400 by 320 thumbnail, a 5:4 shape,
        // while the URL, title, path and user name pass through unchanged.
        WxShareUtilV2.shareWeChatMiniProgramType(host, "https://m.example", "Course", "pages/a?x=1", "gh_1",
                Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888), true, umListener);
        UMMin min = (UMMin) lastShare().getMedia();
        assertEquals(SHARE_MEDIA.WEIXIN, lastShare().getPlatform());
        assertEquals("https://m.example", min.toUrl());
        assertEquals("Course", min.getTitle());
        assertEquals("pages/a?x=1", min.getPath());
        assertEquals("gh_1", min.getUserName());
        Bitmap thumb = min.getThumbImage().asBitmap();
        assertEquals(400, thumb.getWidth());
        assertEquals(320, thumb.getHeight());
        // One entry per share call, in call order: the two web shares, the image share and the
        // mini program share.
        assertEquals(Arrays.asList("ok:DINGTALK", "error:SINA:没有安装应用", "ok:WEIXIN", "ok:WEIXIN"), calls);

        // The expected code URL is the base, a fixed interface path, and the mp, page, width and
        // scene query values, with scene inserted as-is.
        assertEquals("https://kj.example/weixin/v1/interface/getwxacodeunlimit?mp=hqwx&page=pages/index&width=430&scene=a=1",
                WxShareUtilV2.getWxMiniProgramCode("https://kj.example", "hqwx", "pages/index", 430, "a=1"));
        // Neither pull-up call starts an activity in this environment, as the assert below checks.
        WxShareUtilV2.pullUpMiniProgram(host, "wx_app_id_placeholder", "gh_1", "pages/a");
        WxShareUtil.pullUpMiniProgram(host, WxShareUtil.getAppId(), "gh_1", "");
        assertNull(shadowOf(host).getNextStartedActivity()); // WeChat is not installed here
    }

    @Test
    public void discoverArticlePopupRoutesEachChannel() throws Exception {
        // The two discover routes are pointed at the home activity, so routing can start something
        // that shadowOf(host) records.
        Router.getUriAnnotationHandler().register("", "", "/discover/forwardDynamic", App.HOME_ACTIVITY, false);
        Router.getUriAnnotationHandler().register("", "", "/discover/publishDynamic", App.HOME_ACTIVITY, false);
        ArticleInfo article = new ArticleInfo();
        // The id reappears as the "articleInfo" extra and, in string form "7", as shareContentID
        // in the stats.
        article.id = 7;
        article.title = "Article";
        article.content = "Its text";
        article.shareUrl = URL;
        OnDiscoverShareImpl impl = new OnDiscoverShareImpl(host);
        impl.popShareWindow(article, host.getWindow().getDecorView(), "discover", new OnDiscoverShareImpl.OnShareStatAndSuccessListener() {
            @Override public void onShareSuccess(SHARE_MEDIA m) { calls.add("success:" + m); }
            @Override public void onHandleStat(ShareTypeModel model) { calls.add("stat:" + model); }
        });
        assertTrue(impl.isShowing());
        // The popup is read back from the shadow application as the newest PopupWindow.
        SharePopWindowV2 pop = (SharePopWindowV2) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(Arrays.asList(SHARE_FORWARD_TO_COMMUNITY, SHARE_WECHAT, SHARE_WECHAT_FRIEND, SHARE_GENERATE_IMAGES, SHARE_QQ,
                SHARE_QQ_ZONE, SHARE_WXWORK, SHARE_DING_DING, SHARE_WEIBO, SHARE_COPY_LINK), pop.getDatas());

        // Forward-to-community starts the routed activity with the article as a serializable extra
        // and records a stat with its own channel text.
        pop.handleShareClick(SHARE_FORWARD_TO_COMMUNITY);
        assertEquals(7, ((ArticleInfo) shadowOf(host).getNextStartedActivity().getSerializableExtra("articleInfo")).id);
        assertEquals("转发", lastStat().getString("shareChannel"));
        // For each link channel, calls is cleared, so the list must hold exactly a success
        // followed by a stat for this click, in that order.
        for (ShareTypeModel link : Arrays.asList(SHARE_WECHAT, SHARE_WECHAT_FRIEND, SHARE_QQ, SHARE_QQ_ZONE, SHARE_WXWORK, SHARE_DING_DING)) {
            calls.clear();
            pop.handleShareClick(link);
            assertEquals(link.getShareMedia(), lastShare().getPlatform());
            assertEquals("Article", lastShare().getMedia().getTitle());
            assertEquals(URL, lastShare().getMedia().toUrl());
            assertEquals(Arrays.asList("success:" + link.getShareMedia(), "stat:" + link), calls);
            JSONObject stat = lastStat();
            assertEquals(link.getShareChannel(), stat.getString("shareChannel"));
            assertEquals("链接", stat.getString("shareMethod"));
            assertEquals("7", stat.getString("shareContentID"));
        }
        // This channel shows a toast instead of making a share.
        pop.handleShareClick(SHARE_WEIBO);
        assertEquals("请检查是否安装应用", toastText());
        pop.handleShareClick(SHARE_COPY_LINK);
        assertEquals(URL, clipboard());
        assertEquals("复制成功", toastText());

        pop.handleShareClick(SHARE_GENERATE_IMAGES);
        // Generating the picture is delayed, and idling the looper for 250 ms runs the pending
        // work that switches the pop to picture types.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(pop.isShowing());
        assertEquals(pop.getPictureTypeDatas(), pop.getDatas());
        layout(pop.getSharePopBinding().getRoot());
        calls.clear();
        pop.handleShareClick(SHARE_WECHAT);
        assertTrue(((UMImage) lastShare().getMedia()).asBitmap().getHeight() > 0); // the app's picture of the article
        // Picture shares are recorded with a shareMethod that differs from the link shares above.
        assertEquals("图片", lastStat().getString("shareMethod"));
        pop.handleShareClick(SHARE_PUBLISH_TO_COMMUNITY);
        // Publishing writes the picture to a file and starts an activity with its path; it records
        // a stat, but calls gets no success entry for it.
        String path = shadowOf(host).getNextStartedActivity().getStringExtra("path");
        assertTrue(new File(path).isFile());
        assertEquals(Arrays.asList("success:WEIXIN", "stat:SHARE_WECHAT", "stat:SHARE_PUBLISH_TO_COMMUNITY"), calls);
    }

    @Test
    public void shareImageContentViewRendersItselfAtScreenWidth() {
        // The view renders itself as a bitmap as wide as the display, as tall as its 250 px child,
        // and blue at pixel (10, 10).
        ShareImageContentView view = new ShareImageContentView(app);
        view.addView(coloured(app, 250), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 250));
        Bitmap bitmap = view.getShareBitmap();
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, bitmap.getWidth());
        assertEquals(250, bitmap.getHeight());
        assertEquals(Color.BLUE, bitmap.getPixel(10, 10));
    }
}
