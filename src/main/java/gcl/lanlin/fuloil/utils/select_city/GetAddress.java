/*
 * Loads a province, city and district tree from JSON text and shows it in a three-column
 * OptionsPickerView, then reports the chosen names and ids. parse fills six nested lists: three of
 * names for the picker and three of ids that mirror them index for index. getaddress reads the
 * JSON through JsonFileReader, parses it, sets up the picker and installs a listener. That
 * listener writes the address to a TextView and passes names and ids to the GetId callback, which
 * must be set through setGetId before the user confirms a choice.
 */
package gcl.lanlin.fuloil.utils.select_city;

import android.content.Context;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAddress {
    /**
     * Hold the most recent selection and are overwritten on each confirm.
     */
    private String address, prov, citys, area;
    private GetId getId;
    /**
     * Name and id lists are indexed alike, so districtList.get(2).get(0).get(3) and
     * ids_districtList.get(2).get(0).get(3) describe the same district.
     */
    private ArrayList<String> provinceBeanList = new ArrayList<>();//所有省
    private ArrayList<List<String>> cityList = new ArrayList<>();//省内的所有市
    private ArrayList<List<List<String>>> districtList = new ArrayList<>();//市内所有区
    private ArrayList<String> provinceIdList = new ArrayList<>();//所有省的id
    private ArrayList<List<String>> cityIdList = new ArrayList<>();//省内的所有市的id
    private ArrayList<List<List<String>>> ids_districtList = new ArrayList<>();//市内所有区的id

    public GetId getGetId() {
        return getId;
    }

    public void setGetId(GetId getId) {
        this.getId = getId;
    }


    public void getaddress(Context context, final OptionsPickerView pvOptions, final TextView address_tv) {
        String mJson = JsonFileReader.getJson(context);
        parse(mJson);
        // The true flag links the columns so the city and district columns follow the selected
        // province.
        pvOptions.setPicker(provinceBeanList, cityList, districtList, true);

        //不循环
        pvOptions.setCyclic(false, false, false);

        // Opens on the first province, its first city and that city's first district.
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // Indices (1, 0, 2) give province 1, its first city and that city's third
                // district, joined by single spaces.
                address = provinceBeanList.get(options1) + " " + cityList.get(options1).get(option2) + " " + districtList.get(options1).get(option2).get(options3);

                prov = provinceBeanList.get(options1);
                citys = cityList.get(options1).get(option2);
                area = districtList.get(options1).get(option2).get(options3);
                address_tv.setText(address);
                // The id lists are read with the same three indices, so each id matches the name
                // passed beside it.
                getId.id(provinceIdList.get(options1), prov, cityIdList.get(options1).get(option2), citys, ids_districtList.get(options1).get(option2).get(options3), area);
            }
        });
        pvOptions.setTitle("请选择地址");
    }


    /**
     * Expects a "data" array of provinces, each with "name", "id" and a "list" of cities shaped
     * the same, each holding a "list" of districts. Lists are only appended to, never cleared. On
     * JSONException the trace is printed and the lists keep what was added before the error.
     */
    public void parse(String mJson) {

        try {
            JSONObject jsonObject = new JSONObject(mJson);
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonP = jsonArray.optJSONObject(i);
                String name = jsonP.optString("name");
                String id = jsonP.optString("id");
                ProvinceBean provinceBean = new ProvinceBean(name, id);
                provinceBeanList.add(provinceBean.getName());
                provinceIdList.add(provinceBean.getId());
                JSONArray jsonCs = jsonP.optJSONArray("list");
                ArrayList<String> cities = new ArrayList<>();
                ArrayList<String> ids_cities = new ArrayList<>();
                ArrayList<List<String>> districtS = new ArrayList<>();
                ArrayList<List<String>> ids_districtS = new ArrayList<>();
                for (int j = 0; j < jsonCs.length(); j++) {
                    JSONObject jsonC = jsonCs.optJSONObject(j);
                    String cname = jsonC.optString("name");
                    String cid = jsonC.optString("id");
                    cities.add(cname);
                    ids_cities.add(cid);
                    ArrayList<String> da = new ArrayList<>();
                    ArrayList<String> ids_da = new ArrayList<>();
                    JSONArray jsonAs = jsonC.optJSONArray("list");
                    for (int k = 0; k < jsonAs.length(); k++) {
                        JSONObject jsonObject1 = jsonAs.getJSONObject(k);
                        // getString throws on a missing district name, unlike the optString calls
                        // that yield empty strings.
                        String area = jsonObject1.getString("name");
                        ids_da.add(jsonObject1.optString("id"));
                        da.add(area);
                    }
                    // One district list per city, so city index j and district list j stay
                    // aligned.
                    districtS.add(da);
                    ids_districtS.add(ids_da);
                }
                // Added once per province even when it has no cities, keeping province indices
                // aligned.
                cityList.add(cities);
                cityIdList.add(ids_cities);
                districtList.add(districtS);
                ids_districtList.add(ids_districtS);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives province id and name, city id and name, then district id and name, in that order.
     */
    public interface GetId {
        void id(String pid, String prov, String cid, String citys
                , String adid, String area);
    }
}
