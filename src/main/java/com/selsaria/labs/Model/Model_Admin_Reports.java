/*
 * Serializable holder of twelve String fields for one admin report row, each with a getter and
 * setter that only read or write the field. No field is set at construction, so any getter returns
 * null until its setter runs.
 */
package com.selsaria.labs.Model;

import java.io.Serializable;

public class Model_Admin_Reports implements Serializable{
   /**
    * Amounts, ages and ids such as TotalAmount, PatientAge and PatientOrderId are kept as text; no
    * parsing or format check happens here, so a caller doing arithmetic must convert them and
    * handle null or non-numeric values itself.
    */
   String PartyRefNo,PatientName,TotalAmount,PatientAge,PatientOrderNo,
            PatientOrderId,Tests,PatientOrderOn,Alerts,Path,WHPath, InternalRefNo;

    /**
     * InternalRefNo, Alerts, Path and WHPath use plain get/set names, while the other eight fields
     * use get_/set_ followed by the field name; callers must use each spelling as it stands.
     */
    public String getInternalRefNo() {
        return InternalRefNo;
    }

    public void setInternalRefNo(String internalRefNo) {
        InternalRefNo = internalRefNo;
    }

    public String getAlerts() {
        return Alerts;
    }

    public void setAlerts(String alerts) {
        Alerts = alerts;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public String getWHPath() {
        return WHPath;
    }

    public void setWHPath(String WHPath) {
        this.WHPath = WHPath;
    }

    public String get_PartyRefNo() {
        return PartyRefNo;
    }

    public void set_PartyRefNo(String PartyRefNo) {
        this.PartyRefNo = PartyRefNo;
    }

    public String get_PatientName() {
        return PatientName;
    }

    public void set_PatientName(String PatientName) {
        this.PatientName = PatientName;
    }

    public String get_TotalAmount() {
        return TotalAmount;
    }

    public void set_TotalAmount(String TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    public String get_PatientAge() {
        return PatientAge;
    }

    public void set_PatientAge(String PatientAge) {
        this.PatientAge = PatientAge;
    }

    public String get_Tests() {
        return Tests;
    }

    public void set_Tests(String Tests) {
        this.Tests = Tests;
    }

    public String get_PatientOrderId() {
        return PatientOrderId;
    }

    public void set_PatientOrderId(String PatientOrderId) {
        this.PatientOrderId = PatientOrderId;
    }

    public String get_PatientOrderNo() {
        return PatientOrderNo;
    }

    public void set_PatientOrderNo(String PatientOrderNo) {
        this.PatientOrderNo = PatientOrderNo;
    }

    public String get_PatientOrderOn() {
        return PatientOrderOn;
    }

    public void set_PatientOrderOn(String PatientOrderOn) {
        this.PatientOrderOn = PatientOrderOn;
    }
}
