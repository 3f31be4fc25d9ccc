/*
 * Shows notifications in a RecyclerView, filling each row by position from a NotificationModel.
 * Row views are inflated from notification_row and wired through the holder's Butter Knife
 * binding. The adapter does not delete anything: the delete icon hands that row's model to the
 * owning NotificationFragment. The adapter never calls a notify method, so the rows shown change
 * only when it is notified from outside.
 */
package com.daldetia.clean.cleaningapp.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldetia.clean.cleaningapp.Fragments.NotificationFragment;
import com.daldetia.clean.cleaningapp.Models.NotificationModel;
import com.daldetia.clean.cleaningapp.R;

import java.util.List;

/**
 * The user's notifications; the delete icon asks the fragment to delete one.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    NotificationFragment fragment;
    /**
     * Held by reference. getItemCount and onBindViewHolder read it directly, so any change to this
     * list needs a notify call before it shows.
     */
    List<NotificationModel> notifications;

    public NotificationAdapter(NotificationFragment fragment, List<NotificationModel> notifications) {
        this.fragment = fragment;
        this.notifications = notifications;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final NotificationModel model = notifications.get(position);
        viewHolder.titleTv.setText(model.getTitle());
        viewHolder.bodyTv.setText(model.getBody());
        viewHolder.dateTv.setText(model.getDate());
        // A new listener is set on every bind and replaces the one left from the recycled row's
        // previous item, so a tap always passes the model now shown.
        viewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.deleteNotification(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.bodyTv)
        TextView bodyTv;
        @BindView(R.id.dateTv)
        TextView dateTv;
        @BindView(R.id.deleteIv)
        ImageView deleteIv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor looks each view up once per holder, not again on every
            // rebind.
            ButterKnife.bind(this, itemView);
        }
    }
}
