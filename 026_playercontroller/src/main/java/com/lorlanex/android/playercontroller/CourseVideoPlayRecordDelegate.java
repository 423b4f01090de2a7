/*
 * Saves and reads per-lesson playback positions for the signed-in user in the local greenDAO
 * play-record table. saveCurrentVideoPlayProgress pulls every value from the
 * VideoPlayRecordParamGetter, then on an io thread sends live records (watch type 1) to saveLive
 * and the rest to save; both update the newest row matching user, class and lesson, or insert a
 * new one. getCurrentVideoStartPlayPosition reads the position back for the current lesson. Every
 * static query helper goes through getQueryBuilder, which detaches cached entities first, and
 * returns the row with the latest watchTime or null when nothing matches.
 */
package com.lorlanex.android.playercontroller;

import android.content.Context;

import com.edu24.data.db.DaoFactory;
import com.edu24.data.db.entity.DBPlayRecord;
import com.edu24.data.db.entity.DBPlayRecordDao;
import com.edu24.data.server.entity.Course;
import com.edu24ol.newclass.storage.DbStore;
import com.lorlanex.android.service.ServiceFactory;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 查看课程播放时保存和获取记录
 */
public class CourseVideoPlayRecordDelegate extends BaseVideoPlayRecordDelegate {
    /**
     * Source of every value written or looked up; it must be set before saving or reading a
     * position, since both methods call it without a null check.
     */
    VideoPlayRecordParamGetter mVideoPlayRecordParamGetter;

    /**
     * Stores the getter as given; it can be swapped later through setVideoPlayRecordParamGetter,
     * for example when the same delegate plays another lesson.
     */
    public CourseVideoPlayRecordDelegate(Context context, VideoPlayRecordParamGetter videoPlayRecordParamGetter) {
        super(context);
        mVideoPlayRecordParamGetter = videoPlayRecordParamGetter;
    }

    public void setVideoPlayRecordParamGetter(VideoPlayRecordParamGetter videoPlayRecordParamGetter) {
        mVideoPlayRecordParamGetter = videoPlayRecordParamGetter;
    }

    @Override
    public void saveCurrentVideoPlayProgress() {
        // Remaining play time in milliseconds; e.g. duration 600000 and position 597000 leave
        // 3000, under 5000, so 0 is stored and the next start is from the beginning, while
        // position 500000 leaves 100000 and 500000 is kept.
        long duration = mVideoPlayRecordParamGetter.getVideoDuration() - mVideoPlayRecordParamGetter.getVideoCurrentPosition();
        // 如果不足5秒 记录0
        long position = duration < 5 * 1000 ? 0 : mVideoPlayRecordParamGetter.getVideoCurrentPosition();

        // All values are copied into this record on the calling thread, so the io-thread work
        // below reads a fixed snapshot rather than whatever the getter returns later.
        final DBPlayRecord lessonPlayRecorderBean = new DBPlayRecord();
        lessonPlayRecorderBean.setWatchType(mVideoPlayRecordParamGetter.getTaskPlayType());
        lessonPlayRecorderBean.setLid(mVideoPlayRecordParamGetter.getLessonId());
        lessonPlayRecorderBean.setCid(mVideoPlayRecordParamGetter.getCourseId());
        lessonPlayRecorderBean.setEid(mVideoPlayRecordParamGetter.getSecondCategoryId());
        // The user id is stored as the decimal string of the account uid, and the lookups that
        // take a String userId compare against that form.
        lessonPlayRecorderBean.setUserId(String.valueOf(ServiceFactory.getAccountService().getUid()));
        lessonPlayRecorderBean.setPosition(position);
        lessonPlayRecorderBean.setName(mVideoPlayRecordParamGetter.getVideoName());
        lessonPlayRecorderBean.setSubjectName(mVideoPlayRecordParamGetter.getCategoryName());
        lessonPlayRecorderBean.setCourseName(mVideoPlayRecordParamGetter.getClassName());
        lessonPlayRecorderBean.setWatchTime(System.currentTimeMillis());
        lessonPlayRecorderBean.setWatchType(mVideoPlayRecordParamGetter.getTaskPlayType());
        lessonPlayRecorderBean.setGoodsId(mVideoPlayRecordParamGetter.getGoodsId());
        lessonPlayRecorderBean.setLiveProductId(mVideoPlayRecordParamGetter.getProductId());
        lessonPlayRecorderBean.setResourceId(mVideoPlayRecordParamGetter.getResourceId());

        // Database work runs on an io thread and the result is delivered on the main thread, where
        // the observer takes no action on it.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Watch type 1 takes the live path, which keeps the getter's second-category id as
                // eid and passes the live product id through.
                if (lessonPlayRecorderBean.getWatchType() == 1) {
                    saveLive(lessonPlayRecorderBean.getLid(), lessonPlayRecorderBean.getCid(), lessonPlayRecorderBean.getEid(), lessonPlayRecorderBean.getUserId(),
                            lessonPlayRecorderBean.getPosition(), lessonPlayRecorderBean.getName(), lessonPlayRecorderBean.getSubjectName(),
                            lessonPlayRecorderBean.getCourseName(), lessonPlayRecorderBean.getWatchTime(), lessonPlayRecorderBean.getWatchType(),
                            lessonPlayRecorderBean.getGoodsId(), lessonPlayRecorderBean.getLiveProductId(), lessonPlayRecorderBean.getResourceId());
                } else {
                    // Other types need the course row for this class and user; its second_category
                    // replaces the getter's value as eid, and when no course is found nothing is
                    // written.
                    Course course = DbStore.g().getCourseStorage().getCourseByClassId(lessonPlayRecorderBean.getCid(), ServiceFactory.getAccountService().getUid());
                    if (course != null) {
                        int second_category = course.second_category;
                        save(lessonPlayRecorderBean.getLid(), lessonPlayRecorderBean.getCid(), second_category, lessonPlayRecorderBean.getUserId(),
                                position, lessonPlayRecorderBean.getName(), lessonPlayRecorderBean.getSubjectName(),
                                lessonPlayRecorderBean.getCourseName(), lessonPlayRecorderBean.getWatchTime(), lessonPlayRecorderBean.getWatchType(),
                                lessonPlayRecorderBean.getGoodsId(), lessonPlayRecorderBean.getResourceId());
                    }
                }
                // True is emitted whether or not a row was written.
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(Boolean b) {

                    }
                });
    }

    @Override
    public long getCurrentVideoStartPlayPosition() {
        // Looks up the newest row for the current user and lesson and returns its position, or 0
        // when no row exists; the match ignores class and resource, so a row for the same lesson
        // id under another class can also be returned.
        long position = 0;
        DBPlayRecord lessonPlayRecorder = getPlayRecordByLessonId(String.valueOf(ServiceFactory.getAccountService().getUid()),
                mVideoPlayRecordParamGetter.getLessonId());
        if (lessonPlayRecorder != null) {
            position = lessonPlayRecorder.getPosition();
        }
        return position;
    }

    /**
     * 保存观看记录
     *
     * @param lid               课程id
     * @param cid               大纲id
     * @param eid               科目id
     * @param userId            用户id
     * @param position          位置
     * @param name              课程名字
     * @param subjectName       科目名字
     * @param courseName        大纲名字
     * @param watchTime         观看时间
     * @param watchType         类型
     * @param goodsId           商品id
     * @param liveProductId     直播商品id
     * @param resourceId        资源id
     */
    public static void saveLive(int lid, int cid, int eid, String userId,
                            long position, String name, String subjectName,
                            String courseName, long watchTime, int watchType, int goodsId, int liveProductId, long resourceId) {

        // Builds the candidate row first, then looks for an existing one matching user, class and
        // lesson; resource id and watch type play no part in that match.
        DBPlayRecord LessonPlayRecorderBean = fillPlayRecord(lid, cid, eid, userId, position, name, subjectName, courseName, watchTime, watchType, goodsId, liveProductId, resourceId);
        DBPlayRecord LessonPlayRecorderBeanExist = getPlayRecordByLessonIdAndClassId(userId, cid, lid);
        DBPlayRecordDao dbPlayRecordDao = DaoFactory.getInstance().getDBPlayRecordDao();

        String sql = "REPLACE INTO lesson_play_recorder(classId,lessonId,examId,userId,position,name,subjectName,courseName,watchTime,watchType,goodsId,liveProductId) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";

        // An existing entity gets the new values copied onto it and is updated in place, so
        // repeated saves for one lesson keep a single row; otherwise the new entity is inserted.
        // When the new liveProductId is not positive, the stored one survives the update.
        if (LessonPlayRecorderBeanExist != null) {
            fillPlayRecord(LessonPlayRecorderBeanExist, LessonPlayRecorderBean);
            dbPlayRecordDao.update(LessonPlayRecorderBeanExist);
        } else {
            dbPlayRecordDao.insert(LessonPlayRecorderBean);

        }
    }

    /**
     * Copies the record fields from sourceBean onto desBean; liveProductId is copied only when
     * positive, so e.g. a source with 0 leaves an earlier value such as 42 in place.
     */
    public static void fillPlayRecord(DBPlayRecord desBean, DBPlayRecord sourceBean) {
        desBean.setLid(sourceBean.getLid());
        desBean.setCid(sourceBean.getCid());
        desBean.setEid(sourceBean.getEid());
        desBean.setUserId(sourceBean.getUserId());
        desBean.setPosition(sourceBean.getPosition());
        desBean.setName(sourceBean.getName());
        desBean.setSubjectName(sourceBean.getSubjectName());
        desBean.setCourseName(sourceBean.getCourseName());
        desBean.setWatchTime(sourceBean.getWatchTime());
        desBean.setWatchType(sourceBean.getWatchType());
        desBean.setGoodsId(sourceBean.getGoodsId());
        desBean.setResourceId(sourceBean.getResourceId());
        //liveProductId不大于0时，不需要覆盖之前的数据
        if(sourceBean.getLiveProductId()>0){
            desBean.setLiveProductId(sourceBean.getLiveProductId());
        }
    }

    /**
     * Creates a new record from the arguments; a liveProductId of 0 or below is left unset, so the
     * entity keeps its default value for that field.
     */
    public static DBPlayRecord fillPlayRecord(int lid, int cid, int eid, String userId,
                            long position, String name, String subjectName,
                            String courseName, long watchTime, int watchType, int goodsId, int liveProductId, long resourceId) {
        DBPlayRecord lessonPlayRecorderBean = new DBPlayRecord();
        lessonPlayRecorderBean.setLid(lid);
        lessonPlayRecorderBean.setCid(cid);
        lessonPlayRecorderBean.setEid(eid);
        lessonPlayRecorderBean.setUserId(userId);
        lessonPlayRecorderBean.setPosition(position);
        lessonPlayRecorderBean.setName(name);
        lessonPlayRecorderBean.setSubjectName(subjectName);
        lessonPlayRecorderBean.setCourseName(courseName);
        lessonPlayRecorderBean.setWatchTime(watchTime);
        lessonPlayRecorderBean.setWatchType(watchType);
        lessonPlayRecorderBean.setGoodsId(goodsId);
        lessonPlayRecorderBean.setResourceId(resourceId);
        //liveProductId不大于0时，不设置
        if(liveProductId>0){
            lessonPlayRecorderBean.setLiveProductId(liveProductId);
        }

        return lessonPlayRecorderBean;
    }

    /**
     * 保存观看记录
     * @param lid               课程id
     * @param cid               大纲id
     * @param eid               科目id
     * @param userId            用户id
     * @param position          位置
     * @param name              课程名字
     * @param subjectName       科目名字
     * @param courseName        大纲名字
     * @param watchTime         观看时间
     * @param watchType         类型
     * @param goodsId           商品id
     * @param resourceId        资源id
     */
    public static void save(int lid, int cid, int eid, String userId,
                            long position, String name, String subjectName,
                            String courseName, long watchTime, int watchType, int goodsId, long resourceId) {
        // Passes 0 as liveProductId, which fillPlayRecord skips, so an update keeps any live
        // product id the row already has while resourceId is written as given.
        DBPlayRecord LessonPlayRecorderBean = fillPlayRecord(lid, cid, eid, userId, position, name, subjectName, courseName, watchTime, watchType, goodsId, 0, resourceId);
        DBPlayRecord LessonPlayRecorderBeanExist = getPlayRecordByLessonIdAndClassId(userId, cid, lid);

        String sql = "REPLACE INTO lesson_play_recorder(classId,lessonId,examId,userId,position,name,subjectName,courseName,watchTime,watchType,goodsId) VALUES (?,?,?,?,?,?,?,?,?,?,?)";

        if (LessonPlayRecorderBeanExist != null) {
            fillPlayRecord(LessonPlayRecorderBeanExist, LessonPlayRecorderBean);
            DaoFactory.getInstance().getDBPlayRecordDao().update(LessonPlayRecorderBeanExist);
        } else {
            DaoFactory.getInstance().getDBPlayRecordDao().insert(LessonPlayRecorderBean);
        }
    }

    /**
     * 保存观看记录
     * @param lid               课程id
     * @param cid               大纲id
     * @param eid               科目id
     * @param userId            用户id
     * @param position          位置
     * @param name              课程名字
     * @param subjectName       科目名字
     * @param courseName        大纲名字
     * @param watchTime         观看时间
     * @param watchType         类型
     * @param goodsId           商品id
     */
    public static void save(int lid, int cid, int eid, String userId,
                            long position, String name, String subjectName,
                            String courseName, long watchTime, int watchType, int goodsId) {
        // Passes 0 for both liveProductId and resourceId; the first is skipped by fillPlayRecord,
        // the second is stored as 0, also when an existing row is updated.
        DBPlayRecord LessonPlayRecorderBean = fillPlayRecord(lid, cid, eid, userId, position, name, subjectName, courseName, watchTime, watchType, goodsId, 0, 0);
        DBPlayRecord LessonPlayRecorderBeanExist = getPlayRecordByLessonIdAndClassId(userId, cid, lid);

        String sql = "REPLACE INTO lesson_play_recorder(classId,lessonId,examId,userId,position,name,subjectName,courseName,watchTime,watchType,goodsId) VALUES (?,?,?,?,?,?,?,?,?,?,?)";

        if (LessonPlayRecorderBeanExist != null) {
            fillPlayRecord(LessonPlayRecorderBeanExist, LessonPlayRecorderBean);
            DaoFactory.getInstance().getDBPlayRecordDao().update(LessonPlayRecorderBeanExist);
        } else {
            DaoFactory.getInstance().getDBPlayRecordDao().insert(LessonPlayRecorderBean);
        }
    }

    /**
     * 获取一条观看记录
     *
     * @param classId 课程ID
     * @param uid     用户ID
     * @return
     */
    public static DBPlayRecord getRecordByCourseIdAndUserId(int classId, long uid) {
        // Returns the newest row for the user and class by watchTime, across all lessons, or null
        // when the query finds none.
        DBPlayRecord entry = null;
        String sql = "SELECT * from " + "lesson_play_recorder" + " where " + "userId" + " = ?" + " and " + "classId" + " = ?" + " order by "
                + "watchTime desc";
        List<DBPlayRecord> recorderList = getQueryBuilder()
                .where(DBPlayRecordDao.Properties.UserId.eq(uid), DBPlayRecordDao.Properties.Cid.eq(classId))
                .orderDesc(DBPlayRecordDao.Properties.WatchTime).list();
        if (recorderList.size() > 0) {
            entry = recorderList.get(0);
        }
        return entry;
    }

    /**
     * 获取一条观看记录
     *
     * @param goodsId 商品ID
     * @param uid     用户ID
     * @return
     */
    public static DBPlayRecord getRecordByGoodsId(int goodsId, long uid) {
        // Returns the newest row for the user and goods id across all classes and lessons, or
        // null.
        DBPlayRecord entry = null;
        DaoFactory.getInstance().getDBPlayRecordDao().detachAll();
        List<DBPlayRecord> recorderList = getQueryBuilder()
                .where(DBPlayRecordDao.Properties.UserId.eq(uid), DBPlayRecordDao.Properties.GoodsId.eq(goodsId))
                .orderDesc(DBPlayRecordDao.Properties.WatchTime).list();
        if (recorderList.size() > 0) {
            entry = recorderList.get(0);
        }
        return entry;
    }

    /**
     * 获取一条观看记录
     *
     * @param classId 课程ID
     * @param uid     用户ID
     * @return
     */
    public static DBPlayRecord getRecordByCourseIdWithGoodsId(int classId, int goodsId, long uid) {
        // Narrows by user, class and goods id together; the first entry of the
        // watchTime-descending list is the most recent, and an empty list gives null.
        DBPlayRecord entry = null;
        String sql = "SELECT * from " + "lesson_play_recorder" + " where " + "userId" + " = ?" + " and " + "classId" + " = ?" + " and "
                + "goodsId" + " =? order by "
                + "watchTime desc";
        DaoFactory.getInstance().getDBPlayRecordDao().detachAll();
        List<DBPlayRecord> recorderList = getQueryBuilder()
                .where(DBPlayRecordDao.Properties.UserId.eq(uid),
                        DBPlayRecordDao.Properties.Cid.eq(classId), DBPlayRecordDao.Properties.GoodsId.eq(goodsId))
                .orderDesc(DBPlayRecordDao.Properties.WatchTime).list();
        if (recorderList.size() > 0) {
            entry = recorderList.get(0);
        }
        return entry;
    }

    /**
     * 获取一条观看记录
     *
     * @param userId   用户ID
     * @param examId   科目ID
     * @param taskType
     * @return
     */
    public static DBPlayRecord getRecordByExamIdAndUserId(String userId, int examId, int taskType) {
        // Matches user, exam id and watch type, so records of other watch types for the same exam
        // are never returned.
        DBPlayRecord entry = null;
        String sql = "SELECT * from " + "lesson_play_recorder" + " where " + "userId" + " = ?" + " and " + "examId" + " = ? and " + "watchType" + " = ? order by "
                + "watchTime desc";
        List<DBPlayRecord> recorderList = getQueryBuilder()
                .where(DBPlayRecordDao.Properties.UserId.eq(userId), DBPlayRecordDao.Properties.Eid.eq(examId), DBPlayRecordDao.Properties.WatchType.eq(taskType))
                .orderDesc(DBPlayRecordDao.Properties.WatchTime).list();
        if (recorderList.size() > 0) {
            entry = recorderList.get(0);
        }
        return entry;
    }

    /**
     * 根据用户ID找本地播放记录
     *
     * @param uid 用户ID
     * @return 播放记录
     */
    public static DBPlayRecord getRecordByUserId(String uid) {
        // Only rows with watchType 0 are considered; the newest such row for the user is returned,
        // or null.
        DBPlayRecord entry = null;

        String sql = "SELECT * from " + "lesson_play_recorder" + " where " + "userId" + " = ? and " + "watchType" + " = ? order by "
                + "watchTime desc";
        DaoFactory.getInstance().getDBPlayRecordDao().detachAll();
        List<DBPlayRecord> recorderList = getQueryBuilder()
                .where(DBPlayRecordDao.Properties.UserId.eq(uid), DBPlayRecordDao.Properties.WatchType.eq(0))
                .orderDesc(DBPlayRecordDao.Properties.WatchTime).list();
        if (recorderList.size() > 0) {
            entry = recorderList.get(0);
        }
        return entry;
    }

    /**
     * 获取一个QueryBuilder：播放记录的
     *
     * @return
     */
    public static QueryBuilder<DBPlayRecord> getQueryBuilder() {
        // detachAll drops the entities greenDAO holds in its identity scope, so the query built
        // here loads fresh objects from the database instead of handing back instances a caller
        // may already have changed.
        DaoFactory.getInstance().getDBPlayRecordDao().detachAll();
        return DaoFactory.getInstance().getDBPlayRecordDao().queryBuilder();
    }

    /**
     * 根据课程ID获取播放记录
     *
     * @param lessonId 课程ID
     * @return 播放记录
     */
    public static DBPlayRecord getPlayRecordByLessonId(String userId, int lessonId) {
        // Matches lesson and user only, across classes and resources; used by
        // getCurrentVideoStartPlayPosition.
        DBPlayRecord entry = null;

        String sql = "SELECT * from " + "lesson_play_recorder" + " where " + "userId" + " = ? and "
                + "lessonId" + " = ? order by " + "watchTime desc";
        List<DBPlayRecord> recorderList = getQueryBuilder()
                .where(DBPlayRecordDao.Properties.Lid.eq(lessonId), DBPlayRecordDao.Properties.UserId.eq(userId))
        .orderDesc(DBPlayRecordDao.Properties.WatchTime).list();

        if (recorderList.size() > 0) {
            entry = recorderList.get(0);
        }
        return entry;
    }

    /**
     * 根据课程ID获取录播播放记录
     *
     * @param lessonId 课程ID
     * @return 播放记录
     */
    public static DBPlayRecord getPlaybackRecordByLessonId(String userId, int lessonId) {
        // Runs the same lesson-and-user query as getPlayRecordByLessonId, so both return the same
        // row.
        DBPlayRecord entry = null;

        String sql = "SELECT * from " + "lesson_play_recorder" + " where " + "userId" + " = ? and "
                + "lessonId" + " = ? order by " + "watchTime desc";
        List<DBPlayRecord> recorderList = getQueryBuilder().where(DBPlayRecordDao.Properties.Lid.eq(lessonId), DBPlayRecordDao.Properties.UserId.eq(userId))
                .orderDesc(DBPlayRecordDao.Properties.WatchTime).list();
        if (recorderList.size() > 0) {
            entry = recorderList.get(0);
        }
        return entry;
    }

    /**
     * 根据课程ID、资源ID获取播放记录
     *
     * @param lessonId   课程ID
     * @param resourceId 资源ID
     * @return 播放记录
     */
    public static DBPlayRecord getPlayRecordByLessonIdAndResourceId(String userId, int lessonId, long resourceId) {
        // Adds resourceId to the lesson-and-user match; with no row for that resource the result
        // is null even if the lesson has other rows.
        DBPlayRecord entry = null;

        String sql = "SELECT * from " + "lesson_play_recorder" + " where " + "userId" + " = ? and "
                + "lessonId" + " = ? order by " + "watchTime desc";
        List<DBPlayRecord> recorderList
                = getQueryBuilder().where(DBPlayRecordDao.Properties.Lid.eq(lessonId), DBPlayRecordDao.Properties.ResourceId.eq(resourceId), DBPlayRecordDao.Properties.UserId.eq(userId))
                .orderDesc(DBPlayRecordDao.Properties.WatchTime).list();
        if (recorderList.size() > 0) {
            entry = recorderList.get(0);
        }
        return entry;
    }

    /**
     * 根据课程ID找出观看记录
     *
     * @param cid 大纲id
     * @return 播放记录
     */
    public static DBPlayRecord getPlayRecordByLessonIdAndClassId(String userId, int cid, int lessonId) {
        // Lookup used by saveLive and both save overloads to choose update or insert; if several
        // rows share user, class and lesson, the newest is the one updated.
        DBPlayRecord entry = null;

        String sql = "SELECT * from " + "lesson_play_recorder" + " where " + "userId" + " = ? and " + "classId" + " = ? and "
                + "lessonId" + " = ? order by " + "watchTime desc";
        List<DBPlayRecord> recorderList
                = getQueryBuilder()
                .where(DBPlayRecordDao.Properties.UserId.eq(userId), DBPlayRecordDao.Properties.Cid.eq(cid), DBPlayRecordDao.Properties.Lid.eq(lessonId))
                .orderDesc(DBPlayRecordDao.Properties.WatchTime).list();
        if (recorderList.size() > 0) {
            entry = recorderList.get(0);
        }
        return entry;
    }

    /**
     * 获取最新的商品播放记录。
     *
     * @return
     */
    public static DBPlayRecord getLastGoodsPlayRecord(String userId) {
        // Filters by user only, so the newest row of any watch type, class or goods is returned.
        DBPlayRecord entry = null;

        String sql = "SELECT * from " + "lesson_play_recorder" + " where " + "userId" + " = ? order by "
                + "watchTime desc";

        List<DBPlayRecord> recorderList = getQueryBuilder()
                .where(DBPlayRecordDao.Properties.UserId.eq(userId))
                .orderDesc(DBPlayRecordDao.Properties.WatchTime).list();
        if (recorderList.size() > 0) {
            entry = recorderList.get(0);
        }
        return entry;
    }

    /**
     * Supplies every value a save needs; duration and current position come from the base getter
     * and are compared in milliseconds.
     */
    public interface VideoPlayRecordParamGetter extends BaseVideoPlayRecordParamGetter {
        /**
         * Stored as watchType; 1 selects the live save path.
         */
        int getTaskPlayType();

        int getLessonId();

        int getCourseId();

        /**
         * Written as eid on the live path only; the other path replaces it with the course's
         * second_category.
         */
        int getSecondCategoryId();

        String getVideoName();

        String getCategoryName();

        String getClassName();

        int getGoodsId();

        /**
         * Stored as liveProductId, and only when positive.
         */
        int getProductId();

        long getResourceId();
    }
}
