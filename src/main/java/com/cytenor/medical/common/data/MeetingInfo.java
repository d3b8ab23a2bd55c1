/*
 * Adds meeting details to ProjectInfo through get/set pairs. Four string getters, for the two
 * sign-in dates, the host unit and the cooperation unit, return their value passed through
 * RUtils.filerEmpty. toString prints the raw fields, so its text can differ from what those
 * getters return.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.util.RUtils;

public class MeetingInfo extends ProjectInfo {

    private String Place;
    private String CorporationId;
    /**
     * CreditType is an int code while Credit is a double, so fractional credits such as 1.5 are
     * kept; SignUpCost is an int and holds whole values only.
     */
    private int CreditType;
    private double Credit;
    private int SignUpCost;
    /**
     * Sign-in dates are stored as strings and never parsed, so nothing here checks that the start
     * comes before the end.
     */
    private String SignInStartDate;
    private String SignInEndDate;
    private String HostUnit;
    private String CooperationUnit;

    public String getPlace() {
        return Place;
    }

    public void setPlace(String place) {
        Place = place;
    }

    public String getCorporationId() {
        return CorporationId;
    }

    public void setCorporationId(String corporationId) {
        CorporationId = corporationId;
    }

    public int getCreditType() {
        return CreditType;
    }

    public void setCreditType(int creditType) {
        CreditType = creditType;
    }

    public double getCredit() {
        return Credit;
    }

    public void setCredit(double credit) {
        Credit = credit;
    }

    public int getSignUpCost() {
        return SignUpCost;
    }

    public void setSignUpCost(int signUpCost) {
        SignUpCost = signUpCost;
    }

    public String getSignInStartDate() {
        return  RUtils.filerEmpty(SignInStartDate);
    }

    public void setSignInStartDate(String signInStartDate) {
        SignInStartDate = signInStartDate;
    }

    public String getSignInEndDate() {
        return RUtils.filerEmpty(SignInEndDate);
    }

    public void setSignInEndDate(String signInEndDate) {
        SignInEndDate = signInEndDate;
    }

    public String getHostUnit() {
        return RUtils.filerEmpty(HostUnit);
    }

    public void setHostUnit(String hostUnit) {
        HostUnit = hostUnit;
    }

    public String getCooperationUnit() {
        return RUtils.filerEmpty(CooperationUnit) ;
    }

    public void setCooperationUnit(String cooperationUnit) {
        CooperationUnit = cooperationUnit;
    }

    @Override
    public String toString() {
        return "MeetingInfo{" +
                "Place='" + Place + '\'' +
                ", CorporationId='" + CorporationId + '\'' +
                ", CreditType=" + CreditType +
                ", Credit=" + Credit +
                ", SignUpCost=" + SignUpCost +
                ", SignInStartDate='" + SignInStartDate + '\'' +
                ", SignInEndDate='" + SignInEndDate + '\'' +
                ", HostUnit='" + HostUnit + '\'' +
                ", CooperationUnit='" + CooperationUnit + '\'' +
                '}';
    }
}
