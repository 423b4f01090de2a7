// Stand-in for the Umeng share SDK (not served here), written for this project: only what the project's code uses.
// No real sharing: a ShareAction records what it was given and reports a result to its listener.
package com.umeng.socialize.media;

/** What every shared medium carries: a target URL, title, description and a thumbnail. */
public abstract class BaseMediaObject {
    protected String url;
    private String title;
    private String description;
    private UMImage thumb;

    protected BaseMediaObject(String url) { this.url = url; }

    public String toUrl() { return url; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public UMImage getThumbImage() { return thumb; }

    public void setThumb(UMImage thumb) { this.thumb = thumb; }
}
