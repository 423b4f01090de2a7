/*
 * Views a live card exposes to its delegate; only cardView and liveTeacherAvatarView are required,
 * and the rest may be null and are then skipped.
 */
package com.lorlanex.android.examchannel.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView

interface ILiveCardViewDelegate {

    val cardView: View

    val liveStatusView: ImageView?

    val liveBookCountView: TextView?

    val liveTypeView: TextView?

    val liveBookView: TextView?

    val liveTeacherNameView: TextView?

    val liveTeacherAvatarView: ImageView

    val liveTimeView: TextView?

    val liveTitleView: TextView?
}
