/*
 * Shows a store's comments as rows, each with the commenter's name, the comment text and a star
 * rating, taken from a list of CommentModel objects. Each bind tints the rating bar's filled stars
 * and sets the rating from the comment's rate object, so every model must carry a commenter and a
 * rate. The constructors differ only in which context field they set and in whether they take the
 * caller's list or start with an empty one.
 */
package com.daldetia.clean.cleaningapp.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldetia.clean.cleaningapp.Models.CommentModel;
import com.daldetia.clean.cleaningapp.R;

import java.util.ArrayList;
import java.util.List;

public class CommentStoreAdapter extends RecyclerView.Adapter<CommentStoreAdapter.ViewHolder> {

    AppCompatActivity context;
    Context context2;
    List<CommentModel> subCategoriesModels = new ArrayList<>();

    public CommentStoreAdapter(Context context, List<CommentModel> subCategoriesModels) {
        this.context2 = context;
        this.subCategoriesModels = subCategoriesModels;
        notifyDataSetChanged();
    }

    public CommentStoreAdapter(AppCompatActivity context) {
        this.context = context;
        subCategoriesModels = new ArrayList<>();
        notifyDataSetChanged();
    }


    public CommentStoreAdapter(AppCompatActivity context, List<CommentModel> subCategoriesModels) {
        this.context = context;
        this.subCategoriesModels = subCategoriesModels;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.store_comments_row,
                viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final CommentModel model = subCategoriesModels.get(position);
        // After this log, the code tints layer 2 of the rating bar's progress LayerDrawable, which
        // is the filled-star layer in the standard RatingBar drawable. It uses an opaque color
        // with SRC_ATOP, so only the star shapes take the color. This requires the progress
        // drawable to be a LayerDrawable with at least three layers.
        Log.i("stoooooooooor", "yes");

        ((LayerDrawable)viewHolder.ratingBar.getProgressDrawable()).getDrawable(2)
                .setColorFilter(Color.argb(255, 255, 189, 22), PorterDuff.Mode.SRC_ATOP);
        // getCommenter() and getRate() are used without a null check, so a comment lacking either
        // one ends the bind with an exception.
        viewHolder.usernameTv.setText(model.getCommenter().getName());
        viewHolder.commentTv.setText(model.getComment());
        // intValue drops any fraction; for example, 3.9 becomes 3 full stars.
        viewHolder.ratingBar.setRating(model.getRate().getRating().intValue());
    }

    @Override
    public int getItemCount() {
        return subCategoriesModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.usernameTv)
        TextView usernameTv;
        @BindView(R.id.commentTv)
        TextView commentTv;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;

        }
    }
}
