/*
 * Contract for loading a company's banners from a JSON query and reporting the result to a
 * GetBannerListener.
 */
package com.cytenor.medical.main.model;

import com.cytenor.medical.main.listener.GetBannerListener;

import org.json.JSONObject;

public interface GetBannerModel {
    void getCorporationBannerByCondition( JSONObject jsonObject, final GetBannerListener getBannerListener);
}
