/*
 * Lists one shop's products and lets the user pick a quantity for each. Each row shows the name,
 * the price in riyals and the current count. Plus and minus both go through changeCount, which
 * writes the new count into the ShopProducts object, updates that row's count text and then calls
 * the hosting ProductActivity's fetchCartInfo. The counts therefore live in the models of the list
 * passed in, not in the views.
 */
package com.daldetia.clean.cleaningapp.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldetia.clean.cleaningapp.Activities.ProductActivity;
import com.daldetia.clean.cleaningapp.Models.ShopProducts;
import com.daldetia.clean.cleaningapp.R;

import java.util.List;

/**
 * A shop's products with a count per row that plus and minus change (never below 0).
 */
public class ShopContentAdapter extends RecyclerView.Adapter<ShopContentAdapter.ViewHolder> {
    ProductActivity activity;
    List<ShopProducts> products;

    public ShopContentAdapter(ProductActivity activity, List<ShopProducts> products) {
        this.activity = activity;
        this.products = products;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shop_content_row, viewGroup, false));
    }

    /**
     * viewHolder is final so the click listeners can capture it. They also capture this bind's
     * model, and the next bind of the same holder replaces them.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        final ShopProducts model = products.get(position);
        viewHolder.nameTv.setText(model.getName());
        viewHolder.priceTv.setText(model.getPrice() + " ريال ");
        viewHolder.countTv.setText(String.valueOf(model.getProductCount()));
        viewHolder.plusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCount(viewHolder, model, 1);
            }
        });
        viewHolder.minusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCount(viewHolder, model, -1);
            }
        });
    }

    /**
     * The count is clamped at zero: count 0 with step -1 stays 0, and count 2 with step 1 becomes
     * 3. Only this row's text is refreshed, with no notify call. fetchCartInfo runs on every
     * click, even when a minus at zero changed nothing.
     */
    void changeCount(ViewHolder viewHolder, ShopProducts model, int step) {
        model.setProductCount(Math.max(0, model.getProductCount() + step));
        viewHolder.countTv.setText(String.valueOf(model.getProductCount()));
        activity.fetchCartInfo();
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
        @BindView(R.id.plusTv)
        TextView plusTv;
        @BindView(R.id.minusTv)
        TextView minusTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
