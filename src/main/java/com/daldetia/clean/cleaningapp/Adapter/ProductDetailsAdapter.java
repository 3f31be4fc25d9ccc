/*
 * Read-only list of the products in an order: one row per ShopProducts entry, showing its name,
 * unit price in riyals and quantity. Rows get no listeners, so the adapter only displays what it
 * was given.
 */
package com.daldetia.clean.cleaningapp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldetia.clean.cleaningapp.Models.ShopProducts;
import com.daldetia.clean.cleaningapp.R;

import java.util.List;

/**
 * The products of an order: name, price, count.
 */
public class ProductDetailsAdapter extends RecyclerView.Adapter<ProductDetailsAdapter.ViewHolder> {
    List<ShopProducts> products;

    /**
     * Layout inflation takes its context from the parent ViewGroup in onCreateViewHolder.
     */
    public ProductDetailsAdapter(Context context, List<ShopProducts> products) {
        this.products = products;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_details_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        ShopProducts model = products.get(position);
        viewHolder.nameTv.setText(model.getName());
        viewHolder.priceTv.setText(model.getPrice() + " ريال ");
        // With price 20 and count 3, the row shows 20 followed by the riyal word, and "3 X ".
        viewHolder.countTv.setText(model.getProductCount() + " X ");
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.priceTv)
        TextView priceTv;
        @BindView(R.id.countTv)
        TextView countTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
