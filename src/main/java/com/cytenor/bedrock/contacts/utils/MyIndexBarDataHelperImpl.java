package com.cytenor.bedrock.contacts.utils;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelperImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Sorts a list by letter like the library's helper, but leaves the list's head sections alone:
 * a bean that is not a BaseInfo record (such as the starred-friends FriendListHeadBean) keeps its
 * own index tag and stays in front, in its order; only the records are tagged and sorted after it.
 */
public class MyIndexBarDataHelperImpl extends IndexBarDataHelperImpl {

    @Override
    public void sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return;
        }
        sortKeepingHeads(datas);
    }

    private <T extends BaseIndexPinyinBean> void sortKeepingHeads(List<T> datas) {
        List<T> heads = new ArrayList<>();
        List<T> records = new ArrayList<>();
        for (T bean : datas) {
            if (bean instanceof BaseInfo) {
                records.add(bean);
            } else {
                heads.add(bean);
            }
        }
        if (heads.isEmpty()) {
            super.sortSourceDatas(datas);
            return;
        }
        super.sortSourceDatas(records);
        datas.clear();
        datas.addAll(heads);
        datas.addAll(records);
    }
}
