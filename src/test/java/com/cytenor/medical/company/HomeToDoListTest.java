package com.cytenor.medical.company;

import android.app.Activity;

import com.cytenor.bedrock.company.fragment.ToDoListFragment;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_HomePageToDoListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home page's to-do list (key "36"): its 未确认 entry lists what the user is asked to sign,
 * and not what needs no signing.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeToDoListTest {

    @Test
    public void unconfirmedListsWhatAwaitsMySign() {
        MainActivity main = HcmFlow.signIn(StaffFlow.PHONE);
        assertTrue(AppDriver.idleUntil(() -> main.findViewById(R.id.m_home_no_confirm_llt) != null
                && main.findViewById(R.id.m_home_no_confirm_llt).isShown(), 10000));
        main.findViewById(R.id.m_home_no_confirm_llt).performClick();
        Activity todo = AppDriver.next(5000);
        assertTrue(String.valueOf(todo), todo instanceof M_HomePageToDoListActivity);

        assertTrue(HcmFlow.waitText(todo, "护理质量检查安排", 10000));
        assertTrue(AppDriver.texts(todo).contains(todo.getString(R.string.no_confirm)));
        assertTrue(AppDriver.texts(todo).contains("王芳"));
        assertFalse(AppDriver.texts(todo).contains("本周值班安排"));

        // A reply with no rows shows the no-data tip, which goes when a refresh brings rows back;
        // a reply that comes after the list has closed is dropped.
        ToDoListFragment list = (ToDoListFragment) ((M_HomePageToDoListActivity) todo).getSupportFragmentManager().findFragmentById(R.id.m_to_do_list_fl);
        list.getBlackboardListOnSuccess(new ArrayList<>());
        assertTrue(HcmFlow.waitText(todo, todo.getString(R.string.no_data), 5000));
        ((SmartRefreshLayout) todo.findViewById(R.id.m_project_list_srfl)).autoRefresh();
        assertTrue(HcmFlow.waitText(todo, "护理质量检查安排", 10000));
        assertFalse(AppDriver.texts(todo).contains(todo.getString(R.string.no_data)));
        ((M_HomePageToDoListActivity) todo).getSupportFragmentManager().beginTransaction().remove(list).commitNow();
        list.getBlackboardListOnSuccess(new ArrayList<>());
    }
}
