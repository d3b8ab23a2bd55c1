/*
 * Renders search results that mix departments and employees into one list of rows, each with a
 * name, a head image and a checkbox. convert picks the row content by the item's runtime type and
 * decides checkbox visibility from mAdapterType, isSelectDepartment and isChat. It then marks the
 * box checked when the row's id is found in selectDataInfos through isContainBaseInfo. The flags
 * and the selection list are plain fields read on every bind, so callers set them before binding
 * and refresh the adapter after changing them.
 */
package com.cytenor.bedrock.company.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面的
 * */
public class CompanySearchSelectRvAdapter extends BaseQuickAdapter<BaseInfo, BaseViewHolder> {

    /**
     * Consulted only for department rows when mAdapterType is not 1; false makes their checkbox
     * invisible while it keeps its space.
     */
    private boolean isSelectDepartment = false;
    /**
     * A value of 1 removes every checkbox from the layout; any other value shows employee
     * checkboxes and lets department rows apply the two flags.
     */
    private int mAdapterType = 1;
    /**
     * When true, a department's checkbox shows only if its getIsChat() returns 1.
     */
    private boolean isChat = false;
    /**
     * A row is checked when an entry here has the same id; the setter stores the given list
     * itself, so later changes to it show up on the next bind.
     */
    private ArrayList<CommonSelectInfo> selectDataInfos;

    public CompanySearchSelectRvAdapter(@LayoutRes int layoutResId, @Nullable List<? extends  BaseInfo> data) {
        // The unchecked cast lets callers pass a list of any BaseInfo subtype; it is not checked
        // at runtime.
        super(layoutResId, (List<BaseInfo>) data);
    }

    public boolean isChat() {
        return isChat;
    }

    public void setChat(boolean chat) {
        isChat = chat;
    }

    public ArrayList<CommonSelectInfo> getSelectDataInfos() {
        return selectDataInfos;
    }

    public void setSelectDataInfos(ArrayList<CommonSelectInfo> selectDataInfos) {
        this.selectDataInfos = selectDataInfos;
    }

    public int getmAdapterType() {
        return mAdapterType;
    }

    public void setmAdapterType(int mAdapterType) {
        this.mAdapterType = mAdapterType;
    }

    public boolean isSelectDepartment() {
        return isSelectDepartment;
    }

    public void setSelectDepartment(boolean selectDepartment) {
        isSelectDepartment = selectDepartment;
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseInfo detailInfo) {
        int postion = holder.getAdapterPosition();
        String id = "";
        if(detailInfo instanceof DepartmentInfo){
            if(mAdapterType == 1){
                holder.setGone(R.id.user_checkbox,false);
            }else{
                if(isSelectDepartment){
                    if(isChat){
                        DepartmentInfo mDepartmentInfo = (DepartmentInfo) detailInfo;
                        if(mDepartmentInfo.getIsChat() == 1){
                            holder.setVisible(R.id.user_checkbox,true);
                        }else{
                            holder.setVisible(R.id.user_checkbox,false);
                        }
                    }else{
                        holder.setVisible(R.id.user_checkbox,true);
                    }
                }else{
                    holder.setVisible(R.id.user_checkbox,false);
                }
            }
            holder.setImageResource(R.id.user_header, R.mipmap.department_chat_icon);
            DepartmentInfo departmentInfo = (DepartmentInfo) detailInfo;
            // The label is the name passed through RUtils.getSubString with 8, followed by the
            // child member count, e.g. a department with 12 members reads "<name> (12)".
            holder.setText(R.id.user_name, RUtils.getSubString(departmentInfo.getName(),8)
                    + " ("+departmentInfo.getChildMemberCount()+")");
            // Department rows match selections by department id, and employee rows below match by
            // user id.
            id = departmentInfo.getId();
        }else if(detailInfo instanceof EmployeeInfo){
            EmployeeInfo employeeInfo = (EmployeeInfo) detailInfo;
            String remarkname = employeeInfo.getName();
            holder.setText(R.id.user_name,remarkname);
            RUtils.setSmallHead(mContext, (ImageView) holder.getView(R.id.user_header),employeeInfo.getFaceImage());
            if(mAdapterType == 1){
                holder.setGone(R.id.user_checkbox,false);
            }else
                holder.setGone(R.id.user_checkbox,true);

            id = employeeInfo.getUserId();
        }

        // Only an enabled checkbox gets its checked state rewritten, so a box that arrives
        // disabled keeps the state from its previous binding; it is disabled during the write and
        // enabled again afterwards.
        CheckBox checkBox = holder.getView(R.id.user_checkbox);
        if (checkBox.isEnabled()){
            checkBox.setEnabled(false);
           CommonSelectInfo searchInfo = isContainBaseInfo(selectDataInfos,id);
          if (searchInfo!=null){
              checkBox.setChecked(true);
          }else{
              checkBox.setChecked(false);
          }
            checkBox.setEnabled(true);
        }
    }

    /**
     * 判断该联系人列表中是否包含某一联系人
     * @param baseInfos 联系人列表
     * @return 包含这一联系人返回该联系人，否则返回null
     */
    public CommonSelectInfo  isContainBaseInfo(ArrayList<CommonSelectInfo> baseInfos,String id){
        // Linear scan that returns the first entry whose id equals the filtered id, so with
        // duplicate ids the earliest entry wins; null comes back when none match.
        for(CommonSelectInfo info : baseInfos){
            if(RUtils.filerEmpty(id).equals(info.getId())){
                return info;
            }
        }
        return null;
    }
}
