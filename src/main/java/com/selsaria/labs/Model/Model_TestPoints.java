/*
 * Serializable holder for one test entry: TESTNAME, SPECIMEN and ReportTime as Strings and a
 * double PRICE. PRICE is set to 0.0 explicitly, the same as a double field's default, so an unset
 * price reads as 0.0.
 */
package com.selsaria.labs.Model;

import java.io.Serializable;

public class Model_TestPoints implements Serializable {
   String TESTNAME,SPECIMEN,ReportTime;
    double PRICE=0.0;

    public String getReportTime() {
        return ReportTime;
    }

    public void setReportTime(String reportTime) {
        ReportTime = reportTime;
    }

    public String get_TESTNAME() {
        return TESTNAME;
    }

    public void set_TESTNAME(String TESTNAME) {
        this.TESTNAME = TESTNAME;
    }

    public String get_SPECIMEN() {
        return SPECIMEN;
    }

    public void set_SPECIMEN(String SPECIMEN) {
        this.SPECIMEN = SPECIMEN;
    }

    public double get_PRICE() {
        return PRICE;
    }

    public void set_PRICE(double PRICE) {
        this.PRICE = PRICE;
    }
}
