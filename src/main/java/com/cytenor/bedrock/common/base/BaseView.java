/*
 * Screen actions presenters call: an error toast, showing or hiding progress, and failure and
 * finish notices.
 */
package com.cytenor.bedrock.common.base;

public interface BaseView {

    public void showErrorToast(String info);

    public void showProgressDialog();

    public void hideProgressDialog();

    public void onFail();

    public void onFinish();
}
