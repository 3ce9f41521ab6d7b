/*
 * Plain data for one menu row; isClick must be non-null, since TopMenuAdapter unboxes it when
 * binding.
 */
package com.rallanix.lib_base.view.topMenu;

public class TopMenu {

    public String id;
    public String name;
    public int rows;
    public Boolean isClick;

    public TopMenu() {

    }

    public TopMenu(String id, String name, int rows, Boolean isclick) {
        this.id = id;
        this.name = name;
        this.rows = rows;
        this.isClick = isclick;
    }
}
