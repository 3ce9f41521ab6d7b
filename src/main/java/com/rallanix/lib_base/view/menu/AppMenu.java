/*
 * Holds a menu id and title and makes them Parcelable, so an AppMenu can go into an Intent or
 * Bundle and be rebuilt on the other side by CREATOR.
 */
package com.rallanix.lib_base.view.menu;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 菜单选项（id + 标题），可序列化后在页面间传递
 */
public class AppMenu implements Parcelable {
    private String id;
    private String title;

    public AppMenu() {
    }

    public AppMenu(String id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them, id then title; the two
     * methods must change together.
     */
    protected AppMenu(Parcel in) {
        id = in.readString();
        title = in.readString();
    }

    /**
     * Used by Parcel to rebuild single objects and arrays. Android looks it up by this exact field
     * name.
     */
    public static final Creator<AppMenu> CREATOR = new Creator<AppMenu>() {
        @Override
        public AppMenu createFromParcel(Parcel in) {
            return new AppMenu(in);
        }

        @Override
        public AppMenu[] newArray(int size) {
            return new AppMenu[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
    }
}
