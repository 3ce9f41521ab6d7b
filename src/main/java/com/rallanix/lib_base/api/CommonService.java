package com.rallanix.lib_base.api;

import com.rallanix.lib_base.db.entity.DeptModel;
import com.rallanix.lib_base.db.entity.PersonModel;
import com.rallanix.lib_base.entity.AppVersion;
import com.rallanix.lib_base.entity.LoginInfo;
import com.rallanix.lib_base.http.mvp.BaseResultMessage;
import com.rallanix.lib_base.http.mvp.ResultMessage;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Requests shared by several modules.
 */
public interface CommonService {

    //验证token是否有效
    @POST("api/checkToken")
    Observable<ResultMessage<Object>> checkToken(@QueryMap Map<String, Object> map);

    //APP版本检查更新
    @POST("api/app/version")
    Observable<BaseResultMessage<AppVersion>> getAppVersion(@QueryMap Map<String, Object> map);

    //部门列表
    @POST("api/dept/list")
    Observable<ResultMessage<List<DeptModel>>> DeptList(@QueryMap Map<String, Object> map);

    //组织人员列表
    @POST("api/person/list")
    Observable<ResultMessage<List<PersonModel>>> PersonList(@QueryMap Map<String, Object> map);

    //当前用户信息
    @POST("api/loginInfo")
    Observable<ResultMessage<LoginInfo>> loginInfo(@QueryMap Map<String, Object> map);

    //保存推送token
    @POST("api/setYmToken")
    Observable<ResultMessage<Object>> setYmToken(@QueryMap Map<String, Object> map);

    //保存会话
    @POST("api/conversation/save")
    Observable<ResultMessage<Object>> conversationSave(@QueryMap Map<String, Object> map);
}
