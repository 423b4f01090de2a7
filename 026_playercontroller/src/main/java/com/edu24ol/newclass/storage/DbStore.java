package com.edu24ol.newclass.storage;

/** The app's local stores, over the database that DaoFactory opens. */
public final class DbStore {
    private static final DbStore INSTANCE = new DbStore();
    private final CourseStorage mCourseStorage = new CourseStorage();

    private DbStore() {
    }

    public static DbStore g() {
        return INSTANCE;
    }

    public CourseStorage getCourseStorage() {
        return mCourseStorage;
    }
}
