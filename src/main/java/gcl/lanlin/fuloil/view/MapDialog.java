/*
 * Offers a list of three map apps plus cancel and, on a tap, hands the destination to the chosen
 * app through its URI scheme. Each row's tag is its index in the maps array. onClick builds the
 * matching URI from the stored coordinates and name, then starts it as a view intent.
 */
package gcl.lanlin.fuloil.view;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

/**
 * 导航选择: 用高德/百度/腾讯地图导航到目的地
 */
public class MapDialog extends Dialog implements View.OnClickListener {
    private final double lat;
    private final double lon;
    private final String name;

    public MapDialog(Context context, double lat, double lon, String name) {
        super(context, R.style.dialog);
        this.lat = lat;
        this.lon = lon;
        this.name = name;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        String[] maps = {"高德地图", "百度地图", "腾讯地图", "取消"};
        for (int i = 0; i < maps.length; i++) {
            TextView item = new TextView(context);
            item.setText(maps[i]);
            // onClick switches on this tag, so the array order must match the cases there.
            item.setTag(i);
            item.setPadding(40, 30, 40, 30);
            item.setOnClickListener(this);
            layout.addView(item);
        }
        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so every row, cancel included, closes the dialog.
        dismiss();
        String uri;
        switch ((int) v.getTag()) {
            case 0:
                uri = "androidamap://navi?sourceApplication=fuloil&poiname=" + name + "&lat=" + lat + "&lon=" + lon + "&dev=0&style=2";
                break;
            case 1:
                uri = "baidumap://map/direction?destination=latlng:" + lat + "," + lon + "|name:" + name + "&coord_type=gcj02&mode=driving";
                break;
            case 2:
                uri = "qqmap://map/routeplan?type=drive&to=" + name + "&tocoord=" + lat + "," + lon;
                break;
            // Index 3, the cancel row, only closes the dialog.
            default:
                return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // Needed when the dialog's context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Thrown when no installed app handles the scheme; the tapped row's own label names
            // the missing app in the message.
            ToastUtil.show(getContext(), "您尚未安装" + ((TextView) v).getText());
        }
    }
}
