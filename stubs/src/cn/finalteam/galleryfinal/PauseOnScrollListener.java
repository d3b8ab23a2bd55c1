// Stand-in for cn.finalteam.galleryfinal.PauseOnScrollListener (GalleryFinal photo picker
// library): the scroll listener of the picker's grid; subclasses pause and resume image loading.
package cn.finalteam.galleryfinal;

import android.widget.AbsListView;

public class PauseOnScrollListener implements AbsListView.OnScrollListener {

    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    /** Called when loading may go on; subclasses resume their loader. */
    protected void resume() {
    }

    /** Called while the grid scrolls or flings (as asked); subclasses pause their loader. */
    protected void pause() {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            resume();
        } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL ? pauseOnScroll : pauseOnFling) {
            pause();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
