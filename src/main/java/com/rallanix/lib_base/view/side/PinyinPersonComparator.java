/*
 * Orders PersonModel entries by their letters field the same way, with "@" first, "#" last and
 * other values in String.compareTo order.
 */
package com.rallanix.lib_base.view.side;

import com.rallanix.lib_base.db.entity.PersonModel;

import java.util.Comparator;

/**
 * Title: PinyinPersonComparator.java
 * <p>
 * Description: 数据比较的时候，使用pinyin根据a-z排序
 */
public class PinyinPersonComparator implements Comparator<PersonModel> {

    @Override
    public int compare(PersonModel person, PersonModel person1) {

        // Both letters fields are dereferenced, so each must be non-null or a NullPointerException
        // is thrown.
        if (person.letters.equals(person1.letters)) {
            return 0;
        }
        if (person.letters.equals("@")
                || person1.letters.equals("#")) {
            return -1;
        } else if (person.letters.equals("#")
                || person1.letters.equals("@")) {
            return 1;
        } else {
            return person.letters.compareTo(person1.letters);
        }
    }

}
