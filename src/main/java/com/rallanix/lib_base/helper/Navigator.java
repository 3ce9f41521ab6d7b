/*
 * Static route helpers that open screens through ARouter by path, attaching the extras each
 * destination reads by key. Most methods build a path, add string, int, boolean or parcelable-list
 * extras and call navigation(); those given an Activity and a request code start the screen for a
 * result delivered back to that Activity. Login and home reset the task stack. The meeting detail
 * screen opens instead as a web page built from UserHelper values via WebUtils. Extra key names
 * here must match the names the target screens read.
 */
package com.rallanix.lib_base.helper;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallanix.lib_base.R;
import com.rallanix.lib_base.common.AppConstant;
import com.rallanix.lib_base.common.ResultCode;
import com.rallanix.lib_base.view.menu.AppMenu;

import java.util.ArrayList;

/**
 * 路由工具类
 */
public class Navigator {

    // 基础

    /**
     * 跳转到模块选择
     *
     * @param activity
     * @param title
     * @param mAllList
     * @param mSelectedList
     * @param isSingle
     */
    public static void toBaseMenuSelect(Activity activity, String title, ArrayList<AppMenu> mAllList, ArrayList<AppMenu> mSelectedList, Boolean isSingle) {
        // navigation(activity, requestCode) starts the picker for a result, so the caller's
        // onActivityResult receives it under ResultCode.AppMenuSelect. isSingle must be non-null,
        // because withBoolean takes a primitive boolean and unboxing null throws
        // NullPointerException.
        ARouter.getInstance().build("/base/menuSelect")
                .withString("title", title)
                .withParcelableArrayList("mAllList", mAllList)
                .withParcelableArrayList("mSelectedList", mSelectedList)
                .withBoolean("mIsSingle", isSingle)
                .navigation(activity, ResultCode.AppMenuSelect);
        // Runs after navigation so the bottom slide animation replaces the new screen's default
        // transition; with a null activity the screen still opens, just without this animation.
        if (activity != null) {
            activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.silde_bottom);
        }
    }

    public static void toLogin(Activity activity) {
        // greenChannel skips ARouter interceptors. withFlags replaces any flags with CLEAR_TASK,
        // then addFlags ORs in NEW_TASK, which CLEAR_TASK needs in order to take effect; swapping
        // the two calls would lose NEW_TASK. The login screen thus becomes the only activity in a
        // new task.
        ARouter.getInstance().build("/app/login").greenChannel().withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        if (activity != null) {
            // Zero resource ids turn off the enter and exit animations for the task switch.
            activity.overridePendingTransition(0, 0);
        }
    }

    public static void toLoginSms(Activity activity) {
        // Plain navigation() with no context or request code, so no result comes back to the
        // caller.
        ARouter.getInstance().build("/app/loginsms").navigation();
    }

    public static void toHome(Activity activity) {
        // Same stack reset as toLogin, landing on the home tab screen instead.
        ARouter.getInstance().build("/app/homeTab").greenChannel().withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        if (activity != null) {
            activity.overridePendingTransition(0, 0);
        }
    }

    public static void toForgetGetPwd(String memberMobile) {
        ARouter.getInstance().build("/app/forgetgetcode")
                .withString("mobile", memberMobile)
                .navigation();
    }

    public static void toForgetResetPwd(String memberMobile, String checkCode) {
        // Carries both the phone number and the verification code from the previous step, under
        // the keys mobile and code.
        ARouter.getInstance().build("/app/forgetresetpwd")
                .withString("mobile", memberMobile)
                .withString("code", checkCode)
                .navigation();
    }

    public static void toSysNoticeList(Activity activity) {
        ARouter.getInstance().build("/module_chat/sysnotice/list").navigation();
    }

    public static void toBaseWeb(Activity activity, String title, String url) {
        // The shared web screen reads title and url; WebUtils.gotoWeb and toMettingDetial both go
        // through here.
        ARouter.getInstance().build("/module_bench/base/baseweb")
                .withString("title", title)
                .withString("url", url)
                .navigation();
    }

    ////////////通用//////////////////

    public static void toAnnounceList(Activity activity) {
        ARouter.getInstance().build("/module_bench/announce/list").navigation();
    }

    public static void toAnnounceAdd(Activity activity, String id) {
        ARouter.getInstance().build("/module_bench/announce/add")
                .withString("id", id)
                .navigation();
    }

    public static void toAnnounceDetial(Activity activity, String id) {
        ARouter.getInstance().build("/module_bench/announce/detail")
                .withString("id", id)
                .navigation();
    }

    public static void toApprovalSetList(Activity activity) {
        ARouter.getInstance().build("/module_bench/approval/set/list")
                .navigation();
    }

    public static void toApprovalTab(Activity activity) {
        ARouter.getInstance().build("/module_bench/approval/tab")
                .navigation();
    }

    public static void toApprovalAdd(Activity activity, String settingName, String settingId) {
        // settingName is sent under the key id and settingId under settingId, so the add screen
        // reads the name from the id extra.
        ARouter.getInstance().build("/module_bench/approval/add")
                .withString("id", settingName)
                .withString("settingId", settingId)
                .navigation();
    }

    public static void toApprovalDetial(Activity activity, String id) {
        ARouter.getInstance().build("/module_bench/approval/detail")
                .withString("id", id)
                .navigation();
    }

    public static void toPlanAdd(Activity activity, String id) {
        ARouter.getInstance().build("/app/plan/add")
                .withString("id", id)
                .navigation();
    }

    public static void toRepairTab(Activity activity) {
        ARouter.getInstance().build("/module_bench/repair/tab")
                .navigation();
    }

    public static void toRepairAdd(Activity activity, String id) {
        ARouter.getInstance().build("/module_bench/repair/add")
                .withString("id", id)
                .navigation();
    }

    public static void toRepairDetial(Activity activity, String id) {
        ARouter.getInstance().build("/module_bench/repair/detail")
                .withString("id", id)
                .navigation();
    }

    public static void toRepairAppr(Activity activity, String id) {
        ARouter.getInstance().build("/module_bench/repair/appr")
                .withString("id", id)
                .navigation();
    }

    public static void toPDA(Activity activity, int request,String title,String type) {
        // The request code is sent twice: as the code extra, so the scanner can read it, and as
        // the navigation request code, so the result returns to activity's onActivityResult.
        // WebUtils calls this with ResultCode.PdaSelect and type one.
        ARouter.getInstance().build("/module_bench/scan")
                .withInt("code", request)
                .withString("title",title)
                .withString("type",type)
                .navigation(activity,request);
    }

    public static void toStockTaking(Activity activity, int request,String id) {
        // Same for-result pattern as toPDA, with a record id in place of title and type.
        ARouter.getInstance().build("/module_bench/stock_taking")
                .withInt("code", request)
                .withString("id",id)
                .navigation(activity,request);
    }
    ///////////////////////////////////////////////////////////

    ////////////教学//////////////////
    public static void toAttendanceList(Activity activity) {
        ARouter.getInstance().build("/module_bench/attendance/list").navigation();
    }

    public static void toAttendanceAdd(Activity activity, String id) {
        ARouter.getInstance().build("/module_bench/attendance/add")
                .withString("id", id)
                .navigation();
    }

    public static void toAttendanceDetial(Activity activity, String id) {
        ARouter.getInstance().build("/module_bench/attendance/detail")
                .withString("id", id)
                .navigation();
    }

    public static void toSchoolYearList(Activity activity) {
        ARouter.getInstance().build("/module_bench/schoolyear/list").navigation();
    }

    public static void toSchoolYearDetial(Activity activity, String id) {
        ARouter.getInstance().build("/module_bench/schoolyear/detail")
                .withString("id", id)
                .navigation();
    }

    public static void toSchoolYearAdd(Activity activity, String id) {
        ARouter.getInstance().build("/module_bench/schoolyear/add")
                .withString("id", id)
                .navigation();
    }

    public static void toNianJiList(Activity activity) {
        ARouter.getInstance().build("/module_bench/nianji/list").navigation();
    }

    public static void toNianJiDetial(Activity activity, String id) {
        ARouter.getInstance().build("/module_bench/nianji/detail")
                .withString("id", id)
                .navigation();
    }

    public static void toNianJiAdd(Activity activity, String id) {
        ARouter.getInstance().build("/module_bench/nianji/add")
                .withString("id", id)
                .navigation();
    }

    public static void toBanJiList(Activity activity) {
        ARouter.getInstance().build("/module_bench/banji/list").navigation();
    }

    public static void toBanJiDetial(Activity activity, String id) {
        ARouter.getInstance().build("/module_bench/banji/detail")
                .withString("id", id)
                .navigation();
    }

    public static void toBanJiAdd(Activity activity, String id) {
        ARouter.getInstance().build("/module_bench/banji/add")
                .withString("id", id)
                .navigation();
    }

    public static void toStudentList(Activity activity) {
        ARouter.getInstance().build("/module_bench/student/list").navigation();
    }

    public static void toStudentDetial(Activity activity, String id) {
        ARouter.getInstance().build("/module_bench/student/detail")
                .withString("id", id)
                .navigation();
    }

    public static void toStudentAdd(Activity activity, String id) {
        ARouter.getInstance().build("/module_bench/student/add")
                .withString("id", id)
                .navigation();
    }
///////////////////////////////////////////////////////////

    public static void toPersonList(Activity activity, int tabPage) {
        // tabPage picks the first tab shown; WebUtils.gotoActivity passes 0 to 3 for its four
        // staff-list menu names.
        ARouter.getInstance().build("/module_bench/person/list")
                .withInt("tabPage", tabPage)
                .navigation();
    }

    public static void toPersonAdd(Activity activity, String id, int hrType) {
        // The id and hrType pair is sent under the same keys by toPersonTranPost and
        // toPersonLeave.
        ARouter.getInstance().build("/module_bench/person/add")
                .withString("id", id)
                .withInt("hrType", hrType)
                .navigation();
    }

    public static void toPersonTranPost(Activity activity, String id, int hrType) {
        ARouter.getInstance().build("/module_bench/person/tranPost")
                .withString("id", id)
                .withInt("hrType", hrType)
                .navigation();
    }

    public static void toPersonLeave(Activity activity, String id, int hrType) {
        ARouter.getInstance().build("/module_bench/person/leave")
                .withString("id", id)
                .withInt("hrType", hrType)
                .navigation();
    }

    public static void toPersonDetial(Activity activity, String id,Boolean isShowSend) {
        // Routes to the contacts module, not the bench module used by the other person screens;
        // isShowSend must be non-null for the primitive withBoolean call.
        ARouter.getInstance().build("/module_contacts/person/detail")
                .withString("id", id)
                .withBoolean("isShowSend",isShowSend)
                .navigation();
    }

    public static void toMettingList(Activity activity, int tabPage) {
        ARouter.getInstance().build("/module_bench/metting/list")
                .withInt("tabPage", tabPage)
                .navigation();
    }

    public static void toMettingAdd(Activity activity, String id, int fromType) {
        // fromType is sent under the key hrType, the same key the person screens use.
        ARouter.getInstance().build("/module_bench/metting/add")
                .withString("id", id)
                .withInt("hrType", fromType)
                .navigation();
    }

    public static void toMettingDetial(Activity activity, String id) {
        // Opens a web page, not a native screen. The URL is the H5 server address plus
        // /h5/metting/MettingDetail.html, with query parameters id, tenantId, token, api (the API
        // server address), userId and platform=android. They are joined by plain string
        // concatenation with no URL encoding, so for id 42 the query begins ?id=42&tenantId=. Each
        // UserHelper.getInstance() call reads its value from storage.
        WebUtils.gotoWeb(activity,"会议详情", AppConstant.getH5ServerAddress()+"/h5/metting/MettingDetail.html?id="+id+"&tenantId="+ UserHelper.getInstance().getTenantId()+"&token="+UserHelper.getInstance().getToken()+"&api="+ AppConstant.getServerAddress()+"&userId="+UserHelper.getInstance().getMemberId()+"&platform=android");
    }

    public static void toTaskAdd(Activity activity, String id) {
        ARouter.getInstance().build("/module_bench/task/add")
                .withString("id", id)
                .navigation();
    }

    /**
     * 聊天
     *
     * @param activity
     */
    public static void toChatDetail(Activity activity, String convType, String convId, String sendId, String sendName, String receiveId, String receiveName) {
        // Six string extras identify the conversation and both parties; the chat screen reads them
        // by these exact key names.
        ARouter.getInstance().build("/module_chat/detail")
                .withString("convType", convType)
                .withString("convId", convId)
                .withString("sendId", sendId)
                .withString("sendName", sendName)
                .withString("receiveId", receiveId)
                .withString("receiveName", receiveName)
                .navigation();
    }

    public static void toChatGroupDetial(Activity activity, String id, Boolean isFromList) {
        // The group screen receives only the id extra.
        ARouter.getInstance().build("/module_chat/group/detail")
                .withString("id", id)
                .navigation();
    }

    public static void toChatGroupList(Activity activity) {
        ARouter.getInstance().build("/module_chat/group/list")
                .navigation();
    }

    /**
     * 我
     *
     * @param activity
     */
    public static void toUserInfo(Activity activity, String id) {
        ARouter.getInstance().build("/module_me/userInfo")
                .withString("id", id)
                .navigation();
    }

    public static void toPasswordEdit(Activity activity) {
        ARouter.getInstance().build("/module_me/passwordEdit")
                .navigation();
    }

}
