/*
 * Lists saved ItemHistory entries in item_history_list rows, showing the game type and the team
 * name, and lets the user rename or delete an entry in place. Renames and deletions are written
 * through a ContentDatabase that is opened and closed around each operation. Row taps are passed
 * to an AdapterClickListener with the entry's historyID and position. A boolean array indexed by
 * position records which rows are in edit mode.
 */
package com.welrevex.adabazi;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevex.adabazi.Models.ItemHistory;
import com.welrevex.adabazi.Utilities.Database.ContentDatabase;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.viewHolder> {
    private Context context;
    private List<ItemHistory> list;
    private AdapterClickListener listener;

    private ContentDatabase databaseContent;

    /**
     * One flag per row, sized once from the list length at construction. True means the row shows
     * the EditText and the next tap on the edit button saves.
     */
    private boolean[] editButtonCheckedStatus;

    public HistoryAdapter(Context context, List<ItemHistory> list, AdapterClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        databaseContent = new ContentDatabase(context);

        editButtonCheckedStatus = new boolean[list.size()];
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_list, parent, false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        // gameType 1 is labelled with the ada_bazi string; every other value uses Boom.
        if (list.get(position).gameType == 1) {
            holder.typeName.setText(context.getString(R.string.ada_bazi));
        } else {
            holder.typeName.setText(context.getString(R.string.Boom));
        }

        // Each bind resets the row to display mode and clears its flag, so a recycled holder never
        // starts in edit mode.
        holder.editTeamName.setVisibility(View.GONE);
        holder.teamName.setVisibility(View.VISIBLE);
        editButtonCheckedStatus[position] = false;

        holder.teamName.setText(list.get(position).name);
        holder.editImage.setBackgroundResource(R.drawable.ic_edit);

        holder.historyItemHolder.setOnClickListener(view -> {
            if (listener != null) {
                // Passes the position captured at bind time, not the current adapter position.
                listener.onButtonClick(list.get(position).historyID, position);
            }
        });

        holder.editHolder.setOnClickListener(view -> {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

            // Second tap (flag set): the edited text is copied back to the label, the trimmed text
            // is stored under the entry's historyID, and the keyboard is hidden.
            if (editButtonCheckedStatus[position]) {
                holder.editImage.setBackgroundResource(R.drawable.ic_edit);
                editButtonCheckedStatus[position] = false;
                holder.editTeamName.setVisibility(View.GONE);
                holder.teamName.setVisibility(View.VISIBLE);
                holder.teamName.setText(holder.editTeamName.getText().toString());

                try {
                    // A failure in opening, updating or closing is caught and only logged, and it
                    // skips the keyboard hide that follows.
                    databaseContent.openDataBase();
                    databaseContent.updateHistoryName(list.get(position).historyID, holder.editTeamName.getText().toString().trim());
                    databaseContent.close();

                    if (imm != null)
                        imm.hideSoftInputFromWindow(holder.editTeamName.getWindowToken(), 0);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // First tap: switches to the EditText, seeds it with the current name and puts the
                // cursor at its end before asking for the soft keyboard.
                holder.editImage.setBackgroundResource(R.drawable.ic_check_box);
                editButtonCheckedStatus[position] = true;
                holder.teamName.setVisibility(View.GONE);
                holder.editTeamName.setVisibility(View.VISIBLE);
                holder.editTeamName.setText(holder.teamName.getText().toString());
                try {
                    holder.editTeamName.setSelection(holder.editTeamName.getText().length());
                    if (imm != null)
                        imm.showSoftInput(holder.editTeamName, InputMethodManager.SHOW_IMPLICIT);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        LinearLayout historyItemHolder;

        TextView typeName;
        TextView teamName;
        EditText editTeamName;
        ImageView editImage;
        FrameLayout editHolder;
        ImageView delete;

        public viewHolder(View itemView) {
            super(itemView);
            historyItemHolder = itemView.findViewById(R.id.history_item_holder);
            typeName = itemView.findViewById(R.id.history_item_type_name);
            teamName = itemView.findViewById(R.id.history_item_team_name);
            editTeamName = itemView.findViewById(R.id.history_item_edit_team_name);
            editImage = itemView.findViewById(R.id.history_image_edit_holder);
            editHolder = itemView.findViewById(R.id.history_item_edit_holder);
            delete = itemView.findViewById(R.id.history_item_delete);

            // The delete handler is attached once per holder here rather than in onBindViewHolder,
            // so it reads the row's position at click time.
            delete.setOnClickListener(view -> {
                Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_alert);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                TextView title = dialog.findViewById(R.id.dialog_alert_title);
                title.setText(R.string.delete);

                TextView message = dialog.findViewById(R.id.dialog_alert_message);
                message.setText(R.string.sure_delete_message);

                TextView yes = dialog.findViewById(R.id.dialog_alert_yes);
                yes.setOnClickListener(view1 -> {
                    // getAdapterPosition gives the row's index at the moment of the click, which
                    // accounts for earlier removals that shifted rows.
                    int position = getAdapterPosition();

                    // If opening fails, the exception is only logged and the deletes below still
                    // run.
                    try {
                        databaseContent.openDataBase();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Deletes the history row by its ID column and every sessions row whose
                    // history_ID matches, before the list itself changes.
                    databaseContent.deleteID("history", "ID", list.get(position).historyID);
                    databaseContent.deleteID("sessions", "history_ID", list.get(position).historyID);
                    databaseContent.close();

                    Handler handler = new Handler(Looper.getMainLooper());
                    // The list and adapter update runs as a later main-thread task; only
                    // ArrayIndexOutOfBoundsException is caught there.
                    handler.post(() -> {
                        try {
                            list.remove(position);
                            notifyItemRemoved(position);
                            // notifyDataSetChanged after notifyItemRemoved rebinds all rows, so
                            // their bind-time positions and edit flags are refreshed.
                            notifyDataSetChanged();
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    });

                    dialog.dismiss();
                });

                TextView no = dialog.findViewById(R.id.dialog_alert_no);
                no.setOnClickListener(view1 -> {
                    dialog.dismiss();
                });

                dialog.show();
            });
        }
    }

    /**
     * Implemented by the host to react to a tap on a history row. It receives the entry's
     * historyID and its bound position.
     */
    public interface AdapterClickListener {
        void onButtonClick(int id, int position);
    }
}
