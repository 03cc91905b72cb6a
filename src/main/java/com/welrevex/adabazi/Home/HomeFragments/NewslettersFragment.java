/*
 * Shows two switchable lists, events and messages, filled by one background request, and lets the
 * user reply to a message from a dialog. onViewCreated wires two header labels that swap which
 * included panel and which pair of spacers is visible, with the message panel shown first, then
 * calls getNewsData. getNewsData sends the stored UUID through TransportDriver on a worker thread
 * and posts the result back to the main looper, where each list is shown or replaced by its
 * empty-state text. Tapping a message opens showMessageDialog, which sends the typed reply on
 * another worker thread while the shared LoadingDialog covers the screen.
 */
package com.welrevex.adabazi.Home.HomeFragments;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welrevex.adabazi.DataClasses.DataClass;
import com.welrevex.adabazi.DataClasses.MessageDataClass;
import com.welrevex.adabazi.DataClasses.UserDataClass;
import com.welrevex.adabazi.EventAdapter;
import com.welrevex.adabazi.MessageAdapter;
import com.welrevex.adabazi.R;
import com.welrevex.adabazi.Utilities.LoadingDialog;
import com.welrevex.adabazi.Utilities.Toaster;
import com.welrevex.adabazi.Utilities.TransportDriver;

public class NewslettersFragment extends Fragment {
    private View view;
    private SharedPreferences preferences;

    /**
     * Created in onViewCreated and shown by each reply send in showMessageDialog; the send path
     * dismisses it whether or not a result comes back.
     */
    private LoadingDialog loadingDialog;
    /**
     * Toggled in pairs by the two header labels: space1 and space2 are visible while events show,
     * space3 and space4 while messages show.
     */
    private Space space1, space2, space3, space4;
    /**
     * Replaced with a new adapter each time getNewsData receives a non-empty list.
     */
    private EventAdapter eventAdapter;
    private MessageAdapter messageAdapter;


    public NewslettersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates here; all view setup waits for onViewCreated.
        view = inflater.inflate(R.layout.fragment_newsletters, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before getNewsData runs, because its worker thread reads the UUID from these
        // preferences.
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        loadingDialog = new LoadingDialog(getContext());

        TextView newsNameView = view.findViewById(R.id.news_letters_news_name);
        TextView messageNameView = view.findViewById(R.id.news_letters_message_name);
        space1 = view.findViewById(R.id.space1);
        space2 = view.findViewById(R.id.space2);
        space3 = view.findViewById(R.id.space3);
        space4 = view.findViewById(R.id.space4);

        View eventInclude = view.findViewById(R.id.event_include);
        View messageInclude = view.findViewById(R.id.message_include);
        // Starting state is the message panel; the spacers keep their layout state until a label
        // is tapped.
        messageInclude.setVisibility(View.VISIBLE);
        eventInclude.setVisibility(View.GONE);

        // Each label shows its own panel and hides the other, so after any tap exactly one panel
        // is visible.
        newsNameView.setOnClickListener(clicked -> {
            space1.setVisibility(View.VISIBLE);
            space2.setVisibility(View.VISIBLE);
            space3.setVisibility(View.GONE);
            space4.setVisibility(View.GONE);
            messageInclude.setVisibility(View.GONE);
            eventInclude.setVisibility(View.VISIBLE);
        });

        messageNameView.setOnClickListener(clicked -> {
            space1.setVisibility(View.GONE);
            space2.setVisibility(View.GONE);
            space3.setVisibility(View.VISIBLE);
            space4.setVisibility(View.VISIBLE);
            messageInclude.setVisibility(View.VISIBLE);
            eventInclude.setVisibility(View.GONE);
        });

        FloatingActionButton fab = view.findViewById(R.id.news_letters_fragment_fab);
        fab.setOnClickListener(clicked -> {
            // Hands the link to whatever app handles ACTION_VIEW for it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel")));
        });

        // The load runs once per view creation; there is no refresh path in this class.
        getNewsData(view);
    }

    /**
     * Views are looked up on the main thread and captured by the posted callback, so only the
     * blocking TransportDriver call runs on the worker thread.
     */
    private void getNewsData(View view) {
        TextView notEventText = view.findViewById(R.id.not_event_text);
        TextView notMessageText = view.findViewById(R.id.not_message_text);
        RecyclerView eventRecycler = view.findViewById(R.id.eventRecycler);
        eventRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Item changes do not resize the recycler, so it can skip re-measuring itself.
        eventRecycler.setHasFixedSize(true);
        RecyclerView messageRecycler = view.findViewById(R.id.messageRecycler);
        messageRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        messageRecycler.setHasFixedSize(true);
        LottieAnimationView eventProgress = view.findViewById(R.id.progressBar3);
        LottieAnimationView messageProgress = view.findViewById(R.id.progressBar5);
        new Thread(() -> {
            DataClass data;
            DataClass dataClass = new DataClass(getContext());
            dataClass.userData = new UserDataClass();
            dataClass.requestCode = 85;
            // If no UUID has been stored, an empty string is sent.
            dataClass.userData.uuid = preferences.getString("UUID", "");
            // Blocks until the transport returns; a null result is handled by the final else
            // branch.
            data = TransportDriver.getData(dataClass);
            // View changes must happen on the main thread, so the whole result handling is posted
            // to the main looper.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (data != null) {
                    // The two sections are decided independently: events need
                    // eventData.isSuccessful and a non-empty list, messages only a non-empty list.
                    if (data.eventData.isSuccessful) {
                        if (!data.eventList.isEmpty()) {
                            eventRecycler.setVisibility(View.VISIBLE);
                            notEventText.setVisibility(View.GONE);
                            eventProgress.setVisibility(View.GONE);
                            eventAdapter = new EventAdapter(getContext(), data.eventList);
                            eventRecycler.setAdapter(eventAdapter);
                        } else {
                            notEventText.setVisibility(View.VISIBLE);
                            eventProgress.setVisibility(View.GONE);
                            eventRecycler.setVisibility(View.GONE);
                        }
                    } else {
                        eventProgress.setVisibility(View.GONE);
                        notEventText.setVisibility(View.VISIBLE);
                    }


                    if (!data.messageList.isEmpty()) {
                        messageRecycler.setVisibility(View.VISIBLE);
                        notMessageText.setVisibility(View.GONE);
                        messageProgress.setVisibility(View.GONE);
                        // The click callback receives an adapter position and reads the message
                        // from the same list the adapter was built from, so positions line up with
                        // data.messageList.
                        messageAdapter = new MessageAdapter(getContext(), data.messageList, position ->
                                showMessageDialog(data.messageList.get(position).ID, data.messageList.get(position).sender, data.messageList.get(position).title, data.messageList.get(position).description));
                        messageRecycler.setAdapter(messageAdapter);
                    } else {
                        messageProgress.setVisibility(View.GONE);
                        notMessageText.setVisibility(View.VISIBLE);
                        messageRecycler.setVisibility(View.GONE);
                    }
                } else {
                    // With no result, both spinners hide and both empty texts show; the recyclers
                    // keep whatever visibility they had.
                    eventProgress.setVisibility(View.GONE);
                    messageProgress.setVisibility(View.GONE);
                    notEventText.setVisibility(View.VISIBLE);
                    notMessageText.setVisibility(View.VISIBLE);
                }
            });
        }).start();
    }

    /**
     * The transparent window background lets the layout's own shape show without the default
     * dialog frame; ID is captured by the send closure and sent with the reply.
     */
    private void showMessageDialog(int ID, String sender, String title, String description) {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //noinspection ConstantConditions
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_message);

        TextView senderView = dialog.findViewById(R.id.dialog_message_sender);
        // A null sender falls back to a fixed default sender text.
        if (sender != null)
            senderView.setText(sender);
        else
            senderView.setText("مدیر سیستم");

        TextView titleView = dialog.findViewById(R.id.dialog_message_title);
        titleView.setText(title);

        // "-" stands in for line breaks in transported text
        TextView descriptionView = dialog.findViewById(R.id.dialog_message_description);
        descriptionView.setText(description.replaceAll("-", "\n"));

        EditText responseInput = dialog.findViewById(R.id.dialog_message_response);
        Button sendButton = dialog.findViewById(R.id.dialog_message_send);
        // The dialog closes and the loading overlay appears before the request starts, so the same
        // dialog cannot be tapped again during it.
        sendButton.setOnClickListener(sendClicked -> {
            loadingDialog.show();
            dialog.dismiss();
            new Thread(() -> {
                DataClass data;
                DataClass dataClass = new DataClass();
                dataClass.messageData = new MessageDataClass();
                dataClass.userData = new UserDataClass();
                dataClass.requestCode = 32;
                dataClass.userData.uuid = preferences.getString("UUID", "");
                dataClass.messageData.ID = ID;
                // The reply is trimmed and its newlines turned into "-", the same convention used
                // when decoding the description; for example "hi\nthere " becomes "hi-there".
                dataClass.messageData.response = responseInput.getText().toString().trim().replaceAll("\n", "-");
                data = TransportDriver.getData(dataClass);
                // Only responseCode 100 gives the success toast; any other code, or a null result,
                // gives the same error toast.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (data != null) {
                        loadingDialog.dismiss();
                        if (data.responseCode == 100)
                            Toaster.makeText(getContext(), "پاسخ شما با موفقیت ارسال شد", Toaster.GREEN_STATE);
                        else
                            Toaster.makeText(getContext(), "خطا در برقراری ارتباط!", Toaster.ORANGE_STATE);
                    } else {
                        loadingDialog.dismiss();
                        Toaster.makeText(getContext(), "خطا در برقراری ارتباط!", Toaster.ORANGE_STATE);
                    }
                });
            }).start();
        });
        dialog.show();
    }
}
