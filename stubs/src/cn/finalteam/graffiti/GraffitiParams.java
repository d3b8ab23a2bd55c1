// Stand-in for cn.finalteam.graffiti.GraffitiParams (GalleryFinal's doodle editor): what
// EditPhotoActivity is asked to edit.
package cn.finalteam.graffiti;

import java.io.Serializable;

public class GraffitiParams implements Serializable {

    /** The picture to edit. */
    public String mImagePath;
}
