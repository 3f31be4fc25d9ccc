/*
 * Shows a four-page intro pager with a dot indicator, then moves on to MainActivity. A stored
 * welcome state of "1" marks the intro as seen. onCreate writes it on every visit, so later
 * launches close this screen and open MainActivity. The next button steps one page forward and
 * leaves from the last page.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldetia.clean.cleaningapp.Adapter.ViewPagerAdapter;
import com.daldetia.clean.cleaningapp.Fragments.Screen1;
import com.daldetia.clean.cleaningapp.Fragments.Screen2;
import com.daldetia.clean.cleaningapp.Fragments.Screen3;
import com.daldetia.clean.cleaningapp.Fragments.Screen4;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;

import me.relex.circleindicator.CircleIndicator;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WelcomeActivity extends AppCompatActivity {

    ViewPagerAdapter viewPagerAdapter;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.nextBtn)
    ImageView nextBtn;

    GlobalReferences globalReferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        setContentView(R.layout.activity_welcome);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        ButterKnife.bind(this);
        ButterKnife.setDebug(true);
        globalReferences = new GlobalReferences(this);
        // matches needs the whole stored text to be exactly "1". finish() only marks the activity
        // to close, so the rest of onCreate still runs before it goes.
        if (globalReferences.getWelcomeState().matches("1")) {
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // Written before the user pages through, so leaving the intro early still counts as having
        // seen it.
        globalReferences.storeWelcomeState("1");

        // Page indices follow the addFragment order: Screen1 is 0 and Screen4 is 3, which next()
        // relies on.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new Screen1(), "screen1");
        viewPagerAdapter.addFragment(new Screen2(), "screen2");
        viewPagerAdapter.addFragment(new Screen3(), "screen3");
        viewPagerAdapter.addFragment(new Screen4(), "screen4");


        viewPager.setAdapter(viewPagerAdapter);

        CircleIndicator defaultIndicator = (CircleIndicator) findViewById(R.id.indicator);
        defaultIndicator.setViewPager(viewPager);
    }

    @OnClick(R.id.nextBtn)
    public void next() {

        // Page 3 is the last page. From page 2 a tap moves to page 3. From page 3 it finishes and
        // opens MainActivity, and the following setCurrentItem(4) is clamped by ViewPager to the
        // last page.
        if (viewPager.getCurrentItem() == 3) {
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);

    }


    /**
     * Calligraphy wraps the base context so its configured font reaches the inflated intro views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
