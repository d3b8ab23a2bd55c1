/*
 * Binds a mixed list of departments and employees into selectable rows, each with a header image,
 * a name and a checkbox. The host sets the shared selection list, the adapter type and the
 * department and chat flags before binding, and convert reads them to decide each checkbox's
 * visibility and checked state. Only department rows report checkbox changes, through
 * OnCheckBoxClickListener with the row position. After each report the whole list is rebound so
 * every checkbox reflects the host's updated selection.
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

public class CommonSelectRvAdapter extends BaseQuickAdapter<BaseInfo,BaseViewHolder> {


    /**
     * Department whose id, when present in the selection, makes every row of this adapter show as
     * checked.
     */
    private DepartmentInfo departmentInfo;
    private OnCheckBoxClickListener onCheckBoxClickListener;
    private ArrayList<CommonSelectInfo> selectDataInfos;  //选择的部门或人的信息
    private boolean isSelectDepartment=false;  //是否选择部门
    /**
     * Type 1 hides every checkbox; any other value shows employee checkboxes and lets department
     * checkboxes depend on the department and chat flags.
     */
    private int mAdapterType=1;
    /**
     * In chat mode a department's checkbox is shown only when its getIsChat() returns 1.
     */
    private boolean isChat=false;

    public boolean isChat() {
        return isChat;
    }

    public void setChat(boolean chat) {
        isChat = chat;
    }

    public DepartmentInfo getDepartmentInfo() {
        return departmentInfo;
    }

    public void setDepartmentInfo(DepartmentInfo departmentInfo) {
        this.departmentInfo = departmentInfo;
    }

    public CommonSelectRvAdapter(@LayoutRes int layoutResId, @Nullable List<? extends BaseInfo> data) {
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
        // Captured at bind time for the listener below; the full rebind after each change renews
        // it.
        final int position=holder.getAdapterPosition();
        String id="";
        if(baseInfo instanceof DepartmentInfo){

            if(mAdapterType == 1){
                holder.setGone(R.id.user_checkbox,false);
            }else {
                // Example: with isSelectDepartment true and chat mode on, a department whose
                // getIsChat() is 0 gets an invisible checkbox; with chat mode off the checkbox is
                // visible whatever that value is.
                if(isSelectDepartment && (!isChat || (isChat && ((DepartmentInfo) baseInfo).getIsChat() == 1)))
                    holder.setVisible(R.id.user_checkbox,true);
                else
                    holder.setVisible(R.id.user_checkbox,false);
            }

            holder.setImageResource(R.id.user_header,R.mipmap.department_chat_icon);

            DepartmentInfo departmentInfo=(DepartmentInfo)baseInfo;
            holder.setText(R.id.user_name, RUtils.getSubString(departmentInfo.getName(),8)+" ("+departmentInfo.getChildMemberCount()+")");
            id=departmentInfo.getId();
        }else if(baseInfo instanceof  EmployeeInfo){
            EmployeeInfo employeeInfo=(EmployeeInfo)baseInfo;
            String name= RUtils.jointNameAndDepartmentName(employeeInfo.getName(),employeeInfo.getDepartmentNames());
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
        // Disabling around setChecked keeps a listener left on a recycled holder from treating
        // this programmatic update as a user change, since that listener only acts while the box
        // is enabled.
        if(checkBox.isEnabled()){
            checkBox.setEnabled(false);
            CommonSelectInfo commonSelectInfo=isContainBaseInfo(selectDataInfos,id);
            // A row is checked if its own id or the adapter's department id is in the selection,
            // so selectDataInfos and departmentInfo are both read here and must be set before
            // binding.
            if(commonSelectInfo!=null || isContainBaseInfo(selectDataInfos, departmentInfo.getId()) != null){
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
            // Clears a department listener that a recycled holder may still carry, so employee
            // checkbox changes produce no callback.
            checkBox.setOnCheckedChangeListener(null);
        }
    }

    public interface OnCheckBoxClickListener{
        public void onItemCheckChange(int position);
    }

    /**
     * Linear scan returning the first entry whose id equals RUtils.filerEmpty(id), or null when
     * nothing matches or the list is empty.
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
