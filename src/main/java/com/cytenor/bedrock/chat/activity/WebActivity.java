package com.cytenor.bedrock.chat.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.container.RContainer;
import com.cytenor.bedrock.common.container.RContainerService;
import com.cytenor.bedrock.common.listener.SendMsgListener;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.widget.BottomSimpleChatInputDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Web page container (key "342"). Opens the intent's data URL, titled by the "TitleText" extra or
 * else by the page. Unless the "sample" extra is set the page gets the RContainer bridge as
 * window.RContainer; the answers of menus, input and image go back to the page's
 * RContainerCallback(id, data) with the id of the call that asked for them.
 */
public class WebActivity extends BaseActivity implements RContainerService {

    /** Bridge call ids, as RContainer dispatches them. */
    private static final int ID_MENUS = 1;
    private static final int ID_INPUT = 1001;
    private static final int ID_IMAGE = 1005;

    private WebView webView;
    private TextView tvTitle;
    private TextView tvMenu;
    private ProgressBar progressBar;

    private Uri uri;
    private String titleText;
    private boolean sample;
    /**
     * Right-hand menus set by the page: an array of {"Name": shown text, ...}; a tap hands the
     * whole item back to the page.
     */
    private JSONArray menus = new JSONArray();
    private BottomSimpleChatInputDialog inputDialog;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void setupIntent() {
        uri = getIntent().getData();
        titleText = getIntent().getStringExtra("TitleText");
        sample = getIntent().getBooleanExtra("sample", false);
    }

    @Override
    protected void setupPresenter() {
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void setupView() {
        tvTitle = (TextView) findViewById(R.id.tv_web_title);
        tvMenu = (TextView) findViewById(R.id.tv_web_menu);
        progressBar = (ProgressBar) findViewById(R.id.web_progress);
        webView = (WebView) findViewById(R.id.web_view);
        tvTitle.setText(RUtils.isEmpty(titleText) ? "" : titleText);
        tvMenu.setVisibility(View.GONE);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (!sample) {
            webView.addJavascriptInterface(new RContainer(this), "RContainer");
        }
        // Links open inside the container.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (RUtils.isEmpty(titleText)) {
                    tvTitle.setText(title);
                }
            }
        });
        if (uri != null) {
            webView.loadUrl(uri.toString());
        }
    }

    @Override
    protected void setupClick() {
        tvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenus();
            }
        });
    }

    @Override
    protected void setupData() {
    }

    /**
     * Back steps back in the page's history before it leaves the container.
     */
    @Override
    public void onBackPressedSupport() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Hands an answer to the page. data is passed as a JSON string literal.
     */
    private void callPage(int id, String data) {
        webView.loadUrl("javascript:if(window.RContainerCallback){RContainerCallback(" + id + ","
                + JSONObject.quote(data) + ")}");
    }

    private String menuName(int index) {
        JSONObject item = menus.optJSONObject(index);
        return item == null ? "" : item.optString("Name");
    }

    /**
     * One menu is shown as the title's right text; several are listed on a tap of "更多".
     */
    @Override
    public void setMenus(String rightMenus, int inputMode, String buttonName) {
        try {
            menus = RUtils.isEmpty(rightMenus) ? new JSONArray() : new JSONArray(rightMenus);
        } catch (JSONException e) {
            e.printStackTrace();
            menus = new JSONArray();
        }
        if (menus.length() == 0) {
            tvMenu.setVisibility(View.GONE);
        } else {
            tvMenu.setVisibility(View.VISIBLE);
            tvMenu.setText(menus.length() == 1 ? menuName(0) : getString(R.string.chat_web_more));
        }
    }

    private void showMenus() {
        if (menus.length() == 1) {
            callPage(ID_MENUS, menus.optJSONObject(0).toString());
            return;
        }
        String[] names = new String[menus.length()];
        for (int i = 0; i < names.length; i++) {
            names[i] = menuName(i);
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callPage(ID_MENUS, menus.optJSONObject(which).toString());
                dialog.dismiss();
            }
        }).setCancelable(true).create().show();
    }

    /**
     * Opens the bottom input; the sent text goes to the page and the input closes.
     */
    @Override
    public void showInputView(String placeholder, int inputMode, String buttonName) {
        if (inputDialog == null) {
            inputDialog = new BottomSimpleChatInputDialog(this, 0).setSendMsgListener(new SendMsgListener() {
                @Override
                public void sendMsgListener(String message) {
                    callPage(ID_INPUT, message);
                    inputDialog.dismiss();
                }
            });
        }
        inputDialog.showInputPostView(placeholder);
        inputDialog.show();
    }

    /**
     * Lets the user pick pictures for the page; data may carry "MaxCount" (default 1). The
     * picked paths go back as a JSON array.
     */
    @Override
    public void iamgeAction(String data) {
        int maxCount = 1;
        try {
            if (!RUtils.isEmpty(data)) {
                maxCount = new JSONObject(data).optInt("MaxCount", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(Math.max(1, maxCount))
                .setEnableCamera(false)
                .setEnablePreview(true)
                .build();
        GalleryFinal.openGalleryMuti(ID_IMAGE, functionConfig, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                JSONArray paths = new JSONArray();
                if (resultList != null) {
                    for (PhotoInfo photoInfo : resultList) {
                        paths.put(photoInfo.getPhotoPath());
                    }
                }
                callPage(ID_IMAGE, paths.toString());
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                Toast.makeText(WebActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shares the text through the system's share sheet (no WeChat SDK is set up in the app).
     */
    @Override
    public void shareWX(int type, String stringValue) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, stringValue);
        startActivity(Intent.createChooser(intent, getString(R.string.chat_web_share)));
    }

    /**
     * Shares the page's address the same way.
     */
    @Override
    public void shareWXFriend() {
        shareWX(0, webView.getUrl() == null ? (uri == null ? "" : uri.toString()) : webView.getUrl());
    }

    /**
     * The page is done: the opener gets RESULT_OK (list screens reload on it).
     */
    @Override
    public void close() {
        setResult(RESULT_OK);
        finish();
    }
}
