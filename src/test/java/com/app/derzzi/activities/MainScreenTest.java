/*
 * Checks the main screen, NavigationDrawer, once its category list has arrived from the shop:
 * which rows show, where each click leads, the proceed button, the orders list reached from the
 * drawer, and the feedback screen. open() is the shared start and waits for itemAdapter so that
 * rows exist. Tests that need a user call signUp first. Screens opened by a click are built from
 * the intent that click recorded.
 */
package com.app.derzzi.activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.derzzi.Derzzi;
import com.app.derzzi.R;
import com.app.derzzi.ShopTest;
import com.app.derzzi.utility.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ShopTest {

    private NavigationDrawer open() throws Exception {
        NavigationDrawer main = Robolectric.buildActivity(NavigationDrawer.class).setup().get();
        idleUntil(() -> main.itemAdapter != null);
        return main;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsOnlyTheMainCategoriesAndOpensThem() throws Exception {
        NavigationDrawer main = open();
        // Every entry of the list gets a row, so non-main categories are hidden with GONE rather
        // than dropped; only ids 7, 8 and 9 stay visible, and list index i is row i.
        for (int i = 0; i < main.list.size(); i++) {
            String id = main.list.get(i).getId();
            boolean mainCategory = id.equals("7") || id.equals("8") || id.equals("9");
            assertEquals(id, mainCategory ? View.VISIBLE : View.GONE, row(main.rv_categories, i).getVisibility());
        }
        assertEquals("Gents", text(row(main.rv_categories, 0), R.id.tv_category));

        // Row 1 leads to the sub-categories, while row 0, Gents, goes straight to its designs with
        // id 7.
        row(main.rv_categories, 1).performClick();
        started(main, SubCategoryActivity.class);
        row(main.rv_categories, 0).performClick();
        assertEquals("7", started(main, DesignsActivity.class).getStringExtra("categoryId"));
    }

    @Test
    public void proceedNeedsAChosenRowAndOpensCustomDesignForCustom() throws Exception {
        NavigationDrawer main = open();
        // With no row chosen yet, proceed only toasts.
        main.btn_proceed.performClick();
        assertEquals("Please select one of above", ShadowToast.getTextOfLatestToast());

        // Clicking row 2 opens its designs and also leaves that row chosen, so the next proceed
        // opens CustomDesignActivity, which only has to build and show content.
        row(main.rv_categories, 2).performClick();
        assertEquals("9", started(main, DesignsActivity.class).getStringExtra("categoryId"));
        main.btn_proceed.performClick();
        Intent custom = started(main, CustomDesignActivity.class);
        assertNotNull(Robolectric.buildActivity(CustomDesignActivity.class, custom).setup().get().findViewById(android.R.id.content));
    }

    @Test
    public void listsTheUsersOrdersAndOpensOneReadOnly() throws Exception {
        signUp();
        // The order is placed straight through the REST client with the stored auth, as an urgent
        // 12000 order, so the list holds one row without going through the order screens.
        Derzzi.getRestClient().placeOrder(SessionManager.get("auth"), "101", "1", "12000", "3 days",
                "2026-12-20 14:00", "House 5, Gulberg, Lahore", 31.5, 74.3).execute();
        NavigationDrawer main = open();
        main.findViewById(R.id.nav_orders).performClick();
        // Showing orders swaps views in place: rv_orders becomes visible and the category block
        // goes GONE, until Back swaps them back without leaving the activity.
        idleUntil(() -> main.rv_orders.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.ll_categories.getVisibility());
        View order = row(main.rv_orders, 0);
        assertEquals("Three piece suit", text(order, R.id.tv_title));
        assertEquals("Pending", text(order, R.id.tv_status));
        assertEquals("PKR 12000", text(order, R.id.tv_price));

        order.performClick();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, started(main, DetailActivity.class)).setup().get();
        // isUrgent "1" shows as Urgent, and ll_container stays hidden, which keeps the order
        // read-only.
        assertEquals("Urgent", detail.order_type.getText().toString());
        assertEquals("House 5, Gulberg, Lahore", detail.tv_address.getText().toString());
        assertEquals("Pending", detail.btn_status.getText().toString());
        assertEquals(View.GONE, detail.ll_container.getVisibility());
        // swiped to the second slide, a tap opens that image full screen
        detail.slider.setCurrentPosition(1);
        detail.onSliderClick(null);
        // The slide index is passed as the string extra pos.
        assertEquals("1", started(detail, FullScreenImage.class).getStringExtra("pos"));

        main.onBackPressed();
        assertEquals(View.VISIBLE, main.ll_categories.getVisibility());
    }

    @Test
    public void feedbackRefusesEmptyTextShowsARefusalAndClosesWhenSent() throws Exception {
        NavigationDrawer main = open();
        main.findViewById(R.id.nav_feedback).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, started(main, FeedbackActivity.class)).setup().get();
        feedback.btn_submit.performClick();
        assertNotNull(feedback.editText.getError());

        // not signed up: the shop refuses and the screen stays
        feedback.editText.setText("Please add more collar styles");
        feedback.btn_submit.performClick();
        // That text is the shop's refusal when the auth field is missing or empty, and the screen
        // must stay open after it.
        idleUntil(() -> "auth is missing".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());

        signUp();
        feedback.btn_submit.performClick();
        // After signing up, the same text is sent again; success closes the screen with the shop's
        // thank-you message.
        idleUntil(feedback::isFinishing);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
    }
}
