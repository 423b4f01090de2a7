/*
 * Gives each high-availability test its own stub server on a free port, backed by a new temp file
 * path. Before each test it points the ha.dns.url property at the server, installs a new
 * HuanqiuDns and empties the cached-address, dirty-host and dirty-address tables. After each test
 * it stops the server and puts the property back as it was.
 */
package com.lorlanex.android.highavailable;

import com.lorlanex.android.highavailable.dns.CacheAddress;
import com.lorlanex.android.highavailable.dns.DirtyAddress;
import com.lorlanex.android.highavailable.dns.DirtyHost;
import com.lorlanex.android.highavailable.dns.DnsManager;
import com.lorlanex.android.highavailable.dns.HuanqiuDns;
import com.lorlanex.stub.StubServer;

import org.junit.After;
import org.junit.Before;

import java.io.File;

/** Starts the stand-in server, points HTTP DNS at it (ha.dns.url) and clears the module's caches. */
public abstract class HaServerTestBase {

    protected StubServer server;
    private String previousDnsUrl;

    @Before
    public void startServer() throws Exception {
        File data = File.createTempFile("ha-stub", ".json");
        // The file is deleted at once, so that only its unique path reaches the server.
        data.delete();
        server = new StubServer(data.toPath()).start(0);
        // setProperty returns the earlier value, which is kept so that the teardown can restore or
        // clear it.
        previousDnsUrl = System.setProperty("ha.dns.url", server.url());
        DnsManager.setDns(new HuanqiuDns());
        CacheAddress.clearAll();
        DirtyHost.clearAll();
        DirtyAddress.clearAll();
    }

    @After
    public void stopServer() {
        server.stop();
        // A null earlier value means the property was unset, so it is removed rather than set.
        if (previousDnsUrl == null) {
            System.clearProperty("ha.dns.url");
        } else {
            System.setProperty("ha.dns.url", previousDnsUrl);
        }
    }
}
