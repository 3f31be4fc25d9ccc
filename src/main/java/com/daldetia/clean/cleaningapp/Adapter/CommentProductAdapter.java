/*
 * Shows a product's comments as rows, each with a label and the comment text, taken from a list of
 * ProductCommentResponse objects. The three constructors take a context and either the caller's
 * list or a new empty list. Rows are read from that list by index, so the caller must refresh the
 * adapter after shrinking the list.
 */
package com.daldetia.clean.cleaningapp.Adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldetia.clean.cleaningapp.Models.ProductCommentResponse;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.GlobalReferences;

import java.util.ArrayList;
import java.util.List;

public class CommentProductAdapter extends RecyclerView.Adapter<CommentProductAdapter.ViewHolder> {

    AppCompatActivity context;
    Context context2;
    List<ProductCommentResponse> subCategoriesModels = new ArrayList<>();
    GlobalReferences globalPrefrencies;

    public CommentProductAdapter(Context context, List<ProductCommentResponse> subCategoriesModels) {
        this.context2 = context;
        this.subCategoriesModels = subCategoriesModels;
        globalPrefrencies = new GlobalReferences(context2);
        // At this point no RecyclerView is attached to the new adapter, so the notification
        // reaches no observers.
        notifyDataSetChanged();
    }

    public CommentProductAdapter(AppCompatActivity context) {
        this.context = context;
        subCategoriesModels = new ArrayList<>();
        notifyDataSetChanged();
    }


    /**
     * Keeps the caller's list itself, so later changes to it appear after a refresh.
     */
    public CommentProductAdapter(AppCompatActivity context, List<ProductCommentResponse> subCategoriesModels) {
        this.context = context;
        this.subCategoriesModels = subCategoriesModels;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.flower_comments_row,
                viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final ProductCommentResponse model = subCategoriesModels.get(position);
        // The username slot shows the comment's numeric id, made into text by concatenation,
        // because passing a bare int to setText would be read as a resource id.
        viewHolder.usernameTv.setText(model.getId()+"");
        viewHolder.commentTv.setText(model.getComment());
    }

    @Override
    public int getItemCount() {
        return subCategoriesModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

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
