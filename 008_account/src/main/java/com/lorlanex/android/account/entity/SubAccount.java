/*
 * Serializable record of a sub-account session: uid and token plus enterprise, department and
 * position ids and names. Ids are boxed Longs so a missing value stays null, and the long getters
 * turn null into 0. isSubAccountLogin needs both a non-empty token and a uid above 0, so uid 0
 * with token "t" gives false.
 */
package com.lorlanex.android.account.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class SubAccount implements Serializable {
    String name;

    String token;

    Long enterpriseId;

    String enterpriseName;

    Long deptId;

    String deptName;


    Long positionId;


    String positionName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    Long uid;

    public String getToken() {
        return token;
    }

    public long getEnterpriseId() {
        return enterpriseId == null ? 0 : enterpriseId;
    }

    public long getSubUid() {
        return uid == null ? 0 : uid;
    }

    public long getDeptId() {
        return deptId == null ? 0 : deptId;
    }


    public String getDeptName() {
        return deptName;
    }


    public long getPositionId() {
        return positionId == null ? 0 : positionId;
    }


    public String getPositionName() {
        return positionName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public SubAccount() {
    }

    /**
     * Only uid and token are set here; every other field stays null.
     */
    public SubAccount(Long subUid, String token) {
        this.uid = subUid;
        this.token = token;
    }

    public boolean isSubAccountLogin() {
        return !TextUtils.isEmpty(getToken()) && getSubUid() > 0;
    }

    @Override
    public String toString() {
        // Prints raw field values, token included, and prints null for unset boxed ids.
        return "SubAccount{" +
                "subUid=" + uid +
                ", token='" + token + '\'' +
                ", enterpriseId=" + enterpriseId +
                ", enterpriseName='" + enterpriseName + '\'' +
                ", deptId=" + deptId +
                ", deptName='" + deptName + '\'' +
                ", positionId=" + positionId +
                ", positionName='" + positionName + '\'' +
                '}';
    }
}
