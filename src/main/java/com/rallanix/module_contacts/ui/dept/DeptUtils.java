package com.rallanix.module_contacts.ui.dept;

import android.app.Activity;

import com.rallanix.lib_base.db.dbHelper.DeptModelHelper;
import com.rallanix.lib_base.db.entity.DeptModel;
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
        // Ids in data that the department cache holds start out selected; unknown ids are skipped.
        ArrayList<DeptEntity> mSelectedList = new ArrayList<>();
        // Throws a NullPointerException if data is null.
        for (String id : data.split(",")) {
            DeptModel dept = DeptModelHelper.getInstance().findOne(id);
            if (dept != null) {
                mSelectedList.add(new DeptEntity(dept.getId(), dept.getType(), dept.getCode(), dept.getName(), dept.getParentId()));
            }
        }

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
