package com.edu24ol.newclass.storage;

import com.edu24.data.db.DaoFactory;
import com.edu24.data.db.entity.CourseDao;
import com.edu24.data.server.entity.Course;

import java.util.List;

/** The user's courses, one row per course and user. */
public class CourseStorage {

    /** Inserts the course for the user, or replaces the row already stored for that course and user. */
    public void saveCourse(Course course, long uid) {
        course.userId = uid;
        Course old = getCourseByClassId(course.course_id, uid);
        course.id = old != null ? old.id : null;
        DaoFactory.getInstance().getCourseDao().insertOrReplace(course);
    }

    /** The course stored for this class id and user, or null. */
    public Course getCourseByClassId(int classId, long uid) {
        CourseDao dao = DaoFactory.getInstance().getCourseDao();
        List<Course> list = dao.queryBuilder()
                .where(CourseDao.Properties.Course_id.eq(classId), CourseDao.Properties.UserId.eq(uid))
                .list();
        return list.isEmpty() ? null : list.get(0);
    }
}
