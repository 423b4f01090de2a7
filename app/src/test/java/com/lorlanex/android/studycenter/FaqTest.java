/*
 * Runs the FAQ answer-type and virtual-teacher calls in order against the shared StubServer. It
 * reads three answer types and makes the second one the default with changeAnswerType. It then
 * wakes a virtual teacher, drives it with text in that session, and closes the session. Each step
 * reads the state the previous one left, so reordering the steps breaks the assertions.
 */
package com.lorlanex.android.studycenter;

import static com.lorlanex.android.studycenter.StudyCenterStub.TOKEN;
import static org.junit.Assert.*;

import com.lorlanex.android.repository.base.BooleanRes;
import com.lorlanex.android.studycenter.model.FaqAnswerTypeBean;
import com.lorlanex.android.studycenter.model.WakeupVirtualTeacherData;
import com.lorlanex.android.studycenter.repo.IStudycenterApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FaqTest {

    @Test
    public void answerTypesAndVirtualTeacher() throws Exception {
        IStudycenterApi api = StudyCenterStub.repo().getIStudycenterApi();
        List<FaqAnswerTypeBean> types = api.getAnswerTypeList().toBlocking().first().getData();
        assertEquals(3, types.size());
        assertEquals(1, types.get(0).getDefaultFlag());

        assertEquals("虚拟老师", api.changeAnswerType(TOKEN, 2, 90001).toBlocking().first().data);
        // Index 1 is the second type, the one changed above. It must now carry defaultFlag 1,
        // which shows the server kept the switch.
        assertEquals(1, api.getAnswerTypeList().toBlocking().first().getData().get(1).getDefaultFlag());

        WakeupVirtualTeacherData wake = api.wakeupVirtualTeacher(TOKEN, 1, 90002, "rtmp", "AAC").toBlocking().first().getData();
        assertTrue(wake.getStreamUrl().startsWith("rtmp://"));
        long duration = api.virtualTeacherTextDrive(TOKEN, 0, 90002, wake.getSession())
                .toBlocking().first().getData().getPredictionDuration();
        // The duration must be positive and a whole multiple of 250: 750 passes, while 800 fails.
        assertTrue(duration > 0 && duration % 250 == 0);

        // This call is run synchronously with execute() instead of through toBlocking(), and its
        // body is checked for both success and data.
        BooleanRes closed = api.closeVirtualTeacher(TOKEN, wake.getSession()).execute().body();
        assertTrue(closed.isSuccessful() && closed.data);
    }
}
