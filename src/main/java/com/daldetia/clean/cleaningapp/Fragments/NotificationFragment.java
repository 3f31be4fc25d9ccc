/*
 * Lists the signed-in user's notifications and deletes one on request. getNotifications stores the
 * reply in notifications and hands that same list, with the fragment itself, to a
 * NotificationAdapter. deleteNotification removes an item from that shared list once the server
 * confirms, and showList then refreshes the adapter and the empty text. Both callbacks check
 * notificationsRv for null, because unbind nulls it when the view is destroyed.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daldetia.clean.cleaningapp.Adapter.NotificationAdapter;
import com.daldetia.clean.cleaningapp.Models.BaseResponse;
import com.daldetia.clean.cleaningapp.Models.NotificationModel;
import com.daldetia.clean.cleaningapp.Network.RetroWeb;
import com.daldetia.clean.cleaningapp.Network.ServiceApi;
import com.daldetia.clean.cleaningapp.Network.Urls;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.daldetia.clean.cleaningapp.Utils.ToolbarTitleInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's notifications; one can be deleted.
 */
public class NotificationFragment extends Fragment {
    @BindView(R.id.notificationsRv)
    RecyclerView notificationsRv;
    @BindView(R.id.emptyTv)
    TextView emptyTv;
    Unbinder unbinder;
    /**
     * The same list instance the adapter shows; it is null until the first successful fetch.
     */
    List<NotificationModel> notifications;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        View view = inflater.inflate(R.layout.notification_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        notificationsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        getNotifications();
        return view;
    }

    @Override
    public void onResume() {
        // After the base call, the host activity is cast to ToolbarTitleInterface, so it must
        // implement it or a ClassCastException follows.
        super.onResume();
        ((ToolbarTitleInterface) getActivity()).setTitle("الاشعارات");
    }

    /**
     * Reads the stored api token again on every call and prefixes it with "Bearer ".
     */
    String auth() {
        return "Bearer " + new GlobalReferences(getContext()).getUserApiToken();
    }

    public void getNotifications() {
        RetroWeb.getClient().create(ServiceApi.class).onGetNotifications(auth()).enqueue(new Callback<List<NotificationModel>>() {
            @Override
            public void onResponse(Call<List<NotificationModel>> call, Response<List<NotificationModel>> response) {
                if (response.body() != null && notificationsRv != null) {
                    notifications = response.body();
                    // The adapter gets the fragment and the very list held in notifications, so
                    // later removals from that list are what it shows.
                    notificationsRv.setAdapter(new NotificationAdapter(NotificationFragment.this, notifications));
                    showList();
                }
            }

            @Override
            public void onFailure(Call<List<NotificationModel>> call, Throwable t) {
            }
        });
    }

    public void deleteNotification(final NotificationModel model) {
        RetroWeb.getClient().create(ServiceApi.class)
                .onDeletNotification(Urls.ENDPOINT + "notificationDelete/" + model.getId(), auth())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // matches requires the whole status to be exactly success, and only then
                        // is the item removed locally; a refused delete leaves the list unchanged.
                        if (response.body() != null && response.body().getStatus().matches("success") && notificationsRv != null) {
                            // NotificationModel does not override equals, so this removes only the
                            // very instance passed in, which must come from notifications.
                            notifications.remove(model);
                            showList();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                    }
                });
    }

    /**
     * Needs an adapter already set and a non-null notifications list. It redraws every row and
     * shows emptyTv once the last item is gone.
     */
    void showList() {
        notificationsRv.getAdapter().notifyDataSetChanged();
        emptyTv.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
