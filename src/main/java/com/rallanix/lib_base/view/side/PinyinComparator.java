/*
 * Sorts SortModel items by their letters string for a-z indexes, keeping "@" first and "#" last.
 */
package com.rallanix.lib_base.view.side;

import java.util.Comparator;

/**
 * 数据比较的时候，使用pinyin根据a-z排序
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel person, SortModel person1) {
        if (person.getLetters().equals(person1.getLetters())) {
            return 0;
        }
        if (person.getLetters().equals("@")
                || person1.getLetters().equals("#")) {
            return -1;
        } else if (person.getLetters().equals("#")
                || person1.getLetters().equals("@")) {
            return 1;
        } else {
            // Any other pair uses String.compareTo, so "B" against "A" gives a positive result and
            // "A" sorts first.
            return person.getLetters().compareTo(person1.getLetters());
        }
    }

}
