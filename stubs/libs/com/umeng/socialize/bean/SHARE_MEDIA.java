// Stand-in for the UMeng share SDK: the share platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, MORE, SMS, EMAIL, FLICKR, FOURSQUARE, TUMBLR, POCKET, PINTEREST,
    INSTAGRAM, GOOGLEPLUS, YNOTE, EVERNOTE
}
