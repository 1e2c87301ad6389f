/*
 * Serializable holder for one collection point: six String fields, two int ids and a double
 * latitude and longitude, each reached through a get_/set_ pair that only reads or writes it.
 * Nothing is set at construction, so Strings start null, ids at 0 and coordinates at 0.0.
 */
package com.selsaria.labs.Model;

import java.io.Serializable;

public class Model_CollectionPoints implements Serializable {
    /**
     * Text fields are stored exactly as given; none is trimmed or checked.
     */
    String   PartyName,PartyCode,GST,Mobile1,AddressDetail,AreaName;

    int PartyId,PartyLocationId;
    /**
     * Coordinates are doubles here, unlike Model_Location, which keeps them as Strings, so a value
     * moved between the two needs a conversion; an unset point reads as 0.0, 0.0.
     */
    double Longitude,Latitude;
    public double get_Longitude() {
        return Longitude;
    }

    public void set_Longitude(double Longitude) {
        this.Longitude = Longitude;
    }

    public double get_Latitude() {
        return Latitude;
    }

    public void set_Latitude(double Latitude) {
        this.Latitude = Latitude;
    }

    public int get_PartyId() {
        return PartyId;
    }

    public void set_PartyId(int PartyId) {
        this.PartyId = PartyId;
    }

    public int get_PartyLocationId() {
        return PartyLocationId;
    }

    public void set_PartyLocationId(int PartyLocationId) {
        this.PartyLocationId = PartyLocationId;
    }

    public String get_AreaName() {
        return AreaName;
    }

    public void set_AreaName(String AreaName) {
        this.AreaName = AreaName;
    }

    public String get_AddressDetail() {
        return AddressDetail;
    }

    public void set_AddressDetail(String AddressDetail) {
        this.AddressDetail = AddressDetail;
    }

    public String get_Mobile1() {
        return Mobile1;
    }

    public void set_Mobile1(String Mobile1) {
        this.Mobile1 = Mobile1;
    }

    public String get_GST() {
        return GST;
    }

    public void set_GST(String GST) {
        this.GST = GST;
    }

    public String get_PartyName() {
        return PartyName;
    }

    public void set_PartyName(String PartyName) {
        this.PartyName = PartyName;
    }

    public String get_PartyCode() {
        return PartyCode;
    }

    public void set_PartyCode(String PartyCode) {
        this.PartyCode = PartyCode;
    }

}
