/*
 * Models a share code's content through the nested ListBean, one live entry. ListBean implements
 * Parcelable so it can be passed inside Intents and Bundles. Its Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.edu24.data.server.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A share code's content: the lives it opens. */
public class ShareInfo {

    /** One live a share code opens. */
    public static class ListBean implements Parcelable {
        public long topid;
        public long sid;
        public long lessonId;
        public long clsId;
        public String course_name;
        /** Start time, epoch milliseconds. */
        public long start_time;
        /** The purchase page for a user who has not bought the class. */
        public String activity_url;
        public long liveProductId;

        public ListBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: topid, sid, lessonId, clsId,
         * course_name, start_time, activity_url, liveProductId. A field added in only one of the
         * two methods, or at a different position, shifts every later read onto the wrong value.
         */
        protected ListBean(Parcel in) {
            topid = in.readLong();
            sid = in.readLong();
            lessonId = in.readLong();
            clsId = in.readLong();
            course_name = in.readString();
            start_time = in.readLong();
            activity_url = in.readString();
            liveProductId = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(topid);
            dest.writeLong(sid);
            dest.writeLong(lessonId);
            dest.writeLong(clsId);
            dest.writeString(course_name);
            dest.writeLong(start_time);
            dest.writeString(activity_url);
            dest.writeLong(liveProductId);
        }

        @Override
        public int describeContents() {
            // No field holds a file descriptor, so no content flags are reported.
            return 0;
        }

        /**
         * The static CREATOR that Parcelable requires for unmarshalling. createFromParcel
         * delegates to the protected Parcel constructor, and newArray only sizes an empty array.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
