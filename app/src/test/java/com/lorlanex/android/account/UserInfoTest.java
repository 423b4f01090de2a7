/*
 * Covers the profile page: each row is read back from its tv_info text, and edits made on child
 * screens are handed back to the page as activity results. Every change is checked both on screen
 * and in the first user record of the server's store. The nickname and industry screens return
 * through back(), the birthday is picked in a dialog on the page itself, and the avatar changes
 * end when the chooser finishes and the local user's face equals the stored faceUrl.
 */
package com.lorlanex.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.lorlanex.android.account.ui.changehead.ChooseUserHeaderActivity;
import com.lorlanex.android.account.ui.changenick.ChangeUserNickNameOrEmailActivity;
import com.lorlanex.android.account.ui.letter.ChooseOccupationActivity;
import com.lorlanex.android.account.ui.userinfo.UserInfoActivity;
import com.lorlanex.android.account.ui.widget.NewEditTextLayout;
import com.lorlanex.android.account.util.UserStore;
import com.lorlanex.android.platform.widgets.Touch;
import com.sankuai.waimai.router.Router;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest extends AccountTestBase {

    /**
     * Each profile row is a layout whose tv_info child holds the value, so the row is found by its
     * own id first and tv_info is then looked up inside it.
     */
    private String row(Activity a, int id) {
        return ((TextView) a.findViewById(id).findViewById(R.id.tv_info)).getText().toString();
    }

    /** Hands the finished screen's result back to the profile page. */
    private void back(UserInfoActivity info, Activity done) {
        ShadowActivity shadow = shadowOf(done);
        // Takes the request the profile page last started for a result and replays the finished
        // screen's result code and intent against it. Each call consumes one started request, so
        // it must follow exactly one child screen.
        Intent request = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
    }

    private JsonObject stored() {
        // Reads the first entry of the store's users array; these tests rely on it being the
        // account they logged in as.
        return server.store().root().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    @Test
    public void theRowsShowTheUserAndEditsAreSavedOnTheServer() {
        loginAs("13800000001", "Passw0rd1");
        Router.startUri(app, "/userInfo");
        UserInfoActivity info = next(UserInfoActivity.class);
        // The email row fills in only once the profile has loaded, so it serves as the signal that
        // the page is ready.
        waitFor("the profile", () -> row(info, R.id.layout_email).equals("a@example.com"));
        assertEquals("Stub Student A", row(info, R.id.layout_nickname));

        // nickname
        info.findViewById(R.id.layout_nickname).performClick();
        ChangeUserNickNameOrEmailActivity nick = next(ChangeUserNickNameOrEmailActivity.class);
        ((NewEditTextLayout) nick.findViewById(R.id.change_user_nick_edit_text_layout)).getEditText().setText("新的昵称");
        nick.findViewById(R.id.change_user_nick_sure_view).performClick();
        waitFor("the nickname", nick::isFinishing);
        back(info, nick);
        assertEquals("新的昵称", row(info, R.id.layout_nickname));
        // After the result is handed back, the row and the server record must both show the new
        // nickname.
        assertEquals("新的昵称", stored().get("nickname").getAsString());

        // industry, from the letter-indexed dictionary
        info.findViewById(R.id.layout_industry).performClick();
        ChooseOccupationActivity choose = next(ChooseOccupationActivity.class);
        RecyclerView list = choose.findViewById(R.id.sort_rv);
        waitFor("the list", () -> list.getChildCount() > 0);
        // The first row's title is read before the click, so the assertions compare against
        // whatever the dictionary lists first rather than a fixed name.
        TextView first = list.getChildAt(0).findViewById(R.id.tv_title);
        String name = first.getText().toString();
        list.getChildAt(0).performClick();
        back(info, choose);
        // The industry is saved after the result is delivered, so the store is polled until the
        // field appears.
        waitFor("the industry", () -> stored().has("industry"));
        assertEquals(name, stored().get("industry").getAsString());
        assertEquals(name, row(info, R.id.layout_industry));

        // a built-in avatar
        info.findViewById(R.id.layout_avatar).performClick();
        ChooseUserHeaderActivity head = next(ChooseUserHeaderActivity.class);
        RecyclerView heads = head.findViewById(R.id.choose_header_list_recycle_view);
        waitFor("the avatars", () -> heads.getChildCount() > 0);
        // Picks the third built-in avatar and submits; the chooser finishes once the change is
        // done.
        heads.getChildAt(2).findViewById(R.id.item_header_image).performClick();
        head.findViewById(R.id.choose_header_sure_submit_view).performClick();
        waitFor("the avatar", head::isFinishing);
        // The local user's face must equal the stored faceUrl, so the app and the server agree.
        assertEquals(stored().get("faceUrl").getAsString(), UserStore.getInstance().getUser().getFace());
    }

    @Test
    public void theBirthdayIsPickedOnTheWheelsConfirmedShownAndKept() {
        loginAs("13800000001", "Passw0rd1");
        Router.startUri(app, "/userInfo");
        UserInfoActivity info = next(UserInfoActivity.class);
        waitFor("the profile", () -> row(info, R.id.layout_email).equals("a@example.com"));
        info.findViewById(R.id.layout_birthday).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WheelView year = picker.findViewById(R.id.year);
        WheelView month = picker.findViewById(R.id.month);
        WheelView day = picker.findViewById(R.id.day);
        TextView cancel = picker.findViewById(R.id.tv_cancel);
        TextView sure = picker.findViewById(R.id.tv_sure);
        assertEquals("确定", sure.getText().toString());
        Touch.sideBySide(cancel, sure);
        Touch.stacked(sure, day);
        Touch.sideBySide(year, month, day);
        // the user scrolls each wheel: 1990-08-05
        year.setCurrentItem(year.getAdapter().indexOf(1990));
        month.setCurrentItem(month.getAdapter().indexOf(8));
        day.setCurrentItem(day.getAdapter().indexOf(5));
        Touch.tap(sure);
        // The row changes as soon as sure is tapped, while the server copy is polled separately.
        assertEquals("1990-08-05", row(info, R.id.layout_birthday));
        waitFor("the birthday kept", () -> stored().has("birthday"));
        assertEquals("1990-08-05", stored().get("birthday").getAsString());
    }

    /**
     * Native graphics mode is needed so the bitmap is really encoded as a PNG that the cropper can
     * read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAlbumPhotoIsCroppedUploadedAndBecomesTheAvatar() throws Exception {
        loginAs("13800000001", "Passw0rd1");
        // The chooser only needs some running activity to start from, so a plain Activity is built
        // for that.
        ChooseUserHeaderActivity.showActivity(Robolectric.buildActivity(Activity.class).setup().get());
        ChooseUserHeaderActivity head = next(ChooseUserHeaderActivity.class);
        File photo = new File(app.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 800 by 500 bitmap is written as the album photo the chooser will receive.
            Bitmap.createBitmap(800, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the album hands back the picked photo
        shadowOf(head).callOnActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The album result carrying the photo's file Uri opens the cropper, whose own result is
        // then fed back under UCrop.REQUEST_CROP.
        UCropActivity crop = next(UCropActivity.class);
        shadowOf(head).callOnActivityResult(UCrop.REQUEST_CROP, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        waitFor("the avatar", head::isFinishing);
        // The stored face URL must begin with the upload prefix shown, and the local user must
        // hold the same value.
        assertTrue(stored().get("faceUrl").getAsString().startsWith("https://static.example/account/upload/1001-"));
        assertEquals(stored().get("faceUrl").getAsString(), UserStore.getInstance().getUser().getFace());
    }
}
