package com.rallanix.module_contacts.ui.dept;

import android.app.Activity;

import com.rallanix.lib_base.helper.UserHelper;
import com.rallanix.module_contacts.ui.dept.select.DeptSelectPicker;
import com.rallanix.module_contacts.ui.dept.select.entity.DeptEntity;

import java.util.ArrayList;

/**
 * 部门选择工具
 */
public class DeptUtils {
    /**
     * 选择部门
     * @param activity 当前的上下文
     * @param type 类型
     * @param data 以逗号分隔的数据
     */
    public static void selectDept(Activity activity, String type, String data){
        // The selected list always starts empty; the split result of data is discarded and not
        // used.
        ArrayList<DeptEntity> mSelectedList = new ArrayList<>();
        // Throws a NullPointerException if data is null.
        data.split(",");

        // type equal to "one" selects single choice; any other value selects multiple choice.
        DeptSelectPicker.getInstance()
                .init(activity)
                // 清除单选，多选的数据
                .clear()
                // 是否单选
                .isSingle(type.equals("one"))
                .isShowSideBar(false)
                // 设置总的 ID
                .setDeptId(UserHelper.getInstance().getTenantId())
                .setDeptName(UserHelper.getInstance().getTenantName())
                // 设置 已选择的 数据
                .setmSelectedList(mSelectedList)
                // 创建弹层
                .show();
    }
}
