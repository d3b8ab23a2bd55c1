// Stand-in for com.zhouyou.http.exception.ApiException (RxEasyHttp): the failure handed to
// onError; its cause is the original error (a retrofit2.HttpException for an HTTP error status).
package com.zhouyou.http.exception;

public class ApiException extends Exception {
    public ApiException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
