package com.rallanix.lib_base.api;

import com.rallanix.lib_base.attach.entity.AttachModel;
import com.rallanix.lib_base.http.mvp.ResultMessage;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Attachment upload; the part is named "file".
 */
public interface AttachService {

    //上传附件
    @Multipart
    @POST("api/att/upload")
    Call<ResultMessage<AttachModel>> addAttach(@Part MultipartBody.Part file);
}
