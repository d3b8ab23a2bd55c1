/*
 * Signs in, opens the rewards and penalties list from the more menu, then opens its search screen.
 * A word in no record must show the no-data text and not the seed reward. The person's name then
 * finds the reward, and clicking it opens a detail showing 通报表扬.
 */
package com.cytenor.medical.company;

import android.app.Activity;
import android.widget.EditText;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_CommonSearchActivity;
import com.cytenor.medical.company.activity.M_RewardsAPenaltiesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The common search (key "388"), from the search bar of the rewards and penalties list: a name
 * finds the reward given to her, which opens; a word in no record finds nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonSearchTest {

    @Test
    public void searchFindsTheRewardByNameAndNothingElse() {
        MainActivity main = HcmFlow.signIn(StaffFlow.PHONE);
        Activity list = StaffFlow.openFromMore(main, "奖惩信息");
        assertTrue(HcmFlow.waitText(list, "急诊抢救表现突出", 10000));
        M_CommonSearchActivity search = StaffFlow.open(list, R.id.m_search_llt, M_CommonSearchActivity.class);
        EditText word = (EditText) search.findViewById(R.id.m_search_et);

        // The word with no match is typed first, so the later match shows the results follow the
        // typed text without any search button being pressed.
        word.setText("手术");
        assertTrue(HcmFlow.waitText(search, search.getString(R.string.no_search_data), 10000));
        assertFalse(AppDriver.texts(search).contains("急诊抢救表现突出"));

        // Replacing the text with the name must bring the reward back after the empty result.
        word.setText("赵敏");
        assertTrue(HcmFlow.waitText(search, "急诊抢救表现突出", 10000));
        Activity detail = HcmFlow.click(search, "急诊抢救表现突出");
        assertTrue(String.valueOf(detail), detail instanceof M_RewardsAPenaltiesActivity);
        assertTrue(HcmFlow.waitText(detail, "通报表扬", 10000));
    }
}
