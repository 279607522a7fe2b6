/*
 * Shows the image files of one asset folder as a RecyclerView list, with one image per row. Each
 * bind opens the asset folder/name, decodes it on the calling thread into the row's ImageView, and
 * closes the stream. A row click goes through the holder to the adapter's listener, which gets the
 * holder and its current position.
 */
package com.PelneDor.DinoPowerRangers.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.PelneDor.DinoPowerRangers.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ItemHolder> {

    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    ArrayList<String> itemsName;
    Context mContext;
    String folder;

    public CategoryListAdapter(Context context, ArrayList<String> dataSet,String folder) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        // The caller's list is stored without copying, so add and remove here also change that
        // list.
        itemsName = dataSet;
        this.folder = folder;

    }

    @Override public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.layout_item1, parent, false);
        return new ItemHolder(v, this);
    }

    @Override public void onBindViewHolder(ItemHolder holder, int position) {
        holder.setItemName(mContext, folder, itemsName.get(position));

    }

    @Override public int getItemCount() {
        return itemsName.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView itemImage;
        InputStream inputstream = null;
        Drawable drawable;
        private CategoryListAdapter parent;
        LinearLayout parentmain;

        public ItemHolder(View itemView, CategoryListAdapter parent) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.parent = parent;
            itemImage = (ImageView) itemView.findViewById(R.id.item_name);
            parentmain = (LinearLayout) itemView.findViewById(R.id.parentmain);
            // Forces each row to fill the RecyclerView's width, whatever width the row layout
            // declares.
            parentmain.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        public void setItemName(Context context, String folder, String name) {
            try {
                // For example, folder "3" and name "a.png" open the asset "3/a.png".
                inputstream = context.getAssets().open(folder+"/"+name);

            } catch (IOException e) {
                e.printStackTrace();
            }
            drawable = Drawable.createFromStream(inputstream, null);
            itemImage.setImageDrawable(drawable);
            // The stream is closed and cleared after decoding, so a holder keeps no open asset
            // between binds.
            if (inputstream != null) {
                try {
                    inputstream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                inputstream = null;
            }
        }

        @Override public void onClick(View v) {
            OnItemClickListener onItemClickListener = parent.getOnItemClickListener();
            // The position is read when the click happens, so it reflects inserts and removals
            // made after the row was bound.
            if (onItemClickListener != null) onItemClickListener.onItemClick(this, getPosition());
        }
    }

    public void add(int location, String iName) {
        itemsName.add(location, iName);
        // The location must lie between 0 and the list size inclusive; the insert shifts later
        // rows down by one.
        notifyItemInserted(location);
    }

    public void remove(int location) {
        // A location at or past the end is ignored, and no removal notice is sent.
        if (location >= itemsName.size()) return;
        itemsName.remove(location);
        notifyItemRemoved(location);
    }

    public interface OnItemClickListener {

        void onItemClick(ItemHolder item, int position);
    }

}
