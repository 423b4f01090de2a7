/*
 * Checks that logging out wipes the logged-in user's e-book data. It logs the stub user in, writes
 * a fake decrypted book under that user's download folder and stores a skin index in the e-book
 * preferences. It then calls the account service's logout and asserts that the login is gone, that
 * the user's ebook folder and the shared files/ebook folder no longer exist, and that the
 * preferences hold nothing.
 */
package com.lorlanex.android.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lorlanex.android.ebook.skin.EBookPrefManager;
import com.lorlanex.android.ebook.util.EBookDownloadController;
import com.lorlanex.android.service.ServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LogoutWipeTest {

    @Test
    public void logoutRemovesTheUsersBooksAndEBookSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EBookTestKit.login();
        File decrypted = new File(EBookDownloadController.INSTANCE.getEBookDownloadDecryptPath(app, EBookTestKit.UID), "9001.epub");
        Files.write(decrypted.toPath(), new byte[]{1, 2, 3});
        File userFolder = new File(app.getFilesDir(), "Download/" + EBookTestKit.UID + "/ebook");
        // Ties the later folder check to the book: the decrypt path for user 1001 must lie inside
        // files/Download/1001/ebook, so the folder's removal shows the book went with it.
        assertTrue(decrypted.getPath().startsWith(userFolder.getPath()));
        EBookPrefManager prefs = EBookPrefManager.Companion.getInstance(app);
        prefs.setSkinIndex(3);
        // Reading 3 back shows the write took effect before logout, so an empty map afterwards
        // comes from the wipe and not from a lost write.
        assertEquals(3, prefs.getSkinIndex());

        ServiceFactory.getAccountService().logout(app);

        assertFalse(ServiceFactory.getAccountService().isLogin());
        assertFalse(userFolder.exists());
        assertFalse(new File(app.getFilesDir(), "ebook").exists());
        assertTrue(prefs.getSPreferences().getAll().isEmpty());
    }
}
