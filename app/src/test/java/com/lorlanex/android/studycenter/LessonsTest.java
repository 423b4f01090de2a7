/*
 * Checks course-related study-center calls against the StubServer. They cover a live product's
 * lessons and a product's recorded lessons, split into new and old with the last lesson learned.
 * They also cover the user's bought categories, the assessment report type and the red-tip flags.
 * The red-tip part runs in order: both flags start set, and saving a view of the FAQ type clears
 * only the answer-question flag.
 */
package com.lorlanex.android.studycenter;

import static com.lorlanex.android.studycenter.StudyCenterStub.TOKEN;
import static org.junit.Assert.*;

import com.lorlanex.android.studycenter.model.ProductRecordCourseData;
import com.lorlanex.android.studycenter.model.SCSecondCategoryBean;
import com.lorlanex.android.studycenter.repo.IStudycenterApi;
import com.lorlanex.android.studycenter.response.CSProHomeRedTipsRes;
import com.lorlanex.android.studycenter.response.CSProHomeRedTipsResKt;
import com.lorlanex.android.studycenter.response.LiveProductLessonRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LessonsTest {

    @Test
    public void lessonsCategoriesReportTypeAndRedTips() throws Exception {
        IStudycenterApi api = StudyCenterStub.repo().getIStudycenterApi();

        LiveProductLessonRes live = api.getLiveProductLessonInfoById(TOKEN, 3001, 4001, 1, 1).toBlocking().first();
        assertTrue(live.isSuccessful());
        assertEquals(4001, live.getData().getProductsInfo().getId());
        assertEquals(2, live.getData().getProductsInfo().getLive().size());

        // The last parameter is a long, so the id is written as 3001L.
        ProductRecordCourseData course = api.getLessonAllListByProductId(TOKEN, 4002, null, 3001L).toBlocking().first().getData();
        assertEquals(3, course.getNewLessons().size());
        assertEquals("第一章 资金时间价值", course.getNewLessons().get(0).getTitle());
        assertEquals(1, course.getOldLessons().size());
        // lastLesson and lessonId are fields read directly, unlike the getters around them.
        assertEquals(8201, course.getLastLearnLesson().lastLesson.lessonId);
        assertEquals("建设工程经济 精讲班", course.getCourse().name);

        List<SCSecondCategoryBean> categories = api.getUserBuyGoodsSecondCategoryVo(TOKEN).toBlocking().first().getData();
        assertEquals(2, categories.size());
        assertEquals("一建", categories.get(0).getAliasOrName());
        assertEquals(5001, categories.get(0).getCategoryList().get(0).getCategoryId());

        // Here data is the bare report type number, and 2 is what the server gives for 100.
        assertEquals(2, api.getUserAssessmentReportType(TOKEN, 100).toBlocking().first().data);

        CSProHomeRedTipsRes.CSProHomeRedTipsData tips =
                api.getIsHaveNewRecordForMaterialFileAndAnswerQuestion(TOKEN, 5001, 3001, 4003).toBlocking().first().getData();
        assertTrue(tips.isNewRecordUpdateForAnswerQuestion() && tips.isNewRecordUpdateForMaterialFile());
        // Marks the FAQ section of 5001/3001 as viewed. This changes server state, so the read
        // below differs from the first one.
        assertTrue(api.saveUserViewProductUpdate(TOKEN, 5001, 3001, CSProHomeRedTipsResKt.TYPE_RED_TIPS_FAQ, "faq").toBlocking().first().data);
        tips = api.getIsHaveNewRecordForMaterialFileAndAnswerQuestion(TOKEN, 5001, 3001, 4003).toBlocking().first().getData();
        assertFalse(tips.isNewRecordUpdateForAnswerQuestion());
        // The material-file flag is untouched by an FAQ save and stays set.
        assertTrue(tips.isNewRecordUpdateForMaterialFile());
    }
}
