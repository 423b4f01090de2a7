/*
 * Checks the comment prompt against the shared StubServer for id 3001. canPopComment first gives
 * status 1, and one popComment request turns it to 0. A later noPopComment changes the message
 * that canPopComment returns. The steps change server state, so their order matters.
 */
package com.lorlanex.android.studycenter;

import static com.lorlanex.android.studycenter.StudyCenterStub.TOKEN;
import static org.junit.Assert.*;

import com.lorlanex.android.studycenter.repo.IStudycenterApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @Test
    public void popOnceThenNoMore() throws Exception {
        IStudycenterApi api = StudyCenterStub.repo().getIStudycenterApi();
        assertEquals(1, api.canPopComment(TOKEN, 3001).toBlocking().first().getData().getStatus());
        // popComment's path has no leading slash: it must still reach /comment/v1/popComment
        assertTrue(api.popComment(TOKEN, 3001).toBlocking().first().data);
        // Counting requests at this exact path shows that the relative popComment path was
        // resolved against the base URL.
        assertEquals(1, StudyCenterStub.server().requests("/comment/v1/popComment").size());
        assertEquals(0, api.canPopComment(TOKEN, 3001).toBlocking().first().getData().getStatus());
        assertTrue(api.noPopComment(TOKEN, 3001).toBlocking().first().data);
        assertEquals("user asked not to be asked again",
                api.canPopComment(TOKEN, 3001).toBlocking().first().getData().getMsg());
    }
}
