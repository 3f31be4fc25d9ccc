/*
 * Shows the items in a shared static cart list with their total price and item count, and lets the
 * user clear the cart or go to payment. onCreate binds the views, applies the Arabic locale and
 * back arrow, builds the adapter and computes totals. The adapter reports deletions through an
 * inline deletCartItemInfoInterface, and code 10 triggers a recount and an empty-state update.
 * Because shopProductsList is static, its items outlive any one instance of this screen and are
 * shared with every class that reads CartActivity.shopProductsList.
 */
package com.daldetia.clean.cleaningapp.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldetia.clean.cleaningapp.Adapter.CartAdapter;
import com.daldetia.clean.cleaningapp.Models.ShopProducts;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.daldetia.clean.cleaningapp.Utils.deletCartItemInfoInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class CartActivity extends AppCompatActivity implements deletCartItemInfoInterface {

    @BindView(R.id.cartShopRv)
    RecyclerView cartRvv;

    /**
     * Static and shared: the adapter gets this same object, and setClearCart empties it in place
     * rather than replacing it.
     */
    public static List<ShopProducts> shopProductsList = new ArrayList<>();

    CartAdapter cartAdapter;
    @BindView(R.id.cartPriceeTv)
    TextView cartPriceTv;
    @BindView(R.id.counttTv)
    TextView countTv;
    @BindView(R.id.clearCartIv)
    ImageView clearCartIv;
    @BindView(R.id.emptyCartTv)
    TextView emptyCartTv;

    GlobalReferences globalReferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        setContentView(R.layout.activity_cart);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ButterKnife.bind(this);
        ButterKnife.setDebug(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setLocale("ar");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        globalReferences = new GlobalReferences(CartActivity.this);

        cartDetails();
        fetchCartInfo();
        emptyCartTv.setVisibility(View.VISIBLE);
        // An empty cart shows the message and hides the list; otherwise the list shows and the
        // message hides.
        if (shopProductsList.isEmpty()) {
            emptyCartTv.setVisibility(View.VISIBLE);
            cartRvv.setVisibility(View.GONE);
        } else {
            emptyCartTv.setVisibility(View.GONE);
            cartRvv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the adapter over the shared list and attaches it with a vertical linear layout.
     */
    public void cartDetails() {
        Log.i("shopProductsList", String.valueOf(shopProductsList));
        cartAdapter = new CartAdapter(getApplicationContext(), shopProductsList,
                new deletCartItemInfoInterface() {
                    @Override
                    public void onDelet(int i) {
                        Log.i("iiiii", String.valueOf(i));
                        // Only code 10 is acted on; any other code is just logged. This path
                        // toggles the message only, not the list's visibility.
                        if (i == 10) {
                            Log.i("work", "yes");
                            fetchCartInfo();
                            if (shopProductsList.isEmpty()){
                                emptyCartTv.setVisibility(View.VISIBLE);
                            }else {
                                emptyCartTv.setVisibility(View.GONE);
                            }

                        }
                    }
                });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        cartRvv.setLayoutManager(layoutManager);
        cartRvv.setAdapter(cartAdapter);
    }

    @OnClick(R.id.button)
    public void toPayment() {
        // Login is checked before emptiness, so a logged-out user with an empty cart sees the
        // sign-in message.
        if (globalReferences.getLoginStatus()) {
            if (!shopProductsList.isEmpty()) {
                Intent intent = new Intent(getApplicationContext(), PaymentActivity.class);
                // The "type" extra tells PaymentActivity this is a normal checkout.
                intent.putExtra("type", "normal");
                startActivity(intent);
            } else {
                Toast.makeText(this, "عربه الشراء فارغة", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "يجب عليك التسجيل اولا", Toast.LENGTH_SHORT).show();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(myLocale);
        res.updateConfiguration(conf, dm);


    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sums price times quantity, plus quantities, over the whole list, parsing each price string
     * as an int. Items priced "20"×2 and "15"×1 give 55 and 3, and a non-numeric price makes
     * parseInt throw NumberFormatException.
     */
    public void fetchCartInfo() {
        int price = 0;
        int count = 0;
        if (!shopProductsList.isEmpty()) {
            for (int i = 0; i < shopProductsList.size(); i++) {
                price += (Integer.parseInt(shopProductsList.get(i).getPrice()))
                        * (shopProductsList.get(i).getProductCount());
                Log.i("price", String.valueOf(price));
                // Both labels are rewritten on every pass, so after the loop they hold the final
                // totals.
                cartPriceTv.setText(price + " ريال ");


                count += (shopProductsList.get(i).getProductCount());
                countTv.setText(count + " عنصر ");
            }

        } else {
            // An empty cart blanks both labels instead of showing zero.
            cartPriceTv.setText("");
            countTv.setText("");
        }
    }

    @OnClick(R.id.clearCartIv)
    public void setClearCart(View view) {
        if (shopProductsList.isEmpty()) {
            Snackbar.make(view, "السلة فارغة", Snackbar.LENGTH_LONG).show();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("افراغ السلة")
                    .setMessage("هل تريد افراغ السلة ؟")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // continue with delete
                            shopProductsList.clear();
                            // Notify after clearing so the RecyclerView drops rows for items no
                            // longer in the list, then recompute so both labels go blank.
                            cartAdapter.notifyDataSetChanged();
                            fetchCartInfo();
                            if (shopProductsList.isEmpty()) {
                                emptyCartTv.setVisibility(View.VISIBLE);
                            } else {
                                emptyCartTv.setVisibility(View.GONE);
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.no, null).show();
        }
    }

    /**
     * The activity's own implementation does nothing; deletion events reach the inline listener
     * passed to CartAdapter instead.
     */
    @Override
    public void onDelet(int i) {

    }

}
