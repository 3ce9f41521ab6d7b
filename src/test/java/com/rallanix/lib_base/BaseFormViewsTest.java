/*
 * Drives the library's form widgets inside a Robolectric activity. Each test builds a view with an
 * AttributeSet, the way a layout inflater would, and add() attaches it to a vertical LinearLayout.
 * The test then works the view through taps, key events or picker drags. It checks the text of the
 * view's input_content child and the callback entries collected in got. Every step idles the main
 * looper, so posted work, dialog shows and dismissals finish before the asserts. JUnit makes a new
 * instance for each test method, so got starts empty in every test.
 */
package com.rallanix.lib_base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rallanix.lib_base.view.PageStateView;
import com.rallanix.lib_base.view.atEdit.ChatEmoji;
import com.rallanix.lib_base.view.atEdit.MyAtEditText;
import com.rallanix.lib_base.view.date.DateDaySelectView;
import com.rallanix.lib_base.view.date.DateSelectView;
import com.rallanix.lib_base.view.date.SearchDateSelectView;
import com.rallanix.lib_base.view.edittext.EditTextView;
import com.rallanix.lib_base.view.search.BaseSearchGrayView;
import com.rallanix.lib_base.view.text.MyTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** lib_base's form views, built as a layout inflates them (with their customer attributes) and used by hand. */
@RunWith(RobolectricTestRunner.class)
public class BaseFormViewsTest {

    /**
     * The activity is rebuilt before each test and is the context of every view made here.
     */
    private Activity page;
    /**
     * Being the activity's content view, this container attaches the views under test so they get
     * laid out and can open dialogs.
     */
    private LinearLayout form;
    /**
     * Listeners append here in firing order, and tests compare the whole list, so a missing call
     * or an extra one both fail.
     */
    private final List<String> got = new ArrayList<>();

    @Before
    public void page() {
        // setup() takes the activity through create, start and resume, which lets dialogs opened
        // from its views show.
        page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        form = new LinearLayout(page);
        form.setOrientation(LinearLayout.VERTICAL);
        page.setContentView(form);
    }

    @Test
    public void dateViewsShowAndKeepThePickedDay() {
        DateSelectView start = add(new DateSelectView(page, attrs("开始日期", "true")));
        start.setOnItemClickListener(got::add);
        // Tapping the field opens the picker dialog, and tapping tv_select confirms the wheels
        // without turning them; the asserts expect that starting value to be today.
        tap(start.findViewById(R.id.input_content));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select));
        // The expectation is formatted here from the test machine's clock, with the same
        // year-month-day pattern the field shows.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, start.getDate());
        assertEquals(today, text(start));

        SearchDateSelectView search = add(new SearchDateSelectView(page, attrs("日期", "true")));
        // A stored date-time is shown cut to its day part.
        search.setChooseTimeString("2024-03-15 10:30");
        assertEquals("2024-03-15", text(search));
        tap(search.findViewById(R.id.input_content));
        // One row down on the day wheel moves the pick to the next day, so confirming gives the
        // stored day plus one.
        turn(ShadowDialog.getLatestDialog(), R.id.day_pv);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select));
        assertEquals("2024-03-16", search.getText());
        assertEquals("2024-03-16", text(search));
        // Only the first view's listener feeds got, so the list holds the one confirmed date; the
        // search view's result is read through getText.
        assertEquals(Arrays.asList(today), got);
    }

    @Test
    public void monthViewStartsOnThisMonthAndItsPickerOnAStoredOne() {
        // With mIsDefultVuale true, the test expects the field to start on the current year and
        // month before anything is set.
        AttributeSet set = Robolectric.buildAttributeSet().addAttribute(R.attr.mTitle, "月份")
                .addAttribute(R.attr.mIsClick, "true").addAttribute(R.attr.mIsDefultVuale, "true").build();
        DateDaySelectView month = add(new DateDaySelectView(page, set));
        Calendar now = Calendar.getInstance();
        // Calendar months are zero-based, so one is added and the result is padded: index 2
        // becomes 3 and then "03".
        String mm = String.format("%02d", now.get(Calendar.MONTH) + 1);
        assertEquals(now.get(Calendar.YEAR) + "-" + mm, text(month));

        // A value set before opening makes the picker start on it, so confirming without turning
        // returns it unchanged.
        month.setText("2024-03");
        tap(month.findViewById(R.id.input_content));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select));
        assertEquals("2024-03", month.getText());

        // The one-argument constructor used from code has no attributes, yet setText must still
        // reach the input_content child.
        DateDaySelectView coded = add(new DateDaySelectView(page));
        coded.setText("2023-11");
        assertEquals("2023-11", text(coded));
    }

    @Test
    public void textFieldsKeepTheirValueAndReportTaps() {
        AttributeSet set = Robolectric.buildAttributeSet().addAttribute(R.attr.mTitle, "标题")
                .addAttribute(R.attr.mContent, "会议通知").addAttribute(R.attr.mIsClick, "true").build();
        EditTextView edit = add(new EditTextView(page, set));
        assertEquals("会议通知", edit.getText());
        ((EditText) edit.findViewById(R.id.input_content)).setText("期末会议");
        assertEquals("期末会议", edit.getText());
        // A null text is expected to read back as an empty string, not null.
        edit.setText(null);
        assertEquals("", edit.getText());

        MyTextView place = add(new MyTextView(page, attrs("地点", "true")));
        place.setOnItemClickListener(v -> got.add("地点"));
        place.setText("三楼会议室");
        // The tap reaches the listener and leaves the shown text as it was.
        tap(place.findViewById(R.id.input_content));
        assertEquals("三楼会议室", place.getText());

        // A null title is turned into "" by attrs, so the view still gets the title attribute.
        BaseSearchGrayView search = add(new BaseSearchGrayView(page, attrs(null, "true")));
        search.setOnItemClickListener(new BaseSearchGrayView.OnItemClickListener() {
            public void onItemChanged(String value) { got.add("changed " + value); }
            public void onItemSearch(String value) { got.add("search " + value); }
            public void onItemDelete() { got.add("delete"); }
        });
        EditText input = search.findViewById(R.id.input_content);
        // Typing shows the clear icon and, as the final list shows, reports a change carrying the
        // typed text.
        input.setText("林");
        assertEquals(View.VISIBLE, search.findViewById(R.id.input_right_icon).getVisibility());
        // The keyboard's search action reports a search with the current text.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The clear icon empties the field, reports a change with an empty value and then a
        // delete, and hides itself.
        tap(search.findViewById(R.id.input_right_icon));
        assertEquals("", search.getText());
        assertEquals(View.GONE, search.findViewById(R.id.input_right_icon).getVisibility());
        assertEquals(Arrays.asList("地点", "changed 林", "search 林", "changed ", "delete"), got);
    }

    @Test
    public void atEditTextInsertsMentionsAndEmojiAndDeletesEachWhole() {
        // An empty AttributeSet stands for a layout with no custom attributes on this view.
        MyAtEditText edit = add(new MyAtEditText(page, Robolectric.buildAttributeSet().build()));
        edit.setOnAtInputListener(() -> got.add("@"));
        edit.setText("请");
        edit.setSelection(1);
        // Typing "@" at the caret fires the at-input listener once; addAtContent then puts the
        // name right after that "@" without adding a second one.
        edit.getText().insert(1, "@");
        edit.addAtContent("u2", "林娜", "语文组");
        // The emoji carries its bracketed text and a drawable id; it goes in at the caret as an
        // image drawn over that text.
        ChatEmoji smile = new ChatEmoji();
        smile.setCharacter("[微笑]");
        smile.setId(R.drawable.ic_file_image);
        edit.addChatEmoji(smile);

        Spanned shown = edit.getText();
        assertEquals("请@林娜[微笑]", shown.toString());
        assertEquals(Arrays.asList("@"), got);
        assertEquals("u2", edit.getAtList().get(0).getId());
        // Offsets: "请" is 0, then "@" and the two-character name fill 1 to 4, then the
        // four-character emoji text fills 4 to 8. The mention is coloured and the emoji is an
        // ImageSpan.
        assertEquals(1, shown.getSpans(1, 4, ForegroundColorSpan.class).length);
        assertEquals(1, shown.getSpans(4, 8, ImageSpan.class).length);

        // One backspace at the end removes the emoji's whole text, not its last character.
        backspace(edit);
        assertEquals("请@林娜", edit.getText().toString());

        // a mention put in before an existing one is coloured and deleted whole as well
        edit.getText().insert(1, " ");
        // The caret goes between "请" and the inserted space, so the new mention lands at index 1
        // and the older one shifts right.
        edit.setSelection(1);
        edit.addAtContent("u3", "王芳", "教务处");
        shown = edit.getText();
        assertEquals("请@王芳 @林娜", shown.toString());
        assertEquals(2, shown.getSpans(0, shown.length(), ForegroundColorSpan.class).length);
        // The key goes to the caret left just after the new mention, so the whole mention goes and
        // the at list keeps only the older id.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("请 @林娜", edit.getText().toString());
        assertEquals("u2", edit.getAtList().get(0).getId());
        // From the end, one backspace removes the remaining mention whole and leaves the at list
        // empty.
        edit.setSelection(edit.length());
        backspace(edit);
        assertEquals("请 ", edit.getText().toString());
        assertTrue(edit.getAtList().isEmpty());
    }

    @Test
    public void pageStateShowsEmptyAndErrorAndRetriesFromError() {
        PageStateView state = add(new PageStateView(page, Robolectric.buildAttributeSet().build()));
        // initView is given the view itself and is called before any state change; the second view
        // below follows the same order.
        state.initView(state);
        state.setOnItemClickListener(v -> got.add("重试"));

        // The no-data text is set after switching to EMPTY and still shows in the visible empty
        // layout.
        state.changePageState(PageStateView.PageState.EMPTY);
        state.setNoDataText("暂无任务");
        assertEquals(View.VISIBLE, state.findViewById(R.id.state_layout_empty).getVisibility());
        assertEquals(View.GONE, state.findViewById(R.id.state_layout_error).getVisibility());
        assertEquals("暂无任务", ((TextView) state.findViewById(R.id.nodata)).getText().toString());

        state.changePageState(PageStateView.PageState.ERROR);
        assertEquals(View.GONE, state.findViewById(R.id.state_layout_empty).getVisibility());
        // In ERROR the error layout takes taps, and a tap reaches the retry listener.
        tap(state.findViewById(R.id.state_layout_error));
        assertEquals(Arrays.asList("重试"), got);

        state.changePageState(PageStateView.PageState.NORMAL);
        // NORMAL hides the whole state view, not only its inner layouts.
        assertEquals(View.GONE, state.getVisibility());

        // The code-only constructor must still inflate the same child layouts.
        PageStateView coded = add(new PageStateView(page));
        coded.initView(coded);
        coded.changePageState(PageStateView.PageState.EMPTY);
        assertEquals(View.VISIBLE, coded.findViewById(R.id.state_layout_empty).getVisibility());
    }

    // ---------------------------------------------------------------- steps

    private <T extends View> T add(T view) {
        // The looper is idled after attaching so layout and posted work run before the caller
        // inspects the view; the same view comes back with its own type.
        form.addView(view);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static AttributeSet attrs(String title, String click) {
        // These are the two attributes most of these views need, with an empty title standing in
        // for null.
        return Robolectric.buildAttributeSet().addAttribute(R.attr.mTitle, title == null ? "" : title)
                .addAttribute(R.attr.mIsClick, click).build();
    }

    private static String text(View field) {
        // Each of these views keeps its value in a TextView child with the input_content id, so
        // reading that child shows what the user sees.
        return ((TextView) field.findViewById(R.id.input_content)).getText().toString();
    }

    private static void tap(View view) {
        // performClick runs the listener at once, and the idle after it lets dialog shows and
        // dismissals posted to the main looper finish.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void backspace(EditText edit) {
        // Moving the caret to the end makes the key delete the last thing typed; only the key-down
        // event is sent.
        edit.setSelection(edit.length());
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    /** Drags a wheel of the showing picker one row on, to the next entry, and lets it settle. */
    private static void turn(Dialog dialog, int wheelId) {
        View wheel = dialog.findViewById(wheelId);
        // A fifth of the wheel's height counts as one row. For example, a height of 500 gives a
        // row of 100 and a drag from y 250 up to 150, with x at the middle.
        float row = wheel.getHeight() / 5f, y = wheel.getHeight() / 2f, x = wheel.getWidth() / 2f;
        // A zero height means the dialog was never laid out, and the drag would then move nothing.
        assertTrue("wheel not laid out", row > 0);
        long t = SystemClock.uptimeMillis();
        // The three events share the down time t and follow 10 ms apart, so the wheel reads them
        // as one short drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y - row, 0));
        // Half a second on the paused looper lets the wheel's settling animation run out before
        // the next tap reads its value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
