/*
 * Calls the chapter-exercise endpoints of the study center's ICSProJApi against the data served by
 * StudyCenterStub, blocking on each Rx result. It covers the knowledge tree with its counts, the
 * question type and status lists, saving and reading back the user's selection log, and filtering
 * question ids by type, status, count and knowledge id.
 */
package com.lorlanex.android.studycenter;

import static com.lorlanex.android.studycenter.StudyCenterStub.TOKEN;
import static org.junit.Assert.*;

import com.edu24.data.server.cspro.response.CSProChapterKnowledgeRes;
import com.lorlanex.android.studycenter.repo.ICSProJApi;
import com.lorlanex.android.studycenter.response.UserChapterExerciseLogData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChapterExerciseTest {

    @Test
    public void treeTypesSelectionLogAndFilter() throws Exception {
        ICSProJApi api = StudyCenterStub.repo().getIcsProJApi();
        CSProChapterKnowledgeRes tree = api.chapterAllQuestionsTreeByCategoryId(TOKEN, 3001, 5001, 4003).toBlocking().first();
        assertEquals(2, tree.data.size());
        // The first node carries its own question, done and wrong counts, plus two child nodes.
        CSProChapterKnowledgeRes.Knowledge first = tree.data.get(0);
        assertEquals(4, first.questionCount);
        assertEquals(2, first.doneCount);
        assertEquals(1, first.wrongCount);
        assertEquals(2, first.children.size());

        assertEquals(5, api.getExerciseQuestionTypes().toBlocking().first().getData().size());
        assertEquals("错题", api.getQuestionStatusList().toBlocking().first().getData().get(3).getDesc());

        // Saves types "1,2", status 3 and count 10, then reads the same three values back from the
        // log.
        assertTrue(api.savealUserChapterExerciseSelectLog(TOKEN, "1,2", 3, 10).toBlocking().first().data);
        UserChapterExerciseLogData log = api.getAlUserChapterExerciseSelectLogByUid(TOKEN).toBlocking().first().getData();
        assertEquals("1,2", log.getQuestionTypes());
        assertEquals(3, log.getQuestionStatus());
        assertEquals(10, log.getQuestionCount());

        // From five candidate ids, with types 1,2, status 3, count 10 and knowledge id 4003, only
        // 60003 is left.
        long[] wrong = api.filterChapterExerciseQuestionIdsByCondition(TOKEN, "60001,60002,60003,60004,60005", "1,2", 3, 10, 4003L)
                .toBlocking().first().data;
        assertArrayEquals(new long[]{60003}, wrong);
        // With no types, count 0 and no knowledge id, status 1 keeps 60002 and 60004 out of the
        // four ids.
        long[] notDone = api.filterChapterExerciseQuestionIdsByCondition(TOKEN, "60001,60002,60003,60004", "", 1, 0, null)
                .toBlocking().first().data;
        assertArrayEquals(new long[]{60002, 60004}, notDone);
    }
}
