// Stand-in for okhttputils: collects a form post (fields and files) and builds its call.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PostFormBuilder {
    public String url;
    public Object tag;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }
}
