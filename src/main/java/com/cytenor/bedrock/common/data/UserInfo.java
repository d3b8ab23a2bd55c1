/*
 * Holds one user or contact record: account, profile, contact details, tokens, a sort letter and
 * an Operations list. Most string getters return their field through RUtils.filerEmpty, and the
 * contact email and phone fall back to the primary email and mobile phone when
 * RxDataTool.isNullString accepts their own value. getRemarkName picks the remark name or the nick
 * name and records which one it used in RemarkNameIsNull; getTarget and compareTo both go through
 * it. compareTo sorts by firstLetter with "@" first and "#" last, and the Operations checks report
 * whether a given operation code is present.
 */
package com.cytenor.bedrock.common.data;

import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.bedrock.common.data.project.Operations;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.util.HanZiToPinYin;
import com.cytenor.bedrock.common.util.RUtils;
import com.vondear.rxtools.RxDataTool;

import java.util.ArrayList;

public class UserInfo extends BaseInfo implements Comparable<UserInfo>{
    private String Id;
    private String Account;
    private String RoleIds;
    private String FaceImageId;
    private String TXUserId;
    private String NickName;
    private String Password;
    private String PasswordHalt;
    private String FaceImage;
    private String WorkingLife;
    private String Address;
    private String SignText;
    private String AreaCode;
    private String RegisterMobilePhone;
    private String MobilePhone;
    private String ContactsMobilePhone;
    private String QQ;
    private String Email;
    private String ContactsEmail;
    private String Params;
    private String CityCode;
    private String CityName;
    private String Token;
    private String SIG;
    /**
     * Public, so writes that bypass setRemarkName leave RemarkNameIsNull unchanged until
     * getRemarkName runs again.
     */
    public String RemarkName;
    private String CorporationId;
    /**
     * Defaults to "#", which compareTo places after every other letter, so users never given a
     * letter sort to the end.
     */
    private String firstLetter = "#";
    /**
     * Set as a side effect of getRemarkName and cleared by setRemarkName, so it reflects the last
     * of those calls rather than the current field.
     */
    private boolean RemarkNameIsNull = false;
    private int Sex;
    private int State;
    private int VersionNo;
    /**
     * Read by getCreateNoticeOperation and getChatOperation, which return false while this or its
     * row list is null.
     */
    private Operations Operations;
    private int SourceType;
    private int IsContact;
    /**
     * Read on every call to isOuter, isCadet and isEmployee, each comparing it with one Constant
     * user-type value.
     */
    private int UserType;
    private boolean isOuter = false;

    public int getIsContact() {
        return IsContact;
    }

    public void setIsContact(int isContact) {
        IsContact = isContact;
    }

    public String getContactsEmail() {
        // When RxDataTool.isNullString accepts ContactsEmail, the filtered primary Email is
        // returned; otherwise ContactsEmail comes back unfiltered.
        return RxDataTool.isNullString(ContactsEmail)?getEmail():ContactsEmail;
    }

    public com.cytenor.bedrock.common.data.project.Operations getOperations() {
        return Operations;
    }

    public void setOperations(com.cytenor.bedrock.common.data.project.Operations operations) {
        Operations = operations;
    }

    public int getSourceType() {
        return SourceType;
    }

    public void setSourceType(int sourceType) {
        SourceType = sourceType;
    }

    public void setContactsEmail(String contactsEmail) {
        ContactsEmail = contactsEmail;
    }

    public String getContactsMobilePhone() {
        // Same fallback for the phone: ContactsMobilePhone accepted by isNullString yields
        // getMobilePhone().
        return RxDataTool.isNullString(ContactsMobilePhone)?getMobilePhone():ContactsMobilePhone;
    }

    public void setContactsMobilePhone(String contactsMobilePhone) {
        ContactsMobilePhone = contactsMobilePhone;
    }

    public String getId() {
        return RUtils.filerEmpty(Id);
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getAccount() {
        return RUtils.filerEmpty(Account);
    }

    public void setAccount(String Account) {
        this.Account = Account;
    }

    public String getTXUserId() {
        return RUtils.filerEmpty(TXUserId);
    }

    public void setTXUserId(String TXUserId) {
        this.TXUserId = TXUserId;
    }

    public String getNickName() {
        return RUtils.filerEmpty(NickName);
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    /**
     * Password, PasswordHalt and SIG are returned raw, without the filerEmpty pass that most
     * string getters apply.
     */
    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getPasswordHalt() {
        return PasswordHalt;
    }

    public void setPasswordHalt(String PasswordHalt) {
        this.PasswordHalt = PasswordHalt;
    }

    public String getFaceImage() {
        return RUtils.filerEmpty(FaceImage);
    }

    public void setFaceImage(String FaceImage) {
        this.FaceImage = FaceImage;
    }

    public String getFaceImageId() {
        return RUtils.filerEmpty(FaceImageId);
    }

    public void setFaceImageId(String FaceImageId) {
        this.FaceImageId = FaceImageId;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public String getWorkingLife() {
        return RUtils.filerEmpty(WorkingLife);
    }

    public void setWorkingLife(String WorkingLife) {
        this.WorkingLife = WorkingLife;
    }

    public String getAddress() {
        return RUtils.filerEmpty(Address);
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getSignText() {
        return RUtils.filerEmpty(SignText);
    }

    public void setSignText(String SignText) {
        this.SignText = SignText;
    }

    public String getAreaCode() {
        return RUtils.filerEmpty(AreaCode);
    }

    public void setAreaCode(String AreaCode) {
        this.AreaCode = AreaCode;
    }

    public String getRegisterMobilePhone() {
        return RUtils.filerEmpty(RegisterMobilePhone);
    }

    public void setRegisterMobilePhone(String RegisterMobilePhone) {
        this.RegisterMobilePhone = RegisterMobilePhone;
    }

    public String getMobilePhone() {
        return RUtils.filerEmpty(MobilePhone);
    }

    public void setMobilePhone(String MobilePhone) {
        this.MobilePhone = MobilePhone;
    }

    public String getQQ() {
        return RUtils.filerEmpty(QQ);
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getEmail() {
        return RUtils.filerEmpty(Email);
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getParams() {
        return RUtils.filerEmpty(Params);
    }

    public void setParams(String Params) {
        this.Params = Params;
    }

    public String getCityCode() {
        return RUtils.filerEmpty(CityCode);
    }

    public void setCityCode(String CityCode) {
        this.CityCode = CityCode;
    }

    public String getCityName() {
        return RUtils.filerEmpty(CityName);
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public int getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(int VersionNo) {
        this.VersionNo = VersionNo;
    }

    public String getRoleIds() {
        return RUtils.filerEmpty(RoleIds);
    }

    public void setRoleIds(String RoleIds) {
        this.RoleIds = RoleIds;
    }

    public String getToken() {
        return RUtils.filerEmpty(Token);
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getSIG() {
        return SIG;
    }

    public void setSIG(String SIG) {
        this.SIG = SIG;
    }

    public boolean isRemarkNameIsNull() {
        return RemarkNameIsNull;
    }

    public void setRemarkNameIsNull(boolean remarkNameIsNull) {
        RemarkNameIsNull = remarkNameIsNull;
    }

    public String getRemarkName() {
        // Every call rewrites RemarkNameIsNull, so read isRemarkNameIsNull only after calling
        // this. A filtered remark name accepted by isNullString gives the filtered nick name and
        // sets the flag to true; otherwise the filtered remark name is returned and the flag is
        // set to false.
        if(RxDataTool.isNullString(RUtils.filerEmpty(RemarkName))) {
            RemarkNameIsNull = true;
            return RUtils.filerEmpty(getNickName());
        }else {
            RemarkNameIsNull = false;
            return RUtils.filerEmpty(RemarkName);
        }
    }

    public void setRemarkName(String remarkName) {
        // Clears the flag whatever value is passed; it is recomputed only on the next
        // getRemarkName call.
        RemarkNameIsNull = false;
        RemarkName = remarkName;
    }

    @Override
    public String getTarget() {
        // Goes through getRemarkName, so it also refreshes RemarkNameIsNull; an empty display name
        // becomes "#", matching the default sort letter.
        String str = RUtils.filerEmpty(getRemarkName());
        if(str.length()==0)
            str = "#";
        return str;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    /**
     * 首字母排序
     * @param another
     * @return
     */
    @Override
    public int compareTo(UserInfo another) {
        // Order: "@" before everything, other letters by String.compareTo, "#" last, and equal "@"
        // or "#" pairs give 0. Example: "@" against "#" takes the second branch and gives -1; "B"
        // against "@" takes the third and gives 1.
        int ret = 1;
        if(getFirstLetter().equals(another.getFirstLetter()) && (getFirstLetter().equals("@") || getFirstLetter().equals("#"))){
            ret = 0;
        }else if(getFirstLetter().equals("@") || another.getFirstLetter().equals("#")){
            ret = -1;
        }else if(getFirstLetter().equals("#") || another.getFirstLetter().equals("@")){
            ret = 1;
        }else{
            // Different letters compare as strings, e.g. "A" against "C" gives -2.
            if(getFirstLetter().compareTo(another.getFirstLetter())!=0){
                ret = getFirstLetter().compareTo(another.getFirstLetter());
            }else {
                // On the same letter, the first character of each display name decides; when both
                // are English per HanZiToPinYin.isEnglish the order is reversed, so "b" against
                // "a" gives "a".compareTo("b") = -1 and "b" sorts first. Both display names must
                // be non-empty, since substring(0,1) throws on an empty string, and each call
                // refreshes RemarkNameIsNull on both users.
                if(HanZiToPinYin.isEnglish(getRemarkName().substring(0,1))&&HanZiToPinYin.isEnglish(another.getRemarkName().substring(0,1))){
                    ret = another.getRemarkName().substring(0,1).compareTo(getRemarkName().substring(0,1));
                }else {
                    ret = getRemarkName().substring(0,1).compareTo(another.getRemarkName().substring(0,1));
                }

            }
        }
        return ret;
    }

    public boolean isOuter() {
        // Derived from UserType on every call.
        return UserType == Constant.UserType_ExternalContacts;
    }

    public boolean isCadet() {
        return UserType == Constant.UserType_Cadet;
    }

    public boolean isEmployee() {
        return UserType == Constant.UserType_Employee;
    }

    public void setOuter(boolean outer) {
        isOuter = outer;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public String getCorporationId() {
        return RUtils.filerEmpty(CorporationId);
    }

    public void setCorporationId(String corporationId) {
        CorporationId = corporationId;
    }

    /**
     * True when any Operations row has code GGCJ; a null Operations or a null row list gives
     * false.
     */
    public boolean getCreateNoticeOperation(){
        if(getOperations()==null)
            return false;

        ArrayList<OperationInfo> operationInfos = getOperations().getRows();
        if(operationInfos==null)
            return false;

        for(OperationInfo operationInfo : operationInfos){
            if("GGCJ".equals(operationInfo.getCode())){
                return true;
            }
        }

        return false;
    }

    /**
     * Same scan as getCreateNoticeOperation, matching code FQLT.
     */
    public boolean getChatOperation(){
        if(getOperations()==null)
            return false;

        ArrayList<OperationInfo> operationInfos = getOperations().getRows();
        if(operationInfos==null)
            return false;

        for(OperationInfo operationInfo : operationInfos){
            if("FQLT".equals(operationInfo.getCode())){
                return true;
            }
        }

        return false;
    }
}
