/*
 * Uploads one local image as a multipart POST field named "file" and hands the returned URL to a
 * PicInterface. A network failure shows a toast with ExceptionHandle's message; a response whose
 * error is not 0 is dropped without notice.
 */
package gcl.lanlin.fuloil.utils;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.Photo_Data;

import java.io.File;

import okhttp3.Call;

public class PhotoUrl {
    private PicInterface picInterface;

    /**
     * str is the local file path, also sent as the file name. setPicInterface must be called
     * before the response arrives, since onResponse uses picInterface directly.
     */
    public void getPicUrl(final Context context, String str){

        OkHttpUtils.post()
                .url("http://203.0.113.10/UploadServlet")
                .addFile("file", str, new File(str))
                .build()
                .execute(new GenericsCallback<Photo_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(context,ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(Photo_Data photo_data, int id) {
                        if (photo_data.getError()==0){
                            picInterface.setUrl(photo_data.getUrl());
                        }
                    }
                });
    }

    public void setPicInterface(PicInterface picInterface) {
        this.picInterface = picInterface;
    }

    public interface PicInterface{
        void setUrl(String url);
    }
}
