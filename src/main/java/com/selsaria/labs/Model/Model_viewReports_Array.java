package com.selsaria.labs.Model;

import java.io.Serializable;

public class Model_viewReports_Array implements Serializable
{
    String ServiceName;
    String PATH;
    String STATUSDate;
    String Status_report;
    String ProfilePrefix;

    public String get_PATH() {
        return PATH;
    }

    public void set_PATH(String PATH) {
        this.PATH = PATH;
    }

    public String get_STATUSDate() {
        return STATUSDate;
    }

    public void set_STATUSDate(String STATUSDate) {
        this.STATUSDate = STATUSDate;
    }

    public String get_Status_report() {
        return Status_report;
    }

    public void set_Status_report(String status_report) {
        Status_report = status_report;
    }

    public String get_ServiceName() {
        return ServiceName;
    }

    public void set_ServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String get_ProfilePrefix() {
        return ProfilePrefix;
    }

    public void set_ProfilePrefix(String profilePrefix) {
        ProfilePrefix = profilePrefix;
    }
}
