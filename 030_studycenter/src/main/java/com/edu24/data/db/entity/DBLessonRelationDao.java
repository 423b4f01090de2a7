package com.edu24.data.db.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * The lesson-relation table, kept in memory: insert rows, then query them with
 * queryBuilder().where(Properties.X.eq(v), ...).list() (all conditions must hold).
 */
public class DBLessonRelationDao {

    public static final class Properties {
        public static final Property CourseId = new Property("courseId");
        public static final Property CategoryId = new Property("categoryId");
        public static final Property GoodsId = new Property("goodsId");
        public static final Property LessonId = new Property("lessonId");
        public static final Property ResourceId = new Property("resourceId");

        private Properties() {
        }
    }

    public static final class Property {
        final String name;

        Property(String name) {
            this.name = name;
        }

        public Condition eq(Object value) {
            return new Condition(this, value);
        }
    }

    public static final class Condition {
        private final Property property;
        private final Object value;

        Condition(Property property, Object value) {
            this.property = property;
            this.value = value;
        }

        boolean matches(DBLessonRelation r) {
            long actual;
            switch (property.name) {
                case "courseId": actual = r.courseId; break;
                case "categoryId": actual = r.categoryId; break;
                case "goodsId": actual = r.goodsId; break;
                case "lessonId": actual = r.lessonId; break;
                default: actual = r.resourceId; break;
            }
            return value instanceof Number && ((Number) value).longValue() == actual;
        }
    }

    public final class QueryBuilder {
        private final List<Condition> conditions = new ArrayList<>();

        public QueryBuilder where(Condition condition, Condition... more) {
            conditions.add(Objects.requireNonNull(condition));
            conditions.addAll(Arrays.asList(more));
            return this;
        }

        public List<DBLessonRelation> list() {
            List<DBLessonRelation> out = new ArrayList<>();
            synchronized (rows) {
                for (DBLessonRelation r : rows) {
                    boolean all = true;
                    for (Condition c : conditions) {
                        all &= c.matches(r);
                    }
                    if (all) {
                        out.add(r);
                    }
                }
            }
            return out;
        }
    }

    private final List<DBLessonRelation> rows = new ArrayList<>();

    public void insert(DBLessonRelation row) {
        synchronized (rows) {
            rows.add(row);
        }
    }

    public QueryBuilder queryBuilder() {
        return new QueryBuilder();
    }
}
