/*
 * Callback that receives the dictionary entries parsed from a lookup, alongside BaseListener's
 * notifications.
 */
package com.cytenor.bedrock.common.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.Dictionary;

import java.util.ArrayList;

/**
 * 获取数据字典的数据回调接口
 */
public interface OnGetDictionaryListener extends BaseListener {

    void getDictionaryListener(ArrayList<Dictionary> dictionaries);

}
