// Stand-in for me.yokeyword.fragmentation_swipeback.SwipeBackActivity (Fragmentation library):
// the base of every screen. An AppCompatActivity whose back key goes through
// onBackPressedSupport(), which screens override. Swipe-back is only a flag here (no gesture).
package me.yokeyword.fragmentation_swipeback;

import android.support.v7.app.AppCompatActivity;

import com.hss01248.dialog.StyledDialog;

public class SwipeBackActivity extends AppCompatActivity {

    private boolean swipeBackEnable = true;

    @Override
    protected void onResume() {
        super.onResume();
        // The loading dialog shows over the screen in front.
        StyledDialog.init(this);
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Pops the fragment back stack, or finishes the screen when it is empty.
     */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }
}
