/*
 * Shows the splash screen for about one second, then asks the view whether a user is logged in and
 * sends it to the home or the login screen.
 */
package com.cytenor.bedrock.main.presenter;

import android.os.Handler;

import com.cytenor.bedrock.main.view.SplashView;

public class SplashPresenter {
    private static final String TAG = SplashPresenter.class.getSimpleName();

    SplashView view;

    public SplashPresenter(SplashView view) {
        this.view = view;
    }

    public void start() {
        // A Handler created without a Looper uses the current thread's Looper, so start must be
        // called on a thread that has one. The 1000 ms post is never cancelled, so navigation runs
        // even if the splash screen has already closed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view.isUserLogin()) {
                    view.navToHome();
                } else {
                    view.navToLogin();
                }
            }
        }, 1000);
    }
}
