/*
 * Bare activity whose onCreate only defers to the platform and sets no layout.
 */
package com.cytenor.medical;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
