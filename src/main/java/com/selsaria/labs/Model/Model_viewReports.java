/*
 * Serializable holder for one order record, with its list of Model_viewReports_Array items and
 * scalar fields read and written through get_/set_ pairs. prods is the only field initialised at
 * construction, to an empty ArrayList, so getProds returns an empty list rather than null until
 * setProds replaces it.
 */
package com.selsaria.labs.Model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Model_viewReports implements Serializable {

    String CreatedOn,Age,Gender,PatientNo,PatientName,PatientOrderNo;
    String Message;
    /**
     * Status defaults to false and Message to null until their setters run.
     */
    boolean Status;
    /**
     * NetBalance is an int, so only whole amounts fit; a double passed to set_NetBalance needs an
     * explicit cast, which drops the fraction, for example 12.75 becomes 12.
     */
    int NetBalance,ReVerifiedCount;
    int PatientOrderId,PatientId;


    /**
     * getProds returns this same list object, so a caller that adds to it changes this model's
     * contents. setProds stores the list it is given, and passing null makes getProds return null.
     */
    private  List<Model_viewReports_Array> prods = new ArrayList<Model_viewReports_Array>();


    public String get_Message() {
        return Message;
    }

    public void set_Message(String Message) {
        this.Message = Message;
    }

    public boolean get_Status() {
        return Status;
    }

    public void set_Status(boolean Status) {
        this.Status = Status;
    }

    public int get_ReVerifiedCount() {
        return ReVerifiedCount;
    }

    public void set_ReVerifiedCount(int ReVerifiedCount) {
        this.ReVerifiedCount = ReVerifiedCount;
    }

    public int get_PatientOrderId() {
        return PatientOrderId;
    }

    public void set_PatientOrderId(int PatientOrderId) {
        this.PatientOrderId = PatientOrderId;
    }

    public int get_PatientId() {
        return PatientId;
    }

    public void set_PatientId(int PatientId) {
        this.PatientId = PatientId;
    }

    public List<Model_viewReports_Array> getProds() {
        return prods;
    }

    public void setProds(List<Model_viewReports_Array> prods) {
        this.prods = prods;
    }

    public String get_CreatedOn() {
        return CreatedOn;
    }

    public void set_CreatedOn(String CreatedOn) {
        this.CreatedOn = CreatedOn;
    }

    public int get_NetBalance() {
        return NetBalance;
    }

    public void set_NetBalance(int NetBalance) {
        this.NetBalance = NetBalance;
    }

    public String get_Age() {
        return Age;
    }

    public void set_Age(String Age) {
        this.Age = Age;
    }

    public String get_Gender() {
        return Gender;
    }

    public void set_Gender(String Gender) {
        this.Gender = Gender;
    }

    public String get_PatientNo() {
        return PatientNo;
    }

    public void set_PatientNo(String PatientNo) {
        this.PatientNo = PatientNo;
    }

    public String get_PatientName() {
        return PatientName;
    }

    public void set_PatientName(String PatientName) {
        this.PatientName = PatientName;
    }

    public String get_PatientOrderNo() {
        return PatientOrderNo;
    }

    public void set_PatientOrderNo(String PatientOrderNo) {
        this.PatientOrderNo = PatientOrderNo;
    }
}
