/*
 * Response wrapper holding a list of third-party identities, each with service name, source, open
 * id, uid, third id and an info string.
 */
package com.lorlanex.android.account.entity;

import java.util.List;

public class ThirdUserInfoArrayBean {

    public List<ThirdUserInfoBean> userInfoArr;

    public static class ThirdUserInfoBean {

        /**
         * source：来源类型
         * 微信：8；
         */
        public String srvName;
        public int source;
        public String openId;
        public long uid;
        public long thirdid;
        public String thirdInfo;
    }

}
