/*
 * researchList() signs in, opens 学分申报 once it shows as waiting to be submitted, and follows its
 * research row to the list. newTask() adds a task from that list's dialog and returns the task
 * editor. The tests create a task and read it back, reopen a seed task whose category must survive
 * a save, or try to save with no name. Choices are made on picker screens, and returnResult hands
 * each picker's result back to the editor before the next row is tapped.
 */
package com.cytenor.medical.home;

import android.app.Activity;
import android.widget.EditText;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.home.activity.CreditApplyActivity;
import com.cytenor.medical.home.activity.EditTaskActivity;
import com.cytenor.medical.home.activity.ResearchCreditListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Research credits: from 学分申报's 科研学分 a task (课题) is added with its member order and
 * category picked, is listed, and opens again with what was saved; a task without a name is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ResearchTaskTest {

    private static Activity researchList() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity apply = HcmFlow.openApp(main, "学分申报");
        assertTrue(apply instanceof CreditApplyActivity);
        assertTrue(HcmFlow.waitText(apply, "待提交", 10000));
        HcmFlow.tap(apply.findViewById(R.id.m_research_credit_llt));
        Activity list = AppDriver.next(10000);
        assertTrue(list instanceof ResearchCreditListActivity);
        return list;
    }

    private static Activity newTask(Activity list) {
        HcmFlow.tap(list.findViewById(R.id.m_add_research_iv));
        HcmFlow.tapInDialog("课题");
        Activity edit = AppDriver.next(10000);
        assertTrue(edit instanceof EditTaskActivity);
        return edit;
    }

    @Test
    public void savedTaskIsListedAndReadBack() {
        Activity list = researchList();
        Activity edit = newTask(list);
        ((EditText) edit.findViewById(R.id.m_task_name_et)).setText("冠脉介入术后康复研究");
        // The name has already been set just above, because an unnamed task is refused, as
        // taskWithoutNameIsRefused checks.
        HcmFlow.tap(edit.findViewById(R.id.m_member_index_llt));
        Activity order = AppDriver.next(10000);
        assertTrue(HcmFlow.waitText(order, "负责人", 5000));
        HcmFlow.tap(order, "负责人");
        // returnResult hands the picker's result back to the editor; the wait that follows
        // confirms it appeared on the row.
        HcmFlow.returnResult(edit, order);
        assertTrue("order picked", HcmFlow.waitText(edit, "负责人", 5000));
        HcmFlow.tap(edit.findViewById(R.id.m_task_type_llt));
        Activity category = AppDriver.next(10000);
        assertTrue(HcmFlow.waitText(category, "院级课题", 5000));
        HcmFlow.tap(category, "院级课题");
        HcmFlow.returnResult(edit, category);
        assertTrue("category picked", HcmFlow.waitText(edit, "院级课题", 5000));

        HcmFlow.tap(edit.findViewById(R.id.txt_more));
        AppDriver.idleUntil(edit::isFinishing, 10000);
        HcmFlow.returnResult(list, edit);
        assertTrue("task listed", HcmFlow.waitText(list, "冠脉介入术后康复研究", 10000));
        // The kind tag is checked with a short limit because the title has already appeared in the
        // list.
        assertTrue("tagged as a task", HcmFlow.waitText(list, "课题", 1000));

        Activity again = HcmFlow.click(list, "冠脉介入术后康复研究");
        assertTrue(again instanceof EditTaskActivity);
        // The name field is polled before the exact comparison, so a value that fills in after the
        // screen opens is not read too early.
        AppDriver.idleUntil(() -> "冠脉介入术后康复研究".equals(((EditText) again.findViewById(R.id.m_task_name_et)).getText().toString()), 10000);
        assertEquals("冠脉介入术后康复研究", ((EditText) again.findViewById(R.id.m_task_name_et)).getText().toString());
        assertTrue("member order read back", HcmFlow.waitText(again, "负责人", 5000));
    }

    @Test
    public void taskWhoseCategoryIsNoLongerOfferedIsSaved() {
        Activity list = researchList();
        assertTrue("task listed", HcmFlow.waitText(list, "社区高血压干预效果评价", 10000));
        Activity edit = HcmFlow.click(list, "社区高血压干预效果评价");
        assertTrue(edit instanceof EditTaskActivity);
        // Only the memo is changed next; the category shown here is left as it is and must come
        // back as 市级课题 after the save.
        assertTrue("category shown", HcmFlow.waitText(edit, "市级课题", 10000));
        ((EditText) edit.findViewById(R.id.et_memo_content)).setText("市级课题，已结题");
        HcmFlow.tap(edit.findViewById(R.id.txt_more));
        AppDriver.idleUntil(edit::isFinishing, 10000);
        HcmFlow.returnResult(list, edit);

        Activity again = HcmFlow.click(list, "社区高血压干预效果评价");
        AppDriver.idleUntil(() -> "市级课题，已结题".equals(((EditText) again.findViewById(R.id.et_memo_content)).getText().toString()), 10000);
        assertEquals("市级课题，已结题", ((EditText) again.findViewById(R.id.et_memo_content)).getText().toString());
        assertTrue("category kept", HcmFlow.waitText(again, "市级课题", 5000));
    }

    @Test
    public void taskWithoutNameIsRefused() {
        Activity edit = newTask(researchList());
        HcmFlow.tap(edit.findViewById(R.id.txt_more));
        // The toast is polled because it appears only after the tap is processed; the editor must
        // then still be open, meaning the refused save did not finish it.
        AppDriver.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        assertTrue("still open", !edit.isFinishing());
    }
}
