/*
 * Checks the homework reads of the study center against the StubServer's seed data. It covers
 * questions fetched by a comma-separated id list, the custom homework list of a course, one
 * homework's detail and a user's corrected answer to it. The ids link the calls: homework 7001
 * from the list is fetched in detail, and its question 60008 shows up again in the answer info.
 */
package com.lorlanex.android.studycenter;

import static com.lorlanex.android.studycenter.StudyCenterStub.TOKEN;
import static org.junit.Assert.*;

import com.edu24.data.server.response.HomeworkListRes;
import com.lorlanex.android.studycenter.model.CustomHomeworkAnswerData;
import com.lorlanex.android.studycenter.model.CustomHomeworkData;
import com.lorlanex.android.studycenter.model.CustomHomeworkDetailsData;
import com.lorlanex.android.studycenter.model.DetailInfo;
import com.lorlanex.android.studycenter.repo.IStudycenterApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {

    @Test
    public void questionsCustomHomeworkAndAnswers() throws Exception {
        IStudycenterApi api = StudyCenterStub.repo().getIStudycenterApi();

        // Both ids travel as one comma-joined string. The result keeps that order, so index 1 is
        // 60003.
        HomeworkListRes questions = api.getUcHomeworkListByIds(TOKEN, "60001,60003", null, null).toBlocking().first();
        assertEquals(2, questions.data.size());
        assertEquals(60003, questions.data.get(1).id);
        assertEquals(2, questions.data.get(1).qtype);

        List<CustomHomeworkData> list = api.getCustomHomeworkQuestionList(TOKEN, 1, 5001, 3001, 0).toBlocking().first().getData();
        assertEquals(2, list.size());
        assertEquals(7001, list.get(0).getHomeworkId());
        assertEquals(880001, list.get(0).getAnswerId());
        assertEquals(2, list.get(0).getHomeworkStatus()); // answered and corrected
        // The second homework is expected to be unanswered, so its status is 0, not 2.
        assertEquals(0, list.get(1).getHomeworkStatus());

        CustomHomeworkDetailsData detail = api.getCustomHomeworkDetail(TOKEN, 7001).toBlocking().first().getData();
        assertEquals("第2期 课后自定义作业", detail.getHomeworkTitle());
        assertEquals(60008, detail.getQuestion().id);

        // Uses the same homework id 7001 as the list and detail above, so the answer checked
        // belongs to that homework.
        CustomHomeworkAnswerData answer = api.getUserCustomHomeworkAnswerDetailInfo(TOKEN, 3001, 7001, 8202, 4001)
                .toBlocking().first().getData();
        DetailInfo info = answer.getDetailInfoList().get(0);
        assertEquals("李老师", info.getCustomHomeworkCorrectVo().getTeacherName());
        assertEquals(16, info.getCustomHomeworkCorrectVo().getScore());
        assertEquals(60008, info.getUserAnswerSumVo().getQuestionId());
        // Only the start of the first answer detail is compared, so the rest of its text can
        // change freely.
        assertTrue(info.getUserAnswerSumVo().getAnswerDetail().get(0).answer.startsWith("等额本息"));
    }
}
