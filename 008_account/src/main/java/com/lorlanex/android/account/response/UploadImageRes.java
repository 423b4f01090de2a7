/*
 * A UserBaseRes whose data holds the image URL strings; data and its list stay null until they are
 * assigned.
 */
package com.lorlanex.android.account.response;

import java.util.List;

public class UploadImageRes extends UserBaseRes {

    public UploadImageData data;

    public UploadImageData getData() {
        return data;
    }

    public static class UploadImageData {
        public List<String> imageUrls;

        public List<String> getImageUrls() {
            return imageUrls;
        }
    }
}
