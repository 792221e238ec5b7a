// Stand-in for the UMeng share SDK: one button of the share board, with the word it shows.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public String mShowWord;
}
