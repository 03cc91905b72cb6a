/*
 * Shows MessageDataClass entries in item_message rows with one fixed style, a sender line, a date
 * line converted to the Persian calendar, a title and a description. Rows whose type is not 10
 * forward taps to an AdapterClickListener with their position. One DateConverter per adapter is
 * reused for every row: each bind first converts the date and then reads the result back from it.
 */
package com.welrevex.adabazi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevex.adabazi.DataClasses.MessageDataClass;
import com.welrevex.adabazi.Utilities.AppConfiguration;
import com.welrevex.adabazi.Utilities.DateConverter;
import com.welrevex.adabazi.Utilities.Justify.TextViewEx;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private Context context;
    private List<MessageDataClass> list;
    private AdapterClickListener listener;

    /**
     * Holds the result of the latest gregorianToPersian call. getYear, getMonth and getDay read
     * that state, so the conversion must come before them.
     */
    private DateConverter converter;

    public MessageAdapter(Context context, List<MessageDataClass> list, AdapterClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;

        converter = new DateConverter();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The same item look is applied on every bind, so all messages share one style whatever
        // their type.
        holder.itemHolder.setBackgroundResource(R.drawable.background_item_event);
        holder.titleHolder.setBackgroundColor(context.getResources().getColor(R.color.title_item));
        holder.titleUpHolder.setBackgroundResource(R.drawable.title_item_up);

        // A null sender falls back to a fixed label.
        if (list.get(position).sender != null) {
            holder.sender.setText(list.get(position).sender);
        } else {
            holder.sender.setText("مدیر سیستم");
        }

        // created_at must hold a four-digit year, a month and a day at fixed offsets, as in
        // YYYY-MM-DD, followed by one separator and the time. A shorter or differently laid-out
        // string makes substring or parseInt throw.
        String date = list.get(position).created_at;

        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(5, 7));
        int day = Integer.parseInt(date.substring(8, 10));

        converter.gregorianToPersian(year, month, day);

        // The shown text is the part of created_at from index 11 on, then a dash, then the
        // converted year/month/day, all passed through switchNumberEnToFa.
        holder.date.setText(AppConfiguration.switchNumberEnToFa(date.substring(11) + " - "
                + converter.getYear() + "/" + converter.getMonth() + "/" + converter.getDay()));

        holder.title.setText(list.get(position).title);
        holder.description.setText(list.get(position).description);

        // Type 10 rows are not clickable. The listener is cleared explicitly because a recycled
        // holder may still carry one from an earlier row.
        if (list.get(position).type != 10) {
            holder.itemHolder.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onButtonClick(position);
                }
            });
        } else {
            holder.itemHolder.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemHolder;

        FrameLayout titleHolder;
        FrameLayout titleUpHolder;
        TextView sender;
        TextView date;
        ImageView messageImage;
        TextView title;
        TextViewEx description;

        public ViewHolder(View itemView) {
            super(itemView);

            itemHolder = itemView.findViewById(R.id.item_message_holder);
            titleHolder = itemView.findViewById(R.id.item_message_title_holder);
            titleUpHolder = itemView.findViewById(R.id.item_message_title_up_holder);
            sender = itemView.findViewById(R.id.item_message_sender);
            date = itemView.findViewById(R.id.item_message_date);
            messageImage = itemView.findViewById(R.id.item_message_image);
            title = itemView.findViewById(R.id.item_message_title);
            description = itemView.findViewById(R.id.item_message_description);
        }


    }

    /**
     * Implemented by the host; receives the bound position of the tapped row.
     */
    public interface AdapterClickListener {
        void onButtonClick(int position);
    }
}
