// Stand-in for the IM SDK's conversation draft (com.tencent.TIMMessageDraft): the elements of an
// unsent message.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessageDraft {

    private final List<TIMElem> elems = new ArrayList<>();

    public List<TIMElem> getElems() {
        return elems;
    }
}
