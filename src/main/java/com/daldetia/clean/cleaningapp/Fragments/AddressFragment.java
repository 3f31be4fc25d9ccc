/*
 * Shows the user's saved addresses in a vertical list and opens the screen for adding one.
 * onCreateView inflates and binds the views and creates the GlobalReferences that supplies the
 * user id. onAttach takes the host activity as the ToolbarTitleInterface. onResume requests the
 * list from the server through Retrofit and sets the title, so the list loads again each time the
 * fragment comes back, for example after an address is added. The asynchronous callback fills
 * addressRv and toggles emptyRvTv. onDestroyView unbinds and sets those views to null, which the
 * callback checks before touching them.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daldetia.clean.cleaningapp.Activities.AddressAddingActivity;
import com.daldetia.clean.cleaningapp.Adapter.AddressesAdapter;
import com.daldetia.clean.cleaningapp.Models.AddressesResponse;
import com.daldetia.clean.cleaningapp.Network.RetroWeb;
import com.daldetia.clean.cleaningapp.Network.ServiceApi;
import com.daldetia.clean.cleaningapp.Network.Urls;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.daldetia.clean.cleaningapp.Utils.GridSpacingItemDecoration;
import com.daldetia.clean.cleaningapp.Utils.ProfileEditSwitchInterface;
import com.daldetia.clean.cleaningapp.Utils.ToolbarTitleInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AddressFragment extends Fragment {
    /**
     * Holds the binding made in onCreateView. Its unbind in onDestroyView sets addressRv and
     * emptyRvTv back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.addressRv)
    RecyclerView addressRv;
    /**
     * Set in onAttach by casting the host activity, so a host that does not implement
     * ToolbarTitleInterface fails there with a ClassCastException.
     */
    ToolbarTitleInterface toolbarTitleInterface;
    ProfileEditSwitchInterface profileEditSwitchInterface;
    /**
     * Created in onCreateView and read in onGetAddress to build the per-user request URL.
     */
    GlobalReferences globalReferences;
    /**
     * Replaced by a new adapter on every successful response rather than updated in place.
     */
    AddressesAdapter mAdapter;
    @BindView(R.id.emptyRvTv)
    TextView emptyRvTv;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        View view = inflater.inflate(R.layout.address_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        globalReferences = new GlobalReferences(getContext());
        // Keeps this instance across configuration changes. onCreateView still runs for each new
        // view, so views are bound again while plain fields survive.
        setRetainInstance(true);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        // The wrapped context lets Calligraphy apply the custom font to views inflated through it.
        super.onAttach(CalligraphyContextWrapper.wrap(context));
        toolbarTitleInterface = (ToolbarTitleInterface) getActivity();
    }

    @OnClick(R.id.toAddAddress)
    public void toAddAddress() {
        // When the adding activity finishes, onResume runs again and reloads the list, so a new
        // address appears without extra code here.
        startActivity(new Intent(getContext(), AddressAddingActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must come after super.onDestroyView(). A request still in flight then finds emptyRvTv
        // null and returns without touching views.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch runs on every resume rather than once in onCreateView, so the list reflects
        // changes made in other screens.
        onGetAddress();
        toolbarTitleInterface.setTitle("العناوين");
    }

    /**
     * Builds the URL as Urls.ENDPOINT + "address/" + user id; for id 42 the path ends in
     * "address/42". Retrofit on Android delivers the callback on the main thread, so the views can
     * be changed there directly.
     */
    public void onGetAddress() {
        RetroWeb.getClient()
                .create(ServiceApi.class)
                .getAddresses(Urls.ENDPOINT + "address/" + globalReferences.getUSerId())
                .enqueue(new Callback<AddressesResponse>() {
                    @Override
                    public void onResponse(Call<AddressesResponse> call, Response<AddressesResponse> response) {
                        // An error status (no body) or a view that is already gone leaves nothing to show.
                        if (response.body() == null || emptyRvTv == null) {
                            return;
                        }
                        Log.i("getAddress", response.body().getAddresses().toString());
                        try {
                            // A new adapter and layout manager are installed on each load,
                            // replacing the earlier ones.
                            mAdapter = new AddressesAdapter(getContext(), response.body().getAddresses());
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                            addressRv.setLayoutManager(mLayoutManager);
                            // Each resume loads the list again; the spacing is added only the first time.
                            if (addressRv.getItemDecorationCount() == 0) {
                                addressRv.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(8), true));
                            }
                            addressRv.setAdapter(mAdapter);
                            addressRv.setNestedScrollingEnabled(false);
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            Log.i("exception", "address");
                        }
                        // The empty message is shown only for an empty list. A non-empty list
                        // hides it again if an earlier load had shown it.
                        if (response.body().getAddresses().isEmpty())
                            emptyRvTv.setVisibility(View.VISIBLE);
                        else
                            emptyRvTv.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<AddressesResponse> call, Throwable t) {
                        Log.i("getAddressError", t.toString());
                    }
                });
    }

    /**
     * Converts dp to pixels using the screen density and rounds to the nearest int; 8 dp at
     * density 2.0 gives 16 px. getResources needs the fragment to be attached.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
}
