/*
 * Builds analytics property maps for three live-room interactions (room button click, pop-up card
 * click, buy click) and passes each to the inherited onSensorsEvent under a fixed event name.
 * Optional strings are added only when TextUtils.isEmpty is false, which skips both null and "".
 * The class and lesson keys are added unconditionally, so they may carry null. Every call builds
 * its own fresh map, and no state is kept between calls.
 */
package com.lorlanex.android.liveplatform.stat;

import android.content.Context;
import android.text.TextUtils;

import com.edu24ol.edu.base.model.GoodsGroupInfoModel;
import com.lorlanex.android.platform.stat.BaseStat;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播SDK 相关埋点
 *
 * {@link com.lorlanex.android.platform.stat}
 *
 */
public class LiveStat extends BaseStat {

    public static void onLiveRoomClick(
            Context context,
            String belongPage,
            String belongSeat,
            String buttonName,
            String classID,
            String className,
            String CourselessonID,
            String CourselessonName,
            String examinationID,
            String examinationName,
            boolean isFullScreen) {
        // The capacity of 6 is only a sizing hint; this event can hold up to 10 entries, and the
        // map grows as needed.
        Map<String, Object> param = new HashMap<>(6);
        if (!TextUtils.isEmpty(belongPage)) {
            param.put("belongPage",belongPage);
        }

        if (!TextUtils.isEmpty(belongSeat)) {
            param.put("belongSeat",belongSeat);
        }

        if (!TextUtils.isEmpty(buttonName)) {
            param.put("buttonName",buttonName);
        }

        // Class and lesson IDs and names are always put, even when null or empty, unlike the
        // guarded fields around them.
        param.put("classID",classID);
        param.put("className",className);
        param.put("CourselessonID",CourselessonID);
        param.put("CourselessonName",CourselessonName);

        if (!TextUtils.isEmpty(examinationID)) {
            param.put("examinationID",examinationID);
        }

        if (!TextUtils.isEmpty(examinationName)) {
            param.put("examinationName",examinationName);
        }

        // The flag is stored as a boxed Boolean, not as a string, so it is always present.
        param.put("isFullScreen",isFullScreen);
        onSensorsEvent(context, "LiveRoomClick",param);
    }


    public static void onLivePopClick(
            Context context,
            String belongPage,
            String belongSeat,
            String cardType,
            String classID,
            String className,
            String CourselessonID,
            String CourselessonName
    ) {
        // Here the lesson ID and name are optional, whereas the other two events always include
        // them; at most 7 entries result.
        Map<String, Object> param = new HashMap<>(6);

        if (!TextUtils.isEmpty(belongPage)) {
            param.put("belongPage",belongPage);
        }

        if (!TextUtils.isEmpty(belongSeat)) {
            param.put("belongSeat",belongSeat);
        }

        if (!TextUtils.isEmpty(cardType)) {
            param.put("cardType",cardType);
        }

        param.put("classID",classID);
        param.put("className",className);

        if (!TextUtils.isEmpty(CourselessonID)) {
            param.put("CourselessonID",CourselessonID);
        }

        if (!TextUtils.isEmpty(CourselessonName)) {
            param.put("CourselessonName",CourselessonName);
        }

        onSensorsEvent(context, "LivePopClick",param);
    }


    public static void onLiveRoomBuyClick(Context context,
                                          String belongPage,
                                          String belongSeat,
                                          String classID,
                                          String className,
                                          String CourselessonID,
                                          String CourselessonName,
                                          String buttonName,
                                          GoodsGroupInfoModel goodsGroupInfoModel) {
        // The capacity of 17 equals the most entries this event can hold: 7 from the arguments
        // plus 10 from the goods model.
        Map<String, Object> param = new HashMap<>(17);

        if (!TextUtils.isEmpty(belongPage)) {
            param.put("belongPage",belongPage);
        }

        if (!TextUtils.isEmpty(belongSeat)) {
            param.put("belongSeat",belongSeat);
        }

        param.put("classID",classID);
        param.put("className",className);
        param.put("CourselessonID",CourselessonID);
        param.put("CourselessonName",CourselessonName);

        if (!TextUtils.isEmpty(buttonName)) {
            // The button name goes under the key "BuyClickName" rather than "buttonName", the key
            // used by onLiveRoomClick.
            param.put("BuyClickName",buttonName);
        }

        // Course, price and stock fields are added only when a goods model is given, so a null
        // model yields an event with no course or price data.
        if (goodsGroupInfoModel != null) {
            // The category is stored as a string even when its name is missing, because only the
            // name is guarded.
            param.put("examinationID",goodsGroupInfoModel.second_category + "");

            if (!TextUtils.isEmpty(goodsGroupInfoModel.second_category_name)) {
                param.put("examinationName",goodsGroupInfoModel.second_category_name);
            }

            param.put("courseID",goodsGroupInfoModel.id + "");
            param.put("courseName",goodsGroupInfoModel.name);
            // Appending "" stores each number in its string form (an id of 42 becomes "42"); the
            // max and min list prices go to original*, and the sale prices go to current*.
            param.put("originalPriceMax",goodsGroupInfoModel.max_price + "");
            param.put("originalPriceMin",goodsGroupInfoModel.min_price + "");
            param.put("currentPriceMax",goodsGroupInfoModel.max_sale_price + "");
            param.put("currentPriceMin",goodsGroupInfoModel.min_sale_price + "");
            param.put("purchasedNum",goodsGroupInfoModel.bought_count + "");
            param.put("limitNum",goodsGroupInfoModel.limit + "");
        }

        onSensorsEvent(context,"LiveRoomBuyClick",param);
    }

}
