package com.cytenor.bedrock.company;

import android.app.Activity;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.cytenor.bedrock.company.CompanySteps.next;
import static com.cytenor.bedrock.company.CompanySteps.shows;
import static com.cytenor.bedrock.company.CompanySteps.texts;
import static org.junit.Assert.assertTrue;

/** The home page's to-do list of unread notices. */
@RunWith(RobolectricTestRunner.class)
public class HomeToDoTest {
    @Test
    public void unreadNoticesAreListed() {
        // The home screen's unread-notice count opens the to-do screen (in this app the medical
        // one, which holds the company's notice list).
        MainActivity main = CompanySteps.logIn();
        assertTrue(AppDriver.idleUntil(() -> main.findViewById(R.id.m_home_unread_notice_llt) != null
                && main.findViewById(R.id.m_home_unread_notice_llt).isShown(), 10000));
        main.findViewById(R.id.m_home_unread_notice_llt).performClick();
        Activity todo = next();
        assertTrue(texts(todo).toString(), shows(todo, "未读通知"));
        assertTrue(texts(todo).toString(), shows(todo, "关于开展年度技能培训的通知"));
    }
}
