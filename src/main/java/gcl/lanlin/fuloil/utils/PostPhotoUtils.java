package gcl.lanlin.fuloil.utils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.Photo_Data;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

public class PostPhotoUtils {

    private ArrayList<String> listUrl;
    private ImageUrlInterface imageUrlInterface;

    /**
     * This is an ordinary method, not a constructor, despite sharing the class name. Calling it
     * with an empty list returns without sending anything.
     */
    public void PostPhotoUtils(ArrayList<String> listUrl){
        this.listUrl = listUrl;
        if(listUrl.size() == 0){
            return;
        }
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("http://203.0.113.10/UploadServlet");
        // Every path goes under the same "file" part name in one multipart request.
        for (int i = 0; i < listUrl.size(); i++) {
            //控制多图上传的方法
            postFormBuilder.addFile("file",this.listUrl.get(i), new File(this.listUrl.get(i)));
        }
        postFormBuilder.build()
                .execute(new GenericsCallback<Photo_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onResponse(Photo_Data response, int id) {
                        // Only the single URL in the response is passed on. imageUrlInterface must
                        // be set before the callback runs.
                        imageUrlInterface.imageUrl(response.getUrl());
                    }

                    // Errors are ignored, so the listener hears nothing when an upload fails.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    public ImageUrlInterface getImageUrlInterface() {
        return imageUrlInterface;
    }

    public void setImageUrlInterface(ImageUrlInterface imageUrlInterface) {
        this.imageUrlInterface = imageUrlInterface;
    }

    public interface ImageUrlInterface{
        void imageUrl(String url);
    }

}
