/*
 * Drives the home course list in a RecyclerView laid out by a StaggeredGridLayoutManager. The data
 * is a list of sections, each a pair of a HomeCourseBean type and that section's items, held by
 * SectionAdapter. One extra trailing row is always added, shown as the empty view when there are
 * no sections and as the "no more" footer otherwise. onCreateViewHolder maps each type to its
 * holder and hands it the category id, handler and listeners that are set at that moment. Binding
 * works out each item's place inside its section. String payloads ("time", "page_resume",
 * "page_pause") drive countdown and live-visibility updates without a full rebind.
 */
package com.lorlanex.android.examchannel;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.edu24.data.server.entity.GoodsGroupListBean;
import com.edu24.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.lorlanex.android.examchannel.databinding.HomeItemLiveTitleBinding;
import com.lorlanex.android.examchannel.databinding.HomeMallItemAdHolidayBinding;
import com.lorlanex.android.examchannel.databinding.HomeMallItemBannerBinding;
import com.lorlanex.android.examchannel.databinding.HomeMallItemCategoryBinding;
import com.lorlanex.android.examchannel.databinding.HomeMallItemExcellentCourseBinding;
import com.lorlanex.android.examchannel.databinding.HomeMallItemLiveGroupBinding;
import com.lorlanex.android.examchannel.databinding.HomeMallItemNewGiftBinding;
import com.lorlanex.android.examchannel.databinding.HomeMallItemRecommendCourseBinding;
import com.lorlanex.android.examchannel.databinding.HomeMallItemRecommendCourseTitleBinding;
import com.lorlanex.android.examchannel.databinding.HomeMallItemTrialCourseV2Binding;
import com.lorlanex.android.examchannel.databinding.HomeMallItemVideoGroupBinding;
import com.lorlanex.android.examchannel.databinding.HomeMallItemWechatSaleBinding;
import com.lorlanex.android.examchannel.delegate.OnLiveBookListener;
import com.lorlanex.android.examchannel.model.GiftModel;
import com.lorlanex.android.examchannel.model.RecommendCardDataModel;
import com.lorlanex.android.examchannel.viewholder.BaseGoodsCardViewHolder;
import com.lorlanex.android.examchannel.viewholder.HomeMallBannerViewHolder;
import com.lorlanex.android.examchannel.viewholder.HomeMallCategoryViewHolder;
import com.lorlanex.android.examchannel.viewholder.HomeMallExcellentCourseViewHolder;
import com.lorlanex.android.examchannel.viewholder.HomeMallGiftViewHolder;
import com.lorlanex.android.examchannel.viewholder.HomeMallHolidayAdViewHolder;
import com.lorlanex.android.examchannel.viewholder.HomeMallLiveGroupViewHolder;
import com.lorlanex.android.examchannel.viewholder.HomeMallLiveTitleViewHolder;
import com.lorlanex.android.examchannel.viewholder.HomeMallNoMoreViewHolder;
import com.lorlanex.android.examchannel.viewholder.HomeMallRecommendCourseTitleViewHolder;
import com.lorlanex.android.examchannel.viewholder.HomeMallRecommendCourseViewHolder;
import com.lorlanex.android.examchannel.viewholder.HomeMallTrialCourseViewHolderV2;
import com.lorlanex.android.examchannel.viewholder.HomeMallVideoGroupViewHolder;
import com.lorlanex.android.examchannel.viewholder.HomeMallWeChatSaleViewHolder;
import com.lorlanex.android.platform.model.EmptyModel;
import com.lorlanex.android.platform.viewholder.EmptyViewHolder;
import com.lorlanex.android.platform.widget.databinding.PlatformItemEmptyBinding;
import com.lorlanex.android.platform.widget.databinding.PlatformItemNoMoreBinding;
import com.lorlanex.android.platform.widgets.SectionAdapter;
import com.lorlanex.android.platform.widgets.SectionViewHolder;
import com.lorlanex.android.wechatsale.listener.OnWechatAddClickListener;

import java.util.List;

/**
 * 首页课程列表
 */
public class HomeCourseAdapterV2 extends SectionAdapter {

    private static final String TAG = "HomeCourseAdapterV2";
    /**
     * Passed unchanged to the banner, category, live, trial, excellent, video and recommend
     * holders when they are created.
     */
    private int secondCategoryId;

    /**
     * Read only in onCreateViewHolder, so it must be set before the live and recommend holders are
     * created; holders made earlier keep the old value.
     */
    private OnLiveBookListener mLiveBookListener;
    /**
     * Captured by the WeChat sale holder at creation time, the same way as mLiveBookListener.
     */
    private OnWechatAddClickListener mWechatAddClickListener;

    /**
     * Shared by the trial, excellent and recommend goods holders.
     */
    private final Handler mHandler;

    public HomeCourseAdapterV2(int categoryId, Handler handler) {
        super();
        this.secondCategoryId = categoryId;
        this.mHandler = handler;
    }

    public void setLiveBookListener(OnLiveBookListener liveBookListener) {
        this.mLiveBookListener = liveBookListener;
    }

    public void setWechatAddClickListener(OnWechatAddClickListener listener) {
        this.mWechatAddClickListener = listener;
    }

    /**
     * Number of header sections in the current data, recomputed by setPairs through
     * computeHeaderCount.
     */
    private int mHeaderCount = 0;

    /**
     * One model shared by every EmptyViewHolder bind; setPairs changes its state and the next full
     * bind shows it.
     */
    private EmptyModel mEmptyModel = new EmptyModel();

    /**
     * Replaces all sections, or keeps the current ones when the new list is empty. For example, a
     * cache load that is later followed by an empty network result leaves the cached sections on
     * screen.
     */
    public void setPairs(List<Pair<Integer, List<?>>> pairs, boolean isCache) {
        // The empty state is set only for a non-cache result when nothing is shown yet and nothing
        // arrived, so an empty cache read does not flip the empty view.
        if (!isCache && getMPairs().isEmpty() && pairs.isEmpty()) {
            mEmptyModel.setEmptyState(2);
        }
        if (!pairs.isEmpty()) {
            // The count is read before clearing, so the removal range covers the old rows
            // including the trailing footer row.
            int itemCount = getItemCount();
            getMPairs().clear();
            notifyItemRangeRemoved(0, itemCount);
            getMPairs().addAll(pairs);
            computeHeaderCount();
        }
        // Runs even when the new list is empty, so the footer row is rebound with the possibly
        // updated empty model.
        notifyDataSetChanged();
    }

    /**
     * Appends sections without notifying the RecyclerView or recomputing the header count. The new
     * rows appear only after a later notify, such as refresh().
     */
    public void addPairs(List<Pair<Integer, List<?>>> pairs) {
        if (pairs == null || pairs.size() <= 0 || getMPairs() == null) {
            return;
        }
        getMPairs().addAll(pairs);
    }

    /**
     * Reports whether any excellent, recommended or trial goods section holds a GoodsGroupListBean
     * with isDiscountedLimit() true. Items of other classes are skipped by the instanceof test.
     */
    public boolean isNeedRefreshList() {
        if (getMPairs() == null) {
            return false;
        }
        boolean needRefresh = false;
        for (Pair<Integer, List<?>> pair : getMPairs()) {
            // Each first is an Integer; the null check comes before the == with an int constant,
            // because that comparison unboxes and would throw on null.
            if (pair.first != null
                    && (pair.first == HomeCourseBean.TYPE_EXCELLENT_GOODS
                    || pair.first == HomeCourseBean.TYPE_RECOMMEND_GOODS
                    || pair.first == HomeCourseBean.TYPE_TRIAL_GOODS)
                    && pair.second != null) {
                for (Object obj : pair.second) {
                    if (obj instanceof GoodsGroupListBean && ((GoodsGroupListBean) obj).isDiscountedLimit()) {
                        needRefresh = true;
                        // Leaves only the inner loop. The remaining sections are still scanned,
                        // but the result stays true.
                        break;
                    }
                }
            }
        }
        return needRefresh;
    }

    /**
     * Counts header sections, not rows. For example, sections [BANNER, HOT_CATEGORY, LIVE,
     * RECOMMEND_GOODS] give 3, however many items each section holds.
     */
    private void computeHeaderCount() {
        int count = 0;
        if (getMPairs().size() > 0) {
            for (Pair<Integer, List<?>> pair : getMPairs()) {
                if (pair.first != null
                        && (pair.first == HomeCourseBean.TYPE_BANNER
                        || pair.first == HomeCourseBean.TYPE_HOT_CATEGORY
                        || pair.first == HomeCourseBean.TYPE_LIVE
                        || pair.first == HomeCourseBean.TYPE_WECHAT_SALE
                        || pair.first == HomeCourseBean.TYPE_HOLIDAY_AD)) {
                    count++;
                }
            }
        }
        mHeaderCount = count;
    }

    public int getHeaderCount() {
        return mHeaderCount;
    }

    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every holder class built here must be a SectionViewHolder, because of the cast on
        // return. An unknown type fails fast with an exception instead of returning a blank row.
        switch (viewType) {
            case HomeCourseBean.TYPE_BANNER:
                viewHolder = new HomeMallBannerViewHolder(
                        HomeMallItemBannerBinding.inflate(inflater, parent, false), secondCategoryId);
                break;
            case HomeCourseBean.TYPE_HOLIDAY_AD:
                viewHolder = new HomeMallHolidayAdViewHolder(
                        HomeMallItemAdHolidayBinding.inflate(inflater, parent, false));
                break;
            case HomeCourseBean.TYPE_HOT_CATEGORY:
                viewHolder = new HomeMallCategoryViewHolder(
                        HomeMallItemCategoryBinding.inflate(inflater, parent, false), secondCategoryId);
                break;
            case HomeCourseBean.TYPE_LIVE:
                viewHolder = new HomeMallLiveGroupViewHolder(
                        HomeMallItemLiveGroupBinding.inflate(inflater, parent, false),
                        mLiveBookListener, secondCategoryId);
                break;
            case HomeCourseBean.TYPE_WECHAT_SALE:
                viewHolder = new HomeMallWeChatSaleViewHolder(
                        HomeMallItemWechatSaleBinding.inflate(inflater, parent, false),
                        mWechatAddClickListener);
                break;
            case HomeCourseBean.TYPE_TRIAL_GOODS:
                viewHolder = new HomeMallTrialCourseViewHolderV2(
                        HomeMallItemTrialCourseV2Binding.inflate(inflater, parent, false), mHandler, secondCategoryId, false);
                break;
            case HomeCourseBean.TYPE_EXCELLENT_GOODS:
                viewHolder = new HomeMallExcellentCourseViewHolder(
                        HomeMallItemExcellentCourseBinding.inflate(inflater, parent, false), mHandler, secondCategoryId);
                break;
            case HomeCourseBean.TYPE_VIDEO:
                viewHolder = new HomeMallVideoGroupViewHolder(
                        HomeMallItemVideoGroupBinding.inflate(inflater, parent, false), secondCategoryId);
                break;
            case HomeCourseBean.TYPE_GIFT:
                viewHolder = new HomeMallGiftViewHolder(HomeMallItemNewGiftBinding.inflate(inflater, parent, false));
                break;
            case HomeCourseBean.TYPE_RECOMMEND_GOODS_TITLE:
                viewHolder = new HomeMallRecommendCourseTitleViewHolder(
                        HomeMallItemRecommendCourseTitleBinding.inflate(inflater, parent, false));
                break;
            case HomeCourseBean.TYPE_RECOMMEND_GOODS:
                viewHolder = new HomeMallRecommendCourseViewHolder(
                        HomeMallItemRecommendCourseBinding.inflate(inflater, parent, false), mHandler, secondCategoryId, mLiveBookListener);
                break;
            case HomeCourseBean.TYPE_LIVE_TITLE:
                viewHolder = new HomeMallLiveTitleViewHolder(HomeItemLiveTitleBinding.inflate(inflater, parent, false));
                break;
            case HomeCourseBean.TYPE_EMPTY:
                // The empty and "no more" rows are built from the platform layouts' root views,
                // not from data bindings.
                viewHolder = new EmptyViewHolder(PlatformItemEmptyBinding.inflate(inflater, parent, false).getRoot());
                break;
            case HomeCourseBean.TYPE_NO_MORE:
                viewHolder = new HomeMallNoMoreViewHolder(PlatformItemNoMoreBinding.inflate(inflater, parent, false).getRoot());
                break;
            default:
                throw new IllegalStateException("HomeCourseAdapterV2 create view holder for unknown type: " + viewType);
        }
        return (SectionViewHolder) viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder viewHolder, int i) {
        // The cast assumes a StaggeredGridLayoutManager; any other layout manager would throw
        // here.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
        // Only recommended course cards take a single span, so they flow in columns. Every other
        // row spans the full width.
        if (viewHolder instanceof HomeMallRecommendCourseViewHolder) {
            params.setFullSpan(false);
        } else {
            params.setFullSpan(true);
        }
        if (viewHolder instanceof EmptyViewHolder) {
            viewHolder.bind(mEmptyModel);
        } else {
            // 是否为某一组的第一个 Item
            boolean isFirst = false;
            // 是否为某一组的最后一个 Item
            boolean isLast = false;
            // Locates the row inside its section. For example, if a section starts at position 5
            // and holds 4 items, it covers 5..8. Binding i = 7 gives an in-section index of 2,
            // with isFirst and isLast both false.
            int groupIndex = getSectionForPosition(i);
            int firstChildPosition = getPositionForSection(groupIndex);
            if (firstChildPosition == i) {
                isFirst = true;
            }
            List<?> pairs = getMPairs().get(groupIndex).second;
            int groupCount = pairs.size();
            // The last position is derived from the section's list size, so it matches only while
            // that list is not resized between notifies.
            int lastChildPosition = firstChildPosition + groupCount - 1;
            if (lastChildPosition == i) {
                isLast = true;
            }
            viewHolder.bind(getItem(i), i, i - firstChildPosition, isFirst, isLast, groupCount);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder viewHolder, int position, @NonNull List<Object> payloads) {
        // The super call runs first. An empty payload list then means a full bind through the
        // two-argument overload.
        super.onBindViewHolder(viewHolder, position, payloads);
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else if (TextUtils.equals("time", (CharSequence) payloads.get(0))) {  // 刷新商品卡片倒计时
            if (viewHolder instanceof BaseGoodsCardViewHolder) {
                Object object = getItem(position);
                // Only limited-discount or group-buy goods cards refresh their countdown; other
                // goods rows ignore the tick.
                if (object instanceof GoodsGroupListBean && (((GoodsGroupListBean) object).isDiscountedLimit() || ((GoodsGroupListBean) object).isGroupBuyActivity())) {
                    ((BaseGoodsCardViewHolder) viewHolder).refreshTime(((GoodsGroupListBean) object));
                }
            }
        } else if (TextUtils.equals("page_resume", (CharSequence) payloads.get(0))) { // 直播页可见
            if (viewHolder instanceof HomeMallLiveGroupViewHolder) {
                ((HomeMallLiveGroupViewHolder) viewHolder).onPageResume();
            }
        } else if (TextUtils.equals("page_pause", (CharSequence) payloads.get(0))) { // 直播页不可见
            if (viewHolder instanceof HomeMallLiveGroupViewHolder) {
                ((HomeMallLiveGroupViewHolder) viewHolder).onPagePause();
            }
        }
    }

    /**
     * Full rebind of every row, for example after addPairs or the live subscription updates, which
     * do not notify on their own.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * 更新礼包
     *
     * @param giftModel
     */
    public int updateGift(GiftModel giftModel) {
        // Looks up the first gift section and re-binds its first row from the section data already
        // in the adapter. It returns that adapter position, or -1 when there is no gift section.
        int sectionPosition = -1;
        for (int i = 0;i < getMPairs().size();i++) {
            if (getMPairs().get(i).first != null
                    && getMPairs().get(i).first == HomeCourseBean.TYPE_GIFT) {
                sectionPosition = i;
                break;
            }
        }
        if (sectionPosition > -1) {
            int itemPosition = getPositionForSection(sectionPosition);
            notifyItemChanged(itemPosition);
            return itemPosition;
        }
        return -1;
    }

    /**
     * 移除礼包
     */
    public int removeGift() {
        // Uses the same lookup as updateGift: the first row of the first gift section is
        // re-binded, not removed, and its position or -1 is returned.
        int sectionPosition = -1;
        for (int i = 0;i < getMPairs().size();i++) {
            if (getMPairs().get(i).first != null
                    && getMPairs().get(i).first == HomeCourseBean.TYPE_GIFT) {
                sectionPosition = i;
                break;
            }
        }
        if (sectionPosition > -1) {
            int itemPosition = getPositionForSection(sectionPosition);
            notifyItemChanged(itemPosition);
            return itemPosition;
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before the footer test, so with no sections every position, including the single
        // extra row, gets the empty type.
        if (getMPairs().isEmpty()) {
            // 列表为空
            return HomeCourseBean.TYPE_EMPTY;
        }
        // The extra row added by getItemCount is always the last position, so it becomes the "no
        // more" footer whenever any section exists.
        if (position == getItemCount() - 1) {
            // 列表所有内容都已经加载完
            return HomeCourseBean.TYPE_NO_MORE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + 1; // + 1 : EmptyView / NoMoreView
    }

    /***
     * 直播预约信息预约成功后更新本地缓存数据
     * @param liveId 预约的直播id
     */
    public boolean updateLiveSubscribed(int liveId) {
        // True only when a row in the live section matched. A match in the recommend section
        // updates that model but leaves this false.
        boolean updateCache = false;
        for (int i = 0; i < getMPairs().size(); i++) {
            if (getMPairs().get(i).first != null
                    && getMPairs().get(i).first == HomeCourseBean.TYPE_LIVE) {
                // A live section holds a list of lists, and only the first inner list is searched.
                List<List<GoodsLiveDetailBean>> liveGroupBeans = (List<List<GoodsLiveDetailBean>>) getMPairs().get(i).second;
                if (liveGroupBeans != null && liveGroupBeans.size() > 0) {
                    for (GoodsLiveDetailBean liveDetailBean : liveGroupBeans.get(0)) {
                        if (liveDetailBean.id == liveId) {
                            // The bean is changed in place and no notify is sent, so the row shows
                            // it on its next bind.
                            liveDetailBean.isSubscribe = 1;
                            updateCache = true;
                            break;
                        }
                    }
                }
            } else if (getMPairs().get(i).first != null
                    && getMPairs().get(i).first == HomeCourseBean.TYPE_RECOMMEND_GOODS) {
                List<RecommendCardDataModel> dataModels = (List<RecommendCardDataModel>) getMPairs().get(i).second;
                for (RecommendCardDataModel dataModel : dataModels) {
                    // In the recommend section, only models of type 6 whose id matches and whose
                    // data is a GoodsLiveDetailBean are flagged. The outer loop still goes on
                    // through the later sections.
                    if (dataModel.getType() == 6
                            && dataModel.getId() == liveId
                            && dataModel.getData() instanceof GoodsLiveDetailBean) {
                        ((GoodsLiveDetailBean) dataModel.getData()).isSubscribe = 1;
                        break;
                    }
                }
            }
        }
        return updateCache;
    }

    /**
     * Sets the subscribe flag on every bean in the first inner list of the first live section,
     * then stops. Like updateLiveSubscribed, it changes data in place without notifying.
     */
    public void updateLiveSubscribeState(int isSubscribe) {
        for (int i = 0; i < getMPairs().size(); i++) {
            if (getMPairs().get(i).first == null
                    || getMPairs().get(i).first != HomeCourseBean.TYPE_LIVE) {
                continue;
            }
            List<List<GoodsLiveDetailBean>> liveGroupBeans = (List<List<GoodsLiveDetailBean>>) getMPairs().get(i).second;
            if (liveGroupBeans != null && liveGroupBeans.size() > 0) {
                for (GoodsLiveDetailBean liveDetailBean : liveGroupBeans.get(0)) {
                    liveDetailBean.isSubscribe = isSubscribe;
                }
            }
            // Reached only for a live section, so at most one live section is changed, even if its
            // list was null or empty.
            break;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull SectionViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Forwards attach and detach to live group holders, so they can react while they are on
        // screen.
        if (holder instanceof HomeMallLiveGroupViewHolder) {
            ((HomeMallLiveGroupViewHolder) holder).onAttachedToWindow();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull SectionViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof HomeMallLiveGroupViewHolder) {
            ((HomeMallLiveGroupViewHolder) holder).onDetachedFromWindow();
        }
    }

    /**
     * 通知直播用户可见状态改变
     * @param state 直播页状态，作为 payload 传给直播 Item
     */
    public void notifyLivePageState(RecyclerView recyclerView, String state) {
        // 查找直播位置
        int sectionPosition = -1;
        // Only the first live section is considered.
        for (int i = 0; i < getMPairs().size(); i++) {
            if (getMPairs().get(i).first != null
                    && getMPairs().get(i).first == HomeCourseBean.TYPE_LIVE) {
                sectionPosition = i;
                break;
            }
        }
        if (sectionPosition >= 0) {
            //Fetch the last completely visible view
            StaggeredGridLayoutManager staggeredGridLayoutManager = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager());
            // StaggeredGridLayoutManager reports one position per span. For example, with 2 spans,
            // last-completely-visible results of {3, 7} give last = 7.
            int[] into = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(into);
            int last = findMax(into);

            // Fetch the first view
            int first = staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(into)[0];

            //check for "livePosition" to find whether it is in the visible area
            int livePosition = getPositionForSection(sectionPosition);
            // Only a fully visible live row gets the payload, so a partly visible one misses the
            // state change. When no row is fully visible, the manager reports -1, so nothing is
            // notified.
            if (livePosition <= last && livePosition >= first) {
                notifyItemChanged(livePosition, state);
            }
        }
    }

    /**
     * Expects at least one element, which the span count of a StaggeredGridLayoutManager gives;
     * for example, {3, 7} returns 7.
     */
    private int findMax(int[] into) {
        int max = into[0];
        for (int value : into) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

}
