/*
 * Response whose nested data object carries a user's identity, token, verification and mode
 * fields; the outer methods read those fields and fall back to false or null when data is missing,
 * and getUser turns the payload into a User.
 */
package com.lorlanex.android.account.response;

import com.lorlanex.android.account.entity.MsgInfo;
import com.lorlanex.android.account.entity.SubAccount;
import com.lorlanex.android.account.entity.User;

import java.io.Serializable;

public class UserResponseRes extends UserBaseRes implements Serializable {
    public UserResponseData data;

    public static class UserResponseData implements Serializable {
        public long uid;
        public String uName;
        public String sec;
        public String token;
        public long tokenETime;
        public String phone;
        /**
         * Stored as an int flag; only the value 1 counts as verified, so 0 or any other number
         * reads as unverified.
         */
        public int isMobileVerified;
        public String secToken;
        public int orgId;
        public int topOrg;
        public String secInfo;
        public int sex;
        public String faceUrl;
        public String nickName;
        public boolean loginReg;
        public String devToken;
        public int doKick;
        public int umode;
        public MsgInfo msginfo;
        public SubAccount subAccount;
        public int userRole;

        public boolean isMobileVerified() {
            return isMobileVerified == 1;
        }

        /**
         * Copies only part of the payload into a new User; the token goes into the passport field,
         * and fields like sec, secToken, devToken and userRole stay behind.
         */
        public User toUser() {
            User user = new User();
            user.setMob(phone);
            user.setId(uid);
            user.setName(uName);
            user.setFace(faceUrl);
            user.setPassport(token);
            user.setSecInfo(secInfo);
            user.setMobileVerified(isMobileVerified());
            user.setNickName(nickName);
            user.setSubAccount(subAccount);

            return user;
        }
    }

    public boolean isMobileVerified() {
        // Reads the raw int directly, with the same test as the nested isMobileVerified, but
        // null-safe on data.
        return data != null && data.isMobileVerified == 1;
    }

    public User getUser() {
        if (data == null) {
            return null;
        }
        return data.toUser();
    }

    /**
     * 是否处于障碍清除模式
     */
    public boolean isObstacleRemovalMode() {
        return data != null && data.umode == 2;
    }

    /**
     * 是否被强制要求修改密码
     */
    public boolean isForceModifyPassword() {
        return data != null && data.msginfo != null && data.msginfo.isModifyPasswordMsg();
    }

}
