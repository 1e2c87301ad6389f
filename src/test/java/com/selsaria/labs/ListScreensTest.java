/*
 * Robolectric tests for the list screens opened from main-menu entries 0 to 3: services, doctors,
 * test prices and collection points. Each test opens the guest main screen, taps an entry with
 * menu, and takes the opened screen with follow. It then builds rows straight from the list
 * adapter, so no layout pass is needed. Searches set the SearchView text, and the tests then
 * recount the adapter. One test rewrites static URL fields of My_Constants before opening the
 * screens.
 */
package com.selsaria.labs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.selsaria.labs.Utilites.My_Constants;

import org.junit.Test;

public class ListScreensTest extends AppTestBase {

    /**
     * Passing null as convertView makes the adapter inflate a fresh row, so no earlier row's text
     * can leak in. The view under id is cast to TextView, so id must name a TextView in the row
     * layout.
     */
    static String rowText(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static ListView list(android.app.Activity screen) {
        return (ListView) screen.findViewById(R.id.listView);
    }

    /**
     * Submit is false, so only the query text changes. The count assertions after each call expect
     * the screens to filter as the text changes.
     */
    static void search(android.app.Activity screen, String query) {
        ((SearchView) screen.findViewById(R.id.searchview)).setQuery(query, false);
    }

    @Test
    public void servicesListAndAServiceWithItsImage() {
        menu(guestMain(), 0);
        Services_List services = follow(Services_List.class);
        ListView list = list(services);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Routine Pathology", list.getAdapter().getItem(1));

        // The clicked view is null and the id is 0; only position 1 matters, which is the "Routine
        // Pathology" item checked just above.
        list.performItemClick(null, 1, 0);
        ServicesDetails_Activity details = follow(ServicesDetails_Activity.class);
        // idle() runs before the image checks, which expect the drawable to be set and
        // "/Images/service-pathology.png" to appear in stub.requests.
        idle();
        assertEquals("Routine Pathology", ((TextView) details.findViewById(R.id.textView5)).getText().toString());
        assertNotNull(((ImageView) details.findViewById(R.id.img)).getDrawable());
        assertTrue(stub.requests.contains("/Images/service-pathology.png"));
    }

    @Test
    public void doctorsWithPhotosSearchAndADoctorsDetails() {
        menu(guestMain(), 1);
        Doctors_List doctors = follow(Doctors_List.class);
        ListView list = list(doctors);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        idle();
        assertNotNull(((ImageView) row.findViewById(R.id.img_doctor)).getDrawable());

        // The query is upper case with a trailing space, yet one match is expected, so the search
        // must ignore case and the outer spaces.
        search(doctors, "IMRAN ");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        ServicesDetails_Activity details = follow(ServicesDetails_Activity.class);
        assertEquals("Dr. Imran Qureshi", ((TextView) details.findViewById(R.id.textView5)).getText().toString());
        assertEquals("Our Doctors", ((TextView) details.findViewById(R.id.line01)).getText().toString());
        String text = ((TextView) details.findViewById(R.id.tv_details)).getText().toString();
        assertTrue(text.startsWith("Chemical Pathology and endocrine tests"));

        search(doctors, "");
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void aListThatCantBeLoadedOpensEmpty() {
        // Port 1 on the loopback address is used so every load fails. The fields are static and
        // are set before guestMain(), so each screen opened afterwards reads the failing URLs and
        // must open with an empty list.
        String down = "http://127.0.0.1:1/api/ERP/";
        My_Constants.ourServicesUrl = down + "Services";
        My_Constants.ourDoctorsUrl = down + "Doctors";
        My_Constants.collectionPointsUrl = down + "CollectionPoints";
        Main_View_Activity main = guestMain();
        menu(main, 0);
        assertEquals(0, list(follow(Services_List.class)).getAdapter().getCount());
        menu(main, 1);
        assertEquals(0, list(follow(Doctors_List.class)).getAdapter().getCount());
        menu(main, 3);
        assertEquals(0, list(follow(Location_List.class)).getAdapter().getCount());
    }

    @Test
    public void testPricesAndTheirSearch() {
        menu(guestMain(), 2);
        PriceTest_List prices = follow(PriceTest_List.class);
        ListView list = list(prices);
        assertEquals(5, list.getAdapter().getCount());
        // The price shows with a decimal part, so 1200 is displayed as "1200.0".
        assertEquals("Price : 1200.0", rowText(list, 0, R.id.tv_phn));

        // The mixed-case "hba1C" finds one of the five tests, and "serum" finds three. Clearing
        // the query brings back all five.
        search(prices, "hba1C");
        assertEquals(1, list.getAdapter().getCount());
        search(prices, "serum");
        assertEquals(3, list.getAdapter().getCount());
        search(prices, "");
        assertEquals(5, list.getAdapter().getCount());
    }

    @Test
    public void collectionPointsNearestFirstWhenTheDeviceHasALocation() {
        // The GPS last-known location is set on the shadow LocationManager before the screen
        // opens, so Location_List can read it when it starts.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.4680);
        here.setLongitude(74.2670);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        menu(guestMain(), 3);
        Location_List points = follow(Location_List.class);
        ListView list = list(points);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Selsaria Labs Johar Town", rowText(list, 0, R.id.tv_name));
        // previous starts at -1, so the first row passes with any distance of 0 or more. Each
        // later row must be at least as far as the one before; for example, 2, 5, 12 passes but 5,
        // 2 fails. The final value is the farthest point, which must be 10 km or more.
        int previous = -1;
        for (int i = 0; i < 4; i++) {
            String distance = rowText(list, i, R.id.tv_distance);
            // Integer.parseInt throws on a decimal such as "3.5", so the distance text must be
            // whole kilometres followed by " km".
            int km = Integer.parseInt(distance.replace(" km", "").trim());
            assertTrue(distance + " after " + previous, km >= previous);
            previous = km;
        }
        assertTrue("a point 10 km or more away", previous >= 10);

        search(points, "dha");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("DHA", rowText(list, 0, R.id.tv_adress));
        search(points, "johar town");
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void collectionPointsWithoutALocationArePlainAndSearchable() {
        menu(guestMain(), 3);
        Location_List points = follow(Location_List.class);
        ListView list = list(points);
        assertEquals(4, list.getAdapter().getCount());
        // With no location, the distance reads "000 km". The next two checks require the first map
        // entry in My_Constants.locations to match the first collection point's coordinates
        // exactly (delta 0).
        assertEquals("000 km", rowText(list, 0, R.id.tv_distance).trim());
        assertEquals(My_Constants.all_CollectionPoints.get(0).get_Latitude(), My_Constants.locations.get(0).latitude, 0);
        assertEquals(My_Constants.all_CollectionPoints.get(0).get_Longitude(), My_Constants.locations.get(0).longitude, 0);
        search(points, "model");
        assertEquals(1, list.getAdapter().getCount());
        search(points, "");
        assertEquals(4, list.getAdapter().getCount());
        // Loading the collection points must have recorded at least one request.
        assertFalse(stub.requests.isEmpty());
    }
}
