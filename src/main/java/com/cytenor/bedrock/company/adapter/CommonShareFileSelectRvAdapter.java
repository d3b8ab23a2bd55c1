/*
 * Binds departments and employees into selectable rows for choosing share targets, reading the
 * selection list, adapter type and department flag that the host sets beforehand. Checkbox state
 * comes only from whether each row's own id is in the shared selection. Only department rows call
 * OnCheckBoxClickListener with their position, after which the list is rebound to resync every
 * checkbox.
 */
package com.cytenor.bedrock.company.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

public class CommonShareFileSelectRvAdapter extends BaseQuickAdapter<BaseInfo,BaseViewHolder> {

    private OnCheckBoxClickListener onCheckBoxClickListener;
    private ArrayList<CommonSelectInfo> selectDataInfos;  //选择的部门或人的信息
    private boolean isSelectDepartment=false;  //是否选择部门
    /**
     * Type 1 hides employee checkboxes; any other value shows them.
     */
    private int mAdapterType=1;

    public CommonShareFileSelectRvAdapter(@LayoutRes int layoutResId, @Nullable List<? extends BaseInfo> data) {
        super(layoutResId,(List<BaseInfo>)data);
    }

    public void setOnCheckBoxClickListener(OnCheckBoxClickListener onCheckBoxClickListener){
        this.onCheckBoxClickListener=onCheckBoxClickListener;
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
    protected void convert(BaseViewHolder holder, BaseInfo baseInfo) {
        // Position captured for the listener below; notifyDataSetChanged after each change rebinds
        // the rows and renews it.
        final int position=holder.getAdapterPosition();
        String id="";
        if(baseInfo instanceof DepartmentInfo){

            if(mAdapterType == 1){
                holder.setGone(R.id.user_checkbox,false);
            }else {
                if(isSelectDepartment && ((DepartmentInfo) baseInfo).getIsChat() == 1)
                    holder.setVisible(R.id.user_checkbox,true);
                else
                    holder.setVisible(R.id.user_checkbox,false);
            }

            // Runs after the type-based block above, so for department rows this check alone sets
            // the final visibility: shown only when selecting departments and getIsChat() is 1,
            // whatever mAdapterType is.
            if(isSelectDepartment && ((DepartmentInfo) baseInfo).getIsChat() == 1)
                holder.setVisible(R.id.user_checkbox,true);
            else
                holder.setVisible(R.id.user_checkbox,false);

            holder.setImageResource(R.id.user_header,R.mipmap.department_chat_icon);

            DepartmentInfo departmentInfo=(DepartmentInfo)baseInfo;
            // Shows the name returned by RUtils.getSubString with limit 8 followed by the child
            // member count, so a count of 12 appends " (12)".
            holder.setText(R.id.user_name, RUtils.getSubString(departmentInfo.getName(),8)+" ("+departmentInfo.getChildMemberCount()+")");
            id=departmentInfo.getId();
        }else if(baseInfo instanceof  EmployeeInfo){
            EmployeeInfo employeeInfo=(EmployeeInfo)baseInfo;
            // Employee rows show the plain name.
            String name= employeeInfo.getName();
            holder.setText(R.id.user_name, name);
            RUtils.setSmallHead(mContext,(ImageView)holder.getView(R.id.user_header),employeeInfo.getFaceImage());

            if(mAdapterType == 1){
                holder.setGone(R.id.user_checkbox,false);
            }else {
                holder.setGone(R.id.user_checkbox,true);
            }

            id=employeeInfo.getUserId();
        }

        CheckBox checkBox=(CheckBox)holder.getView(R.id.user_checkbox);
        // Setting the checked state while disabled keeps any listener still attached from a
        // recycled holder from firing, because that listener acts only when the box is enabled.
        if(checkBox.isEnabled()){
            checkBox.setEnabled(false);
            // Only the row's own id is looked up; selectDataInfos must be set before binding since
            // it is iterated here.
            CommonSelectInfo commonSelectInfo=isContainBaseInfo(selectDataInfos,id);
            if(commonSelectInfo!=null ){
                checkBox.setChecked(true);
            }else {
                checkBox.setChecked(false);
            }
            checkBox.setEnabled(true);
        }

        if(baseInfo instanceof  DepartmentInfo){
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(checkBox.isEnabled()){
                        if(onCheckBoxClickListener!=null){
                            onCheckBoxClickListener.onItemCheckChange(position);
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }else {
            // Removes a department listener left on a recycled holder so employee rows never
            // report changes.
            checkBox.setOnCheckedChangeListener(null);
        }
    }

    public interface OnCheckBoxClickListener{
        public void onItemCheckChange(int position);
    }

    /**
     * Returns the first selected entry whose id equals RUtils.filerEmpty(id), or null if none
     * does.
     */
    public CommonSelectInfo isContainBaseInfo(ArrayList<CommonSelectInfo> baseInfos, String id){
        for(CommonSelectInfo info:baseInfos){
            if(RUtils.filerEmpty(id).equals(info.getId())){
                return info;
            }
        }

        return null;
    }
}
