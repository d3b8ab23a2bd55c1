/*
 * QR code record carrying a type, a key, a value, a record state and an id.
 */
package com.cytenor.bedrock.common.data;

/**
 * 二维码
 */
public class QRCodeInfo extends BaseInfo {
    private int Type;
    /**
     * The string fields start as empty strings and the ints as 0, so the getters return "" rather
     * than null until a setter assigns null.
     */
    private String QRKey = "";
    private String Value = "";
    private int RecordState;
    private String Id = "";

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getQRKey() {
        return QRKey;
    }

    public void setQRKey(String QRKey) {
        this.QRKey = QRKey;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public int getRecordState() {
        return RecordState;
    }

    public void setRecordState(int RecordState) {
        this.RecordState = RecordState;
    }
}
