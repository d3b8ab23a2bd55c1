package com.cytenor.bedrock.common.model;

import com.cytenor.bedrock.common.listener.OnGetDictionaryListener;

import org.json.JSONObject;

/**
 * 获取数据字典接口
 */
public interface DictionaryModel {
    /**
     * 获取数据字典
     * @param condition 查询的条件
     * @param baseListener 获取数据字典的回调
     */
    void getDictionaryByCondition(JSONObject condition, OnGetDictionaryListener baseListener);
}
