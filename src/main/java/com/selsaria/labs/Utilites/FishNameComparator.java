package com.selsaria.labs.Utilites;

import com.selsaria.labs.Model.Model_Location;

import java.util.Comparator;

public class FishNameComparator implements Comparator<Model_Location> {


    @Override
    public int compare(Model_Location location1, Model_Location location2) {
        return Double.compare(Double.parseDouble(location1.get_Distance_data()), Double.parseDouble(location2.get_Distance_data()));
    }

}
