// Stand-in for com.zhouyou.http.model.HttpParams (RxEasyHttp): the parameters of a form post;
// with a file among them the form goes as multipart parts.
package com.zhouyou.http.model;

import java.io.File;
import java.util.LinkedHashMap;

public class HttpParams {
    /** Each name with its String value or File, in the order put. */
    public final LinkedHashMap<String, Object> paramsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        paramsMap.put(key, value);
    }

    /** The tree passes null for the progress listener: upload progress is not reported. */
    public void put(String key, File file, Object progressCallBack) {
        paramsMap.put(key, file);
    }
}
