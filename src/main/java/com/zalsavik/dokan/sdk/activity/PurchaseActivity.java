package com.zalsavik.dokan.sdk.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalsavik.dokan.sdk.callback.PurchaseCallback;
import com.zalsavik.dokan.sdk.core.PurchaseManager;
import com.zalsavik.dokan.sdk.exception.TokenNotFoundException;
import com.zalsavik.dokan.sdk.helper.SdkUtils;
import com.zalsavik.dokan.sdk.network.ImageDownloadTask;
import com.zalsavik.dokan.sdk.network.NetworkChecker;

import sdk.purchase.deeplink.result.model.PurchaseResult;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class PurchaseActivity extends Activity {
    private static String deepLinkScheme;
    public static PurchaseCallback callback;

    LinearLayout headerLayout;
    EditText urlField;
    WebView webView;
    private LinearLayout rootLayout;

    public static void setCallback(PurchaseCallback callback) {
        PurchaseActivity.callback = callback;
    }

    public static void setDeepLinkScheme(String scheme) {
        PurchaseActivity.deepLinkScheme = scheme;
    }

    private PurchaseResult parseParameters(String param) {
        final String TOKEN = "token";
        final String STATUS = "status";
        final String ERROR = "error";

        PurchaseResult holder = new PurchaseResult();

        try {
            String[] pairs = param.split("&");

            for (String pair : pairs) {
                String[] pairSplit = pair.split("=");
                int len = pairSplit.length;

                if (len > 1) {
                    String key = pairSplit[0];
                    String value = pairSplit[1];

                    switch (key) {
                        case TOKEN:
                            holder.setToken(value);
                            break;

                        case STATUS:
                            int status;
                            try {
                                status = Integer.parseInt(value);
                            } catch (Exception e) {
                                status = -1;
                            }
                            holder.setStatus(status);
                            break;

                        case ERROR:
                            holder.setError(value.equals("true"));
                            break;

                        default:
                            System.out.println("****** getParameters: Unknown key is found: key<" + key + ">");
                    }
                }
            }
        } catch (Exception e) {
        }

        return holder;
    }

    private void buildLayout() {
        this.rootLayout = new LinearLayout(this);
        this.rootLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(-1, -1);
        this.rootLayout.setLayoutParams(rootParams);
        this.addContentView(this.rootLayout, rootParams);

        this.headerLayout = new LinearLayout(this);
        this.headerLayout.setBackgroundColor(Color.parseColor("#4a820c"));
        this.headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.headerLayout.setPadding(SdkUtils.dpToPx(this, 12f), SdkUtils.dpToPx(this, 10f), SdkUtils.dpToPx(this, 12f), SdkUtils.dpToPx(this, 10f));
        this.headerLayout.setVisibility(LinearLayout.GONE);

        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(-1, -2);
        this.headerLayout.setLayoutParams(headerParams);

        LinearLayout layout1 = new LinearLayout(this);
        layout1.setBackgroundColor(Color.parseColor("#ffffff"));
        layout1.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams addressBarParams = new LinearLayout.LayoutParams(0, -1);
        addressBarParams.rightMargin = SdkUtils.dpToPx(this, 12f);
        addressBarParams.weight = ((float)1);
        layout1.setLayoutParams(addressBarParams);

        ImageView imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        new ImageDownloadTask(imageView).execute("https://2kann.ir/images/android/lockp.png");

        LinearLayout.LayoutParams lockIconParams = new LinearLayout.LayoutParams(SdkUtils.dpToPx(this, 15f), SdkUtils.dpToPx(this, 15f));
        lockIconParams.leftMargin = SdkUtils.dpToPx(this, 5f);
        lockIconParams.rightMargin = SdkUtils.dpToPx(this, 5f);
        imageView.setLayoutParams(lockIconParams);
        layout1.addView(imageView);

        this.urlField = new EditText(this);
        this.urlField.setBackgroundColor(0);
        this.urlField.setFocusable(false);
        this.urlField.setTypeface(Typeface.SANS_SERIF);
        this.urlField.setInputType(160);
        this.urlField.setLines(1);
        this.urlField.setText("https://bpm.shaparak.ir/pgwchannel/mpayment.mellat");
        this.urlField.setTextSize(2, 14f);

        LinearLayout.LayoutParams urlFieldParams = new LinearLayout.LayoutParams(0, -2);
        urlFieldParams.weight = 1f;
        this.urlField.setLayoutParams(urlFieldParams);
        layout1.addView(this.urlField);
        this.headerLayout.addView(layout1);

        RelativeLayout rl = new RelativeLayout(this);
        rl.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));

        ImageView imageView2 = new ImageView(this);
        imageView2.setAdjustViewBounds(true);
        imageView2.setLayoutParams(new LinearLayout.LayoutParams(SdkUtils.dpToPx(this, 40f), SdkUtils.dpToPx(this, 40f)));

        new ImageDownloadTask(imageView2).execute("https://2kann.ir/images/android/logop.png");
        rl.addView(imageView2);
        this.headerLayout.addView(rl);

        this.rootLayout.addView(this.headerLayout);
        this.webView = new WebView(this);

        LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(-1, 0);
        webViewParams.weight = 1f;
        this.webView.setLayoutParams(webViewParams);
        this.rootLayout.addView(this.webView);
    }

    private boolean handleDeepLink() {
        Uri uri = this.getIntent().getData();
        if(uri == null)
            return false;

        String data = uri.toString();
        String stringParameters = data.replace(deepLinkScheme+"://", "");
        System.out.println("****** handleDeepLink: data<" + stringParameters + ">");
        PurchaseResult params = this.parseParameters(stringParameters);

        if(params.isError())
            this.callback.onCancel();
        else
            this.callback.onComplete(params.getStatus(), params.getToken());

        return true;
    }

    private void pickContact() {
        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(i, 10001);
    }

    public void requestContactPick() {
        if(SdkUtils.hasPermission(this, android.Manifest.permission.READ_CONTACTS))
            pickContact();
        else
            SdkUtils.requestPermissions(this, new String[] {android.Manifest.permission.READ_CONTACTS}, 10001);
    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJs(String value) {
        if (value == null)
            return null;
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(requestCode == 10001 && resultCode == RESULT_OK) {
            //data.getData() returns the content URI for the selected Contact
            Uri uri = data.getData();
            Cursor cursor = null;
            try {
                // Query the selected phone entry
                cursor = getContentResolver().query(uri, null, null, null, null);
                if(cursor != null) {
                    cursor.moveToFirst();
                    int phoneNoIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);

                    String phoneNo = cursor.getString(phoneNoIndex);
                    String name = cursor.getString(nameIndex);

                    phoneNo = phoneNo.replace(" ", "").trim();
                    phoneNo = phoneNo.length() > 10 ? phoneNo.substring(phoneNo.length() - 10) : "";
                    this.webView.loadUrl("javascript:setPhoneNumber('" + escapeJs(phoneNo) + "', '" + escapeJs(name) + "')");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final PurchaseActivity activity = this;

    @SuppressLint({ "Override JavascriptLint", "JavascriptInterface", "JavascriptLint" })
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setTheme(Build.VERSION.SDK_INT >= 21 ? android.R.style.Theme_Material : android.R.style.Theme_Holo);

        super.onCreate(savedInstanceState);

        if(this.handleDeepLink()) {
            this.finish();
            return;
        }

        if(NetworkChecker.isNetworkAvailable(this)) {
            this.requestWindowFeature(1);
            if (Build.VERSION.SDK_INT >= 21)
                getWindow().setStatusBarColor(Color.parseColor("#185500"));

            this.buildLayout();

            if (getActionBar() != null)
                getActionBar().hide();

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            PurchaseManager.setupWebView(this, this.webView);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            try {
                PurchaseManager.requestPurchase(activity, new PurchaseTokenCallback(this));
            } catch (TokenNotFoundException e) {
                e.printStackTrace();
            }
        }
        else {
            Toast.makeText(this, "اتصال به اینترنت برقرار نیست!", Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK:
                if(e.getAction() == KeyEvent.ACTION_DOWN) {
                    if (this.webView.canGoBack()) {
                        this.webView.goBack();
                        this.headerLayout.setVisibility(LinearLayout.GONE);
                    } else {
                        this.callback.onCancel();
                        this.finish();
                    }
                    return true;
                }
        }

        return super.onKeyDown(keycode, e);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == 10001 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            pickContact();
    }

}
