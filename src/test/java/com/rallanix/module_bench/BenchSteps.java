package com.rallanix.module_bench;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.rallanix.host.AppHost;
import com.rallanix.testing.AppTest;

import java.util.ArrayList;
import java.util.List;

/** Steps the workbench tests share: home tabs and list rows as a person sees them. */
abstract class BenchSteps extends AppTest {

    /** Taps the home tab with this title. */
    protected Activity tab(Activity home, String title) {
        ViewGroup bar = view(home, "tab_bar");
        for (int i = 0; i < bar.getChildCount(); i++) {
            // texts lists every text under the tab view, so the title matches beside any other
            // label.
            if (AppHost.texts(bar.getChildAt(i)).contains(title)) {
                bar.getChildAt(i).performClick();
                return host.settle();
            }
        }
        // Fails naming the screen instead of returning null, so a missing tab shows where it was
        // looked for.
        throw new AssertionError("no tab " + title + " on " + AppHost.describe(home));
    }

    /** The texts of each row shown in a list, joined by " | ". */
    protected static List<String> rows(ViewGroup list) {
        List<String> out = new ArrayList<>();
        // Only rows present as child views count; rows a recycling list has not laid out are left
        // out.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(String.join(" | ", AppHost.texts(list.getChildAt(i))));
        }
        return out;
    }

    /** The row of a list showing this text. */
    protected static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first row holding the text wins.
            if (AppHost.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }
}
