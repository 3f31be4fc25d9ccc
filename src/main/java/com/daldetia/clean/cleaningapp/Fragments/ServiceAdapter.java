/*
 * Lists ShopProducts as rows with name, image and price, and lets each row be added to the cart or
 * ordered at once. Adding goes to the static CartActivity.shopProductsList: an unknown id appends
 * the model object, and a known id copies the count onto the existing entry, found through
 * contains(), which leaves the matching position in the index field. Ordering opens
 * PaymentActivity with the model, but only when GlobalReferences reports a logged-in user; that
 * GlobalReferences is created by each ViewHolder and shared through an adapter field.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldetia.clean.cleaningapp.Activities.CartActivity;
import com.daldetia.clean.cleaningapp.Activities.PaymentActivity;
import com.daldetia.clean.cleaningapp.Models.ShopProducts;
import com.daldetia.clean.cleaningapp.Network.Urls;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.bumptech.glide.Glide;

import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ViewHolder> {
    List<ShopProducts> categoryModels;
    Context context;
    /**
     * Written by contains() as its loop counter and read by the add-to-cart click right after, so
     * it names a cart position only until the next contains() call.
     */
    int index;
    /**
     * Set in the ViewHolder constructor; every new holder replaces it, and the order-now click
     * reads whichever instance was set last.
     */
    GlobalReferences globalReferences;

    public ServiceAdapter(Context context, List<ShopProducts> categoryModels) {
        this.context = context;
        this.categoryModels = categoryModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        final ShopProducts categoryModel = categoryModels.get(i);
        viewHolder.titleTv.setText(categoryModel.getName());
        // The first bind sets the count to 1; a model already in the cart keeps the count chosen
        // there. A repeat add copies the count onto the existing cart entry.
        if (categoryModel.getProductCount() == 0) {
            categoryModel.setProductCount(1);
        }
        // The image URL is the product image path followed by the model's image name.
        Glide.with(context).load(Urls.product_imagesPath + categoryModel.getImage()).into(viewHolder.productIv);
        viewHolder.priceTv.setText(categoryModel.getPrice() + " ريال ");
        viewHolder.addToCartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!contains(CartActivity.shopProductsList, categoryModel.getId())) {
                    // The model object itself is stored, so later count changes on this row's
                    // model also show on the cart entry.
                    CartActivity.shopProductsList.add(categoryModel);
                } else {
                    // contains() leaves index at the matching cart entry
                    CartActivity.shopProductsList.get(index).setProductCount(categoryModel.getProductCount());
                }
                // The Snackbar action opens CartActivity from the adapter's context.
                Snackbar.make(view, "تمت الاضافه بنجاح", Snackbar.LENGTH_LONG).setAction("الى سله الشراء", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, CartActivity.class);
                        context.startActivity(intent);
                    }
                }).show();
            }
        });
        viewHolder.ordernowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a login only a short toast is shown and no screen opens.
                if (globalReferences.getLoginStatus()) {
                    Intent intent = new Intent(context, PaymentActivity.class);
                    intent.putExtra("type", "service");
                    intent.putExtra("model", categoryModel);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "يجب عليك التسجيل اولا", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryModels.size();
    }

    /**
     * Linear scan by id that returns at the first match with index at that position; with no
     * match, index ends equal to the list size. Example: ids [4, 9] and productId 9 return true
     * with index 1.
     */
    boolean contains(List<ShopProducts> productsList, int productId) {
        for (index = 0; index < productsList.size(); index++) {
            if (productsList.get(index).getId() == productId) {
                Log.i("positionsssss", String.valueOf(index));
                Log.i("connnnnn", "yes");
                return true;
            }
        }
        return false;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.productIv)
        ImageView productIv;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.priceTv)
        TextView priceTv;
        @BindView(R.id.addToCartIv)
        ImageView addToCartIv;
        @BindView(R.id.ordernowTv)
        TextView ordernowTv;
        View view;

        int lastSelectedPosition = -1;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
            // ViewHolder is an inner class, so it can reach the adapter's context and overwrite
            // the adapter-wide globalReferences.
            globalReferences = new GlobalReferences(context);
        }
    }
}
