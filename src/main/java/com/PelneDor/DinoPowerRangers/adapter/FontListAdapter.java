package com.PelneDor.DinoPowerRangers.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.PelneDor.DinoPowerRangers.R;
import com.PelneDor.DinoPowerRangers.model.FontsHelper;
import com.PelneDor.DinoPowerRangers.utility.ICallBack;

/**
 * Lists FontsHelper.fonts, each name shown in its own font; a tap hands the font's asset path to
 * the callback.
 */
public class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.FontHolder> {

    private Context context;
    private ICallBack iCallBack;

    public FontListAdapter(Context context, ICallBack iCallBack) {
        this.context = context;
        this.iCallBack = iCallBack;
    }

    @Override
    public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontHolder(LayoutInflater.from(context).inflate(R.layout.font_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(FontHolder holder, int position) {
        final String font = FontsHelper.fonts.get(position);
        holder.fontName.setText(font.substring(FontsHelper.FONTS_PREFIX.length(), font.lastIndexOf('.')));
        holder.fontName.setTypeface(Typeface.createFromAsset(context.getAssets(), font));
        holder.fontName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iCallBack.onComplete(font);
            }
        });
    }

    @Override
    public int getItemCount() {
        return FontsHelper.fonts.size();
    }

    class FontHolder extends RecyclerView.ViewHolder {
        private TextView fontName;

        public FontHolder(View itemView) {
            super(itemView);
            fontName = (TextView) itemView.findViewById(R.id.font_name);
        }
    }
}
