/*
 * Base for the remote services. It holds the path under which each request is sent, sets the
 * timeouts of the shared EasyHttp client, and hands requests with a JSON body or form params to
 * BaseServiceHelper. The helper rebuilds the path through setmServerHost before posting. Every
 * subclass shown takes its path from its own class name.
 */
package com.cytenor.bedrock.common.service;

import com.cytenor.bedrock.common.global.Constant;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpParams;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class BaseService {
    private static final String TAG = BaseService.class.getSimpleName();

    /**
     * Prefix for each request URL; BaseServiceHelper appends the method name to it.
     */
    public String mServerHost = "";
    /**
     * Null unless setup(network) was called; while it is null, setmServerHost derives the path
     * from the class name.
     */
    private String network;

    public BaseService() {
        setup();
    }

    public BaseService(String network) {
        setup(network);
    }

    public void setup(String network) {
        // 20-second timeouts here against 30 in setup(). Both write to the single EasyHttp
        // instance, so the service set up last decides the timeouts for every request.
        EasyHttp.getInstance().setWriteTimeOut(20 * 1000).setReadTimeOut(20 * 1000).setConnectTimeout(20 * 1000);
        this.network = network;
        mServerHost = Constant.CONFIGURE_SERVICE_PATH;

        // An empty network leaves just the configured base path. A null network throws
        // NullPointerException here.
        if (!network.equals("")) {
            mServerHost += network + "/";
        }
    }

    public void setup() {
        EasyHttp.getInstance().setWriteTimeOut(30 * 1000).setReadTimeOut(30 * 1000).setConnectTimeout(30 * 1000);
        setmServerHost();
    }

    // The service path is the simple class name without its leading "R", or the network that
    // setup(network) kept
    public void setmServerHost() {
        if (network != null) {
            mServerHost = Constant.CONFIGURE_SERVICE_PATH + (network.equals("") ? "" : network + "/");
            return;
        }
        String className = getClass().getName();
        int pos = className.lastIndexOf('.');
        String subClassName = "";
        if (pos != -1) {
            subClassName = className.substring(pos + 1);
        }
        // For a class named RCityService this gives the base path plus CityService/.
        mServerHost = Constant.CONFIGURE_SERVICE_PATH + subClassName.substring(1) + "/";
    }

    public void execute(String method, JSONObject param, ServiceCallback callback) throws UnsupportedEncodingException {
        BaseServiceHelper.getInstance().execute(this, method, param, callback);
    }

    public void execute(String method, HttpParams params, ServiceCallback callback) throws UnsupportedEncodingException {
        BaseServiceHelper.getInstance().execute(this, method, params, callback);
    }
}
