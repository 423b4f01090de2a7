/*
 * Holds one live-lesson session as read from JSON by Gson, with several fields accepting either a
 * camelCase or a snake_case key. @Keep stops code shrinking from removing or renaming the class,
 * so Gson can still find its fields. Index lookups return -1 instead of throwing when an index is
 * out of range. The other helpers derive playback and homework flags from the lists and ids, and
 * build a per-user reminder key.
 */
package com.lorlanex.android.studycenter.model

import androidx.annotation.Keep
import com.edu24.data.db.entity.DBLesson
import com.google.gson.annotations.SerializedName
import com.lorlanex.android.studycenter.response.VideoResource

@Keep
class ProductLiveLessonModel {

    // 该直播今日是否可播放:0：不可观看，1：可以观看
    @SerializedName("is_unlock")
    var isUnlock = 0

    /** 直播状态 1.预告 2.直播中 3.已结束 (status)*/
    @SerializedName("status")
    var status = 0

    //直播课程长期观看属性：1长期观看，非1只能观看当期
    @SerializedName("use_type")
    var useType = 0

    /** 该直播课程属于当前产品课时中的第几期 */
    @SerializedName("topid")
    var topid = 0

    // <editor-fold defaultstate="collapsed" desc="直播课程new数据结构">
    @SerializedName(value = "teacherName", alternate = ["teacher_name"])
    var teacherName = ""

    /**
     * Both alternate spellings fill the same field, so payloads using either naming style
     * deserialize alike.
     */
    @SerializedName(value = "teacherId", alternate = ["teacher_id"])
    var teacherId = 0

    @SerializedName("attachment")
    var attachment = ""

    @SerializedName("cname")
    var cname = ""

    @SerializedName(value = "hqLessonId", alternate = ["hq_lesson_id"])
    // 课程id
    var hqLessonId = 0L

    // 期次id
    @SerializedName("id")
    var id = 0L

    @SerializedName("lesson_id")
    var lessonId: List<Long>? = null

    @SerializedName("deadline")
    var deadline: Long? = null

    /**
     * A missing deadline is treated as 0, so callers comparing times never handle null.
     */
    fun getSafeDeadline(): Long = deadline ?: 0;
    /**
     * Returns -1 when the list is null or empty, or when the index is negative or past the end.
     * For example, with lessonId [7, 9], index 1 gives 9 and index 2 gives -1.
     */
    fun getPlayBackLessonId(index: Int): Long = if (this.lessonId.isNullOrEmpty() || index < 0 || index >= this.lessonId!!.size) {
        -1L
    } else {
        lessonId!![index]
    }

    /**
     * Uses the same bounds rule as getPlayBackLessonId, but on videoResourceId, which defaults to
     * an empty list rather than null.
     */
    fun getPlayBackRessourceId(index: Int): Long {
        return if (index < 0 || index >= videoResourceId.size) {
            -1L
        } else {
            videoResourceId[index]
        }
    }

    // 用于标记当前数据是否需要更新
    var isUpdateLesson = false

    @SerializedName(value = "lastLessonId", alternate = ["last_lesson_id"])
    var lastLessonId = 0L

    @SerializedName(value = "serverTime", alternate = ["server_time"])
    var serverTime = "" // 当前服务端时间

    @SerializedName(value = "start_time")
    var startTime = 0L // 开始上课时间 s

    @SerializedName(value = "end_time")
    var endTime = 0L // 结束上课时间 s

    @SerializedName(value = "name")
    var name = ""

    @SerializedName("product_id")
    var productId = 0

    /** 该直播是否包含回放 0表示没有 1表示有 */
    @SerializedName("is_course_unlock")
    var isCourseUnlock = 0

    @SerializedName("video_resource_list")
    var videoResourceList: List<VideoResource>? = emptyList()

    @SerializedName("video_resource_id")
    var videoResourceId: List<Long> = emptyList()

    @SerializedName("resource_live_id")
    var resourceLiveId = 0L // 直播录像id

    @SerializedName("sid")
    var sid = 0

    /** 课后作业试题id列表 */
    @SerializedName("quesiton_id_list")
    var quesitonIdList: List<Long> = emptyList()

    //是否写过课后作业
    @SerializedName("has_do_homework")
    var hasDoHomework = false // true：表示已经写过， false:表示没有完成作业

    /** 是否写过自定义作业-0未做 1已做 -1未知 */
    @SerializedName("custom_homework_status")
    var customHomeworkStatus: Int? = null
        get() = field ?: 0

    /** 跳转类型(1自定义作业-功能弹窗作业 2自定义作业-页内作业) */
    @SerializedName("homework_type")
    var homeworkType: Int? = null

    /** 作业或考试的id，考试=paperId 作业=id */
    @SerializedName("homework_id")
    var homeworkId: Long? = null

    /** 自定义作业列表 */
    @SerializedName("custom_homework_quesiton_id_list")
    var customHomeworkQuesitonIdList: List<Long>? = null

    // 当前直播课是否已经评论过，1表示表示已经评论过，其他表示没有评论过
    @SerializedName("has_comment")
    var hasComment = 0

    // 当前直播期次的课后作业完成率
    @SerializedName("finish_rate")
    var finishRate = 0
    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="直播课程new数据结构的计算字段">
    fun hasPlayBack(): Boolean {
        // Playback counts as available if either id list has entries; a null lessonId counts as
        // having none.
        return videoResourceId.isNotEmpty() || lessonId?.isNotEmpty() == true
    }

    /**
     * True when there are ordinary homework question ids, or when homeworkId is positive; a null
     * or non-positive homeworkId means no custom homework.
     */
    val isHasHomework: Boolean
        get() = hasOrdinaryHomework() || hasCustomHomework()

    /** 课后作业 */
    fun hasOrdinaryHomework(): Boolean = quesitonIdList.isNotEmpty()

    /** 自定义作业-功能弹窗作业 */
    fun hasCustomHomework(): Boolean = (homeworkId ?: 0L) > 0
    // </editor-fold>

    var dbLessons: List<DBLesson> = ArrayList()

    /**
     * Joins userId, the session id and the name. For example, userId 5, id 12 and name "A" give
     * "live_key5_12_A", so renaming a lesson produces a different key.
     */
    fun getLocalLiveRemindKey(userId: Long): String {
        return "live_key" + userId + "_" + id + "_" + name
    }
}
