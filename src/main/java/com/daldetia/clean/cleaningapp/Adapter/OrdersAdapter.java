/*
 * Lists the user's orders and opens a details screen for the one tapped. Each row shows the order
 * id after an Arabic "order code" label, the total price followed by the riyal word, and the date.
 * The whole OrdersResponse object goes to OrderDetailsActivity as the extra "order". That putExtra
 * call compiles only because the type can be stored in an Intent, such as a Serializable or
 * Parcelable.
 */
package com.daldetia.clean.cleaningapp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldetia.clean.cleaningapp.Activities.OrderDetailsActivity;
import com.daldetia.clean.cleaningapp.Models.OrdersResponse;
import com.daldetia.clean.cleaningapp.R;

import java.util.List;

/**
 * The user's orders (code, total, date); a tap opens the order's details.
 */
public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.ViewHolder> {
    Context context;
    List<OrdersResponse> orders;

    public OrdersAdapter(Context context, List<OrdersResponse> orders) {
        this.context = context;
        this.orders = orders;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.orders_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final OrdersResponse model = orders.get(position);
        // With id 12 and total 50, the row shows the label followed by 12, and 50 followed by the
        // currency word.
        viewHolder.codeTv.setText("كود الطلب " + model.getId());
        viewHolder.totalTv.setText(model.getTotalPrice() + " ريال ");
        viewHolder.dateTv.setText(model.getDate());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                // The receiving screen must read the same key "order" to get the object back.
                intent.putExtra("order", model);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.codeTv)
        TextView codeTv;
        @BindView(R.id.totalTv)
        TextView totalTv;
        @BindView(R.id.dateTv)
        TextView dateTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
