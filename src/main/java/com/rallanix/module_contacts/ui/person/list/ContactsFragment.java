/*
 * Shows the contacts list: loadData reads every person from the local database, adds a fixed
 * organization-structure entry, gives each row its pinyin and a section letter, sorts the rows
 * with PinyinPersonComparator and copies them into filterDateList. ContactsAdapter draws the rows.
 * The SideBar scrolls to the first row of a touched letter through the adapter's
 * getPositionForSection. The search view narrows the rows through filterData. init must run
 * initView before initData, because loadData sorts with the comparator that initView creates. Item
 * clicks index filterDateList, which holds the same rows in the same order as the adapter's list.
 */
package com.rallanix.module_contacts.ui.person.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallanix.lib_base.db.dbHelper.PersonModelHelper;
import com.rallanix.lib_base.db.entity.PersonModel;
import com.rallanix.lib_base.helper.Navigator;
import com.rallanix.lib_base.helper.UserHelper;
import com.rallanix.lib_base.http.BaseFragment;
import com.rallanix.lib_base.view.search.BaseSearchView;
import com.rallanix.lib_base.view.side.PinyinPersonComparator;
import com.rallanix.lib_base.view.side.PinyinUtils;
import com.rallanix.lib_base.view.side.SideBar;
import com.rallanix.module_contacts.R;
import com.rallanix.module_contacts.ui.person.list.adapter.ContactsAdapter;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactsFragment extends BaseFragment<ContactsView, ContactsPresenter> implements ContactsView {
    private RecyclerView mRecyclerView;
    LinearLayoutManager manager;
    private BaseSearchView mActionSearch;

    private TextView mDialog;
    private SideBar mSideBar;
    /**
     * Full sorted list including the organization entry; the adapter is built on this same list
     * object, so the first load fills what is shown.
     */
    private List<PersonModel> SourceDateList = new ArrayList<>();
    private ContactsAdapter adapter;

    private String name;

    /**
     * Builds a fragment carrying the given string under the argument key "state".
     */
    public static ContactsFragment indexInstance(String ss) {
        Bundle bundle = new Bundle();
        bundle.putString("state", ss);
        ContactsFragment fragment = new ContactsFragment();//创建Fragment
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public ContactsPresenter createPresenter() {
        return new ContactsPresenter(getActivity());
    }

    @Override
    public void init() {
        // Both context fields come from the host activity before initView runs, because initView
        // needs mContext for the layout manager and the adapter.
        mContext = getActivity();
        mActivity = getActivity();
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void findById(View view) {
        mActionSearch = view.findViewById(R.id.action_search);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mDialog = view.findViewById(R.id.dialog);
        mSideBar = view.findViewById(R.id.sideBar);
    }

    private void initView() {
        findById(getView());
        pinyinComparator = new PinyinPersonComparator();
        mSideBar.setTextView(mDialog);
        //设置右侧SideBar触摸监听
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                Log.d(TAG, "onTouchingLetterChanged: " + s);
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // An offset of 0 puts that row at the top of the visible list.
                    manager.scrollToPositionWithOffset(position, 0);
                }

            }
        });
        manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new ContactsAdapter(mContext, SourceDateList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ContactsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter's position indexes a list holding the same rows in the same order as
                // filterDateList, so this lookup finds the clicked row.
                String name = filterDateList.get(position).getName();
                // Fixed entries are told apart by their display name: the organization entry opens
                // the department tree at id "0" with the tenant name as title, "群聊" opens the
                // group chat list, and every other name opens that person's detail page.
                switch (name) {
                    case "组织架构":
                        ARouter.getInstance().build("/module_contacts/dept/list").withString("id", "0").withString("title", UserHelper.getInstance().getTenantName()).navigation();
                        break;
                    case "群聊":
                        Navigator.toChatGroupList(mActivity);
                        break;
                    default:
                        Navigator.toPersonDetial(mActivity, filterDateList.get(position).getId(), true);
                        break;
                }
            }
        });
        mActionSearch.setOnItemClickListener(new BaseSearchView.OnItemClickListener() {
            @Override
            public void onItemSearch(String s) {
                // Submitted text and every text change both refilter the list; an empty string
                // restores every row.
                filterData(s);
            }

            @Override
            public void onItemDelete() {

            }

            @Override
            public void onContainerClick() {

            }

            @Override
            public void onItemChanged(String s) {
                filterData(s);
            }
        });

    }

    private void initData() {
        RefreshDate();
    }

    private void RefreshDate() {
        loadData();
    }

    private void loadData() {
        // Clearing first lets a repeated load rebuild the list instead of appending duplicates.
        SourceDateList.clear();

        // This entry carries the letter "@", so the adapter draws it as a person row under its own
        // "@" tag.
        SourceDateList.add(new PersonModel("jiagou", "组织架构", R.drawable.ic_dept, "@"));
        List<PersonModel> personModelList = PersonModelHelper.getInstance().select();
        for (int i = 0; i < personModelList.size(); i++) {
            PersonModel model = personModelList.get(i);
            // A null name falls back to "#"; otherwise the name is turned into pinyin, e.g. a name
            // whose pinyin is "zhangsan" gives sortString "Z".
            String pinyin = personModelList.get(i).getName() != null ? PinyinUtils.getPingYin(personModelList.get(i).getName()) : "#";
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                model.letters = sortString.toUpperCase();
            } else {
                // Anything outside A to Z, such as a digit or the "#" fallback, joins the shared
                // "#" group.
                model.letters = "#";
            }
            model.setPinyin(pinyin);
            SourceDateList.add(model);
        }
        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);

        // Cleared first, so a further loadData leaves filterDateList equal to the rows shown.
        filterDateList.clear();
        filterDateList.addAll(SourceDateList);
    }

    /**
     * Rows currently shown once a search has run; the click handler reads rows from here by
     * adapter position.
     */
    List<PersonModel> filterDateList = new ArrayList<>();
    private PinyinPersonComparator pinyinComparator;

    /**
     * Rebuilds filterDateList from SourceDateList, then points the adapter at it, so from then on
     * the adapter shares this list object.
     */
    private void filterData(String filterStr) {
        filterDateList.clear();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList.addAll(SourceDateList);
        } else {
            filterDateList.clear();
            for (PersonModel friendsSortModel : SourceDateList) {
                // A person with a null name, which loadData accepts, matches as an empty name.
                String name = friendsSortModel.getName() != null ? friendsSortModel.getName() : "";
                // A row matches when its name contains the text, or when its pinyin initials start
                // with the text as typed, lowercased or uppercased; e.g. the text "zs" matches
                // initials "ZS" through the lowercased check.
                if (name.indexOf(filterStr.toString()) != -1 || PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString())
//不区分大小写
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())
                ) {
                    filterDateList.add(friendsSortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // Swaps this list into the adapter and redraws every row.
        adapter.updateList(filterDateList);
    }


    @Override
    public LifecycleTransformer bindLifecycle() {
        // Returns an RxLifecycle transformer tied to this fragment, so streams composed with it
        // end with the fragment's lifecycle.
        return this.bindToLifecycle();
    }

    @Override
    public ContactsView createView() {
        // The fragment implements ContactsView itself, so it serves as the presenter's view.
        return this;
    }
}
