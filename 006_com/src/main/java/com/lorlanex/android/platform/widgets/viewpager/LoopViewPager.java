/*
 * Wraps ViewPager so a LoopPagerAdapter's pages scroll endlessly and advance on a timer. Callers
 * work in real page indexes: setCurrentItem maps them to inner adapter positions, while
 * getCurrentItem, onPageScrolled and the internal listener map inner positions back before
 * anything reaches the outer listener. When scrolling settles on one of the two edge inner
 * positions, the pager jumps without animation to the same real page. A weakly held UIHandler
 * posts MSG_CHANGE every mChangeDelay ms to advance mCurrentPageIndex; adapter changes, drags,
 * window attach and detach and activity resume and pause cancel or reschedule it.
 */
package com.lorlanex.android.platform.widgets.viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;

public class LoopViewPager extends ViewPager {


    private static final String TAG = "LoopViewPager";

    public static final boolean DEBUG = false;



    //广告条自动轮播
    private static final int MSG_CHANGE = 1;
    private ViewPager.OnPageChangeListener mOuterPageChangeListener;
    private LoopPagerAdapter mAdapter;
    private int mChangeDelay = 5000;          //多久换一次图片,默认5s
    /**
     * Real index of the page the next timer tick targets.
     */
    private int mCurrentPageIndex = 0;      //当前图片index
    /**
     * Real page count taken from the adapter; 0 stops the handler from advancing.
     */
    private int mMaxPages = 0;              //最大图片数量
    /**
     * Set once a drag starts so the settling and idle states that follow can tell a user swipe
     * from a timed change.
     */
    private boolean mDraged = false;               //是否滑动过
    private UIHandler mHandler;
    private AppCompatActivity mActivity;

    /**
     * Shifts by one and wraps; with count 3, inner 0 gives 2, inner 1 gives 0 and inner 4 gives 3
     * % 3 = 0.
     */
    public static int toRealPosition(int position, int count) {
        if (--position < 0) {
            position += count;
        } else {
            position %= count;
        }
        return position;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Unregisters the observer from the previous adapter so its changes stop resetting the
        // roll.
        PagerAdapter adapterTmp = getAdapter();
        if (adapterTmp != null) {
            adapterTmp.unregisterDataSetObserver(dataSetObserver);
        }
        // Any other adapter, including null, is rejected with IllegalArgumentException.
        if (adapter instanceof LoopPagerAdapter) {
            mAdapter = (LoopPagerAdapter) adapter;
            super.setAdapter(mAdapter);
            // Resets to real page 0, mapped through the adapter to its inner position.
            setCurrentItem(0, false);
            if (mAdapter != null) {
                adapter.registerDataSetObserver(dataSetObserver);
            }
            onAdapterChanged();
        } else {
            throw new IllegalArgumentException("the adapter must be LoopPagerAdapter");
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public int getCurrentItem() {
        // Reports the real index, not the inner one ViewPager tracks.
        return mAdapter != null ? mAdapter.toRealPosition(super.getCurrentItem()) : 0;
    }

    public int getSuperCurrentItem() {
        return mAdapter != null ? super.getCurrentItem() : 0;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Needs an adapter set first, because the real index is mapped through mAdapter.
        int realItem = mAdapter.toInnerPosition(item);
        super.setCurrentItem(realItem, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Skips the call when already on that real page; otherwise it scrolls smoothly.
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Stores the caller's listener as the outer one; the internal listener registered in init
        // stays installed, and every callback reaches the outer listener through it.
        mOuterPageChangeListener = listener;
    }

    public LoopViewPager(Context context) {
        this(context, null);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lifecycle-driven rolling works only when the view is created with an AppCompatActivity
        // context.
        if (context != null && context instanceof AppCompatActivity) {
            mActivity = (AppCompatActivity) context;
        }
        init();
    }

    private void init() {
        mHandler = new UIHandler(this);
        super.setOnPageChangeListener(onPageChangeListener);
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        int realPosition = position;
        if (mAdapter != null) {
            // Maps to the real index before ViewPager dispatches scroll callbacks, so the internal
            // listener's onPageScrolled receives real positions already.
            realPosition = mAdapter.toRealPosition(position);
        }
        super.onPageScrolled(realPosition, offset, offsetPixels);

    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        private float mPreviousOffset = -1;
        private float mPreviousPosition = -1;

        @Override
        public void onPageSelected(int position) {
            int realPosition = mAdapter.toRealPosition(position);
            mCurrentPageIndex = realPosition;
            // Forwards a selection once per distinct real page, so landing on an edge page and
            // then jumping to its real twin does not report the same page twice.
            if (mPreviousPosition != realPosition) {
                mPreviousPosition = realPosition;
                if (mOuterPageChangeListener != null) {
                    mOuterPageChangeListener.onPageSelected(realPosition);
                }
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            int realPosition = position;
            mPreviousOffset = positionOffset;
            if (mOuterPageChangeListener != null) {
                // On the last real page the pager is sliding toward real page 0; with real count
                // 3, position 2 at offset 0.7 is reported as page 0, offset 0.
                if (realPosition != mAdapter.getRealCount() - 1) {
                    mOuterPageChangeListener.onPageScrolled(realPosition,
                            positionOffset, positionOffsetPixels);
                } else {
                    //最后一页
                    if (positionOffset > .5) {
                        //因为每次滑动，都是缓慢一次发送一个position和offset
                        //所以如果offset > 0.5 那么回调置0
                        mOuterPageChangeListener.onPageScrolled(0, 0, 0);
                    } else {
                        //最后一页但是位置是0 所以传position
                        mOuterPageChangeListener.onPageScrolled(realPosition, 0, 0);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mAdapter != null) {
                int position = LoopViewPager.super.getCurrentItem();
                int realPosition = mAdapter.toRealPosition(position);
                // Inner positions 0 and count-1 are the extra edge pages; once idle there, the
                // pager jumps without animation to the same real page so scrolling can continue
                // either way.
                if (state == ViewPager.SCROLL_STATE_IDLE
                        && (position == 0 || position == mAdapter
                        .getCount() - 1)) {
                    setCurrentItem(realPosition, false);
                }
            }

            //广告轮播控制
            switch (state) {
                // After a user swipe, the timer restarts with a full delay from the settled page.
                case ViewPager.SCROLL_STATE_IDLE://手指离开屏幕自动连动。这时如果有换页，一般是mDraged=true.
                    if (mDraged) {
                        mHandler.removeMessages(MSG_CHANGE);
                        mHandler.sendEmptyMessageDelayed(MSG_CHANGE, mChangeDelay);
                        mDraged = false;
                    }
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING://手指触摸移动
                    mDraged = true;
                    break;
                // A settling scroll after a drag drops the pending tick so it does not fight the
                // user's swipe.
                case ViewPager.SCROLL_STATE_SETTLING:
                    if (mDraged) {
                        mHandler.removeMessages(MSG_CHANGE);
                    }
                    break;
                default:
                    break;
            }

            if (mOuterPageChangeListener != null) {
                mOuterPageChangeListener
                        .onPageScrollStateChanged(state);
            }
        }
    };



    /*********************************广告条自动轮播**********************************/


    /**
     * 设置多少ms自动轮播一次
     *
     * @param changeDelay
     */
    public void setChangeDelay(int changeDelay) {
        this.mChangeDelay = changeDelay;
    }

    /**
     * ViewPager的下标从0-(mMaxPages -1)，所以每次滚动到最后一页后，重置下标
     */
    private static class UIHandler extends Handler {

        /**
         * Held weakly so pending delayed messages do not keep a detached pager alive.
         */
        private WeakReference<LoopViewPager> mReference;

        public UIHandler(LoopViewPager loopViewPager) {
            mReference = new WeakReference<>(loopViewPager);
        }

        @Override
        public void handleMessage(Message msg) {

            LoopViewPager loopViewPager = mReference.get();

            if (loopViewPager == null) {
                return;
            }

            switch (msg.what) {
                case MSG_CHANGE:

                    // Advances only when pages exist and the index is in range.
                    if (loopViewPager.mMaxPages > 0 && loopViewPager.mCurrentPageIndex < loopViewPager.mMaxPages) {
                        try {
                            loopViewPager.setCurrentItem(loopViewPager.mCurrentPageIndex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Moves on and wraps; with mMaxPages 3, index 2 becomes 3 and returns to
                        // 0.
                        loopViewPager.mCurrentPageIndex++;
                        if (loopViewPager.mCurrentPageIndex < 0 || loopViewPager.mCurrentPageIndex >= loopViewPager.mMaxPages) {
                            loopViewPager.mCurrentPageIndex = 0;
                        }
                        removeMessages(MSG_CHANGE);
                        // Schedules the next tick, keeping the roll going until the message is
                        // removed.
                        sendEmptyMessageDelayed(MSG_CHANGE, loopViewPager.mChangeDelay);
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }






    /**
     * Called on adapter set and on notifyDataSetChanged; cancels any tick, restarts from page 0
     * and schedules rolling only when there are at least two real pages.
     */
    private void onAdapterChanged(){
        mHandler.removeMessages(MSG_CHANGE);
        if(mAdapter != null && mAdapter.getCount() > 0 ){
             mCurrentPageIndex = 0;
             mMaxPages = mAdapter.getRealCount();
            if(mMaxPages > 1){
                mHandler.removeMessages(MSG_CHANGE);
                mHandler.sendEmptyMessageDelayed(MSG_CHANGE,mChangeDelay);
            }
        }else {
             mCurrentPageIndex = 0;
             mMaxPages = 0;
        }
    }


    /**
     * 启动或停止滚动
     */
    public void startRoll(boolean isStartRoll) {
        // Passing false only cancels the pending tick and true restarts it with a full delay; both
        // do nothing with fewer than two real pages.
        if (mAdapter != null && mAdapter.getCount() > 0) {
            mMaxPages = mAdapter.getRealCount();
            if (mMaxPages > 1 && mHandler != null) {
                mHandler.removeMessages(MSG_CHANGE);
                if (isStartRoll) {
                    mHandler.sendEmptyMessageDelayed(MSG_CHANGE, mChangeDelay);
                }
            }
        }
    }

    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // A data change restarts the roll from page 0 with the new page count.
            onAdapterChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    };


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //停止滚动
        mHandler.removeMessages(MSG_CHANGE);
        // The lifecycle observer is created anew on each attach, so it is removed on each detach
        // to avoid stacking observers.
        if(mActivity != null && mMyLifeCycleObserver != null){
            mActivity.getLifecycle().removeObserver(mMyLifeCycleObserver);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //开始滚动
        mHandler.removeMessages(MSG_CHANGE);
        // Schedules a tick whatever the page count; the handler ignores it while mMaxPages is 0.
        mHandler.sendEmptyMessageDelayed(MSG_CHANGE, mChangeDelay);
        if(mActivity != null){
            // Ties rolling to the activity: resume restarts it and pause stops it through
            // startRoll.
            mMyLifeCycleObserver = new MyLifeCycleObserver() {
                @Override
                public void onActivityResume() {
                    startRoll(true);
                }

                @Override
                public void onActivityPause() {
                    startRoll(false);
                }
            };
            mActivity.getLifecycle().addObserver(mMyLifeCycleObserver);
        }
    }

    private MyLifeCycleObserver mMyLifeCycleObserver ;

    /**
     * 拦截悬停事件时捕获父类抛出的异常
     * @param event
     * @return
     */
    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        // Exceptions thrown by ViewPager's hover handling are logged, and the event is treated as
        // not intercepted.
        try {
            return super.onInterceptHoverEvent(event);
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }
}
