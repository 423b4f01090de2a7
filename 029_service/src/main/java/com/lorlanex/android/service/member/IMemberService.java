package com.lorlanex.android.service.member;

import android.content.Context;

/** The user's membership as the goods cards ask for it. */
public interface IMemberService {

    /** True while the user holds a valid membership. */
    boolean isMemberStateAvailable();

    /** The member's course discount, e.g. "8.5". */
    String getMemberBuyCourseDiscount(Context context);
}
