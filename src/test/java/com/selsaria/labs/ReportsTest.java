/*
 * Tests the report screens for two kinds of user. For patient1, orders appear in an
 * ExpandableListView, with order ids as groups and tests as children. For partner1, orders appear
 * in a flat ListView whose rows have details and view-report buttons. Each downloaded report is
 * checked twice: its saved file is compared byte for byte with the same path fetched again from
 * stub, and the ACTION_VIEW intent that opens it is inspected. Other tests cover the date and
 * advanced filters, the letterhead switch, failed downloads and reports that are not ready.
 */
package com.selsaria.labs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.selsaria.labs.LoadingClass.JSON_assets;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

public class ReportsTest extends AppTestBase {

    /** The report file is on storage with the bytes the stand-in serves, and a view intent went out for it. */
    void assertReportShown(String fileName) throws Exception {
        // This is where a report is expected to be saved: the GenomeLabReports folder on external
        // storage, under the same file name as on the server.
        File file = new File(Environment.getExternalStorageDirectory(), "GenomeLabReports/" + fileName);
        byte[] served;
        // The same path is fetched again straight from stub's base URL. try-with-resources closes
        // the stream, and readAllBytes needs Java 9 or later.
        try (InputStream in = new URL(stub.baseUrl() + "/Reports/PatientReport/" + fileName).openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The file must be shared through a content URI whose authority is
        // com.selsaria.labs.provider, under "reports/". The read-grant flag lets the receiving
        // viewer open that URI.
        assertEquals("content://com.selsaria.labs.provider/reports/" + fileName, view.getData().toString());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    static String dialogMessage() {
        // The custom dialog shows its message in title_d, so this reads the message of the latest
        // dialog.
        return ((TextView) latestDialog().findViewById(R.id.title_d)).getText().toString();
    }

    static void pickDate(TextView label, int year, int month, int day) {
        tap(label);
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static ExpandableListView orders(View_Report_activity screen) {
        return (ExpandableListView) screen.findViewById(R.id.lvExp);
    }

    static void tapTest(View_Report_activity screen, String orderId, int child) {
        ExpandableListView list = orders(screen);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Groups are searched in order for one equal to orderId. performItemClick takes a flat
        // position, so the packed group and child position is converted with getFlatListPosition.
        // If no group matches, an AssertionError is thrown.
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            if (adapter.getGroup(group).equals(orderId)) {
                long packed = ExpandableListView.getPackedPositionForChild(group, child);
                list.performItemClick(null, list.getFlatListPosition(packed), 0);
                idle();
                return;
            }
        }
        throw new AssertionError("no order " + orderId);
    }

    static void tapRow(View_Report_activity screen, int position, int id) {
        ListView list = (ListView) screen.findViewById(R.id.lisviewdata);
        // A fresh row is built and the tap goes to a child view of that row. This relies on the
        // adapter attaching its click listeners whenever it builds a row.
        View row = list.getAdapter().getView(position, null, list);
        tap(row.findViewById(id));
    }

    View_Report_activity reportsOf(String user, String password) {
        menu(signIn(user, password), 4);
        return follow(View_Report_activity.class);
    }

    @Test
    public void patientOrdersByDateRangeAndAReadyReportOpens() throws Exception {
        View_Report_activity screen = reportsOf("patient1", "patient123");
        // The filter area is hidden for a patient, who sees three orders before filtering.
        assertEquals(View.GONE, screen.findViewById(R.id.filter_layout).getVisibility());
        assertEquals(3, orders(screen).getExpandableListAdapter().getGroupCount());

        pickDate((TextView) screen.findViewById(R.id.fromoday), 2024, 0, 1);
        pickDate((TextView) screen.findViewById(R.id.today), 2024, 4, 1);
        tap(screen.findViewById(R.id.find));
        // The range 1 January to 1 May 2024 must be sent in MM/dd/yyyy form as the last request.
        // Two of the three orders then remain, with 1002 first.
        assertTrue(stub.requests.get(stub.requests.size() - 1).endsWith("FromDate=01/01/2024&ToDate=05/01/2024"));
        ExpandableListAdapter adapter = orders(screen).getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        assertEquals("1002", adapter.getGroup(0));
        assertEquals("Lipid Profile", adapter.getChild(1, 1));

        // Child 0 of order 1001 is expected to be saved as 1001_1.pdf, with a one-based test
        // number after the order id.
        tapTest(screen, "1001", 0);
        assertReportShown("1001_1.pdf");
    }

    @Test
    public void bundledSampleOrdersShowInTheReportScreen() {
        Main_View_Activity main = signIn("patient1", "patient123");
        // JSON_assets is run directly rather than from the menu. It must open the report screen
        // with the bundled orders, 9001 first.
        new JSON_assets(main).execute();
        idle();
        View_Report_activity screen = follow(View_Report_activity.class);
        ExpandableListAdapter adapter = orders(screen).getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        assertEquals("9001", adapter.getGroup(0));
        assertEquals("Complete Blood Count", adapter.getChild(0, 0));
    }

    @Test
    public void partnerOrdersWithAlertAndTheAdvancedFilter() {
        View_Report_activity screen = reportsOf("partner1", "partner123");
        ListView list = (ListView) screen.findViewById(R.id.lisviewdata);
        assertEquals(4, list.getAdapter().getCount());
        View alertRow = null;
        for (int i = 0; i < 4; i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Only order PO-2024-2002 shows the alert icon; every other row has it GONE.
            boolean alert = ((TextView) row.findViewById(R.id.orderNo)).getText().toString().equals("PO-2024-2002");
            assertEquals(alert ? View.VISIBLE : View.GONE, row.findViewById(R.id.alert).getVisibility());
            if (alert) alertRow = row;
        }
        // The alert row is reused as convertView for row 0, so the adapter must hide the alert
        // again rather than keep it visible.
        View recycled = list.getAdapter().getView(0, alertRow, list);
        assertEquals(View.GONE, recycled.findViewById(R.id.alert).getVisibility());
        assertEquals("2024-11-05", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.date)).getText().toString());

        tap(screen.findViewById(R.id.advance_filter));
        Dialog filter = latestDialog();
        ((TextView) filter.findViewById(R.id.patient_name)).setText("bilal ahmed");
        tap(filter.findViewById(R.id.btn_Search));
        // The space in the patient name must be encoded as %20, with the name between other query
        // parameters.
        assertTrue(stub.requests.get(stub.requests.size() - 1).contains("&PatientName=bilal%20ahmed&"));
        // The list is looked up again from the screen after the search, which must leave two rows
        // and the list visible.
        list = (ListView) screen.findViewById(R.id.lisviewdata);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void partnerReportWithAndWithoutLetterhead() throws Exception {
        View_Report_activity screen = reportsOf("partner1", "partner123");
        tapRow(screen, 3, R.id.viewReports);
        assertReportShown("2001.pdf");

        // After without_header is tapped, the same row must download the letterhead-free file
        // 2001_WH.pdf instead of 2001.pdf.
        tap(screen.findViewById(R.id.without_header));
        tapRow(screen, 3, R.id.viewReports);
        assertReportShown("2001_WH.pdf");
    }

    @Test
    public void partnerOrderDetailsAndATestsReport() throws Exception {
        View_Report_activity screen = reportsOf("partner1", "partner123");
        tapRow(screen, 3, R.id.deatils);
        View_ReportDetails_activity details = follow(View_ReportDetails_activity.class);
        ListView tests = (ListView) details.findViewById(R.id.lvExp);
        assertEquals(2, tests.getAdapter().getCount());
        View row = tests.getAdapter().getView(1, null, tests);
        // The header text has no space after the colon, as the exact string shows.
        assertEquals("Service Name :Liver Function Tests", ((TextView) row.findViewById(R.id.lblListHeader)).getText().toString());

        // Test position 1 of order 2001 is expected to be saved as 2001_2.pdf.
        tests.performItemClick(null, 1, 0);
        idle();
        assertReportShown("2001_2.pdf");
    }

    @Test
    public void aReportThatCantBeDownloadedIsNotKeptOrOpened() {
        View_Report_activity screen = reportsOf("partner1", "partner123");
        tapRow(screen, 3, R.id.deatils);
        View_ReportDetails_activity details = follow(View_ReportDetails_activity.class);
        // Stopping stub after the details screen has loaded makes both later downloads fail while
        // both screens are already open.
        stub.stop();

        tapRow(screen, 3, R.id.viewReports);
        assertEquals("Report could not be downloaded", ShadowToast.getTextOfLatestToast());
        ((ListView) details.findViewById(R.id.lvExp)).performItemClick(null, 1, 0);
        idle();
        assertEquals("Report could not be downloaded", ShadowToast.getTextOfLatestToast());

        // A failed download must leave no file behind and start no viewer.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "GenomeLabReports/2001.pdf").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "GenomeLabReports/2001_2.pdf").exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void reportsNotReadyShowTheDialog() {
        View_Report_activity patient = reportsOf("patient1", "patient123");
        // The patient screen says "Report not created Yet", while the partner list says "Report is
        // not created Yet". The test checks each wording on its own screen.
        tapTest(patient, "1002", 1);
        assertEquals("Report not created Yet", dialogMessage());

        View_Report_activity partner = reportsOf("partner1", "partner123");
        tapRow(partner, 0, R.id.viewReports);
        assertEquals("Report is not created Yet", dialogMessage());
        // A report URL passed straight to callingLoadReportFunc gives the same not-ready dialog as
        // the row tap.
        partner.callingLoadReportFunc(stub.baseUrl() + "/Reports/2001.pdf");
        assertEquals("Report is not created Yet", dialogMessage());

        tapRow(partner, 1, R.id.deatils);
        View_ReportDetails_activity details = follow(View_ReportDetails_activity.class);
        ((ListView) details.findViewById(R.id.lvExp)).performItemClick(null, 1, 0);
        idle();
        assertEquals("Report not created Yet", dialogMessage());
        // The not-ready test on row 1's details screen must not save 2003_2.pdf.
        assertTrue(!new File(Environment.getExternalStorageDirectory(), "GenomeLabReports/2003_2.pdf").exists());
    }
}
