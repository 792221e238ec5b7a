package gcl.lanlin.fuloil.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import gcl.lanlin.fuloil.utils.map.ToastUtil;

/**
 * 导航对话框: 选择地图应用导航到目的地
 */
public class MapDialog extends Dialog {
    private Context context;
    private double latitude;
    private double longitude;
    private String name;

    public MapDialog(Context context, double latitude, double longitude, String name) {
        super(context);
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        addItem(layout, "高德地图", "androidamap://navi?sourceApplication=fuloil&poiname=" + name + "&lat=" + latitude + "&lon=" + longitude + "&dev=0");
        addItem(layout, "百度地图", "baidumap://map/direction?destination=latlng:" + latitude + "," + longitude + "|name:" + name + "&coord_type=gcj02");
        addItem(layout, "取消", null);
        setContentView(layout);
    }

    private void addItem(LinearLayout layout, String text, final String uri) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setPadding(40, 30, 40, 30);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (uri == null) return;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                if (intent.resolveActivity(context.getPackageManager()) == null) {
                    ToastUtil.show(context, "请先安装地图应用");
                    return;
                }
                context.startActivity(intent);
            }
        });
        layout.addView(item);
    }
}
