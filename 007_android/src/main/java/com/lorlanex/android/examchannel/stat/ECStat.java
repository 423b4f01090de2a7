/*
 * Reports an "AppChannelExposure" analytics event. It packs eight control and strategy values into
 * a map and passes the map to BaseStat.onSensorsEvent with a null context.
 */
package com.lorlanex.android.examchannel.stat;

import com.lorlanex.android.platform.stat.BaseStat;

import java.util.HashMap;
import java.util.Map;

public class ECStat extends BaseStat {

    public static void onAppChannelExposure(String belongSeat,
                                            String controlType,
                                            String controlTitle,
                                            long controlBelongId,
                                            int strategyId,
                                            String strategyName,
                                            String strategyBelongExam,
                                            int strategySortNum) {
        Map<String, Object> params = new HashMap<String, Object>(8);
        params.put("belongSeat", belongSeat);//所属位置,String
        params.put("controlType", controlType);//控件类型,String
        params.put("controlTitle", controlTitle);//控件标题,String
        params.put("controlBelongId", controlBelongId);//控件ID,Number
        // The event carries these literal key strings as its property names, so changing their
        // spelling changes what gets reported.
        params.put("strategId", strategyId);//策略ID,Number
        params.put("strategName", strategyName);//策略名称,String
        params.put("strategBelongExam", strategyBelongExam);//策略所属考试,String
        params.put("strategSortNum", strategySortNum);//策略在考试中排序号,Number
        onSensorsEvent(null, "AppChannelExposure", params);
    }
}
