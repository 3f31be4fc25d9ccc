/*
 * Loads the shops of one category, given by the "categoryId" argument, and lists them sorted by
 * rating, with a search box and a country spinner that filter the list together. getShops and
 * getCities run asynchronously; their callbacks fill list and listAll and the spinner, and each
 * spinner selection stores the country id in address_id_frm_position and reruns onSearch. onSearch
 * keeps shops whose user name contains the search text, ignoring case, and whose country id equals
 * the selected one, then passes the result to ShopAdapter and toggles emptyTv. The host activity
 * must implement ToolbarTitleInterface and SearchInterface.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daldetia.clean.cleaningapp.Adapter.ShopAdapter;
import com.daldetia.clean.cleaningapp.Models.Country;
import com.daldetia.clean.cleaningapp.Models.MyCities;
import com.daldetia.clean.cleaningapp.Models.ShopsModel;
import com.daldetia.clean.cleaningapp.Network.RetroWeb;
import com.daldetia.clean.cleaningapp.Network.ServiceApi;
import com.daldetia.clean.cleaningapp.Network.Urls;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.CategoryToShops;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.daldetia.clean.cleaningapp.Utils.SearchInterface;
import com.daldetia.clean.cleaningapp.Utils.ToolbarTitleInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ShopsFragment extends Fragment {
    @BindView(R.id.shopsRv)
    RecyclerView shopsRv;
    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.searchIv)
    ImageView searchIv;
    @BindView(R.id.emptyTv)
    TextView emptyTv;
    @BindView(R.id.citySpinner)
    Spinner citySpinner;
    /**
     * Read from the fragment arguments; 0 when the key is absent.
     */
    int categoryId;
    Unbinder unbinder;
    ShopAdapter shopAdapter;
    View view;
    /**
     * onSearch filters this list when the search box has text and listAll when it is empty.
     */
    List<ShopsModel> list = new ArrayList<>();
    List<ShopsModel> listAll = new ArrayList<>();
    ToolbarTitleInterface toolbarTitleInterface;
    SearchInterface searchInterface;

    /**
     * Country id of the spinner selection; it stays 0 until a selection is made, so until then
     * onSearch keeps only shops whose country id is 0.
     */
    int address_id_frm_position;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        view = inflater.inflate(R.layout.clothes_fragment, container, false);
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // Bundle.
        categoryId = getArguments().getInt("categoryId", 0);
        // Sending the request before binding works because Retrofit delivers the callback on the
        // main thread, which cannot run it until this method has returned and the views are bound.
        getShops(categoryId);
        unbinder = ButterKnife.bind(this, view);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action runs the filter; returning true consumes the
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });
        // The retained instance keeps list, listAll and the selected country across configuration
        // changes.
        setRetainInstance(true);
        getCities();
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Filtering on every text change means clearing the box shows again every shop in the
            // selected country.
            @Override
            public void afterTextChanged(Editable s) {
                onSearch();
            }
        });
        return view;
    }

    public void getShops(int categoryId) {
        // Example: categoryId 3 gives Urls.ENDPOINT followed by "shopcategory/3".
        String url = Urls.ENDPOINT + "shopcategory/" + categoryId;
        RetroWeb.getClient().create(ServiceApi.class).getShops(url).enqueue(new Callback<List<ShopsModel>>() {
            @Override
            public void onResponse(Call<List<ShopsModel>> call, Response<List<ShopsModel>> response) {
                // An error status (no body) leaves the lists empty.
                if (response.body() == null) {
                    return;
                }
                // Both fields come from body(), which returns the same stored list each time, so
                // the in-place sort below also reorders listAll and the list handed to
                // ShopAdapter.
                listAll = response.body();
                list = response.body();
                // Sorts by best in descending order; a shop without a rating comes last.
                Collections.sort(list, new Comparator<ShopsModel>() {
                    @Override
                    public int compare(ShopsModel shopsModel, ShopsModel t1) {
                        // Example: best values 5 and 2 give 2.compareTo(5), which is negative, so
                        // the shop rated 5 comes first; every shop must have a non-null user here.
                        Integer best = shopsModel.getUser().getBest(), otherBest = t1.getUser().getBest();
                        return best == null ? (otherBest == null ? 0 : 1) : otherBest == null ? -1 : otherBest.compareTo(best);
                    }
                });

                // The CategoryToShops callback passed to the adapter does nothing.
                shopAdapter = new ShopAdapter(getContext(), response.body(), new CategoryToShops() {
                    @Override
                    public void toShops(int categoryId) {

                    }
                });
                // If the view was destroyed before the response arrived, the bound fields are
                // null; the exception is caught and only logged.
                try {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    shopsRv.setLayoutManager(linearLayoutManager);
                    shopsRv.setAdapter(shopAdapter);
                    // emptyTv is shown only when the category has no shops.
                    if (response.body().isEmpty()) {
                        emptyTv.setVisibility(View.VISIBLE);
                    } else {
                        emptyTv.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.i("layoutManager", "shopsFragment");
                }
            }

            // A failed request leaves the lists and the screen as they were.
            @Override
            public void onFailure(Call<List<ShopsModel>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; later callbacks that touch them land in the try/catch blocks.
        unbinder.unbind();
    }

    /**
     * Converts dp to pixels with the display metrics and rounds; at density 2.0, 8 dp gives 16 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(CalligraphyContextWrapper.wrap(context));
        // A host activity that does not implement both interfaces makes these casts throw
        // ClassCastException.
        toolbarTitleInterface = (ToolbarTitleInterface) getActivity();
        searchInterface = (SearchInterface) getActivity();
    }

    /**
     * Replaces the content of frame_container and adds the change to the back stack, so Back
     * returns to this fragment.
     */
    private void loadFragment(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume so the title is restored when another screen closes.
        toolbarTitleInterface.setTitle("المحلات");
    }

    /**
     * Picks list when the box has text and listAll when it is empty; the adapter and emptyTv are
     * updated inside the loop after each shop, so an empty source list changes neither.
     */
    @OnClick(R.id.searchIv)
    public void onSearch() {
        if (!searchEt.getText().toString().isEmpty()) {
            List<ShopsModel> newList = new ArrayList<>();
            for (ShopsModel shopsModel : list) {
                // Example: the text "Clean" matches a user named "Super clean", since both sides
                // are lowercased, provided the country id also matches.
                if (shopsModel.getUser().getName().toLowerCase().contains(searchEt.getText().toString().toLowerCase()) && shopsModel.getUser().getCountryId() == address_id_frm_position) {
                    newList.add(shopsModel);
                }
                shopAdapter.updateList(newList);
                if (newList.isEmpty()) {
                    emptyTv.setVisibility(View.VISIBLE);
                } else {
                    emptyTv.setVisibility(View.GONE);
                }
            }
        } else {
            List<ShopsModel> newList = new ArrayList<>();
            for (ShopsModel shopsModel : listAll) {
                // With empty text, contains("") is true for every name, so only the country id
                // filters here.
                if (shopsModel.getUser().getName().toLowerCase().contains(searchEt.getText().toString().toLowerCase()) && shopsModel.getUser().getCountryId() == address_id_frm_position) {
                    newList.add(shopsModel);
                }
                shopAdapter.updateList(newList);
                if (newList.isEmpty()) {
                    emptyTv.setVisibility(View.VISIBLE);
                } else {
                    emptyTv.setVisibility(View.GONE);
                }
            }
        }
    }

    public void getCities() {
        //send request to get countries list
        RetroWeb.getClient().create(ServiceApi.class).getCities().enqueue(new Callback<MyCities>() {
            @Override
            public void onResponse(Call<MyCities> call, final Response<MyCities> response) {
                //get list of countries and show them in spinner
                if (response.body() != null) {
                    // Spinner items are country names in response order, so spinner position i
                    // matches countries.get(i).
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < response.body().getCountries().size(); i++) {
                        list.add(response.body().getCountries().get(i).getName());
                    }
                    try {
                        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, list) {
                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                View view = super.getView(position, convertView, parent);
                                // A Typeface is created from the font asset on every getView and
                                // getDropDownView call.
                                Typeface externalFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/cairo_regular.ttf");
                                ((TextView) view).setTypeface(externalFont);
                                return view;
                            }

                            @Override
                            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                View view = super.getDropDownView(position, convertView, parent);
                                Typeface externalFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/cairo_regular.ttf");
                                ((TextView) view).setTypeface(externalFont);
                                return view;
                            }
                        };
                        citySpinner.setAdapter(spinnerAdapter);
                        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                                // The position indexes the same response's countries, which holds
                                // because the spinner list was built from them in the same order.
                                address_id_frm_position = response.body().getCountries().get(position).getId();
                                onSearch();
                                Log.i("address_id_frm_position", String.valueOf(address_id_frm_position));
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) { }
                        });
                    } catch (Exception e) {
                        // Reached when the context or bound views are gone by the time the
                        // response arrives; the spinner then stays without items.
                        Log.i("exception", "spinner adapter");
                    }
                }
            }
            // A failed request leaves the spinner empty and the country id at 0.
            @Override
            public void onFailure(Call<MyCities> call, Throwable t) { }
        });
    }
}
