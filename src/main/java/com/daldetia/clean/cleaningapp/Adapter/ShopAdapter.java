/*
 * Shows the shops of a category, each row with an image loaded by Glide and the owning user's
 * name. updateList swaps in a new list and redraws every row. Tapping a row starts ProductActivity
 * with the shop's id and the same display name, as the extras "ShopId" and "ShopName".
 */
package com.daldetia.clean.cleaningapp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daldetia.clean.cleaningapp.Activities.ProductActivity;
import com.daldetia.clean.cleaningapp.Models.ShopsModel;
import com.daldetia.clean.cleaningapp.Network.Urls;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.CategoryToShops;

import java.util.List;

/**
 * Rows of a category's shops (image, the seller's name); a tap opens the shop's products.
 */
public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ViewHolder> {
    Context context;
    /**
     * Replaced as a whole by updateList and never changed in place by this class.
     */
    List<ShopsModel> shopsModels;

    public ShopAdapter(Context context, List<ShopsModel> shopsModels, CategoryToShops categoryToShops) {
        this.context = context;
        this.shopsModels = shopsModels;
    }

    /**
     * notifyDataSetChanged rebinds every visible row without item animations. The new list is kept
     * by reference, so later edits to it from outside also need a notify call.
     */
    public void updateList(List<ShopsModel> list) {
        shopsModels = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shop_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final ShopsModel model = shopsModels.get(position);
        // getUser() must be non-null for every shop, because both the name text and the tap extras
        // read from it.
        viewHolder.nameTv.setText(model.getUser().getName());
        // The URL is the shops image base path with the model's image name appended directly, so
        // the name has to be a path relative to that base. Glide replaces any earlier load into
        // this recycled ImageView.
        Glide.with(context).load(Urls.shopsImagePath + model.getImage()).into(viewHolder.shopIv);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductActivity.class);
                intent.putExtra("ShopId", model.getId());
                intent.putExtra("ShopName", model.getUser().getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shopsModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shopIv)
        ImageView shopIv;
        @BindView(R.id.nameTv)
        TextView nameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
