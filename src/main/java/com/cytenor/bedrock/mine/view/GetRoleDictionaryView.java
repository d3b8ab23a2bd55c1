/*
 * Callback that receives the role dictionaries, the same list the presenter keeps in
 * GlobalData.Roles.
 */
package com.cytenor.bedrock.mine.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.Dictionary;

import java.util.ArrayList;

public interface GetRoleDictionaryView extends BaseView {

    void getRoleDictionarySuccess(ArrayList<Dictionary> dictionaries);

}
