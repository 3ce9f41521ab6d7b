/*
 * Builds one SortModel and one ItemModel for each letter in MIXED. It sorts the first list with
 * PinyinComparator and the second with PinyinContactorComparator, and expects both letter
 * sequences to equal SORTED.
 */
package com.rallanix.lib_base;

import com.rallanix.lib_base.view.side.ItemModel;
import com.rallanix.lib_base.view.side.PinyinComparator;
import com.rallanix.lib_base.view.side.PinyinContactorComparator;
import com.rallanix.lib_base.view.side.SortModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The letter comparators of the side-bar lists: "@" first, "#" last, the letters between in order. */
public class BaseComparatorsTest {

    /**
     * MIXED repeats "@" and "#" so that equal keys get compared, and starts out of order: "#",
     * "w", "@" and so on.
     */
    private static final List<String> MIXED = Arrays.asList("#", "w", "@", "c", "#", "l", "@");
    private static final List<String> SORTED = Arrays.asList("@", "@", "c", "l", "w", "#", "#");

    @Test
    public void sortAndItemModelsSortWithAtFirstAndHashLast() {
        List<SortModel> sorts = new ArrayList<>();
        List<ItemModel> items = new ArrayList<>();
        for (String letter : MIXED) {
            SortModel s = new SortModel();
            s.setLetters(letter);
            sorts.add(s);
            ItemModel i = new ItemModel();
            i.setLetters(letter);
            items.add(i);
        }
        // Collections.sort is stable, but only letter values are checked, so the order among equal
        // letters does not matter here.
        Collections.sort(sorts, new PinyinComparator());
        Collections.sort(items, new PinyinContactorComparator());
        List<String> sortLetters = new ArrayList<>(), itemLetters = new ArrayList<>();
        for (SortModel s : sorts) sortLetters.add(s.getLetters());
        for (ItemModel i : items) itemLetters.add(i.getLetters());
        assertEquals(SORTED, sortLetters);
        assertEquals(SORTED, itemLetters);
    }
}
