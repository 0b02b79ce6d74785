package com.evbebex.guliguli.module.api;

import com.evbebex.guliguli.bean.common.FormEntity;
import com.evbebex.guliguli.bean.common.UploadTokenEntity;
import com.evbebex.guliguli.module.impl.IUpload;

import io.android.http.base.BaseApiImpl;
import io.android.http.base.BaseInternal;
import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Form upload of a file to the token's upload_url (drive "oss"): the token's form fields and a
 * "key" naming the file go as text parts, the file in the part named by file_field.
 */
public class UploadApi extends BaseApiImpl {

    public static UploadApi getInstance() {
        return UploadInternal.instance;
    }

    /**
     * Emits the uploaded file's URL, access_url + key; the key is the local file's name.
     */
    public Observable<String> uploadFile(UploadTokenEntity token, String path) {
        File file = new File(path);
        Map<String, RequestBody> params = new HashMap<>();
        FormEntity form = token.getForm();
        if (form != null) {
            putText(params, "policy", form.getPolicy());
            putText(params, "OSSAccessKeyId", form.getOSSAccessKeyId());
            putText(params, "success_action_status", String.valueOf(form.getSuccessActionStatus()));
            putText(params, "signature", form.getSignature());
            putText(params, "token", form.getToken());
        }
        putText(params, "key", file.getName());
        MultipartBody.Part part = MultipartBody.Part.createFormData(token.getFileField(), file.getName(),
                RequestBody.create(MediaType.parse("image/png"), file));
        return ((UploadInternal) getApiModule()).upload(token.getUploadUrl(), params, part)
                .ignoreElements()
                .andThen(Observable.just(token.getAccessUrl() + file.getName()));
    }

    private static void putText(Map<String, RequestBody> params, String name, String value) {
        if (value != null) {
            params.put(name, RequestBody.create(MediaType.parse("text/plain"), value));
        }
    }

    protected UploadInternal createModule() {
        return new UploadInternal();
    }

    @Override
    protected Object createApiModule() {
        return createModule();
    }

    /**
     * The base URL is the upload_url of each token, so the module is made for every upload
     * instead of once.
     */
    static class UploadInternal extends BaseInternal<IUpload> implements IUpload {
        static UploadApi instance = new UploadApi();

        private String uploadUrl;

        @Override
        protected String getBaseUrl() {
            return uploadUrl;
        }

        @Override
        protected Class<IUpload> getModuleClass() {
            return IUpload.class;
        }

        synchronized Observable<Void> upload(String url, Map<String, RequestBody> params, MultipartBody.Part file) {
            uploadUrl = url;
            return uploadPic(params, file);
        }

        @Override
        public Observable<Void> uploadPic(Map<String, RequestBody> params, MultipartBody.Part file) {
            return createModule(getModuleClass()).uploadPic(params, file);
        }
    }
}
