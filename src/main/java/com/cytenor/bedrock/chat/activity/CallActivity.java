package com.cytenor.bedrock.chat.activity;

import android.media.SoundPool;

import com.cytenor.bedrock.common.base.BaseActivity;

/**
 * Base of the call screens. It holds the ring: a subclass loads its sample into soundPool, keeps
 * the sample id in outgoing, and starts the looping ring with playMakeCallSounds once loaded.
 * Subclasses set their own content in onCreate, so the setup hooks are empty here.
 */
public abstract class CallActivity extends BaseActivity {

    protected SoundPool soundPool;
    protected int outgoing;

    /**
     * Loops the loaded ring until stopped; returns its stream id, 0 when it could not play.
     */
    protected int playMakeCallSounds() {
        if (soundPool == null) {
            return 0;
        }
        return soundPool.play(outgoing, 1.0f, 1.0f, 0, -1, 1.0f);
    }

    @Override
    protected void onDestroy() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setContentView() {
    }

    @Override
    protected void setupIntent() {
    }

    @Override
    protected void setupPresenter() {
    }

    @Override
    protected void setupView() {
    }

    @Override
    protected void setupClick() {
    }

    @Override
    protected void setupData() {
    }
}
