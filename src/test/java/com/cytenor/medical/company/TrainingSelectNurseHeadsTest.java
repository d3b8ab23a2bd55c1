/*
 * Reaches the nurse-head picker through the notice editor's release range: write a notice, open
 * the range choice, choose from a custom group, then tap the seed's 护士长组. The first test ticks one
 * head and confirms. The group list then finishes with the chosen heads as a serialized list,
 * which is read from its result intent. The second test checks that 全选 ticks the group's single
 * head and adds it to the strip of chosen heads.
 */
package com.cytenor.medical.company;

import android.app.Activity;
import android.view.ViewGroup;

import com.cytenor.bedrock.company.activity.WriteNoticeActivity;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.NurseHeadInfo;
import com.cytenor.medical.company.activity.M_CommonSelectActivity;
import com.cytenor.medical.company.activity.M_SelectNurseHeadsActivity;
import com.cytenor.medical.home.activity.SelectCustomGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The nurse-head picker: a notice's range (通知公告, write, 发布范围) chosen from a custom group
 * (the seed's 护士长组) hands back the heads ticked in it.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingSelectNurseHeadsTest {

    @Test
    @SuppressWarnings("unchecked")
    public void nurseHeadPickerHandsBackItsChoice() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity notices = TrainingSteps.openApp(main, "通知公告");
        // The header icon is polled until it exists, because the notices screen builds it only
        // after loading; clicking it earlier would fail on null.
        assertTrue(AppDriver.idleUntil(() -> notices.findViewById(R.id.m_project_list_header_iv) != null, 10000));
        notices.findViewById(R.id.m_project_list_header_iv).performClick();
        Activity write = AppDriver.next(10000);
        assertTrue(write instanceof WriteNoticeActivity);
        write.findViewById(R.id.m_notice_release_range_rlt).performClick();
        Activity range = AppDriver.next(10000);
        assertTrue(range instanceof M_CommonSelectActivity);
        // Of the range choices, only the custom-group option is used; it opens the list of groups.
        range.findViewById(R.id.m_select_from_custom_rlt).performClick();
        Activity groups = AppDriver.next(10000);
        assertTrue(groups instanceof SelectCustomGroupActivity);
        assertTrue(HcmFlow.waitText(groups, "护士长组", 10000));
        // HcmFlow.click returns the screen the tapped group opens, here the nurse-head picker.
        Activity heads = HcmFlow.click(groups, "护士长组");
        assertTrue(heads instanceof M_SelectNurseHeadsActivity);
        assertTrue(HcmFlow.waitText(heads, "王芳", 10000));
        // The head's department is shown beside the name.
        assertTrue(AppDriver.texts(heads).contains("外科"));
        HcmFlow.tap(heads, "王芳");
        // The confirm label counts the ticked heads, so after one tick it reads 确定(1).
        HcmFlow.tap(heads, "确定(1)");
        HcmFlow.returnResult(groups, heads);
        // Once it gets the picker's result, the group screen finishes itself, passing the choice
        // on as its own result.
        assertTrue(groups.isFinishing());
        // The list comes back as a Serializable extra, hence the unchecked cast that the
        // annotation above allows.
        List<NurseHeadInfo> chosen = (List<NurseHeadInfo>) shadowOf(groups).getResultIntent().getSerializableExtra("UserInfoList");
        assertEquals(1, chosen.size());
        // Only the ticked head, with id u3, comes back.
        assertEquals("u3", chosen.get(0).getUserId());
    }

    /** 全选 puts every head of the group in the strip of the chosen, as a tap on each would. */
    @Test
    public void selectAllShowsEveryHeadAsChosen() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity notices = TrainingSteps.openApp(main, "通知公告");
        assertTrue(AppDriver.idleUntil(() -> notices.findViewById(R.id.m_project_list_header_iv) != null, 10000));
        notices.findViewById(R.id.m_project_list_header_iv).performClick();
        Activity write = AppDriver.next(10000);
        write.findViewById(R.id.m_notice_release_range_rlt).performClick();
        Activity range = AppDriver.next(10000);
        range.findViewById(R.id.m_select_from_custom_rlt).performClick();
        Activity groups = AppDriver.next(10000);
        assertTrue(HcmFlow.waitText(groups, "护士长组", 10000));
        Activity heads = HcmFlow.click(groups, "护士长组");
        assertTrue(HcmFlow.waitText(heads, "王芳", 10000));
        // 全选 is expected to tick every head of the group, which the seed holds to one.
        heads.findViewById(R.id.common_select_all_rlt).performClick();
        assertTrue(HcmFlow.waitText(heads, "确定(1)", 5000));
        // The strip holds one view per chosen head, so one child matches the single count in the
        // label.
        assertEquals(1, ((ViewGroup) heads.findViewById(R.id.linearLayoutMenu)).getChildCount());
    }
}
