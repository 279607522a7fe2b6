/*
 * Shows a row of image effects, each with a thumbnail and a name, and highlights the one at the
 * selected index. A chosen effect is passed to ICallBack.onComplete. Taps do nothing while the
 * progress bar is visible. Tapping the effect that is already selected does nothing unless
 * reApplyFilter is set. setSelectedPos selects an effect from code and always fires the callback.
 */
package com.PelneDor.DinoPowerRangers.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.PelneDor.DinoPowerRangers.R;
import com.PelneDor.DinoPowerRangers.gpuImagePlusHelper.Effect;
import com.PelneDor.DinoPowerRangers.utility.ICallBack;
import com.wang.avi.AVLoadingIndicatorView;

public class FilterAdapter1 extends RecyclerView.Adapter<FilterAdapter1.FilterHolder> {


    private Effect filters[];
    private Context context;
    private ICallBack iCallBack;
    private AVLoadingIndicatorView progressBar;

    /**
     * When true, tapping the selected filter again runs the callback again.
     */
    public boolean reApplyFilter;
    /**
     * Read only when a holder is created, so setting it after rows exist changes only holders
     * created later.
     */
    public boolean blackText;

    /**
     * Index into filters; it starts at 0, so the first effect is highlighted before any tap.
     */
    private int selected = 0;

    public FilterAdapter1(Context context, AVLoadingIndicatorView progressBar, Effect[] filters, ICallBack iCallBack) {
        this.filters = filters;
        this.context = context;
        this.iCallBack = iCallBack;
        this.progressBar = progressBar;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.filter_item_layout, parent, false);
        return new FilterHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, final int position) {
        final Effect effect = filters[position];
        holder.thumbImage.setImageResource(effect.preRes);
        holder.filterName.setText(effect.name);
        if (position == selected) {
            holder.thumbSelected.setBackgroundResource(R.color.colorAccent);
            holder.filterName.setBackgroundResource(R.color.colorAccent);
            holder.thumbDone.setVisibility(View.VISIBLE);
        } else {
            holder.thumbSelected.setBackgroundResource(R.color.themeColor);
            holder.filterName.setBackgroundResource(R.color.themeColor);
            holder.thumbDone.setVisibility(View.GONE);
        }
        holder.filterRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the progress bar is shown, taps are dropped, so no second callback can
                // start.
                if (progressBar.getVisibility() == View.VISIBLE)
                    return;
                // Example: with selected 2 and reApplyFilter false, tapping row 2 does nothing,
                // while tapping row 4 sets selected to 4 and sends filters[4] to the callback.
                if (selected != position || reApplyFilter) {
                    setSelected(position);
                    iCallBack.onComplete(effect);
                }
            }
        });
    }

    public void setSelected(int position) {
        selected = position;
        // Rebinds every row, so both the old highlight and the new one are redrawn.
        notifyDataSetChanged();
    }

    public Effect getSelectedItem() {
        return filters[selected];
    }

    @Override
    public int getItemCount() {
        // A null filters array counts as an empty list.
        return filters == null ? 0 : filters.length;
    }

    /**
     * Skips the progress-bar and same-position checks that taps go through.
     */
    public void setSelectedPos(int position) {
        setSelected(position);
        iCallBack.onComplete(getSelectedItem());
    }

    class FilterHolder extends RecyclerView.ViewHolder {
        private ImageView thumbImage;
        private TextView filterName;
        private ImageView thumbDone;
        private FrameLayout filterRoot;
        private View thumbSelected;


        public FilterHolder(View itemView) {
            super(itemView);
            thumbImage = (ImageView) itemView.findViewById(R.id.filter_thumb_image);
            filterName = (TextView) itemView.findViewById(R.id.filter_thumb_name);
            thumbDone = (ImageView) itemView.findViewById(R.id.done);
            filterRoot = (FrameLayout) itemView.findViewById(R.id.filter_root);
            thumbSelected = itemView.findViewById(R.id.filter_thumb_selected);
            if (blackText) filterName.setTextColor(Color.BLACK);
        }
    }
}
