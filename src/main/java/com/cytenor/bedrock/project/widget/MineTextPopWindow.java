package com.cytenor.bedrock.project.widget;

import android.app.Activity;

/**
 * The drop-down menu for text rows (MineTextPopAdapter), such as the sort order of a file list.
 */
public class MineTextPopWindow extends MinePopWindow {

    public MineTextPopWindow(Activity context) {
        super(context);
    }
}
