/*
 * Lets a splash screen report login state and route to login or home.
 */
package com.cytenor.bedrock.main.view;

public interface SplashView extends MvpView {
    boolean isUserLogin();
    void navToLogin();
    void navToHome();
}
