/*
 * Previews a local file inside the activity, choosing a viewer from the "ext" and "path" intent
 * extras. Images go to a zoomable PhotoView through Glide, text is decoded and shown in a
 * scrolling TextView, PDFs go to a PDFView, and anything else is handed to an external app. Only
 * the chosen view is made visible. A pop-up menu built from the single entry in minePopMenus also
 * lets the user open the file externally. openFile is the shared hand-off, and it closes this
 * activity once another app accepts the file.
 */
package com.cytenor.bedrock.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.widget.zoonview.PhotoView;
import cn.finalteam.toolsfinal.DeviceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.joanzapata.pdfview.PDFView;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.project.adapter.MinePopAdapter;
import com.cytenor.bedrock.project.widget.MinePopMenu;
import com.cytenor.bedrock.project.widget.MinePopWindow;
import com.vondear.rxtools.RxFileTool;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class PreviewFileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set from the intent in setupView. ext picks the viewer, and path is both loaded here and
     * passed to openFile.
     */
    String path,ext;
    private TextView txt_preview,tv_tip;
    private PhotoView img_preview;
    private PDFView pdf_preview;
    private ScrollView sv_txt_preview;
    /**
     * Created on the first call to add and reused afterwards, so the adapter and listener are
     * attached only once.
     */
    private MinePopWindow add_PopWindow;
    private AdapterView.OnItemClickListener add_itemClickListener;
    private ArrayList<MinePopMenu> minePopMenus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupIntent() {

    }

    @Override
    protected void setupView() {
        sv_txt_preview = (ScrollView) findViewById(R.id.sv_txt_preview);
        txt_preview = (TextView)findViewById(R.id.txt_preview);
        img_preview = (PhotoView)findViewById(R.id.img_preview);
        pdf_preview = (PDFView)findViewById(R.id.pdf_preview);
        tv_tip= (TextView) findViewById(R.id.tv_tip);

        Intent intent = getIntent();
        ext = intent.getStringExtra("ext");
        path = intent.getStringExtra("path");

        // Matching is by substring, and the image test runs first. Only all-lower or all-upper
        // image extensions match, so an ext of "Jpg" fails every test and falls through to the
        // external-app branch, as do "TXT" and "PDF".
        if(ext.contains("jpg")||ext.contains("png")||ext.contains("jpeg")||ext.contains("JPG")||ext.contains("PNG")||ext.contains("JPEG")){
            DisplayMetrics mDisplayMetrics = DeviceUtils.getScreenPix(this);
            // Glide decodes at half the screen size, e.g. a 1080×1920 screen gives a 540×960
            // target, and caches to disk while skipping the memory cache.
            Glide.with(this).load(path).override(mDisplayMetrics.widthPixels/2,mDisplayMetrics.heightPixels/2)
                    .diskCacheStrategy(DiskCacheStrategy.ALL ).skipMemoryCache( true )
                    .into(new ImageViewTarget<GlideDrawable>(img_preview) {
                        // The view is revealed only once Glide delivers the drawable, so a failed
                        // load leaves it hidden.
                        @Override
                        protected void setResource(GlideDrawable glideDrawable) {
                            img_preview.setImageDrawable(glideDrawable);
                            img_preview.setVisibility(View.VISIBLE);
                        }

                        // The pending request is kept under the adapter_item_tag_key tag instead
                        // of the view's plain tag. getRequest and setRequest must use the same key
                        // so Glide can find and clear an earlier request.
                        @Override
                        public Request getRequest() {
                            return (Request) img_preview.getTag(R.id.adapter_item_tag_key);
                        }

                        @Override
                        public void setRequest(Request request) {
                            img_preview.setTag(R.id.adapter_item_tag_key, request);
                        }
                    });
        }else if(ext.contains("txt")){

            // openTxt returns an empty string on any read error, so the text view is then shown
            // empty.
            txt_preview.setText(openTxt(path));
            txt_preview.setVisibility(View.VISIBLE);
            sv_txt_preview.setVisibility(View.VISIBLE);

        }else if(ext.contains("pdf")){
            try {
                // Opens on page 1 with swipe paging and no minimap. An exception from loading is
                // swallowed, and the view is still made visible.
                pdf_preview.fromFile(new File(path))
                        .defaultPage(1)
                        .showMinimap(false)
                        .enableSwipe(true)
                        .load();
            }catch (Exception e){
            }
            pdf_preview.setVisibility(View.VISIBLE);
        }else {
            // The tip stays on screen only if openFile finds no app, because a successful hand-off
            // finishes this activity.
            tv_tip.setVisibility(View.VISIBLE);
            openFile(new File(path));
        }

    }


    /**
     * Decodes the whole file with the charset from getCharset and joins lines with \n. It prefixes
     * two full-width spaces, then turns every tab or carriage return into a newline, so "a\tb"
     * becomes "a\nb". Any exception, including one from getCharset, is printed and yields an empty
     * string.
     */
    public String openTxt(String path){
        String text ="";
        try {
            File urlFile = new File(path);

            InputStreamReader isr = new InputStreamReader(new FileInputStream(urlFile),getCharset(path));
            BufferedReader br = new BufferedReader(isr);
            String mimeTypeLine = "";
            String str = "";
            try {
                // readLine strips line endings, so each line gets its own \n back.
                while ((mimeTypeLine = br.readLine()) != null) {
                    str = str + mimeTypeLine + "\n";
                }
            } finally {
                br.close();
            }
            text = "　　" + str;
            text=text.replace("\t","\n").replace("\r", "\n");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }
    /**
     * 判断文件的编码格式
     * @param fileName :file
     * @return 文件编码格式
     * @throws IOException
     */
    private String getCharset(String fileName) throws IOException {
        BufferedInputStream bin = new BufferedInputStream(
                new FileInputStream(fileName));
        int p;
        try {
            // Combines the first two bytes big-endian: EF BB gives 0xefbb and selects UTF-8, FF FE
            // gives 0xfffe, and FE FF gives 0xfeff. An empty file makes both reads return -1,
            // giving -257, which like any other value falls to GBK.
            p = (bin.read() << 8) + bin.read();
        } finally {
            bin.close();
        }
        String code="";
        switch (p) {
            case 0xefbb:
                code = "UTF-8";
                break;
            case 0xfffe:
                code = "Unicode";
                break;
            case 0xfeff:
                code = "UTF-16BE";
                break;
            default:
                code = "GBK";
                break;
        }
        return code;
    }


    @Override
    protected void setupClick() {
        // Position 0 is the only entry setupData puts in minePopMenus, the open-file item. The
        // pop-up is dismissed before the choice is handled.
        add_itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                add_PopWindow.dismiss();
                switch (position){
                    case 0:
                        openFile(new File(path));
                        break;
                }
            }
        };
    }

    @Override
    protected void setupData() {

        // Feeds the pop-up adapter built lazily in add. While this list is null, add shows
        // nothing.
        minePopMenus = new ArrayList<>();

        MinePopMenu menu = new MinePopMenu();
        menu.setIcon_resid(R.mipmap.file_icon);
        menu.setText_resid(R.string.file_open);
        minePopMenus.add(menu);

    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void back(View view) {
        finish();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_preview_file);
    }


    /**
     * Builds the pop-up on first use from minePopMenus and add_itemClickListener, then only
     * re-shows it. The listener is captured when the pop-up is first built, so it must already be
     * set by then.
     */
    public void add(View view){
        if (add_PopWindow != null){
            add_PopWindow.showPopupWindow(view);
        }else if (minePopMenus != null){
            MinePopAdapter adapter = new MinePopAdapter(this);
            adapter.setMenus(minePopMenus);
            add_PopWindow = new MinePopWindow(this);
            add_PopWindow.setAdapter(adapter);
            add_PopWindow.setItemClickListener(add_itemClickListener);
            add_PopWindow.showPopupWindow(view);
        }
    }



    /**
     * Asks the system to view the file through a content URI from RxFileTool, with read permission
     * granted and a MIME type from RUtils. On success this activity finishes. If no app can handle
     * the type, startActivity throws, the error toast is shown, and the preview stays open.
     */
    private void openFile(File f) {
        Intent intent = new Intent();
        // 设置intent的Action属性
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // 获取文件file的MIME类型
        String type = RUtils.getMIMEType(f);
        intent.setDataAndType(RxFileTool.getUriForFile(this,f), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // 跳转
        try {

            startActivity(intent);
            finish();
        } catch (Exception e) {
            showErrorToast(getString(R.string.no_file_app));
        }
    }

}
