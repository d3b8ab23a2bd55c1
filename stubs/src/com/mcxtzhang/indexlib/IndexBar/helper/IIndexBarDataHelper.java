// Stand-in for com.mcxtzhang.indexlib.IndexBar.helper.IIndexBarDataHelper (IndexBar library):
// what an IndexBar uses to tag and sort its items by letter.
package com.mcxtzhang.indexlib.IndexBar.helper;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public interface IIndexBarDataHelper {

    /** Fills each item's pinyin and letter tag, then sorts the list by them in place. */
    void sortSourceDatas(List<? extends BaseIndexPinyinBean> datas);
}
