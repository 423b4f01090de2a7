/*
 * Header row of the live section, whose "more" link opens the live auditorium group list with an
 * empty string argument and then logs an event.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.lorlanex.android.examchannel.databinding.HomeItemLiveTitleBinding;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.widgets.SectionViewHolder;
import com.lorlanex.android.service.AppRouter;

/**
 * @Description: 考试频道页-直播Section的头部View
 */

public class HomeMallLiveTitleViewHolder extends SectionViewHolder {
    public HomeMallLiveTitleViewHolder(@NonNull HomeItemLiveTitleBinding binding) {
        super(binding.getRoot());

        binding.tvLiveMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 直播列表
                AppRouter.startLiveAuditoriumGroupListActivity(v.getContext(), "");
                // Logged after navigation is started, on every tap.
                StatAgent.onEvent(v.getContext(), "Home_clickMoreLive");
            }
        });
    }
}
