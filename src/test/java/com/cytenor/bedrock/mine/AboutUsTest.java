/*
 * Opens About us from the settings screen after a UI login through MineFlow. It checks the version
 * and build shown there, and that the terms row opens WebActivity with the terms address.
 */
package com.cytenor.bedrock.mine;

import android.app.Activity;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.chat.activity.WebActivity;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.mine.activity.AboutUsActivity;
import com.cytenor.bedrock.mine.activity.SettingActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** About us, opened from the settings row (key "20"): the app's version and the terms page. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Test
    public void showsVersionAndOpensTheTerms() {
        SettingActivity settings = MineFlow.openSettings(MineFlow.login());
        settings.findViewById(R.id.m_about_us_rlt).performClick();
        Activity about = AppDriver.next(5000);
        assertTrue(String.valueOf(about), about instanceof AboutUsActivity);
        // Both expected values are fixed, so they must match the app's own version name and build
        // number.
        assertEquals("V1.0.17", ((TextView) about.findViewById(R.id.m_setting_service_code_tv)).getText().toString());
        assertEquals("60", ((TextView) about.findViewById(R.id.m_setting_build_code_tv)).getText().toString());

        about.findViewById(R.id.m_terms_service_rlt).performClick();
        Activity web = AppDriver.next(5000);
        assertTrue(String.valueOf(web), web instanceof WebActivity);
        // The terms address is Constant.TERMS_SERVICE_URL with productCode 1001 added as its
        // query, the same code StartTest posts for a version.
        assertEquals(Constant.TERMS_SERVICE_URL + "?productCode=1001", web.getIntent().getDataString());
    }
}
