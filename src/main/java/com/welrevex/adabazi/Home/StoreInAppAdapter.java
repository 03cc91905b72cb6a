/*
 * Shows purchasable coin packs as item_store_inapp rows, one for each ProductDataClass entry in
 * the list kept from the constructor. Each bind picks an icon from the entry's ID and formats the
 * title as the coin amount and the price through AppConfiguration, with string-resource suffixes.
 * It shows a discount badge only for positive discounts. Tapping a row hands that entry's sku to
 * the listener, if one was given.
 */
package com.welrevex.adabazi.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevex.adabazi.DataClasses.ProductDataClass;
import com.welrevex.adabazi.R;
import com.welrevex.adabazi.Utilities.AppConfiguration;

import java.util.List;

public class StoreInAppAdapter extends RecyclerView.Adapter<StoreInAppAdapter.viewHolder> {

    private Context context;
    private List<ProductDataClass> list;
    private AdapterClickListener listener;
    private LayoutInflater inflater;

    public StoreInAppAdapter(Context context, List<ProductDataClass> list, AdapterClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.inflater = LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_store_inapp, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        // IDs 0 to 6 map to coin_01 through coin_07 in order, and only IDs 0 to 2 also get
        // 20-pixel padding; any other ID, say 9, falls to the default offer icon.
        switch (list.get(position).ID) {
            case 0:
                holder.imageView.setPadding(20, 20, 20, 20);
                holder.imageView.setImageResource(R.drawable.coin_01);
                break;
            case 1:
                holder.imageView.setPadding(20, 20, 20, 20);
                holder.imageView.setImageResource(R.drawable.coin_02);
                break;
            case 2:
                holder.imageView.setPadding(20, 20, 20, 20);
                holder.imageView.setImageResource(R.drawable.coin_03);
                break;
            case 3:
                holder.imageView.setImageResource(R.drawable.coin_04);
                break;
            case 4:
                holder.imageView.setImageResource(R.drawable.coin_05);
                break;
            case 5:
                holder.imageView.setImageResource(R.drawable.coin_06);
                break;
            case 6:
                holder.imageView.setImageResource(R.drawable.coin_07);
                break;
            default:
                holder.imageView.setImageResource(R.drawable.ic_shop_coin_offer);
                break;
        }
        // Title and price go through Integer.parseInt, so both must be plain integer text; title
        // "500" becomes getNumber(500), a space and the coin string, while "5k" throws
        // NumberFormatException during binding.
        holder.coinValue.setText(AppConfiguration.getNumber(Integer.parseInt(list.get(position).title)) + " " + context.getString(R.string.coin));
        holder.price.setText(AppConfiguration.getNumber(Integer.parseInt(list.get(position).price)) + " " + context.getString(R.string.toman));
        // Both branches set visibility because holders are recycled, so a row with discount 0 must
        // hide a badge shown for an earlier discounted item; GONE also frees its space.
        if (list.get(position).discount > 0) {
            holder.discountHolder.setVisibility(View.VISIBLE);
            // The percent sign is appended before synchronizeNumber, so a discount of 15 passes
            // the text 15% into it.
            holder.discountValue.setText(AppConfiguration.synchronizeNumber(context, list.get(position).discount + "%"));
        } else {
            holder.discountHolder.setVisibility(View.GONE);
        }
        // The lambda captures the position given to this bind, and the null check lets the adapter
        // work without a listener.
        holder.holder.setOnClickListener(view -> {
            if (listener != null) {
                listener.onButtonClick(list.get(position).sku);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so the list must be non-null.
        return list.size();
    }

    /**
     * Looks up the row's views once per inflated row, so rebinding reuses them.
     */
    public class viewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout holder;
        ImageView imageView;
        TextView coinValue;
        TextView price;
        FrameLayout discountHolder;
        TextView discountValue;

        public viewHolder(View view) {
            super(view);
            holder = view.findViewById(R.id.item_store_inapp_holder);
            imageView = view.findViewById(R.id.item_store_inapp_image);
            coinValue = view.findViewById(R.id.item_store_inapp_coin_value);
            price = view.findViewById(R.id.item_store_inapp_price);
            discountHolder = view.findViewById(R.id.item_store_discount_holder);
            discountValue = view.findViewById(R.id.item_store_discount_value);
        }
    }

    /**
     * Callback that receives the sku of the tapped pack but not its position.
     */
    public interface AdapterClickListener {
        void onButtonClick(String sku);
    }

}
