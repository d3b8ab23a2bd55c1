/*
 * Serializable pair of a numeric code and a time string. The time getter passes the stored value
 * through RUtils.filerEmpty instead of returning it raw.
 */
package com.cytenor.bedrock.common.data.company;

import com.cytenor.bedrock.common.util.RUtils;

import java.io.Serializable;

public class AdvanceTimeInfo implements Serializable{

    private int Code;
    private String Time;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getTime() {
        return RUtils.filerEmpty(Time);
    }

    public void setTime(String time) {
        Time = time;
    }
}
