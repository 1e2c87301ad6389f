package com.selsaria.labs.Utilites;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.selsaria.labs.Model.DistanceModel;
import com.selsaria.labs.Model.Model_Admin_Reports;
import com.selsaria.labs.Model.Model_CollectionPoints;
import com.selsaria.labs.Model.Model_Doctors;
import com.selsaria.labs.Model.Model_Location;
import com.selsaria.labs.Model.Model_Login;
import com.selsaria.labs.Model.Model_ReportDetails;
import com.selsaria.labs.Model.Model_Services;
import com.selsaria.labs.Model.Model_TestPoints;
import com.selsaria.labs.Model.Model_viewReports;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class My_Constants {

    public static Boolean without_Header;
    public static String userId;
    public static List<Model_Login> all_Login_Data= new ArrayList<>();
    public static List<Model_viewReports> list_PatientReport= new ArrayList<>();

    public static String url_signIn="https://erp-api.example/api/ERP/login?UserName=";
    public static String viewClientReportsUrl="https://erp-api.example/api/ERP/PatientReport/?PatientId=";
    public static String viewAdminReportsUrl="https://erp-api.example/api/ERP/GetPartyOrders?PartyLocationId=";
    public static String partyOrderDetail="https://erp-api.example/api/ERP/GetPartyOrderDetail?PatientOrderId=";
    public static String collectionPointsUrl="https://erp-api.example/api/ERP/CollectionPoints";

    public static String ourDoctorsUrl="https://erp-api.example/api/ERP/Doctors";
    public static String ourServicesUrl="https://erp-api.example/api/ERP/Services";
    public static String forgetPasswordURL = "https://erp-api.example/api/ERP/ForgetPassword?UserName=";
    public static String testListURL = "https://erp-api.example/api/ERP/TestListForLab";
    public static String guestFeedBackURL = "https://erp-api.example/api/ERP/FeedBack";
    public static String userActivityLogURL = "https://erp-api.example/api/ERP/UserActivityLog";

    public static ArrayList<Model_Location> all_LocationData = new ArrayList<>();
    public static ArrayList<Model_Location> all_LocationData_NearMe = new ArrayList<>();
    public static ArrayList<Model_Doctors> all_Doctors= new ArrayList<>();
    public static ArrayList<Model_CollectionPoints> all_CollectionPoints= new ArrayList<>();
    public static ArrayList<Model_TestPoints> all_TestPrice= new ArrayList<>();
    public static ArrayList<Model_Admin_Reports> list_Admin_Reports= new ArrayList<>();
    public static ArrayList<Model_ReportDetails> list_PatientDetails= new ArrayList<>();
    public static ArrayList<Model_Services> all_ourServices= new ArrayList<>();

    public static ArrayList<LatLng> locations=new ArrayList<LatLng>();
    public static ArrayList<DistanceModel> list_distanceModel= new ArrayList<>();
    public static ArrayList<Model_CollectionPoints> list_SortedCollectionPoints= new ArrayList<>();
    public static Boolean sorted = false;

    public static void AlertDialoge(Context context, String title, String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);
        builder.setMessage(message);

        builder.setCancelable(true);

        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }



}
