/*
 * Shows a three-column province, city and district picker whose data comes from a JSON tree in the
 * asset file address.txt. When the view is built, getAddress flattens that tree into areaCache,
 * which maps each area id to its children; the top-level list is stored under key 0. A dummy area
 * with id 0 then starts a cascade. getInfo looks up children, handleResponse fills one picker and
 * calls getInfo for the next level, and so on down to districts. Scrolling a picker restarts the
 * cascade from the level below it, and the getters return whatever is currently selected.
 */
package tv.aniu.dzlc.weidgt;

import android.content.Context;
import android.util.SparseArray;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.bean.Area;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.widget.pop.NumberPicker;

public class CityPickerDialog extends BaseDialog {
    private NumberPicker proviceNp, cityNp, districtNp;
    /**
     * String resource id for the header; it is read only in initView, so setTitleText must be
     * called before the view is built.
     */
    private int title;

    public CityPickerDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_date_picker;
    }

    /**
     * Each list backs one picker and is replaced whenever its level is reloaded; the formatters
     * and change listeners index into it using the picker value.
     */
    private List<Area> provices = new ArrayList<>();
    private List<Area> citys = new ArrayList<>();
    private List<Area> districts = new ArrayList<>();

    /**
     * Maps an area id to that area's children, with key 0 holding the top-level list; a later put
     * with an id already present replaces the earlier entry.
     */
    private SparseArray<List<Area>> areaCache = new SparseArray<>();


    @Override
    protected void initView() {
        super.initView();

        // The cache must be filled before the getInfo call below, since every lookup reads only
        // areaCache.
        getAddress();
        ((TextView) findViewById(R.id.title_tv)).setText(title);
        // The layout is shared with a date picker, so the year, month and day pickers serve as
        // province, city and district.
        proviceNp = (NumberPicker) findViewById(R.id.year_np);
        cityNp = (NumberPicker) findViewById(R.id.month_np);
        districtNp = (NumberPicker) findViewById(R.id.day_np);
        proviceNp.setMinValue(0);
        cityNp.setMinValue(0);
        districtNp.setMinValue(0);
        proviceNp.setFormatter((value) -> getProviceName(value));
        cityNp.setFormatter((value) -> getCityName(value));
        districtNp.setFormatter((value) -> getDistrictName(value));

        // Id 0 matches the key getAddress uses for the top-level list, so this loads provinces
        // and, through handleResponse, every level beneath them.
        Area area = new Area();
        area.setId(0);
        getInfo(ProviceAction, area);

        proviceNp.setOnValueChangedListener((NumberPicker picker, int oldVal, int newVal) -> {
            onProviceChanged(picker, oldVal, newVal);
        });
        cityNp.setOnValueChangedListener((NumberPicker picker, int oldVal, int newVal) -> {
            onCityChanged(picker, oldVal, newVal);
        });

        districtNp.setOnValueChangedListener((NumberPicker picker, int oldVal, int newVal) -> {
            onDistrictChanged(picker, oldVal, newVal);
        });

    }

    /**
     * Recursively walks the tree depth-first, storing each node's children under its own id so any
     * level can be looked up without walking the tree again.
     */
    private void addChache(List<Area> list) {
        if (!CollectionUtils.isEmpty(list)) {
            for (Area child : list) {
                areaCache.put(child.getId(), child.getChildren());
                addChache(child.getChildren());
            }
        }
    }

    /**
     * Falls back to the bare index as text when the value is past the end of the list, e.g. while
     * the max value and the list are briefly out of step.
     */
    private String getProviceName(int value) {
        if (value < provices.size()) {
            Area area = provices.get(value);
            if (area != null) {
                return area.getName();
            }
        }
        return String.valueOf(value);
    }

    private String getCityName(int value) {
        if (value < citys.size()) {
            Area area = citys.get(value);
            if (area != null) {
                return area.getName();
            }
        }
        return String.valueOf(value);
    }

    private String getDistrictName(int value) {
        if (value < districts.size()) {
            Area area = districts.get(value);
            if (area != null) {
                return area.getName();
            }
        }
        return String.valueOf(value);
    }

    /**
     * Uses picker.getValue rather than newVal and reloads the city level, which in turn reloads
     * districts.
     */
    private void onProviceChanged(NumberPicker picker, int oldVal, int newVal) {
        if (provices.size() == 0) {
            return;
        }
        provice = provices.get(picker.getValue());
        getInfo(CityAction, provice);
    }

    private void onCityChanged(NumberPicker picker, int oldVal, int newVal) {
        if (citys.size() == 0) {
            return;
        }
        city = citys.get(picker.getValue());
        // Action 2 is the district level, handled by the default branch of handleResponse.
        getInfo(2, city);
    }

    private void onDistrictChanged(NumberPicker picker, int oldVal, int newVal) {
        if (districts.size() == 0) {
            return;
        }
        // The district is the leaf level, so nothing further is reloaded.
        district = districts.get(picker.getValue());
    }


    private static final int ProviceAction = 0;
    private static final int CityAction = 1;


    /**
     * Reads the whole asset file into one JSON string and parses it into the area tree; a read
     * failure is printed and parsing continues with whatever was read.
     */
    private void getAddress() {
        StringBuffer buffer = new StringBuffer();
        try {
            InputStream in = getContext().getAssets().open("address.txt");
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader br = new BufferedReader(isr);
            String line = "";
            while ((line = br.readLine()) != null) {
                // Each line is trimmed and appended without a separator, so the line breaks inside
                // the JSON are dropped.
                buffer.append(line.trim());
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String json = buffer.toString();//获取assets目录下的json文件数据
        List<Area> list = JSON.parseArray(json, Area.class);
        areaCache.put(0, list);
        addChache(list);
    }

    /**
     * With children present, it hands them to handleResponse. With none, it empties the lower
     * levels: CityAction clears both cities and districts, action 2 clears only districts, and an
     * empty province list changes nothing.
     */
    private synchronized void getInfo(int action, Area area) {
        List<Area> list = areaCache.get(area.getId());
        if (!CollectionUtils.isEmpty(list)) {
            handleResponse(list, action);
        } else if (action != ProviceAction) {
            if (action == CityAction) {
                citys.clear();
                city = null;
                cityNp.setMaxValue(0);
                cityNp.setValue(0);
                cityNp.invalidate();
            }
            districts.clear();
            district = null;
            districtNp.setMaxValue(0);
            districtNp.setValue(0);
            districtNp.invalidate();
        }
    }

    private Area provice, city, district;

    /**
     * Replaces one level's list and picker range, chooses the selection, then cascades. Provinces
     * trigger a city load, cities trigger a district load, and districts end the chain.
     */
    private synchronized void handleResponse(List<Area> list, int action) {
        switch (action) {
            case ProviceAction:
                // The max is the last valid index; for example, 34 provinces give a range of 0 to
                // 33.
                proviceNp.setMaxValue(list.size() - 1);
                provices.clear();
                provices.addAll(list);
                provice = provices.get(0);
                // A preset id from setValue is searched for by id. After a match it is reset to 0,
                // so only the first load of this level honours it; without a match the stored id
                // remains.
                if (initProviceId > 0) {
                    for (int i = 0; i < provices.size(); i++) {
                        Area provice1 = provices.get(i);
                        if (provice1.getId()==initProviceId) {
                            provice = provice1;
                            initProviceId = 0;
                            proviceNp.setValue(i);
                            break;
                        }
                    }
                } else {
                    proviceNp.setValue(0);
                }
                proviceNp.invalidate();
                // Loads the children of the chosen province, whether it is the preset or the first
                // entry.
                getInfo(CityAction, provice);
                break;
            case CityAction:
                cityNp.setMaxValue(list.size() - 1);
                citys.clear();
                citys.addAll(list);
                city = citys.get(0);
                if (initCityId > 0) {
                    for (int i = 0; i < citys.size(); i++) {
                        Area provice1 = citys.get(i);
                        if (provice1.getId()==initCityId) {
                            city = provice1;
                            initCityId = 0;
                            cityNp.setValue(i);
                            break;
                        }
                    }
                } else {
                    city = citys.get(0);
                    cityNp.setValue(0);
                }
                cityNp.invalidate();
                // Loads the children of the chosen city.
                getInfo(2, city);
                break;
            default:
                districtNp.setMaxValue(list.size() - 1);
                districts.clear();
                districts.addAll(list);
                district = districts.get(0);
                if (initDistrictId>0){
                    for (int i = 0; i < districts.size(); i++) {
                        Area provice1 = districts.get(i);
                        if (provice1.getId()==initDistrictId) {
                            district = provice1;
                            initDistrictId = 0;
                            districtNp.setValue(i);
                            break;
                        }
                    }
                }else{
                    districtNp.setValue(0);
                }

                districtNp.invalidate();
                break;
        }
    }

    public Area getProvice() {
        return provice;
    }

    /**
     * Null when the chosen province has no cities, because getInfo clears this field.
     */
    public Area getCity() {
        return city;
    }

    /**
     * Null when the chosen city has no districts.
     */
    public Area getDistrict() {
        return district;
    }

    public void setTitleText(int title) {
        this.title = title;
    }

    private int initProviceId,initCityId,initDistrictId;
    /**
     * Preset ids applied on the first cascade, so this must be called before the view is built; 0
     * or less means no preset for that level.
     */
    public void setValue(int provice,int city,int district){
        initProviceId = provice;
        initCityId = city;
        initDistrictId = district;
    }


}
