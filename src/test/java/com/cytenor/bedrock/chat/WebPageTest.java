package com.cytenor.bedrock.chat;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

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
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File picture = new File(pictures, "guide.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(Files.readAllBytes(new File("src/main/res/mipmap-xhdpi/ic_launcher.png").toPath()));
        }
        bridge.execute("{\"Id\":1005,\"Data\":\"{\\\"MaxCount\\\":1}\"}");
        ChatFlow.settle();
        Activity picker = AppDriver.next(5000);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        int at = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (picture.getAbsolutePath().equals(grid.getAdapter().getItem(i))) {
                at = i;
            }
        }
        grid.performItemClick(null, at, at);
        ArrayList<View> done = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(done, "完成(1/1)", View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        ChatFlow.settle();
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().contains("RContainerCallback(1005,")
                && page.getLastLoadedUrl().contains(picture.getAbsolutePath().replace("/", "\\\\\\/")));

        // close: the page is done and the opener gets RESULT_OK
        bridge.execute("{\"Id\":3}");
        ChatFlow.settle();
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
