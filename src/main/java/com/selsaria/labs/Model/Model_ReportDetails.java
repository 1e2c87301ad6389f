/*
 * Serializable holder of nine String fields for one report detail, each with a getter and setter
 * that only read or write it; all start null. WHPath uses plain getWHPath and setWHPath, while the
 * rest use get_/set_ followed by the field name, including the upper-case get_PATH and get_STATUS.
 */
package com.selsaria.labs.Model;

import java.io.Serializable;

public class Model_ReportDetails implements Serializable {

    /**
     * STATUS is a String here, unlike the boolean Status in the other models, so it holds text
     * rather than true or false, and an unset value reads as null.
     */
    String PATH,ServiceName,NetworkIP,UploadFilePath,ProfilePrefix,
            STATUS,PatientOrderId,WANIP, WHPath;

    public String getWHPath() {
        return WHPath;
    }

    public void setWHPath(String WHPath) {
        this.WHPath = WHPath;
    }

    public String get_WANIP() {
        return WANIP;
    }

    public void set_WANIP(String WANIP) {
        this.WANIP = WANIP;
    }

    public String get_PATH() {
        return PATH;
    }

    public void set_PATH(String PATH) {
        this.PATH = PATH;
    }

    public String get_PatientOrderId() {
        return PatientOrderId;
    }

    public void set_PatientOrderId(String PatientOrderId) {
        this.PatientOrderId = PatientOrderId;
    }

    public String get_ServiceName() {
        return ServiceName;
    }

    public void set_ServiceName(String ServiceName) {
        this.ServiceName = ServiceName;
    }

    public String get_STATUS() {
        return STATUS;
    }

    public void set_STATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String get_UploadFilePath() {
        return UploadFilePath;
    }

    public void set_UploadFilePath(String UploadFilePath) {
        this.UploadFilePath = UploadFilePath;
    }

    public String get_NetworkIP() {
        return NetworkIP;
    }

    public void set_NetworkIP(String NetworkIP) {
        this.NetworkIP = NetworkIP;
    }

    public String get_ProfilePrefix() {
        return ProfilePrefix;
    }

    public void set_ProfilePrefix(String ProfilePrefix) {
        this.ProfilePrefix = ProfilePrefix;
    }
}
