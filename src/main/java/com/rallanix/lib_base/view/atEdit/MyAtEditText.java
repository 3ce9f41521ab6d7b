/*
 * EditText that tracks inserted @mentions and chat emoji, colours each mention and draws each
 * emoji's text as a 50 by 50 image. atList and emojiList hold the entries in text order; positions
 * are never stored but found again by scanning the text with indexOf in list order, giving flat
 * [start, end, start, end, …] lists. Every insertion or whole-entry deletion rebuilds the text
 * through changeTextColor, which applies mention colour and then emoji images. A backspace inside
 * a mention or emoji removes it whole, and typing a single '@' notifies the OnAtInputListener.
 */
package com.rallanix.lib_base.view.atEdit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.rallanix.lib_base.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyAtEditText extends EditText {
    private Context context;
    /**
     * Kept in text order (a new entry goes in at its place); lookups scan the text in that order,
     * so entries must appear in the text in the same order as in this list.
     */
    ArrayList<Entity> atList;
    /**
     * Emoji entries, kept in text order like atList; emojiMap maps each emoji's text to the
     * drawable resource id used for its image.
     */
    ArrayList<ChatEmoji> emojiList;
    HashMap<String, Integer> emojiMap;
    private OnAtInputListener mOnAtInputListener;
    private OnAfterTextChangedListener mOnAfterTextChangedListener;


    public MyAtEditText(Context context) {
        super(context);
        initView(context);
    }

    public MyAtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyAtEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        atList = new ArrayList<>();
        emojiList = new ArrayList<>();
        emojiMap = new HashMap<>();
        // The key listener handles whole-entry backspace; the watcher reports a typed '@' and
        // every text change.
        setOnKeyListener(new MyOnKeyListener(this));
        addTextChangedListener(new MentionTextWatcher());
    }

    /**
     * 添加@实体
     *
     * @param ss
     */
    public void addAtContent(String... ss) {
        /**
         * @ 实体类
         * Inserted after the mentions that stand before the cursor, so the list keeps the text's
         * order.
         */
        List<Integer> before = getSpanIndexes(this.getText().toString());
        // Counts mentions whose start lies before the cursor; that count is the list slot for the
        // new entry. Example: text "@Ann hi @Bob" gives [0, 4, 8, 12]; with the cursor at 5 only
        // start 0 is before it, so the entry goes in at slot 1.
        int at = 0;
        while (at * 2 < before.size() && before.get(at * 2) < this.getSelectionStart()) {
            at++;
        }
        // ss needs at least three values: id, name, and a third value kept as parm1.
        atList.add(at, new Entity(ss[0], ss[1], ss[2]));

        // 点击的位置
        int position = this.getSelectionStart();
        String content = this.getText().toString();
        //如果光标点击之前是@的符号，就不继续添加@符号
        String first = "";
        // If the char just before the cursor is already '@', no second '@' is added. Example: "hi
        // @" with the cursor at 4 and name Bob becomes "hi @Bob" with the cursor at 7.
        if (position != 0) {
            Character temp = content.toCharArray()[position - 1];
            first = "" + temp;
        }
        this.setText(changeTextColor(content.substring(0, position) + (first.equals("@") ? "" : "@") + ss[1] + content.substring(position, content.length())));
        // Cursor goes right after the inserted name.
        this.setSelection((content.substring(0, position) + (first.equals("@") ? "" : "@") + ss[1]).length());
    }

    /**
     * 添加聊天表情实体
     *
     * @param chatEmoji
     */
    public void addChatEmoji(ChatEmoji chatEmoji) {
        // Inserted after the emoji that stand before the cursor, so the list keeps the text's
        // order.
        List<Integer> before = getEmojiIndexes(this.getText().toString());
        // Same slot search as in addAtContent, run over the emoji positions.
        int at = 0;
        while (at * 2 < before.size() && before.get(at * 2) < this.getSelectionStart()) {
            at++;
        }
        emojiList.add(at, chatEmoji);
        // The map key is the emoji text, so emoji with the same text share one entry holding the
        // last id put.
        emojiMap.put(chatEmoji.getCharacter(), chatEmoji.getId());
        // 点击的位置
        int position = this.getSelectionStart();
        String content = this.getText().toString();
        // Rebuilding through changeTextColor turns the new emoji text into an image and reapplies
        // all existing spans.
        this.setText(changeTextColor(content.substring(0, position) + chatEmoji.getCharacter() + content.substring(position, content.length())));
        this.setSelection((content.substring(0, position) + chatEmoji.getCharacter()).length());
    }

    /**
     * 改变@文本颜色
     *
     * @param content
     */
    private SpannableString changeTextColor(String content) {
        List<Integer> indexes = getSpanIndexes(content);
        SpannableString spannableString = new SpannableString(content);
        // Even positions hold starts and odd positions hold ends; each start/end pair gets the
        // mention colour.
        if (indexes != null && indexes.size() != 0) {
            int start = 0;
            for (int i = 0; i < indexes.size(); i++) {
                if (i % 2 == 0) {
                    start = indexes.get(i);
                } else {
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_title)), start, indexes.get(i), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return changeChatEmoji(content, spannableString);
    }

    /**
     * 改变聊天表情显示
     *
     * @param content
     * @param spannableString
     * @return
     */
    private SpannableString changeChatEmoji(String content, SpannableString spannableString) {
        // Called from changeTextColor, so every rebuild of the text restores the emoji images.
        List<Integer> indexes = getEmojiIndexes(content);
        if (indexes != null && indexes.size() != 0) {
            int start = 0;
            for (int i = 0; i < indexes.size(); i++) {
                if (i % 2 == 0) {
                    start = indexes.get(i);
                } else {
                    String s = content.substring(start, indexes.get(i));
                    // The emoji text is looked up in emojiMap for its drawable resource id, which
                    // is decoded and scaled to 50 by 50 pixels.
                    Integer resId = emojiMap.get(s);
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                    bitmap = Bitmap.createScaledBitmap(bitmap, 50, 50, true);
                    spannableString.setSpan(new ImageSpan(context, bitmap), start, indexes.get(i), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }


    /**
     * 返回聊天表情的位置
     *
     * @param content
     * @return
     */
    public List<Integer> getEmojiIndexes(String content) {
        // Each emoji is searched from the end of the previous match, so repeated text maps to
        // successive entries; an entry not found is skipped and the search point stays where it
        // was.
        List<Integer> indexes = new ArrayList<Integer>();
        int emojiStart = 0;
        for (int i = 0; i < emojiList.size(); i++) {
            String emoji = emojiList.get(i).getCharacter();
            int index = content.indexOf(emoji, emojiStart);
            if (index == -1) {
                continue;
            }
            emojiStart = index + emoji.length();
            indexes.add(index);
            indexes.add(index + emoji.length());
        }
        return indexes;
    }

    /**
     * 返回@的位置
     *
     * @param content
     * @return
     */
    public List<Integer> getSpanIndexes(String content) {
        // Example: atList names Ann and Bob over "@Ann and @Bob" give [0, 4, 9, 13]; Bob's search
        // starts at 4, just after Ann's match.
        List<Integer> indexes = new ArrayList<Integer>();
        int start = 0;
        for (int i = 0; i < atList.size(); i++) {
            Entity entity = atList.get(i);
            String name = "@" + entity.getName();
            int index = content.indexOf(name, start);
            if (index == -1) {
                continue;
            }
            start = index + name.length();
            indexes.add(index);
            indexes.add(index + name.length());
        }
        return indexes;
    }

    /**
     * Appends the entity at the end of the list without adding any text, then rebuilds the spans
     * over the current text.
     */
    public void refreshAtList(String... ss) {
        /**
         * @ 实体类
         */
        atList.add(new Entity(ss[0], ss[1], ss[2]));
        this.setText(changeTextColor(this.getText().toString()));
    }


    private class MyOnKeyListener implements OnKeyListener {
        private EditText editText;

        public MyOnKeyListener(EditText editText) {
            super();
            this.editText = editText;
        }

        //任意键被单击时调用
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only a delete key press is handled; mentions are tried first and emoji only if no
            // mention was removed. Returning true consumes the key so the default one-char delete
            // does not run.
            return keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                    && (myDelete(1) || myDelete(2));
        }

        /**
         * 整体删除@name
         * type 1:dele @ 2:dele 聊天表情
         */
        private boolean myDelete(int type) {
            // Type 1 works on atList and any other type on emojiList; both use the same scan.
            String editable = editText.getText().toString();
            int selectionStart = editText.getSelectionStart();

            List<Integer> indexs = new ArrayList<Integer>();
            int index = 0;
            int start = 0;
            // list position of the last entry found before the cursor
            int entityIndex = 0;
            // Collects pairs for entries starting at or before the cursor; the scan stops at the
            // first entry that starts after it, or once an entry ends past it.
            for (int i = 0; i < (type == 1 ? atList.size() : emojiList.size()); i++) {
                String name;
                if (type == 1) {
                    Entity entity = atList.get(i);
                    name = "@" + entity.getName();

                } else {
                    ChatEmoji chatEmoji = emojiList.get(i);
                    name = chatEmoji.getCharacter();
                }
                index = editable.indexOf(name, start);
                if (index == -1) {
                    continue;
                }
                if (index <= selectionStart) {
                    start = index + name.length();
                    indexs.add(index);
                    indexs.add(index + name.length());
                    entityIndex = i;

                    if (start > selectionStart) {
                        break;
                    }
                } else {
                    break;
                }
            }

            // Deletes only when the cursor is inside the last collected entry or at its end.
            // Example: "hi @Bob x" with the cursor at 7 gives pair [3, 7], so "@Bob" goes, leaving
            // "hi  x" with the cursor at 3; with the cursor at 3 the check 3 < 3 fails and the
            // normal one-char delete runs.
            if (indexs.size() > 0 && indexs.get(indexs.size() - 2) < selectionStart && indexs.get(indexs.size() - 1) >= selectionStart) {
                // Text is rebuilt through changeTextColor, which also restores the emoji image
                // spans.
                editText.setText(changeTextColor((editable.substring(0, indexs.get(indexs.size() - 2)) + editable.substring(indexs.get(indexs.size() - 1)))));
                editText.setSelection(indexs.get(indexs.size() - 2));
                if (type == 1) {
                    // entityIndex is the list slot of that last collected entry, so the matching
                    // entry is the one dropped.
                    atList.remove(entityIndex);
                } else {
                    emojiList.remove(entityIndex);
                }
                return true;
            }
            return false;
        }


    }

    public void setOnAfterTextChangedListener(OnAfterTextChangedListener listener) {
        this.mOnAfterTextChangedListener = listener;
    }

    public interface OnAfterTextChangedListener {
        void after();
    }

    /**
     * 设置@输入监听
     *
     * @param listener
     */
    public void setOnAtInputListener(OnAtInputListener listener) {
        this.mOnAtInputListener = listener;
    }

    public interface OnAtInputListener {
        void OnAtCharacterInput();
    }

    private class MentionTextWatcher implements TextWatcher {
        public MentionTextWatcher() {
            super();
        }

        //编辑框的内容发生改变之前的回调方法
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // count == 1 with '@' at start means exactly one '@' was inserted; longer inserts,
            // such as setText rebuilds of longer text, do not fire.
            if (count == 1 && !TextUtils.isEmpty(s) && '@' == s.toString().charAt(start)) {
                if (mOnAtInputListener != null) {
                    mOnAtInputListener.OnAtCharacterInput();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every change, including the setText rebuilds this class performs.
            if (mOnAfterTextChangedListener != null) {
                mOnAfterTextChangedListener.after();
            }
        }

    }

    public class Entity {
        String name;
        String id;
        String parm1;
        String parm2;

        /**
         * Fills id, name, parm1 and parm2 in that order from however many values are given;
         * missing ones stay null.
         */
        public Entity(String... ss) {
            if (ss.length >= 1) {
                this.id = ss[0];
            }
            if (ss.length >= 2) {
                this.name = ss[1];
            }
            if (ss.length >= 3) {
                this.parm1 = ss[2];
            }
            if (ss.length >= 4) {
                this.parm2 = ss[3];
            }
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParm1() {
            return parm1;
        }

        public void setParm1(String parm1) {
            this.parm1 = parm1;
        }

        public String getParm2() {
            return parm2;
        }

        public void setParm2(String parm2) {
            this.parm2 = parm2;
        }
    }

    /**
     * Returns the live list, so changes made by the caller affect deletion and colouring here.
     */
    public ArrayList<Entity> getAtList() {
        return atList;
    }

    public void setReSet() {
        // Clears the tracked entries and the emoji map but leaves the text as it is; later
        // rebuilds and backspaces treat old mention or emoji text as plain text.
        atList.clear();
        emojiList.clear();
        emojiMap.clear();
    }

}
