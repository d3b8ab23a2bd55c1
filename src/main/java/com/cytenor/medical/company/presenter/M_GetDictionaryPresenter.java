/*
 * Builds one dictionary query for a fixed set of group titles, sends it to the dictionary model,
 * and sorts the returned entries into per-category lists on the M_globalData singleton.
 * getDictionaryByCondition prepares the request and passes this presenter as the listener.
 * getDictionaryListener receives the entries, routes each one by its group title, and then tells
 * the view that loading finished. The view is notified only after every returned entry has been
 * routed, so code reacting to onGetDictionarySuccess sees the filled lists.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.listener.OnGetDictionaryListener;
import com.cytenor.bedrock.common.model.DictionaryModel;
import com.cytenor.bedrock.common.model.DictionaryModelImpl;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.view.GetDictionarySuccessView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class M_GetDictionaryPresenter extends BasePresenter implements OnGetDictionaryListener {
    private DictionaryModel dictionaryModel=new DictionaryModelImpl();
    private GetDictionarySuccessView getDictionarySuccessView;

    public M_GetDictionaryPresenter(GetDictionarySuccessView baseView) {
        super(baseView);
        getDictionarySuccessView=baseView;
    }

    public void getDictionaryByCondition(){
        // The request carries the industry code from the shared constants, a product code, and the
        // array of group titles whose entries should be returned.
        JSONObject data=new JSONObject();
        JSONArray groupTitles=new JSONArray();
        try {
            data.put(M_ConstantDataBase.FIELDNAME_IndustryCode, ConstantDataBase.INDUSTRY_CODE);
            data.put(M_ConstantDataBase.FIELDNAME_ProductCode,"1001");
            // Twenty-one group titles are requested. An entry returned for a title is kept only if
            // that title also matches, character for character, one of the comparisons in
            // getDictionaryListener.
            groupTitles.put("职务");
            groupTitles.put("人员类别");
            groupTitles.put("学历");
            groupTitles.put("学位");
            groupTitles.put("证书");
            groupTitles.put("能级");
            groupTitles.put("职称");
            groupTitles.put("岗位");
            groupTitles.put("政治面貌");
            groupTitles.put("外语能力");
            groupTitles.put("项目类别");
            groupTitles.put("岗位状态");
            groupTitles.put("招聘类型");
            groupTitles.put("实习生请假类型");
            groupTitles.put("员工请假类型");
            groupTitles.put("实习生请假状态");
            groupTitles.put("科室评价");
            groupTitles.put("视频标签");
            groupTitles.put("论文作者");
            groupTitles.put("课题组员排序");
            groupTitles.put("小黑板类型");
            data.put(M_ConstantDataBase.FIELDNAME_GroupTitles,groupTitles);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The model reports back through getDictionaryListener on this presenter.
        dictionaryModel.getDictionaryByCondition(data,this);
    }

    @Override
    public void getDictionaryListener(ArrayList<Dictionary> dictionaries) {
        // Only the blackboard-type list is cleared before routing. Every other global list keeps
        // its existing entries and has the new ones appended to it.
        M_globalData.getInstace().BlackboardTypeDictionaries.clear();
        // Each entry goes into at most one list, the first branch whose title equals its group
        // title. Entries whose title matches no branch are not stored anywhere.
        for (Dictionary dictionary : dictionaries) {

            // These first comparisons call equals on the returned group title. An entry with a
            // null title therefore throws a NullPointerException here, before the literal-first
            // checks further down are reached.
            if (dictionary.getGroupTitle().equals("职务")) {
                M_globalData.getInstace().DutyDiciorys.add(dictionary);
            } else if (dictionary.getGroupTitle().equals("人员类别")) {
                M_globalData.getInstace().Person_CategoryDiciorys.add(dictionary);
            } else if (dictionary.getGroupTitle().equals("学历")) {
                M_globalData.getInstace().EducationDiciorys.add(dictionary);
            } else if (dictionary.getGroupTitle().equals("学位")) {
                M_globalData.getInstace().DegreeDiciorys.add(dictionary);
            } else if (dictionary.getGroupTitle().equals("证书")) {
                M_globalData.getInstace().CertificateDiciorys.add(dictionary);
            } else if (dictionary.getGroupTitle().equals("能级")) {
                M_globalData.getInstace().GradeDiciorys.add(dictionary);
            } else if (dictionary.getGroupTitle().equals("职称")) {
                M_globalData.getInstace().ProfessionalDiciorys.add(dictionary);
            } else if (dictionary.getGroupTitle().equals("岗位")) {
                M_globalData.getInstace().PostDiciorys.add(dictionary);
            } else if (dictionary.getGroupTitle().equals("政治面貌")) {
                M_globalData.getInstace().PoliticalDiciorys.add(dictionary);
            } else if("外语能力".equals(dictionary.getGroupTitle())){
                M_globalData.getInstace().LanguageAbilityDiciorys.add(dictionary);
            }else if("岗位状态".equals(dictionary.getGroupTitle())){
                M_globalData.getInstace().PoststateDiciorys.add(dictionary);
            }else if("招聘类型".equals(dictionary.getGroupTitle())){
                M_globalData.getInstace().recruitPropertyDictionaries.add(dictionary);
            }else if("实习生请假类型".equals(dictionary.getGroupTitle())){
                M_globalData.getInstace().leaveTypeDictionaries.add(dictionary);
            }else if("员工请假类型".equals(dictionary.getGroupTitle())){
                M_globalData.getInstace().leaveTypeEmployeeDictionaries.add(dictionary);
            }else if("实习生请假状态".equals(dictionary.getGroupTitle())){
                M_globalData.getInstace().leaveStateDictionaries.add(dictionary);
            }else if("科室评价".equals(dictionary.getGroupTitle())){
                M_globalData.getInstace().departmentEvaluationDictionaries.add(dictionary);
            }else if("视频标签".equals(dictionary.getGroupTitle())){
                M_globalData.getInstace().VideoTypeDictionaries.add(dictionary);
            }else if("论文作者".equals(dictionary.getGroupTitle())){
                M_globalData.getInstace().AuthorTypeDictionaries.add(dictionary);
            }else if("课题组员排序".equals(dictionary.getGroupTitle())){
                M_globalData.getInstace().MemberIndexTypeDictionaries.add(dictionary);
            }else if("小黑板类型".equals(dictionary.getGroupTitle())){
                M_globalData.getInstace().BlackboardTypeDictionaries.add(dictionary);
            }

        }
        // Called once after the loop, even when the returned list is empty. In that case the view
        // is told of success, and the only change to the global lists is the cleared blackboard
        // list.
        getDictionarySuccessView.onGetDictionarySuccess();
    }
}
