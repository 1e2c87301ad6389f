/*
 * Checks which screen each main-menu grid entry opens, for a guest and for a signed-in user, and
 * that while offline entries 0 to 3 only show a toast. The helper opened taps an entry and returns
 * the short class name of the next started activity.
 */
package com.selsaria.labs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainMenuTest extends AppTestBase {

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each call sees the intent
     * from the latest tap. If nothing was started it returns null, and getComponent then throws.
     */
    String opened(Main_View_Activity main, int entry) {
        menu(main, entry);
        Intent next = shadowOf(app).getNextStartedActivity();
        return next.getComponent().getShortClassName();
    }

    @Test
    public void aRecycledMenuCellShowsItsOwnEntry() {
        GridView grid = (GridView) guestMain().findViewById(R.id.gridView);
        View first = grid.getAdapter().getView(0, null, grid);
        // The first cell is passed as convertView, so the label must be rewritten to the second
        // entry rather than keep the first one's text.
        View recycled = grid.getAdapter().getView(1, first, grid);
        assertEquals("Our Doctors", ((TextView) recycled.findViewById(R.id.grid_item_label)).getText().toString());
    }

    @Test
    public void aGuestIsSentToSignInForReportsAndToGuestFeedback() {
        Main_View_Activity main = guestMain();
        assertEquals(".Sign_In_activity", opened(main, 4));
        assertEquals(".GuestFeed_Activity", opened(main, 5));
        assertEquals(".AboutUs_Activity", opened(main, 6));
        assertEquals(".Sign_In_activity", opened(main, 7));
        // A guest reaching these four screens must not trigger any request.
        assertTrue(stub.requests.isEmpty());
    }

    @Test
    public void aSignedInUserGetsReportsAndFeedback() {
        Main_View_Activity main = signIn("patient1", "patient123");
        assertEquals(".View_Report_activity", opened(main, 4));
        // This is the second recorded request, after the one made during signIn. It must query
        // reports for patient 5001.
        assertTrue(stub.requests.get(1).startsWith("/api/ERP/PatientReport/?PatientId=5001&"));
        menu(main, 5);
        Intent feedback = shadowOf(app).getNextStartedActivity();
        assertEquals(".FeedBAck_Activity", feedback.getComponent().getShortClassName());
        assertTrue(feedback.getBooleanExtra("is_Login", false));
    }

    @Test
    public void offlineTheLoadingEntriesOnlyToast() {
        Main_View_Activity main = guestMain();
        offline();
        for (int entry = 0; entry < 4; entry++) {
            menu(main, entry);
            assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        }
        // Null here shows that none of the four taps started a screen, and the empty request list
        // shows nothing was fetched.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(stub.requests.isEmpty());
    }
}
