package com.selsaria.labs.Utilites;

import com.selsaria.labs.Model.Model_Location;

import java.util.Comparator;

public class FishNameComparator implements Comparator<Model_Location> {


    @Override
    public int compare(Model_Location fruit1, Model_Location fruit2) {
        return Double.compare(Double.parseDouble(fruit1.get_Distance_data()), Double.parseDouble(fruit2.get_Distance_data()));
    }

}
