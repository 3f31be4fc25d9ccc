/*
 * Lists one shop's products, fetched from the server by the shop id in the launching intent. It
 * also shows a running total and item count for the shared cart in CartActivity.shopProductsList.
 * toCart merges every fetched product with a non-zero count into that cart list, recounts and
 * opens CartActivity. onResume recounts too, so edits made in the cart show after returning.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldetia.clean.cleaningapp.Adapter.ShopContentAdapter;
import com.daldetia.clean.cleaningapp.Models.ShopProducts;
import com.daldetia.clean.cleaningapp.Network.RetroWeb;
import com.daldetia.clean.cleaningapp.Network.ServiceApi;
import com.daldetia.clean.cleaningapp.Network.Urls;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ProductActivity extends AppCompatActivity {

    @BindView(R.id.shopContentRv)
    RecyclerView shopContentRv;
    @BindView(R.id.cartPriceTv)
    TextView cartPriceTv;
    @BindView(R.id.countTv)
    TextView countTv;
    Button toCartBtn;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    //Vars
    Intent intent;

    /**
     * These are fields rather than locals because ListHasCountNotZero loops with ii while calling
     * contains(), which moves i.
     */
    int ii, i;

    int shopId;
    String shopName;

    /**
     * Starts empty and is replaced by the response body, so a toCart before the response arrives
     * merges nothing.
     */
    List<ShopProducts> productsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        setContentView(R.layout.activity_product);

        toCartBtn = findViewById(R.id.toCartBtn);

        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        intent = getIntent();

        // A missing extra gives shop id 0, and the request below still goes out for it.
        shopId = intent.getIntExtra("ShopId", 0);
        shopName = intent.getStringExtra("ShopName");
        toolbar_title.setText(shopName);
        Log.i("shopId", String.valueOf(shopId));
        productsList = new ArrayList<>();
        getShopServicesAndProducts();

    }

    @Override
    protected void onResume() {
        super.onResume();
        fetchCartInfo();
    }

    public void getShopServicesAndProducts() {
        // Shop id 12, for example, gives Urls.ENDPOINT followed by "shopthings/12".
        String link = Urls.ENDPOINT + "shopthings/" + shopId;
        Call<List<ShopProducts>> call = RetroWeb.getClient().create(ServiceApi.class).getShopsProducts(link);
        // The request runs asynchronously, and Retrofit on Android delivers the callback on the
        // main thread, where it can touch the views. A null body or a failure leaves the list and
        // productsList unchanged.
        call.enqueue(new retrofit2.Callback<List<ShopProducts>>() {
            @Override
            public void onResponse(Call<List<ShopProducts>> call, Response<List<ShopProducts>> response) {
                if (response.body() != null) {

                    productsList = response.body();
                    ShopContentAdapter mAdapter = new ShopContentAdapter(ProductActivity.this, response.body());

                    LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    shopContentRv.setLayoutManager(layoutManager);
                    shopContentRv.setAdapter(mAdapter);
                }

            }

            @Override
            public void onFailure(Call<List<ShopProducts>> call, Throwable t) {

            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void toCart(View view) {
        ListHasCountNotZero(productsList);
        fetchCartInfo();
        startActivity(new Intent(getApplicationContext(), CartActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void ListHasCountNotZero(List<ShopProducts> list) {
        for (ii = 0; ii < list.size(); ii++) {

            // A non-zero count inserts or updates the cart entry with the same id. A zero count
            // removes the cart entry only when it is found and its own count is also zero; the &&
            // keeps get(i) from running when contains() found nothing. Example: with cart [id 5,
            // id 7], product id 7 with count 2 sets the second entry's count to 2, and product id
            // 9 with count 1 is appended.
            if (list.get(ii).getProductCount() != 0) {
                // contains() leaves the cart position of the match in i
                if (!contains(CartActivity.shopProductsList, list.get(ii).getId()))
                    CartActivity.shopProductsList.add(list.get(ii));
                else
                    CartActivity.shopProductsList.get(i).setProductCount(list.get(ii).getProductCount());

                Log.i("productsList", String.valueOf(productsList.get(ii).getId()));
            } else if (contains(CartActivity.shopProductsList, list.get(ii).getId())
                    && CartActivity.shopProductsList.get(i).getProductCount() == 0) CartActivity.shopProductsList.remove(i);
        }

    }

    boolean contains(List<ShopProducts> list, int ID) {
        // Linear scan by id; on no match, i ends equal to list.size(), which callers must not use
        // as an index.
        for (i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == ID) {
                Log.i("positionsssss", String.valueOf(i));
                Log.i("connnnnn", "yes");
                return true;
            }
        }
        return false;
    }


    public void fetchCartInfo() {
        int totalPrice = 0, count = 0;
        // Example: prices "20" and "15" with counts 2 and 1 give a total of 55 and a count of 3.
        // Prices are parsed as whole-number strings, so a price like "12.5" makes parseInt throw
        // NumberFormatException.
        if (!CartActivity.shopProductsList.isEmpty()) {


            for (int i = 0; i < CartActivity.shopProductsList.size(); i++) {
                totalPrice += (Integer.parseInt(CartActivity.shopProductsList.get(i).getPrice()) * CartActivity.shopProductsList.get(i).getProductCount());
                Log.i("price", String.valueOf(totalPrice));
                // The labels are rewritten on every pass, so they end up showing the totals after
                // the last entry.
                cartPriceTv.setText(totalPrice + " ريال ");
                count += CartActivity.shopProductsList.get(i).getProductCount();
                countTv.setText(count + " عنصر ");
            }

        } else {
            // An empty cart clears both labels instead of showing zero.
            cartPriceTv.setText("");
            countTv.setText("");
        }

    }

}
