// Stand-in for the youth Banner library: the style and indicator constants the app passes.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CENTER = 6;
}
