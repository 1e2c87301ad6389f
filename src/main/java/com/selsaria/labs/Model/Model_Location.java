/*
 * Serializable holder for one location record: ten String fields, booleans Status and Validate,
 * and two int ids. The Strings, the ids and Status are read and written through get_/set_ pairs
 * that do nothing else. Nothing is set at construction, so Strings start null, flags false and ids
 * 0.
 */
package com.selsaria.labs.Model;

import java.io.Serializable;

public class Model_Location implements Serializable {

    String PartyName,PartyCode,
            GST,Mobile1,
            AddressDetail,AreaName,Distance_data;

    /**
     * Latitude and Longitude are Strings here, so a caller must parse them before any numeric use;
     * a null or non-numeric value fails at that point, not when it is set.
     */
    String Message,Latitude,Longitude;
    boolean Status,Validate;
    int PartyId,PartyLocationId;

    /**
     * Distance_data is text as well; whatever string is set is returned unchanged, with no unit or
     * format applied here.
     */
    public String get_Distance_data() {
        return Distance_data;
    }

    public void set_Distance_data(String Distance_data) {
        this.Distance_data = Distance_data;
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

    public String get_Message() {
        return Message;
    }

    public void set_Message(String Message) {
        this.Message = Message;
    }

    /**
     * Status defaults to false until set_Status is called.
     */
    public boolean get_Status() {
        return Status;
    }

    public void set_Status(boolean Status) {
        this.Status = Status;
    }

    public String get_Latitude() {
        return Latitude;
    }

    public void set_Latitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String get_Longitude() {
        return Longitude;
    }

    public void set_Longitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public int get_PartyLocationId() {
        return PartyLocationId;
    }

    public void set_PartyLocationId(int PartyLocationId) {
        this.PartyLocationId = PartyLocationId;
    }

    public int get_PartyId() {
        return PartyId;
    }

    public void set_PartyId(int PartyId) {
        this.PartyId = PartyId;
    }
}
