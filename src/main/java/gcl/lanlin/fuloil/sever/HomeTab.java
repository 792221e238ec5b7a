/*
 * Holds one tab entry: an int image value paired with a label string. Both are set by the
 * constructor and can be replaced through the setters.
 */
package gcl.lanlin.fuloil.sever;

public class HomeTab {
    private int  imgUrl;
    private String tabTex;

    public HomeTab(int imgUrl, String tabTex) {
        this.imgUrl = imgUrl;
        this.tabTex = tabTex;
    }

    public int getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(int imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTabTex() {
        return tabTex;
    }

    public void setTabTex(String tabTex) {
        this.tabTex = tabTex;
    }
}
