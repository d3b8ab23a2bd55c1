// Stand-in for com.zhouyou.http.model.ApiResult (RxEasyHttp): the reply model. The tree only
// names it as the type argument of CallBackProxy, so it has no members.
package com.zhouyou.http.model;

public class ApiResult<T> {
}
