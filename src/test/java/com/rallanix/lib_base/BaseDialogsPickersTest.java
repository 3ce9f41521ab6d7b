/*
 * Drives lib_base's dialogs and wheel pickers under Robolectric on a bare AppCompatActivity. Each
 * test shows a widget and fetches its dialog with shown(). It then presses buttons with tap() and
 * drags wheels with turn(), recording callback output in got and comparing the list at the end.
 * Every helper idles the main looper, so posted work and dismissals finish before the next
 * assertion. got is an instance field and JUnit builds a fresh instance per test, so each test
 * starts with an empty list.
 */
package com.rallanix.lib_base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rallanix.lib_base.view.date.CustomDatePicker;
import com.rallanix.lib_base.view.date.SelectOnePicker;
import com.rallanix.lib_base.view.date.SelectTwoPicker;
import com.rallanix.lib_base.view.dialog.DialogInput;
import com.rallanix.lib_base.view.dialog.DialogProgress;
import com.rallanix.lib_base.view.wheelview.entity.SelectModelA;
import com.rallanix.lib_base.view.wheelview.entity.SelectModelB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** lib_base's dialogs and bottom pickers, used as a screen of a module would use them. */
@RunWith(RobolectricTestRunner.class)
public class BaseDialogsPickersTest {

    private Activity page;
    private final List<String> got = new ArrayList<>();

    @Before
    public void page() {
        // A fresh, fully set up activity per test hosts every dialog and picker.
        page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void inputDialogHandsTheTypedTextToTheRightButtonAndRefusesBlank() {
        DialogInput input = new DialogInput(page, "修改名称", "最多 200 字", "旧名称", "请输入名称", 1);
        input.rightSetOnclick((v, s) -> got.add(s));
        input.leftSetOnclick(v -> got.add("取消"));
        input.show();
        Dialog dialog = shown();
        assertEquals("", ((EditText) dialog.findViewById(R.id.dialog_content)).getText().toString());

        // A blank confirm shows the hint and keeps the dialog open, and it adds nothing to got, as
        // the later check for just "新名称" proves.
        tap(dialog, R.id.dialog_right);
        assertEquals("内容不能为空!", ((TextView) dialog.findViewById(R.id.dialog_hint)).getText().toString());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.dialog_content)).setText("新名称");
        tap(dialog, R.id.dialog_right);
        // Only the confirm with text reached the right listener; the left listener was never
        // pressed in this dialog.
        assertEquals(Arrays.asList("新名称"), got);
        assertFalse(dialog.isShowing());

        // A second dialog with no listeners set still closes on its left button.
        new DialogInput(page, "", "", "旧名称", "", 0).show();
        dialog = shown();
        tap(dialog, R.id.dialog_left);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void progressDialogShowsTitleSubtitleAndProgress() {
        DialogProgress progress = new DialogProgress(page, "正在下载");
        progress.rightSetOnclick((v, s) -> got.add("后台下载"));
        progress.show();
        // Subtitle and progress are set after show(), so the dialog updates its open views.
        progress.setSubtitle("新版本 1.3.8");
        progress.setProgress(40);
        Dialog dialog = shown();
        assertEquals("新版本 1.3.8", ((TextView) dialog.findViewById(R.id.dialog_subtitle)).getText().toString());
        assertEquals(40, ((ProgressBar) dialog.findViewById(R.id.ProgressBar)).getProgress());
        // The label is the progress value followed by "%", so 40 gives "40%".
        assertEquals("40%", ((TextView) dialog.findViewById(R.id.ProgressBarTv)).getText().toString());
        tap(dialog, R.id.dialog_right);
        assertEquals(Arrays.asList("后台下载"), got);
        // Besides firing its listener, the right button also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void datePickerReturnsTheTurnedDateWithinItsBounds() {
        // The callback receives the chosen time and a code, and this picker is bounded from
        // 2024-01-01 08:00 to 2024-12-31 18:00.
        CustomDatePicker picker = new CustomDatePicker(page, (time, code) -> got.add(time + " " + code),
                "2024-01-01 08:00", "2024-12-31 18:00");
        picker.setIsLoop(false);
        picker.show("2024-03-15 10:30");
        Dialog dialog = shown();
        // From 2024-03-15 10:30, one row on the month wheel gives April and two rows back on the
        // minute wheel give 28, hence "2024-04-15 10:28 1".
        turn(dialog.findViewById(R.id.month_pv), 1);
        turn(dialog.findViewById(R.id.minute_pv), -2);
        tap(dialog, R.id.tv_select);

        // A start value past the upper bound, given as a date only, is confirmed as the bound
        // itself: "2024-12-31 18:00 1".
        picker.show("2025-06-01");
        tap(shown(), R.id.tv_select);
        picker.show("2024-05-05");
        // Cancel calls back with an empty time and code 0, recorded as " 0".
        tap(shown(), R.id.tv_cancle);
        assertEquals(Arrays.asList("2024-04-15 10:28 1", "2024-12-31 18:00 1", " 0"), got);
    }

    @Test
    public void onePickerReturnsTheChosenEntryAndItsIndex() {
        SelectOnePicker picker = new SelectOnePicker(page, (text, index) -> got.add(text + " " + index),
                "一年级", new ArrayList<>(Arrays.asList("一年级", "二年级", "三年级")));
        picker.setIsLoop(false);
        // Showing "二年级" starts at index 1, and one row later the confirm gives "三年级" with
        // zero-based index 2.
        picker.show("二年级");
        Dialog dialog = shown();
        turn(dialog.findViewById(R.id.start_hour_pv), 1);
        tap(dialog, R.id.tv_select);
        assertEquals(Arrays.asList("三年级 2"), got);
    }

    @Test
    public void twoPickerRefillsTheLinkedWheelAndReturnsBothChoices() {
        List<SelectModelA> grades = Arrays.asList(new SelectModelA("0", "g1", "一年级"), new SelectModelA("0", "g2", "二年级"),
                new SelectModelA("0", "g3", "三年级"));
        List<SelectModelB> classes = Arrays.asList(new SelectModelB("g1", "c11", "1班"), new SelectModelB("g1", "c12", "2班"),
                new SelectModelB("g2", "c21", "二(1)班"), new SelectModelB("g2", "c22", "二(2)班"));
        SelectTwoPicker picker = new SelectTwoPicker(page, (a, b, grade, klass, code) -> got.add(grade.id + " " + klass.id + " " + code),
                0, 1, grades, classes, true);
        picker.setIsLoop(false);
        // Grade index 0 is g1 and class index 1 among g1's classes is c12, so confirming at once
        // records "g1 c12 1".
        picker.show(0, 1);
        Dialog dialog = shown();
        tap(dialog, R.id.tv_select);
        picker.show(0, 1);
        dialog = shown();
        // Turning the grade wheel to g2 refills the class wheel with g2's two classes, and the
        // class turn then lands on c22.
        turn(dialog.findViewById(R.id.start_hour_pv), 1);
        turn(dialog.findViewById(R.id.start_minute_pv), 1);
        tap(dialog, R.id.tv_select);

        // 三年级 has no classes yet: there is nothing to confirm and the picker stays open
        picker.show(2, 0);
        dialog = shown();
        // No callback is added here: got ends with just the two earlier entries.
        tap(dialog, R.id.tv_select);
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList("g1 c12 1", "g2 c22 1"), got);
    }

    // ---------------------------------------------------------------- steps

    private static Dialog shown() {
        // Idling first lets a just-shown dialog finish appearing before it is fetched as the
        // latest one.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling after the click lets any dismissal or callback posted by the button finish.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a wheel by whole rows (positive: to later entries) and lets it settle. */
    private static void turn(View wheel, int rows) {
        // A row is a fifth of the wheel height, and the drag starts at the centre. For example, a
        // 500-pixel wheel and rows 1 move the finger from y 250 up to 150; negative rows move it
        // down.
        float row = wheel.getHeight() / 5f, y = wheel.getHeight() / 2f, x = wheel.getWidth() / 2f;
        // An unmeasured wheel would give a zero row and a drag that moves nothing.
        assertTrue("wheel not laid out", row > 0);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y - rows * row, 0));
        // Half a second of looper time lets the wheel's scroll settle on a row before the next
        // step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
