package com.rallanix.module_contacts.ui.person.select.entity;

/**
 * 人员选择的一行
 * type 0 is a branch row with a more button, type 1 a selectable person. url is the avatar
 * address; icon is a drawable resource used when there is none.
 */
public class NewPersonSelectModel {
    //id
    private String id;
    //名称
    private String name;
    //头像地址
    private String url;
    //本地图标
    private int icon;
    //描述
    private String content;
    //首字母
    private String letters;
    //类型 0:下级 1:人员
    private int type;

    /**
     * Argument order is id, name, url, icon, content, letters, type. content and letters are both
     * strings and compile if swapped.
     */
    public NewPersonSelectModel(String id, String name, String url, int icon, String content, String letters, int type) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.icon = icon;
        this.content = content;
        this.letters = letters;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }

    public String getLetters() {
        return letters;
    }

    public int getType() {
        return type;
    }
}
