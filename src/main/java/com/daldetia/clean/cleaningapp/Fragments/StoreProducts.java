/*
 * Loads the products of the store whose id StoreDetailsActivity holds in a static field and shows
 * them in a two-column grid. onCreateView binds the views, sets the grid layout and starts
 * getShopProducts. The reply fills a ServiceAdapter and shows noProductTv only for an empty list.
 * A reply that arrives after onDestroyView finds productsRv nulled by unbind and is ignored.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The current store's products in a two-column grid, in the same rows as its services.
 */
public class StoreProducts extends Fragment {
    @BindView(R.id.productsRv)
    RecyclerView productsRv;
    @BindView(R.id.noProductTv)
    TextView noProductTv;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        View view = inflater.inflate(R.layout.store_product, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A span count of 2 fills rows of two, so 5 products take three rows with the last one
        // half empty.
        productsRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        getShopProducts();
        return view;
    }

    public void getShopProducts() {
        // The store id is read when the request starts; for example, id 7 gives ENDPOINT +
        // "shopthings/7". Unlike the order and notification calls, this request sends no Bearer
        // header.
        String url = Urls.ENDPOINT + "shopthings/" + StoreDetailsActivity.storeId;
        RetroWeb.getClient().create(ServiceApi.class).getShopsProducts(url).enqueue(new Callback<List<ShopProducts>>() {
            @Override
            public void onResponse(Call<List<ShopProducts>> call, Response<List<ShopProducts>> response) {
                // A null body leaves the grid empty and noProductTv as the layout set it; a failed
                // call, below, does the same.
                if (response.body() != null && productsRv != null) {
                    productsRv.setAdapter(new ServiceAdapter(getContext(), response.body()));
                    noProductTv.setVisibility(response.body().isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<ShopProducts>> call, Throwable t) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
