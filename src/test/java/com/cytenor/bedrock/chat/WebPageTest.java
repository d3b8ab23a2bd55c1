package com.cytenor.bedrock.chat;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.chat.activity.WebActivity;
import com.cytenor.bedrock.common.container.RContainer;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The beginner's guide (mine tab) opens in the web page container; the page's bridge object,
 * window.RContainer, is called as the page's script would call it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void theGuidePageRunsItsBridgeCalls() throws IOException {
        MainActivity main = ChatFlow.login();
        main.findViewById(R.id.main_tab_mine).performClick();
        ChatFlow.settle();
        main.findViewById(R.id.m_llt_beginner_guide).performClick();
        Activity web = AppDriver.next(5000);
        assertTrue(String.valueOf(web), web instanceof WebActivity);
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.web_view));
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().contains("/res/NoviceGuide.html?UserType="));
        assertTrue(AppDriver.texts(web).contains("新手指引"));
        RContainer bridge = (RContainer) page.getJavascriptInterface("RContainer");

        // menus: one menu shows as the title's right text, and a tap hands it back to the page
        bridge.execute("{\"Id\":1,\"Data\":\"[{\\\"Name\\\":\\\"提交\\\",\\\"Code\\\":\\\"submit\\\"}]\"}");
        ChatFlow.settle();
        TextView menu = (TextView) web.findViewById(R.id.tv_web_menu);
        assertEquals("提交", menu.getText().toString());
        menu.performClick();
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith("javascript:")
                && page.getLastLoadedUrl().contains("RContainerCallback(1,") && page.getLastLoadedUrl().contains("submit"));

        // input: the typed text goes back to the page
        bridge.execute("{\"Id\":1001}");
        ChatFlow.settle();
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.input)).setText("已阅读");
        input.findViewById(R.id.btn_send).performClick();
        assertTrue(page.getLastLoadedUrl().contains("RContainerCallback(1001,\"已阅读\")"));
        assertTrue(!input.isShowing());

        // image: the picked picture's path goes back to the page
        File picture = ChatFlow.picture("guide.png");
        bridge.execute("{\"Id\":1005,\"Data\":\"{\\\"MaxCount\\\":1}\"}");
        ChatFlow.settle();
        ChatFlow.pick(AppDriver.next(5000), picture);
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().contains("RContainerCallback(1005,")
                && page.getLastLoadedUrl().contains(picture.getAbsolutePath().replace("/", "\\\\\\/")));

        // close: the page is done and the opener gets RESULT_OK
        bridge.execute("{\"Id\":3}");
        ChatFlow.settle();
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
    }
}
