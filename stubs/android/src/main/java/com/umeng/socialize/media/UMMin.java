// Stand-in for the Umeng share SDK (not served here), written for this project: only what the project's code uses.
// No real sharing: a ShareAction records what it was given and reports a result to its listener.
package com.umeng.socialize.media;

/** A WeChat mini-program card; the URL is the fallback page for old clients. */
public class UMMin extends BaseMediaObject {
    private String path;
    private String userName;

    public UMMin(String url) { super(url); }

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public String getUserName() { return userName; }

    public void setUserName(String userName) { this.userName = userName; }

    /** Kept for the callers' form; the stand-in has no extra URL parameters to add. */
    public void toUrlExtraParams() { }
}
