/*
 * Keeps the signed-in user's session values (account, ids, names, avatar, tokens, role flags,
 * department, tenant, watermark) in storage through SPUtils, each under its own key. Setters write
 * straight to storage and leave the instance fields alone. Getters load a field from storage when
 * it is null or empty, then reuse it for that instance. A later getInstance() call therefore reads
 * a newly set value, while an instance that already loaded a non-empty field keeps the old one.
 * Every access goes through ContextUtil.getContext(), which must return a usable context first.
 */
package com.rallanix.lib_base.helper;

import android.util.Log;

import com.rallanix.lib_base.common.ContextUtil;
import com.rallanix.lib_base.utils.SPUtils;
import com.rallanix.lib_base.utils.UserUtils;

public class UserHelper {

    private static final String TAG = "UserHelper";
    public static final String TOKEN = "Token";

    private static final UserHelper ourInstance = new UserHelper();

    // A fresh instance each call, so values are re-read from storage after the setters change them
    public static UserHelper getInstance() {
        return new UserHelper();
    }

    private UserHelper() {
    }

    //账号
    private String mAccount;

    public void setAccount(String account) {
        // Only storage changes; mAccount in this or any live instance is not updated.
        SPUtils.put(ContextUtil.getContext(), "Account", account);
    }

    public String getAccount() {
        // An empty string counts as not loaded, so an empty stored account is read from storage
        // again on every call.
        if (mAccount == null || "".equals(mAccount)) {
            mAccount = SPUtils.get(ContextUtil.getContext(), "Account", "").toString();
        }
        return mAccount;
    }

    //编号
    private String mMemberId;

    public void setMemberId(String memberId) {
        // Stored under the key UserId, which getMemberId reads; the key and method names differ.
        SPUtils.put(ContextUtil.getContext(), "UserId", memberId);
    }

    public String getMemberId() {
        if (mMemberId == null || "".equals(mMemberId)) {
            mMemberId = SPUtils.get(ContextUtil.getContext(), "UserId", "").toString();
        }
        return mMemberId;
    }

    //昵称
    private String mMemberName;

    public void setMemberName(String memberName) {
        SPUtils.put(ContextUtil.getContext(), "UserName", memberName);
    }

    public String getMemberName() {
        if (mMemberName == null || "".equals(mMemberName)) {
            mMemberName = SPUtils.get(ContextUtil.getContext(), "UserName", "").toString();
        }
        return mMemberName;
    }

    //用户头像
    private String mMemberAcatar;

    public void setMemberAcatar(String avatar) {
        // A null avatar is stored as an empty string, which getMemberAcatar then treats as not
        // loaded.
        if (avatar == null) {
            SPUtils.put(ContextUtil.getContext(), "UserAvatar", "");
        } else {
            SPUtils.put(ContextUtil.getContext(), "UserAvatar", avatar);
        }
    }

    public String getMemberAcatar() {
        if (mMemberAcatar == null || "".equals(mMemberAcatar)) {
            mMemberAcatar = SPUtils.get(ContextUtil.getContext(), "UserAvatar", "").toString();
            // The stored value goes through UserUtils.getTouxiang and the field caches that
            // result, not the raw stored string; if the result is empty, the lookup and conversion
            // run again on the next call.
            mMemberAcatar = UserUtils.getTouxiang(mMemberAcatar);
        }
        return mMemberAcatar;
    }

    //Token
    private String mToken;

    public void setToken(String token) {
        // Stored under the TOKEN constant; toMettingDetial reads it back through getToken to place
        // it in a URL.
        SPUtils.put(ContextUtil.getContext(), TOKEN, token);
    }

    public String getToken() {
        if (mToken == null || "".equals(mToken)) {
            mToken = SPUtils.get(ContextUtil.getContext(), TOKEN, "").toString();
        }
        // Logs only that the token loaded, not its value, unlike the flag, department, role and
        // tenant getters below, which log what they read.
        Log.d(TAG, "mToken loaded");
        return mToken;
    }

    //YM Token
    private String mYMToken;

    public void setYMToken(String ymToken) {
        SPUtils.put(ContextUtil.getContext(), "YMToken", ymToken);
    }

    public String getYMToken() {
        if (mYMToken == null || "".equals(mYMToken)) {
            mYMToken = SPUtils.get(ContextUtil.getContext(), "YMToken", "").toString();
        }
        Log.d(TAG, "mYMToken loaded");
        return mYMToken;
    }

    //是否是客服
    private String isKeFu;

    public void setKeFu(String keFu) {
        // Stored and returned as a String, so what the flag means depends on the text callers
        // write.
        SPUtils.put(ContextUtil.getContext(), "isKeFu", keFu);
    }

    public String getKeFu() {
        if (isKeFu == null || "".equals(isKeFu)) {
            isKeFu = SPUtils.get(ContextUtil.getContext(), "isKeFu", "").toString();
        }
        // Logs the loaded value at debug level on every call, cached or not.
        Log.d(TAG, "isKeFu：" + isKeFu);
        return isKeFu;
    }

    //是否是维修
    private String isWeiXiu;

    public void setWeiXiu(String weiXiu) {
        SPUtils.put(ContextUtil.getContext(), "isWeiXiu", weiXiu);
    }

    public String getWeiXiu() {
        if (isWeiXiu == null || "".equals(isWeiXiu)) {
            isWeiXiu = SPUtils.get(ContextUtil.getContext(), "isWeiXiu", "").toString();
        }
        Log.d(TAG, "isWeiXiu：" + isWeiXiu);
        return isWeiXiu;
    }

    //部门ID
    private String mDeptId;

    public void setDeptId(String deptId) {
        // Written under the lowercase key deptId, unlike the capitalized UserId and UserName keys.
        SPUtils.put(ContextUtil.getContext(), "deptId", deptId);
    }

    public String getDeptId() {
        if (mDeptId == null || "".equals(mDeptId)) {
            mDeptId = SPUtils.get(ContextUtil.getContext(), "deptId", "").toString();
        }
        Log.d(TAG, "mDeptId：" + mDeptId);
        return mDeptId;
    }

    //部门名称
    private String mDeptName;

    public void setDeptName(String deptName) {
        SPUtils.put(ContextUtil.getContext(), "deptName", deptName);
    }

    public String getDeptName() {
        if (mDeptName == null || "".equals(mDeptName)) {
            mDeptName = SPUtils.get(ContextUtil.getContext(), "deptName", "").toString();
        }
        Log.d(TAG, "mDeptName：" + mDeptName);
        return mDeptName;
    }

    //角色
    private String mRole;

    public void setRole(String role) {
        SPUtils.put(ContextUtil.getContext(), "role", role);
    }

    public String getRole() {
        if (mRole == null || "".equals(mRole)) {
            mRole = SPUtils.get(ContextUtil.getContext(), "role", "").toString();
        }
        Log.d(TAG, "mRole：" + mRole);
        return mRole;
    }

    //角色菜单
    private String mRoleMenu;

    public void setRoleMenu(String roleMenu) {
        SPUtils.put(ContextUtil.getContext(), "roleMenu", roleMenu);
    }

    public String getRoleMenu() {
        if (mRoleMenu == null || "".equals(mRoleMenu)) {
            mRoleMenu = SPUtils.get(ContextUtil.getContext(), "roleMenu", "").toString();
        }
        Log.d(TAG, "mRoleMenu：" + mRoleMenu);
        return mRoleMenu;
    }

    //租户ID
    private String tenantId;

    public void setTenantId(String tenantId) {
        // Read back by getTenantId, which toMettingDetial puts into the meeting web URL.
        SPUtils.put(ContextUtil.getContext(), "tenantId", tenantId);
    }

    public String getTenantId() {
        if (tenantId == null || "".equals(tenantId)) {
            tenantId = SPUtils.get(ContextUtil.getContext(), "tenantId", "").toString();
        }
        Log.d(TAG, "tenantId：" + tenantId);
        return tenantId;
    }

    //租户名称
    private String tenantName;

    public void setTenantName(String tenantName) {
        SPUtils.put(ContextUtil.getContext(), "tenantName", tenantName);
    }

    public String getTenantName() {
        if (tenantName == null || "".equals(tenantName)) {
            tenantName = SPUtils.get(ContextUtil.getContext(), "tenantName", "").toString();
        }
        Log.d(TAG, "tenantName：" + tenantName);
        return tenantName;
    }

    //水印
    private String mWatermark;

    public void setWatermark(String watermark) {
        // Stored as a String, while TenantInfos holds watermark as a Boolean; any conversion
        // between the two happens outside this class.
        SPUtils.put(ContextUtil.getContext(), "Watermark", watermark);
    }

    public String getWatermark() {
        if (mWatermark == null || "".equals(mWatermark)) {
            mWatermark = SPUtils.get(ContextUtil.getContext(), "Watermark", "").toString();
        }
        return mWatermark;
    }

    //地址代码
    private String mAreaCode;

}
