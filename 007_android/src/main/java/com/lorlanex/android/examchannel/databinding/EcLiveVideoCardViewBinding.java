/*
 * Binds a live-video card whose children are inflated straight into a caller-supplied parent
 * rather than under a root of their own. `inflate` adds the layout's views to `parent` and then
 * binds against `parent`, so the binding's root is the caller's container. `bind` finds twelve
 * children by ID, covering the video player, status and tag views, avatar, shadow, skeleton
 * placeholder, booking texts, and teacher, time, title and visibility texts. It fails fast with
 * the name of the first child it cannot find.
 */
package com.lorlanex.android.examchannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

public final class EcLiveVideoCardViewBinding implements ViewBinding {
    /**
     * Holds whatever view was given to `bind`. Through `inflate` that is the caller's parent, not
     * a view this layout created.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final VideoPlayerView itemVideoView;

    @NonNull
    public final ImageView ivLiveStatus;

    @NonNull
    public final CanvasClipTextView ivLiveTag;

    @NonNull
    public final ImageView ivLiveTeacherAvatar;

    @NonNull
    public final ImageView ivShadow;

    /**
     * Kept as a plain View, since no type-specific calls are needed to reach it.
     */
    @NonNull
    public final View skeletonTitle;

    @NonNull
    public final CanvasClipTextView tvBook;

    @NonNull
    public final CanvasClipTextView tvBookCount;

    @NonNull
    public final TextView tvLiveTeacherName;

    @NonNull
    public final MediumBoldTextView tvLiveTime;

    @NonNull
    public final MediumBoldTextView tvLiveTitle;

    @NonNull
    public final TextView tvVisibilityPercents;

    private EcLiveVideoCardViewBinding(@NonNull View rootView,
            @NonNull VideoPlayerView itemVideoView, @NonNull ImageView ivLiveStatus,
            @NonNull CanvasClipTextView ivLiveTag, @NonNull ImageView ivLiveTeacherAvatar,
            @NonNull ImageView ivShadow, @NonNull View skeletonTitle,
            @NonNull CanvasClipTextView tvBook, @NonNull CanvasClipTextView tvBookCount,
            @NonNull TextView tvLiveTeacherName, @NonNull MediumBoldTextView tvLiveTime,
            @NonNull MediumBoldTextView tvLiveTitle, @NonNull TextView tvVisibilityPercents) {
        this.rootView = rootView;
        this.itemVideoView = itemVideoView;
        this.ivLiveStatus = ivLiveStatus;
        this.ivLiveTag = ivLiveTag;
        this.ivLiveTeacherAvatar = ivLiveTeacherAvatar;
        this.ivShadow = ivShadow;
        this.skeletonTitle = skeletonTitle;
        this.tvBook = tvBook;
        this.tvBookCount = tvBookCount;
        this.tvLiveTeacherName = tvLiveTeacherName;
        this.tvLiveTime = tvLiveTime;
        this.tvLiveTitle = tvLiveTitle;
        this.tvVisibilityPercents = tvVisibilityPercents;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EcLiveVideoCardViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent explicitly despite the `@NonNull` annotation, because this layout
        // has nowhere else to put its views.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, the two-argument `inflate` attaches the new views to `parent`
        // immediately. No unattached form of this binding exists.
        inflater.inflate(R.layout.ec_live_video_card_view, parent);
        // Binds against `parent`, whose `findViewById` searches its whole subtree. The parent
        // should hold no other views with these IDs, or an earlier match could be bound instead of
        // the newly added one.
        return bind(parent);
    }

    @NonNull
    public static EcLiveVideoCardViewBinding bind(@NonNull View rootView) {
        String missingId;
        // The labelled block tries the twelve lookups in field order. A null result breaks out,
        // leaving `missingId` on that field; for example, a missing `tv_live_time` yields
        // "tvLiveTime" and skips the title and visibility lookups.
        missingId: {
            missingId = "itemVideoView";
            VideoPlayerView itemVideoView = rootView.findViewById(R.id.item_video_view);
            if (itemVideoView == null) {
                break missingId;
            }

            missingId = "ivLiveStatus";
            ImageView ivLiveStatus = rootView.findViewById(R.id.iv_live_status);
            if (ivLiveStatus == null) {
                break missingId;
            }

            missingId = "ivLiveTag";
            CanvasClipTextView ivLiveTag = rootView.findViewById(R.id.iv_live_tag);
            if (ivLiveTag == null) {
                break missingId;
            }

            missingId = "ivLiveTeacherAvatar";
            ImageView ivLiveTeacherAvatar = rootView.findViewById(R.id.iv_live_teacher_avatar);
            if (ivLiveTeacherAvatar == null) {
                break missingId;
            }

            missingId = "ivShadow";
            ImageView ivShadow = rootView.findViewById(R.id.iv_shadow);
            if (ivShadow == null) {
                break missingId;
            }

            missingId = "skeletonTitle";
            View skeletonTitle = rootView.findViewById(R.id.skeleton_title);
            if (skeletonTitle == null) {
                break missingId;
            }

            missingId = "tvBook";
            CanvasClipTextView tvBook = rootView.findViewById(R.id.tv_book);
            if (tvBook == null) {
                break missingId;
            }

            missingId = "tvBookCount";
            CanvasClipTextView tvBookCount = rootView.findViewById(R.id.tv_book_count);
            if (tvBookCount == null) {
                break missingId;
            }

            missingId = "tvLiveTeacherName";
            TextView tvLiveTeacherName = rootView.findViewById(R.id.tv_live_teacher_name);
            if (tvLiveTeacherName == null) {
                break missingId;
            }

            missingId = "tvLiveTime";
            MediumBoldTextView tvLiveTime = rootView.findViewById(R.id.tv_live_time);
            if (tvLiveTime == null) {
                break missingId;
            }

            missingId = "tvLiveTitle";
            MediumBoldTextView tvLiveTitle = rootView.findViewById(R.id.tv_live_title);
            if (tvLiveTitle == null) {
                break missingId;
            }

            missingId = "tvVisibilityPercents";
            // This lookup uses the mixed-case resource ID `tv_VisibilityPercents`, so the layout's
            // ID must match that exact spelling.
            TextView tvVisibilityPercents = rootView.findViewById(R.id.tv_VisibilityPercents);
            if (tvVisibilityPercents == null) {
                break missingId;
            }

            // No cast is applied to the root, so any View type is accepted, including the caller's
            // parent passed in by `inflate`.
            return new EcLiveVideoCardViewBinding(rootView, itemVideoView, ivLiveStatus, ivLiveTag,
                    ivLiveTeacherAvatar, ivShadow, skeletonTitle, tvBook, tvBookCount,
                    tvLiveTeacherName, tvLiveTime, tvLiveTitle, tvVisibilityPercents);
        }
        // Reached only through a break. The message reports the camel-case field name recorded
        // before the failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
