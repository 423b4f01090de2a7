// Stand-in for the router library, written for this project: only what the project's code uses.
package com.sankuai.waimai.router.common;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.sankuai.waimai.router.core.OnCompleteListener;
import com.sankuai.waimai.router.core.UriRequest;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A request that opens an activity: intent extras, intent flags and an optional request code,
 * set with chained calls and applied to the Intent when the route's activity is started.
 */
public class DefaultUriRequest extends UriRequest {
    /** Field holding the extras Bundle (absent until the first putExtra). */
    public static final String FIELD_INTENT_EXTRA = "com.sankuai.waimai.router.activity.intent_extra";
    /** Field holding the Integer intent flags. */
    public static final String FIELD_INTENT_FLAGS = "com.sankuai.waimai.router.activity.flags";
    /** Field holding the Integer request code for startActivityForResult. */
    public static final String FIELD_REQUEST_CODE = "com.sankuai.waimai.router.activity.request_code";

    public DefaultUriRequest(Context context, String uri) {
        super(context, uri);
    }

    public DefaultUriRequest(Context context, Uri uri) {
        super(context, uri);
    }

    private Bundle extras() {
        Bundle extras = getField(Bundle.class, FIELD_INTENT_EXTRA, null);
        if (extras == null) {
            extras = new Bundle();
            putField(FIELD_INTENT_EXTRA, extras);
        }
        return extras;
    }

    public DefaultUriRequest putExtra(String key, int value) {
        extras().putInt(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, long value) {
        extras().putLong(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, double value) {
        extras().putDouble(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, boolean value) {
        extras().putBoolean(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, String value) {
        extras().putString(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, Parcelable value) {
        extras().putParcelable(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, Serializable value) {
        extras().putSerializable(key, value);
        return this;
    }

    public DefaultUriRequest putIntentStringArrayListExtra(String key, ArrayList<String> value) {
        extras().putStringArrayList(key, value);
        return this;
    }

    public DefaultUriRequest putIntentIntegerArrayListExtra(String key, ArrayList<Integer> value) {
        extras().putIntegerArrayList(key, value);
        return this;
    }

    /** Replaces the intent flags (it does not add to earlier ones). */
    public DefaultUriRequest setIntentFlags(int flags) {
        putField(FIELD_INTENT_FLAGS, flags);
        return this;
    }

    /** Starts with startActivityForResult when the context is an Activity. */
    public DefaultUriRequest activityRequestCode(int requestCode) {
        putField(FIELD_REQUEST_CODE, requestCode);
        return this;
    }

    @Override
    public DefaultUriRequest setOnCompleteListener(OnCompleteListener listener) {
        super.setOnCompleteListener(listener);
        return this;
    }
}
