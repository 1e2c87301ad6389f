/*
 * Serializable holder for one service entry: seven String fields, a boolean Status and an int
 * OrginizationServiceId, each with a getter and setter that only read or write it. Nothing is set
 * at construction, so Strings read null, Status false and the id 0.
 */
package com.selsaria.labs.Model;

import java.io.Serializable;

public class Model_Services implements Serializable{
    String ServiceName,ServiceCode,ShortText,
            LongText,ImageString,Message,Path;
    boolean Status;
    int OrginizationServiceId;

    public String get_Path() {
        return Path;
    }

    public void set_Path(String Path) {
        this.Path = Path;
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

    /**
     * ImageString is kept as a single String of whatever length the setter receives; nothing here
     * decodes it.
     */
    public String get_ImageString() {
        return ImageString;
    }

    public void set_ImageString(String ImageString) {
        this.ImageString = ImageString;
    }

    public String get_LongText() {
        return LongText;
    }

    public void set_LongText(String LongText) {
        this.LongText = LongText;
    }

    public String get_ShortText() {
        return ShortText;
    }

    public void set_ShortText(String ShortText) {
        this.ShortText = ShortText;
    }

    public String get_ServiceName() {
        return ServiceName;
    }

    public void set_ServiceName(String ServiceName) {
        this.ServiceName = ServiceName;
    }

    public String get_ServiceCode() {
        return ServiceCode;
    }

    public void set_ServiceCode(String ServiceCode) {
        this.ServiceCode = ServiceCode;
    }

    /**
     * The getter is spelled get_OrginizationServiceIdd while the setter is
     * set_OrginizationServiceId; callers must use each name exactly as written.
     */
    public int get_OrginizationServiceIdd() {
        return OrginizationServiceId;
    }

    public void set_OrginizationServiceId(int OrginizationServiceId) {
        this.OrginizationServiceId = OrginizationServiceId;
    }

}
