/*
 * Holds one SKU attribute as a key, a value and a numeric paramId, and passes it between Android
 * components as a Parcelable. The CREATOR and writeToParcel must handle the fields in the same
 * order.
 */
package com.data.yjh.pop.sku.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SkuAttribute implements Parcelable {

    private String key;
    private String value;
    /**
     * paramId is not set by either constructor apart from the Parcel one, so it stays 0 until
     * setParamId is called.
     */
    private int paramId;


    public SkuAttribute() {
    }

    public SkuAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * The fields are read back in the same order writeToParcel writes them: key, value, then
     * paramId. Changing one order without the other breaks unparcelling.
     */
    protected SkuAttribute(Parcel in) {
        key = in.readString();
        value = in.readString();
        paramId = in.readInt();
    }

    public static final Creator<SkuAttribute> CREATOR = new Creator<SkuAttribute>() {
        @Override
        public SkuAttribute createFromParcel(Parcel in) {
            return new SkuAttribute(in);
        }

        @Override
        public SkuAttribute[] newArray(int size) {
            return new SkuAttribute[size];
        }
    };

    public String getKey() {
        return key;
    }


    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }



    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored, so every field is always written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
        dest.writeInt(paramId);
    }

    @Override
    public String toString() {
        // paramId is printed inside quotes even though it is an int, for example paramId='0'.
        return "SkuAttribute{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                ", paramId='" + paramId + '\'' +
                '}';
    }

    public int getParamId() {
        return paramId;
    }

    public void setParamId(int paramId) {
        this.paramId = paramId;
    }
}
