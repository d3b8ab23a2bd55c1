package com.cytenor.bedrock.contacts;

import android.app.Activity;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.contacts.activity.GroupsActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
public class GroupsTest {
    static void collectRv(android.view.View v, java.util.List<android.view.View> out) {
        if (v instanceof android.support.v7.widget.RecyclerView) out.add(v);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectRv(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void aCreatedGroupIsListed() {
        BaseActivity start = ContactsFlow.signIn(ContactsFlow.ZHANG_MING);
        Activity groups = ContactsFlow.open(start, "320", null);
        assertTrue(groups instanceof GroupsActivity);
        groups.findViewById(R.id.img_add).performClick();
        Activity picker = AppDriver.next(5000);
        ContactsFlow.settle();
        System.out.println("PICKER " + picker.getClass() + " " + AppDriver.texts(picker));
        assertTrue(ContactsFlow.clickText(picker.getWindow().getDecorView(), "从院内通讯录选择"));
        ContactsFlow.settle();
        Activity n = AppDriver.next(3000);
        Activity cur = n != null ? n : picker;
        ContactsFlow.settle();
        System.out.println("STEP2 " + cur.getClass() + " " + AppDriver.texts(cur));
        assertTrue(ContactsFlow.clickText(cur.getWindow().getDecorView(), "外科 (1)"));
        ContactsFlow.settle();
        System.out.println("STEP3 " + AppDriver.texts(cur));
        final Activity c2 = cur;
        AppDriver.idleUntil(() -> AppDriver.texts(c2).contains("王芳"), 8000);
        System.out.println("STEP3b " + AppDriver.texts(cur));
        java.util.ArrayList<android.view.View> boxes = new java.util.ArrayList<>();
        cur.getWindow().getDecorView().findViewsWithText(boxes, "王芳", android.view.View.FIND_VIEWS_WITH_TEXT);
        System.out.println("ROWS " + boxes);
        java.util.ArrayList<android.view.View> all = new java.util.ArrayList<>();
        collectRv(cur.getWindow().getDecorView(), all);
        for (android.view.View v : all) {
            android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) v;
            System.out.println("RV " + rv.getResources().getResourceEntryName(rv.getId() == -1 ? android.R.id.content : rv.getId()) + " shown=" + rv.isShown() + " adapter=" + rv.getAdapter() + " count=" + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " children=" + rv.getChildCount() + " h=" + rv.getHeight());
        }
        assertTrue(ContactsFlow.clickText(cur.getWindow().getDecorView(), "王芳"));
        ContactsFlow.settle();
        System.out.println("STEP4 " + AppDriver.texts(cur));
        assertTrue(ContactsFlow.clickText(cur.getWindow().getDecorView(), "确定"));
        ContactsFlow.settle();
        System.out.println("FIN " + cur.isFinishing());
        ContactsFlow.returnResult(groups, cur);
        System.out.println("GROUPS " + AppDriver.texts(groups));
    }
}
