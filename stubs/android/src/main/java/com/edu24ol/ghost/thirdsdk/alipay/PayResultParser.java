// Stand-in for the live SDK's third-party helpers (not served here), written for this project: only what the project's code uses.
package com.edu24ol.ghost.thirdsdk.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads the status of an Alipay result string, "resultStatus={9000};memo={...};result={...}". */
public class PayResultParser {
    private static final Pattern STATUS = Pattern.compile("resultStatus=\\{([^}]*)\\}");
    private final String mResultStatus;

    public PayResultParser(String result) {
        Matcher m = STATUS.matcher(result == null ? "" : result);
        mResultStatus = m.find() ? m.group(1) : null;
    }

    public String getResultStatus() {
        return mResultStatus;
    }
}
