/*
 * A table-row model with a name, a user id and seven text slots (yi through qi), each paired with
 * a ShowRed flag. The constructor fills the name and all seven slots but leaves UserId null. The
 * slot setters merge rather than overwrite, so repeated calls build up comma-separated values. The
 * flags are set independently and never change with the text.
 */
package com.cytenor.medical.common.data;

public class MemberTableInfo {
    private String UserId;
    private String name;
    private String yi;
    private String er;
    private String san;
    private String si;
    private String wu;
    private String liu;
    private String qi;

    /**
     * All seven flags start false, and only their own setters change them.
     */
    private boolean yiShowRed = false;
    private boolean erShowRed = false;
    private boolean sanShowRed = false;
    private boolean siShowRed = false;
    private boolean wuShowRed = false;
    private boolean liuShowRed = false;
    private boolean qiShowRed = false;

    /**
     * UserId is not a constructor argument and must be set separately. Each slot passed here must
     * be non-null, because the slot setters call equals on the current value.
     */
    public MemberTableInfo(String name, String yi, String er, String san, String si, String wu, String liu, String qi) {
        this.name = name;
        this.yi = yi;
        this.er = er;
        this.san = san;
        this.si = si;
        this.wu = wu;
        this.liu = liu;
        this.qi = qi;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYi() {
        return yi;
    }

    public void setYi(String yi) {
        // "-" marks an empty slot: the first value replaces it and later values are appended after
        // a comma. Starting from "-", setYi("A") gives "A", then setYi("B") gives "A,B". The other
        // six slot setters follow the same rule.
        if (this.yi.equals("-")){
            this.yi = yi;
        }else {
            // Duplicates are not filtered, so setting "A" twice gives "A,A", and a value of "-" is
            // appended like any other, so "A" then "-" gives "A,-".
            this.yi = this.yi+","+yi;
        }
    }

    public String getEr() {
        return er;
    }

    public void setEr(String er) {
        if (this.er.equals("-")){
            this.er = er;
        }else {
            this.er = this.er+","+er;
        }
    }

    public String getSan() {
        return san;
    }

    public void setSan(String san) {
        if (this.san.equals("-")){
            this.san = san;
        }else {
            this.san = this.san+","+san;
        }
    }

    public String getSi() {
        return si;
    }

    public void setSi(String si) {
        if (this.si.equals("-")){
            this.si = si;
        }else {
            this.si = this.si+","+si;
        }
    }

    public String getWu() {
        return wu;
    }

    public void setWu(String wu) {
        if (this.wu.equals("-")){
            this.wu = wu;
        }else {
            this.wu = this.wu+","+wu;
        }
    }

    public String getLiu() {
        return liu;
    }

    public void setLiu(String liu) {
        if (this.liu.equals("-")){
            this.liu = liu;
        }else {
            this.liu = this.liu+","+liu;
        }
    }

    public String getQi() {
        return qi;
    }

    public void setQi(String qi) {
        if (this.qi.equals("-")){
            this.qi = qi;
        }else {
            this.qi = this.qi+","+qi;
        }
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public boolean isYiShowRed() {
        return yiShowRed;
    }

    public void setYiShowRed(boolean yiShowRed) {
        this.yiShowRed = yiShowRed;
    }

    public boolean isErShowRed() {
        return erShowRed;
    }

    public void setErShowRed(boolean erShowRed) {
        this.erShowRed = erShowRed;
    }

    public boolean isSanShowRed() {
        return sanShowRed;
    }

    public void setSanShowRed(boolean sanShowRed) {
        this.sanShowRed = sanShowRed;
    }

    public boolean isSiShowRed() {
        return siShowRed;
    }

    public void setSiShowRed(boolean siShowRed) {
        this.siShowRed = siShowRed;
    }

    public boolean isWuShowRed() {
        return wuShowRed;
    }

    public void setWuShowRed(boolean wuShowRed) {
        this.wuShowRed = wuShowRed;
    }

    public boolean isLiuShowRed() {
        return liuShowRed;
    }

    public void setLiuShowRed(boolean liuShowRed) {
        this.liuShowRed = liuShowRed;
    }

    public boolean isQiShowRed() {
        return qiShowRed;
    }

    public void setQiShowRed(boolean qiShowRed) {
        this.qiShowRed = qiShowRed;
    }
}
