/*
 * Serializable holder of eleven String fields, a boolean Status and three int ids for one record,
 * each with a getter and setter that do nothing but read or write the field. Nothing is set at
 * construction, so Strings start null, Status false and ids 0.
 */
package com.selsaria.labs.Model;

import java.io.Serializable;

public class Model_Doctors implements Serializable{

    String  Gender,Name,Signature,
            SignPictureFilePath,PictureFilePath,Mobile1,
            EmployeeCategoryName,Message,Speciality,Path,Qualification;

    /**
     * Status and Message are held alongside the record fields. Status defaults to false, so an
     * object that was never passed to set_Status reads as false.
     */
    boolean Status;

    /**
     * Ids are ints, so a value beyond the int range cannot be stored here, and an unset id reads
     * as 0, the same as a real id of 0.
     */
    int EmployeeCategoryId,EmployeeTypeProfileId,EmployeeId;


    public String get_Qualification() {
        return Qualification;
    }

    public void set_Qualification(String Qualification) {
        this.Qualification = Qualification;
    }

    public String get_Path() {
        return Path;
    }

    public void set_Path(String Path) {
        this.Path = Path;
    }

    public String get_Speciality() {
        return Speciality;
    }

    public void set_Speciality(String Speciality) {
        this.Speciality = Speciality;
    }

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

    public String get_EmployeeCategoryName() {
        return EmployeeCategoryName;
    }

    public void set_EmployeeCategoryName(String EmployeeCategoryName) {
        this.EmployeeCategoryName = EmployeeCategoryName;
    }

    public String get_Mobile1() {
        return Mobile1;
    }

    public void set_Mobile1(String Mobile1) {
        this.Mobile1 = Mobile1;
    }

    public String get_PictureFilePath() {
        return PictureFilePath;
    }

    public void set_PictureFilePath(String PictureFilePath) {
        this.PictureFilePath = PictureFilePath;
    }

    /**
     * The getter for SignPictureFilePath is named get_SSignPictureFilePath, while its setter is
     * set_SignPictureFilePath; both names must be used exactly as written, or the call will not
     * compile.
     */
    public String get_SSignPictureFilePath() {
        return SignPictureFilePath;
    }

    public void set_SignPictureFilePath(String SignPictureFilePath) {
        this.SignPictureFilePath = SignPictureFilePath;
    }

    public String get_Signature() {
        return Signature;
    }

    public void set_Signature(String Signature) {
        this.Signature = Signature;
    }

    public String get_Gender() {
        return Gender;
    }

    public void set_Gender(String Gender) {
        this.Gender = Gender;
    }

    public String get_Name() {
        return Name;
    }

    public void set_Name(String Name) {
        this.Name = Name;
    }

    public int get_EmployeeCategoryId() {
        return EmployeeCategoryId;
    }

    public void set_EmployeeCategoryId(int EmployeeCategoryId) {
        this.EmployeeCategoryId = EmployeeCategoryId;
    }

    public int get_EmployeeTypeProfileId() {
        return EmployeeTypeProfileId;
    }

    public void set_EmployeeTypeProfileId(int EmployeeTypeProfileId) {
        this.EmployeeTypeProfileId = EmployeeTypeProfileId;
    }

    public int get_EmployeeId() {
        return EmployeeId;
    }

    public void set_EmployeeId(int EmployeeId) {
        this.EmployeeId = EmployeeId;
    }
}
