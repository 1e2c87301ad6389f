/*
 * Tests the remaining screens and widgets. They cover the about-us pager with its dot indicator
 * and the web view that shows a report through a document viewer. They also cover the loading
 * dialog's lifecycle, the city picker dialog and the list fragment. Some tests reach fields of the
 * screens directly, such as webview, progressDialog and main_lisrview, instead of going through
 * views.
 */
package com.selsaria.labs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selsaria.labs.Utilites.CityListDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class OtherScreensTest extends AppTestBase {

    /**
     * Exactly five dots are expected. The dot at selected must be created from imagedot_black and
     * every other dot from imagedot_red, compared by the resource id the shadow drawable records.
     */
    static void assertDots(LinearLayout dots, int selected) {
        assertEquals(5, dots.getChildCount());
        for (int i = 0; i < 5; i++) {
            int expected = i == selected ? R.drawable.imagedot_black : R.drawable.imagedot_red;
            assertEquals(expected, shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void aboutUsPagesThroughFiveImagesWithTheDotFollowing() {
        menu(guestMain(), 6);
        AboutUs_Activity about = follow(AboutUs_Activity.class);
        ViewPager pager = (ViewPager) about.findViewById(R.id.viewPage);
        LinearLayout dots = (LinearLayout) about.findViewById(R.id.dots);
        assertEquals(5, pager.getAdapter().getCount());
        assertDots(dots, 0);
        // Only the pager is moved here, so the dots must follow page changes by themselves.
        pager.setCurrentItem(3);
        assertDots(dots, 3);
    }

    @Test
    public void webViewLoadsTheDocumentItIsGiven() {
        // The given URL mixes backslashes into the path. The loaded URL must have forward slashes
        // and be wrapped in the docs.google.com gview viewer with embedded=true.
        String document = stub.baseUrl() + "/Reports\\PatientReport\\2001.pdf";
        Web_View_activity screen = launch(Web_View_activity.class,
                new Intent(app, Web_View_activity.class).putExtra("url", document));
        WebView webView = (WebView) screen.findViewById(R.id.webView1);
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + stub.baseUrl() + "/Reports/PatientReport/2001.pdf",
                shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void eachPageStartClosesTheLastLoadingDialogAndSoDoesClosingTheScreen() {
        // The controller is kept so the test can later take the screen through pause, stop and
        // destroy.
        ActivityController<Web_View_activity> controller = Robolectric.buildActivity(Web_View_activity.class,
                new Intent(app, Web_View_activity.class).putExtra("url", stub.baseUrl() + "/Reports/PatientReport/2001.pdf")).setup();
        Web_View_activity screen = controller.get();
        WebViewClient client = shadowOf(screen.webview).getWebViewClient();
        // Two page starts in a row: the dialog from the first must be dismissed when the second
        // starts, and the screen's progressDialog then refers to the second dialog.
        client.onPageStarted(screen.webview, "https://docs.google.com/first", null);
        ProgressDialog first = screen.progressDialog;
        client.onPageStarted(screen.webview, "https://docs.google.com/second", null);
        assertFalse(first.isShowing());
        ProgressDialog second = screen.progressDialog;
        assertTrue(second.isShowing());
        // Closing the screen must dismiss the dialog still showing.
        controller.pause().stop().destroy();
        assertFalse(second.isShowing());
    }

    @Test
    public void cityListFiltersAsYouTypeAndAPickFillsTheText() throws Exception {
        TextView city = new TextView(app);
        CityListDialog dialog = new CityListDialog(guestMain(), new String[] {"Lahore", "Karachi", "Islamabad", "Larkana"}, city, 0);
        dialog.show();
        ListView list = (ListView) dialog.findViewById(R.id.List);
        ((EditText) dialog.findViewById(R.id.EditBox)).setText("la");
        // The filtering finishes later, so the loop polls up to 100 times, 20 ms apart (about 2
        // seconds), until two rows remain. Two rows means only names starting with "la" survive:
        // Lahore and Larkana. Islamabad also contains "la" but is not expected.
        for (int i = 0; i < 100 && list.getAdapter().getCount() != 2; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 of the filtered list is Larkana. The pick must write it into the TextView and
        // close the dialog.
        list.performItemClick(null, 1, 0);
        assertEquals("Larkana", city.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fragmentInflatesItsListInAHostActivity() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment_1 fragment = new Fragment_1();
        // commitNow runs the transaction at once, so the fragment's view exists before the
        // assertions read it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.main_lisrview);
        assertNotNull(fragment.main_lisrview.getOnItemClickListener());
        assertEquals(fragment.main_lisrview, host.findViewById(R.id.main_lisrview));
    }
}
