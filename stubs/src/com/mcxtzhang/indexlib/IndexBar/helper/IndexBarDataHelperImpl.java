// Stand-in for com.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelperImpl (IndexBar library):
// the default data helper. The pinyin comes from the platform's Han-Latin transliterator; the tag
// is its first letter in upper case, or "#"; "#" items sort last, the rest by pinyin.
package com.mcxtzhang.indexlib.IndexBar.helper;

import android.icu.text.Transliterator;
import android.os.Build;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class IndexBarDataHelperImpl implements IIndexBarDataHelper {

    private static Transliterator transliterator;

    @Override
    public void sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return;
        }
        for (BaseIndexPinyinBean bean : datas) {
            String pinyin = toPinyin(bean.getTarget());
            bean.setBaseIndexPinyin(pinyin);
            char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
            bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        }
        Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                boolean aOther = "#".equals(a.getBaseIndexTag());
                boolean bOther = "#".equals(b.getBaseIndexTag());
                if (aOther != bOther) {
                    return aOther ? 1 : -1;
                }
                return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
            }
        });
    }

    /** The pinyin of the text in upper case, without spaces or tone marks. */
    private static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        String latin = text;
        if (Build.VERSION.SDK_INT >= 24) {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            latin = transliterator.transliterate(text);
        }
        return latin.replace(" ", "").toUpperCase(Locale.ROOT);
    }
}
