/*
 * Shows a bottom share popup for a discover article and sends each choice made in it to the right
 * action. The popup is built once for each article id and reused while the same article is shown
 * again. Forwarding opens the community forward screen. Generating an image asks the discover
 * service for a share view and then switches the popup's bottom to picture-type entries. Other
 * channels share either the popup's bitmap or a web link, then log a stat. The anchor saved by
 * popShareWindow is reused when the popup is shown again after image generation, and results go
 * back through OnShareStatAndSuccessListener.
 */
package com.lorlanex.android.discovershare;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.edu24.data.server.discover.entity.ArticleInfo;
import com.lorlanex.android.platform.model.ShareTypeModel;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.ProgressDialogUtil;
import com.lorlanex.android.platform.widgets.SharePopWindowV2;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.android.service.discover.DiscoverRouter;
import com.lorlanex.android.service.discover.IDiscoverService;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

public class OnDiscoverShareImpl {

    /**
     * 公共分享框
     */
    private SharePopWindowV2 mCommonSharePopWindow;

    /**
     * Id of the article the current popup was built for, compared in popShareWindow to decide
     * whether to rebuild. Its initial 0 never matters, because a null popup forces the first
     * build.
     */
    private long mCurrentPopWindowArticleId;

    Activity activity;

    private View mAnchorView;

    public OnDiscoverShareImpl(Activity activity) {
        this.activity = activity;
    }

    /**
     * popupWindow  出现显示
     */
    public void popShareWindow(final ArticleInfo articleInfo, View parent, final String belongPage, final OnShareStatAndSuccessListener statAndSuccessListener) {
        // The anchor is stored before the null check, so it is updated even when articleInfo is
        // null; changeShareWindowBottomData shows the popup again at this view.
        mAnchorView = parent;
        if (articleInfo == null) {
            return;
        }
        StatAgent.onEvent(activity, "Home_CourseDetail_clickCourseShare");
        // A new popup and listener are created only when none exists or the article changed;
        // showing the same article again reuses the existing window object with its listener.
        if (mCommonSharePopWindow == null || mCurrentPopWindowArticleId != articleInfo.id) {
            mCommonSharePopWindow = new SharePopWindowV2(activity, articleInfo.shareUrl) {
                @Override
                public ArrayList<ShareTypeModel> getDefaultDatas() {
                    // A fresh list of ten channels is built on each call; SHARE_SAVE_ALBUM is not
                    // among them.
                    ArrayList<ShareTypeModel> shareTypeModels = new ArrayList<>();
                    shareTypeModels.add(ShareTypeModel.SHARE_FORWARD_TO_COMMUNITY);
                    shareTypeModels.add(ShareTypeModel.SHARE_WECHAT);
                    shareTypeModels.add(ShareTypeModel.SHARE_WECHAT_FRIEND);
                    shareTypeModels.add(ShareTypeModel.SHARE_GENERATE_IMAGES);
                    shareTypeModels.add(ShareTypeModel.SHARE_QQ);
                    shareTypeModels.add(ShareTypeModel.SHARE_QQ_ZONE);
                    shareTypeModels.add(ShareTypeModel.SHARE_WXWORK);
                    shareTypeModels.add(ShareTypeModel.SHARE_DING_DING);
                    shareTypeModels.add(ShareTypeModel.SHARE_WEIBO);
                    shareTypeModels.add(ShareTypeModel.SHARE_COPY_LINK);
                    return shareTypeModels;
                }
            };

            mCommonSharePopWindow.setCommonSharePopListener(new SharePopWindowV2.ForwardAndShareListener() {
                @Override
                public void onForwardToCommunityClick() {
                    DiscoverRouter.INSTANCE.startDiscoverForwardDynamicActivity(activity, articleInfo);
                    // The forward stat is logged with a fixed channel label and the link method,
                    // and statAndSuccessListener is not notified here.
                    StatAgent.onAppShare(activity, belongPage, "转发", articleInfo.id, articleInfo.getShareStatContent(), "链接");
                }

                @Override
                public void onPublishToCommunityClick(@Nullable String filePath) {
                    DiscoverRouter.INSTANCE.startPublishDynamicActivity(activity, filePath);
                }


                @Override
                public void onShareSuccess(@Nullable SHARE_MEDIA share_media) {
                    if (statAndSuccessListener != null) {
                        statAndSuccessListener.onShareSuccess(share_media);
                    }
                }

                @Override
                public void onShareClick(ShareTypeModel shareTypeModel) {
                    final String statShareContent = articleInfo.getShareStatContent();
                    String shareMethod = "";
                    // Image generation runs only when a listener was passed and the discover
                    // service is available; otherwise the click does nothing and no stat is
                    // logged. The start time lets handleGenerateImage measure how long generation
                    // took.
                    if (shareTypeModel == ShareTypeModel.SHARE_GENERATE_IMAGES) {
                        if (statAndSuccessListener != null) {
                            final long start = System.currentTimeMillis();
                            IDiscoverService discoverService = ServiceFactory.getDiscoverService();
                            if (discoverService != null) {
                                discoverService.getGenerateShareView(activity, articleInfo, new IDiscoverService.GenerateShareViewListener() {
                                    @Override
                                    public void onGenerateShareView(View shareDiscoverArticleView) {
                                        handleGenerateImage(shareDiscoverArticleView, System.currentTimeMillis() - start);
                                    }
                                });
                            }
                        }
                    } else {
                        //分享的图片不为null，选择分享图片见面
                        if (mCommonSharePopWindow.getDatas().contains(ShareTypeModel.SHARE_SAVE_ALBUM) && mCommonSharePopWindow.getShareBitmap() != null) {
                            Bitmap bitmap = mCommonSharePopWindow.getShareBitmap();
                            mCommonSharePopWindow.shareWeChatImg(activity, bitmap, shareTypeModel.getShareMedia());
                            shareMethod = "图片";
                        } else {
                            mCommonSharePopWindow.shareWeChatWebType(activity,
                                    shareTypeModel.getShareMedia(),
                                    statShareContent,
                                    articleInfo.shareUrl);
                            shareMethod = "链接";
                        }
                        // Logged for both bitmap and link shares, followed by the caller's own
                        // stat hook.
                        StatAgent.onAppShare(activity, belongPage, shareTypeModel.getShareChannel(), articleInfo.id, statShareContent, shareMethod);
                        if (statAndSuccessListener != null) {
                            statAndSuccessListener.onHandleStat(shareTypeModel);
                        }
                    }
                }
            });
        }
        // The id is recorded after showing, so the next call compares against this article.
        mCommonSharePopWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        mCurrentPopWindowArticleId = articleInfo.id;
    }

    /**
     * pass is the generation time in ms. Example: 50 ms gives a delay of 150, so the switch is
     * posted; 250 ms gives -50, so it runs at once.
     */
    private void handleGenerateImage(final View shareDiscoverArticleView, final long pass) {
        if (mCommonSharePopWindow != null) {
            // 生成图片后至少间隔 200ms 再切换分享框底部内容
            long delay = 200l - pass;
            if (delay <= 0) {
                changeShareWindowBottomData(shareDiscoverArticleView);
            } else {
                // Posted on the decor view so it runs on the main thread after the delay; it still
                // runs even if the popup was dismissed in the meantime.
                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeShareWindowBottomData(shareDiscoverArticleView);
                    }
                }, delay);
            }
        }
    }

    private void changeShareWindowBottomData(@NonNull View shareDiscoverArticleView) {
        // The progress dialog is dismissed before the anchor check, so it closes even when no
        // anchor was saved.
        ProgressDialogUtil.dismiss();
        if (mAnchorView != null) {
            mCommonSharePopWindow.setHasShow(false);
            // Replaces the bottom entries with the popup's picture-type list and adds the
            // generated view as content before showing the popup again.
            ArrayList<ShareTypeModel> shareTypeModelArrayList = mCommonSharePopWindow.getPictureTypeDatas();
            mCommonSharePopWindow.refreshBottomLayout(shareTypeModelArrayList);
            mCommonSharePopWindow.addShareContentView(shareDiscoverArticleView, true);

            mCommonSharePopWindow.showAtLocation(mAnchorView, Gravity.BOTTOM, 0, 0);
        }
    }


    public boolean isShowing() {
        // Returns false when no popup has been built yet.
        return mCommonSharePopWindow != null && mCommonSharePopWindow.isShowing();
    }

    public void dismiss() {
        if (mCommonSharePopWindow != null) {
            mCommonSharePopWindow.dismiss();
        }
    }


    /**
     * onShareSuccess is forwarded from the popup; onHandleStat fires only after bitmap or link
     * shares, not after forwarding or image generation.
     */
    public interface OnShareStatAndSuccessListener {

        void onShareSuccess(SHARE_MEDIA share_media);//分享成功

        void onHandleStat(ShareTypeModel shareTypeModel);
    }
}
