// Stand-in for the vendor player SDK, written for this project from what its callers (026_playercontroller) use.
package io.vov.vitamio.caidao;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

/** Shows a lesson's lecture notes over the video; a tap on it goes to the given listener. */
public class LectureView extends TextView {
    public LectureView(Context context) {
        super(context);
    }

    public void setLactureOnClickListener(OnClickListener l) {
        setOnClickListener(l);
    }

    /** Text of the server draft, or for a local file the lecture embedded in it. */
    public void setContentViewByType(String content, boolean isLocalVideo) {
        setText(TextUtils.isEmpty(content) ? "" : content);
    }

    public void setContentHtml(String html) {
        setText(TextUtils.isEmpty(html) ? "" : Html.fromHtml(html));
    }

    public void setContentHtml(String html, String baseUrl) {
        setContentHtml(html);
    }
}
