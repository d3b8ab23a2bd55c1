/*
 * Plain bean pairing an author user id and user name with an integer total. The accessors read and
 * assign fields directly, and Total is 0 until set.
 */
package com.cytenor.bedrock.common.data.company;

public class AuthorUserInfo {

    private String AuthorUserId;
    private int Total;
    private String UserName;

    public String getAuthorUserId() {
        return AuthorUserId;
    }

    public void setAuthorUserId(String AuthorUserId) {
        this.AuthorUserId = AuthorUserId;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
