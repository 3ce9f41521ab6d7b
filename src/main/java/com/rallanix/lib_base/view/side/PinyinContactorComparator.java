/*
 * Applies the same ordering to ItemModel letters: equal letters give 0, "@" sorts ahead of every
 * other value and "#" behind it.
 */
package com.rallanix.lib_base.view.side;

import java.util.Comparator;

/**
 * Title: PinyinContactorComparator.java
 * <p>
 * Description: 数据比较的时候，使用pinyin根据a-z排序
 */
public class PinyinContactorComparator implements Comparator<ItemModel> {

    @Override
    public int compare(ItemModel person, ItemModel person1) {

        if (person.getLetters().equals(person1.getLetters())) {
            return 0;
        }
        // These checks run before the general comparison, so "@" against "#" gives -1 and the
        // reversed pair gives 1, keeping the order symmetric.
        if (person.getLetters().equals("@")
                || person1.getLetters().equals("#")) {
            return -1;
        } else if (person.getLetters().equals("#")
                || person1.getLetters().equals("@")) {
            return 1;
        } else {
            return person.getLetters().compareTo(person1.getLetters());
        }
    }

}
