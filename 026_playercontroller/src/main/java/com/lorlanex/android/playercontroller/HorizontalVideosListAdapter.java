/*
 * Fills a horizontal RecyclerView with course lessons. Each row shows a two-digit index and the
 * video name, an optional downloaded or new-lesson icon in front, and a study-state label. The
 * caller sets the current lesson id and resource id with the two setters. onBindViewHolder
 * compares both ids with each bean, colours the matching row with the selected text colour and
 * every other row white. Row taps go by position to the registered click listener, if there is
 * one. Items come from the base adapter's getItem; a null item leaves the recycled row's views as
 * they were.
 */
package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.edu24.data.models.CourseRecordDetailBean;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

/**
 * 横行播放列表适配器
 */

public class HorizontalVideosListAdapter extends AbstractBaseRecycleViewAdapter<CourseRecordDetailBean>{

    /**
     * This setter does not refresh the list, so a new highlight shows only when rows are next
     * bound; set both ids before that happens.
     */
    public void setCurrentPlayLessonId(int currentPlayLessonId) {
        mCurrentPlayLessonId = currentPlayLessonId;
    }

    public void setCurrentPlayResourceId(long currentPlayResourceId) {
        mCurrentPlayResourceId = currentPlayResourceId;
    }

    /**
     * Both ids start at 0. A row is highlighted only when its lesson id and its resource id both
     * equal these values.
     */
    public int mCurrentPlayLessonId;
    public long mCurrentPlayResourceId;

    /**
     * 列表点击事件
     */
    public interface OnHorizontalItemVideoClickListener{

        /**
         * Receives the position that was passed to onBindViewHolder when the tapped row was last
         * bound.
         */
        void onHorizontalItemClick(int position);

    }

    public HorizontalVideosListAdapter(Context context) {
        super(context);
    }

    public OnHorizontalItemVideoClickListener mOnHorizontalItemVideoClickListener;

    public void setOnHorizontalItemVideoClickListener(OnHorizontalItemVideoClickListener listener){
        mOnHorizontalItemVideoClickListener = listener;
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the returned row itself.
     */
    private View initItemLayoutInflater(ViewGroup parent, int resourse) {
        return LayoutInflater.from(parent.getContext()).inflate(resourse, parent, false);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every view type gets the same row layout; the viewType argument is not used.
        return new HorizontalVideosItemViewHolder(initItemLayoutInflater(viewGroup, R.layout.pc_item_horizontal_videos_list));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        if(viewHolder instanceof HorizontalVideosItemViewHolder){
            HorizontalVideosItemViewHolder itemViewHolder = (HorizontalVideosItemViewHolder) viewHolder;
            CourseRecordDetailBean recordDetailBean = getItem(position);
            if(recordDetailBean != null){
                String indexString = "";
                // Pads positions 0 to 8 so labels read 01. to 09.; position 9 prints 10., and
                // later positions print unpadded.
                if (position < 9) {
                    indexString = "0" + (position + 1) + ".";
                } else {
                    indexString = String.valueOf(position + 1) + ".";
                }
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // The ImageSpan covers the single space at index 0, so the icon is drawn in place
                // of that character, and the second space separates the icon from the index.
                // Example: a downloaded item at position 2 reads [icon] 03.Name.
                if (recordDetailBean.isDownloaded) {
                    builder.append(" ");
                    builder.setSpan(new ImageSpan(itemViewHolder.mVideoTitleView.getContext(), R.mipmap.pc_videos_already_down_icon, 1), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(" ");
                }
                // The new-lesson icon is used only for items that are not downloaded, so at most
                // one icon ever sits at index 0.
                if (!recordDetailBean.isDownloaded&&recordDetailBean.updateLesson) {
                    builder.append(" ");
                    builder.setSpan(new ImageSpan(itemViewHolder.mVideoTitleView.getContext(),
                            R.mipmap.pc_videos_new_lesson_icon, 1), 0, 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(" ");
                }
                // A null or empty video name leaves only the index, for example 05.
                builder.append(indexString).append(TextUtils.isEmpty(recordDetailBean.mVideoName) ? "" : recordDetailBean.mVideoName);
                itemViewHolder.mVideoTitleView.setText(builder);
                setStudyState(itemViewHolder.mVideoStatusView, recordDetailBean.study_progress);
                // A lesson can have several resources, so both ids must match; a matching lesson
                // id with a different resource id stays white.
                if(mCurrentPlayLessonId == recordDetailBean.mLessonId &&
                        mCurrentPlayResourceId == recordDetailBean.mResourceId){

                    itemViewHolder.mVideoTitleView.setTextColor(mContext.getResources().getColor(R.color.new_tab_selected_text_color));

                } else {

                    itemViewHolder.mVideoTitleView.setTextColor(Color.parseColor("#ffffff"));

                }


                // A new listener is set on every bind and captures this bind's position; with no
                // registered listener, a tap does nothing.
                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(mOnHorizontalItemVideoClickListener != null){
                            mOnHorizontalItemVideoClickListener.onHorizontalItemClick(position);
                        }

                    }
                });
            }
        }


    }

    /**
     * Maps 0 to the in-progress label and 1 to the completed label, and hides the label for -1.
     * Any other value changes nothing, so the recycled view keeps the text and visibility from its
     * previous bind.
     */
    private void setStudyState(TextView textView, int studyState) {
        switch (studyState) {
            case 0:
                //学习中
                textView.setText("学习中");
                textView.setVisibility(View.VISIBLE);
                break;
            case 1:
                //已学完
                textView.setText("已完成");
                textView.setVisibility(View.VISIBLE);
                break;
            case -1:
                //未学习
                textView.setText("");
                textView.setVisibility(View.GONE);
                break;

        }
    }


    /**
     * Looks up the row's views once per inflated layout so that binds can reuse them.
     */
    private class HorizontalVideosItemViewHolder extends RecyclerView.ViewHolder{

        private ImageView mAlreadyDownloadVideoImg;
        private TextView mVideoTitleView;
        private TextView mVideoStatusView;
        public HorizontalVideosItemViewHolder(View itemView) {
            super(itemView);
            mAlreadyDownloadVideoImg = (ImageView) itemView.findViewById(R.id.item_horizontal_videos_list_already_down_icon);
            mVideoTitleView = (TextView) itemView.findViewById(R.id.item_horizontal_videos_list_name);
            mVideoStatusView = (TextView) itemView.findViewById(R.id.item_horizontal_videos_list_status);
        }
    }


}
