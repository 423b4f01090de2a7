/*
 * Holds one lesson's record as read from JSON through Gson, together with its local download and
 * study state. Most numeric fields are private and nullable, and their Java-style getters and the
 * safe* properties both turn null into a default: 1 for lessonType, 0 for the rest. The two
 * relation lookups query the DBLessonRelation table through DaoFactory, keep the first match in
 * mDBLessonRelation and copy its download permission and watch status onto this object.
 * newDownloadId reads from that stored relation, so it stays 0 until a lookup or the setter has
 * filled it in.
 */
package com.lorlanex.android.studycenter.model

import android.text.TextUtils

import androidx.annotation.Keep

import com.edu24.data.db.DaoFactory
import com.edu24.data.db.entity.DBLessonRelation
import com.edu24.data.db.entity.DBLessonRelationDao
import com.edu24.data.server.entity.Paragraph
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class and its members from being removed or renamed by code shrinking. This matters
 * because fields without SerializedName, such as lesson_id, are matched to JSON keys by their own
 * names.
 */
@Keep
class ProductRecordLessonInfo {
    var userId: Long? = null

    private var lesson_id: Int? = null
    /**
     * The property is private, so this explicit pair gives callers bean-style access. The getter
     * is typed Int? but never returns null: an unset id reads as 0, so "unset" and "0" look the
     * same to callers.
     */
    fun getLesson_id(): Int? = lesson_id ?: 0
    fun setLesson_id(lesson_id: Int?) {
        this.lesson_id = lesson_id
    }

    private var course_id: Int? = null
    fun getCourse_id(): Int? = course_id ?: 0
    fun setCourse_id(course_id: Int?) {
        this.course_id = course_id
    }
 
    private var order: Int? = null
    fun getOrder(): Int? = order ?: 0
    fun setOrder(order: Int?) {
        this.order = order
    }
 
    var title: String? = null

    private var duration: Int? = null
    fun getDuration(): Int? = duration ?: 0
    fun setDuration(duration: Int?) {
        this.duration = duration
    }
 
    var draft: String? = null
 
    /** 原origin url 当前可以用来播放的视频url  */
    var url: String? = null
 
 
    var download_url //下载地址
            : String? = null
 
 
    var pak_url: String? = null
 
    private var status: Int? = null
    fun getStatus(): Int? = status ?: 0
    fun setStatus(status: Int?) {
        this.status = status
    }
 
    private var lessonType: Int? = null
    /**
     * This getter falls back to 1, unlike the other numeric getters, which fall back to 0.
     * safeLessonType uses the same fallback.
     */
    fun getLessonType(): Int? = lessonType ?: 1
    fun setLessonType(lessonType: Int?) {
        this.lessonType = lessonType
    }
 
 
    var publish_date: Long? = null
 
    //是否添加过下载
    private var isAddedToDownload: Int? = null
    fun getIsAddedToDownload(): Int? = isAddedToDownload ?: 0
    fun setIsAddedToDownload(isAddedToDownload: Int?) {
        this.isAddedToDownload = isAddedToDownload
    }
 
 
    // 下载状态
    private var state: Int? = null
    fun getState(): Int? = state ?: 0
    fun setState(state: Int?) {
        this.state = state
    }
 
    var fileSavePath //保存路径
            : String? = null
    var fileName // 文件名
            : String? = null

    //文件长度
    private var fileLength: Long? = null
    fun getFileLength(): Long? = fileLength ?: 0L
    fun setFileLength(fileLength: Long?) {
        this.fileLength = fileLength
    }
 
    //是否自动重命名
    private var autoRename: Int? = null
    fun getAutoRename(): Int? = autoRename ?: 0
    fun setAutoRename(autoRename: Int?) {
        this.autoRename = autoRename
    }
 
 
    //是否自动断点续载
    private var autoResume: Int? = null
    fun getAutoResume(): Int? = autoResume ?: 0
    fun setAutoResume(autoResume: Int?) {
        this.autoResume = autoResume
    }
 
    //下载进度
    private var progress: Long? = null
    fun getProgress(): Long? = progress ?: 0L
    fun setProgress(progress: Long?) {
        this.progress = progress
    }
 
    //新增记录时的时间戳
    private var timeStamp: Long? = null
    fun getTimeStamp(): Long? = timeStamp ?: 0L
    fun setTimeStamp(timeStamp: Long?) {
        this.timeStamp = timeStamp
    }
 
    var className // 记录所属的班别
            : String? = null
 
    var categoryName: String? = null
 
    private var validCode: Int? = null
    fun getValidCode(): Int? = validCode ?: 0
    fun setValidCode(validCode: Int?) {
        this.validCode = validCode
    }
 
    private var homeworkProgress: Int? = null
    fun getHomeworkProgress(): Int? = homeworkProgress ?: 0
    fun setHomeworkProgress(homeworkProgress: Int?) {
        this.homeworkProgress = homeworkProgress
    }
 
    //记录创建时间
    private var createTime: Long? = null
    fun getCreateTime(): Long? = createTime ?: 0L
    fun setCreateTime(createTime: Long?) {
        this.createTime = createTime
    }
 
    //更新时间
    private var updateTime: Long? = null
    fun getUpdateTime(): Long? = updateTime ?: 0L
    fun setUpdateTime(updateTime: Long?) {
        this.updateTime = updateTime
    }
 
    var is_prestudy: Int? = null
 
    var study_progress: Int? = null
 
 
    var can_download //视频是否可以下载
            : Int? = null
 
    var downloadId: Long? = null
 
    var is_questions: Int? = null
 
    var is_unlock: Int? = null
 
    var downloadState
            : Int? = null
 
    /**
     * This field is non-null and starts at 0, so safeVideoSize simply returns it.
     */
    @SerializedName("size")
    var videoSize: Long = 0
 
    @SerializedName("has_do_homework")
    var hasDoHomework = false
 
    @SerializedName("expect_publish_time")
    var expectPublishTime: Long? = null
 
    var hd_url: String? = null
    var md_url: String? = null
    var sd_url: String? = null
 
    @SerializedName("questions")
    var questionIds: List<Long>? = null
 
    // 讲义
    var paragraphs: List<out Paragraph>? = null
 
    @SerializedName("drafts")
    var drafts: List<String>? = null
 
    // 截止时间
    private var deadline: Long? = null
    /**
     * This getter is typed as non-null Long, unlike the other getters here, which are typed as
     * nullable.
     */
    fun getDeadline(): Long = deadline ?: 0L
    fun setDeadline(deadline: Long?) {
        this.deadline = deadline
    }
 
 
    var finish_rate = 0
 
 
    // 课程进度
    val STUDY_PROCESS_NOSTART = -1
    var STUDY_PROCESS_STUDYING = 0
        private set
    val STUDY_PROCESS_COMPLETE = 1
 
 
    // 课程选择标识
    var select = false
 
    @SerializedName("group_id")
    var groupId = 0
 
 
    // 只供关联查询数据库
    @get:JvmName("getmDBLessonRelation")
    @set:JvmName("setmDBLessonRelation")
    var mDBLessonRelation: DBLessonRelation? = null
 
    // 是否存在作业记录
    @get:JvmName("isHasHomeworkRecord")
    var hasHomeworkRecord = false
 
    // 是否需要更新数据
    @get:JvmName("isUpdateLesson")
    var updateLesson = false
 
    // 直播回放
    var resource_id: Long = 0
 
    // 自定义作业
    @SerializedName(value = "custom_homework_status")
    var customHomeworkStatus = 0 // 自定义作业状态 定义详见 customHomeworkStatusStr
 
    @SerializedName(value = "homework_id")
    var homeworkId: Long = 0 // 自定义作业
 
    // 自定义作业
    @SerializedName(value = "homework_type")
    var homeworkType = 0
 
    /**
     * Maps the custom homework status to a label: 0 is not submitted, 1 is submitted and 2 is
     * graded. Any other value falls through the when and returns an empty string.
     */
    fun getCustomHomeworkStatusStr(): String {
        when (customHomeworkStatus) {
            0 -> {
                return "未提交"
            }
            1 -> {
                return "已提交"
            }
            2 -> {
                return "已批改"
            }
        }
        return ""
    }
 
 
    /**
     * The safe* properties are non-null views of the nullable fields, using the same defaults as
     * the getters. safeAutoRename and safeAutoResume also widen to Long, so a null autoRename
     * reads as 0L.
     */
    val safeIsUnLock: Int
        get() = is_unlock ?: 0
 
    val safeIsQuestions: Int
        get() = is_questions ?: 0
 
    val safeStudyProgress: Int
        get() = study_progress ?: 0
 
    val safeCanDownload: Int
        get() = can_download ?: 0
 
    val safeUserId: Long
        get() = userId ?: 0L
 
    val safeLesson_id: Int
        get() = lesson_id ?: 0
 
    val safeCourse_id: Int
        get() = course_id ?: 0
 
    val safeOrder: Int
        get() = order ?: 0
 
    val safeDuration: Int
        get() = duration ?: 0
 
    val safeStatus: Int
        get() = status ?: 0
 
    val safeLessonType: Int
        get() = lessonType ?: 1
 
    val safePublish_date: Long
        get() = publish_date ?: 0L
 
    val safeIsAddedToDownload: Int
        get() = isAddedToDownload ?: 0
 
    val safeState: Int
        get() = state ?: 0
 
    val safeFileLength: Long
        get() = fileLength ?: 0L
 
    val safeAutoRename: Long
        get() = (autoRename ?: 0).toLong()
 
    val safeAutoResume: Long
        get() = (autoResume ?: 0).toLong()
 
    val safeProgress: Long
        get() = progress ?: 0L
 
    val safeTimeStamp: Long
        get() = timeStamp ?: 0L
 
    val safeValidCode: Int
        get() = validCode ?: 0
 
    val safeHomeworkProgress: Int
        get() = homeworkProgress ?: 0
 
    val safeCreateTime: Long
        get() = createTime ?: 0L
 
    val safeUpdateTime: Long
        get() = updateTime ?: 0L
 
    val safeDownloadId: Long
        get() = downloadId ?: 0L
 
    val safeIsPreStudy: Int
        get() = is_prestudy ?: 0
 
    val safeDownloadState: Int
        get() = downloadState ?: 0
 
    val safeVideoSize: Long
        get() = videoSize
 
    val safeHasDoHomework: Boolean
        get() = hasDoHomework
 
    /**
     * Returns the download id stored on the relation row, not downloadId. It gives 0 until
     * getRelationDBLesson or getLivePlaybackRelationDBLesson has found a match.
     */
    val newDownloadId: Long
        get() = if (mDBLessonRelation != null) mDBLessonRelation!!.safeLessonDownloadId else 0
 
    val currentDraft: String?
        /**
         * 获取当前需要下载的课件讲义地址
         * @return drafts 中的第一份课件讲义，没有时返回 null
         */
        get() {
            return if (drafts != null && drafts!!.size > 0) {
                drafts!![0]
            } else {
                null
            }
        }
 
    /**
     * Returns true if either kind of homework exists. For example, empty questionIds with
     * homeworkId 5 gives true through hasCustomHomework.
     */
    fun hasHomework(): Boolean {
        return hasOrdinaryHomework() || hasCustomHomework()
    }
 
    fun hasOrdinaryHomework(): Boolean {
        // A null list and an empty list both count as having no ordinary homework.
        return questionIds != null && questionIds!!.isNotEmpty()
    }
 
    fun hasCustomHomework(): Boolean {
        return homeworkId > 0
    }
 
    /**
     * Appends the raw backing fields, so unset values print as null rather than as the defaults
     * the getters give. The homework, deadline and relation fields are not included.
     */
    override fun toString(): String {
        val sb = StringBuilder("DBLesson{")
        sb.append(", userId=").append(userId)
        sb.append(", lesson_id=").append(lesson_id)
        sb.append(", course_id=").append(course_id)
        sb.append(", order=").append(order)
        sb.append(", title='").append(title).append('\'')
        sb.append(", duration=").append(duration)
        sb.append(", draft='").append(draft).append('\'')
        sb.append(", url='").append(url).append('\'')
        sb.append(", hd_url='").append(hd_url).append('\'')
        sb.append(", md_url='").append(md_url).append('\'')
        sb.append(", sd_url='").append(sd_url).append('\'')
        sb.append(", download_url='").append(download_url).append('\'')
        sb.append(", pak_url='").append(pak_url).append('\'')
        sb.append(", status=").append(status)
        sb.append(", lessonType=").append(lessonType)
        sb.append(", publish_date=").append(publish_date)
        sb.append(", isAddedToDownload=").append(isAddedToDownload)
        sb.append(", state=").append(state)
        sb.append(", fileSavePath='").append(fileSavePath).append('\'')
        sb.append(", fileName='").append(fileName).append('\'')
        sb.append(", fileLength=").append(fileLength)
        sb.append(", autoRename=").append(autoRename)
        sb.append(", autoResume=").append(autoResume)
        sb.append(", progress=").append(progress)
        sb.append(", timeStamp=").append(timeStamp)
        sb.append(", className='").append(className).append('\'')
        sb.append(", categoryName='").append(categoryName).append('\'')
        sb.append(", validCode=").append(validCode)
        sb.append(", homeworkProgress=").append(homeworkProgress)
        sb.append(", createTime=").append(createTime)
        sb.append(", updateTime=").append(updateTime)
        sb.append(", select=").append(select)
        sb.append(", is_prestudy=").append(is_prestudy)
        sb.append(", is_questions=").append(is_questions)
        sb.append(", is_unlock=").append(is_unlock)
        sb.append('}')
        return sb.toString()
    }
 
    /**
     * Checks downloadId, which is separate from the relation row's id read by newDownloadId. A
     * null downloadId reads as 0 and gives false.
     */
    fun hasAddToDownload(): Boolean {
        return safeDownloadId > 0
    }
 
    /**
     * Looks up relation rows matching all four filters: courseId, categoryId, goodsId and this
     * object's lesson_id. userId is not one of the filters. When several rows match, the first in
     * the returned list wins. The method returns this, never null, so calls can be chained.
     */
    fun getRelationDBLesson(courseId: Int, categoryId: Int, goodsId: Int): ProductRecordLessonInfo? {
        val daoFactory = DaoFactory.getInstance()
        val dbLessonRelationDao = daoFactory.dbLessonRelationDao
        val dbLessonRelations: MutableList<DBLessonRelation>? = dbLessonRelationDao.queryBuilder().where(
            DBLessonRelationDao.Properties.CourseId.eq(courseId),
            DBLessonRelationDao.Properties.CategoryId.eq(categoryId),
            DBLessonRelationDao.Properties.GoodsId.eq(goodsId),
            DBLessonRelationDao.Properties.LessonId.eq(lesson_id)
        ).list()
 
        // When no row matches, can_download, status and mDBLessonRelation all keep their previous
        // values.
        if (dbLessonRelations != null && dbLessonRelations.size > 0) {
            mDBLessonRelation = dbLessonRelations[0]
            // This overwrites any can_download and status values from JSON with the values stored
            // in the local relation row.
            can_download = mDBLessonRelation!!.lessonCanDownload
            status = mDBLessonRelation!!.lessonWatchStatus
        }
        return this
    }
 
    // 直播回放：先按 resource_id 查询关联记录，查不到再按 lesson_id 查询
    fun getLivePlaybackRelationDBLesson(courseId: Int, categoryId: Int, goodsId: Int): ProductRecordLessonInfo? {
        // The lookup is keyed by resource_id first. For example, with resource_id 0 the first
        // query is skipped and only the lesson_id query runs.
        val daoFactory = DaoFactory.getInstance()
        val dbLessonRelationDao = daoFactory.dbLessonRelationDao
        // The first query filters on resource_id within this course, category and goods, and is
        // skipped while resource_id is unset.
        var dbLessonRelations: MutableList<DBLessonRelation>? = if (resource_id > 0) dbLessonRelationDao.queryBuilder().where(
            DBLessonRelationDao.Properties.ResourceId.eq(resource_id),
            DBLessonRelationDao.Properties.CourseId.eq(courseId),
            DBLessonRelationDao.Properties.CategoryId.eq(categoryId),
            DBLessonRelationDao.Properties.GoodsId.eq(goodsId)
        ).list() else null
        if (dbLessonRelations == null || dbLessonRelations.size == 0) {
            // This fallback runs only when the resource_id query finds nothing, and it filters on
            // lesson_id within the same course, category and goods.
            dbLessonRelations = dbLessonRelationDao.queryBuilder().where(
                DBLessonRelationDao.Properties.LessonId.eq(lesson_id),
                DBLessonRelationDao.Properties.CourseId.eq(courseId),
                DBLessonRelationDao.Properties.CategoryId.eq(categoryId),
                DBLessonRelationDao.Properties.GoodsId.eq(goodsId)
            ).list()
        }
 
        // A match from either query is copied the same way as in getRelationDBLesson, replacing
        // can_download and status.
        if (dbLessonRelations != null && dbLessonRelations.size > 0) {
            mDBLessonRelation = dbLessonRelations[0]
            can_download = mDBLessonRelation!!.lessonCanDownload
            status = mDBLessonRelation!!.lessonWatchStatus
        }
        return this
    }
 
    /**
     * TextUtils.isEmpty treats both null and "" as empty. Only the three quality URLs are checked;
     * url and download_url do not count toward a valid video.
     */
    fun isValidVideo(): Boolean {
        return !TextUtils.isEmpty(hd_url) || !TextUtils.isEmpty(md_url)
                || !TextUtils.isEmpty(sd_url)
    }
}
