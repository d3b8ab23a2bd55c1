// Stand-in for com.codbking.widget.OnChangeLisener (date picker dialog library): the date shown
// in the dialog each time a wheel turns.
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
