/*
 * Each test logs in and walks from main to settings to my info through MineFlow, then clicks a row
 * to open an editor screen taken from AppDriver.next. After a save, the editor's result is handed
 * back to the info screen with MineFlow.returnResult. The test then waits with AppDriver.idleUntil
 * for the shown text to change, and finally compares it with the server's copy from
 * MineFlow.serverUser. openNickname is shared by both nickname tests and also checks that the
 * editor was told which field it edits.
 */
package com.cytenor.bedrock.mine;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.mine.activity.EditDetailActivity;
import com.cytenor.bedrock.mine.activity.RoleSettingActivity;
import com.cytenor.bedrock.mine.activity.UserInfoActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My info: a field edited on EditDetailActivity, and roles ticked on RoleSettingActivity, are saved to the server and shown. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Test
    public void editedNicknameIsSavedAndReadBack() {
        UserInfoActivity info = MineFlow.openUserInfo(MineFlow.openSettings(MineFlow.login()));
        TextView nick = (TextView) info.findViewById(R.id.m_detail_nick_tv);
        EditDetailActivity edit = openNickname(info);
        EditText value = (EditText) edit.findViewById(R.id.edit_value);
        // The editor must open prefilled with the nickname the info screen is currently showing.
        assertEquals(nick.getText().toString(), value.getText().toString());

        // currentTimeMillis() % 1000 adds a suffix from 0 to 999. This makes the new nickname very
        // unlikely to match the one already shown, so the later wait cannot pass without a real
        // change.
        String newNick = "小明" + (System.currentTimeMillis() % 1000);
        value.setText(newNick);
        edit.findViewById(R.id.btn_save).performClick();
        // Robolectric does not route a finished activity's result back by itself, so
        // MineFlow.returnResult passes the editor's result on to info.
        MineFlow.returnResult(edit, info);

        // The label changes only after the save has gone through, so the test idles until it
        // matches instead of reading it at once.
        assertTrue(AppDriver.idleUntil(() -> newNick.equals(nick.getText().toString()), 10000));
        // The server's user record must hold the same nickname, not only the screen.
        assertEquals(newNick, MineFlow.serverUser().getNickName());
    }

    @Test
    public void emptyNicknameIsRefused() {
        UserInfoActivity info = MineFlow.openUserInfo(MineFlow.openSettings(MineFlow.login()));
        EditDetailActivity edit = openNickname(info);

        ((EditText) edit.findViewById(R.id.edit_value)).setText("");
        edit.findViewById(R.id.btn_save).performClick();

        // The expected toast joins the field's label resource and the enter-something resource, in
        // that order.
        assertEquals(edit.getString(R.string.detail_nick) + edit.getString(R.string.enter_something), ShadowToast.getTextOfLatestToast());
        // A refused save keeps the editor open rather than finishing it.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void tickedRolesAreSavedAndShown() {
        UserInfoActivity info = MineFlow.openUserInfo(MineFlow.openSettings(MineFlow.login()));
        // My info reads the role names from the server's dictionary when it opens.
        assertTrue(AppDriver.idleUntil(() -> GlobalData.getInstace().Roles.size() == 3, 10000));
        info.findViewById(R.id.m_detail_role_rlt).performClick();
        Activity roles = AppDriver.next(5000);
        assertTrue(String.valueOf(roles), roles instanceof RoleSettingActivity);
        // The texts must include the title, the save button and all three role names. The full
        // list goes into the failure message.
        assertTrue(AppDriver.texts(roles).toString(), AppDriver.texts(roles).containsAll(java.util.Arrays.asList("角色设置", "保存", "医生", "护士", "行政")));

        // The seed roles are 医生 (1), 护士 (2) and 行政 (3); the first and the last are ticked.
        ListView list = (ListView) roles.findViewById(R.id.list_role);
        // Positions 0 and 2 are passed as both position and id. They are the first and third rows
        // of the role list.
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(2), 2, 2);
        // Row 1 must stay unticked, so each click ticked only its own row.
        assertTrue(list.isItemChecked(0) && !list.isItemChecked(1) && list.isItemChecked(2));
        roles.findViewById(R.id.btn_save).performClick();
        MineFlow.returnResult(roles, info);

        TextView shown = (TextView) info.findViewById(R.id.m_detail_role_tv);
        // The shown value lists the ticked role names joined by a comma, in list order.
        assertTrue(AppDriver.idleUntil(() -> "医生,行政".equals(shown.getText().toString()), 10000));
        // The server stores the ticked ids joined by ";". Ids 1 and 3 give "1;3".
        assertEquals("1;3", MineFlow.serverUser().getRoleIds());
    }

    /**
     * Clicks the nickname row and returns the started editor. It fails unless that screen is an
     * EditDetailActivity whose "keyname" extra is "NickName".
     */
    private static EditDetailActivity openNickname(UserInfoActivity info) {
        info.findViewById(R.id.m_detail_nick_rlt).performClick();
        Activity edit = AppDriver.next(5000);
        assertTrue(String.valueOf(edit), edit instanceof EditDetailActivity);
        assertEquals("NickName", edit.getIntent().getStringExtra("keyname"));
        return (EditDetailActivity) edit;
    }
}
