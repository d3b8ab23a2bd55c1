/*
 * Plain data holder for one pop-up menu entry: an icon resource id, a text resource id and a
 * selected flag, read and written through the public fields or the matching getters and setters.
 */
package com.cytenor.bedrock.project.widget;

public class MinePopMenu {

    public int icon_resid;
    public int text_resid;
    public boolean selected;

    public MinePopMenu() {
        this.selected = false;
    }

    public int getIcon_resid() {
        return icon_resid;
    }

    public void setIcon_resid(int icon_resid) {
        this.icon_resid = icon_resid;
    }

    public int getText_resid() {
        return text_resid;
    }

    public void setText_resid(int text_resid) {
        this.text_resid = text_resid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
