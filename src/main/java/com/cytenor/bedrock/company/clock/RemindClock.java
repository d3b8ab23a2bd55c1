package com.cytenor.bedrock.company.clock;

/**
 * A reminder clock kept in the local database (table REMIND_CLOCK, see RemindClockDao): the memo
 * it reminds of (the key), the memo's date ("@Date@" and epoch milliseconds), how long before
 * it to ring (the remind type), its title and the memo's version.
 */
public class RemindClock {

    private String memoId;
    private String remindDate;
    private int remindType;
    private String remindTitle;
    private int version;

    public RemindClock(String memoId, String remindDate, int remindType, String remindTitle, int version) {
        this.memoId = memoId;
        this.remindDate = remindDate;
        this.remindType = remindType;
        this.remindTitle = remindTitle;
        this.version = version;
    }

    public RemindClock() {
    }

    public String getMemoId() {
        return this.memoId;
    }

    public void setMemoId(String memoId) {
        this.memoId = memoId;
    }

    public String getRemindDate() {
        return this.remindDate;
    }

    public void setRemindDate(String remindDate) {
        this.remindDate = remindDate;
    }

    public int getRemindType() {
        return this.remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public String getRemindTitle() {
        return this.remindTitle;
    }

    public void setRemindTitle(String remindTitle) {
        this.remindTitle = remindTitle;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "RemindClock{memoId=" + memoId + ", remindDate=" + remindDate + ", remindType=" + remindType
                + ", remindTitle=" + remindTitle + ", version=" + version + "}";
    }
}
