/*
 * Chat message carrying a JSON payload in a custom element. The constructor decodes the payload
 * once to classify it as a tip or a share. showMessage parses it again to build the bubble. Codes
 * 100–199 become a system text line. Every other code becomes a fixed-width card with a title, an
 * abstract and an icon or thumbnail chosen from Code, FileType, the file name, Image and
 * SourceType. Tapping a card passes the raw JSON to the adapter's listener.
 */
package com.cytenor.bedrock.common.data;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.chat.adapter.ChatAdapter;
import com.cytenor.bedrock.common.util.RUtils;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;
import com.vondear.rxtools.RxAppTool;
import com.vondear.rxtools.RxTool;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomMessage extends Message {
    /**
     * 自定义消息类型
     */
    public enum Type{
        TIPS,     //提示
        SHARES,        //分享
        TYPING,
        INVALID
    }

    private String TAG = getClass().getSimpleName();

    private String desc;

    /**
     * Raw JSON text of the element, kept so showMessage can parse it again and the click handler
     * can forward it unchanged.
     */
    private String data;

    private Type type;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * The first element of the message must be a TIMCustomElem, or the cast throws. desc and type
     * are filled here, before any display call.
     */
    public CustomMessage(TIMMessage message){
        this.message = message;
        TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
        desc = elem.getDesc();
        parse(elem.getData());
    }

    /**
     * Decodes the bytes as UTF-8 JSON and reads the integer "Code". A value of 150 gives TIPS and
     * a value of 3 gives SHARES. If the text is not JSON or has no "Code", the error is printed
     * and type stays null.
     */
    private void parse(byte[] data){
        JSONObject jsonObject;
        try {
            this.data=new String(data,"UTF-8");
            jsonObject = new JSONObject(this.data);
            int Code = jsonObject.getInt("Code");
            if(Code>=100 && Code<200) {
                this.type = Type.TIPS;
            }else {
                this.type = Type.SHARES;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示消息
     * @param viewHolder 界面样式
     * @param context 显示消息的上下文
     */
    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // The steps run in a fixed order: clear the holder, stop on a revoked message, inflate the
        // left or right card, fill it from the payload, then either show a tip line or attach the
        // card, and finally draw the send status.
        LinearLayout shareLayout;
        clearView(viewHolder);

        // A revoked message is drawn by checkRevoke alone, and no card is added.
        if (checkRevoke(viewHolder)) {
            return;
        }

        // Code starts at 1, so a payload that fails to parse is still drawn as a share card rather
        // than a tip.
        int Code = 1;
        JSONObject jsonObject=null;
        if (isSelf()){
            shareLayout = (LinearLayout) LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.right_share_mircroblog,null);
        }else {
            shareLayout = (LinearLayout) LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.share_microblog,null);
        }
        // Card width is 250dp converted to pixels for the screen density, and the height wraps its
        // content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, context.getResources().getDisplayMetrics()), RelativeLayout.LayoutParams.WRAP_CONTENT);

        shareLayout.setLayoutParams(params);
        TextView title = (TextView) shareLayout.findViewById(R.id.tv_title);
        TextView abstract_ = (TextView) shareLayout.findViewById(R.id.tv_abstract);
        ImageView img_title = (ImageView) shareLayout.findViewById(R.id.img_title);

        Gson gson = new Gson();
        try
        {
            jsonObject = new JSONObject(data);
            Code = jsonObject.getInt("Code");
            if (jsonObject.has("Data"))
            {
                // The "Data" value is itself a JSON string that Gson reads into a loose Map. Gson
                // turns JSON numbers into Double, which is why FileType and SourceType are read as
                // Double below.
                Map<String,Object> map = gson.fromJson(jsonObject.getString("Data"),Map.class);
                String _title = (String)map.get("Title");
                String url = (String)map.get("Url");
                String image = "";
                // Image is taken only when it is a string; any other value leaves it empty.
                if (map.get("Image") instanceof String){
                    image = (String) map.get("Image");
                }

                String realName=(String)map.get("kUserId");
                String abstractdata = (String)map.get("Abstract");
                String moduleInfo = "";
                // ModuleInfo may arrive as a JSON string or as a nested object. The object form is
                // re-serialized so both forms reach the same fromJson call. The resulting mapinfo
                // can be null, and the later checks guard for that.
                Object modul = map.get("ModuleInfo");
                if (modul instanceof String){
                    moduleInfo = (String) modul;
                }else if (modul instanceof Map){
                    moduleInfo = gson.toJson(modul);
                }

                Map<String,Object> mapinfo = gson.fromJson(moduleInfo,Map.class);


                // The title shows the element's desc, not the Title field from Data.
                title.setText(desc);
                abstract_.setText(RUtils.ToSBC(abstractdata));

                // For Code 3 the file details sit one level deeper, under SourceInfo, which is
                // unwrapped in the same string-or-object way.
                if (Code == 3 && mapinfo != null){
                    Object sourceinfo = mapinfo.get("SourceInfo");
                    if (sourceinfo instanceof String){
                        moduleInfo = (String) sourceinfo;
                    }else if (sourceinfo instanceof Map){
                        moduleInfo = gson.toJson(sourceinfo);
                    }
                    mapinfo = gson.fromJson(moduleInfo,Map.class);

                    String fileName = (String)mapinfo.get("FileName");
                    // FileType defaults to 2 when absent. A value of 1 selects the folder icon,
                    // and 2 picks an icon from the file name.
                    int FileType = 2;
                    if (mapinfo.containsKey("FileType"))
                        FileType = (int)((double)(Double)mapinfo.get("FileType"));

                    // Each extension test overwrites the previous icon, so the last match wins,
                    // and the image test runs after all others. "plan.pdf" ends with the PDF icon.
                    // A name whose text from the first dot onward counts as an image ends with the
                    // image icon.
                    if (FileType==2){
                        img_title.setImageResource(R.mipmap.cloud_file_y);
                        if (fileName.endsWith("doc") || fileName.endsWith("docx")){
                            img_title.setImageResource(R.mipmap.cloud_file_doc_docx);
                        }
                        if (fileName.endsWith("dwg")){
                            img_title.setImageResource(R.mipmap.cloud_file_dwg);
                        }
                        if (fileName.endsWith("ppt") || fileName.endsWith("pptx")){
                            img_title.setImageResource(R.mipmap.cloud_file_ppt_pptx);
                        }
                        if (fileName.endsWith("pdf")){
                            img_title.setImageResource(R.mipmap.cloud_file_pdf);
                        }
                        if (fileName.endsWith("skp") || fileName.endsWith("skb")){
                            img_title.setImageResource(R.mipmap.cloud_file_skb_skp);
                        }
                        if (fileName.endsWith("txt")){
                            img_title.setImageResource(R.mipmap.cloud_file_txt);
                        }
                        if (fileName.endsWith("xls") || fileName.endsWith("xlsx")){
                            img_title.setImageResource(R.mipmap.cloud_file_xls_xlsx);
                        }
                        // 无扩展名的文件不按图片处理
                        if (fileName.indexOf(".") >= 0 && RUtils.isImage(fileName.substring(fileName.indexOf(".")))){
                            img_title.setImageResource(R.mipmap.cloud_file_image);
                        }
                    }else if (FileType==1){
                        img_title.setImageResource(R.mipmap.cloud_folder);
                    }
                }

                // Image then decides the picture and may replace the file icon. An image file is
                // loaded in a form chosen by Code (3, 1 or 2). An empty value picks a built-in
                // icon for Code 2. Any other value goes to showProjectFileThumb.
                if (RUtils.isImage(RUtils.getFileExt(image))){
                    if (Code==3){
                        RUtils.setSmallPicture(img_title, image);
                    }else if (Code==1){
                        RUtils.setSmallHead(img_title, image);
                    } else if (Code == 2){
                        RUtils.showProjectFileThumb(img_title,image);
                    }
                }else if (RUtils.isEmpty(image)){
                    if (Code==2){
                        // SourceType becomes NaN when it is missing or not numeric. NaN equals no
                        // number, so such messages fall through to the app icon. A value of 220
                        // gives the work report icon.
                        Double sourceType = mapinfo != null && mapinfo.get("SourceType") instanceof Double ? (Double) mapinfo.get("SourceType") : Double.NaN;
                        if (sourceType==212 || sourceType==210 || sourceType==211){
                            img_title.setImageResource(R.mipmap.remind_notice_icon);
                        }else if (sourceType==220){
                            img_title.setImageResource(R.mipmap.remind_work_report_icon);
                        }else if (sourceType==315 || sourceType==310 || sourceType==321 || sourceType==313 || sourceType==314 || sourceType==312){
                            img_title.setImageResource(R.mipmap.remind_memo_icon);
                        }else {
                            img_title.setImageDrawable(RxAppTool.getAppIcon(RxTool.getContext()));
                        }
                    }
                }else {
                    RUtils.showProjectFileThumb(img_title,image);
                }
            }
        }
        catch (JSONException el)
        {
            el.printStackTrace();
        }
        // The time label is hidden for every custom message that reaches this point.
        viewHolder.time.setVisibility(View.GONE);
        // Codes 100–199 are tips. Both chat panels are hidden, and the "Message" field is shown as
        // the system line in place of the card.
        if (Code>=100 && Code<200){
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.GONE);
            viewHolder.systemMessage.setVisibility(View.VISIBLE);
            try {
                viewHolder.systemMessage.setText(jsonObject.getString("Message"));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }else {
            // Every other code shows the card, including the default 1 after a failed parse. A tap
            // hands the raw JSON in data to navtoCustom.
            getBubbleView(viewHolder).addView(shareLayout);

            getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    getChatAdapter().getGotoUserInfoListener().navtoCustom(data);
                }
            });
        }
        showStatus(viewHolder);
    }

    /**
     * The list summary is the element's desc, the same text used as the card title.
     */
    @Override
    public String getSummary() {
        return desc;
    }

    /**
     * 保存消息
     */
    @Override
    public void save() {

    }
}
