/*
 * A vertical LinearLayout that holds a ViewPager of GridViews and a page indicator, splitting a
 * list into at most two pages and sizing the pager to fit each page's rows. setDatas fills
 * mPageData and heightArr, the row heights of page 0 and page 1, and sets the starting height.
 * Callers then call notifyDataSetChanged to rebuild the pages, return to page 0 and redraw the
 * indicator. GridPagerAdapter builds one GridView per page with an adapter from
 * GridAdapterFactory, which must be set before pages are created. While swiping, the page
 * transformer moves the view's height between the two stored heights.
 */
package com.lorlanex.android.examchannel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.widgets.AbstractBaseAdapter;
import com.lorlanex.android.platform.widgets.viewpager.indicator.EffectLinePageIndicator;
import com.yy.android.educommon.log.YLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 多屏网格列表（排版为多行多列）
 */
public class MultiScreenGridView extends LinearLayout {

    private static final String TAG = "MultiScreenGridView";

    /**
     * Defaults only; the constructor replaces both with the firstPageSize and rowSize XML
     * attributes.
     */
    public int mFirstPageSize = 10;// 第一页显示Grid宫格数量
    public int mRowSize = 5; // 每行数量

    public static final int LINE_MODE_SINGLE = 1;
    public static final int LINE_MODE_MULTI = 2;

    private int mIndicatorHeight;
    // 高度数组，存储第一页和第二页的高度
    private final int[] heightArr = {0,0};

    private ViewPager mViewPager;
    private EffectLinePageIndicator mIndicator;

    private GridPagerAdapter mPagerAdapter;
    /**
     * Holds one or two pages, each a subList view of the caller's list rather than a copy.
     */
    private final List<List<?>> mPageData = new ArrayList<>();
    private int mLineMode = LINE_MODE_MULTI;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private int viewHeight ;

    public interface GridAdapterFactory {
        AbstractBaseAdapter build(Context context);
    }

    private GridAdapterFactory mGridAdapterFactory;

    public void setGridAdapterFactory(GridAdapterFactory gridAdapterFactory) {
        mGridAdapterFactory = gridAdapterFactory;
    }

    /**
     * In single-line mode the first page holds one row of mRowSize items, and everything else goes
     * to page two.
     */
    public void setDatas(@NonNull List<?> datas,int lineMode) {
        this.mLineMode = lineMode;
        if(mLineMode == LINE_MODE_MULTI){
            setDatas(datas);
        }else {
            mPageData.clear();
            int gridHeight = getContext().getResources().getDimensionPixelSize(R.dimen.home_mall_grid_row_height);
            // A list that fits in one row gives one page of one row, so the indicator is hidden.
            if (datas.size() <= mRowSize) {
                mPageData.add(datas);
                setGridViewHeight(gridHeight);
                heightArr[0] = gridHeight;
                heightArr[1] = gridHeight;
                mIndicator.setVisibility(GONE);
            } else {
                mIndicator.setVisibility(VISIBLE);
                mPageData.add(datas.subList(0, mRowSize));
                mPageData.add(datas.subList(mRowSize, datas.size()));
                // 设置初始数据的高度数组，使内容显示全
                heightArr[0] = gridHeight;
                // Rows for the second page, e.g. with row size 5 and 17 items: rem 12, 12/5 =
                // 2, and 17%5 = 2 adds one row, giving 3 rows.
                int rem = datas.size() - mRowSize;
                if(rem <= mRowSize){
                    heightArr[1] = gridHeight;
                }else{
                    int rows = rem / mRowSize;
                    int cols = datas.size() % mRowSize;
                    if(cols > 0){
                        rows += 1;
                    }
                    heightArr[1] = gridHeight * (rows);
                }

                // Only the two-page case sets the outer height here. The one-page case sets just
                // the pager height.
                setupHeight(heightArr[0]);
            }
        }

    }

    /**
     * Heights here assume page 0 holds at most two rows. For example, with 23 items, 10 per first
     * page and 5 per row, 13 remain: 13/5 = 2, plus 1 for the remainder of 3, giving 3 rows. With
     * 12 items, 2 remain: 0 rows plus 1 gives 1, which is raised to the minimum of 2.
     */
    public void setDatas(@NonNull List<?> datas) {
        mPageData.clear();
        int gridHeight = getContext().getResources().getDimensionPixelSize(R.dimen.home_mall_grid_row_height);
        if (datas.size() <= mFirstPageSize) {
            mPageData.add(datas);
            // 设置初始数据的高度数组，使内容显示全
            if (datas.size() <= mRowSize) {
                setGridViewHeight(gridHeight);
                heightArr[0] = gridHeight;
                heightArr[1] = gridHeight;
            } else {
                if (datas.size() <= mFirstPageSize) {
                    setGridViewHeight(2 * gridHeight);
                    heightArr[0] = 2 * gridHeight;
                    heightArr[1] = 2 * gridHeight;
                }
            }
            mIndicator.setVisibility(GONE);
        } else {
            mIndicator.setVisibility(VISIBLE);
            mPageData.add(datas.subList(0, mFirstPageSize));
            mPageData.add(datas.subList(mFirstPageSize, datas.size()));
            // 设置初始数据的高度数组，使内容显示全
            heightArr[0] = 2 * gridHeight;
            int rows = (datas.size() - mFirstPageSize) / mRowSize;
            int cols = (datas.size() - mFirstPageSize) % mRowSize;
            if(cols > 0){
                rows += 1;
            }
            // 第二页高度最少为两行
            rows = Math.max(2, rows);
            heightArr[1] = gridHeight * (rows);
            setupHeight(heightArr[0]);
        }
    }

    /**
     * Sets the pager to the given height and this view to that height plus 8dp and the indicator
     * height. It reads this view's layout params, so it needs them to exist.
     */
    private void setupHeight(int height) {
        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        layoutParams.height = height;
        mViewPager.setLayoutParams(layoutParams);

        layoutParams = getLayoutParams();
        layoutParams.height = height + DisplayUtils.dip2px(getContext(), 8f) + mIndicatorHeight;
        setLayoutParams(layoutParams);
    }

    public MultiScreenGridView(@NonNull Context context) {
        this(context, null);
    }

    public MultiScreenGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiScreenGridView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read before initViews builds the pager, and the TypedArray is recycled
        // right after reading.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiScreenGridView);
        mFirstPageSize = a.getInt(R.styleable.MultiScreenGridView_firstPageSize, 10);
        mRowSize = a.getInt(R.styleable.MultiScreenGridView_rowSize, 5);
        a.recycle();

        initViews();
    }

    public void setOnGridItemClickListener(AdapterView.OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }
    private void initViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.home_mall_multi_screen_grid_view, this, true);

        setOrientation(LinearLayout.VERTICAL);
        mIndicatorHeight = getResources().getDimensionPixelOffset(R.dimen.home_mall_indicator_height);

        mViewPager = findViewById(R.id.vp);
        mIndicator = findViewById(R.id.v_page_indicator);

        mPagerAdapter = new GridPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
        mIndicator.setViewPager(mViewPager);
        if(viewHeight != 0){
            ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
            layoutParams.height = viewHeight;
            mViewPager.setLayoutParams(layoutParams);
        }

        // Resizing uses height = h0 + (h1 - h0) * (1 - position) for positions in [0, 1]. For
        // example, h0 = 200 and h1 = 300 give 275 at position 0.25, 200 at position 1 and 300 at
        // position 0.
        mViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View view, float position) {
                try {
                    int pageWidth = view.getWidth();
                    int pageHeight = view.getHeight();

                    // Pages outside [-1, 1] are made fully transparent. Nothing here sets alpha
                    // back for pages inside that range.
                    if (position < -1) {
                        view.setAlpha(0);
                    } else if (position <= 1) { // [-1,1]
                        //初始化
                        if(heightArr[1] == 0 && heightArr[0] == heightArr[1]){
                            return;
                        }
                        //用以修改高度
                        if(position >= 0){
                            float scaleFactor = Math.max(0, 1 - Math.abs(position));
                            int multi = heightArr[1] - heightArr[0];
                            float targetHeight = heightArr[0] + multi * scaleFactor;
                            setupHeight((int) targetHeight);
                        }
                    } else {
                        view.setAlpha(0);
                    }
                } catch (Exception e) {
                    YLog.error(this, " MultiScreenGridView transformPage ", e);
                }
            }
        });
    }

    /**
     * Sets only the pager height; the outer height set by setupHeight is left unchanged.
     */
    public void setGridViewHeight(int vHeight){
        viewHeight = vHeight;
        if(viewHeight != 0 && mViewPager != null){
            ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
            layoutParams.height = viewHeight;
            mViewPager.setLayoutParams(layoutParams);
        }
    }

    /**
     * Because getItemPosition returns POSITION_NONE, every page is rebuilt from mPageData. The
     * pager then returns to the first page.
     */
    public void notifyDataSetChanged() {
        mPagerAdapter.notifyDataSetChanged();

        mViewPager.setCurrentItem(0);
        updateIndicator();
    }

    // 页数即分页数据的数量
    private int getPageCount() {
        return mPageData.size();
    }

    private class GridPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Each page gets a new GridView and a new adapter from the factory, holding that
            // page's slice of the data.
            GridView gridView = (GridView) LayoutInflater.from(getContext()).inflate(R.layout.home_mall_layout_grid_view, null);
            // 强制设置每行个数
            gridView.setNumColumns(mRowSize);
            AbstractBaseAdapter gridAdapter = null;
            if(mGridAdapterFactory != null){
                gridAdapter = mGridAdapterFactory.build(container.getContext());
            }else {
                throw new RuntimeException("mGridAdapterFactory is null!");
            }

            gridAdapter.setData((List) mPageData.get(position));
            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(mOnItemClickListener);
            // The page index is kept on the grid as its tag.
            gridView.setTag(position);
            container.addView(gridView);
            return gridView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View v = (View)object;
            // Removes the page only if it is still attached to a parent.
            if (v != null && v.getParent() != null) {
                container.removeView(v);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager destroy and recreate every page on
            // notifyDataSetChanged, so new data replaces the old grids.
            return POSITION_NONE;
        }
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void updateIndicator() {
        mIndicator.invalidate();
    }
}
