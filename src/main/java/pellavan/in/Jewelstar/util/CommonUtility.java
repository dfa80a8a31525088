/*
 * Static helpers the screens share: alert dialogs (including the one for failed Volley requests),
 * the login parameters for requests, signing out and a cached shape font. They also turn JSON
 * replies into model lists or key maps, handle storage permission, decode and encode picked
 * images, total selected stones and share images. Most helpers read the saved login through
 * ApplicationLoader's preference helper, so they need the Application to have been created.
 * commomAlert casts its context to an Activity when OK signs out or goes back, so callers pass an
 * Activity there.
 */
package pellavan.in.Jewelstar.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import pellavan.in.Jewelstar.ApplicationLoader;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.model.BusinesstypeFillData;
import pellavan.in.Jewelstar.model.CityFillData;
import pellavan.in.Jewelstar.model.CountryFillData;
import pellavan.in.Jewelstar.model.DataListParamsGsonModel;
import pellavan.in.Jewelstar.model.RegistrationFillData;
import pellavan.in.Jewelstar.model.StateFillData;
import pellavan.in.Jewelstar.model.ZipFillData;
import pellavan.in.Jewelstar.ui.LoginActivity;
import pellavan.in.Jewelstar.ui.MainActivity;

public class CommonUtility {

    public static String AppsCode = "Android";
    public static String Fill = "Fill";
    /**
     * One list serves the whole process; entries stay until a caller removes them, since nothing
     * in this class clears it.
     */
    public static ArrayList<HashMap<String, String>> Detail_arrayList = new ArrayList<>();

    private static final String SHAPES_FONT = "fonts/diamond_shapes.ttf";
    /**
     * The typeface is loaded on the first setDiamondsShapesFont call and reused after, so the
     * asset is read once per process.
     */
    private static Typeface shapesTypeface = null;

    /**
     * Shows the message on common_alert_dialog. With logout the OK button signs the user out (a
     * session-invalid reply); with goBack it leaves the screen: the fragment is popped inside
     * MainActivity, any other activity finishes.
     */
    public static void commomAlert(final Context context, String button, String message, String title, final boolean goBack, final boolean logout) {
        final View inf = LayoutInflater.from(context).inflate(R.layout.common_alert_dialog, null);
        final AppCompatButton acbtn_dialog_ok = (AppCompatButton) inf.findViewById(R.id.acbtn_dialog_ok);
        acbtn_dialog_ok.setText(button);
        final AppCompatTextView actv_error_string = (AppCompatTextView) inf.findViewById(R.id.actv_error_string);
        actv_error_string.setText(message);
        // A null or empty title leaves actv_thank_you as the layout has it;
        // showSomethingWentWrongDialog passes "".
        if (title != null && !title.isEmpty()) {
            final AppCompatTextView actv_thank_you = (AppCompatTextView) inf.findViewById(R.id.actv_thank_you);
            actv_thank_you.setText(title);
            actv_thank_you.setVisibility(View.VISIBLE);
        }
        final Dialog dialog = new Dialog(context);
        // The dialog is not cancelable, so back can't skip the logout or goBack step tied to OK.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(inf);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedcorner);
        dialog.show();
        acbtn_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // logout wins when both flags are set; goBack is then ignored.
                if (logout) {
                    logMeOut((Activity) context);
                } else if (goBack) {
                    // Inside MainActivity only the top screen is popped. On the dashboard, with
                    // nothing on the back stack, nothing pops and the alert just closes.
                    if (context instanceof MainActivity) {
                        ((MainActivity) context).getSupportFragmentManager().popBackStackImmediate();
                    } else {
                        ((Activity) context).finish();
                    }
                }
            }
        });
    }

    public static void showSingleButtonDialog(Context context, String message, String title, String button) {
        commomAlert(context, button, message, title, false, false);
    }

    public static void showSomethingWentWrongDialog(Activity activity, String logTag, VolleyError error) {
        // The error is logged before the alert, so its detail is kept even though the user sees
        // only a short message.
        Log(logTag, String.valueOf(error));
        // Only a TimeoutError gets the no_internet text; any other Volley error, such as a server
        // error, gets went_wrong.
        if (error instanceof TimeoutError) {
            commomAlert(activity, activity.getString(R.string.ok), activity.getString(R.string.no_internet), "", false, false);
        } else {
            commomAlert(activity, activity.getString(R.string.ok), activity.getString(R.string.went_wrong), "", false, false);
        }
    }

    public static void Log(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    /**
     * A new map on each call, so callers can add their own parameters to it.
     */
    public static HashMap<String, String> getCommonParameters() {
        SharedPreferenceUtility preferenceUtility = ApplicationLoader.getAppLoader().getPreferencesUtility();
        HashMap<String, String> params = new HashMap<>();
        // The login ID and password are read from the preference helper on each call, so a new
        // login shows in the next request's parameters.
        params.put(StaticDataUtility.LoginName, preferenceUtility.getLoginID());
        params.put(StaticDataUtility.Password, preferenceUtility.getPasssword());
        return params;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, a fresh View stands in so getWindowToken isn't called on null.
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isValidEmailId(String email) {
        // matches() needs the whole string to fit the pattern. The pattern is compiled anew on
        // each call, and a null email throws.
        return Pattern.compile(StaticDataUtility.EMAIL_PATTERN).matcher(email).matches();
    }

    /**
     * Forgets the saved login and everything kept with it, and opens the login screen alone.
     */
    public static void logMeOut(Activity activity) {
        ApplicationLoader.getAppLoader().getPreferencesUtility().clearAll();
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity of the task, so back from the login screen
        // can't reach a signed-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void setDiamondsShapesFont(Context context, TextView textView) {
        if (shapesTypeface == null) {
            shapesTypeface = Typeface.createFromAsset(context.getAssets(), SHAPES_FONT);
        }
        textView.setTypeface(shapesTypeface);
    }

    public static void setArjivShapesFont_New(Context context, TextView textView) {
        setDiamondsShapesFont(context, textView);
    }

    // The lookup models name their fields after the reply's keys, so Gson fills them directly.
    private static <T> ArrayList<T> parseList(JSONArray array, Type type) {
        // The array is turned back into text for Gson to read: "[]" gives an empty list, and a
        // null array throws.
        return new Gson().fromJson(array.toString(), type);
    }

    public static ArrayList<CountryFillData> parseDataCountry(JSONArray array) {
        // The anonymous TypeToken subclass keeps the element type past erasure; with a plain
        // ArrayList type, Gson would fill the list with maps instead of models.
        return parseList(array, new TypeToken<ArrayList<CountryFillData>>() {}.getType());
    }

    public static ArrayList<StateFillData> parseDataState(JSONArray array) {
        return parseList(array, new TypeToken<ArrayList<StateFillData>>() {}.getType());
    }

    public static ArrayList<CityFillData> parseDataCity(JSONArray array) {
        return parseList(array, new TypeToken<ArrayList<CityFillData>>() {}.getType());
    }

    public static ArrayList<ZipFillData> parseDataZip(JSONArray array) {
        return parseList(array, new TypeToken<ArrayList<ZipFillData>>() {}.getType());
    }

    public static ArrayList<BusinesstypeFillData> parseDataBusiness(JSONArray array) {
        return parseList(array, new TypeToken<ArrayList<BusinesstypeFillData>>() {}.getType());
    }

    public static ArrayList<RegistrationFillData> parseData(JSONArray array) {
        return parseList(array, new TypeToken<ArrayList<RegistrationFillData>>() {}.getType());
    }

    /**
     * Adds one map per row of the array, holding the given keys ("" where a row lacks one).
     */
    public static void parseResult(JSONArray array, ArrayList<HashMap<String, String>> list, ArrayList<String> keys) throws Exception {
        // Rows are appended to list without clearing it. Values come through optString, so
        // non-string values arrive as text: row {"A": 2.5} with keys [A, B] adds {A="2.5", B=""}.
        // An element that isn't an object makes getJSONObject throw.
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            HashMap<String, String> map = new HashMap<>();
            for (String key : keys) {
                map.put(key, object.optString(key));
            }
            list.add(map);
        }
    }

    /**
     * Asks for storage access; the answer reaches the activity's onRequestPermissionsResult with
     * the request code. Access already held is recorded at once, so the next tap goes straight on.
     */
    public static void checkPermission(Activity activity, int requestCode, SharedPreferenceUtility preferenceUtility) {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // STORAGE is written only when both permissions are already held; a refusal leaves it as
        // it was.
        if (ContextCompat.checkSelfPermission(activity, permissions[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
            preferenceUtility.setString(StaticDataUtility.STORAGE, activity.getString(R.string.true_false));
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static Bitmap getSelectedImageFromGallery(Activity activity, Intent data) {
        try {
            // Any failure, such as an Intent without data or an unreadable stream, is logged and
            // turns into null, so callers must check the result. decodeStream also gives null for
            // data it can't decode.
            InputStream stream = activity.getContentResolver().openInputStream(data.getData());
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
            return bitmap;
        } catch (Exception e) {
            Log("CommonUtility -- getSelectedImageFromGallery", String.valueOf(e.getMessage()));
            return null;
        }
    }

    public static Bitmap getSeletedImageFromKitkatGallery(Activity activity, Intent data) {
        return getSelectedImageFromGallery(activity, data);
    }

    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG at quality 90 drops any transparency, and Base64.DEFAULT breaks the text into lines
        // of 76 characters.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    public static void call1(Activity activity) {
        // ACTION_DIAL fills in the dialer without placing the call, so no call permission is
        // needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+910000000001")));
    }

    public static void call2(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+910000000002")));
    }

    /**
     * Totals of the selected stones: pieces, carats, the amount, the RAP value (RAP per carat times
     * carats), $/ct (amount over carats) and the discount of the amount from the RAP value. A guest
     * sees zeros.
     */
    public static void stoneCalculation(SharedPreferenceUtility preferenceUtility, ArrayList<DataListParamsGsonModel.Result> selected,
                                        AppCompatTextView actv_pcs, AppCompatTextView actv_t_cts, AppCompatTextView actv_a_disc,
                                        AppCompatTextView actv_ct_rate, AppCompatTextView actv_t_amt, AppCompatTextView actv_t_Rap) {
        double carats = 0, amount = 0, rap = 0;
        int pieces = 0;
        if (!(preferenceUtility.getLoginIDGuest().equals("guest") && preferenceUtility.getPasssword().equals("guest"))) {
            for (DataListParamsGsonModel.Result stone : selected) {
                // Each stone's CARAT, GAmount and RAP must parse as numbers; otherwise
                // Double.parseDouble throws before any total is shown.
                double carat = Double.parseDouble(stone.getCARAT());
                carats += carat;
                amount += Double.parseDouble(stone.getGAmount());
                // RAP is per carat, so it is weighted by the stone's carats.
                rap += Double.parseDouble(stone.getRAP()) * carat;
                pieces++;
            }
        }
        // Worked example: stones of 1.00 and 0.50 ct, with amounts 5000 and 2000 and RAP 8000 and
        // 6000, give 1.50 ct and 7000.00. RAP comes to 8000 + 3000 = 11000.00, $/ct to 7000 / 1.5
        // = 4666.67, and the discount to (1 - 7000 / 11000) x 100 = 36.36.
        actv_pcs.setText(String.valueOf(pieces));
        actv_t_cts.setText(String.format("%.2f", carats));
        actv_t_amt.setText(String.format("%.2f", amount));
        actv_t_Rap.setText(String.format("%.2f", rap));
        // Zero carats or zero RAP print 0.00 instead of dividing by zero.
        actv_ct_rate.setText(String.format("%.2f", carats > 0 ? amount / carats : 0));
        actv_a_disc.setText(String.format("%.2f", rap > 0 ? (1 - amount / rap) * 100 : 0));
    }

    /**
     * Fetches the image at url into the app's picture folder, then saves it or shares it,
     * as operation (the download or share string) says.
     */
    public static void downloadOrShare(Activity activity, String type, String stoneId, String operation, String url, String[] details) {
        File folder = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // mkdirs does nothing when the folder already exists.
        folder.mkdirs();
        // The name joins stone id and type, so 123 and Image give 123_Image.jpg. Different types
        // get separate files, and a repeat fetch targets the same file.
        File file = new File(folder, stoneId + "_" + type + ".jpg");
        new DownloadAndShareImageCerti(activity, type, operation, file, details).execute(url);
    }

    public static void shareImageOrCerti(Activity activity, String type, File file, String[] details) {
        StringBuilder text = new StringBuilder();
        for (String detail : details) {
            // Null or empty details are skipped, and each kept one ends with a newline, so ["A",
            // "", "B"] gives "A\nB\n".
            if (detail != null && !detail.isEmpty()) {
                text.append(detail).append("\n");
            }
        }
        // The authority packageName + ".fileprovider" must match a FileProvider declared for the
        // app, and the file must sit in a path it shares; otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " : " + type);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // This lets the receiving app read the content URI, which it could not open otherwise.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(sharingIntent, activity.getString(R.string.share)));
    }
}
