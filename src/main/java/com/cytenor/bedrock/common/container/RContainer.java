/*
 * Connects a web page to native screen actions. The page passes execute a JSON string, which is
 * logged and handed to the UI thread. There, its integer Id picks one RContainerService callback
 * and Data supplies its argument. The service must also be an Activity, because the UI-thread
 * hand-off casts it.
 */
package com.cytenor.bedrock.common.container;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class RContainer {
    RContainerService rContainerService;

    public RContainer(RContainerService rContainerService) {
        this.rContainerService = rContainerService;
    }

    /**
     * Page script calls this, and such calls arrive off the main thread, so the work is handed to
     * the UI thread below.
     */
    @JavascriptInterface
    public void execute(final String json) {
        Log.v("js param:", json);
        runUiThreadexecute(json);
    }

    public void runUiThreadexecute(final String json){
        ((Activity) rContainerService).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Ids 3 and 4 both close, and any other Id is ignored. A missing Id or Data
                    // key ends in the caught JSONException.
                    switch (jsonObject.getInt("Id")){
                        case 1:
                            rContainerService.setMenus(jsonObject.getString("Data"),1,"");
                            break;
                        case 3:
                        case 4:
                            rContainerService.close();
                            break;
                        case 1001:
                            rContainerService.showInputView("",1,"");
                            break;
                        case 1005:
                            rContainerService.iamgeAction(jsonObject.getString("Data"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
