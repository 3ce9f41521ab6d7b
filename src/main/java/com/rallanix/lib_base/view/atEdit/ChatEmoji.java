/*
 * Pairs an emoji's text code with the drawable resource id shown for it; a plain holder with no
 * checks on either value.
 */
package com.rallanix.lib_base.view.atEdit;

/**
 * 聊天表情：文字代码 + 图片资源
 */
public class ChatEmoji {
    private int id;            // 表情图片资源 id
    private String character;  // 表情文字，如 "[微笑]"

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }
}
