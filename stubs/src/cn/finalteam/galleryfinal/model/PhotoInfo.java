// Stand-in for cn.finalteam.galleryfinal.model.PhotoInfo (GalleryFinal photo picker library): one
// picked (or taken) file, by its path.
package cn.finalteam.galleryfinal.model;

public class PhotoInfo {

    private String photoPath;
    private String thumbPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}
