// Stand-in for the Umeng share SDK (not served here), written for this project: only what the project's code uses.
// No real sharing: a ShareAction records what it was given and reports a result to its listener.
package com.umeng.socialize.media;

/** A web link. */
public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) { super(url); }
}
