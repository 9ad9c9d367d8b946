/*
 * Drives a province and city picker from a JSON asset that maps each province name to its list of
 * city names. Construction parses the asset, takes province names from the map keys and binds
 * adapters to the two WheelViews. Turning the province wheel calls updateCitys, which swaps in a
 * new city adapter and resets the city wheel to its first entry. The getters read the current
 * selection from the wheels' indexes.
 */
package com.jzxiang.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.adapters.AddressWheelAdapter;
import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.wheel.OnWheelChangedListener;
import com.jzxiang.pickerview.wheel.WheelView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddressWheel {
    Context mContext;
    WheelView province;
    WheelView city;
    /**
     * Rebuilds the city column whenever the province wheel's position changes.
     */
    OnWheelChangedListener provinceListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateCitys();
        }
    };
    OnWheelChangedListener cityListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {

        }
    };
    List<String> provinces;
    List<String> citys;
    /**
     * Maps each province name to its cities, as parsed from the asset; the provinces list is
     * filled from its keys.
     */
    Map<String, List<String>> datas;
    PickerConfig mPickerConfig;
    AddressWheelAdapter provinceAdapter;
    AddressWheelAdapter cityAdapter;


    public AddressWheel(View view){
        mContext = view.getContext();
        initialize(view);
    }

    /**
     * initView must run before initProvince and initCity, since both use the wheels it looks up.
     * initProvince must come before initCity, because updateCitys reads the selected province.
     */
    public void initialize(View view) {
        String addressStr = readAssetsTxt(mContext, "address.json");
        Gson gson  = new GsonBuilder().enableComplexMapKeySerialization().create();
        Type type = new TypeToken<Map<String, List<String>>>(){}.getType();
        datas = gson.fromJson(addressStr, type);
        provinces = new ArrayList<>();
        citys = new ArrayList<>();
        mPickerConfig = new PickerConfig();
        mPickerConfig.mThemeColor = Color.parseColor("#f9f620");
        initView(view);
        initProvince();
        initCity();
    }

    void initView(View view){
        province = view.findViewById(R.id.province);
        city = view.findViewById(R.id.city);
        province.addChangingListener(provinceListener);
        city.addChangingListener(cityListener);
    }

    private void initProvince(){
        // Province order follows the iteration order of the map that Gson builds.
        for (String addressName:datas.keySet()){
            provinces.add(addressName);
        }
        provinceAdapter = new AddressWheelAdapter(mContext, provinces);
        provinceAdapter.setConfig(mPickerConfig);
        province.setViewAdapter(provinceAdapter);
        province.setCurrentItem(0);
    }
    private void initCity(){
        updateCitys();
        city.setCurrentItem(0);
        city.setCyclic(false);

    }

    public void updateCitys(){
        String curProvince = getCurrentProvince();
        // The citys reference is replaced rather than refilled, so getCurrentCity reads the list
        // for the current province.
        citys = datas.get(curProvince);
        cityAdapter = new AddressWheelAdapter(mContext, citys);
        cityAdapter.setConfig(mPickerConfig);
        city.setViewAdapter(cityAdapter);
        // Resets the city index to 0, because the old index may be past the end of the new list.
        city.setCurrentItem(0,false);
    }

    public String getCurrentProvince(){
        return provinces.get(province.getCurrentItem());
    }

    public String getCurrentCity(){
        return citys.get(city.getCurrentItem());
    }

    public static String readAssetsTxt(Context context, String fileName) {
        String result;
        try {
            //Return an AssetManager instance for your application's package
            InputStream is = context.getAssets().open(fileName);
            // The buffer is sized by available() and filled with a single read call.
            int size = is.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            result = new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            // On an I/O failure, this fixed message is returned in place of the file content.
            result = "读取错误，请检查文件名";
        }
        return result;
    }
}
