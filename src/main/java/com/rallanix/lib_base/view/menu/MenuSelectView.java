/*
 * Shows a labelled, read-only row that holds a selection from a list of AppMenu items. The full
 * list and the selected list are set from outside. A click on the enabled container sets the
 * "isChangeContent" flag and passes the title, both lists and the single-or-multiple mode to
 * Navigator.toBaseMenuSelect. setSelectedId rebuilds the selection from a comma-separated id
 * string and shows the matching titles, while getCode and getText join the selected ids or titles
 * with commas. The context must be an Activity, because the click handler casts it to one.
 */
package com.rallanix.lib_base.view.menu;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallanix.lib_base.R;
import com.rallanix.lib_base.helper.Navigator;
import com.rallanix.lib_base.utils.SPUtils;

import java.util.ArrayList;

/**
 * 菜单选择控件，点击后跳转到菜单选择页面
 */
public class MenuSelectView extends LinearLayout {
    private static final String TAG = "MenuSelectView";
    private Context mContext;
    private ImageView mInputRequired;
    private TextView mInputTitle;
    private TextView mInputContent;
    /**
     * Both lists go to Navigator by reference, and setMenu and setSelectedMenu replace the
     * references without copying, so changes made elsewhere to those lists show up here.
     */
    private ArrayList<AppMenu> mAllMenu = new ArrayList<AppMenu>();
    private ArrayList<AppMenu> mSelectedMenu = new ArrayList<AppMenu>();// 选中项
    private LinearLayout mContainer;
    boolean mIsSingle = true;//分单选和多选，默认单选

    public MenuSelectView(Context context) {
        this(context, null);
    }

    public MenuSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // As in EditTextView, every constructor inflates the views.
        init(attrs);
    }

    public MenuSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Inflated with a null root like EditTextView, so the params set next take the place of
        // the layout's own root params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_menu_select, null);
        view.setLayoutParams(params1);
        addView(view);
        mContainer = (LinearLayout) view.findViewById(R.id.container);
        mInputRequired = (ImageView) view.findViewById(R.id.input_required);
        mInputTitle = (TextView) view.findViewById(R.id.input_title);
        mInputContent = (TextView) view.findViewById(R.id.input_content);
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.customer);

        boolean mIsRequired = a.getBoolean(R.styleable.customer_mIsRequired, false);
        mInputRequired.setVisibility(mIsRequired ? VISIBLE : GONE);

        // The title text is set either way, so even a hidden title still names the selection page
        // opened on click.
        if (a.getBoolean(R.styleable.customer_mIsTitleShow, true)) {
            mInputTitle.setText(a.getString(R.styleable.customer_mTitle));
            mInputTitle.setVisibility(VISIBLE);
        } else {
            mInputTitle.setText(a.getString(R.styleable.customer_mTitle));
            mInputTitle.setVisibility(GONE);
        }
        mInputContent.setText(a.getString(R.styleable.customer_mContent));
        mInputContent.setHint(a.getString(R.styleable.customer_mHint));

        boolean mIsClick = a.getBoolean(R.styleable.customer_mIsClick, false);
        // A disabled container does not fire its click listener, so when mIsClick is false the
        // selection page never opens.
        mContainer.setEnabled(mIsClick);
        // A disabled row also loses the content's compound drawables; an enabled row keeps the
        // ones from its layout.
        if (!mIsClick) {
            mInputContent.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        // The text view is made non-clickable so taps on it are not consumed there and reach
        // mContainer's listener.
        mInputContent.setClickable(false);
        mIsSingle = a.getBoolean(R.styleable.customer_mIsSingle, true);    //分单选和多选，默认单选
        mContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtils.put(mContext, "isChangeContent", true);
                // The cast needs mContext to be an Activity; in a view built from any other
                // context it throws ClassCastException.
                Navigator.toBaseMenuSelect((Activity) mContext, mInputTitle.getText().toString(), mAllMenu, mSelectedMenu, mIsSingle);
            }
        });

        a.recycle();
    }

    public void setText(String str) {
        // Only the displayed text changes; mSelectedMenu stays as it was, so getCode and getText
        // still report the earlier selection.
        this.mInputContent.setText(str);
    }

    /**
     * 返回的code，id
     */
    public String getCode() {
        // Joins ids with commas and no trailing comma: ids "3" and "7" give "3,7"; an empty
        // selection gives "", and a null id appears as "null".
        String str = "";
        if (mIsSingle) {
            for (int i = 0; i < mSelectedMenu.size(); i++) {
                if (i + 1 < mSelectedMenu.size()) {
                    str = str + mSelectedMenu.get(i).getId() + ",";
                } else {
                    str = str + mSelectedMenu.get(i).getId();
                }
            }
            return str;
        } else {
            for (int i = 0; i < mSelectedMenu.size(); i++) {
                if (i + 1 < mSelectedMenu.size()) {
                    str = str + mSelectedMenu.get(i).getId() + ",";
                } else {
                    str = str + mSelectedMenu.get(i).getId();
                }
            }
            return str;
        }
    }

    /**
     * 返回的文本title
     */
    public String getText() {
        // The same join over titles: "Red" and "Blue" give "Red,Blue".
        String str = "";
        if (mIsSingle) {
            for (int i = 0; i < mSelectedMenu.size(); i++) {
                if (i + 1 < mSelectedMenu.size()) {
                    str = str + mSelectedMenu.get(i).getTitle() + ",";
                } else {
                    str = str + mSelectedMenu.get(i).getTitle();
                }
            }
            return str;
        } else {
            for (int i = 0; i < mSelectedMenu.size(); i++) {
                if (i + 1 < mSelectedMenu.size()) {
                    str = str + mSelectedMenu.get(i).getTitle() + ",";
                } else {
                    str = str + mSelectedMenu.get(i).getTitle();
                }
            }
            return str;
        }
    }


    public void setSelectedMenu(ArrayList<AppMenu> selectedMenu) {
        // Stores the given list itself, so a later setSelectedId clears and refills that same
        // list.
        this.mSelectedMenu = selectedMenu;
    }

    public void setMenu(ArrayList<AppMenu> menu) {
        // setSelectedId matches ids against this list, so the menu has to be set first; ids set
        // before it match nothing.
        this.mAllMenu = menu;
    }

    public ArrayList<AppMenu> getMenu() {
        return this.mAllMenu;
    }

    /**
     * 设置 选中的ids
     *
     * @param ids
     */
    public void setSelectedId(String ids) {
        // Null or empty ids leave both the selection and the shown text unchanged.
        if (ids == null || ids.equals("")) {

        } else {
            mSelectedMenu.clear();
            // Tokens are not trimmed, so " 7" does not match an item with id "7"; "3,,7" yields an
            // empty middle token that matches only an item whose id is empty.
            String id[] = ids.split(",");
            String selectText = "";
            // The selection follows the order of the ids, not of the menu: ids "7,3" give items 7
            // then 3. An id listed twice adds its item twice, and an id shared by several items
            // adds each of them.
            for (int j = 0; j < id.length; j++) {
                for (AppMenu menuModel : mAllMenu) {
                    if (id[j].equals(menuModel.getId())) {
                        mSelectedMenu.add(menuModel);
                        selectText = selectText + menuModel.getTitle() + ",";
                    }
                }
                System.out.println(id[j]);
            }
            if (!selectText.equals("")) {
                // Cuts off the trailing comma; with no id matched the text is emptied below.
                selectText = selectText.substring(0, selectText.length() - 1);
                mInputContent.setText(selectText);
            } else {
                // No id matched, so the cleared selection shows as empty too.
                mInputContent.setText("");
            }
            Log.i(TAG, "mSelectedMenu: " + mSelectedMenu.size());
        }

    }

    /**
     * 设置 选中的ids
     *
     * @param code
     */
    public void setCode(String code) {
        //use setSelectedId
    }


}
