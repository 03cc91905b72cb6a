/*
 * Shows one row per team or player session of a game history, with the name, the score and a
 * pulsing play button, and switches each row between play mode and a trophy display from the
 * history's stored state. Each bind resets the row, starts the pulse, then posts a short delayed
 * database check that decides whether the play button or a trophy appears. A tap on the edit
 * button toggles the row between a label and a text field and saves the new name on confirm. A tap
 * on play may advance the round counter in the database, then hands the row's proverb state and
 * position to the listener.
 */
package com.welrevex.adabazi.Game;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welrevex.adabazi.Models.ItemSession;
import com.welrevex.adabazi.R;
import com.welrevex.adabazi.Utilities.AppConfiguration;
import com.welrevex.adabazi.Utilities.Database.ContentDatabase;
import com.welrevex.adabazi.Utilities.Events;

import java.util.List;

public class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.ViewHolder> {

    private Context context;
    /**
     * Edit-mode flag per adapter position, true while that row shows the text field; sized from
     * the list once, in the constructor.
     */
    private boolean[] editButtonCheckedStatus;
    private ContentDatabase contentDatabase;
    private AdapterClickListener listener;
    private List<ItemSession> list;
    private int historyID;
    /**
     * Round counter cached from the database, shared by all rows and overwritten by every delayed
     * check and every Adabazi play tap; it is 1 only until the first read.
     */
    private int turn = 1;
    private String gameType;

    /**
     * The list is kept by reference, so a caller that refills it and notifies the adapter changes
     * what is shown; the flag array keeps the size the list had here.
     */
    public ScoreAdapter(Context context, int historyID, String gameType, List<ItemSession> list, AdapterClickListener listener) {
        this.context = context;
        this.historyID = historyID;
        this.gameType = gameType;
        this.list = list;
        this.listener = listener;

        contentDatabase = new ContentDatabase(context);
        editButtonCheckedStatus = new boolean[list.size()];
    }

    /**
     * Receives the tapped row's proverbState and its adapter position.
     */
    public interface AdapterClickListener {
        void onButtonClick(int proverbState, int position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int pos) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_score_list, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Holders are recycled, so the edit field, label and play card are reset on every bind;
        // otherwise a row could inherit another row's edit state or visible button.
        holder.editTeamName.setVisibility(View.GONE);
        holder.teamName.setVisibility(View.VISIBLE);
        holder.score.setText(AppConfiguration.synchronizeNumber(context,list.get(position).score+""));
        holder.teamName.setText(list.get(position).teamName);

        holder.editImage.setImageResource(R.drawable.ic_edit);
        holder.playImage.setImageResource(R.drawable.ic_play3);
        // The play card stays hidden until the delayed database check below chooses to show it.
        holder.playCard.setVisibility(View.INVISIBLE);

        // Scales the play card from its normal size to 1.1 and back, 500 ms each way, repeating
        // without end; a new animator starts on every bind.
        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(holder.playCard, PropertyValuesHolder.ofFloat("scaleX", 1.1f), PropertyValuesHolder.ofFloat("scaleY", 1.1f));
        animator.setDuration(500);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.start();

        // Runs 100 ms after the bind on the main thread, once per bound row, so each visible row
        // opens, queries and closes the database on its own.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            int realStateHistory;
            // A failure to open is only printed; the queries below still run.
            try {
                contentDatabase.openDataBase();
            } catch (Exception e) {
                e.printStackTrace();
            }

            realStateHistory = contentDatabase.getRealStateHistory(historyID);
            turn = contentDatabase.getPositionCounter(historyID);

            // A history state of 1 takes the in-play branch; any other value takes the results
            // branch with event logging and trophies.
            if(realStateHistory == 1){
                // With 3 total rounds, a counter of 3 shows the card on rows whose sessionState is
                // 1, while a counter of 4 marks the history closed and shows no card.
                if(turn <= contentDatabase.getTotalCountRound(historyID)){
                    if(list.get(position).sessionState == 1) {
                        holder.playCard.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    contentDatabase.updateClosedStateHistory(historyID);
                }
            }
            else {
                if(gameType.equals("Adabazi")){
                    // The end event is logged from every bound row, not once per game.
                    Events.log(context, "end_play_adabazi");
                }
                else if(gameType.equals("Boom")){
                    Events.log(context, "end_play_boom");
                }
                // Trophies come from the entries at the end of the high-score array: the last
                // entry gives gold, the one before gives bronze, and with more than two rows the
                // third from last gives silver; with 4 rows, indexes 3, 2 and 1 are checked.
                int[] highScore = contentDatabase.getHighScore(historyID);
                if(list.size() == 2){
                    // getPositionHighScore maps a score back to a row position; the else-if chain
                    // gives a row at most one trophy.
                    if (contentDatabase.getPositionHighScore(historyID, highScore[list.size() - 1]) == position) {
                        holder.playCard.setVisibility(View.GONE);
                        holder.imageCup.setVisibility(View.VISIBLE);
                        holder.imageCup.setImageResource(R.drawable.ic_trophy_gold);
                    } else if (contentDatabase.getPositionHighScore(historyID, highScore[list.size() - 2]) == position) {
                        holder.playCard.setVisibility(View.GONE);
                        holder.imageCup.setVisibility(View.VISIBLE);
                        holder.imageCup.setImageResource(R.drawable.ic_trophy_bronze);
                    }

                }
                else {
                    if (contentDatabase.getPositionHighScore(historyID, highScore[list.size() - 1]) == position) {
                        holder.playCard.setVisibility(View.GONE);
                        holder.imageCup.setVisibility(View.VISIBLE);
                        holder.imageCup.setImageResource(R.drawable.ic_trophy_gold);
                    } else if (contentDatabase.getPositionHighScore(historyID, highScore[list.size() - 2]) == position) {
                        holder.playCard.setVisibility(View.GONE);
                        holder.imageCup.setVisibility(View.VISIBLE);
                        holder.imageCup.setImageResource(R.drawable.ic_trophy_bronze);
                    } else if (contentDatabase.getPositionHighScore(historyID, highScore[list.size() - 3]) == position) {
                        holder.playCard.setVisibility(View.GONE);
                        holder.imageCup.setVisibility(View.VISIBLE);
                        holder.imageCup.setImageResource(R.drawable.ic_trophy_silver);
                    }
                }
            }
            // Closes the connection opened at the start of this delayed check.
            contentDatabase.close();
        }, 100);


        // Each tap flips this row between viewing and editing its name, opening the database for
        // the save on the way back.
        holder.editTeamNameHolder.setOnClickListener(view -> {
            InputMethodManager systemService = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

            try {
                contentDatabase.openDataBase();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Confirm branch: the label gets the text as typed, while the database gets the
            // trimmed text, keyed by the row's sessionID.
            if (editButtonCheckedStatus[position]) {
                holder.editImage.setImageResource(R.drawable.ic_edit);
                editButtonCheckedStatus[position] = false;
                holder.editTeamName.setVisibility(View.GONE);
                holder.teamName.setVisibility(View.VISIBLE);
                holder.teamName.setText(holder.editTeamName.getText().toString());
                contentDatabase.updateTeamName(holder.editTeamName.getText().toString().trim(), list.get(position).sessionID);
                if (systemService != null) {
                    try {
                        systemService.hideSoftInputFromWindow(holder.editTeamName.getWindowToken(), 0);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }

            } else {
                // Edit branch: the field is prefilled from the current label and the soft keyboard
                // is requested.
                holder.editImage.setImageResource(R.drawable.ic_check_box);
                editButtonCheckedStatus[position] = true;
                holder.editTeamName.setVisibility(View.VISIBLE);
                holder.editTeamName.setText(holder.teamName.getText().toString());
                holder.teamName.setVisibility(View.GONE);
                if (systemService != null) {
                    try {
                        systemService.showSoftInput(holder.editTeamName, InputMethodManager.SHOW_IMPLICIT);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            contentDatabase.close();
        });

        holder.playCard.setOnClickListener(view -> {
            // Only Adabazi games change the database here; for Boom the tap goes straight to the
            // listener.
            if(gameType.equals("Adabazi")){
            try {
                contentDatabase.openDataBase();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("TurnLog", "before turn:" + turn);

            // Closes this row's session by its adapter position, advances the history's counter,
            // then rereads it into turn.
            contentDatabase.updateClosedStateSession(position, historyID);
            contentDatabase.updateCounterState(historyID);
            turn = contentDatabase.getPositionCounter(historyID);

            Log.e("TurnLog", "after turn:" + turn);

            }
            // The listener may be null, in which case a tap only updates the database.
            if (listener != null)
                listener.onButtonClick(list.get(position).proverbState, position);
        });
    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's views, looked up once when the row view is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView teamName;
        EditText editTeamName;
        ImageView editImage;
        ImageView playImage;
        ImageView imageCup;
        FrameLayout editTeamNameHolder;
        CardView playCard;
        TextView score;

        ViewHolder(View view) {
            super(view);

            teamName = view.findViewById(R.id.item_score_team_name);
            editTeamName = view.findViewById(R.id.item_score_edit_team_name);
            editTeamNameHolder = view.findViewById(R.id.item_score_edit_button_holder);
            editImage = view.findViewById(R.id.item_score_edit_button);
            playCard = view.findViewById(R.id.item_score_play_cardView);
            playImage = view.findViewById(R.id.item_score_play);
            score = view.findViewById(R.id.item_score_score);
            imageCup = view.findViewById(R.id.item_score_cup);
        }
    }
}
