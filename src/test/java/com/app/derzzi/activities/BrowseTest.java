/*
 * Drives the browsing screens against the shop: the sub-category list and the designs grid each
 * load from it, render rows that the row helper pulls out, and on a click pass the choice on,
 * either as an intent extra or through the static Constants.productResult. Failure paths are
 * forced by calling the activity's response callbacks directly, and the offline path by clearing
 * the active network.
 */
package com.app.derzzi.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.derzzi.R;
import com.app.derzzi.ShopTest;
import com.app.derzzi.utility.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends ShopTest {

    @Test
    public void subCategoriesLeaveOutTheMainOnesAndOpenTheirDesigns() throws Exception {
        SubCategoryActivity sub = Robolectric.buildActivity(SubCategoryActivity.class).setup().get();
        // The test waits for the adapter before counting rows; three rows are expected, with none
        // of the main categories that the drawer shows among them.
        idleUntil(() -> sub.adapter != null);
        assertEquals(3, sub.adapter.getItemCount());
        assertEquals("Shalwar Kameez", ((TextView) row(sub.rv_items, 0).findViewById(R.id.tv_category)).getText().toString());
        row(sub.rv_items, 0).performClick();
        // The clicked row's id travels as the categoryId string extra, here "10" for the first
        // row.
        assertEquals("10", started(sub, DesignsActivity.class).getStringExtra("categoryId"));
    }

    @Test
    public void subCategoriesCloseTheLoadingAndSaySoWhenTheShopFails() {
        // the shop is kept busy, so the call is still out when it fails
        synchronized (shop) {
            // Pass 0 reports a refusal through onFailure and pass 1 an exception through
            // onApiCrash; both must close the same loading dialog and toast request_failed.
            for (int outcome = 0; outcome < 2; outcome++) {
                SubCategoryActivity sub = Robolectric.buildActivity(SubCategoryActivity.class).setup().get();
                // This is the loading dialog the screen opened during setup; it must be showing
                // before the callback closes it.
                Dialog loading = ShadowDialog.getLatestDialog();
                assertTrue(loading.isShowing());
                if (outcome == 0) {
                    sub.onFailure(null, null, 1);
                } else {
                    sub.onApiCrash(null, new SocketTimeoutException(), 1);
                }
                assertFalse(loading.isShowing());
                assertEquals(sub.getString(R.string.request_failed), ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void designsShowTheCategorysProductsInTwoColumnsAndOpenOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DesignsActivity.class).putExtra("categoryId", "7");
        DesignsActivity designs = Robolectric.buildActivity(DesignsActivity.class, intent).setup().get();
        idleUntil(() -> designs.designsAdapter != null);
        assertEquals(2, ((GridLayoutManager) designs.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(3, designs.designsAdapter.getItemCount());
        View suit = row(designs.recyclerView, 0);
        assertEquals("Three piece suit", ((TextView) suit.findViewById(R.id.tv_itemName)).getText().toString());
        assertEquals("PKR 9000", ((TextView) suit.findViewById(R.id.tv_itemPrice)).getText().toString());
        assertEquals("7 days", ((TextView) suit.findViewById(R.id.tv_itemHours)).getText().toString());
        // The flag is compared by the resource id it was created from, as the shadow records it,
        // because drawables have no useful equality.
        assertEquals(R.drawable.bg_red, shadowOf(((ImageView) suit.findViewById(R.id.iv_itemflag)).getDrawable()).getCreatedFromResId());
        // a type with no flag of its own leaves the flag empty
        assertNull(((ImageView) row(designs.recyclerView, 2).findViewById(R.id.iv_itemflag)).getDrawable());

        suit.performClick();
        started(designs, DetailActivity.class);
        // The chosen product is checked in the static Constants.productResult rather than in the
        // intent, so that shared field is what carries it to the detail screen.
        assertEquals("101", Constants.productResult.getAppProduct().getId());
    }

    @Test
    public void screensThatCallTheShopSayNoInternetWhenOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the connectivity shadow reports being offline; each screen
        // must toast while it is being set up.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (Class<? extends android.app.Activity> screen : new Class[]{NavigationDrawer.class, SubCategoryActivity.class, DesignsActivity.class}) {
            // Reset on each pass so that a toast left by the previous screen cannot satisfy the
            // check; the class name is the failure message.
            ShadowToast.reset();
            Robolectric.buildActivity(screen).setup();
            assertEquals(screen.getName(), "No Internet available", ShadowToast.getTextOfLatestToast());
        }
    }
}
