/*
 * Robolectric tests of the route screens. They cover planning a route between two geocoded places,
 * where the screen counts and marks the stations along it, and the list of stations along a route
 * with the detail screen each one opens. They also cover searching the dedicated-route list and
 * opening a route, and a dedicated route's stations ordered by distance from a simulated location.
 * Each test signs in, builds the screen under test, waits until asynchronous loads show an
 * expected count or text, and then checks map marker titles, list rows and started intents. Places
 * registered with GeocodeSearch.put are cleared after every test, and locateAt feeds a GPS fix
 * through the shadow LocationManager.
 */
package gcl.lanlin.fuloil.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeSearch;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.ui.home.GasStationActivity;
import gcl.lanlin.fuloil.ui.home.NewOilDetailActivity;
import gcl.lanlin.fuloil.ui.home.StationDetailActivity;
import gcl.lanlin.fuloil.ui.line.DedicatedLineActivity;

public class RouteTest extends AppTest {

    /**
     * Runs after each test, so places one test puts into GeocodeSearch do not answer lookups in
     * the next.
     */
    @After
    public void clearPlaces() {
        GeocodeSearch.clear();
    }

    /**
     * Pushes a GPS fix with the given coordinates through Robolectric's shadow LocationManager, so
     * a screen that asks the system location service gets it as the current position.
     */
    private static void locateAt(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /**
     * Joins the titles of the on-screen markers, each followed by a semicolon, in the order the
     * map returns them; untitled markers are skipped, so markers titled A and B give "A;B;" and
     * the whole can be compared to one string.
     */
    private static String titles(AMap map) {
        StringBuilder sb = new StringBuilder();
        for (Marker m : map.getMapScreenMarkers()) if (m.getTitle() != null) sb.append(m.getTitle()).append(';');
        return sb.toString();
    }

    /**
     * Builds each adapter row afresh with getView(i, null, list) instead of reading laid-out
     * children, so rows off screen count too; a row without a TextView of the given id adds
     * nothing, so one call collects the text of just one kind of row.
     */
    private static String texts(ListView list, int id) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView tv = list.getAdapter().getView(i, null, list).findViewById(id);
            if (tv != null) sb.append(tv.getText()).append(';');
        }
        return sb.toString();
    }

    @Test
    public void plansARouteAndShowsTheStationsAlongIt() {
        signIn("13800000001");
        // Both cities are registered as geocoder answers, with coordinates and area code, before
        // the screen is built, so that the search can resolve them.
        GeocodeSearch.put("郑州", new GeocodeAddress("河南省郑州市", new LatLonPoint(34.75, 113.62), "410100"));
        GeocodeSearch.put("西安", new GeocodeAddress("陕西省西安市", new LatLonPoint(34.34, 108.94), "610100"));
        LinesActivity activity = Robolectric.buildActivity(LinesActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.tv_start)).setText("郑州");
        ((EditText) activity.findViewById(R.id.tv_end)).setText("西安");
        // The search resolves both places and loads the stations along the route; the count label
        // is the first sign that the answer has arrived.
        click(activity.findViewById(R.id.btn_search));
        TextView num = activity.findViewById(R.id.tv_num);
        waitFor(() -> "共6个加油站".equals(num.getText().toString()));
        AMap map = ((MapView) activity.findViewById(R.id.map)).getMap();
        // Markers can appear after the count is set, so the test waits again for the last expected
        // title before comparing; the start and end markers come first.
        waitFor(() -> titles(map).contains("渭南加气站"));
        assertEquals("起点;终点;郑州示例加油站;团油金水站;中油二七站;巩义服务区加油站;偃师加油站;渭南加气站;", titles(map));

        // Tapping the sign area opens the list screen with the same two places as the start and
        // end extras.
        click(activity.findViewById(R.id.lay_sign));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LinesListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("郑州", intent.getStringExtra("start"));
        assertEquals("西安", intent.getStringExtra("end"));

        // any city of the pickers is a place: 新乡 lies the other way, so only its own station and the 郑州 ones
        ((EditText) activity.findViewById(R.id.tv_end)).setText("新乡");
        // Only the end changes and the same map is reused; the full-string check below shows that
        // none of the earlier route's station markers remain.
        click(activity.findViewById(R.id.btn_search));
        waitFor(() -> "共4个加油站".equals(num.getText().toString()));
        assertEquals("起点;终点;郑州示例加油站;团油金水站;中油二七站;团油新乡站;", titles(map));

        // a place the server can't find on its own: the screen shows its answer
        ((EditText) activity.findViewById(R.id.tv_end)).setText("偃师市");
        click(activity.findViewById(R.id.btn_search));
        waitForToast("未找到地点:偃师市");
    }

    @Test
    public void theStationsAlongARouteOpenTheirOwnDetails() {
        signIn("13800000001");
        // The list screen gets the two places and a starting latitude and longitude as extras
        // instead of going through the route screen.
        Activity activity = Robolectric.buildActivity(LinesListActivity.class, new Intent(context(), LinesListActivity.class)
                .putExtra("start", "郑州").putExtra("end", "西安")
                .putExtra("latLocation", 34.75).putExtra("longLocation", 113.62)).setup().get();
        ListView list = activity.findViewById(R.id.lv_oil);
        // Eight adapter rows are expected, while the joined text below holds seven entries, one
        // start row and six stations, so one row carries neither text view.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 8);
        assertEquals("从郑州出发;团油金水站;中油二七站;郑州示例加油站;巩义服务区加油站;偃师加油站;渭南加气站;", texts(list, R.id.tv_start) + texts(list, R.id.tv_station));
        // Positions 4 to 6 must open these screens in this order and pass oilType 1, 2 and 3; for
        // example, position 5 opens NewOilDetailActivity with oilType 2.
        Class<?>[] screens = {StationDetailActivity.class, NewOilDetailActivity.class, GasStationActivity.class};
        for (int position = 4; position <= 6; position++) {
            list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[position - 4].getName(), intent.getComponent().getClassName());
            // The station texts skip the start row, so the station at adapter position p is entry
            // p - 1. For example, position 4 gives entry 3, the fourth station name, which must
            // equal the backend's name for the id in the intent.
            assertEquals(texts(list, R.id.tv_station).split(";")[position - 1],
                    backend.find("stations", intent.getIntExtra("id", 0)).get("name").getAsString());
            assertEquals(position - 3, intent.getIntExtra("oilType", 0));
        }
    }

    @Test
    public void dedicatedRoutesAreSearchedAndOpened() {
        signIn("13800000001");
        // The dedicated-route list shows two routes on opening, and searching with a destination
        // narrows it to one.
        Activity activity = Robolectric.buildActivity(LineActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_line);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("途径路线：连霍高速;途径路线：郑开大道;", texts(list, R.id.tv_wayToRoute));
        ((EditText) activity.findViewById(R.id.et_endDes)).setText("开封");
        // Submitting the destination reloads the list; waiting for a count of one marks the
        // reload.
        click(activity.findViewById(R.id.tv_submit));
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DedicatedLineActivity.class.getName(), intent.getComponent().getClassName());
        // The one route left must carry id 2 and its name, which the detail screen receives as
        // extras.
        assertEquals(2, intent.getIntExtra("id", 0));
        assertEquals("郑州-开封专线", intent.getStringExtra("name"));

        // LineFragment is hosted in a plain Activity through the framework FragmentManager;
        // commitNow attaches it at once, so its list view can be looked up straight after.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new LineFragment()).commitNow();
        ListView lines = host.findViewById(R.id.lv_line);
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 2);
        lines.performItemClick(lines.getAdapter().getView(0, null, lines), 0, 0);
        // The fragment's first row opens the route with id 1.
        assertEquals(1, shadowOf(host).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void aDedicatedRouteShowsItsWayAndStationsByDistance() {
        signIn("13800000001");
        // The location is simulated before the screen is built, so the three stations come ordered
        // by distance from this point, the nearest first.
        locateAt(34.34, 108.94);
        Activity activity = Robolectric.buildActivity(DedicatedLineActivity.class, new Intent(context(), DedicatedLineActivity.class)
                .putExtra("id", 1).putExtra("name", "郑州-西安专线")).setup().get();
        ListView list = activity.findViewById(R.id.lv_oil);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("渭南加气站;偃师加油站;巩义服务区加油站;", texts(list, R.id.tv_name));
        AMap map = ((MapView) activity.findViewById(R.id.map)).getMap();
        // The start marker shows that the route has been drawn; station titles are then checked as
        // substrings, since other titles share the map.
        waitFor(() -> titles(map).contains("起点"));
        assertTrue(titles(map).contains("巩义服务区加油站;"));
        // The first and nearest station opens GasStationActivity with that station's id.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GasStationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("渭南加气站", backend.find("stations", intent.getIntExtra("id", 0)).get("name").getAsString());
    }
}
