/*
 * Builds a Dialog around a given layout and sizes its window as fractions of the screen's pixel
 * width and height, either given directly or derived from a default size.
 */
package gcl.lanlin.fuloil.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class MyDialog extends Dialog {
    private static int default_width = 160; // 默认宽度
    private static int default_height = 120;// 默认高度

    /**
     * With density 3 on a 1080-pixel-wide screen, 160 becomes 480/1080, which the other
     * constructor turns back into 480 pixels.
     */
    public MyDialog(Context context, View layout, int style) {
        // The defaults are sizes in dp, converted here to fractions of the screen.
        this(context,
                default_width * context.getApplicationContext().getResources().getDisplayMetrics().density
                        / context.getApplicationContext().getResources().getDisplayMetrics().widthPixels,
                default_height * context.getApplicationContext().getResources().getDisplayMetrics().density
                        / context.getApplicationContext().getResources().getDisplayMetrics().heightPixels,
                layout, style);
    }

    /**
     * width and height are fractions of the screen: 0.8 on a 1080-pixel-wide screen gives 864
     * pixels.
     */
    public MyDialog(Context context, double width, double height, View layout,
                     int style) {

        super(context, style);
        setContentView(layout);
        // 获取屏幕高宽
        DisplayMetrics dm = new DisplayMetrics();//构造Display对象
        dm = context.getApplicationContext().getResources().getDisplayMetrics();//取得窗口属性
        Window window = getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        // 按屏幕宽高的比例设置窗口大小
        params.width = (int) (dm.widthPixels * width);
        // The casts truncate, so both sizes round down to whole pixels.
        params.height = (int) (dm.heightPixels * height);
        window.setAttributes(params);
    }
}
