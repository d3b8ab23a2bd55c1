/*
 * Reports how a TXCVodPlayerNetApi request ended; both methods hand back the api instance, and
 * failure also passes the url and an integer code.
 */
package com.cytenor.medical.company.liteav.net;

public interface TXCVodPlayerNetListener {
    void onNetFailed(TXCVodPlayerNetApi api, String url, int failed) ;
    void onNetSuccess(TXCVodPlayerNetApi api, TXPlayInfoResponse response) ;
}
