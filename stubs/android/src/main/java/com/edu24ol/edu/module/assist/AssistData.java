// Stand-in for the live classroom SDK (a host that can't be had), written for this project: only what the project's code uses.
package com.edu24ol.edu.module.assist;

/** The live's assistant teacher, whose mini-program the room asks the host to open. */
public class AssistData {
    public long id;
    public String name;
    public String wechatNo;
    public int qrCodeType;
}
