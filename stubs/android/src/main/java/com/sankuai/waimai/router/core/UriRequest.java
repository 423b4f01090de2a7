// Stand-in for the router library, written for this project: only what the project's code uses.
package com.sankuai.waimai.router.core;

import android.content.Context;
import android.net.Uri;

import com.sankuai.waimai.router.Router;

import java.util.HashMap;
import java.util.Map;

/**
 * One routing request: a context, a URI, a map of named fields and an optional listener.
 * {@link #start()} hands it to {@link Router#startUri(UriRequest)}.
 */
public class UriRequest {
    /** Field holding the message of a failed request (a String). */
    public static final String FIELD_ERROR_MSG = "com.sankuai.waimai.router.core.error.msg";

    private final Context mContext;
    private final Uri mUri;
    private final Map<String, Object> mFields = new HashMap<>();
    private OnCompleteListener mOnCompleteListener;
    private boolean mCompleted;
    private int mResultCode;

    public UriRequest(Context context, Uri uri) {
        mContext = context;
        mUri = uri;
    }

    public UriRequest(Context context, String uri) {
        this(context, uri == null ? null : Uri.parse(uri));
    }

    public Context getContext() {
        return mContext;
    }

    public Uri getUri() {
        return mUri;
    }

    /** Stores a field; a null value removes it. */
    public UriRequest putField(String key, Object value) {
        synchronized (mFields) {
            if (value == null) {
                mFields.remove(key);
            } else {
                mFields.put(key, value);
            }
        }
        return this;
    }

    /** The field under key if it is an instance of type, otherwise defaultValue. */
    public <T> T getField(Class<T> type, String key, T defaultValue) {
        Object value;
        synchronized (mFields) {
            value = mFields.get(key);
        }
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    public String getStringField(String key, String defaultValue) {
        return getField(String.class, key, defaultValue);
    }

    /** Sets the message that listeners read from {@link #FIELD_ERROR_MSG}. */
    public UriRequest setErrorMessage(String message) {
        return putField(FIELD_ERROR_MSG, message);
    }

    public UriRequest setOnCompleteListener(OnCompleteListener listener) {
        mOnCompleteListener = listener;
        return this;
    }

    public OnCompleteListener getOnCompleteListener() {
        return mOnCompleteListener;
    }

    public void start() {
        Router.startUri(this);
    }

    /** True once {@link #complete(int)} has run. */
    public synchronized boolean isCompleted() {
        return mCompleted;
    }

    /** The code the request ended with; 0 while it is still running. */
    public synchronized int getResultCode() {
        return mResultCode;
    }

    /**
     * Ends the request: tells this request's listener, then the global one set with
     * {@link Router#setGlobalOnCompleteListener}. Only the first call has any effect.
     */
    public void complete(int resultCode) {
        synchronized (this) {
            if (mCompleted) {
                return;
            }
            mCompleted = true;
            mResultCode = resultCode;
        }
        notifyListener(mOnCompleteListener, resultCode);
        OnCompleteListener global = Router.getGlobalOnCompleteListener();
        if (global != mOnCompleteListener) {
            notifyListener(global, resultCode);
        }
    }

    private void notifyListener(OnCompleteListener listener, int resultCode) {
        if (listener == null) {
            return;
        }
        if (resultCode == UriResult.CODE_SUCCESS) {
            listener.onSuccess(this);
        } else {
            listener.onError(this, resultCode);
        }
    }

    @Override
    public String toString() {
        return "UriRequest{" + mUri + "}";
    }
}
