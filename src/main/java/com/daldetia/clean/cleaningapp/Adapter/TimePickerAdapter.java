/*
 * Shows a list of time strings as tappable rows in a RecyclerView and lets the user pick one. A
 * tap stores the row's position in lastSelectedPosition and rebinds every row. During binding, the
 * selected row gets the selected background, and its text is written to
 * DatePickerFragment.orderTime and passed to timeInterface.sendTime. Every other row gets the
 * unselected background.
 */
package com.daldetia.clean.cleaningapp.Adapter;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldetia.clean.cleaningapp.Fragments.DatePickerFragment;
import com.daldetia.clean.cleaningapp.R;
import com.daldetia.clean.cleaningapp.Utils.TimeInterface;

import java.util.ArrayList;
import java.util.List;

public class TimePickerAdapter extends RecyclerView.Adapter<TimePickerAdapter.ViewHolder> {
     Context context;
     List<String> timePickerModel = new ArrayList<>();

    TimeInterface timeInterface;

    public TimePickerAdapter(Context context, List<String> timePickerModel, TimeInterface timeInterface) {
        this.context = context;
        this.timePickerModel = timePickerModel;
        this.timeInterface = timeInterface;
    }

    //constructor
    public TimePickerAdapter(AppCompatActivity context) {
        // Starts with an empty list, so getItemCount is 0 and no rows show.
        this.context = context;
        timePickerModel=new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.time_picker_row, parent, false);

        return new ViewHolder(v);
    }

    /**
     * Position of the chosen row; -1 means none, so no row matches on first display.
     */
    private int lastSelectedPosition = -1;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String timeModel = timePickerModel.get(position);
        holder.timeTv.setText(timeModel);


        // This branch runs on every bind of the selected row, so each notifyDataSetChanged or
        // scroll back into view sends the same time again.
        if (lastSelectedPosition == position) {
            // setBackground exists only from API 16 (JELLY_BEAN); older devices use
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                holder.view.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.time_picker_selected));
                timeInterface.sendTime(holder.timeTv.getText().toString());
                DatePickerFragment.orderTime=holder.timeTv.getText().toString();
                Log.i("timeModel",timeModel);
            } else {
                holder.view.setBackground(ContextCompat.getDrawable(context, R.drawable.time_picker_selected));
                DatePickerFragment.orderTime=holder.timeTv.getText().toString();
                timeInterface.sendTime(holder.timeTv.getText().toString());
                Log.i("timeModel",timeModel);
            }
        } else {

            // Both branches set a background, so a recycled holder that last showed the selected
            // row is reset.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                holder.view.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.time_picker_nonselected));

            else
                holder.view.setBackground(ContextCompat.getDrawable(context, R.drawable.time_picker_nonselected));

        }
    }

    /**
     * Converts dp to pixels by screen density, rounding to nearest: 3 dp at density 1.5 gives 4.5,
     * which rounds to 5.
     */
    private int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    @Override
    public int getItemCount() {
        return timePickerModel.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.timeTv)
        TextView timeTv;

        View view;

        public ViewHolder(final View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            view = itemView;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // If the holder is no longer tied to a position, getAdapterPosition returns
                    // RecyclerView.NO_POSITION (-1), and no row is selected.
                    lastSelectedPosition = getAdapterPosition();

                    // Rebinding every row, not just the tapped one, is what clears the old row's
                    // selected background.
                    notifyDataSetChanged();
                    Log.i("backgroundSet", String.valueOf( lastSelectedPosition));

                }
            });

        }
    }


}
