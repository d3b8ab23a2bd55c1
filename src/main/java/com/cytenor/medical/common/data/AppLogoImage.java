/*
 * Mutable holder for one app tile. Its image is held either as an int resource (ImageRes) or as a
 * String (Image), alongside a title, an action number, a command string, a code and display flags.
 * Fields are public and also have getters and setters, so both access paths read and write the
 * same state. Strings start empty, Action starts at 1, sourceType at -1, and both flags start
 * false.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;

public class AppLogoImage extends BaseInfo {

    /**
     * No initializer, so ImageRes is 0 until setImageRes or a direct assignment changes it.
     */
    public int ImageRes;  //为int型
    public String Image="";//为String型
    public String Title="";
    public int Action=1;
    public String Cmd="";
    public boolean isLocal = false;
    public boolean hasPoint = false;
    /**
     * Starts at -1 rather than 0, so it keeps that value until setSourceType or a direct
     * assignment stores another.
     */
    public int sourceType = -1;
    public String Code="";

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public boolean isHasPoint() {
        return hasPoint;
    }

    public void setHasPoint(boolean hasPoint) {
        this.hasPoint = hasPoint;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * The getter, field and setter share the bare name "local"/"isLocal". The setter must write
     * the field isLocal, since its parameter is named local.
     */
    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public int getImageRes() {
        return ImageRes;
    }

    public void setImageRes(int imageRes) {
        ImageRes = imageRes;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getAction() {
        return Action;
    }

    public void setAction(int action) {
        Action = action;
    }

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String cmd) {
        Cmd = cmd;
    }
}
