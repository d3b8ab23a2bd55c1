/*
 * Requests the user-role and project-category dictionary groups from the dictionary model. It then
 * sorts the returned entries into the shared GlobalData lists and hands the role list to the view.
 * Call getDictionaryByCondition first; getDictionaryListener is the model's callback, and each
 * delivery overwrites both global lists.
 */
package com.cytenor.bedrock.mine.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.listener.OnGetDictionaryListener;
import com.cytenor.bedrock.common.model.DictionaryModel;
import com.cytenor.bedrock.common.model.DictionaryModelImpl;
import com.cytenor.bedrock.mine.view.GetRoleDictionaryView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRoleDictionaryPresenter extends BasePresenter implements OnGetDictionaryListener {

    private DictionaryModel dictionaryModel;
    private GetRoleDictionaryView getRoleDictionaryView;

    public GetRoleDictionaryPresenter(GetRoleDictionaryView baseView) {
        super(baseView);
        getRoleDictionaryView = baseView;

        dictionaryModel = new DictionaryModelImpl();
    }

    /**
     * Builds a request holding IndustryCode, ProductCode "1001" and GroupTitles ["用户角色","项目类别"].
     * The two titles must match the strings tested in getDictionaryListener. If a put throws, the
     * stack trace is printed and the partly built object is still sent.
     */
    public void getDictionaryByCondition() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("IndustryCode", ConstantDataBase.INDUSTRY_CODE);
            jsonObject.put("ProductCode","1001");
            jsonArray.put("用户角色");
            jsonArray.put("项目类别");
            jsonObject.put("GroupTitles",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dictionaryModel.getDictionaryByCondition(jsonObject,this);
    }

    @Override
    public void getDictionaryListener(ArrayList<Dictionary> dictionaries) {
        // Clearing both lists first makes a repeated callback replace the entries instead of
        // appending duplicates.
        GlobalData.getInstace().Roles.clear();
        GlobalData.getInstace().ProjectTypeDictionaries.clear();
        for (Dictionary dictionary : dictionaries) {
            if("用户角色".equals(dictionary.getGroupTitle())){
                GlobalData.getInstace().Roles.add(dictionary);
            }else if("项目类别".equals(dictionary.getGroupTitle())&&dictionary.getValue()<100){
                GlobalData.getInstace().ProjectTypeDictionaries.add(dictionary);
            }

        }
        getRoleDictionaryView.getRoleDictionarySuccess(GlobalData.getInstace().Roles);

    }
}
