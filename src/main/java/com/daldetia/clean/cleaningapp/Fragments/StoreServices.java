/*
 * Lists a store's services in a two-column grid, fetched from ENDPOINT/shopservice/{storeId} each
 * time the view is created. On a non-null body it builds a ServiceAdapter and sets up the grid,
 * then shows noProductTv when the list is empty. An error status (null body) or a transport
 * failure leaves the screen unchanged. Like StoreRate it is retained across configuration changes
 * and unbinds its views in onDestroyView.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daldetia.clean.cleaningapp.Activities.StoreDetailsActivity;
import com.daldetia.clean.cleaningapp.Models.ShopProducts;
import com.daldetia.clean.cleaningapp.Network.RetroWeb;
import com.daldetia.clean.cleaningapp.Network.ServiceApi;
import com.daldetia.clean.cleaningapp.Network.Urls;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.daldetia.clean.cleaningapp.Utils.GridSpacingItemDecoration;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class StoreServices extends Fragment {

    @BindView(R.id.productsRv)
    RecyclerView productsRv;
    @BindView(R.id.noProductTv)
    TextView noProductTv;

    Unbinder unbinder;

    ServiceAdapter mAdapter;

    int subcategoriesId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        View view = inflater.inflate(R.layout.store_product, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Starts the load before the view is returned; its callback arrives later on the main
        // thread, possibly after the view has been unbound.
        onGetShopServices();


        // Keeps this instance across configuration changes, so a rebuilt view triggers a fresh
        // load.
        setRetainInstance(true);


        return view;

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(CalligraphyContextWrapper.wrap(context));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    public void onGetShopServices() {

        String url = Urls.ENDPOINT + "shopservice/" + StoreDetailsActivity.storeId;


        ServiceApi request = RetroWeb.getClient().create(ServiceApi.class);

        request.getShopsProducts(url).enqueue(new Callback<List<ShopProducts>>() {
            @Override
            public void onResponse(Call<List<ShopProducts>> call, Response<List<ShopProducts>> response) {

                if (response.body() != null) {

                    // The adapter is built before the try, so it is kept in mAdapter even if
                    // wiring the grid then fails.
                    mAdapter = new ServiceAdapter(getContext(), response.body());

                    try {

                        //set Layout Manger

                        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
                        productsRv.setLayoutManager(layoutManager);
                        // The decoration gets the same column count as the layout manager and a
                        // spacing of 8 dp converted to pixels.
                        productsRv.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(8), true));
                        productsRv.setItemAnimator(new DefaultItemAnimator());
                        productsRv.setAdapter(mAdapter);
                        // Turned off so the grid moves with its scrolling parent instead of
                        // scrolling on its own.
                        productsRv.setNestedScrollingEnabled(false);

                        if (response.body().isEmpty()){
                            noProductTv.setVisibility(View.VISIBLE);
                        }else {
                            noProductTv.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        // Any exception, such as null views after unbinding, is logged and ends
                        // this update.
                        Log.i("layoutManager", "storeService");

                    }

                }
            }

            @Override
            public void onFailure(Call<List<ShopProducts>> call, Throwable t) {

            }
        });
    }

    /**
     * Converts density-independent pixels to whole pixels with the current display metrics,
     * rounding to the nearest: 8 dp at density 2.0 gives 16, at 1.5 gives 12.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }



}
