/*
 * Shows either an existing order's details or a product with its order options. For a product, the
 * order button leads to picking a pickup date and time and then to MapsActivity. init chooses the
 * mode from the "order" intent extra. In product mode the order draft (id, name, urgency, price,
 * time and later the pickup time) is written into static Constants fields. The chain runs from the
 * date picker to onDateSet, from the time picker to onTimeSet, and then to setPermission, which
 * opens the map once ALL_PERMISSIONS are held. The slider and the thumbnail list share one index
 * through position_pic and imgAdapter.pos.
 */
package com.app.derzzi.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.derzzi.R;
import com.app.derzzi.adapters.ImageAdapter;
import com.app.derzzi.models.getOrders.ItemResponse;
import com.app.derzzi.models.products.AppImage;
import com.app.derzzi.models.products.ProductResult;
import com.app.derzzi.restiapis.GenericResponse;
import com.app.derzzi.restiapis.iResponseHandler;
import com.app.derzzi.utility.Constants;
import com.app.derzzi.utility.Loading;
import com.app.derzzi.utility.SessionManager;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.mukesh.permissions.AppPermissions;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DetailActivity extends AppCompatActivity implements iResponseHandler, BaseSliderView.OnSliderClickListener, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {


    /**
     * Request code passed with ALL_PERMISSIONS in setPermission and matched in
     * onRequestPermissionsResult.
     */
    public static final int ALL_REQUEST_CODE = 0;
    /**
     * Every one of these must be held before openMap runs from the pickup flow.
     */
    public static final String[] ALL_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WAKE_LOCK
    };
    public TextView tv_dress_title;
    public SliderLayout slider;
    public RecyclerView img_rv;
    public ImageAdapter imgAdapter;
    public LinearLayout ll_container, ll_cons, detail_container;
    public LinearLayout ll_check;
    public ImageView iv_check;
    public TextView tv_check, tv_hrs, tv_price;
    /**
     * Urgent toggle state in product mode. False means the normal price and time are shown and
     * stored in Constants.
     */
    public boolean checked;
    public TextView order_price, order_type;
    public TextView tv_address;
    public SessionManager sessionManager;
    public Button btn_order;
    /**
     * selected_date holds only the day of month (1 to 31), not a full date. selected_time holds
     * the chosen hour.
     */
    public int selected_time, selected_date;
    public String pick_time, pick_date;
    /**
     * The chosen pickup day at midnight, set in onDateSet and moved forward one day in onTimeSet
     * for a late hour.
     */
    public Calendar pickup_day = Calendar.getInstance();
    public TextView btn_status;
    public Context context;

    /**
     * Index of the slide now shown. It moves in step with the thumbnail highlight and is passed to
     * FullScreenImage as the "pos" extra, in string form.
     */
    public int position_pic = 0;
    public AppPermissions mRuntimePermission;
    public boolean havePermissions = false;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        init();


    }

    /**
     * Every view must be found before either branch below runs, because both branches write into
     * tv_dress_title, img_rv and slider.
     */
    private void init() {

        context = DetailActivity.this;
        sessionManager = new SessionManager(context);
        slider = findViewById(R.id.slider);
        ll_cons = findViewById(R.id.cons);
        ll_container = findViewById(R.id.ll_container);
        detail_container = findViewById(R.id.container);
        img_rv = findViewById(R.id.img_rv);
        btn_order = findViewById(R.id.btn_order);
        ll_check = findViewById(R.id.ll_check);
        iv_check = findViewById(R.id.iv_urgent_check);
        tv_check = findViewById(R.id.tv_check);
        tv_dress_title = findViewById(R.id.tv_dress_title);
        order_type = findViewById(R.id.order_type);
        tv_price = findViewById(R.id.tv_price);
        tv_hrs = findViewById(R.id.tv_hrs);
        order_price = findViewById(R.id.order_price);
        tv_address = findViewById(R.id.tv_address);
        btn_status = findViewById(R.id.btn_status);


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Order mode hides the ll_cons and ll_container sections and shows the detail container
        // with price, address and status. btn_order gets no listener in this branch.
        if (getIntent().getSerializableExtra("order") != null) {

            ll_cons.setVisibility(View.GONE);
            ll_container.setVisibility(View.GONE);
            detail_container.setVisibility(View.VISIBLE);
            order_price.setVisibility(View.VISIBLE);
            tv_address.setVisibility(View.VISIBLE);
            btn_status.setVisibility(View.VISIBLE);

            // The extra must be an ItemResponse. Its order part supplies price, address, status
            // and urgency, and its product part supplies the title.
            ItemResponse item = (ItemResponse) getIntent().getSerializableExtra("order");

            order_price.setText("PKR " + item.getAppOrder().getPrice());
            tv_address.setText(item.getAppOrder().getPickupAddress());
            btn_status.setText(item.getAppOrder().getStatus());


            // Only the string "0", in any case, counts as normal. Any other value, such as "1",
            // shows Urgent in red.
            if (item.getAppOrder().getIsUrgent().equalsIgnoreCase("0")) {
                order_type.setText("Normal");
            } else {
                order_type.setTextColor(Color.RED);
                order_type.setText("Urgent");
            }

            tv_dress_title.setText(item.getAppProduct().getName());

            try {
                // Each order image wraps an AppImage. Unwrapping them gives ImageAdapter the same
                // element type it gets in product mode.
                List<AppImage> appimagesList = new ArrayList<>();
                for (int i = 0; i < item.getImages().size(); i++) {

                    appimagesList.add(item.getImages().get(i).getAppImage());
                }

                img_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                imgAdapter = new ImageAdapter(DetailActivity.this, appimagesList);
                img_rv.setAdapter(imgAdapter);


                // One slide is added per image, in the same order as the thumbnails, so a slide
                // index equals a thumbnail index.
                for (int i = 0; i < item.getImages().size(); i++) {

                    DefaultSliderView defaultSliderView = new DefaultSliderView(DetailActivity.this);
                    defaultSliderView
                            .image("https://shop.example/media/images/" + item.getImages().get(i).getAppImage().getImage())
                            .setScaleType(BaseSliderView.ScaleType.FitCenterCrop)
                            .setOnSliderClickListener(DetailActivity.this);

                    slider.addSlider(defaultSliderView);

                }
                slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                // With auto-cycling off, the slide changes only on a swipe or through
                // changePosition.
                slider.stopAutoCycle();
                slider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
                slider.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                        // Highlights the matching thumbnail and records the index for
                        // onSliderClick. notifyDataSetChanged redraws every thumbnail, so the old
                        // highlight is cleared as well.
                        imgAdapter.pos = position;
                        position_pic = position;
                        imgAdapter.notifyDataSetChanged();


                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });


            } catch (Exception e) {

            }

        } else {

            // Constants.productResult must hold the product before this activity starts without an
            // "order" extra. The draft always starts as normal (ISURGENT "0") with the normal
            // price and time, replacing any urgent values left in Constants by an earlier visit.
            final ProductResult product = Constants.productResult;
            Constants.PRODUCTID = product.getAppProduct().getId();
            Constants.PRODUCTNAME = product.getAppProduct().getName();
            Constants.ISURGENT = "0";
            Constants.PRICE = product.getAppProduct().getPrice();
            Constants.TIME = product.getAppProduct().getNormalTime();


            tv_price.setText("PKR " + product.getAppProduct().getPrice());
            tv_hrs.setText(product.getAppProduct().getNormalTime());

            List<AppImage> appimagesList = new ArrayList<>();
            appimagesList.addAll(product.getAppImage());
            img_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            imgAdapter = new ImageAdapter(DetailActivity.this, appimagesList);
            img_rv.setAdapter(imgAdapter);

            tv_dress_title.setText(product.getAppProduct().getName());

            // Each tap flips between urgent and normal and updates the shown price and time
            // together with the Constants draft. For example, from normal, one tap sets ISURGENT
            // to "1" and PRICE to the urgent price, and a second tap restores the normal values.
            ll_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!checked) {
                        checked = true;
                        tv_check.setText("Urgent");
                        iv_check.setImageResource(R.drawable.ic_check);
                        tv_price.setText("PKR " + product.getAppProduct().getUrgentPrice());
                        tv_hrs.setText(product.getAppProduct().getUrgentTiming());

                        Constants.PRICE = product.getAppProduct().getUrgentPrice();
                        Constants.TIME = product.getAppProduct().getUrgentTiming();
                        Constants.ISURGENT = "1";

                    } else {
                        checked = false;
                        tv_check.setText("Normal");
                        iv_check.setImageResource(R.drawable.ic_uncheck);
                        tv_price.setText("PKR " + product.getAppProduct().getPrice());
                        tv_hrs.setText(product.getAppProduct().getNormalTime());

                        Constants.PRICE = product.getAppProduct().getPrice();
                        Constants.TIME = product.getAppProduct().getNormalTime();
                        Constants.ISURGENT = "0";
                    }
                }
            });

            // Starts the pickup flow with a date picker that opens on today and disables earlier
            // days; the minimum is today at midnight. The chosen date arrives in onDateSet.
            btn_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    final Calendar cal = Calendar.getInstance();

                    DatePickerDialog dpd = DatePickerDialog.newInstance(DetailActivity.this, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                    dpd.setMinDate(new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)));

                    dpd.setTitle(DetailActivity.this.getResources().getString(R.string.time_date_msg));

                    dpd.show(DetailActivity.this.getFragmentManager(), "Datepickerdialog");

                }
            });

            // Same slider setup as in order mode, but the images come straight from the product
            // and are scaled with CenterInside.
            for (int i = 0; i < product.getAppImage().size(); i++) {

                DefaultSliderView defaultSliderView = new DefaultSliderView(DetailActivity.this);
                defaultSliderView
                        .image("https://shop.example/media/images/" + product.getAppImage().get(i).getImage())
                        .setScaleType(BaseSliderView.ScaleType.CenterInside)
                        .setOnSliderClickListener(DetailActivity.this);

                slider.addSlider(defaultSliderView);

            }

            slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            slider.stopAutoCycle();
            slider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
            slider.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    imgAdapter.pos = position;
                    position_pic = position;
                    imgAdapter.notifyDataSetChanged();


                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }

    /**
     * Builds pick_date as year-MM-dd with a zero-padded day and month. monthOfYear is 0-based, so
     * monthOfYear 2 and dayOfMonth 5 give month "03" and date "05".
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        String date = "" + dayOfMonth;
        String month = "" + (monthOfYear + 1);

        if (date.length() == 1) {
            date = "0" + dayOfMonth;
        } else {
            date = "" + dayOfMonth;
        }
        if (month.length() == 1) {
            month = "0" + (monthOfYear + 1);
        } else {
            month = "" + (monthOfYear + 1);
        }

        pick_date = year + "-" + month + "-" + date;

        // onTimeSet compares the day of month with today's day number to decide whether the
        // pickup is for today, and moves the whole date on a day when the hour is too late.
        selected_date = dayOfMonth;
        pickup_day = new GregorianCalendar(year, monthOfYear, dayOfMonth);

        // The time picker opens one hour ahead of now in 24-hour mode; at 14:30 it shows 15:30.
        // Only times from 10:00 to 22:00 can be picked.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MINUTE, 60);

        TimePickerDialog tpd = TimePickerDialog.newInstance(DetailActivity.this, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true);
        tpd.setMinTime(10, 0, 0);
        tpd.setMaxTime(22, 0, 0);


        tpd.setTitle(DetailActivity.this.getResources().getString(R.string.time_date_msg));


        tpd.show(DetailActivity.this.getFragmentManager(), "TimepickerDialog");

    }

    @Override
    public void onApiCrash(Call call, Throwable th, int REQ_CODE) {

        // Only closes the loading dialog; no message is shown for a failed call.
        Loading.cancel();
    }

    @Override
    public void onFailure(Call call, GenericResponse serverResponse, int REQ_CODE) {
        Loading.cancel();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ALL_REQUEST_CODE) {
            List<Integer> permissionResults = new ArrayList<>();
            // Any single PackageManager.PERMISSION_DENIED blocks the map. An empty result array
            // contains no denial, so it takes the granted branch.
            for (int grantResult : grantResults) {
                permissionResults.add(grantResult);
            }
            if (permissionResults.contains(PackageManager.PERMISSION_DENIED)) {
                havePermissions = false;
                Toast.makeText(this, "Please give permission to place order", Toast.LENGTH_SHORT).show();
            } else {
                havePermissions = true;
                openMap();
            }
        }
    }

    private void openMap() {
        // This activity is not finished, so it stays below the map on the back stack.
        startActivity(new Intent(this, MapsActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pickers are fragments that the FragmentManager restores by tag when the activity is
        // recreated. Setting the listeners again here sends a restored picker's result to this
        // instance.
        DatePickerDialog dpd = (DatePickerDialog) this.getFragmentManager().findFragmentByTag("Datepickerdialog");

        TimePickerDialog tpd = (TimePickerDialog) this.getFragmentManager().findFragmentByTag("TimepickerDialog");

        if (tpd != null) {
            tpd.setOnTimeSetListener(this);
        }
        if (dpd != null) {
            dpd.setOnDateSetListener(this);
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {


        Intent i = new Intent(DetailActivity.this, FullScreenImage.class);
        if (getIntent().getSerializableExtra("order") != null) {
            i.putExtra("order", getIntent().getSerializableExtra("order"));
            i.putExtra("pos", "" + position_pic);
        } else {
            i.putExtra("product", Constants.productResult);
            i.putExtra("pos", "" + position_pic);
        }
        startActivity(i);

    }


    @Override
    public void onSuccess(Call call, Response response, int REQ_CODE) {
        Loading.cancel();
        GenericResponse genericResponse = (GenericResponse) response.body();

        Toast.makeText(context, genericResponse.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

        // hour and minutes are zero-padded, e.g. 9 and 5 give "09" and "05".
        String hour = "" + hourOfDay;
        String minutes = "" + minute;

        if (hour.length() == 1) {
            hour = "0" + hourOfDay;
        } else {
            hour = "" + hourOfDay;
        }
        if (minutes.length() == 1) {
            minutes = "0" + minute;
        } else {
            minutes = "" + minute;
        }

        Calendar calendar = Calendar.getInstance();
        int currentDate = calendar.get(Calendar.DAY_OF_MONTH);

        if (hourOfDay < 10 && hourOfDay > 22 && selected_date == currentDate) {

            selected_date = currentDate;
            pick_time = "10" + ":" + "00";
            pick_date = (calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + selected_date);

            Constants.PICKTIME = pick_date + " " + pick_time;

            setPermission();

        } else if (hourOfDay > 21 || minute > 59) {
            // too late in the day: move the pickup to 10:00 on the next day

            if (currentDate == selected_date) {

                // Both branches give the same result: the pickup is set to 10:00 on the day after
                // the chosen date.
                pickup_day.add(Calendar.DAY_OF_MONTH, 1);
                // Adding a day through the Calendar rolls the month and year over, so day 31 of a
                // 31-day month becomes day 1 of the next month. The date string built here is not
                // zero-padded: month 3, day 10 is written as "-3-10".
                selected_date = pickup_day.get(Calendar.DAY_OF_MONTH);
                pick_time = "10" + ":" + "00";

                selected_time = 10;

                pick_date = (pickup_day.get(Calendar.YEAR) + "-" + (pickup_day.get(Calendar.MONTH) + 1) + "-" + selected_date);

                Constants.PICKTIME = pick_date + " " + pick_time;

                setPermission();


            } else {

                pickup_day.add(Calendar.DAY_OF_MONTH, 1);
                selected_date = pickup_day.get(Calendar.DAY_OF_MONTH);
                pick_time = "10" + ":" + "00";

                selected_time = 10;

                pick_date = (pickup_day.get(Calendar.YEAR) + "-" + (pickup_day.get(Calendar.MONTH) + 1) + "-" + selected_date);

                Constants.PICKTIME = pick_date + " " + pick_time;

                setPermission();
            }

        } else {
            // Normal case: the padded hour and minute are joined to the date from onDateSet, so 15
            // and 5 give "15:05".
            pick_time = hour + ":" + minutes;
            selected_time = hourOfDay;

            Constants.PICKTIME = pick_date + " " + pick_time;

            setPermission();
        }


    }

    /**
     * Jumps the slider to slide i, records i for the full-screen viewer, and redraws the
     * thumbnails.
     */
    public void changePosition(int i) {
        position_pic = i;
        slider.setCurrentPosition(i);
        imgAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the full-screen viewer with the order or product but, unlike onSliderClick, with no
     * "pos" extra.
     */
    public void openFullScreen() {
        Intent i = new Intent(DetailActivity.this, FullScreenImage.class);
        if (getIntent().getSerializableExtra("order") != null) {
            i.putExtra("order", getIntent().getSerializableExtra("order"));
        } else {
            i.putExtra("product", Constants.productResult);
        }
        startActivity(i);
    }


    /**
     * When every permission is already held the map opens at once. Otherwise the answer arrives in
     * onRequestPermissionsResult with ALL_REQUEST_CODE.
     */
    public void setPermission() {
        mRuntimePermission = new AppPermissions(DetailActivity.this);

        if (mRuntimePermission.hasPermission(ALL_PERMISSIONS)) {

            openMap();

        } else {
            mRuntimePermission.requestPermission(ALL_PERMISSIONS, ALL_REQUEST_CODE);
        }
    }
}
