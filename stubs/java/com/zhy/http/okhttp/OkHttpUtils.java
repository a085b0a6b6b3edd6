/*
 * Stand-in for okhttputils (com.zhy:okhttputils), which no registry serves. It replaces the library's
 * entry point with the one chain the app calls: OkHttpUtils.post().url(..).addParams(..).addFile(..)
 * .build().execute(callback). The post is handed on to OkHttp: a multipart body when files were added,
 * a form body otherwise.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** A form post being put together: its url, its fields, and the files to send with it. */
    public static class PostFormBuilder {
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final List<MultipartBody.Part> files = new ArrayList<>();

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostFormBuilder addParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        public PostFormBuilder addFile(String key, String filename, File file) {
            String type = URLConnection.guessContentTypeFromName(filename);
            MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
            files.add(MultipartBody.Part.createFormData(key, filename, RequestBody.create(mediaType, file)));
            return this;
        }

        public RequestCall build() {
            RequestBody body;
            if (files.isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    form.add(param.getKey(), param.getValue());
                }
                body = form.build();
            } else {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> param : params.entrySet()) {
                    multipart.addFormDataPart(param.getKey(), param.getValue());
                }
                for (MultipartBody.Part file : files) {
                    multipart.addPart(file);
                }
                body = multipart.build();
            }
            return new RequestCall(CLIENT.newCall(new Request.Builder().url(url).post(body).build()));
        }
    }
}
