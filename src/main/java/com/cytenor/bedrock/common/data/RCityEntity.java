/*
 * Wraps a list of BaseCityModuleInfo rows; the list starts empty and setRows replaces it by
 * reference.
 */
package com.cytenor.bedrock.common.data;

import java.util.ArrayList;

public class RCityEntity extends BaseInfo{

    public ArrayList<BaseCityModuleInfo> Rows = new ArrayList<>();

    public ArrayList<BaseCityModuleInfo> getRows() {
        return Rows;
    }

    public void setRows(ArrayList<BaseCityModuleInfo> rows) {
        Rows = rows;
    }
}
