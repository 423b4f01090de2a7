/*
 * Base for login screens. It creates and initialises a LoginResultHandleDelegate in onCreate and
 * forwards each login result or failure to it, so subclasses only report outcomes. It also builds
 * tracking properties from the app service's intent id string.
 */
package com.lorlanex.android.account.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.platform.AppBasePermissionActivity;
import com.lorlanex.android.service.ServiceFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseLoginActivity extends AppBasePermissionActivity {

    /**
     * Null until onCreate runs, so the handlers below must not be called before then.
     */
    private LoginResultHandleDelegate mDelegate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate = LoginResultHandleDelegate.create(this, true);
        mDelegate.init();
    }

    protected void onHandleLoginResult(UserResponseRes responseRes) {
        mDelegate.onHandleLoginResult(responseRes);
    }

    protected void onHandleLoginFailure(UserResponseRes responseRes) {
        mDelegate.onHandleLoginFailure(responseRes);
    }

    /**
     * Same as the single-argument handler, but also passes the password on to the delegate.
     */
    protected void onHandleLoginResult(UserResponseRes responseRes, String password) {
        mDelegate.onHandleLoginResult(responseRes, password);
    }

    /**
     * Returns a new object with a single key, examinationID; the JSONException that put can throw
     * is passed to the caller.
     */
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        String examinationID = ServiceFactory.getAppService().getIntentIdString(getApplicationContext());
        jsonObject.put("examinationID", examinationID);
        return jsonObject;
    }
}
