package com.rallanix.module_contacts.ui.person.select;

import com.rallanix.module_contacts.ui.person.select.entity.NewPersonSelectModel;

import java.util.ArrayList;

/**
 * A process-wide singleton holding the person picker's selection, shared by every picker screen
 * and read by the adapters on each bind.
 */
public class NewPersonSelectPicker {
    public static final String TAG = "NewPersonSelectPicker";

    /**
     * Lives as long as the process, so both lists keep their contents across picker screens until
     * a caller clears them.
     */
    private static NewPersonSelectPicker mInstance = null;

    // 已选择的人员
    public ArrayList<NewPersonSelectModel> mSelectedList = new ArrayList<>();
    // 不可选择的人员
    public ArrayList<NewPersonSelectModel> mForbidList = new ArrayList<>();

    private NewPersonSelectPicker() {

    }

    /**
     * Not synchronised; meant for the main thread only, like DeptSelectPicker.
     */
    public static NewPersonSelectPicker getInstance() {
        // Lazy creation with no lock, so two threads could each create an instance.
        if (mInstance == null) {
            mInstance = new NewPersonSelectPicker();
        }
        return mInstance;
    }
}
