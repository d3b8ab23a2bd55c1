/*
 * Holds one item of an assessment project's detail tree: its id, owning project id, parent id,
 * level code, name, score, order index, content and version. Values are stored and returned
 * unchanged except the parent id, which getParentId passes through RUtils.filerEmpty.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.util.RUtils;

public class M_AssessProjectDetailInfo extends BaseInfo {

    /**
     * Id : 接口返回的id
     * AssessProjectId : 审核项目id
     * ParentId : null
     * LevelCode : 父id/接口返回的id
     * Name : 课程目标达成度
     * Score : null
     * ItemIndex : null
     * Content : null
     * VersionNo : 0
     */

    private String Id;
    private String AssessProjectId;
    private String ParentId;
    private String LevelCode;
    private String Name;
    /**
     * Score and ItemIndex are int fields, so an item never given a value reads back as 0 rather
     * than null.
     */
    private int Score;
    private int ItemIndex;
    private String Content;
    private int VersionNo;

    public int getItemIndex() {
        return ItemIndex;
    }

    public void setItemIndex(int itemIndex) {
        ItemIndex = itemIndex;
    }

    public void setScore(int score) {
        Score = score;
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

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getAssessProjectId() {
        return AssessProjectId;
    }

    public void setAssessProjectId(String assessProjectId) {
        AssessProjectId = assessProjectId;
    }

    /**
     * This is the only getter here that filters its value through RUtils.filerEmpty; the raw field
     * may hold null for an item without a parent.
     */
    public String getParentId() {
        return RUtils.filerEmpty(ParentId);
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    public String getLevelCode() {
        return LevelCode;
    }

    public void setLevelCode(String levelCode) {
        LevelCode = levelCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getScore() {
        return Score;
    }

}
