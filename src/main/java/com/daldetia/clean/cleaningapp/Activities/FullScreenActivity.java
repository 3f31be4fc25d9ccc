/*
 * Loads the URL from the "image" extra into a full-size ImageView with Glide, showing a
 * placeholder drawable until it loads. Tapping the toolbar's up arrow closes the screen.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/** Shows the image at the "image" URL extra over the whole screen. */
public class FullScreenActivity extends AppCompatActivity {
    @BindView(R.id.fullImageIv)
    ImageView fullImageIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        setContentView(R.layout.activity_full_screen);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // This guards against a null action bar before the up arrow is enabled.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ButterKnife.bind(this);
        // Glide.with(this) ties the load to this activity's lifecycle, so the request ends when
        // the activity stops.
        Glide.with(this).load(getIntent().getStringExtra("image")).placeholder(R.drawable.placeholder).into(fullImageIv);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity instead of going to a parent screen. super still
        // decides the return value.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
