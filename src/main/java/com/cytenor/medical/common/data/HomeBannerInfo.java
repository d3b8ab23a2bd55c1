/*
 * Holds one home-screen banner: its name, owning corporation id, click and content settings,
 * version number, state and two image variants. Each variant is kept as an image value, an id and
 * a URL. Every member is a plain accessor. Nothing derives a URL from an id or checks that the
 * three fields of a variant agree, so each must be set separately.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;

public class HomeBannerInfo extends BaseInfo{
    private String Id;
    private String CorporationId;
    private String Name;
    /**
     * BannerImage, BannerImageId and BannerImageUrl describe the first variant. The Max fields
     * mirror them for the second variant.
     */
    private String BannerImage;
    private String BannerImageId;
    private String BannerImageMax;
    private String BannerImageMaxId;
    /**
     * Kept as an int rather than a boolean, so any integer can be stored. It reads 0 when unset,
     * and ContentType works the same way.
     */
    private int IsClick;
    private int ContentType;
    private String Content;
    private int VersionNo;
    private int State;

    /**
     * The URL fields are separate from the image and id fields above and are not filled from them.
     */
    private String BannerImageUrl;
    private String BannerImageMaxUrl;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCorporationId() {
        return CorporationId;
    }

    public void setCorporationId(String corporationId) {
        CorporationId = corporationId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getBannerImage() {
        return BannerImage;
    }

    public void setBannerImage(String bannerImage) {
        BannerImage = bannerImage;
    }

    public String getBannerImageId() {
        return BannerImageId;
    }

    public void setBannerImageId(String bannerImageId) {
        BannerImageId = bannerImageId;
    }

    public String getBannerImageMax() {
        return BannerImageMax;
    }

    public void setBannerImageMax(String bannerImageMax) {
        BannerImageMax = bannerImageMax;
    }

    public String getBannerImageMaxId() {
        return BannerImageMaxId;
    }

    public void setBannerImageMaxId(String bannerImageMaxId) {
        BannerImageMaxId = bannerImageMaxId;
    }

    public int getIsClick() {
        return IsClick;
    }

    public void setIsClick(int isClick) {
        IsClick = isClick;
    }

    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int contentType) {
        ContentType = contentType;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(int versionNo) {
        VersionNo = versionNo;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getBannerImageUrl() {
        return BannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        BannerImageUrl = bannerImageUrl;
    }

    public String getBannerImageMaxUrl() {
        return BannerImageMaxUrl;
    }

    public void setBannerImageMaxUrl(String bannerImageMaxUrl) {
        BannerImageMaxUrl = bannerImageMaxUrl;
    }

}
