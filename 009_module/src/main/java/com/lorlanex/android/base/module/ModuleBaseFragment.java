/*
 * Base fragment that supplies screen-tracking properties and clears saved state when destroyed.
 * getTrackProperties reports the title, which is the class's simple name unless title() is
 * overridden, together with an examinationID from the app service, or an empty string when none is
 * registered. onDestroy calls Bridge.clear so the state that library keeps for this fragment is
 * dropped.
 */
package com.lorlanex.android.base.module;

import com.lorlanex.android.platform.BaseFragment;
import com.lorlanex.android.service.ServiceFactory;
import com.livefront.bridge.Bridge;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class ModuleBaseFragment extends BaseFragment implements ScreenAutoTracker {

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put("$title", title());
        properties.put("examinationID", getIntentIdString());
        return properties;
    }

    protected String getIntentIdString() {
        if (ServiceFactory.getAppService() != null) {
            return ServiceFactory.getAppService().getIntentIdString(getContext());
        } else {
            return "";
        }
    }

    protected String title() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bridge.clear(this);
    }

}
