/*
 * Holds a collection point together with a double distance; the no-argument constructor leaves the
 * point null and the distance 0.0, and the setters can replace either later.
 */
package com.selsaria.labs.Model;

public class DistanceModel {
    Model_CollectionPoints list;
    double distance;
    public DistanceModel(){}
    public DistanceModel(Model_CollectionPoints list,double distance){
        this.list = list;
        this.distance = distance;
    }

    public Model_CollectionPoints getList() {
        return list;
    }

    public void setList(Model_CollectionPoints list) {
        this.list = list;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
