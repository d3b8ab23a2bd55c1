/*
 * Carries two lists of people, a publish list and a sign list, where each row gives a face image,
 * source type, source id and name. Both lists start as empty ArrayLists, so the getters return
 * non-null lists until a setter replaces one. A setter passed null makes the matching getter
 * return null.
 */
package com.cytenor.bedrock.common.data.company;

import com.cytenor.bedrock.common.util.RUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeBriefInfo  {
    private List<PublishListBean> PublishList= new ArrayList<>();
    private List<SignListBean> SignList= new ArrayList<>();

    public List<PublishListBean> getPublishList() {
        return PublishList;
    }

    public void setPublishList(List<PublishListBean> PublishList) {
        // Stores the given list itself, so later changes the caller makes to that list show
        // through getPublishList.
        this.PublishList = PublishList;
    }

    public List<SignListBean> getSignList() {
        return SignList;
    }

    public void setSignList(List<SignListBean> SignList) {
        this.SignList = SignList;
    }

    /**
     * Has the same fields as SignListBean, but its getFaceImage filters the stored value through
     * RUtils.filerEmpty.
     */
    public static class PublishListBean {
        private String FaceImage;
        private int SourceType;
        private String SourceId;
        private String Name;

        /**
         * Filtered on read; the setter stores the raw value.
         */
        public String getFaceImage() {
            return RUtils.filerEmpty(FaceImage);
        }

        public void setFaceImage(String faceImage) {
            FaceImage = faceImage;
        }

        public int getSourceType() {
            return SourceType;
        }

        public void setSourceType(int SourceType) {
            this.SourceType = SourceType;
        }

        public String getSourceId() {
            return SourceId;
        }

        public void setSourceId(String SourceId) {
            this.SourceId = SourceId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }

    /**
     * Unlike PublishListBean, getFaceImage here returns the stored field unchanged, including
     * null.
     */
    public static class SignListBean {
        private String FaceImage;
        private int SourceType;
        private String SourceId;
        private String Name;

        public String getFaceImage() {
            return FaceImage;
        }

        public void setFaceImage(String faceImage) {
            FaceImage = faceImage;
        }

        public int getSourceType() {
            return SourceType;
        }

        public void setSourceType(int SourceType) {
            this.SourceType = SourceType;
        }

        public String getSourceId() {
            return SourceId;
        }

        public void setSourceId(String SourceId) {
            this.SourceId = SourceId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }
}
