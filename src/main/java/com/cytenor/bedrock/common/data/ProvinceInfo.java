/*
 * Province entry that extends BaseCityModuleInfo with a sort letter and two lists of
 * BaseCityModuleInfo, cityInfos and Rows.
 */
package com.cytenor.bedrock.common.data;

import java.util.ArrayList;

public class ProvinceInfo extends BaseCityModuleInfo {
    private String firstLetter;

    /**
     * Both lists are public and start empty, so they stay non-null until replaced; the setters
     * swap in the given reference rather than copying it.
     */
    public ArrayList<BaseCityModuleInfo> cityInfos = new ArrayList<>();
    public ArrayList<BaseCityModuleInfo> Rows = new ArrayList<>();

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public ArrayList<BaseCityModuleInfo> getCityInfos() {
        return cityInfos;
    }

    public void setCityInfos(ArrayList<BaseCityModuleInfo> cityInfos) {
        this.cityInfos = cityInfos;
    }

    public ArrayList<BaseCityModuleInfo> getRows() {
        return Rows;
    }

    public void setRows(ArrayList<BaseCityModuleInfo> rows) {
        Rows = rows;
    }
}
