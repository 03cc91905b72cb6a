/*
 * Runs a timed picture event: users browse and react to pictures fetched from a server, and can
 * submit their own cropped photo. If the "PictureEvent" preference is set, it loads a batch of
 * pictures with getPictures. Otherwise it counts down "StartTime" milliseconds and then asks the
 * server whether the event has begun. Every TransportDriver call runs on a new thread, and its
 * result is posted back to the main thread. pictureList and listPointer are shared by the like and
 * next buttons and by showNextMedia; the bottom-sheet preview views and selectedImage link
 * showCameraDialog, onActivityResult and sendPicture.
 */
package com.welrevex.adabazi.Home.HomeFragments;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welrevex.adabazi.DataClasses.DataClass;
import com.welrevex.adabazi.DataClasses.PictureDataClass;
import com.welrevex.adabazi.DataClasses.UserDataClass;
import com.welrevex.adabazi.R;
import com.welrevex.adabazi.Utilities.AppConfiguration;
import com.welrevex.adabazi.Utilities.ImageOptimizer;
import com.welrevex.adabazi.Utilities.LoadingDialog;
import com.welrevex.adabazi.Utilities.Toaster;
import com.welrevex.adabazi.Utilities.TransportDriver;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EventFragment extends Fragment {
    private TextView eventCounterDown;
    private LottieAnimationView loadingBar;
    private ConstraintLayout eventHolder;
    private ImageView streamImage;
    private LinearLayout streamLike;
    private LinearLayout streamNext;
    private LinearLayout streamRefresh;
    private TextView streamFullName;
    private TextView streamCountLike;
    /**
     * Holds the current batch of pictures. getPictures replaces its contents in one step; the list
     * is never appended to.
     */
    private List<PictureDataClass> pictureList = new ArrayList<>();
    /**
     * Index of the picture on screen. getPictures resets it to 0, and like or next increments it.
     * A value equal to pictureList.size() means the batch is used up, and showNextMedia then
     * fetches a new one.
     */
    private int listPointer = 0;
    private SharedPreferences preferences;
    private LoadingDialog loadingDialog;
    private ConstraintLayout controlHolder;
    /**
     * pictureContent and pictureControlHolder are assigned only in showCameraDialog. They stay
     * null until that dialog has been built once, and each new dialog replaces them.
     */
    private ImageView pictureContent;
    private FrameLayout pictureControlHolder;
    /**
     * Last bitmap decoded from a crop result. sendPicture uploads whatever it holds when the send
     * button is pressed.
     */
    Bitmap selectedImage;
    /**
     * Created only when "StartTime" is positive; onDestroyView cancels it.
     */
    private CountDownTimer countDownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These preferences supply UUID, username, PictureEvent, StartTime and PictureCount to the
        // rest of the fragment.
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        loadingDialog = new LoadingDialog(getContext());

        LinearLayout sendPictureHolder = view.findViewById(R.id.send_picture_holder);
        sendPictureHolder.setOnClickListener(v -> showCameraDialog());

        eventHolder = view.findViewById(R.id.event_holder);

        streamImage = view.findViewById(R.id.streamImage);
        streamLike = view.findViewById(R.id.streamLike);
        streamNext = view.findViewById(R.id.streamNext);
        streamRefresh = view.findViewById(R.id.streamRefresh);
        streamFullName = view.findViewById(R.id.streamFullName);
        streamCountLike = view.findViewById(R.id.streamCountLike);
        loadingBar = view.findViewById(R.id.loading_bar);
        controlHolder = view.findViewById(R.id.controlHolder);

        // Refresh reloads a whole new batch rather than moving through the current list.
        streamRefresh.setOnClickListener(v -> getPictures());

        // Next sends request code 42 with contentType 2 and the current picture's id. Only a
        // successful reply advances listPointer. A null reply restores the name and hides the
        // loading bar; an unsuccessful reply only brings the controls back.
        streamNext.setOnClickListener(v -> {
            if (!pictureList.isEmpty()) {
                controlHolder.setVisibility(View.GONE);
                streamFullName.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
                Thread thread = new Thread(() -> {
                    DataClass dataClass = new DataClass();

                    dataClass.userData = new UserDataClass();

                    dataClass.requestCode = 42;

                    // The list and pointer are read here on the background thread, at the moment
                    // the thread runs.
                    dataClass.contentID = pictureList.get(listPointer).id;

                    dataClass.contentType = 2;

                    dataClass.userData.uuid = preferences.getString("UUID", "");

                    DataClass receivedData = TransportDriver.getData(dataClass);

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        if (receivedData != null) {
                            if (receivedData.isSuccessful) {
                                controlHolder.setVisibility(View.VISIBLE);
                                listPointer++;
                                showNextMedia();
                            } else {
                                controlHolder.setVisibility(View.VISIBLE);
                                Toaster.makeText(getContext(), "خطا در برقراری ارتباط!", Toaster.ORANGE_STATE);
                            }
                        } else {
                            controlHolder.setVisibility(View.VISIBLE);
                            streamFullName.setVisibility(View.VISIBLE);
                            loadingBar.setVisibility(View.GONE);
                            Toaster.makeText(getContext(), "خطا در برقراری ارتباط!", Toaster.ORANGE_STATE);
                        }
                    });
                });
                thread.start();
            } else {
                Toaster.makeText(getContext(), "عکسی موجود نمیباشد!", Toaster.ORANGE_STATE);
            }
        });

        // Like sends the same request as next but with contentType 1. It swaps in the splash logo
        // as soon as it is tapped. On a null reply it calls showNextMedia without advancing, so
        // the same picture is shown again.
        streamLike.setOnClickListener(v -> {
            if (!pictureList.isEmpty()) {
                controlHolder.setVisibility(View.GONE);
                streamFullName.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
                streamImage.setImageResource(R.drawable.logo_splash_screen);
                Thread thread = new Thread(() -> {
                    DataClass dataClass = new DataClass();

                    dataClass.userData = new UserDataClass();

                    dataClass.requestCode = 42;

                    dataClass.contentID = pictureList.get(listPointer).id;

                    dataClass.contentType = 1;

                    dataClass.userData.uuid = preferences.getString("UUID", "");

                    DataClass receivedData = TransportDriver.getData(dataClass);

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        if (receivedData != null) {
                            if (receivedData.isSuccessful) {
                                controlHolder.setVisibility(View.VISIBLE);
                                listPointer++;
                                showNextMedia();
                            } else {
                                controlHolder.setVisibility(View.VISIBLE);
                                Toaster.makeText(getContext(), "خطا در برقراری ارتباط!", Toaster.ORANGE_STATE);
                            }
                        } else {
                            controlHolder.setVisibility(View.VISIBLE);
                            Toaster.makeText(getContext(), "خطا در برقراری ارتباط!", Toaster.ORANGE_STATE);
                            showNextMedia();
                        }
                    });
                });
                thread.start();
            } else {
                Toaster.makeText(getContext(), "عکسی موجود نمیباشد!", Toaster.ORANGE_STATE);
            }
        });

        eventCounterDown = view.findViewById(R.id.event_counter_down);
        eventCounterDown.setVisibility(View.VISIBLE);
        eventCounterDown.setText("منتظر رویداد بعدی باشید!");
        // The event flag picks one of two screens: the picture stream with a pulsing send button,
        // or the countdown text.
        if (preferences.getBoolean("PictureEvent", false)) {
            eventCounterDown.setVisibility(View.GONE);
            eventHolder.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);

            getPictures();
            // Pulse the send button while the event is running
            ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(sendPictureHolder,
                    PropertyValuesHolder.ofFloat("scaleX", 1.11f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.11f));
            // Scales from 1 to 1.11 over 850 ms and back, repeating forever, so one full pulse
            // takes 1.7 s.
            scaleDown.setDuration(850);
            scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
            scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
            scaleDown.start();
        } else {
            eventCounterDown.setVisibility(View.VISIBLE);
            eventHolder.setVisibility(View.GONE);
            // A negative StartTime keeps the waiting text. Zero matches neither branch, so the
            // text set above stays. A positive value is used as the number of milliseconds left,
            // not as a clock time.
            if (preferences.getLong("StartTime", 0) < 0) {
                eventCounterDown.setText("منتظر رویداد بعدی باشید!");
            } else if (preferences.getLong("StartTime", 0) > 0) {

                // Ticks once per second, counting down from StartTime.
                countDownTimer = new CountDownTimer(preferences.getLong("StartTime", 0), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Above one day only whole days are shown. For example, 90,000,000 ms
                        // gives toDays 1, so "1" in Persian digits plus the day label. 3,725,000
                        // ms gives 0 days, so msTimeFormatter shows "01:02:05".
                        long days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                        if (days == 0) {
                            eventCounterDown.setText(msTimeFormatter(millisUntilFinished) + " تا شروع رویداد");
                        } else {
                            eventCounterDown.setText(AppConfiguration.switchNumberEnToFa("" + (int) days) + " روز تا شروع رویداد");
                        }
                    }

                    @Override
                    public void onFinish() {
                        eventCounterDown.setText("۰۰:۰۰:۰۰");
                        // Waits 1.2 s on a background thread, then sends request code 81 with no
                        // user data. The pictures open only when the reply is successful and
                        // eventData is present with checkState set. eventHolder.post brings the
                        // result back to the UI thread.
                        Thread thread1 = new Thread(() -> {
                            try {
                                Thread.sleep(1200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            DataClass dataClass = new DataClass();

                            dataClass.requestCode = 81;

                            DataClass receivedData = TransportDriver.getData(dataClass);

                            eventHolder.post(() -> {
                                if (receivedData != null) {
                                    if (receivedData.isSuccessful) {
                                        if (receivedData.eventData != null && receivedData.eventData.checkState) {
                                            eventCounterDown.setVisibility(View.GONE);
                                            eventHolder.setVisibility(View.VISIBLE);
                                            getPictures();
                                        }
                                    }
                                } else {
                                    loadingBar.setVisibility(View.GONE);
                                }
                            });

                        });
                        thread1.start();
                    }
                };
                countDownTimer.start();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops onTick and onFinish from touching views of the destroyed view
        // hierarchy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 130 is the gallery pick code, and the same number is used for the permission request. A
        // picked image is passed straight to the cropper with an 8:12 aspect ratio, which is 2:3.
        if (requestCode == 130) {
           if (resultCode == Activity.RESULT_OK) {
                CropImage.activity(data.getData())
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setAspectRatio(8, 12)
                        .start(getContext(), this);
            }
        }

        // The crop result is written under AdaBazi/Picture on external storage, named after
        // PictureCount. For example, a count of 3 gives Picture3.jpg. The count rises only after a
        // successful upload, so repeated crops before sending overwrite the same file.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            File sd = new File(Environment.getExternalStorageDirectory(), "/AdaBazi/Picture");
            sd.mkdirs();
            File dest = new File(sd, "Picture" + preferences.getInt("PictureCount", 1) + ".jpg");
            if (resultCode == Activity.RESULT_OK) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                try {
                    // Deleting and recreating empties the file before it is written; I/O errors
                    // here are ignored.
                    dest.delete();
                    dest.createNewFile();
                } catch (IOException ignore) {
                }
                try {
                    Uri uri = result.getUri();
                    // The decoded bitmap is kept for sending, saved as a quality-90 JPEG, and
                    // shown in the dialog preview. Any failure while decoding or previewing is
                    // swallowed, leaving the preview hidden.
                    selectedImage = BitmapFactory.decodeStream(getContext().getContentResolver().openInputStream(uri));
                    try{
                        FileOutputStream out = new FileOutputStream(dest);
                        selectedImage.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.flush();
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    pictureContent.setVisibility(View.VISIBLE);
                    pictureContent.setImageBitmap(selectedImage);
                    pictureControlHolder.setVisibility(View.VISIBLE);
                } catch (Exception ignore) {
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Retries the gallery pick only if exactly two results came back and both read and write
        // storage were granted.
        if (requestCode == 130) {
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                pickPictureFromGallery();
            }
        }
    }

    /**
     * Formats a duration as hours, minutes and seconds, taking away the whole larger units from
     * each field. For example, 3,725,000 ms gives hours 1, minutes 62−60=2, seconds 3725−3720=5,
     * so "01:02:05". Hours are not capped, but onTick calls this only when fewer than one day is
     * left.
     */
    private String msTimeFormatter(long milliSecond) {
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(milliSecond),
                TimeUnit.MILLISECONDS.toMinutes(milliSecond) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliSecond)),
                TimeUnit.MILLISECONDS.toSeconds(milliSecond) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSecond)));
    }

    /**
     * Builds the bottom sheet used to pick, crop, preview and send a photo. It also stores its
     * preview views in fields so that onActivityResult can fill them later.
     */
    private void showCameraDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.dialog_pick_picture, null);
        dialog.setContentView(view);
        View parent = (View) view.getParent();
        // Clears the bottom sheet container's background, so only the inflated layout's own
        // background shows.
        parent.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);

        view.findViewById(R.id.dialog_gallery_holder).setOnClickListener(v -> pickPictureFromGallery());

        pictureContent = view.findViewById(R.id.picture_content);
        pictureControlHolder = view.findViewById(R.id.picture_control_holder);

        // Uploads the current selectedImage and closes the sheet at once; sendPicture shows its
        // own loading dialog.
        view.findViewById(R.id.dialog_picture_send).setOnClickListener(v -> {
            sendPicture(selectedImage);
            dialog.dismiss();
        });

        // Re-crop starts from the file saved by the last crop, not from the original gallery
        // image. Its result comes back through the crop branch of onActivityResult and overwrites
        // that same file.
        view.findViewById(R.id.dialog_picture_crop).setOnClickListener(v -> {
            File sd = new File(Environment.getExternalStorageDirectory(), "/AdaBazi/Picture");
            sd.mkdirs();
            File dest = new File(sd, "Picture" + preferences.getInt("PictureCount", 1) + ".jpg");
            Uri uri = Uri.fromFile(dest);
            CropImage.activity(uri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(8, 12)
                    .start(getContext(), this);
        });

        view.findViewById(R.id.dialog_picture_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void pickPictureFromGallery() {
        // Both read and write storage permissions must be granted before the gallery opens. The
        // picked result returns to onActivityResult with code 130.
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, 130);
        } else {
            // Permission requests are made only on API 23 and later, where runtime permissions
            // exist. The answer arrives in onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]
                        {
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 130);
            }
        }
    }

    /**
     * Uploads a photo with request code 40 along with the stored UUID and username. responseCode
     * 100 raises PictureCount by one, so the next crop writes a new file. -100 and a null reply
     * show a toast; any other code shows nothing. The loading dialog is dismissed in every case.
     */
    private void sendPicture(Bitmap picture) {
        loadingDialog.show();

        Thread thread = new Thread(() -> {
            DataClass dataClass = new DataClass();

            dataClass.pictureData = new PictureDataClass();

            dataClass.requestCode = 40;

            dataClass.pictureData.uuid = preferences.getString("UUID", "");
            dataClass.pictureData.username = preferences.getString("username", "");
            // JPEG compression runs here on the background thread, not on the UI thread.
            dataClass.pictureData.cover = convertBitmapToByteArray(picture);

            DataClass receivedData = TransportDriver.getData(dataClass);

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                loadingDialog.dismiss();
                if (receivedData != null) {
                    if (receivedData.responseCode == 100) {
                        preferences.edit().putInt("PictureCount", preferences.getInt("PictureCount", 1) + 1).apply();
                        Toaster.makeText(getContext(), "تصویر با موفقیت ارسال شد!", Toaster.GREEN_STATE);
                    } else if (receivedData.responseCode == -100) {
                        Toaster.makeText(getContext(), "خطا در برقراری ارتباط!", Toaster.ORANGE_STATE);
                    }
                } else {
                    Toaster.makeText(getContext(), "خطا در برقراری ارتباط!", Toaster.ORANGE_STATE);
                }
            });
        });
        thread.start();
    }

    public byte[] convertBitmapToByteArray(Bitmap bitmap) {

        // The initial buffer size is width × height bytes, for example 960,000 for an 800×1200
        // bitmap; the stream grows if needed. Quality 35 keeps the upload small.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(bitmap.getWidth() * bitmap.getHeight());
        bitmap.compress(Bitmap.CompressFormat.JPEG, 35, outputStream);
        return outputStream.toByteArray();
    }

    /**
     * Hides the controls and requests a new batch with request code 45. An empty list is checked
     * before isSuccessful and shows the waiting message with only refresh available. Success
     * replaces the list, resets the pointer and shows the first picture. A -100 code or a null
     * reply shows refresh instead.
     */
    private void getPictures() {
        controlHolder.setVisibility(View.GONE);
        streamFullName.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        Thread thread = new Thread(() -> {
            DataClass dataClass = new DataClass();

            dataClass.userData = new UserDataClass();

            dataClass.requestCode = 45;

            dataClass.userData.uuid = preferences.getString("UUID", "");

            DataClass receivedData = TransportDriver.getData(dataClass);

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                if (receivedData != null) {
                    // receivedData.pictureList is read before isSuccessful is checked, so every
                    // non-null reply must carry a list.
                    if (receivedData.pictureList.size() == 0) {
                        streamFullName.setText("منتظر دریافت تصاویر شما...");
                        streamCountLike.setText("۰");
                        streamCountLike.setVisibility(View.GONE);
                        controlHolder.setVisibility(View.VISIBLE);
                        streamLike.setVisibility(View.GONE);
                        streamNext.setVisibility(View.GONE);
                        streamRefresh.setVisibility(View.VISIBLE);
                        loadingBar.setVisibility(View.GONE);
                        streamRefresh.setOnClickListener(v -> getPictures());
                        return;
                    }
                    if (receivedData.isSuccessful) {
                        streamRefresh.setVisibility(View.GONE);
                        pictureList.clear();
                        pictureList.addAll(receivedData.pictureList);
                        listPointer = 0;
                        showNextMedia();
                    } else if (receivedData.responseCode == -100) {
                        Toaster.makeText(getContext(), "خطا در برقراری ارتباط!", Toaster.ORANGE_STATE);
                        streamCountLike.setVisibility(View.GONE);
                        controlHolder.setVisibility(View.VISIBLE);
                        streamLike.setVisibility(View.GONE);
                        streamNext.setVisibility(View.GONE);
                        streamRefresh.setVisibility(View.VISIBLE);
                        loadingBar.setVisibility(View.GONE);
                    }
                } else {
                    Toaster.makeText(getContext(), "خطا در برقراری ارتباط!", Toaster.ORANGE_STATE);
                    streamCountLike.setVisibility(View.GONE);
                    controlHolder.setVisibility(View.VISIBLE);
                    streamLike.setVisibility(View.GONE);
                    streamNext.setVisibility(View.GONE);
                    streamRefresh.setVisibility(View.VISIBLE);
                    loadingBar.setVisibility(View.GONE);
                }
            });
        });
        thread.start();
    }

    /**
     * Shows the picture at listPointer; it is called from main-thread handlers after a fetch or a
     * reaction. When the pointer has reached the end of the list, it fetches a new batch instead
     * of showing anything.
     */
    void showNextMedia() {
        // End of the current batch: fetch a fresh list
        if (listPointer == pictureList.size()) {
            Toaster.makeText(getContext(), "دریافت تصاویر جدید...", Toaster.GREEN_STATE, Toaster.LENGTH_SHORT);
            getPictures();
            return;
        }
        byte[] imageByteArray = pictureList.get(listPointer).cover;
        // A picture without cover bytes shows a toast and leaves the screen unchanged.
        if (imageByteArray == null) {
            Toaster.makeText(getContext(), "خطا در برقراری ارتباط!", Toaster.ORANGE_STATE);
            return;
        }
        // Decodes and scales the bytes to streamImage's measured size on the calling thread,
        // before the view updates are posted.
        Bitmap image = ImageOptimizer.optimizeImage(imageByteArray,
                streamImage.getMeasuredWidth(), streamImage.getMeasuredHeight());
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            // The posted code reads listPointer when it runs, not when it was posted. The username
            // "guest" gets its own label instead of the name.
            if (pictureList.get(listPointer).username.equals("guest")) {
                streamFullName.setText("ارسالی از مهمان");
            } else {
                streamFullName.setText("ارسالی از " + pictureList.get(listPointer).username);
            }
            streamFullName.setVisibility(View.VISIBLE);
            // The like count goes through AppConfiguration.synchronizeNumber before it is
            // displayed.
            streamCountLike.setText(AppConfiguration.synchronizeNumber(getActivity(), "" + pictureList.get(listPointer).cLike));
            controlHolder.setVisibility(View.VISIBLE);
            streamLike.setVisibility(View.VISIBLE);
            streamNext.setVisibility(View.VISIBLE);
            streamCountLike.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            streamImage.setImageBitmap(image);
        });
    }

}
