/*
 * Shows up to three definition choices for course playback and marks which one is selected.
 * setAllVideoDefinition hides each choice whose URL is empty, then selects the view matching the
 * current type, where 1, 2 and 3 mean the high, middle and low view. A click on a view selects it
 * at once and then reports the same number to the listener, if one is set.
 */
package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public class CourseVideoDefinitionView extends RelativeLayout {
    /**
     * Child views found in the inflated layout by the constructor; their selected state marks the
     * active definition, at most one at a time.
     */
    private View mHighDefinitionView;
    private View mMiddleDefinitionView;
    private View mStandDefinitionView;

    /**
     * Optional; clicks still update the selection when it is null.
     */
    private OnCourseVideoDefinitionClickListener mOnCourseVideoDefinitionClickListener;

    /**
     * definitionType is 1, 2 or 3 for the high, middle and low view.
     */
    public interface OnCourseVideoDefinitionClickListener{
        public void onCourseVideoDefinitionClick(int definitionType);
    }

    public void setOnCourseVideoDefinitionClickListener(OnCourseVideoDefinitionClickListener onCourseVideoDefinitionClickListener){
        mOnCourseVideoDefinitionClickListener = onCourseVideoDefinitionClickListener;
    }

    /**
     * 根据传入的urls来初始化显示 分别为 高清 标清 流畅 页面显示
     */
    public void setAllVideoDefinition(String definitionHigh,String definitionNormal,String definitionLow,int playProgressVideoType){
        // A null or empty URL hides its choice with GONE, so it also takes no layout space.
        if (TextUtils.isEmpty(definitionHigh)){
            mHighDefinitionView.setVisibility(View.GONE);
            //隐藏
        }else{
            mHighDefinitionView.setVisibility(VISIBLE);
            //显示
        }
        if (TextUtils.isEmpty(definitionNormal)){
            //隐藏
            mMiddleDefinitionView.setVisibility(GONE);
        }else{
            //显示
            mMiddleDefinitionView.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(definitionLow)){
            //隐藏
            mStandDefinitionView.setVisibility(GONE);
        }else{
            mStandDefinitionView.setVisibility(VISIBLE);
            //显示
        }

        // Selection is applied even to a hidden view; e.g. type 1 with no high URL leaves the
        // hidden high view selected and both others unselected.
        setDefinitionShowStateByType(playProgressVideoType);
    }

    private void setDefinitionShowStateByType(int type){
        // A type outside 1 to 3 matches no case and leaves every view's selected state as it was.
        switch (type){
            case 1://高清
                mHighDefinitionView.setSelected(true);
                mMiddleDefinitionView.setSelected(false);
                mStandDefinitionView.setSelected(false);
                break;
            case 2://标清
                mHighDefinitionView.setSelected(false);
                mMiddleDefinitionView.setSelected(true);
                mStandDefinitionView.setSelected(false);
                break;
            case 3://流畅
                mHighDefinitionView.setSelected(false);
                mMiddleDefinitionView.setSelected(false);
                mStandDefinitionView.setSelected(true);
                break;

        }
    }

    public CourseVideoDefinitionView(Context context) {
        // Delegates with null attributes so both constructors inflate and wire the views the same
        // way.
        this(context, null);
    }

    public CourseVideoDefinitionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this layout with attach true, so the findViewById calls below find the new
        // children; they must run after this line.
        LayoutInflater.from(context).inflate(R.layout.pc_course_horizontal_video_definition_layout, this, true);
        mHighDefinitionView = (View) findViewById(R.id.course_horizontal_high_definition_view);
        mMiddleDefinitionView = (View) findViewById(R.id.course_horizontal_normal_definition_view);
        mStandDefinitionView = (View) findViewById(R.id.course_horizontal_low_definition_view);

        mHighDefinitionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects locally before notifying, so the listener sees the new selected state
                // already applied.
                setDefinitionShowStateByType(1);
                if (mOnCourseVideoDefinitionClickListener!=null){
                    mOnCourseVideoDefinitionClickListener.onCourseVideoDefinitionClick(1);
                }
            }
        });
        mMiddleDefinitionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setDefinitionShowStateByType(2);
                if (mOnCourseVideoDefinitionClickListener!=null){
                    mOnCourseVideoDefinitionClickListener.onCourseVideoDefinitionClick(2);
                }
            }
        });
        mStandDefinitionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setDefinitionShowStateByType(3);
                if (mOnCourseVideoDefinitionClickListener!=null){
                    mOnCourseVideoDefinitionClickListener.onCourseVideoDefinitionClick(3);
                }
            }
        });
    }
}
