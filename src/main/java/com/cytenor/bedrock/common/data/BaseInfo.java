/*
 * Common base for the data classes. It adds a creation date, creator id, keyword, function id and
 * a local selection flag on top of the index-bar pinyin bean, and makes every subclass
 * Serializable.
 */
package com.cytenor.bedrock.common.data;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.cytenor.bedrock.common.util.RUtils;

import java.io.Serializable;

public class BaseInfo extends BaseIndexPinyinBean implements Serializable {

    private String CreateDate = "";
    private String CreatePersonId = "";
    private String KeyWord = "";
    /**
     * Unlike its siblings it has no empty-string default, so it reads as null until set.
     */
    private String FuncId;
    private boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * The base bean reads its indexing text from here. An empty string gives it no text, so a
     * subclass that needs an index entry must override this.
     */
    @Override
    public String getTarget() {
        return "";
    }




    public String getCreateDate() {
        return RUtils.filerEmpty(CreateDate);
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCreatePersonId() {
        return CreatePersonId;
    }

    public void setCreatePersonId(String createPersonId) {
        CreatePersonId = createPersonId;
    }

    public String getKeyWord() {
        return KeyWord;
    }

    public void setKeyWord(String keyWord) {
        KeyWord = keyWord;
    }

    public String getFuncId() {
        return FuncId;
    }

    public void setFuncId(String funcId) {
        FuncId = funcId;
    }

}
