package com.cytenor.bedrock.common.loader;

import android.content.Context;
import android.widget.AbsListView;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

import com.bumptech.glide.Glide;

/**
 * Pauses Glide's loading of the picker's thumbnails while its grid scrolls (as asked) and
 * resumes it when the grid stops.
 */
public class GlidePauseOnScrollListener extends PauseOnScrollListener {

    private Context context;

    public GlidePauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        context = view.getContext();
        super.onScrollStateChanged(view, scrollState);
    }

    @Override
    protected void resume() {
        if (context != null) {
            Glide.with(context).resumeRequests();
        }
    }

    @Override
    protected void pause() {
        if (context != null) {
            Glide.with(context).pauseRequests();
        }
    }
}
