// Stand-in for com.codbking.widget.OnSureLisener (date picker dialog library): the date picked
// when the dialog's confirm button is pressed.
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
