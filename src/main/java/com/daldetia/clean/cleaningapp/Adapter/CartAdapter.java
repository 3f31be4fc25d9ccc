/*
 * Lists the products in a shopping cart, showing each one's count, unit price and line total, and
 * removes a product when its delete icon is tapped. After a removal the adapter refreshes and
 * passes the delet value to the supplied deletCartItemInfoInterface, so its owner can react. The
 * product list is the caller's own list, so the caller sees the removals as well.
 */
package com.daldetia.clean.cleaningapp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldetia.clean.cleaningapp.Models.ShopProducts;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.deletCartItemInfoInterface;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {
    Context context;
    List<ShopProducts> shopProductsList;
    deletCartItemInfoInterface deletCartItemInfoInterface;
    /**
     * This fixed value is passed to onDelet on every removal.
     */
    int delet = 10;
    public CartAdapter(Context context, List<ShopProducts> shopProductsList,
                       deletCartItemInfoInterface deletCartItemInfoInterface1) {
        this.context = context;
        this.shopProductsList = shopProductsList;
        this.deletCartItemInfoInterface = deletCartItemInfoInterface1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cart_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        final ShopProducts model = shopProductsList.get(position);
        viewHolder.countTiltleTv.setText(model.getProductCount()+" X "+model.getName());
        viewHolder.singlePriceTv.setText(model.getPrice()+" ريال ");
        // The line total is the unit price parsed from its text times the count. For example,
        // price "15" and count 3 give 45. A price that is not a whole number makes parseInt throw.
        int price = Integer.parseInt(model.getPrice()) * model.getProductCount();

        viewHolder.allPriceTv.setText(price+" ريال ");

        viewHolder.deletIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the item at the position captured when this row was bound.
                // notifyDataSetChanged then rebinds every row, so the listeners of the rows below
                // pick up their new positions.
                shopProductsList.remove(position);
                notifyDataSetChanged();
                // Called after the removal and the refresh, so the receiver sees the list without
                // the product.
                deletCartItemInfoInterface.onDelet(delet);
                Log.i("shopProductsList", String.valueOf(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return shopProductsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.countTiltleTv)
        TextView countTiltleTv;
        @BindView(R.id.singlePriceTv)
        TextView singlePriceTv;
        @BindView(R.id.allPriceTv)
        TextView allPriceTv;
        @BindView(R.id.deletIv)
        ImageView deletIv;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;

        }
    }

}
