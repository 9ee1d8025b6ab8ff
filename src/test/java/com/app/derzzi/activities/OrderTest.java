/*
 * Exercises ordering from DetailActivity: the urgent toggle, the pickup date and time pickers, the
 * location permission gate before MapsActivity, placing the order there, and opening images full
 * screen. Each test starts from openDesign, which loads category 7's first product from the shop
 * into the static Constants.productResult and builds the detail screen for it. The draft order
 * sits in static Constants fields (PRICE, TIME, ISURGENT, PICKTIME) that the tests read directly.
 */
package com.app.derzzi.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.app.derzzi.Derzzi;
import com.app.derzzi.R;
import com.app.derzzi.ShopTest;
import com.app.derzzi.models.getOrders.AppOrder;
import com.app.derzzi.utility.Constants;
import com.app.derzzi.utility.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderTest extends ShopTest {

    private DetailActivity detail;

    // the three piece suit, as DesignsAdapter hands it to DetailActivity
    @Before
    public void openDesign() throws Exception {
        // execute() fetches synchronously, so the product is in place before the activity reads it
        // during setup.
        Constants.productResult = Derzzi.getRestClient().getProducts("7").execute().body().getProductResults().get(0);
        detail = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("data", "item")).setup().get();
    }

    private static void grantLocation() {
        // Grants the same set that DetailActivity asks for, so the map opens without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(DetailActivity.ALL_PERMISSIONS);
    }

    @Test
    public void urgentToggleChangesPriceTimeAndTheDraftOrder() {
        assertEquals("PKR 9000", detail.tv_price.getText().toString());
        assertEquals("0", Constants.ISURGENT);
        // Urgent raises the suit from 9000 to 12000 and shortens 7 days to 3, and the draft fields
        // follow as plain strings; a second click restores the standard values.
        detail.ll_check.performClick();
        assertEquals("PKR 12000", detail.tv_price.getText().toString());
        assertEquals("3 days", detail.tv_hrs.getText().toString());
        assertEquals("12000", Constants.PRICE);
        assertEquals("3 days", Constants.TIME);
        assertEquals("1", Constants.ISURGENT);
        detail.ll_check.performClick();
        assertEquals("PKR 9000", detail.tv_price.getText().toString());
        assertEquals("7 days", Constants.TIME);
        assertEquals("0", Constants.ISURGENT);
    }

    @Test
    public void pickupDateAndTimeNeedTheLocationPermissionsToOpenTheMap() {
        detail.btn_order.performClick();
        // The picker is added as a fragment, which appears only once the main looper runs the
        // pending transaction.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(detail.getFragmentManager().findFragmentByTag("Datepickerdialog"));
        // Months are zero-based: 11 is December, so day 5 at 10:05 becomes 2026-12-05 10:05.
        detail.onDateSet(null, 2026, 11, 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(detail.getFragmentManager().findFragmentByTag("TimepickerDialog"));
        detail.onTimeSet(null, 10, 5, 0);
        assertEquals("2026-12-05 10:05", Constants.PICKTIME);
        // Picking the time asks for the location permissions, with fine location first.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(detail).getNextStartedActivity(); // the system's permission dialog
        // -1 is PERMISSION_DENIED, so one refusal among the three is enough to block the map and
        // show the toast.
        detail.onRequestPermissionsResult(DetailActivity.ALL_REQUEST_CODE, DetailActivity.ALL_PERMISSIONS, new int[]{-1, 0, 0});
        assertEquals("Please give permission to place order", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        // too late in the day: 10:00 on the day after the chosen one, here in the next month
        grantLocation();
        // 31 January at 22:30 counts as too late, so pickup rolls to 1 February at 10:00, written
        // 2027-2-1 10:00 without zero padding; with permissions granted, the map opens.
        detail.onDateSet(null, 2027, 0, 31);
        detail.onTimeSet(null, 22, 30, 0);
        assertEquals("2027-2-1 10:00", Constants.PICKTIME);
        started(detail, MapsActivity.class);
    }

    @Test
    public void placesTheOrderFromTheDevicesPlaceAndListsIt() throws Exception {
        signUp();
        grantLocation();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.5);
        here.setLongitude(74.3);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadow's last known GPS fix of 31.5, 74.3 is what MapsActivity fills into the
        // address as text.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        detail.ll_check.performClick();
        // Month 11 again means December, so pickup is 2026-12-20 14:00.
        detail.onDateSet(null, 2026, 11, 20);
        detail.onTimeSet(null, 14, 0, 0);

        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, started(detail, MapsActivity.class)).setup().get();
        assertEquals("31.5, 74.3", maps.et_address.getText().toString());
        // An empty address sets an error and places nothing.
        maps.et_address.setText("");
        maps.findViewById(R.id.btn_place).performClick();
        assertNotNull(maps.et_address.getError());

        maps.et_address.setText("House 5, Gulberg, Lahore");
        maps.findViewById(R.id.btn_place).performClick();
        // On success the screen closes, toasts the shop's reply naming the pick time, and returns
        // to the main screen.
        idleUntil(maps::isFinishing);
        assertEquals("Your order is placed for pickup at 2026-12-20 14:00", ShadowToast.getTextOfLatestToast());
        started(maps, NavigationDrawer.class);
        // The stored order is read back from the shop to prove that the typed address, the urgent
        // price and the flag were sent, not just shown.
        AppOrder order = Derzzi.getRestClient().getOrders(SessionManager.get("auth")).execute().body().getOrders().get(0).getAppOrder();
        assertEquals("House 5, Gulberg, Lahore", order.getPickupAddress());
        assertEquals("12000", order.getPrice());
        assertEquals("1", order.getIsUrgent());
    }

    @Test
    public void fullScreenOpensAtTheTappedSlideOrTheFirst() {
        // changePosition sets the slide that onSliderClick passes on; openFullScreen opens at
        // slide 0 even afterwards, which is checked by building FullScreenImage from each recorded
        // intent.
        detail.changePosition(2);
        detail.onSliderClick(null);
        assertEquals(2, Robolectric.buildActivity(FullScreenImage.class, started(detail, FullScreenImage.class)).setup().get().slider.getCurrentPosition());
        detail.openFullScreen();
        assertEquals(0, Robolectric.buildActivity(FullScreenImage.class, started(detail, FullScreenImage.class)).setup().get().slider.getCurrentPosition());
    }
}
