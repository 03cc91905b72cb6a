/*
 * Shows the scoreboard of one game history: the current and total round, a trophy animation, and a
 * list of sessions rendered by ScoreAdapter. The history id and game type come from the hosting
 * activity's intent, and the session list is loaded from the database before the adapter is built.
 * On every resume the round numbers and the list are reloaded and all rows are rebound. A play tap
 * in a row comes back through onButtonClick, which navigates to the screen for the game type.
 */
package com.welrevex.adabazi.Game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.welrevex.adabazi.Models.ItemSession;
import com.welrevex.adabazi.R;
import com.welrevex.adabazi.Utilities.AppConfiguration;
import com.welrevex.adabazi.Utilities.Database.ContentDatabase;
import com.welrevex.adabazi.Utilities.Events;

import java.util.ArrayList;
import java.util.List;

public class ScoreFragment extends Fragment implements ScoreAdapter.AdapterClickListener {

    private TextView roundNow, totalRound;
    private ScoreAdapter adapter;
    private RecyclerView recyclerView;
    private List<ItemSession> list;
    private ContentDatabase contentDatabase;
    private int historyID;
    private String gameType;
    private LottieAnimationView trophy;

    public ScoreFragment() {
        // The single list instance is shared with the adapter, so later reloads into it reach the
        // rows.
        list = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_score, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeViews(view);
    }

    private void initializeViews(View view) {
        // Requires the activity intent to carry "history_id" and "game_type" extras.
        historyID = getActivity().getIntent().getExtras().getInt("history_id");
        gameType = getActivity().getIntent().getExtras().getString("game_type");

        // The column heading reads group name for Adabazi and player name for Boom; other types
        // keep the layout's text.
        if(gameType.equals("Adabazi")){
        ((TextView) view.findViewById(R.id.fragment_score_group_name)).setText(R.string.group_name);}
        else if(gameType.equals("Boom")){
            ((TextView) view.findViewById(R.id.fragment_score_group_name)).setText(R.string.player_name);
        }

        contentDatabase = new ContentDatabase(getContext());

        trophy = ((LottieAnimationView) view.findViewById(R.id.fragment_score_trophy));
        trophy.playAnimation();
        roundNow = ((TextView) view.findViewById(R.id.fragment_score_round_now));
        totalRound = ((TextView) view.findViewById(R.id.fragment_score_total_round));
        recyclerView = ((RecyclerView) view.findViewById(R.id.fragment_score_recyclerView));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        try {
            contentDatabase.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The list is filled before the adapter is created, because the adapter sizes its edit
        // flags from the list.
        contentDatabase.getSessionList(historyID, list);

        contentDatabase.close();

        adapter = new ScoreAdapter(getContext(), historyID, gameType, list, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onButtonClick(int proverbState, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("proverb_state", proverbState);
        if(gameType.equals("Adabazi")){
        NavHostFragment.findNavController(this).navigate(R.id.action_scoreFragment_to_categoryFragment, bundle, null, null);
        Events.log(getContext(), "session_adabazi");
    }
        else if(gameType.equals("Boom")){
            NavHostFragment.findNavController(this).navigate(R.id.action_scoreFragment_to_playBoomFragment, bundle, null, null);
            Events.log(getContext(), "session_boom");
        }
        Events.log(getContext(), "session_game");
    }

    @Override
    public void onResume() {
        // onResume follows onViewCreated, so the views and adapter used here already exist.
        super.onResume();
        trophy.playAnimation();
        try {
            contentDatabase.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int total = contentDatabase.getTotalCountRound(historyID);

        totalRound.setText(AppConfiguration.getNumber(total));


        // Reloads sessions into the same list object the adapter holds.
        contentDatabase.getSessionList(historyID, list);

        try {
            // The round shown is the last session's counter, capped at the total: a counter of 5
            // with 4 rounds shows 4.
            if (list.get(list.size() - 1).counter <= total)
                roundNow.setText(AppConfiguration.synchronizeNumber(getContext(), list.get(list.size() - 1).counter + ""));
            else
                roundNow.setText(AppConfiguration.synchronizeNumber(getContext(), total + ""));

        } catch (Exception e) {
            // An empty list makes the lookup above throw, and the total is shown instead.
            e.printStackTrace();
            roundNow.setText(AppConfiguration.synchronizeNumber(getContext(), total + ""));

        }


        // Rebinds every row, which reruns each row's delayed database check and play-card
        // decision.
        adapter.notifyDataSetChanged();
        contentDatabase.close();
    }

}
