/*
 * A plain mutable holder for one toolbar menu entry: id, display name, an icon given as an int,
 * and a Boolean named isClick.
 */
package com.rallanix.lib_base.view.popupWindow;

public class ToolBarMenu {
    public String id;
    public String name;
    public int icon;
    public Boolean isClick;

    public ToolBarMenu(){

    }

    public ToolBarMenu(String id,String name,int icon,Boolean isClick){
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.isClick = isClick;
    }
}
