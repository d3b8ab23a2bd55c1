// Stand-in for cn.finalteam.galleryfinal.ThemeConfig (GalleryFinal photo picker library): the
// colours and back icon of the picker's screens.
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class ThemeConfig {

    /** The app's theme: its blue title bar with white text and icons. */
    public static final ThemeConfig ANTEROOM = new ThemeConfig(0xFF1E88E5, Color.WHITE, Color.WHITE);

    private final int titleBarBgColor;
    private final int titleBarTextColor;
    private final int titleBarIconColor;
    private int iconBack;
    private Drawable previewBg;

    private ThemeConfig(int titleBarBgColor, int titleBarTextColor, int titleBarIconColor) {
        this.titleBarBgColor = titleBarBgColor;
        this.titleBarTextColor = titleBarTextColor;
        this.titleBarIconColor = titleBarIconColor;
    }

    public int getTitleBarBgColor() {
        return titleBarBgColor;
    }

    public int getTitleBarTextColor() {
        return titleBarTextColor;
    }

    public int getTitleBarIconColor() {
        return titleBarIconColor;
    }

    /**
     * The stock back icon, the app's drawable ic_gf_back, looked up by name through the context
     * given to GalleryFinal.init (0 before init).
     */
    public int getIconBack() {
        CoreConfig coreConfig = GalleryFinal.getCoreConfig();
        if (iconBack == 0 && coreConfig != null && coreConfig.getContext() != null) {
            Context context = coreConfig.getContext();
            iconBack = context.getResources().getIdentifier("ic_gf_back", "drawable", context.getPackageName());
        }
        return iconBack;
    }

    /**
     * No preview background is set by the app's theme, so this is null.
     */
    public Drawable getPreviewBg() {
        return previewBg;
    }
}
