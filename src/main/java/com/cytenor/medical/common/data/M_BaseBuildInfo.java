/*
 * Records which fields of a record differ from a snapshot and reports them. build snapshots the
 * current fields with cloneOldInfo, then applies a map of unapproved values: it reads ApproveState
 * and RecordState, drops Id and EmployeeId, keeps the rest in mUnSubmitFileds and writes them into
 * fields through setValue. Later edits go through setNewValue, which adds or removes each key in
 * mUnSubmitFileds after comparing with the snapshot. needShowRedPoint and needShowRed read
 * RecordState and that map, and getEditPermission checks permission codes and the current user.
 */
package com.cytenor.medical.common.data;

import com.google.gson.Gson;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.common.global.M_globalData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class M_BaseBuildInfo implements Cloneable{
    private List<Integer> PermissionOperations;
    private int ApproveState;
    private String Id;
    /**
     * mOldFields is the snapshot from cloneOldInfo, keyed by field name; because Gson produces it,
     * numeric values in it are Doubles.
     */
    private Map mOldFields = new HashMap();
    private Map mUnSubmitFileds = new HashMap();
    private int RecordState;
    private AttachFileEntitiesBean AttachFileEntities;
    public ArrayList<ProjectFileInfo> fileInfos;

    public M_BaseBuildInfo(){
        fileInfos = new ArrayList<>();
    }

    public List<Integer> getPermissionOperations() {
        return PermissionOperations;
    }

    public void setPermissionOperations(List<Integer> permissionOperations) {
        PermissionOperations = permissionOperations;
    }

    /**
     * cloneOldInfo runs before the null check, so the snapshot holds the fields as they were
     * before the unapproved values are applied. The caller's map is changed in place, because the
     * state and id keys are removed from it.
     */
    public void build(Map unApproveBaseInfo) {
        cloneOldInfo();
        if (unApproveBaseInfo == null || unApproveBaseInfo.isEmpty()) {
            return;
        }

        //1、提交审核状态
        if (unApproveBaseInfo.containsKey("ApproveState")) {
            Object d = unApproveBaseInfo.get("ApproveState");
            // Parsed JSON numbers may arrive as Double, so both Integer and Double are accepted
            // and 2.0 becomes 2. Any other type leaves ApproveState unchanged, and the key is
            // still removed so it is never recorded as an unsubmitted field.
            if(d instanceof Integer){
                ApproveState = (Integer) d;
            } else if( d instanceof Double){
                ApproveState =  ((Double) d).intValue();
            }
            unApproveBaseInfo.remove("ApproveState");
        }
        if (unApproveBaseInfo.containsKey("RecordState")) {
            Object d = unApproveBaseInfo.get("RecordState");
            if(d instanceof Integer){
                RecordState = (Integer) d;
            } else if( d instanceof Double){
                RecordState = ((Double) d).intValue();
            }
            unApproveBaseInfo.remove("RecordState");
        }
        if (unApproveBaseInfo.containsKey("Id")) {
            unApproveBaseInfo.remove("Id");
        }
        if (unApproveBaseInfo.containsKey("EmployeeId")) {
            unApproveBaseInfo.remove("EmployeeId");
        }
        mUnSubmitFileds.putAll(unApproveBaseInfo);
        updateFields(unApproveBaseInfo);
    }

    public AttachFileEntitiesBean getAttachFileEntities() {
        return AttachFileEntities;
    }

    public void setAttachFileEntities(AttachFileEntitiesBean attachFileEntities) {
        AttachFileEntities = attachFileEntities;
    }

    public Map getmUnSubmitFileds() {
        return mUnSubmitFileds;
    }

    public void setmUnSubmitFileds(Map mUnSubmitFiled) {
        this.mUnSubmitFileds = mUnSubmitFiled;
    }

    public int getApproveState() {
        return ApproveState;
    }

    public void setApproveState(int approveState) {
        ApproveState = approveState;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getRecordState() {
        return RecordState;
    }

    public void setRecordState(int recordState) {
        RecordState = recordState;
    }

    protected void updateFields(Map filedMap){
        if (filedMap == null || filedMap.isEmpty()) {
            return;
        }
        Iterator entries = filedMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            setValue(key,value);
        }
    }

    /**
     * Looks up the field with getDeclaredField on the runtime class, which sees only fields
     * declared on that class itself, not inherited ones. A null value is ignored, a Double is
     * stored as its int part (3.0 becomes 3), and an unknown key or inaccessible field is printed
     * and skipped.
     */
    public void setValue(String key,Object o){
        if(o != null) {
            try {
                // These four are int fields in M_BaseInfo, so string values are parsed first. An
                // empty string is the unset code 0; any other non-numeric string throws
                // NumberFormatException, which is not caught here.
                if ((key.equals("Education") || key.equals("Sex") || key.equals("Duty") || key.equals("Category")) && o instanceof String) {
                    o = RUtils.isEmpty((String) o) ? 0 : Integer.parseInt((String) o);
                }
                Field f = this.getClass().getDeclaredField(key);
                f.setAccessible(true);
                if (o instanceof Double) {
                    f.set(this, ((Double) o).intValue());
                } else {
                    f.set(this, o);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public void setNewValue(String key,Object o){
        setNewValue(key,o,true);
    }
    /**
     * With isShowRed false the value is only written. Otherwise the four coded fields get the same
     * string parse as setValue before comparing with the snapshot: for Sex with snapshot 1.0 and
     * input "1", the parsed 1 matches and the key leaves the unsubmitted map; a differing value is
     * stored there as the original object.
     */
    public void setNewValue(String key,Object o,boolean isShowRed){
        setValue(key,o);
        if(isShowRed){
            Object oldValue = mOldFields.get(key);
            Object newValue = o;
            if ((key.equals("Education") || key.equals("Sex") || key.equals("Duty") || key.equals("Category")) && o instanceof String) {
                newValue = RUtils.isEmpty((String) o) ? 0 : Integer.parseInt((String) o);
            }
            if(fieldEquals(newValue,oldValue)){
                if(mUnSubmitFileds.containsKey(key)){
                    mUnSubmitFileds.remove(key);
                }
            }else {
                mUnSubmitFileds.put(key, o);
            }
        }
    }

    /**
     * True only for a non-null snapshot value that matches: Strings by equals, Integers against
     * the snapshot's Double taken as int. Any other type, or a null snapshot, counts as different.
     */
    public boolean fieldEquals(Object newValue,Object oldValue){
        if(oldValue != null ) {
            if(newValue instanceof String  ) {
                return newValue.equals(oldValue);
            }else if(newValue instanceof Integer) {
                return (((Integer)newValue).intValue() == ((Double)oldValue).intValue());
            }
        }
        return false;
    }

    /**
     * Round-trips this object through Gson JSON into a HashMap, so the snapshot holds values by
     * field name that later edits to the fields do not change.
     */
    public void cloneOldInfo() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        mOldFields = gson.fromJson(json,HashMap.class);
    }
    /**
     * True when RecordState is 1 or 3, or whenever mUnSubmitFileds holds any key, whatever the
     * state.
     */
    public boolean needShowRedPoint(){
       return (RecordState == 1 || (RecordState == 2 && mUnSubmitFileds != null && !mUnSubmitFileds.isEmpty()) || RecordState == 3 || (mUnSubmitFileds != null && !mUnSubmitFileds.isEmpty()));
    }
    public boolean needShowRed(String filed){
        return (RecordState != 1 && mUnSubmitFileds != null && mUnSubmitFileds.containsKey(filed));
    }
    public static class AttachFileEntitiesBean {
        private List<ProjectFileInfo> Rows = new ArrayList<>();

        public List<ProjectFileInfo> getRows() {
            return Rows;
        }

        public void setRows(List<ProjectFileInfo> rows) {
            Rows = rows;
        }
    }

    /**
     * Needs at least one full-control, edit or delete code in PermissionOperations and a match
     * between the logged-in user id and the user id of the employee under review in M_globalData;
     * a null or empty list gives false without reading the global data.
     */
    public boolean getEditPermission() {
        if (getPermissionOperations() != null && getPermissionOperations().size() > 0) {
            boolean hasEditPermission = false;
            for (Integer code : this.getPermissionOperations()) {
                if (code == Constant.PERMISSION_OPERATION_FULL_CONTROL ||
                        code == Constant.PERMISSION_OPERATION_EDIT ||
                        code == Constant.PERMISSION_OPERATION_DELETE) {
                    hasEditPermission = true;
                }
            }
            return hasEditPermission && GlobalData.getInstace().getUserId().equals(M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getUserId());
        }
        return false;
    }
}
