/*
 * Read-only holder with getters and no setters; only the nested NearName can travel through a
 * Parcel or an Intent.
 */
package com.branovik.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 附近分类 (near.json): a title and its items, each a keyword with its POI type code.
 */
public class NearBean {
    private String title;
    private List<NearName> nearNameList;

    public String getTitle() {
        return title;
    }

    public List<NearName> getNearNameList() {
        return nearNameList;
    }

    /** One item: name is the keyword and label; code the POI type code, "-1" for free text. */
    public static class NearName implements Parcelable {
        private String name;
        private String code;

        /**
         * Needed by CREATOR, which fills the fields directly.
         */
        public NearName() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here must match createFromParcel below; a field added to one side
            // only shifts every later value.
            dest.writeString(name);
            dest.writeString(code);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds an item through the no-argument constructor, reading name then code in write
         * order.
         */
        public static final Creator<NearName> CREATOR = new Creator<NearName>() {
            @Override
            public NearName createFromParcel(Parcel in) {
                NearName n = new NearName();
                n.name = in.readString();
                n.code = in.readString();
                return n;
            }

            @Override
            public NearName[] newArray(int size) {
                return new NearName[size];
            }
        };
    }
}
