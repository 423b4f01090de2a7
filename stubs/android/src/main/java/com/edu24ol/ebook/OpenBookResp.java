// Stand-in for the maker's e-book SDK (renderer and DRM client), written for this project: only what the project's code uses.
package com.edu24ol.ebook;

/** The answer to an open (decrypt) request: 0 on success, else an error code and message. */
public class OpenBookResp {
    public int respCode;
    public String respMsg;

    public OpenBookResp(int respCode, String respMsg) {
        this.respCode = respCode;
        this.respMsg = respMsg;
    }
}
