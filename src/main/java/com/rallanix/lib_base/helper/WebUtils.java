/*
 * Opens screens from a display name: gotoWeb forwards a title and URL to Navigator.toBaseWeb, and
 * gotoActivity maps fixed menu names to Navigator calls.
 */
package com.rallanix.lib_base.helper;

import android.app.Activity;

import com.rallanix.lib_base.common.ResultCode;

public class WebUtils {

    /**
     * 跳转web
     *
     * @param name
     * @param url
     */
    public static void gotoWeb(Activity activity, String name, String url) {
        Navigator.toBaseWeb(activity,name,url);
    }

    public static void gotoActivity(Activity activity, String name) {
        // A switch on a String throws NullPointerException for a null name; a name that matches no
        // case opens nothing.
        switch (name) {
            case "用户列表":
                // The four staff-list names open the same list screen on tabs 0 to 3.
                Navigator.toPersonList(activity, 0);
                break;
            case "职能员工":
                Navigator.toPersonList(activity, 1);
                break;
            case "后勤员工":
                Navigator.toPersonList(activity, 2);
                break;
            case "教务员工":
                Navigator.toPersonList(activity, 3);
                break;
            case "公告列表":
                Navigator.toAnnounceList(activity);
                break;
            case "公告添加":
                // Add and detail screens opened from here get an empty id.
                Navigator.toAnnounceAdd(activity, "");
                break;
            case "公告详情":
                Navigator.toAnnounceDetial(activity, "");
                break;
            case "维修列表":
                Navigator.toRepairTab(activity);
                break;
            case "维修添加":
                Navigator.toRepairAdd(activity, "");
                break;
            case "维修详情":
                Navigator.toRepairDetial(activity, "");
                break;
            case "会议管理":
                // Meeting management opens its list on tab 0.
                Navigator.toMettingList(activity,0);
                break;
            case "考勤页面":
                Navigator.toAttendanceAdd(activity, "");
                break;
            case "审批列表":
                Navigator.toApprovalTab(activity);
                break;
            case "学年列表":
                Navigator.toSchoolYearList(activity);
                break;
            case "年级列表":
                Navigator.toNianJiList(activity);
                break;
            case "班级列表":
                Navigator.toBanJiList(activity);
                break;
            case "学生列表":
                Navigator.toStudentList(activity);
                break;
            case "PDA扫码":
                // Starts the scanner for a result returned to activity under ResultCode.PdaSelect,
                // using the menu name as the title and type one.
                Navigator.toPDA(activity,ResultCode.PdaSelect,"PDA扫码","one");
                break;
        }
    }

}
