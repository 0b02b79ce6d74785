/*
 * Loads the province, city and district tree from the server and keeps it in two forms: as the raw
 * tree, and as three index-aligned lists shaped for a three-column picker. loadCities starts the
 * request, and when the tree arrives setCities stores it and buildLists derives the city and
 * district columns. Until then every getter returns empty lists and findCityIds finds nothing.
 * findCityIds walks the same tree to turn a province name and an address into a chain of ids.
 */
package com.evbebex.guliguli.helper;

import android.annotation.SuppressLint;

import com.evbebex.guliguli.bean.common.CityEntity;
import com.evbebex.guliguli.module.api.CommonApi;

import io.android.rx.RxActions;
import io.android.utils.util.Strings;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市管理
 */
public class CityManager {

    private List<CityEntity> cities = new ArrayList<>();
    /**
     * Entry i holds the cities of province i, in the same order as cities.
     */
    private List<List<CityEntity>> cityChildren = new ArrayList<>();
    /**
     * Entry [i][j] holds the districts of city j in province i.
     */
    private List<List<List<CityEntity>>> areaChildren = new ArrayList<>();

    public static CityManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private CityManager() {
    }

    private void setCities(List<CityEntity> cities) throws Exception {
        this.cities = cities;
        buildLists();
    }

    /**
     * Appends to the column lists rather than replacing them. A city whose children are null or
     * empty gets one entry with an empty name, so the third column still has an item at every
     * [i][j].
     */
    private void buildLists() {
        for (int i = 0; i < cities.size(); i++) {
            List<List<CityEntity>> cityChild = new ArrayList<>();
            cityChildren.add(cities.get(i).getChildren());
            for (int j = 0; j < cities.get(i).getChildren().size(); j++) {
                List<CityEntity> areaChild = new ArrayList<>();
                if (cities.get(i).getChildren().get(j).getChildren() == null || cities.get(i).getChildren().get(j).getChildren().size() == 0) {
                    areaChild.add(new CityEntity().setName(""));
                } else {
                    areaChild.addAll(cities.get(i).getChildren().get(j).getChildren());
                }
                cityChild.add(areaChild);
            }
            areaChildren.add(cityChild);
        }
    }

    /**
     * Returns ids in the order province, city, district. Example: for address "AB" where a city
     * named "A" is contained in it, removing "A" leaves "B", which must equal a district name
     * exactly for that district's id to be added. If the address is only the city name, the
     * remainder is empty and the method returns [provinceId, cityId] at once.
     */
    public List<Integer> findCityIds(String province, String address) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            if (!Strings.isEquals(province, cities.get(i).getName())) {
                continue;
            }
            list.add(cities.get(i).getId());
            for (int j = 0; j < cities.get(i).getChildren().size(); j++) {
                if (!address.contains(cities.get(i).getChildren().get(j).getName())) {
                    continue;
                }
                list.add(cities.get(i).getChildren().get(j).getId());
                String countyHall = address.replace(cities.get(i).getChildren().get(j).getName(), "");
                if (Strings.isEmpty(countyHall)) {
                    return list;
                }
                for (int k = 0; k < cities.get(i).getChildren().get(j).getChildren().size(); k++) {
                    if (Strings.isEquals(countyHall, cities.get(i).getChildren().get(j).getChildren().get(k).getName())) {
                        list.add(cities.get(i).getChildren().get(j).getChildren().get(k).getId());
                    }
                }
            }
        }
        return list;
    }

    @SuppressLint("CheckResult")
    public void loadCities() {
        // Errors are only printed, and the lists keep their previous contents.
        CommonApi.getInstance().getCityList2("tree")
                .doOnNext(this::setCities)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    public List<CityEntity> getCities() {
        return cities;
    }

    public List<List<CityEntity>> getCityChildren() {
        return cityChildren;
    }

    public List<List<List<CityEntity>>> getAreaChildren() {
        return areaChildren;
    }

    private static class InstanceHolder {
        private static final CityManager INSTANCE = new CityManager();
    }
}
