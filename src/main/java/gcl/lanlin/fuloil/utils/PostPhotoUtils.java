package gcl.lanlin.fuloil.utils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.Photo_Data;
import gcl.lanlin.fuloil.view.nine2.NineGridBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PostPhotoUtils {

    private ArrayList<String> listUrl;
    private ImageUrlInterface imageUrlInterface;
    /** The picked pictures whose uploaded URLs the caller keeps, in the order of its URL list. */
    private List<NineGridBean> uploadedBeans = new ArrayList<>();
    /** Pictures removed from the grid before their upload answered. */
    private List<NineGridBean> deletedBeans = new ArrayList<>();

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
                        // Only the single URL in the response is passed on, or null when error is
                        // not 0. imageUrlInterface must be set before the callback runs.
                        imageUrlInterface.imageUrl(response.getError() == 0 ? response.getUrl() : null);
                    }

                    // A failed upload reaches the listener as null.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        imageUrlInterface.imageUrl(null);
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
        /** Receives the uploaded URLs joined by commas, or null when the upload failed. */
        void imageUrl(String url);
    }

    /**
     * The URLs of an answered batch (one per picked picture, in order) that the caller keeps:
     * a picture removed from the grid meanwhile is left out.
     */
    public List<String> keepUploaded(List<NineGridBean> batch, String[] urls) {
        List<String> kept = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            NineGridBean bean = i < batch.size() ? batch.get(i) : null;
            if (bean != null && deletedBeans.remove(bean)) {
                continue;
            }
            kept.add(urls[i]);
            uploadedBeans.add(bean);
        }
        return kept;
    }

    /**
     * Forgets a picture removed from the grid. Returns the index of its URL in the caller's list,
     * or -1 when its upload has not answered yet, whose URL is then left out.
     */
    public int removeUploaded(NineGridBean bean) {
        int index = uploadedBeans.indexOf(bean);
        if (index >= 0) {
            uploadedBeans.remove(index);
        } else {
            deletedBeans.add(bean);
        }
        return index;
    }
}
