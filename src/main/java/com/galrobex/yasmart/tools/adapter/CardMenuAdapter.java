/*
 * Binds card menu items from an internal list into a RecyclerView. Each row shows a title, an
 * image and a background color taken from resource ids. add, addAll and clear change the list and
 * then redraw every row. A tap is passed to one optional listener with the row's current position
 * and its image view. On Lollipop and later each image also gets a transition name, so the
 * listener can start a shared-element transition from it.
 */
package com.galrobex.yasmart.tools.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.fragment_home.CardMenu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CardMenuAdapter extends RecyclerView.Adapter<CardMenuAdapter.CardMenuViewHolder> {

    /**
     * Rows are shown in this list's order; the list changes only through add, addAll and clear.
     */
    private final List<CardMenu> mItems = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Used in onBindViewHolder to turn each item's color resource id into a color.
     */
    private Context mContext;

    public CardMenuAdapter(Context mContext){
        this.mContext = mContext;
    }

    /**
     * Returns what List.add reports, which for this ArrayList is always true, so every call
     * redraws the whole list.
     */
    public boolean add(CardMenu cardMenu) {
        boolean success = mItems.add(cardMenu);
        if (success)
            notifyDataSetChanged();
        return success;
    }

    public boolean addAll(Collection<CardMenu> cardMenus) {
        // An empty collection makes addAll return false and skips the redraw; otherwise all rows
        // are rebound, not only the new ones.
        boolean success = mItems.addAll(cardMenus);
        if (success)
            notifyDataSetChanged();
        return success;
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public CardMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);
        return new CardMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CardMenuViewHolder holder, final int position) {
        CardMenu cardMenu = mItems.get(position);
        holder.cardTv.setText(cardMenu.getTitle());
        holder.cardIv.setImageResource(cardMenu.getImageResId());
        ((CardView)holder.itemView).setCardBackgroundColor(ContextCompat.getColor(mContext,cardMenu.getBackgroundColorResId()));
        // Each position gets its own name, e.g. position 3 gives "shared3", so a transition can
        // match the tapped image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.cardIv.setTransitionName("shared" + String.valueOf(position));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取到item则开始转场
                if (mOnItemClickListener != null) {
                    // The position is read at tap time, so it stays correct after list changes;
                    // during removal it can be RecyclerView.NO_POSITION.
                    mOnItemClickListener.onItemClicked(holder.getAdapterPosition(), holder.cardIv);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The position must lie between 0 and getItemCount() - 1, or the list throws.
     */
    public CardMenu getModelByPos(int pos){
        return  mItems.get(pos);
    }

    public class CardMenuViewHolder extends RecyclerView.ViewHolder {
        TextView cardTv;
        ImageView cardIv;

        CardMenuViewHolder(View itemView) {
            super(itemView);
            cardTv = itemView.findViewById(R.id.card_tv);
            cardIv = itemView.findViewById(R.id.card_im);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(int position, View view);
    }
}
