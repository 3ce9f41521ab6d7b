/*
 * Checks library helpers against the shared AppTest setup: the server address stored in
 * preferences, date cut-offs, money and link formatting on a TextView, the date formatter under
 * two threads, and database helpers reporting a failed batch save. Each test works directly
 * through static helpers or helper singletons, with no activity.
 */
package com.rallanix.lib_base;

import android.content.Context;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.rallanix.lib_base.common.AppConstant;
import com.rallanix.lib_base.db.dbHelper.AreasModelHelper;
import com.rallanix.lib_base.db.dbHelper.ChatModelHelper;
import com.rallanix.lib_base.db.dbHelper.DeptModelHelper;
import com.rallanix.lib_base.db.dbHelper.PersonModelHelper;
import com.rallanix.lib_base.db.dbHelper.PlanModelHelper;
import com.rallanix.lib_base.db.entity.AreasModel;
import com.rallanix.lib_base.db.entity.ChatModel;
import com.rallanix.lib_base.db.entity.DeptModel;
import com.rallanix.lib_base.db.entity.PersonModel;
import com.rallanix.lib_base.db.entity.PlanModel;
import com.rallanix.lib_base.utils.DateStringUtil;
import com.rallanix.lib_base.utils.DateUtils;
import com.rallanix.lib_base.utils.SPUtils;
import com.rallanix.lib_base.utils.TextViewUtil;
import com.rallanix.testing.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The lib_base rules the jobs rest on: the server address, dates, money and links, batch saves. */
public class BaseRulesTest extends AppTest {

    @Test
    public void storedServerAddressOverridesTheManifestAndEndsWithOneSlash() {
        Context context = RuntimeEnvironment.getApplication();
        // With nothing stored the default address is used; a value stored under Server_Address
        // replaces it, and a trailing slash is added only when missing.
        assertEquals("http://office.example/", AppConstant.getServerAddress());
        SPUtils.put(context, "Server_Address", "http://school.example/oa");
        assertEquals("http://school.example/oa/", AppConstant.getServerAddress());
        SPUtils.put(context, "Server_Address", "http://school.example/oa/");
        assertEquals("http://school.example/oa/", AppConstant.getServerAddress());
    }

    @Test
    public void todayIsNotOutMoneyKeepsTwoDecimalsAndARepeatedLinkIsLinkedOnce() {
        // A date counts as out only when it lies before today, so today is not out and yesterday
        // is.
        assertFalse(DateStringUtil.isDateOut(LocalDate.now().toString()));
        assertTrue(DateStringUtil.isDateOut(LocalDate.now().minusDays(1).toString()));

        TextView text = new TextView(RuntimeEnvironment.getApplication());
        // The amount gets a grouping separator and is cut, not rounded, to two decimals: 1234.567
        // becomes 1,234.56 rather than 1,234.57.
        TextViewUtil.setMoney(text, "1234.567");
        assertEquals("1,234.56", text.getText().toString());

        // Both occurrences of the same link get their own span, and each URL is given the go=true
        // query.
        new TextViewUtil().setUrl(text, "见 www.abc.com 和 www.abc.com");
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        assertEquals(2, links.length);
        for (URLSpan link : links) assertEquals("www.abc.com?go=true", link.getURL());
    }

    @Test
    public void dateHelpersServeTwoThreadsAtOnce() throws Exception {
        // Two threads each format their own day 5000 times; if shared formatter state ever mixed
        // them, a mismatch would make that run return false.
        ExecutorService pool = Executors.newFixedThreadPool(2);
        List<Future<Boolean>> runs = new ArrayList<>();
        for (String day : new String[]{"2024-03-15", "2025-11-02"}) {
            runs.add(pool.submit(() -> {
                for (int i = 0; i < 5000; i++) if (!day.equals(DateUtils.formatForDay(day + " 10:30"))) return false;
                return true;
            }));
        }
        for (Future<Boolean> run : runs) assertTrue(run.get());
        pool.shutdown();
    }

    @Test
    public void aBatchSaveThatFailsSaysSo() {
        DeptModel dept = new DeptModel();
        dept.setId("d9");
        PersonModel person = new PersonModel();
        person.setId("p9");
        PlanModel plan = new PlanModel("n9", "听课", new Date(), new Date());
        AreasModel area = new AreasModel("t9", "", "t9", "分校", "0");
        ChatModel chat = new ChatModel("m9", "c9", "p1", "t1", 0L);
        // the same row twice breaks the primary key, so nothing of the batch is stored
        assertFalse(DeptModelHelper.getInstance().create(Arrays.asList(dept, dept)));
        assertFalse(PersonModelHelper.getInstance().create(Arrays.asList(person, person)));
        assertFalse(PlanModelHelper.getInstance().create(Arrays.asList(plan, plan)));
        assertFalse(AreasModelHelper.getInstance().create(Arrays.asList(area, area)));
        assertFalse(ChatModelHelper.getInstance().create(Arrays.asList(chat, chat)));
        // Saving the department alone afterwards succeeds, so the failed batch left its key free.
        assertTrue(DeptModelHelper.getInstance().create(Arrays.asList(dept)));
    }
}
