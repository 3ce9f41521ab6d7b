/*
 * Checks the PDA scan screen in list mode and the stock-taking screen, both entered through
 * Navigator after signing in. Codes arrive as a scanner wedge types them, one character at a time
 * into et_code; rows are read back as joined texts, and the scan screen's result code and code
 * list are read from its shadow after confirm.
 */
package com.rallanix.module_bench;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.hjl.zxinglibrary.ui.ScanActivity;
import com.rallanix.host.AppHost;
import com.rallanix.lib_base.helper.Navigator;
import com.rallanix.module_bench.ui.check.StockTakingActivity;
import com.rallanix.module_bench.ui.pda.PdaScanActivity;
import com.rallanix.module_bench.ui.pda.entity.PdaModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The PDA scan screen in its list mode and stock taking. The app opens the scan screen only in "one" mode (from the
 * work page, see WorkbenchTest) and nothing opens stock taking: both are started here through their Navigator calls.
 */
public class ScanTest extends BenchSteps {

    @Test
    public void pdaScanListsWedgeCodesWithTimeAndConfirmReturnsThem() {
        Activity home = signIn("chenming", "chen1234");
        // 4300 is the request code, which comes back as the result code; the "all" mode used here
        // keeps a list until confirm, unlike the one-code mode of the work page.
        Navigator.toPDA(home, 4300, "资产扫码", "all");
        Activity pda = host.settle();
        assertTrue(AppHost.describe(pda), pda instanceof PdaScanActivity);
        assertEquals("资产扫码", text(pda, "toolbar_title"));

        wedge(pda, "A001");
        wedge(pda, "A002");
        // Each complete code is taken from the field, which is emptied for the next one.
        assertEquals("", text(pda, "et_code"));
        List<String> rows = rows(view(pda, "recyclerView"));
        assertEquals(2, rows.size());
        // A row holds the code and the time it was read, in yyyy-MM-dd HH:mm:ss form.
        assertTrue(rows.toString(), rows.get(0).matches("A001 \\| \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(rows.toString(), rows.get(1).startsWith("A002 | "));

        assertTrue(click(pda, "btn_confirm") instanceof com.rallanix.main.ui.home.tab.HomeTabActivity);
        // Confirm finishes the scan screen with the request code as its result, so home is back on
        // top.
        assertEquals(4300, shadowOf(pda).getResultCode());
        ArrayList<PdaModel> codes = shadowOf(pda).getResultIntent().getParcelableArrayListExtra("codeList");
        assertEquals("A001", codes.get(0).getCode());
        assertEquals("A002", codes.get(1).getCode());
    }

    @Test
    public void stockTakingMarksTypedAndScannedAssets() {
        Activity stock = openStockTaking();
        assertEquals("2024年春季资产盘点", text(stock, "stockName"));
        assertEquals("盘点中", text(stock, "statusName"));
        ViewGroup list = view(stock, "recyclerView");
        assertEquals(Arrays.asList("ZC0001 | 办公电脑 | 未盘点 | 2024-03-01 09:00:00", "ZC0002 | 投影仪 | 未盘点 | 2024-03-01 09:00:00",
                "ZC0003 | 打印机 | 已盘点 | 2024-03-01 09:00:00"), rows(list));

        // Typing a listed code marks that asset as counted and says so in a toast.
        wedge(stock, "ZC0001");
        assertEquals("盘点成功", lastToast());
        assertEquals("ZC0001 | 办公电脑 | 已盘点 | 2024-03-01 09:00:00", rows(list).get(0));

        Activity scan = click(stock, "btn_scan");
        assertTrue(AppHost.describe(scan), scan instanceof ScanActivity);
        // The scan screen's code field and button are found by type: the field's parent is the
        // form, and its first button submits the typed code.
        ViewGroup form = (ViewGroup) find(scan.getWindow().getDecorView(), EditText.class).getParent();
        find(form, EditText.class).setText("ZC0002");
        find(form, Button.class).performClick();
        assertTrue(host.settle() instanceof StockTakingActivity);
        assertEquals("ZC0002 | 投影仪 | 已盘点 | 2024-03-01 09:00:00", rows(list).get(1));
        // With all three assets counted, the status switches to its finished text.
        assertEquals("完成", text(stock, "statusName"));
    }

    @Test
    public void stockTakingUnknownCodeLeavesListAsItWas() {
        Activity stock = openStockTaking();
        List<String> before = rows(view(stock, "recyclerView"));
        // An unlisted code changes no row but still clears the field.
        wedge(stock, "ZC9999");
        assertEquals(before, rows(view(stock, "recyclerView")));
        assertEquals("", text(stock, "et_code"));
    }

    private Activity openStockTaking() {
        Navigator.toStockTaking(signIn("chenming", "chen1234"), 4301, "s1");
        Activity stock = host.settle();
        assertTrue(AppHost.describe(stock), stock instanceof StockTakingActivity);
        return stock;
    }

    /** A scanner wedge types the code into the focused field one key at a time, then the app runs. */
    private void wedge(Activity activity, String code) {
        EditText field = view(activity, "et_code");
        // Appending one character at a time fires the field's text watcher after each key, as a
        // hardware scanner would.
        for (char c : code.toCharArray()) field.append(String.valueOf(c));
        host.settle();
    }

    /**
     * Depth-first search, the given view itself included, returning the first view of the type or
     * null when none is found.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
