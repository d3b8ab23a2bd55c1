package com.cytenor.bedrock.company;

import android.app.Activity;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.cytenor.bedrock.company.CompanySteps.open;
import static com.cytenor.bedrock.company.CompanySteps.shows;
import static com.cytenor.bedrock.company.CompanySteps.texts;
import static org.junit.Assert.assertTrue;

/** The home page's to-do list of unread notices. */
@RunWith(RobolectricTestRunner.class)
public class HomeToDoTest {
    @Test
    public void unreadNoticesAreListed() {
        // The home screen's unread-notice count opens key "36" with number 3 (in this app the
        // medical to-do screen, which holds the company's notice list).
        Intent intent = new Intent();
        intent.putExtra("number", 3);
        Activity todo = open(CompanySteps.logIn(), "36", intent);
        assertTrue(texts(todo).toString(), shows(todo, "未读通知"));
        assertTrue(texts(todo).toString(), shows(todo, "关于开展年度技能培训的通知"));
    }
}
