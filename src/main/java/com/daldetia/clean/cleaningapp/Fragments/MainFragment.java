/*
 * Home screen that lists the shop categories in a two-column grid. getCategories fetches them with
 * Retrofit's asynchronous enqueue when the view is created, and installs a CategoryAdapter once a
 * response body arrives. The adapter gets the host activity as its CategoryToShops. The host must
 * therefore implement that interface, and also ToolbarTitleInterface for the title set on resume.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daldetia.clean.cleaningapp.Adapter.CategoryAdapter;
import com.daldetia.clean.cleaningapp.Models.CategoryModel;
import com.daldetia.clean.cleaningapp.Network.RetroWeb;
import com.daldetia.clean.cleaningapp.Network.ServiceApi;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.CategoryToShops;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.daldetia.clean.cleaningapp.Utils.ToolbarTitleInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home: the shop categories; a tap opens that category's shops through the host.
 */
public class MainFragment extends Fragment {
    @BindView(R.id.categoriesRv)
    RecyclerView categoriesRv;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        View view = inflater.inflate(R.layout.main_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        categoriesRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Requested on every view creation, so coming back to this fragment fetches the list
        // again.
        getCategories();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ToolbarTitleInterface) getActivity()).setTitle("الرئيسية");
    }

    public void getCategories() {
        RetroWeb.getClient().create(ServiceApi.class).onGetShopCategories().enqueue(new Callback<List<CategoryModel>>() {
            @Override
            public void onResponse(Call<List<CategoryModel>> call, Response<List<CategoryModel>> response) {
                // The response can arrive after onDestroyView has unbound the fields; the null
                // check on categoriesRv skips the adapter in that case. A failed call or a null
                // body leaves the grid empty.
                if (response.body() != null && categoriesRv != null)
                    categoriesRv.setAdapter(new CategoryAdapter(getContext(), response.body(), (CategoryToShops) getActivity()));
            }

            @Override
            public void onFailure(Call<List<CategoryModel>> call, Throwable t) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
