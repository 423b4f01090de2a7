/*
 * Supplies the analytics SDK's screen auto-tracking hooks to fragments. Each screen reports a
 * title and the current intent ID string, which the app service reads from the fragment's context.
 */
package com.lorlanex.android.examchannel.base;

import com.lorlanex.android.platform.BaseFragment;
import com.lorlanex.android.service.ServiceFactory;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class EcBaseFragment extends BaseFragment implements ScreenAutoTracker {

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();

        // The title comes from the overridable `title()` hook, so a subclass renames its screen
        // without touching these properties.
        properties.put("$title", title());

        properties.put("examinationID", ServiceFactory.getAppService().getIntentIdString(getContext()));

        return properties;
    }

    /**
     * Defaults to the runtime class's simple name. An anonymous subclass therefore yields an empty
     * string unless it overrides this.
     */
    protected String title() {
        return this.getClass().getSimpleName();
    }
}
