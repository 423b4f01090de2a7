/*
 * Reports the "addTeacher" analytics event through BaseStat.onSensorsEvent, using two overloads
 * that build the parameter map differently. The deprecated overload puts every value, nulls
 * included, under eight fixed keys. The current overload always puts six keys and adds the course
 * and goods fields only when they are non-empty.
 */
package com.lorlanex.android.wechatsale.stat;

import android.content.Context;
import android.text.TextUtils;

import com.lorlanex.android.platform.stat.BaseStat;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信助销统计
 */

public class WechatSaleStat extends BaseStat {

    /**
     * 添加老师
     *
     * @param context            上下文
     * @param belongPage         所在页面
     * @param teacherName        老师姓名
     * @param teacherId          老师id
     * @param qrCodeType         二维码类型
     * @param addTeacherPath     添加老师路径
     * @param examinationName    科系名称
     * @param courseCategoryName 考试分类名称
     * @param goodsCategory     学习产品类型
     */
    @Deprecated
    public static void onAddTeacher(Context context, String belongPage, String teacherName,
                                    long teacherId, int qrCodeType, String addTeacherPath,
                                    String examinationName, String courseCategoryName,
                                    String goodsCategory) {
        // All eight keys are written whatever their values, so a null argument is still sent under
        // its key.
        Map<String, Object> params = new HashMap<>(6);
        params.put("belongPage", belongPage);
        params.put("teacherName", teacherName);
        // teacherID is sent as text, so 1024 becomes "1024", while QRCodeType stays an Integer.
        params.put("teacherID", String.valueOf(teacherId));
        params.put("examinationName", examinationName);
        params.put("QRCodeType", qrCodeType);
        params.put("addTeacherPath", addTeacherPath);
        params.put("courseCategoryName", courseCategoryName);
        params.put("goodsCategory", goodsCategory);

        onSensorsEvent(context, "addTeacher", params);
    }
    /**
     * 添加老师
     *
     * @param context            上下文
     * @param belongPage         所在页面
     * @param teacherName        老师姓名
     * @param teacherId          老师id
     * @param qrCodeType         二维码类型
     * @param addTeacherPath     添加老师路径
     * @param examinationName    科系名称
     * @param courseCategoryName 考试分类名称
     * @param goodsCategory      学习产品类型
     */
    public static void onAddTeacher(Context context, String belongPage, String teacherName,
                                    long teacherId, int qrCodeType, String addTeacherPath,
                                    String examinationName, String courseID, String courseCategoryName,
                                    String courseName, String goodsID, String goodsCategory,
                                    String goodsTitle) {
        // Takes course and goods ids, names and titles on top of the deprecated signature.
        // belongPage, teacherName, teacherID, examinationName, QRCodeType and addTeacherPath are
        // always present.
        Map<String, Object> params = new HashMap<>(6);
        params.put("belongPage", belongPage);
        params.put("teacherName", teacherName);
        params.put("teacherID", String.valueOf(teacherId));
        params.put("examinationName", examinationName);
        params.put("QRCodeType", qrCodeType);
        params.put("addTeacherPath", addTeacherPath);
        // Null or empty optional values are left out of the map rather than sent blank; for
        // example, a null courseID adds no courseID key.
        if (!TextUtils.isEmpty(courseID)) {
            params.put("courseID", courseID);
        }
        if (!TextUtils.isEmpty(courseCategoryName)) {
            params.put("courseCategoryName", courseCategoryName);
        }
        if (!TextUtils.isEmpty(courseName)) {
            params.put("courseName", courseName);
        }
        if (!TextUtils.isEmpty(goodsID)) {
            params.put("goodsID", goodsID);
        }
        if (!TextUtils.isEmpty(goodsCategory)) {
            params.put("goodsCategory", goodsCategory);
        }
        if (!TextUtils.isEmpty(goodsTitle)) {
            params.put("goodsTitle", goodsTitle);
        }
        // Uses the same event name as the deprecated overload, so both report one event whose key
        // sets differ.
        onSensorsEvent(context, "addTeacher", params);
    }
}
