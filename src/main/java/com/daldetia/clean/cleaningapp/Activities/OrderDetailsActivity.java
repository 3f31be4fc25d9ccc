/*
 * Shows one past order: its id, total, name, date and time in text views, and the products of its
 * payment entries in a vertical list. All of it comes from a serialized OrdersResponse in the
 * launching intent under "order", read once in onCreate after the views are bound. The activity
 * makes no network calls, and the toolbar's up arrow simply finishes it.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldetia.clean.cleaningapp.Adapter.ProductDetailsAdapter;
import com.daldetia.clean.cleaningapp.Models.OrdersResponse;
import com.daldetia.clean.cleaningapp.Models.ShopProducts;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OrderDetailsActivity extends AppCompatActivity {
    @BindView(R.id.idTv)
    TextView idTv;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.addressTv)
    TextView addressTv;
    @BindView(R.id.orderTimeTv)
    TextView orderTimeTv;
    @BindView(R.id.orderRv)
    RecyclerView orderRv;


    OrdersResponse ordersResponse;
    ProductDetailsAdapter mAdapter;
    Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        // setContentView must run before ButterKnife.bind, which looks up the annotated views in
        // the inflated layout.
        setContentView(R.layout.activity_order_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ButterKnife.bind(this);
        intent = getIntent();
        // No null check follows, so if the extra is missing, the first ordersResponse call below
        // throws.
        ordersResponse = (OrdersResponse) intent.getSerializableExtra("order");

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        idTv.setText("كود الطلب -----" + ordersResponse.getId());
        priceTv.setText(ordersResponse.getTotalPrice() + " ريال ");
        addressTv.setText(ordersResponse.getName());
        orderTimeTv.setText(ordersResponse.getDate() + "    " + ordersResponse.getTime());

        List<ShopProducts> orderList = new ArrayList<>();
        // Each payment entry adds its product in order, so three entries give a three-row list and
        // an order with no entries shows an empty list.
        for (int i = 0; i < ordersResponse.getPays().size(); i++) {
            orderList.add(ordersResponse.getPays().get(i).getProduct());
        }
        mAdapter = new ProductDetailsAdapter(this, orderList);
        // A failure here is only logged, and the list is then left without a layout manager.
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            orderRv.setLayoutManager(layoutManager);
        } catch (Exception e) {
            Log.i("layoutManager", "storeProducts");
        }
        orderRv.setItemAnimator(new DefaultItemAnimator());
        orderRv.setAdapter(mAdapter);
        // Keeps the list out of nested scrolling, so a scrolling parent layout, if there is one,
        // moves it as one block.
        orderRv.setNestedScrollingEnabled(false);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home finishes the activity but still falls through to the superclass handler.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
