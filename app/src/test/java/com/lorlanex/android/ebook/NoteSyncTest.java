/*
 * Drives the e-book note sync controller against the stub server for one logged-in user and one
 * book. Marks passed to onNoteActionOperate are stored in the local note table and then uploaded.
 * The test waits until each row's not-yet-uploaded flag clears before it reads the server's store.
 * It then writes a note straight into that store, as if made on another device, and checks that
 * syncNotesDataFromServer brings the note into the local table already marked as uploaded.
 */
package com.lorlanex.android.ebook;

import static com.lorlanex.android.ebook.EBookTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorlanex.android.ebook.api.reponse.note.entity.HQMark;
import com.lorlanex.android.ebook.db.EBookDaoFactory;
import com.lorlanex.android.ebook.db.entity.DBEBookNote;
import com.lorlanex.android.ebook.db.entity.DBEBookNoteDao;
import com.lorlanex.android.ebook.note.EBookNoteSyncController;
import com.lorlanex.android.service.ebook.EbookExtra;
import com.lorlanex.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class NoteSyncTest {

    /**
     * Builds an HQMark for book object 9001 with fixed chapter and section data; the length field
     * comes from the text, so the empty progress mark has length 0, and both time fields take the
     * current clock.
     */
    private static HQMark mark(String uuid, int type, String text) {
        long now = System.currentTimeMillis();
        return new HQMark(uuid, "9001", type, 120L, 20, text.length(), 1, "第一章", 1, "第一节", text, now, now, 1, null);
    }

    /**
     * Finds a note in the local table by its business uuid, or null while no row exists yet, which
     * the waits treat as not stored.
     */
    private static DBEBookNote local(String uuid) {
        List<DBEBookNote> rows = EBookDaoFactory.getInstance().getDBEBookNoteDao().queryBuilder()
                .where(DBEBookNoteDao.Properties.BizUuid.eq(uuid)).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Test
    public void marksAreKeptLocallyPushedAndNewOnesPulled() throws Exception {
        StubServer server = EBookTestKit.server();
        EBookTestKit.login();
        Application app = RuntimeEnvironment.getApplication();
        EBookNoteSyncController sync = EBookNoteSyncController.getInstance();
        sync.updateBookInfo(app, new EbookExtra(501, 9001, 1, "工程经济精讲", 0));
        JsonObject serverNotes = server.store().section("ebook").getAsJsonObject("users");

        // a bookmark and a reading progress: kept locally, then on the server, then marked uploaded
        sync.onNoteActionOperate(app, 1, mark("mark-1", 5, "书签"));
        sync.onNoteActionOperate(app, 1, mark("progress-1", 4, ""));
        // Rows are looked up again on each pass because they appear asynchronously; the condition
        // holds only once both rows exist and both upload flags are false.
        waitFor("both marks uploaded", () -> local("mark-1") != null && !local("mark-1").getIsNoYetUpload()
                && local("progress-1") != null && !local("progress-1").getIsNoYetUpload());
        JsonObject mine = serverNotes.getAsJsonObject("1001").getAsJsonObject("notes");
        // The server keeps its own note type: the local type-5 bookmark is stored as 2 and the
        // type-4 progress as 1.
        assertEquals(2, mine.getAsJsonObject("mark-1").get("noteType").getAsInt());
        assertEquals(1, mine.getAsJsonObject("progress-1").get("noteType").getAsInt());

        // a highlight made on another device is pulled into the local notes
        JsonObject other = new JsonObject();
        other.addProperty("bizUuid", "other-1");
        other.addProperty("goodsId", 501);
        other.addProperty("objId", 9001);
        other.addProperty("objType", 1);
        other.addProperty("noteType", 4);
        other.addProperty("operateType", 1);
        other.addProperty("operateDate", System.currentTimeMillis());
        other.addProperty("noteContents", new Gson().toJson(mark("other-1", 3, "高亮的句子")));
        // Gives the server time a value one minute past now, later than anything uploaded above.
        other.addProperty("serverTime", System.currentTimeMillis() + 60_000);
        // Adds the note while holding the store's monitor, so the edit does not interleave with
        // other code that synchronizes on the store.
        synchronized (server.store()) {
            mine.add("other-1", other);
        }
        // Confirms the note is absent locally before the pull, so finding it afterwards is due to
        // the pull.
        assertTrue(local("other-1") == null);
        AtomicBoolean pulled = new AtomicBoolean();
        // The callback only sets a flag; waitFor runs the main looper until the pull reports that
        // it is done.
        sync.syncNotesDataFromServer(app, () -> pulled.set(true));
        waitFor("the pull", pulled::get);
        DBEBookNote pulledNote = local("other-1");
        // Type 4 comes from the server record's noteType, not from the embedded mark's type 3.
        assertEquals(4, pulledNote.getNoteType());
        assertFalse(pulledNote.getIsNoYetUpload());
    }
}
