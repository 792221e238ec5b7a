/*
 * Presents a three-column province, city and district picker built from the city.json asset. The
 * current names and ids are kept in fields and returned to the caller. initView parses the asset,
 * fills the three ListViews with the first province and first city preselected, then replays a
 * click on province 0 so the cascading listeners get installed. A province click rebuilds the city
 * and district adapters, a city click rebuilds the district adapter, and a district click only
 * updates the stored selection. On confirm, OnClick packs the selection into a result bundle with
 * code 1.
 */
package gcl.lanlin.fuloil.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.AreaViewAdapter;
import gcl.lanlin.fuloil.adapter.CityViewAdapter;
import gcl.lanlin.fuloil.adapter.ProvinceViewAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.sever.City_Bean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AreaActivity extends BaseActivity {
    /**
     * Cities of the currently selected province; the field is reassigned to the parsed model's own
     * list on each province click.
     */
    List<City_Bean.CityBean> city_Beans = new ArrayList<>();
    /**
     * Districts of the selected city. This is the parsed model's own list, so inserting the 不限
     * entry changes that data for later visits too.
     */
    List<City_Bean.CityBean.AreaBean> area_Beans = new ArrayList<>();
    ProvinceViewAdapter provinceViewAdapter;
    CityViewAdapter cityViewAdapter;
    AreaViewAdapter areaViewAdapter;
    /**
     * Indices of the last click. The listeners write them, but the result is built from the name
     * and id fields below.
     */
    public int provincePosition;
    public int cityPosition;
    public int areaPosition;
    List<City_Bean> province_beans;
    /**
     * A single 不限 entry with id "0", reused at the head of every district list it is inserted
     * into.
     */
    City_Bean.CityBean.AreaBean areaBean = new City_Bean.CityBean.AreaBean();

    //省(市级)、市、区（县级）、码
    String province, city, area;
    /**
     * Ids matching the names above. area and area_id stay empty until a district is picked, which
     * the confirm handler treats as the whole city.
     */
    String province_id, city_id, area_id;
    @BindView(R.id.lv_province)
    ListView lv_province;
    @BindView(R.id.lv_city)
    ListView lv_city;
    @BindView(R.id.lv_area)
    ListView lv_area;
    @BindView(R.id.tv_mainTitle)
    TextView tv_mainTitle;
    @Override
    protected int getLayout() {
        return R.layout.activity_area;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // from_to only chooses the title: 0 gives the loading-address title, 2 the region title,
        // and any other value the unloading-address title.
        int from_to = bundle.getInt("from_to");
        if (from_to == 0) {
            tv_mainTitle.setText("选择装货地址");
        } else if (from_to == 2) {
            tv_mainTitle.setText("选择地区");
        } else {
            tv_mainTitle.setText("选择卸货地址");
        }
        // Must run before any adapter is built. It fills province_beans, which the following lines
        // index at 0, so the list has to be non-null and non-empty.
        setEvent();
        initActionBar(R.id.myActionBar);
        provinceViewAdapter = new ProvinceViewAdapter(province_beans, getApplication());
        lv_province.setAdapter(provinceViewAdapter);
        provinceViewAdapter.setSelectedPositionNoNotify(0, province_beans);

        city_Beans = province_beans.get(0).getCity();
        cityViewAdapter = new CityViewAdapter(city_Beans, getApplication());
        lv_city.setAdapter(cityViewAdapter);
        cityViewAdapter.setSelectedPositionNoNotify(0, city_Beans);

        area_Beans = province_beans.get(0).getCity().get(0).getArea();
        areaBean.setName("不限");
        areaBean.setName_id("0");
        // Adds 不限 to the first city's districts without checking; the replayed click below finds
        // it already at index 0 and does not add it again.
        area_Beans.add(0, areaBean);
        areaViewAdapter = new AreaViewAdapter(area_Beans, getApplication());
        lv_area.setAdapter(areaViewAdapter);
        areaViewAdapter.setSelectedPosition(0);


        // These defaults mirror the preselected rows, so confirming without touching anything
        // returns province 0, its city 0 and no district.
        province = province_beans.get(0).getName();
        province_id = province_beans.get(0).getName_id();

        city = province_beans.get(0).getCity().get(0).getName();
        city_id = province_beans.get(0).getCity().get(0).getName_id();

        area = "";
        area_id = "";

        ProvinceViewAdapter.OnItemClickListener provinceListener = new ProvinceViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Log.e("Adapter", "1111111111111");
                provincePosition = position;
                provinceViewAdapter.setSelectedPositionNoNotify(provincePosition, province_beans);
                lv_province.requestFocusFromTouch();

                // Switching province resets the city to that province's first city and clears the
                // district.
                city_Beans = province_beans.get(position).getCity();
                area_Beans = province_beans.get(position).getCity().get(0).getArea();
                // This check stops the shared 不限 entry from being inserted twice. For example,
                // districts [A, B] become [不限, A, B] on the first visit; a second visit finds 不限
                // at index 0 and leaves the list as it is.
                if (!"不限".equals(area_Beans.get(0).getName())) {
                    area_Beans.add(0, areaBean);
                }


                province = province_beans.get(position).getName();
                province_id = province_beans.get(position).getName_id();

                city = city_Beans.get(0).getName();
                city_id = city_Beans.get(0).getName_id();

                area = "";
                area_id = "";


                // A new city adapter is built for each province click, so its click listener has
                // to be set again here.
                cityViewAdapter = new CityViewAdapter(city_Beans, getApplication());
                lv_city.setAdapter(cityViewAdapter);
                cityViewAdapter.setSelectedPosition(0);
                cityViewAdapter.setOnItemClickListener(new CityViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        cityPosition = position;
                        cityViewAdapter.setSelectedPositionNoNotify(cityPosition, city_Beans);
                        lv_city.requestFocusFromTouch();
                        city = city_Beans.get(position).getName();
                        city_id = city_Beans.get(position).getName_id();

                        area = "";
                        area_id = "";

                        // The same guarded 不限 insertion as above, applied to the clicked city's
                        // districts.
                        area_Beans = city_Beans.get(position).getArea();
                        if (!"不限".equals(area_Beans.get(0).getName())) {
                            area_Beans.add(0, areaBean);
                        }
                        areaViewAdapter = new AreaViewAdapter(area_Beans, getApplication());
                        lv_area.setAdapter(areaViewAdapter);
                        areaViewAdapter.setSelectedPosition(0);
                        // This district listener comes from a city click and leaves the city
                        // fields as that click set them.
                        areaViewAdapter.setOnItemClickListener(new AreaViewAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                areaPosition = position;
                                areaViewAdapter.setSelectedPositionNoNotify(areaPosition, area_Beans);
                                lv_area.requestFocusFromTouch();

                                area = area_Beans.get(position).getName();
                                area_id = area_Beans.get(position).getName_id();
                            }
                        });

                    }
                });

                // Shows the districts of the province's first city straight away, before any city
                // is clicked.
                areaViewAdapter = new AreaViewAdapter(area_Beans, getApplication());
                lv_area.setAdapter(areaViewAdapter);
                areaViewAdapter.setSelectedPosition(0);
                areaViewAdapter.setOnItemClickListener(new AreaViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        areaPosition = position;
                        areaViewAdapter.setSelectedPositionNoNotify(areaPosition, area_Beans);
                        lv_area.requestFocusFromTouch();

                        // This adapter lists the districts of city 0, so picking a district here
                        // also sets the city fields to city 0.
                        city = city_Beans.get(0).getName();
                        city_id = city_Beans.get(0).getName_id();

                        area = area_Beans.get(position).getName();
                        area_id = area_Beans.get(position).getName_id();
                    }
                });

            }
        };
        // The listener is held in a local variable so it can be registered and also called
        // directly below.
        provinceViewAdapter.setOnItemClickListener(provinceListener);
        // 默认省份的城市也要能选: 先按选中第一个省份装好城市和地区列表
        provinceListener.onItemClick(lv_province, 0);

        // Replaces the district adapter installed by the replayed click with one over the same
        // list. Its listener also sets province to province_beans index 0 and city to city_Beans
        // index 0.
        areaViewAdapter = new AreaViewAdapter(area_Beans, getApplication());
        lv_area.setAdapter(areaViewAdapter);
        areaViewAdapter.setSelectedPosition(0);
        areaViewAdapter.setOnItemClickListener(new AreaViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                areaPosition = position;
                areaViewAdapter.setSelectedPositionNoNotify(areaPosition, area_Beans);
                lv_area.requestFocusFromTouch();

                province = province_beans.get(0).getName();
                province_id = province_beans.get(0).getName_id();

                city = city_Beans.get(0).getName();
                city_id = city_Beans.get(0).getName_id();

                area = area_Beans.get(position).getName();
                area_id = area_Beans.get(position).getName_id();
            }
        });
    }

    @OnClick({R.id.tv_sure, R.id.img_fh})
    public void OnClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.img_fh:

                finish();
                break;
            case R.id.tv_sure:
                Log.e("AreaActivity", "province---" + province);
                Log.e("AreaActivity", "province_id---" + province_id);
                Log.e("AreaActivity", "city---" + city);
                Log.e("AreaActivity", "city_id---" + city_id);
                Log.e("AreaActivity", "area---" + area);
                Log.e("AreaActivity", "area_id---" + area_id);

                Intent it = new Intent(getApplicationContext(), AreaActivity.class);
                Bundle bundle = new Bundle();
                // An empty or 不限 district means the whole city. For example, province P, city C
                // and no district give address "P C" with the city id; a district D gives "P C D"
                // with the district id.
                if (TextUtils.isEmpty(area) || "不限".equals(area)) {
                    bundle.putString("address", province + " " + city);
                    bundle.putString("address_id", city_id);
                } else {
                    bundle.putString("address", province + " " + city + " " + area);
                    bundle.putString("address_id", area_id);

                }
                it.putExtras(bundle);
                setResult(1, it);
                finish();

                break;
        }
    }

    /**
     * Parses city.json into province_beans with Gson. On an IOException it only prints the stack
     * trace and leaves province_beans null.
     */
    private void setEvent() {
        try {
            //读取省市区数据
            String area_json = convertStraemToString(getApplicationContext().getAssets().open("city.json"));
            Type listType = new TypeToken<List<City_Bean>>() {
            }.getType();
            Gson gson = new Gson();
            province_beans = gson.fromJson(area_json, listType);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads line by line and joins the lines with no separators, so line breaks are dropped. If
     * reading fails, it returns what was read so far. The stream and the reader are both closed in
     * finally.
     */
    public String convertStraemToString(InputStream inputStream) {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }

    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar(actionBarId);
        // The same action bar setup as the promotion list: no bottom line, a centred title, and
        // the fh icon as a back button that finishes the activity.
        actionBar.isShowBottemLine(false)
                .setBarCenter("地区选择", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
