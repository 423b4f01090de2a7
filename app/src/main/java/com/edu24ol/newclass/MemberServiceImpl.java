package com.edu24ol.newclass;

import android.content.Context;

import com.lorlanex.android.service.member.IMemberService;

/**
 * The app's member service under the key "member". No membership can be bought or checked here
 * (there is no member backend), so the user is never a member and no member price applies.
 */
public class MemberServiceImpl implements IMemberService {

    @Override
    public boolean isMemberStateAvailable() {
        return false;
    }

    @Override
    public String getMemberBuyCourseDiscount(Context context) {
        return "";
    }
}
