/*
 * Pairs a scanned code with its scan time and flattens both into a Parcel as two strings, code
 * first, then time. The Parcel constructor reads them back in that same order, so any new field
 * must go at the same place in both, or the values shift.
 */
package com.rallanix.module_bench.ui.pda.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 扫码记录
 * Parcelable, because the scanned list is returned to the caller as the "codeList" extra.
 */
public class PdaModel implements Parcelable {
    private String code;
    private String time;

    public PdaModel(String code, String time) {
        this.code = code;
        this.time = time;
    }

    protected PdaModel(Parcel in) {
        code = in.readString();
        time = in.readString();
    }

    public String getCode() {
        return code;
    }

    public String getTime() {
        return time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(time);
    }

    @Override
    public int describeContents() {
        // Nothing written is a file descriptor, so the contents flag is 0.
        return 0;
    }

    public static final Creator<PdaModel> CREATOR = new Creator<PdaModel>() {
        @Override
        public PdaModel createFromParcel(Parcel in) {
            return new PdaModel(in);
        }

        @Override
        public PdaModel[] newArray(int size) {
            return new PdaModel[size];
        }
    };
}
