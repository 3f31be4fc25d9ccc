/*
 * Shows stores as cells with a name and an image loaded by Glide, and opens StoreDetailsActivity
 * for the store tapped. Only the store's id goes to that screen, under the extra key "storeModel",
 * so the model object itself is not passed on.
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
import com.daldetia.clean.cleaningapp.Activities.StoreDetailsActivity;
import com.daldetia.clean.cleaningapp.Models.StoreModel;
import com.daldetia.clean.cleaningapp.Network.Urls;
import com.daldetia.clean.cleaningapp.R;

import java.util.List;

/**
 * Grid of stores (image, name); a tap opens the store's details.
 */
public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.ViewHolder> {
    Context context;
    /**
     * Kept by reference, and this class has no method to replace it. Any change to this list needs
     * a notify call from outside before it shows.
     */
    List<StoreModel> storeModels;

    public StoreAdapter(Context context, List<StoreModel> storeModels) {
        this.context = context;
        this.storeModels = storeModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.store_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final StoreModel model = storeModels.get(position);
        viewHolder.nameTv.setText(model.getName());
        // The image URL is user_imagedPath with the model's image name appended, so store images
        // come from that base path, not from the shops image path.
        Glide.with(context).load(Urls.user_imagedPath + model.getImage()).into(viewHolder.storeIv);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StoreDetailsActivity.class);
                // The key is named storeModel but carries only the id value.
                intent.putExtra("storeModel", model.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return storeModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.storeIv)
        ImageView storeIv;
        @BindView(R.id.nameTv)
        TextView nameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
