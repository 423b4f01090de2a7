// Stand-in for the vendor courseware-pack library, written for this project from what its callers use.
package com.yy.yycwpack;

/** One lecture page embedded in a local course file: shown until second ts, content bytes. */
public class WarePara {
    public long ts;
    public int ncontbytes;
    public byte[] content;

    public WarePara(long ts, byte[] content) {
        this.ts = ts;
        this.content = content;
        this.ncontbytes = content == null ? 0 : content.length;
    }
}
