// Stand-in for the IM SDK's base application class (com.tencent.TIMBaseApplication): a plain
// android.app.Application that the app's own Application extends.
package com.tencent;

import android.app.Application;

public class TIMBaseApplication extends Application {
}
