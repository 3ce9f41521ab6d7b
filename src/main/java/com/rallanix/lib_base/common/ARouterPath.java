/*
 * Holds the route path strings that screens are named by, so every caller shares one spelling per
 * screen. Each value is a slash-led path: the first segment names an area (app, module_chat,
 * module_contacts, module_bench, base, module_me) and later segments name the screen, often ending
 * in list, detail, add, select or search. The constants are static final Strings, so they are
 * inlined into callers at compile time, and code compiled against an older copy keeps the old
 * value until it is rebuilt.
 */
package com.rallanix.lib_base.common;

public class ARouterPath {
    /**
     * Routes in the app area: sign-in by password and by SMS, home, a home tab screen, and the two
     * forgot-password steps.
     */
    public static final String Login_Activity = "/app/login";
    public static final String Home_Activity = "/app/home";
    public static final String Home_Tab_Activity = "/app/homeTab";
    public static final String Login_Sms_Activity = "/app/loginsms";
    public static final String ForgetGetCodeAty = "/app/forgetgetcode";
    public static final String ForgetResetPwdAty = "/app/forgetresetpwd";

    /**
     * Goes one level deeper than the rest of the app area: area, then plan, then add.
     */
    public static final String App_Plan_Add_Activity = "/app/plan/add";

    /**
     * Chat area. The list and detail paths sit one level under the area, while the group and
     * sysnotice routes add a sub-level before list or detail.
     */
    public static final String Chat_List_Activity = "/module_chat/list";
    public static final String Module_Chat_Detail_Activity = "/module_chat/detail";
    public static final String Module_Chat_Group_List_Activity = "/module_chat/group/list";
    public static final String Module_Chat_Group_Detail_Activity = "/module_chat/group/detail";
    public static final String Module_Chat_SysNotice_List_Activity = "/module_chat/sysnotice/list";

    /**
     * Contacts area. dept/select and dept/newselect are two distinct routes, so the constant a
     * caller picks decides which selection screen opens.
     */
    public static final String Module_Contacts_Dept_List_Activity = "/module_contacts/dept/list";
    public static final String Module_Contacts_Dept_Select_Activity = "/module_contacts/dept/select";
    public static final String Module_Contacts_New_Dept_Select_Activity = "/module_contacts/dept/newselect";
    public static final String Module_Contacts_Person_Detail_Activity = "/module_contacts/person/detail";
    public static final String Module_Contacts_Person_Select_Activity = "/module_contacts/person/select";

    /**
     * Bench area person routes. Some segments use mixed case, such as tranPost, so paths must be
     * matched exactly as written.
     */
    public static final String Module_Bench_Person_Search_Activity = "/module_bench/person/search";
    public static final String Module_Bench_Person_List_Activity = "/module_bench/person/list";
    public static final String Module_Bench_Person_Detail_Activity = "/module_bench/person/detail";
    public static final String Module_Bench_Person_Add_Activity = "/module_bench/person/add";
    public static final String Module_Bench_Person_Leave_Activity = "/module_bench/person/leave";
    public static final String Module_Bench_Person_TranPost_Activity = "/module_bench/person/tranPost";

    /**
     * Bench area student routes, with the same list, detail and add pattern as the person routes.
     */
    public static final String Module_Bench_Student_List_Activity = "/module_bench/student/list";
    public static final String Module_Bench_Student_Detail_Activity = "/module_bench/student/detail";
    public static final String Module_Bench_Student_Add_Activity = "/module_bench/student/add";

    /**
     * These two bench routes and Module_Bench_Base_Web_Activity2 share the base sub-level under
     * module_bench and differ only in the last segment. The Base_ routes after them sit in the
     * top-level base area instead.
     */
    public static final String Module_Bench_Web_Activity = "/module_bench/base/web";
    public static final String Module_Bench_Base_Web_Activity = "/module_bench/base/baseweb";
    public static final String Module_Bench_Base_Web_Activity2 = "/module_bench/base/baseweb2";
    public static final String Base_X5_Web_Activity = "/base/x5/web";
    public static final String Base_Menu_Select_Activity = "/base/menuSelect";
    public static final String Base_File_Picker_Activity = "/base/filePicker";
    /**
     * Bench task routes, each one level under task.
     */
    public static final String Module_Bench_Task_List_Activity = "/module_bench/task/list";
    public static final String Module_Bench_Task_Add_Activity = "/module_bench/task/add";

    /**
     * The metting routes keep that spelling in both the constant names and the path strings.
     */
    public static final String Module_Bench_Metting_List_Activity = "/module_bench/metting/list";
    public static final String Module_Bench_Metting_Add_Activity = "/module_bench/metting/add";
    public static final String Module_Bench_Metting_Detail_Activity = "/module_bench/metting/detail";
    public static final String Module_Bench_Metting_Search_Activity = "/module_bench/metting/search";

    /**
     * Announce routes: detail, list, add and search.
     */
    public static final String Module_Bench_Announce_Detail_Activity = "/module_bench/announce/detail";
    public static final String Module_Bench_Announce_List_Activity = "/module_bench/announce/list";
    public static final String Module_Bench_Announce_Add_Activity = "/module_bench/announce/add";
    public static final String Module_Bench_Announce_Search_Activity = "/module_bench/announce/search";

    /**
     * Approval routes. set/list adds one more level than the others in this group.
     */
    public static final String Module_Bench_Approval_Detail_Activity = "/module_bench/approval/detail";
    public static final String Module_Bench_Approval_Set_List_Activity = "/module_bench/approval/set/list";
    public static final String Module_Bench_Approval_Add_Activity = "/module_bench/approval/add";
    public static final String Module_Bench_Approval_Tab_Activity = "/module_bench/approval/tab";
    public static final String Module_Bench_Approval_Search_Activity = "/module_bench/approval/search";

    /**
     * Attendance routes: list, detail and add.
     */
    public static final String Module_Bench_Attendance_List_Activity = "/module_bench/attendance/list";
    public static final String Module_Bench_Attendance_Detail_Activity = "/module_bench/attendance/detail";
    public static final String Module_Bench_Attendance_Add_Activity = "/module_bench/attendance/add";

    /**
     * Repair routes. appr and tab are separate screens from detail.
     */
    public static final String Module_Bench_Repair_Detail_Activity = "/module_bench/repair/detail";
    public static final String Module_Bench_Repair_Appr_Activity = "/module_bench/repair/appr";
    public static final String Module_Bench_Repair_Add_Activity = "/module_bench/repair/add";
    public static final String Module_Bench_Repair_Tab_Activity = "/module_bench/repair/tab";
    public static final String Module_Bench_Repair_Search_Activity = "/module_bench/repair/search";

    /**
     * Banji routes: list, add and detail.
     */
    public static final String Module_Bench_Banji_List_Activity = "/module_bench/banji/list";
    public static final String Module_Bench_Banji_Add_Activity = "/module_bench/banji/add";
    public static final String Module_Bench_Banji_Detail_Activity = "/module_bench/banji/detail";

    /**
     * The constant names use NianJi while the path segment is all lower-case nianji.
     */
    public static final String Module_Bench_NianJi_List_Activity = "/module_bench/nianji/list";
    public static final String Module_Bench_NianJi_Add_Activity = "/module_bench/nianji/add";
    public static final String Module_Bench_NianJi_Detail_Activity = "/module_bench/nianji/detail";

    /**
     * Schoolyear routes: list, add and detail.
     */
    public static final String Module_Bench_SchoolYear_List_Activity = "/module_bench/schoolyear/list";
    public static final String Module_Bench_SchoolYear_Add_Activity = "/module_bench/schoolyear/add";
    public static final String Module_Bench_SchoolYear_Detail_Activity = "/module_bench/schoolyear/detail";


    /**
     * Me area. userInfo and passwordEdit are mixed-case segments.
     */
    public static final String Module_Me_Home_Activity = "/module_me/home";
    public static final String Module_Me_User_Detail_Activity = "/module_me/userInfo";
    public static final String Module_Me_Password_Edit_Activity = "/module_me/passwordEdit";

    /**
     * The last two bench routes have no sub-level: stock_taking uses an underscore and scan is a
     * single word.
     */
    public static final String Module_Bench_StockTaking_Activity = "/module_bench/stock_taking";
    public static final String Module_Bench_Pda_Scan_Activity = "/module_bench/scan";
}
