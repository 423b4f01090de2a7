// Stand-in for the live classroom SDK (a host that can't be had), written for this project: only what the project's code uses.
package com.edu24ol.edu.base.model;

import com.edu24ol.edu.component.share.ShareType;

/** A click in the live room that the room reports to the host (ILivePlugin.onEventReport). */
public class LiveEventModel {
    public String eventName;
    public String belongPage;
    public String belongSeat;
    public String buttonName;
    public String classID;
    public String className;
    public String CourselessonID;
    public String CourselessonName;
    public String examinationID;
    public String examinationName;
    public boolean isFullScreen;
    public ShareType shareType;
    public String parentButtonName;
    public String cardType;
    public GoodsGroupInfoModel goodsGroupInfoModel;
}
