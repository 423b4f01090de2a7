package com.lorlanex.android.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorlanex.android.account.ui.changehead.ChooseUserHeaderActivity;
import com.lorlanex.android.account.ui.changenick.ChangeUserNickNameOrEmailActivity;
import com.lorlanex.android.account.ui.letter.ChooseOccupationActivity;
import com.lorlanex.android.account.ui.userinfo.UserInfoActivity;
import com.lorlanex.android.account.ui.widget.NewEditTextLayout;
import com.lorlanex.android.account.util.UserStore;
import com.sankuai.waimai.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest extends AccountTestBase {

    private String row(Activity a, int id) {
        return ((TextView) a.findViewById(id).findViewById(R.id.tv_info)).getText().toString();
    }

    /** Hands the finished screen's result back to the profile page. */
    private void back(UserInfoActivity info, Activity done) {
        ShadowActivity shadow = shadowOf(done);
        Intent request = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
    }

    private JsonObject stored() {
        return server.store().root().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    @Test
    public void theRowsShowTheUserAndEditsAreSavedOnTheServer() {
        loginAs("13800000001", "Passw0rd1");
        Router.startUri(app, "/userInfo");
        UserInfoActivity info = next(UserInfoActivity.class);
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
        assertEquals("新的昵称", stored().get("nickname").getAsString());

        // industry, from the letter-indexed dictionary
        info.findViewById(R.id.layout_industry).performClick();
        ChooseOccupationActivity choose = next(ChooseOccupationActivity.class);
        RecyclerView list = choose.findViewById(R.id.sort_rv);
        waitFor("the list", () -> list.getChildCount() > 0);
        TextView first = list.getChildAt(0).findViewById(R.id.tv_title);
        String name = first.getText().toString();
        list.getChildAt(0).performClick();
        back(info, choose);
        waitFor("the industry", () -> stored().has("industry"));
        assertEquals(name, stored().get("industry").getAsString());
        assertEquals(name, row(info, R.id.layout_industry));

        // a built-in avatar
        info.findViewById(R.id.layout_avatar).performClick();
        ChooseUserHeaderActivity head = next(ChooseUserHeaderActivity.class);
        RecyclerView heads = head.findViewById(R.id.choose_header_list_recycle_view);
        waitFor("the avatars", () -> heads.getChildCount() > 0);
        heads.getChildAt(2).findViewById(R.id.item_header_image).performClick();
        head.findViewById(R.id.choose_header_sure_submit_view).performClick();
        waitFor("the avatar", head::isFinishing);
        assertEquals(stored().get("faceUrl").getAsString(), UserStore.getInstance().getUser().getFace());
    }
}
