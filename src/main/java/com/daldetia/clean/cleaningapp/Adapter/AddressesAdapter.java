/*
 * Shows a list of saved addresses in a RecyclerView and lets each row delete or edit its address.
 * Binding a row fills its text and attaches two click handlers. Delete sends a server request
 * through Retrofit and, on a success status, removes the address from the shared list and
 * refreshes. Edit opens EditAddressActivity with the address fields as extras. Both handlers and
 * the name label use GlobalReferences, and the edit handler uses context2; only the list
 * constructor sets these two fields.
 */
package com.daldetia.clean.cleaningapp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldetia.clean.cleaningapp.Activities.EditAddressActivity;
import com.daldetia.clean.cleaningapp.Models.BaseResponse;
import com.daldetia.clean.cleaningapp.Models.MyAddress;
import com.daldetia.clean.cleaningapp.Network.RetroWeb;
import com.daldetia.clean.cleaningapp.Network.ServiceApi;
import com.daldetia.clean.cleaningapp.Network.Urls;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressesAdapter extends RecyclerView.Adapter<AddressesAdapter.ViewHolder> {
    AppCompatActivity context;
    Context context2;
    /**
     * Rows are read from this list by index. The list constructor replaces the initial empty list
     * with the caller's own list, so a deletion here also changes the caller's list.
     */
    List<MyAddress> addressModels = new ArrayList<>();
    GlobalReferences globalPrefrencies;
    public AddressesAdapter(Context context, List<MyAddress> addressModels) {
        this.context2 = context;
        this.addressModels = addressModels;
        globalPrefrencies = new GlobalReferences(context2);
    }

    /**
     * Starts with an empty list and stores only the activity; globalPrefrencies and context2 stay
     * null under this constructor.
     */
    public AddressesAdapter(AppCompatActivity mContext) {
        this.context = mContext;
        addressModels = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public AddressesAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.addresses_row,
                viewGroup, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final MyAddress myAddress = addressModels.get(position);
        // Every row shows the stored user name rather than a field of the address.
        viewHolder.nameTv.setText(globalPrefrencies.getUserName());
        viewHolder.addressTv.setText(myAddress.getAddress());
        viewHolder.delteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address id is appended to the endpoint path, and the stored API token is
                // passed with a "Bearer " prefix. The call is built when the icon is tapped, not
                // when the row is bound.
                Call<BaseResponse> call = RetroWeb.getClient().create(ServiceApi.class).onDeletAddress
                        (Urls.ENDPOINT + "addressDelete/" + myAddress.getId(),
                                "Bearer " + globalPrefrencies.getUserApiToken());
                // enqueue runs the request off the main thread, and on Android Retrofit delivers
                // the callbacks on the main thread, so the list and the adapter can be changed
                // inside them.
                call.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Removal needs a body and a status that matches the regular expression
                        // "success" as a whole. A null body, as Retrofit gives for an HTTP error,
                        // or any other status leaves the list unchanged.
                        if (response.body() != null && response.body().getStatus().matches("success")) {
                            // Removes this row's address, wherever earlier deletions have moved it.
                            addressModels.remove(myAddress);
                        }
                        Log.i("addressDelet", "yes");
                        // The full refresh runs even when nothing was removed, and it rebinds
                        // every visible row.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // A network or conversion failure is only logged; the row stays and the
                        // user sees nothing.
                        Log.i("addressDelet", "not");

                    }
                });

            }
        });

        viewHolder.editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each extra is stored under a fixed string key and taken from the address
                // captured when this row was bound.
                Intent intent = new Intent(context2, EditAddressActivity.class);
                intent.putExtra("addressId", myAddress.getId());
                intent.putExtra("address", myAddress.getAddress());
                intent.putExtra("home_num", myAddress.getHomeNum());
                intent.putExtra("street", myAddress.getStreet());
                intent.putExtra("guide_place", myAddress.getGuidePlace());
                intent.putExtra("country_id", myAddress.getCountryId());
                context2.startActivity(intent);

            }
        });

    }
    @Override
    public int getItemCount() {
        return addressModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.addressTv)
        TextView addressTv;
        @BindView(R.id.editIv)
        ImageView editIv;
        @BindView(R.id.delteIv)
        ImageView delteIv;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            // bind fills the @BindView fields from itemView, so it must run before the adapter
            // touches any of them.
            ButterKnife.bind(this, itemView);
            view = itemView;

        }
    }

}
