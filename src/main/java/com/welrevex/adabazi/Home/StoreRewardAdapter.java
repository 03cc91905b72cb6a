/*
 * Shows reward offers as item_store_reward rows, one for each ProductDataClass entry, and reports
 * taps with both the sku and the row position. Binding picks each row's look by substring checks
 * on the sku. The matching branch sets an icon and padding and passes the description and title
 * through AppConfiguration.synchronizeNumber. For remove_ads it shows the price in place of the
 * title. A row whose sku matches no check keeps whatever text, icon and padding its recycled
 * holder last had.
 */
package com.welrevex.adabazi.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevex.adabazi.DataClasses.ProductDataClass;
import com.welrevex.adabazi.R;
import com.welrevex.adabazi.Utilities.AppConfiguration;

import java.util.List;

public class StoreRewardAdapter extends RecyclerView.Adapter<StoreRewardAdapter.viewHolder> {

    private Context context;
    private List<ProductDataClass> list;
    private AdapterClickListener listener;
    private LayoutInflater inflater;

    public StoreRewardAdapter(Context context, List<ProductDataClass> list, AdapterClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.inflater = LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_store_reward, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {

        // The sku must be non-null, since calling contains on null throws a NullPointerException.
        String sku = list.get(position).sku;
        // Checks run in this order and the first match wins, so a sku such as video_telegram takes
        // the video branch; substring matching also sends any sku merely containing video here.
        if (sku.contains("video")) {
            holder.description.setText(AppConfiguration.synchronizeNumber(context, list.get(position).description));
            holder.coinValue.setText(AppConfiguration.synchronizeNumber(context, list.get(position).title));
            // Padding differs per icon: 15 pixels for video, add_friend and send_word, 20 for
            // telegram and instagram, and 10 for remove_ads and lucky_wheel.
            holder.imageView.setPadding(15, 15, 15, 15);
            holder.imageView.setImageResource(R.drawable.ic_video);
        } else if (sku.contains("add_friend")) {
            holder.description.setText(AppConfiguration.synchronizeNumber(context, list.get(position).description));
            holder.coinValue.setText(AppConfiguration.synchronizeNumber(context, list.get(position).title));
            holder.imageView.setPadding(15, 15, 15, 15);
            holder.imageView.setImageResource(R.drawable.ic_add_friend);
        } else if (sku.contains("send_word")) {
            holder.description.setText(AppConfiguration.synchronizeNumber(context, list.get(position).description));
            holder.coinValue.setText(AppConfiguration.synchronizeNumber(context, list.get(position).title));
            holder.imageView.setPadding(15, 15, 15, 15);
            holder.imageView.setImageResource(R.drawable.ic_document);
        } else if (sku.contains("telegram")) {
            holder.description.setText(AppConfiguration.synchronizeNumber(context, list.get(position).description));
            holder.coinValue.setText(AppConfiguration.synchronizeNumber(context, list.get(position).title));
            holder.imageView.setPadding(20, 20, 20, 20);
            holder.imageView.setImageResource(R.drawable.ic_telegram_logo);
        } else if (sku.contains("instagram")) {
            holder.description.setText(AppConfiguration.synchronizeNumber(context, list.get(position).description));
            holder.coinValue.setText(AppConfiguration.synchronizeNumber(context, list.get(position).title));
            holder.imageView.setPadding(20, 20, 20, 20);
            holder.imageView.setImageResource(R.drawable.ic_instagram);
        } else if (sku.contains("remove_ads")) {
            holder.description.setText(AppConfiguration.synchronizeNumber(context, list.get(position).description));
            // Only this branch shows the price, with a fixed currency suffix literal appended
            // after synchronizeNumber, in place of the title.
            holder.coinValue.setText(AppConfiguration.synchronizeNumber(context, list.get(position).price) + " تومان");
            holder.imageView.setPadding(10, 10, 10, 10);
            holder.imageView.setImageResource(R.drawable.ic_remove_ads);
        } else if (sku.contains("lucky_wheel")) {
            holder.description.setText(AppConfiguration.synchronizeNumber(context, list.get(position).description));
            holder.coinValue.setText(AppConfiguration.synchronizeNumber(context, list.get(position).title));
            holder.imageView.setPadding(10, 10, 10, 10);
            holder.imageView.setImageResource(R.drawable.ic_lucky_wheel);
        }
        // The listener is set on every row whichever branch ran, and the lambda captures this
        // bind's position.
        holder.holder.setOnClickListener(view -> {
            if (listener != null) {
                // Passing the position with the sku lets the caller find the tapped entry; with a
                // null listener, taps do nothing.
                listener.onButtonClick(list.get(position).sku,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so the list must be non-null.
        return list.size();
    }

    /**
     * Looks up the four row views once per inflated row, so rebinding reuses them.
     */
    public class viewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout holder;
        ImageView imageView;
        TextView coinValue;
        TextView description;

        viewHolder(View view) {
            super(view);
            holder = view.findViewById(R.id.item_store_reward_holder);
            imageView = view.findViewById(R.id.item_store_reward_image);
            coinValue = view.findViewById(R.id.item_store_reward_coin_value);
            description = view.findViewById(R.id.item_store_reward_description);
        }
    }

    public interface AdapterClickListener {
        /**
         * Receives the tapped row's sku and the position it was bound at.
         */
        void onButtonClick(String sku, int pos);
    }

}
