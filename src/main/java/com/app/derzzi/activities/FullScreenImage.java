/*
 * Collects the image records of an order or a product from the launching intent into one list.
 * Each record becomes a page of a slider that is paged by hand, and the back button closes the
 * screen.
 */
package com.app.derzzi.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.app.derzzi.R;
import com.app.derzzi.models.getOrders.Image;
import com.app.derzzi.models.getOrders.ItemResponse;
import com.app.derzzi.models.products.AppImage;
import com.app.derzzi.models.products.ProductResult;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows the images of the "order" or the "product" extra full screen, opened at the "pos" extra,
 * or at the first image when there is none.
 */
public class FullScreenImage extends AppCompatActivity {

    public SliderLayout slider;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to every view this screen
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);

        slider = findViewById(R.id.slider);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // An order's images come wrapped in Image records and are unwrapped to AppImage, so both
        // sources end as the same list; "order" wins when both extras are present, and one of them
        // must be.
        List<AppImage> images = new ArrayList<>();
        if (getIntent().getSerializableExtra("order") != null) {
            for (Image image : ((ItemResponse) getIntent().getSerializableExtra("order")).getImages()) {
                images.add(image.getAppImage());
            }
        } else {
            images.addAll(((ProductResult) getIntent().getSerializableExtra("product")).getAppImage());
        }
        for (AppImage image : images) {
            DefaultSliderView sliderView = new DefaultSliderView(this);
            // The image name is appended to the fixed media path, and CenterInside shows the whole
            // image without cropping.
            sliderView.image("https://shop.example/media/images/" + image.getImage())
                    .setScaleType(BaseSliderView.ScaleType.CenterInside);
            slider.addSlider(sliderView);
        }
        // Auto-cycling is stopped, so the user pages through the images.
        slider.stopAutoCycle();
        if (getIntent().getStringExtra("pos") != null) {
            // "pos" holds a decimal index as a string, e.g. "2" opens the third image; a
            // non-numeric value makes parseInt throw.
            slider.setCurrentPosition(Integer.parseInt(getIntent().getStringExtra("pos")));
        }
    }
}
