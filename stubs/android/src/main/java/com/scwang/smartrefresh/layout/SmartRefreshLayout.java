// Stand-in for the refresh-layout library (package com.scwang.smartrefresh.layout), written for this
// project from the calls the project makes; it is not the library's code.
// A ViewGroup holding one content view plus a header (above it) and a footer (below it); children
// implementing RefreshHeader / RefreshFooter take those roles, else small built-in ones are used.
// The content, header and footer are shifted together by the "spinner" offset (positive: header
// shown, negative: footer shown).
// - Dragging down with the content at its top past the header height, then releasing (or
//   autoRefresh()), enters Refreshing and calls the OnRefreshListener.
// - Dragging up with the content at its end past footerHeight * footerTriggerRate, or the content
//   being scrolled to its end, enters Loading and calls the OnLoadMoreListener (if load-more is on,
//   there is a listener, no "no more data" flag, and the content fills the view unless
//   setEnableLoadMoreWhenContentNotFull(true)).
// - finishRefresh()/finishLoadMore() (+WithNoMoreData) end those states; setNoMoreData() sets the
//   flag, and a new refresh started by the user clears it.
// Simplifications: with "footer follows when no more data" the footer is not pinned under the
// content; it shows its no-more row when dragged up. Over-scroll bounce is only stored.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Unlike the library's layout, which also acts as a nested-scrolling parent, this stub detects
 * pulls only from the touch events passing through its own dispatchTouchEvent, not from
 * nested-scroll callbacks sent by the content.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    protected int mReboundDuration = 300;
    protected boolean mEnableRefresh = true;
    /** Off until enabled, or until a load-more listener is set without an explicit setEnableLoadMore. */
    protected boolean mEnableLoadMore = false;
    private boolean mManualLoadMore;
    protected boolean mEnableOverScrollDrag;
    protected boolean mEnableOverScrollBounce = true;
    protected boolean mEnableLoadMoreWhenContentNotFull = true;
    protected boolean mEnableFooterFollowWhenNoMoreData;
    protected boolean mEnableAutoLoadMore = true;
    protected boolean mDisableContentWhenRefresh;
    protected boolean mNoMoreData;
    protected float mHeaderMaxDragRate = 2.5f;
    protected float mFooterMaxDragRate = 2f;
    protected float mFooterTriggerRate = 1f;
    private int mFooterHeightPx = -1;

    protected View mContent;
    protected RefreshHeader mHeader;
    protected RefreshFooter mFooter;
    private final Indicator mBuiltInHeader;
    private final Indicator mBuiltInFooter;

    protected RefreshState mState = RefreshState.None;
    protected int mSpinner;
    private ValueAnimator mAnimator;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    private float mDownY;
    private float mDragStartY;
    private int mDragDir;
    private boolean mDragging;

    private boolean mContentWasAtEnd;
    /**
     * Auto load-more: fires when a scroll brings the content to its end (not while it stays there).
     * Watched through the window's scroll notifications, and on API 23+ also through the content's
     * own scroll-change listener (which the project does not set elsewhere).
     */
    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = () -> {
        if (mContent == null) return;
        boolean atEnd = !mContent.canScrollVertically(1);
        if (atEnd && !mContentWasAtEnd && mEnableAutoLoadMore && mState == RefreshState.None
                && !mDragging && mSpinner == 0 && canLoadMoreNow() && mContent.canScrollVertically(-1)) {
            startLoadMore();
        }
        mContentWasAtEnd = atEnd;
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mBuiltInHeader = new Indicator(context, false);
        mBuiltInFooter = new Indicator(context, true);
        addView(mBuiltInHeader);
        addView(mBuiltInFooter);
    }

    // ---- children -------------------------------------------------------------------------

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child == mBuiltInHeader) {
            if (mHeader == null) mHeader = mBuiltInHeader;
        } else if (child == mBuiltInFooter) {
            if (mFooter == null) mFooter = mBuiltInFooter;
        } else if (child instanceof RefreshHeader && mHeader == mBuiltInHeader) {
            mHeader = (RefreshHeader) child;
            removeView(mBuiltInHeader);
        } else if (child instanceof RefreshFooter && mFooter == mBuiltInFooter) {
            mFooter = (RefreshFooter) child;
            mFooter.setNoMoreData(mNoMoreData);
            removeView(mBuiltInFooter);
        } else if (mContent == null) {
            mContent = child;
            if (Build.VERSION.SDK_INT >= 23) {
                child.setOnScrollChangeListener((v, x, y, oldX, oldY) -> mScrollWatcher.onScrollChanged());
            }
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContent) mContent = null;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p)
                : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int headerHeight() {
        View v = mHeader == null ? null : mHeader.getView();
        return v != null && v.getLayoutParams() != null && v.getLayoutParams().height > 0
                ? v.getLayoutParams().height : dp(60);
    }

    private int footerHeight() {
        if (mFooterHeightPx > 0) return mFooterHeightPx;
        View v = mFooter == null ? null : mFooter.getView();
        return v != null && v.getLayoutParams() != null && v.getLayoutParams().height > 0
                ? v.getLayoutParams().height : dp(60);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pw = getPaddingLeft() + getPaddingRight();
        int ph = getPaddingTop() + getPaddingBottom();
        int cw = 0, ch = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            cw = mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            ch = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        setMeasuredDimension(resolveSize(cw + pw, widthMeasureSpec),
                resolveSize(ch + ph, heightMeasureSpec));
        int innerW = MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - pw), MeasureSpec.EXACTLY);
        if (mHeader != null) mHeader.getView().measure(innerW,
                MeasureSpec.makeMeasureSpec(headerHeight(), MeasureSpec.EXACTLY));
        if (mFooter != null) mFooter.getView().measure(innerW,
                MeasureSpec.makeMeasureSpec(footerHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        if (mContent != null && mContent.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int cl = left + lp.leftMargin, ct = top + lp.topMargin;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            View v = mHeader.getView();
            v.layout(left, top - v.getMeasuredHeight(), left + v.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            View v = mFooter.getView();
            int ft = getHeight() - getPaddingBottom();
            v.layout(left, ft, left + v.getMeasuredWidth(), ft + v.getMeasuredHeight());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        if (mAnimator != null) mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    // ---- spinner and state ----------------------------------------------------------------

    /** Shifts content, header and footer by the given offset in pixels. */
    protected void moveSpinner(int spinner) {
        mSpinner = spinner;
        if (mContent != null) mContent.setTranslationY(spinner);
        if (mHeader != null) mHeader.getView().setTranslationY(spinner);
        if (mFooter != null) mFooter.getView().setTranslationY(spinner);
    }

    private float maxDrag(float raw) {
        return Math.max(1f, raw >= 0 ? headerHeight() * mHeaderMaxDragRate : footerHeight() * mFooterMaxDragRate);
    }

    /**
     * Takes the undamped drag distance (positive down, negative up), damps it towards the maximum
     * drag and moves the spinner; while not busy, updates the pull/release state.
     */
    protected void moveSpinnerInfinitely(float spinner) {
        float max = maxDrag(spinner);
        int s = (int) (Math.signum(spinner) * max * (1 - Math.exp(-Math.abs(spinner) * DRAG_RATE / max)));
        moveSpinner(s);
        if (isBusy()) return;
        if (s > 0 && mEnableRefresh) {
            notifyStateChanged(s >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (s < 0 && canLoadMoreNow()) {
            notifyStateChanged(-s >= footerHeight() * mFooterTriggerRate
                    ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        } else {
            notifyStateChanged(RefreshState.None);
        }
    }

    /** Inverse of the damping in moveSpinnerInfinitely. */
    private float rawOf(int spinner) {
        if (spinner == 0) return 0;
        float max = maxDrag(spinner);
        float ratio = Math.min(Math.abs(spinner) / max, 0.99f);
        return (float) (Math.signum(spinner) * -Math.log(1 - ratio) * max / DRAG_RATE);
    }

    protected void notifyStateChanged(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mHeader != null) mHeader.onStateChanged(this, old, state);
        if (mFooter != null) mFooter.onStateChanged(this, old, state);
    }

    private boolean isBusy() {
        return mState == RefreshState.Refreshing || mState == RefreshState.Loading
                || mState == RefreshState.RefreshFinish || mState == RefreshState.LoadFinish;
    }

    private boolean canLoadMoreNow() {
        return mEnableLoadMore && !mNoMoreData && mLoadMoreListener != null
                && (mEnableLoadMoreWhenContentNotFull || (mContent != null
                && (mContent.canScrollVertically(-1) || mContent.canScrollVertically(1))));
    }

    private void animateSpinner(int target, int duration, Runnable end) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = null;
        if (mSpinner == target) {
            if (end != null) end.run();
            return;
        }
        ValueAnimator a = ValueAnimator.ofInt(mSpinner, target);
        a.setDuration(duration);
        a.setInterpolator(new DecelerateInterpolator());
        a.addUpdateListener(v -> moveSpinner((Integer) v.getAnimatedValue()));
        if (end != null) {
            a.addListener(new AnimatorListenerAdapter() {
                private boolean canceled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    canceled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!canceled) end.run();
                }
            });
        }
        mAnimator = a;
        a.start();
    }

    private void settle() {
        if (mState != RefreshState.Refreshing && mState != RefreshState.Loading) {
            notifyStateChanged(RefreshState.None);
        }
    }

    private void startRefresh(boolean notifyListener, int duration) {
        notifyStateChanged(RefreshState.Refreshing);
        animateSpinner(headerHeight(), duration, null);
        if (notifyListener) {
            setNoMoreData(false);
            if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        notifyStateChanged(RefreshState.Loading);
        animateSpinner(-footerHeight(), mReboundDuration, null);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    private void finish(RefreshState finishState, int delay) {
        notifyStateChanged(finishState);
        postDelayed(() -> {
            if (mState == finishState && !mDragging) animateSpinner(0, mReboundDuration, this::settle);
        }, Math.max(0, delay));
    }

    // ---- touch ----------------------------------------------------------------------------

    private boolean shouldStartDrag(float dy) {
        if (mSpinner != 0) return true;
        if (dy > 0) {
            return !mContent.canScrollVertically(-1) && (mEnableRefresh || mEnableOverScrollDrag);
        }
        return !mContent.canScrollVertically(1) && (canLoadMoreNow() || mEnableOverScrollDrag
                || (mNoMoreData && mEnableFooterFollowWhenNoMoreData && mEnableLoadMore));
    }

    private void dispatchAs(MotionEvent e, int action) {
        MotionEvent copy = MotionEvent.obtain(e);
        copy.setAction(action);
        super.dispatchTouchEvent(copy);
        copy.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (mContent == null || !isEnabled()) return super.dispatchTouchEvent(e);
        if (mDisableContentWhenRefresh && mState == RefreshState.Refreshing && !mDragging) return true;
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = y;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop && shouldStartDrag(y - mDownY)) {
                    mDragging = true;
                    mDragDir = mSpinner != 0 ? Integer.signum(mSpinner) : (y > mDownY ? 1 : -1);
                    mDragStartY = y - rawOf(mSpinner);
                    if (mAnimator != null) mAnimator.cancel();
                    dispatchAs(e, MotionEvent.ACTION_CANCEL);
                }
                if (mDragging) {
                    float raw = y - mDragStartY;
                    if (raw * mDragDir < 0) {
                        // Pushed back past the start: the content takes the gesture again.
                        moveSpinnerInfinitely(0);
                        mDragging = false;
                        mDownY = y;
                        dispatchAs(e, MotionEvent.ACTION_DOWN);
                    } else {
                        moveSpinnerInfinitely(raw);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void onRelease() {
        switch (mState) {
            case ReleaseToRefresh:
                startRefresh(true, mReboundDuration);
                break;
            case ReleaseToLoad:
                startLoadMore();
                break;
            case Refreshing:
                animateSpinner(mSpinner >= headerHeight() / 2 ? headerHeight() : 0, mReboundDuration, null);
                break;
            case Loading:
                animateSpinner(-mSpinner >= footerHeight() / 2 ? -footerHeight() : 0, mReboundDuration, null);
                break;
            default:
                animateSpinner(0, mReboundDuration, this::settle);
                break;
        }
    }

    // ---- public API -----------------------------------------------------------------------

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0, mReboundDuration, 1f, false);
    }

    /**
     * Starts a refresh after {@code delayed} ms, sliding the header in over {@code duration} ms. With
     * {@code animationOnly} the listener is not called. {@code dragRate} is not used here.
     */
    public boolean autoRefresh(int delayed, int duration, float dragRate, boolean animationOnly) {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        postDelayed(() -> {
            if (mState == RefreshState.None) startRefresh(!animationOnly, duration);
        }, Math.max(0, delayed));
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            // The rebound is delayed only by the header's own onFinish value, unlike the library,
            // which also keeps the refresh shown until a minimum time has passed since it began,
            // so a very quick finishRefresh hides the header sooner here.
            finish(RefreshState.RefreshFinish, mHeader == null ? 0 : mHeader.onFinish(this, true));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            finish(RefreshState.LoadFinish, mFooter == null ? 0 : mFooter.onFinish(this, true));
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        finishRefresh();
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) mFooter.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        mEnableFooterFollowWhenNoMoreData = enabled;
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    /** Footer height in dp. */
    public RefreshLayout setFooterHeight(float heightDp) {
        mFooterHeightPx = dp(heightDp);
        requestLayout();
        return this;
    }

    public RefreshLayout setFooterMaxDragRate(float rate) {
        mFooterMaxDragRate = rate;
        return this;
    }

    public RefreshLayout setFooterTriggerRate(float rate) {
        mFooterTriggerRate = rate;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // Passing a null listener switches load-more off again unless setEnableLoadMore was
        // called, unlike the library's setter, which only ever turns the flag on here and keeps it
        // on once set.
        if (!mManualLoadMore) mEnableLoadMore = listener != null;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    public boolean isNoMoreData() {
        return mNoMoreData;
    }

    /** Built-in header / footer: a small spinner with a hint text, or the no-more text. */
    private static final class Indicator extends LinearLayout implements RefreshHeader, RefreshFooter {
        private final boolean mIsFooter;
        private final ProgressBar mProgress;
        private final TextView mText;
        private boolean mNoMore;
        private RefreshState mShown = RefreshState.None;

        Indicator(Context context, boolean isFooter) {
            super(context);
            mIsFooter = isFooter;
            setGravity(Gravity.CENTER);
            int size = (int) (20 * context.getResources().getDisplayMetrics().density);
            mProgress = new ProgressBar(context);
            addView(mProgress, new LayoutParams(size, size));
            mText = new TextView(context);
            mText.setTextSize(13);
            mText.setTextColor(0xFF999999);
            mText.setPadding(size / 2, 0, 0, 0);
            addView(mText);
            show(RefreshState.None);
        }

        private void show(RefreshState s) {
            mShown = s;
            boolean busy = s == RefreshState.Refreshing || s == RefreshState.Loading;
            boolean noMore = mIsFooter && mNoMore;
            mProgress.setVisibility(busy && !noMore ? VISIBLE : GONE);
            String what = mIsFooter ? "加载" : "刷新";
            mText.setText(noMore ? "没有更多了"
                    : busy ? "正在" + what + "..."
                    : s == RefreshState.ReleaseToRefresh || s == RefreshState.ReleaseToLoad ? "释放立即" + what
                    : s == RefreshState.RefreshFinish || s == RefreshState.LoadFinish ? what + "完成"
                    : mIsFooter ? "上拉加载更多" : "下拉刷新");
        }

        @NonNull
        @Override
        public View getView() {
            return this;
        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState,
                @NonNull RefreshState newState) {
            // Each only follows its own side: the header the refresh states, the footer the load ones.
            boolean loadSide = newState.ordinal() >= RefreshState.PullUpToLoad.ordinal();
            show(newState != RefreshState.None && loadSide == mIsFooter ? newState : RefreshState.None);
        }

        @Override
        public int onFinish(@NonNull RefreshLayout layout, boolean success) {
            return 200;
        }

        @Override
        public void setNoMoreData(boolean noMoreData) {
            mNoMore = noMoreData;
            show(mShown);
        }
    }
}
