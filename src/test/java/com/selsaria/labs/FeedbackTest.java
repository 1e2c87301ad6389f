/*
 * Tests both feedback screens end to end through menu entry 5. A signed-in user reaches
 * FeedBAck_Activity and a guest reaches GuestFeed_Activity. Each test types into fields by id,
 * taps layout_botm, then checks what the server recorded in its feedback, activityLog and requests
 * lists, along with toasts, field errors and whether the screen finished. Validation is checked
 * field by field in form order, and an unreachable URL must leave the screen open.
 */
package com.selsaria.labs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.selsaria.labs.LoadingClass.PostUserActivityLog;
import com.selsaria.labs.Utilites.My_Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends AppTestBase {

    /**
     * Returns the error shown on the EditText as a String, or null when none is set, so it can be
     * compared with assertEquals.
     */
    static String error(android.app.Activity screen, int id) {
        CharSequence error = ((EditText) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void signedInFeedbackReachesTheStandIn() {
        // Signing in first makes entry 5 open FeedBAck_Activity instead of the guest form.
        menu(signIn("patient1", "patient123"), 5);
        FeedBAck_Activity feedback = follow(FeedBAck_Activity.class);
        type(feedback, R.id.editText, "Report timing");
        // The message mixes in non-Latin text to check that it reaches the server's JSON
        // unchanged.
        type(feedback, R.id.editText_1, "Reports came quickly. شکریہ");
        tap(feedback.findViewById(R.id.layout_botm));

        JSONObject record = stub.feedback.get(0);
        // Only the subject and message are typed, so PersonName must come from the signed-in
        // account.
        assertEquals("Ayesha Khan", record.optString("PersonName"));
        assertEquals("Report timing", record.optString("SubjectText"));
        assertEquals("Reports came quickly. شکریہ", record.optString("MessageText"));
        assertEquals("Save successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackNeedsSubjectThenMessage() {
        menu(signIn("patient1", "patient123"), 5);
        FeedBAck_Activity feedback = follow(FeedBAck_Activity.class);
        tap(feedback.findViewById(R.id.layout_botm));
        // After the first empty tap only the subject shows an error and the message error is still
        // null, so validation stops at the first empty field.
        assertEquals("Enter Subject", error(feedback, R.id.editText));
        assertEquals(null, error(feedback, R.id.editText_1));

        type(feedback, R.id.editText, "Subject");
        tap(feedback.findViewById(R.id.layout_botm));
        assertEquals("Enter Message", error(feedback, R.id.editText_1));
        // Neither invalid tap sent anything to the server.
        assertTrue(stub.feedback.isEmpty());
    }

    void fillGuestForm(GuestFeed_Activity guest) {
        // The name includes non-Latin script, which must survive the guest request as well.
        type(guest, R.id.editText, "Usman Ali عثمان");
        type(guest, R.id.editText_1, "Multan");
        type(guest, R.id.editText_2, "03001231234");
        type(guest, R.id.editText_3, "Home collection");
        type(guest, R.id.editText_4, "Please cover Multan too.");
        type(guest, R.id.editText_5, "Pakistan");
    }

    @Test
    public void guestFeedbackReachesTheStandIn() {
        menu(guestMain(), 5);
        GuestFeed_Activity guest = follow(GuestFeed_Activity.class);
        fillGuestForm(guest);
        tap(guest.findViewById(R.id.layout_botm));

        JSONObject record = stub.feedback.get(0);
        assertEquals("Usman Ali عثمان", record.optString("PersonName"));
        assertEquals("Multan", record.optString("PersonCity"));
        assertEquals("03001231234", record.optString("PersonContactNo"));
        assertEquals("Pakistan", record.optString("PersonCountry"));
        assertEquals("Please cover Multan too.", record.optString("MessageText"));
        assertTrue(guest.isFinishing());
    }

    @Test
    public void guestFeedbackWithAnEmptyFieldSendsNothing() {
        menu(guestMain(), 5);
        GuestFeed_Activity guest = follow(GuestFeed_Activity.class);
        fillGuestForm(guest);
        // Blanks only the name after a full fill, so the name check alone is exercised.
        type(guest, R.id.editText, "");
        tap(guest.findViewById(R.id.layout_botm));
        assertEquals("Enter Name", error(guest, R.id.editText));

        // Refilling restores the name before blanking the city; otherwise the name error would
        // come first again.
        fillGuestForm(guest);
        type(guest, R.id.editText_1, "");
        tap(guest.findViewById(R.id.layout_botm));
        assertEquals("Enter City", error(guest, R.id.editText_1));
        // requests is empty, which shows that not just feedback but no request at all reached the
        // server.
        assertTrue(stub.requests.isEmpty());
    }

    @Test
    public void feedbackThatIsNotTakenKeepsTheScreenOpen() {
        menu(signIn("patient1", "patient123"), 5);
        FeedBAck_Activity feedback = follow(FeedBAck_Activity.class);
        // Both screens are open before the URL changes, so each is already built when its send
        // fails.
        menu(guestMain(), 5);
        GuestFeed_Activity guest = follow(GuestFeed_Activity.class);
        // Nothing listens on port 1 of the loopback address, so the connection fails. Both screens
        // fail here although only guestFeedBackURL changed, which shows both screens post to that
        // URL.
        My_Constants.guestFeedBackURL = "http://127.0.0.1:1/api/ERP/FeedBack";

        type(feedback, R.id.editText, "Report timing");
        type(feedback, R.id.editText_1, "Reports came quickly.");
        tap(feedback.findViewById(R.id.layout_botm));
        assertEquals("Feedback not sent, please try again", ShadowToast.getTextOfLatestToast());
        // The screen stays open with the typed text, so the user can retry.
        assertFalse(feedback.isFinishing());

        fillGuestForm(guest);
        tap(guest.findViewById(R.id.layout_botm));
        assertEquals("Feedback not sent, please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(guest.isFinishing());
    }

    @Test
    public void userActivityLogReachesTheStandIn() {
        // Builds the log task directly, with a guest main screen as its context. The fourth, fifth
        // and seventh arguments become docrefno, actionname and UserId in the posted record.
        new PostUserActivityLog(guestMain(), "Lab Report", "2024-06-18T10:00:00", "PO-2024-2002", "View",
                "PatientOrderId=2002", "12", "View Reports").execute();
        // Idling runs the task and delivers its result before the server's log is read.
        idle();
        JSONObject record = stub.activityLog.get(0);
        assertEquals("PO-2024-2002", record.optString("docrefno"));
        assertEquals("View", record.optString("actionname"));
        assertEquals("12", record.optString("UserId"));
        // The activity log goes to its own list on the server and adds nothing to feedback.
        assertTrue(stub.feedback.isEmpty());
    }
}
