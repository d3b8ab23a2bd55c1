// Stand-in for cn.finalteam.galleryfinal.PhotoBaseActivity (GalleryFinal photo picker library):
// the base of the picker's screens (PhotoSelectActivity here, PhotoServicePreviewActivity in the
// app).
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public abstract class PhotoBaseActivity extends Activity {

    /**
     * Where a photo taken from the screen would arrive. Taking a photo is a device the stand-in
     * does not have, so nothing calls it.
     */
    protected abstract void takeResult(PhotoInfo info);

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows errormsg and closes the screen, half a second later when delayFinish is set so the
     * message can be read first.
     */
    protected void resultFailureDelayed(String errormsg, boolean delayFinish) {
        showToast(errormsg);
        if (delayFinish) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        } else {
            finish();
        }
    }
}
