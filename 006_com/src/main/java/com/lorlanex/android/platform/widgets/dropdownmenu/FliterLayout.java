/*
 * Shows a title bar whose middle title opens a dropdown list of selectable items, built as a
 * RecyclerView and handed to a FilterView as its content. The constructor reads styled attributes
 * and builds that list, choosing a one-column or two-column layout. setData stores the items and
 * selects the entry at mCurrentItemIndex, which updates the title text, mCurrentItemId and the
 * adapter's checked id. Item clicks pass through a wrapper in setOnTitleClickListener, which
 * updates the same state before forwarding. The left text view finishes the hosting Activity when
 * the context is one.
 */
package com.lorlanex.android.platform.widgets.dropdownmenu;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.model.SelectListItemBean;
import com.lorlanex.android.platform.utils.DisplayUtils;
import com.lorlanex.android.platform.widget.R;
import com.lorlanex.android.platform.widgets.MyDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FliterLayout extends RelativeLayout {

    private TextView mTvLeft;
    private ImageView mIvRight;
    private View mLlMiddle;
    private ImageView mIvArrow;
    private TextView mTvTitle;

    /**
     * Created in code by initTitleListView rather than taken from the inflated layout, and given
     * to a FilterView in setFilterView.
     */
    private RecyclerView mTitleRecyclerView; //第二级分类title

    private CheckTitle mCheckTitle;

    private TitleListAdapter mTitleListAdapter;

    private List<SelectListItemBean> mListItemBeans = new ArrayList<>();

    private SelectListItemBean mCurrentSListItemBean;

    //当前选中第二级分类的id
    private long mCurrentItemId;
    /**
     * Index of the item selected when setData runs; setResultTittleText resets it to 0 when it is
     * not below the list size, e.g. index 5 with 3 items becomes 0.
     */
    private int mCurrentItemIndex = 0;

    /**
     * Only read when setResultTittleText runs from setData, so it must be called before setData to
     * take effect.
     */
    public void setCurrentItemIndex(int currentItemIndex) {
        this.mCurrentItemIndex = currentItemIndex;
    }

    /**
     * Fallback title shown when the list has fewer than two items; the constructor turns a missing
     * attribute into an empty string.
     */
    private String mTitle;
    private ColorStateList mTextColorSelector;
    /**
     * Stays 0 when the attribute is absent, which makes the adapter use its default check icon.
     */
    private int mIconCheckResId;
    private boolean mEnableGrid;

    public FliterLayout(Context context) {
        this(context, null);
    }

    public FliterLayout(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FliterLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attached to this view, so the findViewById calls below find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.platform_widget_filter_layout, this, true);

        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.FliterLayout, 0, 0);

        mTitle = a.getString(R.styleable.FliterLayout_title);
        mTextColorSelector = a.getColorStateList(R.styleable.FliterLayout_item_text_color_selector);
        mIconCheckResId = a.getResourceId(R.styleable.FliterLayout_item_icon_checked, 0);
        mEnableGrid = a.getBoolean(R.styleable.FliterLayout_enable_grid, false);
        a.recycle();

        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mLlMiddle = findViewById(R.id.ll_middle);
        mIvArrow = (ImageView) findViewById(R.id.iv_arrow);
        mTvTitle = (TextView) findViewById(R.id.tv_title);

        // Wraps the title text and arrow image; the middle area's click toggles it.
        mCheckTitle = new CheckTitle(context, mTvTitle, mIvArrow);

        if (!TextUtils.isEmpty(mTitle)) {
            mCheckTitle.setText(mTitle);
        } else {
            mTitle = "";
        }

        mLlMiddle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckTitle != null) {
                    mCheckTitle.toggle();
                }
            }
        });

        // Stays unavailable until setData supplies at least two items.
        mCheckTitle.available(false);

        // Must run after mEnableGrid is read, since that flag picks the list's layout manager,
        // padding and adapter mode.
        initTitleListView(context);

        mTvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instanceof test alone already rejects null; with a non-Activity context the
                // click does nothing.
                if (context != null && context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });

    }

    /**
     * 设置FilterView
     * @param filterView
     */
    public void setFilterView(FilterView filterView){
        if(filterView != null){
            if(mCheckTitle != null){
                mCheckTitle.setFilterView(filterView);
            }
            // Does nothing when filterView is null; otherwise passes the list with the values 0
            // and 300.
            filterView.setContentView(mTitleRecyclerView, 0, 300);
        }
    }

    private void initTitleListView(Context context) {

        mTitleRecyclerView = new RecyclerView(context);
        mTitleRecyclerView.setBackgroundColor(getResources().getColor(android.R.color.white));
        // List mode uses one column with dividers and a rounded white background drawable
        // replacing the plain white color; grid mode uses two columns with 16dp left, 7dp right
        // and bottom, and no top padding.
        if(!mEnableGrid) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setAutoMeasureEnabled(true);
            mTitleRecyclerView.setLayoutManager(linearLayoutManager);
            mTitleRecyclerView
                    .addItemDecoration(new MyDividerItemDecoration(context, 1));
            mTitleRecyclerView.setBackground(getResources().getDrawable(R.drawable.shape_white_round_bottom_5dp));
        }else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            mTitleRecyclerView.setLayoutManager(gridLayoutManager);
            int padding7 = DisplayUtils.dip2px(context, 7);
            mTitleRecyclerView.setPadding(DisplayUtils.dip2px(context, 16), 0, padding7, padding7);
        }

        // A freshly created RecyclerView normally has no layout params yet, so the first branch
        // builds them.
        ViewGroup.LayoutParams params = mTitleRecyclerView.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams = null;
        if (params == null) {
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = (LayoutParams) params;
        }
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        mTitleRecyclerView.setLayoutParams(layoutParams);

        // The adapter starts with the current list, which is empty until setData is called.
        mTitleListAdapter = new TitleListAdapter(context);
        mTitleListAdapter.setItemTextColorSelectorAndCheckIconResId(mTextColorSelector, mIconCheckResId);
        mTitleListAdapter.setEnableGrid(mEnableGrid);
        mTitleListAdapter.setData(mListItemBeans);
        mTitleRecyclerView.setAdapter(mTitleListAdapter);

    }

    /**
     * Wraps the caller's listener so that clicks update this view's title and checked id first. A
     * click on the already selected id only calls setChecked(false) on the title and returns
     * without forwarding.
     */
    public void setOnTitleClickListener(final TitleListAdapter.OnTitleClickListener onTitleClickListener) {
        if (mTitleListAdapter != null) {
            mTitleListAdapter.setOnTitleClickListener(new TitleListAdapter.OnTitleClickListener() {
                @Override public void onTitleClick(long id, int position) {
                    mCheckTitle.setChecked(false);
                    if (mCurrentItemId == id) {
                        return;
                    }

                    // The position indexes mListItemBeans, the same list given to the adapter in
                    // setData.
                    mCheckTitle.setText(mListItemBeans.get(position).getName());

                    mCurrentItemId = id;
                    mTitleListAdapter.setChecked(mCurrentItemId);
                    mTitleListAdapter.notifyDataSetChanged();

                    if (onTitleClickListener != null) {
                        onTitleClickListener.onTitleClick(id, position);
                    }
                }
            });
        }
    }

    /**
     * A null list becomes an empty one, which disables the title and shows mTitle.
     */
    public void setData(List<SelectListItemBean> datas) {
        if (datas == null) {
            datas = new ArrayList<SelectListItemBean>();
        }

        // The caller's list object itself is stored here.
        this.mListItemBeans = datas;
        mTitleListAdapter.setData(mListItemBeans);
        setResultTittleText();
        mTitleListAdapter.notifyDataSetChanged();
    }

    private void setResultTittleText() {
        if (mListItemBeans != null && mListItemBeans.size() > 0) {
            if (mCurrentItemIndex >= mListItemBeans.size()) {
                mCurrentItemIndex = 0;
            }
            mCurrentSListItemBean = mListItemBeans.get(mCurrentItemIndex);
            // Only with two or more items can the title open the list.
            if (mListItemBeans.size() > 1) {
                mCheckTitle.available(true);
                // With more than four items the height is fixed at four rows of 49dp; the dp value
                // is cast to int before multiplying, e.g. density 1.5 gives 73.5 truncated to 73,
                // so 292 pixels.
                if (mListItemBeans.size() > 4) {
                    ViewGroup.LayoutParams params = mTitleRecyclerView.getLayoutParams();
                    RelativeLayout.LayoutParams layoutParams = null;
                    if (params == null) {
                        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT);
                    } else {
                        layoutParams = (LayoutParams) params;
                    }
                    layoutParams.width = LayoutParams.MATCH_PARENT;
                    layoutParams.height =
                            4 * (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 49,
                                    getResources().getDisplayMetrics());
                    mTitleRecyclerView.setLayoutParams(layoutParams);
                } else {
                    // Params are never null here because initTitleListView always sets them.
                    ViewGroup.LayoutParams params = mTitleRecyclerView.getLayoutParams();
                    params.height = LayoutParams.WRAP_CONTENT;
                    mTitleRecyclerView.setLayoutParams(params);
                }

                mCurrentItemId = mCurrentSListItemBean.getId();
                mCheckTitle.setText(mCurrentSListItemBean.getName());
                mCheckTitle.setChecked(false);

                if (mTitleListAdapter != null) {
                    mTitleListAdapter.setChecked(mCurrentItemId);
                }
            } else {
                // With exactly one item the id is recorded but the title shows mTitle, and the
                // adapter's checked id is not updated.
                mCurrentItemId = mCurrentSListItemBean.getId();
                mCheckTitle.available(false);
                mCheckTitle.setText(mTitle);
            }
        } else {
            // An empty list leaves mCurrentItemId at its previous value.
            mCheckTitle.available(false);
            mCheckTitle.setText(mTitle);
        }
    }

}
