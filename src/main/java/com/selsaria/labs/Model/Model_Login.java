/*
 * Serializable holder of twelve String fields and the booleans Status and Validate, each with a
 * get_/set_ pair that only reads or writes it. Nothing is set at construction, so every String
 * reads null and both flags read false until their setters run.
 */
package com.selsaria.labs.Model;

import java.io.Serializable;

public class Model_Login implements Serializable{
    /**
     * Ids such as UserId, LocationId, PartyLocationId and PatientId are Strings here, while
     * Model_Location and Model_CollectionPoints keep PartyLocationId as an int, so moving the
     * value between them needs a conversion that fails on null or non-numeric text.
     */
    String LocationId,LocationName,Message,UserName,
            UserShortName,LoginName,SecretQuestion,PartyLocationId,SecretAnswer,RolePrefix,UserId,PatientId;

    /**
     * Status and Validate are separate flags with separate accessors; setting one does not change
     * the other.
     */
    boolean Status,Validate;

    public String get_RolePrefix() {
        return RolePrefix;
    }

    public void set_RolePrefix(String RolePrefix) {
        this.RolePrefix = RolePrefix;
    }

    public String get_SecretAnswer() {
        return SecretAnswer;
    }

    public void set_SecretAnswer(String SecretAnswer) {
        this.SecretAnswer = SecretAnswer;
    }

    public String get_PartyLocationId() {
        return PartyLocationId;
    }

    public void set_PartyLocationId(String PartyLocationId) {
        this.PartyLocationId = PartyLocationId;
    }

    public String get_SecretQuestion() {
        return SecretQuestion;
    }

    public void set_SecretQuestion(String SecretQuestion) {
        this.SecretQuestion = SecretQuestion;
    }

    public String get_LoginName() {
        return LoginName;
    }

    public void set_LoginName(String LoginName) {
        this.LoginName = LoginName;
    }

    public String get_UserShortName() {
        return UserShortName;
    }

    public void set_UserShortName(String UserShortName) {
        this.UserShortName = UserShortName;
    }

    public String get_UserName() {
        return UserName;
    }

    public void set_UserName(String UserName) {
        this.UserName = UserName;
    }

    public String get_LocationName() {
        return LocationName;
    }

    public void set_LocationName(String LocationName) {
        this.LocationName = LocationName;
    }

    public String get_Message() {
        return Message;
    }

    public void set_Message(String Message) {
        this.Message = Message;
    }

    public boolean get_Validate() {
        return Validate;
    }

    public void set_Validate(boolean Validate) {
        this.Validate = Validate;
    }

    public boolean get_Status() {
        return Status;
    }

    public void set_Status(boolean Status) {
        this.Status = Status;
    }

    public String get_PatientId() {
        return PatientId;
    }

    public void set_PatientId(String PatientId) {
        this.PatientId = PatientId;
    }

    public String get_LocationId() {
        return LocationId;
    }

    public void set_LocationId(String LocationId) {
        this.LocationId = LocationId;
    }

    public String get_UserId() {
        return UserId;
    }

    public void set_UserId(String UserId) {
        this.UserId = UserId;
    }
}
