/*
 * Shows product categories as rows, each with a name, an image loaded by Glide and the category
 * id, and reports a tapped category's id to the supplied CategoryToShops. The id makes a round
 * trip through the row: onBindViewHolder writes it into idTv as text, and the click listener set
 * once in the ViewHolder constructor parses it back. As a result, a recycled row reports the
 * category currently bound to it.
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

import com.daldetia.clean.cleaningapp.Models.CategoryModel;
import com.daldetia.clean.cleaningapp.Network.Urls;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.CategoryToShops;
import com.bumptech.glide.Glide;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    Context context;
    List<CategoryModel> categoryModels;
    CategoryToShops categoryToShops;
    public CategoryAdapter(Context context, List<CategoryModel> categoryModels,
                           CategoryToShops categoryToShops) {
        this.context = context;
        this.categoryModels = categoryModels;
        this.categoryToShops = categoryToShops;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_category_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final CategoryModel model = categoryModels.get(position);
        viewHolder.titleTv.setText(model.getName());
        // The image URL is the fixed category path joined to the model's image name. Glide loads
        // it asynchronously into this ImageView and replaces any earlier request for the same
        // view, so a recycled row does not keep its old image load.
        Glide.with(context).load(Urls.categoriesImagePath +  model.getImage())
                .into(viewHolder.categoryIv);

        Log.i("categoriesImagePath", Urls.categoriesImagePath + model.getImage());

        // String concatenation turns the id into text. Passing the int alone would pick the
        // setText overload that treats it as a string resource id.
        viewHolder.idTv.setText(model.getId()+"");
    }

    @Override
    public int getItemCount() {
        return categoryModels.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.categoryIv)
        ImageView categoryIv;
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.idTv)
        TextView idTv;
        View view;
        int lastSelectedPosition = -1;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;

            // The listener is attached once per holder rather than on each bind, so it reads the
            // current row's id from the view instead of from a captured model.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lastSelectedPosition = getAdapterPosition();
                    // parseInt needs idTv to hold an integer such as "7", which onBindViewHolder
                    // writes there.
                    categoryToShops.toShops(Integer.parseInt(idTv.getText().toString()));
                    Log.i("categoryId", idTv.getText().toString());

                }
            });

        }
    }

}
