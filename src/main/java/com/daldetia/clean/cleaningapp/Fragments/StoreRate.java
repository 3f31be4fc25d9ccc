/*
 * Shows a store's average rating and its comments, and lets logged-in users rate the store and
 * post a comment. Creating the view tints both rating bars and starts two Retrofit requests keyed
 * by StoreDetailsActivity.storeId. The ratings are averaged into the header bar, and the comments
 * fill the RecyclerView or show the empty-state text. The star listener stores the chosen value in
 * rate, which makeComment posts with the text; a successful post reloads the comments and clears
 * the form. Callbacks can arrive after onDestroyView has unbound and nulled the views, so some of
 * them check for null first.
 */
package com.daldetia.clean.cleaningapp.Fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daldetia.clean.cleaningapp.Activities.StoreDetailsActivity;
import com.daldetia.clean.cleaningapp.Adapter.CommentStoreAdapter;
import com.daldetia.clean.cleaningapp.Models.MyRate;
import com.daldetia.clean.cleaningapp.Models.PostStoreCommentResponse;
import com.daldetia.clean.cleaningapp.Models.StoreCommentResponse;
import com.daldetia.clean.cleaningapp.Network.RetroWeb;
import com.daldetia.clean.cleaningapp.Network.ServiceApi;
import com.daldetia.clean.cleaningapp.Network.Urls;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;
import com.daldetia.clean.cleaningapp.Utils.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class StoreRate extends Fragment {

    CommentStoreAdapter commentStoreAdapter;
    @BindView(R.id.commentEt)
    EditText commentEt;
    @BindView(R.id.commentLo)
    LinearLayout commentLo;
    @Nullable
    @BindView(R.id.commentsRv)
    RecyclerView commentsRv;
    @BindView(R.id.noCommentTv)
    TextView noCommentTv;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.rateLo)
    LinearLayout rateLo;
    @BindView(R.id.ratingBarHead)
    RatingBar ratingBarHead;

    /**
     * Whole-star value of the input bar, truncated by the int cast (3.5 stars becomes 3); this,
     * not the bar's float, is what gets posted.
     */
    int rate;
    /**
     * Running sum and integer average of the fetched ratings; as fields of a retained fragment
     * they outlive each view, so the sum must be reset before reuse.
     */
    Integer totalRating = 0, averageRate;

    /**
     * Built from the fragment's context when the view is created; read for the login status and
     * the API token sent with a comment.
     */
    GlobalReferences globalPrefrencies;
    Unbinder unbinder;

    @BindView(R.id.sendIv)
    ImageView sendIv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GlobalReferences.changeFont("fonts/cairo_regular.ttf");
        View view = inflater.inflate(R.layout.store_rate, container, false);
        // Binding must come before any bound field is used; the returned Unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);


        // Index 2 of a rating bar's layer drawable is the filled-star layer, so only chosen stars
        // get the colour; the header and input bars are tinted the same way.
        LayerDrawable starsHead = (LayerDrawable) ratingBarHead.getProgressDrawable();
        starsHead.getDrawable(2).setColorFilter(Color.argb(255, 255, 189, 22), PorterDuff.Mode.SRC_ATOP);
        globalPrefrencies = new GlobalReferences(getContext());

        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.argb(255, 255, 189, 22), PorterDuff.Mode.SRC_ATOP);

        // Fires on user changes and on programmatic setRating calls, so clearing the bar after a
        // post also brings rate back to 0.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                rate = (int) ratingBar.getRating();
                Log.i("rating", String.valueOf(ratingBar.getRating()));
            }
        });

        // Both loads restart on every view creation and answer later on the main thread, possibly
        // after the view is gone.
        onGetRating();
        onGetStorComments(StoreDetailsActivity.storeId);


        // The fragment instance survives configuration changes and only its view is rebuilt, which
        // is why the loads above rerun and onGetRating restarts its sum.
        setRetainInstance(true);



        // Logged-out users see the ratings and comments but neither input section.
        if (globalPrefrencies.getLoginStatus()) {
            commentLo.setVisibility(View.VISIBLE);
            rateLo.setVisibility(View.VISIBLE);
        } else {
            commentLo.setVisibility(View.GONE);
            rateLo.setVisibility(View.GONE);

        }


        return view;
    }


    @Override
    public void onAttach(Context context) {
        // Hands the Calligraphy-wrapped context to the superclass, so the fragment is attached
        // with that wrapper.
        super.onAttach(CalligraphyContextWrapper.wrap(context));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view; late network callbacks rely on this to detect that there is
        // nothing left to update.
        unbinder.unbind();
    }


    /**
     * Fetches ENDPOINT/showcomments/{id} and rebuilds the list each time with a fresh adapter and
     * layout manager. It is called when the view is created and again after a successful post. An
     * error status (null body) or a transport failure leaves the list untouched.
     */
    public void onGetStorComments(int id) {


        String url = Urls.ENDPOINT + "showcomments/" + id;


        ServiceApi request = RetroWeb.getClient().create(ServiceApi.class);

        request.getStoresComments(url).enqueue(new Callback<StoreCommentResponse>() {
            @Override
            public void onResponse(Call<StoreCommentResponse> call, Response<StoreCommentResponse> response) {
                Log.i("StoreResponse", String.valueOf(response.body()));

                if (response.body() != null) {

                    try {

                        // Anything thrown from here on, for instance by a null commentsRv once the
                        // view is unbound, is caught and logged, and that update is skipped.
                        commentStoreAdapter = new CommentStoreAdapter(getContext(), response.body().getComments());

                        //set Layout Manger
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                        commentsRv.setLayoutManager(layoutManager);
                        commentsRv.setItemAnimator(new DefaultItemAnimator());
                        commentsRv.setAdapter(commentStoreAdapter);
                        commentsRv.setNestedScrollingEnabled(true);


                        // Exactly one of the list and noCommentTv is visible: the text for an
                        // empty list, the list otherwise.
                        if (!response.body().getComments().isEmpty()) {
                            noCommentTv.setVisibility(View.GONE);
                            commentsRv.setVisibility(View.VISIBLE);
                        } else {
                            noCommentTv.setVisibility(View.VISIBLE);
                            commentsRv.setVisibility(View.GONE);

                        }

                    } catch (Exception e) {
                        Log.i("layoutManager", "storeComment");

                    }

                }
            }

            @Override
            public void onFailure(Call<StoreCommentResponse> call, Throwable t) {

            }
        });
    }


    /**
     * Sends nothing unless Utils.isValid accepts the typed text; with accepted text but no stars,
     * a Snackbar asks for a rating instead.
     */
    @OnClick(R.id.sendIv)
    public void makeComment(View view) {

        if (Utils.isValid(commentEt.getText().toString())) {
            Log.i("myRate", String.valueOf(ratingBar.getRating()));

            // A float at zero prints as "0.0", so only an unrated bar is refused: 2.5f prints
            // "2.5" and passes, though the posted rate is then 2.
            if (!String.valueOf(ratingBar.getRating()).matches("0.0")) {
                ServiceApi request = RetroWeb.getClient().create(ServiceApi.class);
                // The request carries the comment text, the truncated rate and the stored token as
                // a Bearer authorization value.
                request.postShopComment(Urls.ENDPOINT + "shopcomment/" + StoreDetailsActivity.storeId,
                        commentEt.getText().toString(),
                        rate,
                        "Bearer " + globalPrefrencies.getUserApiToken()).enqueue(new Callback<PostStoreCommentResponse>() {
                    @Override
                    public void onResponse(Call<PostStoreCommentResponse> call, Response<PostStoreCommentResponse> response) {
                        // Once the view is gone there is nothing to update. An error status (no
                        // body) keeps the typed comment and rating so they can be sent again;
                        // otherwise the comments are reloaded and both inputs reset.
                        if (commentEt == null) {
                            return;
                        }
                        if (response.body() == null) {
                            Toast.makeText(getContext(), "حدث خطا ما يرجى اعاده المحاوله", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(getContext(), "\u062a\u0645\u062a \u0627\u0644\u0639\u0645\u0644\u064a\u0647 \u0628\u0646\u062c\u0627\u062d", Toast.LENGTH_SHORT).show();
                        // Reloading lets the new comment appear; the resets that follow clear the
                        // form for the next entry.
                        onGetStorComments(StoreDetailsActivity.storeId);
                        ratingBar.setRating(0);
                        commentEt.setText("");

                    }

                    @Override
                    public void onFailure(Call<PostStoreCommentResponse> call, Throwable t) {

                        // A transport failure only logs, leaving the typed comment and rating in
                        // place.
                        Log.i("postStorCommError", t.toString());
                    }
                });
            } else {
                Snackbar.make(view, "\u0645\u0646 \u0641\u0636\u0644\u0643 \u0642\u0645 \u0628\u062a\u0642\u064a\u064a\u0645 \u0627\u0644\u0645\u062d\u0644", Snackbar.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Loads every rating of the current store and shows their whole-number average on the header
     * bar; an empty list leaves the header unchanged.
     */
    public void onGetRating() {


        String url = Urls.ENDPOINT + "shop/rate/" + StoreDetailsActivity.storeId;


        ServiceApi request = RetroWeb.getClient().create(ServiceApi.class);

        request.getStoresRate(url).enqueue(new Callback<List<MyRate>>() {
            @Override
            public void onResponse(Call<List<MyRate>> call, Response<List<MyRate>> response) {
                // Nothing to show for an error status (no body), or once the view is gone.
                if (response.body() == null || ratingBarHead == null) {
                    return;
                }
                Log.i("rateResponse", response.body().toString());

                // the retained fragment reloads the ratings with each new view, so start the sum over
                totalRating = 0;
                for (int i = 0; i < response.body().size(); i++) {

                    totalRating = totalRating + response.body().get(i).getRating();
                }
                Log.i("ratArraySize", ""+response.body().size());

                if (response.body().size() != 0) {
                    // Both operands are integers, so the average is truncated: ratings 5, 4 and 4
                    // sum to 13, and 13 / 3 gives 4.
                    averageRate = totalRating / response.body().size();
                    Log.i("avRate", "" + averageRate);
                    // Goes through the text form, so 4 becomes "4" and then 4.0f, the float that
                    // setRating takes.
                    float averageRate2 = Float.parseFloat(String.valueOf(averageRate));

                    ratingBarHead.setRating(averageRate2);

                    Log.i("rating", String.valueOf(averageRate2));

                }


            }

            @Override
            public void onFailure(Call<List<MyRate>> call, Throwable t) {

                Log.i("rateError", t.toString());

            }
        });
    }

}
