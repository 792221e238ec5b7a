/*
 * Shows a map with two markers, one for the loading city and one for the unloading city, whose
 * names arrive as the intent extras startCity and endCity. Each name is geocoded asynchronously by
 * its own GeocodeSearch. Whichever answer arrives adds its marker and moves the camera there at
 * zoom 6, so the final view centres on the last city resolved, not necessarily the unloading one.
 * The activity forwards its lifecycle callbacks to the MapView. initView must run before loadData
 * because the geocode callbacks use aMap.
 */
package gcl.lanlin.fuloil.ui.goods;

import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;

/**
 * 货源路线: 在地图上标出装货地和卸货地
 */
public class MapActivity extends BaseActivity {
    MapView mapView;
    AMap aMap;

    @Override
    protected int getLayout() {
        return R.layout.activity_map;
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        mapView = (MapView) findViewById(R.id.map);
        // The saved-state Bundle from getSave goes to the map view before getMap is called.
        mapView.onCreate(getSave());
        aMap = mapView.getMap();
    }

    @Override
    protected void loadData() {
        // The two lookups are independent, and nothing orders their results.
        mark(getIntent().getStringExtra("startCity"), "装货地");
        mark(getIntent().getStringExtra("endCity"), "卸货地");
    }

    /** 查出城市的坐标, 放一个标记 */
    private void mark(final String city, final String title) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // An empty or failed lookup adds no marker and shows nothing. rCode is not
                // checked; only the address list is.
                if (result == null || result.getGeocodeAddressList() == null || result.getGeocodeAddressList().isEmpty()) {
                    return;
                }
                // Only the first candidate address is used, even when several match.
                LatLonPoint point = result.getGeocodeAddressList().get(0).getLatLonPoint();
                LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
                aMap.addMarker(new MarkerOptions().position(latLng).title(title).snippet(city));
                // Zoom 6 is a regional scale. Each successful lookup moves the camera again, so
                // the second result overrides the first.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 6));
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            }
        });
        // The second argument, the city to search within, is left empty.
        geocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(city, ""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must receive onResume, onPause, onSaveInstanceState and onDestroy from its
        // host activity, in step with the activity's own calls.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void initActionBar(int barId) {
        super.initActionBar(barId);
        actionBar.isShowBottemLine(false)
                .setBarCenter("路线", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
