// Stand-in for the UMeng share SDK: no share platform is reachable here, so share() reports start and result to its callback and open() only records that the share board was opened.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    /** The last share board opened and the last share made, for tests to read. */
    public static ShareAction lastOpened;
    public static ShareAction lastShared;

    public SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    public ShareBoardlistener boardListener;
    public UMWeb media;
    public SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    /**
     * Both callbacks run before share() returns, and a share never errs or cancels, unlike UMeng,
     * which answers later.
     */
    public void share() {
        lastShared = this;
        if (callback != null) {
            callback.onStart(platform);
            callback.onResult(platform);
        }
    }

    public void open() {
        lastOpened = this;
    }
}
