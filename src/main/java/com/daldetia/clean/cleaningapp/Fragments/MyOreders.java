/*
 * Shows the signed-in user's orders in a vertical list, fetched again each time the view is
 * created. onCreateView binds the views, sets the layout manager and starts getOrders. The
 * Retrofit callback fills the list with an OrdersAdapter and shows emptyTv only when the reply
 * holds no orders. onDestroyView unbinds, which nulls the bound views, so a reply that arrives
 * after that is dropped by the null check.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daldetia.clean.cleaningapp.Adapter.OrdersAdapter;
import com.daldetia.clean.cleaningapp.Models.OrdersResponse;
import com.daldetia.clean.cleaningapp.Network.RetroWeb;
import com.daldetia.clean.cleaningapp.Network.ServiceApi;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.daldetia.clean.cleaningapp.Utils.ToolbarTitleInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's orders; a tap opens one.
 */
public class MyOreders extends Fragment {
    @BindView(R.id.ordersRv)
    RecyclerView ordersRv;
    @BindView(R.id.emptyTv)
    TextView emptyTv;
    /**
     * Kept so onDestroyView can release the bindings that onCreateView made.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        View view = inflater.inflate(R.layout.my_orders_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        ordersRv.setLayoutManager(new LinearLayoutManager(getContext()));
        getOrders();
        return view;
    }

    @Override
    public void onResume() {
        // After the base call, the host activity is cast to ToolbarTitleInterface, so it must
        // implement it or a ClassCastException follows; the title is set again on every resume.
        super.onResume();
        ((ToolbarTitleInterface) getActivity()).setTitle("طلباتى");
    }

    public void getOrders() {
        // Sends the stored api token as a Bearer header; the call runs asynchronously and Retrofit
        // delivers its callbacks on the main thread.
        RetroWeb.getClient().create(ServiceApi.class)
                .getUserOrders("Bearer " + new GlobalReferences(getContext()).getUserApiToken())
                .enqueue(new Callback<List<OrdersResponse>>() {
                    @Override
                    public void onResponse(Call<List<OrdersResponse>> call, Response<List<OrdersResponse>> response) {
                        // A null body, as with an error status, leaves the screen as it is;
                        // checking ordersRv also covers emptyTv, since unbind clears both
                        // together.
                        if (response.body() != null && ordersRv != null) {
                            ordersRv.setAdapter(new OrdersAdapter(getContext(), response.body()));
                            emptyTv.setVisibility(response.body().isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<OrdersResponse>> call, Throwable t) {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
