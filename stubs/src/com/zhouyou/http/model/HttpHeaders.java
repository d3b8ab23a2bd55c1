// Stand-in for com.zhouyou.http.model.HttpHeaders (RxEasyHttp): request headers by name.
package com.zhouyou.http.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public HttpHeaders(String key, String value) {
        headersMap.put(key, value);
    }
}
