/*
 * Binds a list of EventDataClass items to item_event rows. Each row is styled by its event and
 * event_state codes. For nonzero event codes, a per-row CountDownTimer shows the time left until
 * the event starts and then until it ends. All binding work is posted to the main looper, and each
 * holder keeps its running timer so that a rebind cancels it first. When a countdown ends, or both
 * times are already negative, the item is removed from the list passed in and the adapter is
 * notified, so this class changes that list.
 */
package com.welrevex.adabazi;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevex.adabazi.DataClasses.EventDataClass;
import com.welrevex.adabazi.Utilities.AppConfiguration;
import com.welrevex.adabazi.Utilities.Justify.TextViewEx;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {
    /**
     * Held by reference. Removals after a countdown shrink this same list, and getItemCount reads
     * its size.
     */
    List<EventDataClass> list;
    private Context context;

    public EventAdapter(Context context, List<EventDataClass> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The whole bind runs as a posted main-thread task, so it happens after onBindViewHolder
        // returns. The holder and the position are captured at the time of this call.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            // Holders are recycled, so a timer started for an earlier item must be stopped before
            // this one starts. Otherwise two timers would write to the same views.
            if (holder.timer != null) holder.timer.cancel();
            final EventDataClass item = list.get(position);

            // Only nonzero event codes get countdowns; for code 0 the start text is set statically
            // further down. startTime and endTime are used as millisecond durations, and a
            // positive value means time still to go. If startTime is zero, or startTime is
            // negative and endTime is zero, no branch runs and no timer starts.
            if (list.get(position).event != 0) {
                if (list.get(position).startTime > 0) {
                    holder.startTime.setVisibility(View.VISIBLE);
                    holder.endTime.setVisibility(View.GONE);
                    // Ticks every 1000 ms over startTime milliseconds. Example: at 90,000,000 ms
                    // (25 h), toDays gives 1, so the day count is shown. At 3,723,000 ms, toDays
                    // is 0 and the text comes from msTimeFormatter, giving 01:02:03.
                    holder.timer = new CountDownTimer(list.get(position).startTime, 1000) {

                        public void onTick(long millisUntilFinished) {
                            if (TimeUnit.MILLISECONDS.toDays(millisUntilFinished) != 0) {
                                holder.startTime.setText("شروع از     " +
                                        AppConfiguration.switchNumberEnToFa((int) TimeUnit.MILLISECONDS.toDays(millisUntilFinished) + " روز"));
                            } else {

                                holder.startTime.setText("شروع از     " + AppConfiguration.switchNumberEnToFa(msTimeFormatter(millisUntilFinished)));
                            }
                        }

                        // Start reached: the end label is shown and a second timer is chained into
                        // holder.timer, so a later rebind still cancels whichever timer is
                        // current.
                        public void onFinish() {
                            holder.startTime.setVisibility(View.GONE);
                            holder.endTime.setVisibility(View.VISIBLE);
                            // The end countdown uses item.endTime as its full length, counted from
                            // the moment the start countdown finishes.
                            holder.timer = new CountDownTimer(item.endTime, 1000) {

                                public void onTick(long millisUntilFinished) {
                                    if (TimeUnit.MILLISECONDS.toDays(millisUntilFinished) != 0) {

                                        holder.endTime.setText("پایان تا     " +
                                                AppConfiguration.switchNumberEnToFa((int) TimeUnit.MILLISECONDS.toDays(millisUntilFinished) + " روز"));
                                    } else {

                                        holder.endTime.setText("پایان تا     " +
                                                AppConfiguration.switchNumberEnToFa(msTimeFormatter(millisUntilFinished)));
                                    }
                                }

                                public void onFinish() {
                                    // Both time labels are hidden before the row is removed.
                                    holder.startTime.setVisibility(View.GONE);
                                    holder.endTime.setVisibility(View.GONE);

                                    Handler handler = new Handler(Looper.getMainLooper());
                                    // Removal runs as a separate main-thread task. The row's
                                    // current index is looked up by its item, and an
                                    // IndexOutOfBoundsException is caught and only logged.
                                    handler.post(() -> {
                                        try {
                                            int index = list.indexOf(item);
                                            list.remove(index);
                                            notifyItemRemoved(index);
                                        } catch (IndexOutOfBoundsException e) {
                                            e.printStackTrace();
                                        }
                                    });

                                }
                            }.start();
                        }
                    }.start();
                } else if (list.get(position).startTime < 0 && list.get(position).endTime > 0) {
                    // Event already started (negative startTime) but not ended: only the end
                    // countdown runs, with the start label hidden.
                    holder.startTime.setVisibility(View.GONE);
                    holder.endTime.setVisibility(View.VISIBLE);
                    holder.timer = new CountDownTimer(list.get(position).endTime, 1000) {

                        public void onTick(long millisUntilFinished) {
                            if (TimeUnit.MILLISECONDS.toDays(millisUntilFinished) != 0) {
                                holder.endTime.setText("پایان تا     " +
                                        AppConfiguration.switchNumberEnToFa((int) TimeUnit.MILLISECONDS.toDays(millisUntilFinished) + " روز"));
                            } else {
                                holder.endTime.setText("پایان تا     " +
                                        AppConfiguration.switchNumberEnToFa(msTimeFormatter(millisUntilFinished)));
                            }
                        }

                        public void onFinish() {
                            holder.startTime.setVisibility(View.GONE);
                            holder.endTime.setVisibility(View.GONE);

                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(() -> {
                                try {
                                    // The index is looked up again at finish time because earlier
                                    // removals may have shifted the item. If the item is no longer
                                    // in the list, indexOf returns -1, and List.remove rejects
                                    // that with the IndexOutOfBoundsException caught below.
                                    int index = list.indexOf(item);
                                    list.remove(index);
                                    notifyItemRemoved(index);
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            });

                        }
                    }.start();
                } else if (list.get(position).startTime < 0 && list.get(position).endTime < 0) {
                    // Both times negative: the row is removed in a further posted task, using the
                    // bind-time position rather than a lookup by item.
                    Handler handler2 = new Handler(Looper.getMainLooper());
                    handler2.post(() -> {
                        try {
                            list.remove(position);
                            notifyItemRemoved(position);
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    });
                }
            }


            // Event 1 gets the coin look, and event 5 picks one of three looks by event_state. Any
            // code other than 1, 5 or 0 leaves the styling from the holder's previous bind.
            if (list.get(position).event == 1) {
                holder.itemHolder.setBackgroundResource(R.drawable.background_coin_event);
                holder.titleHolder.setBackgroundColor(context.getResources().getColor(R.color.title_coin));
                holder.titleUpHolder.setBackgroundResource(R.drawable.title_coin_up);
                holder.eventImage.setImageResource(R.drawable.ic_coin2);
            } else if (list.get(position).event == 5) {
                if (list.get(position).event_state == 1) {
                    holder.itemHolder.setBackgroundResource(R.drawable.background_eyd_event);
                    holder.titleHolder.setBackgroundColor(context.getResources().getColor(R.color.title_eyd));
                    holder.titleUpHolder.setBackgroundResource(R.drawable.title_eyd_up);
                    holder.eventImage.setImageResource(R.drawable.ic_fishbowl);
                } else if (list.get(position).event_state == 2) {
                    holder.itemHolder.setBackgroundResource(R.drawable.background_yalda_event);
                    holder.titleHolder.setBackgroundColor(context.getResources().getColor(R.color.title_yalda));
                    holder.titleUpHolder.setBackgroundResource(R.drawable.title_yalda_up);
                    holder.eventImage.setImageResource(R.drawable.ic_watermelon);
                } else {
                    holder.itemHolder.setBackgroundResource(R.drawable.background_item_event);
                    holder.titleHolder.setBackgroundColor(context.getResources().getColor(R.color.title_item));
                    holder.titleUpHolder.setBackgroundResource(R.drawable.title_item_up);
                    holder.eventImage.setImageResource(R.drawable.ic_camera1);
                }
            } else if (list.get(position).event == 0) {
                // For event 0, state 2 reuses the coin look of event 1, and state 5 gets the item
                // look with the camera image. Other states get the item look with the brain image.
                if (list.get(position).event_state == 2) {
                    holder.itemHolder.setBackgroundResource(R.drawable.background_coin_event);
                    holder.titleHolder.setBackgroundColor(context.getResources().getColor(R.color.title_coin));
                    holder.titleUpHolder.setBackgroundResource(R.drawable.title_coin_up);
                    holder.eventImage.setImageResource(R.drawable.ic_coin2);
                } else if (list.get(position).event_state == 5) {
                    holder.itemHolder.setBackgroundResource(R.drawable.background_item_event);
                    holder.titleHolder.setBackgroundColor(context.getResources().getColor(R.color.title_item));
                    holder.titleUpHolder.setBackgroundResource(R.drawable.title_item_up);
                    holder.eventImage.setImageResource(R.drawable.ic_camera1);
                } else {
                    holder.itemHolder.setBackgroundResource(R.drawable.background_item_event);
                    holder.titleHolder.setBackgroundColor(context.getResources().getColor(R.color.title_item));
                    holder.titleUpHolder.setBackgroundResource(R.drawable.title_item_up);
                    holder.eventImage.setImageResource(R.drawable.ic_brain);
                }

                // Event 0 never starts a timer. The start label shows the item's start text as
                // given, and the end label is hidden.
                holder.startTime.setVisibility(View.VISIBLE);
                holder.endTime.setVisibility(View.GONE);
                holder.startTime.setText(list.get(position).start);
            }

            // Title and description are set for every event code, after the styling.
            holder.title.setText(AppConfiguration.switchNumberEnToFa(list.get(position).name));
            holder.description.setText(AppConfiguration.switchNumberEnToFa(list.get(position).description), true);
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Formats a duration as hours:minutes:seconds, with hours taken modulo a day. Example:
     * 93,784,000 ms is 26 h, and subtracting 24 h for one whole day leaves 2. 1563 min minus 1560
     * leaves 3, and 93,784 s minus 93,780 leaves 4, so the result is 02:03:04.
     */
    final String msTimeFormatter(long millis) {
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millis)),
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }


    /**
     * Caches the row's views and the countdown timer currently driving them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemHolder;

        FrameLayout titleHolder;
        FrameLayout titleUpHolder;
        TextView title;
        TextView startTime;
        TextView endTime;
        ImageView eventImage;

        TextViewEx description;
        /**
         * Set by onBindViewHolder and replaced at the start-to-end handoff. Null until an item
         * with a countdown is first bound to this holder.
         */
        CountDownTimer timer;


        ViewHolder(View itemView) {
            super(itemView);

            itemHolder = itemView.findViewById(R.id.item_event_holder);

            // titleHolder is looked up inside itemHolder rather than in the whole row.
            titleHolder = itemHolder.findViewById(R.id.item_event_title_holder);
            titleUpHolder = itemView.findViewById(R.id.item_event_title_up_holder);
            title = itemView.findViewById(R.id.item_event_title);
            startTime = itemView.findViewById(R.id.item_event_start_time);
            endTime = itemView.findViewById(R.id.item_event_end_time);
            eventImage = itemView.findViewById(R.id.item_event_image);


            description = itemView.findViewById(R.id.item_event_description);


        }
    }


}
