package com.lorlanex.android.highavailable.dns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorlanex.android.highavailable.HaServerTestBase;
import com.lorlanex.android.highavailable.util.HashUtils;
import com.lorlanex.stub.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DnsManagerTest extends HaServerTestBase {

    @Test
    public void cleanHostsGoToSystemDirtyOrForcedToHttpDnsFailedProbesFallBack() {
        // clean host: nothing from HTTP DNS, the caller resolves it by the system
        assertTrue(DnsManager.getAllByName("m.example.test").isEmpty());
        assertTrue(server.requests("/host2allip").isEmpty());

        // forced: signed query, JSON answer, the address passes its check and is cached
        assertEquals(Collections.singletonList("127.0.0.1"), DnsManager.getAllByName("m.example.test", true));
        RecordedRequest q = server.requests("/host2allip").get(0);
        assertEquals("m.example.test", q.query("_p"));
        assertEquals(HashUtils.md5("m.example.test|" + q.query("_t")), q.query("_auth"));
        assertEquals(1, server.requests("/ha/check").size());
        assertEquals("127.0.0.1", CacheAddress.getByName("m.example.test"));

        // dirty host whose every probe fails its check value: no address, nothing cached
        DirtyHost.reportDirtyHost("down.example.test");
        assertNull(DnsManager.getByName("down.example.test"));
        assertTrue(CacheAddress.getAllByName("down.example.test").isEmpty());

        // the cached fastest address answers without the server
        server.stop();
        assertEquals("127.0.0.1", DnsManager.getByName("m.example.test"));
    }

    @Test
    public void aDirtyAddressInTheHttpDnsAnswerIsDroppedWithoutAThrow() {
        DirtyAddress.reportDirtyAddress("m.example.test", "127.0.0.1");
        assertTrue(DnsManager.getAllByName("m.example.test", true).isEmpty());
    }
}
