/*
 * Downloads the image at the URL passed as the first execute argument, decodes it into a Bitmap
 * off the UI thread, then on the UI thread writes it to the given file as JPEG. After saving, the
 * operation string picks the follow-up: a "saved" alert for the download string, otherwise a
 * hand-off of the file, type and details to CommonUtility.shareImageOrCerti. A progress dialog is
 * shown in onPreExecute and dismissed when the result arrives.
 */
package pellavan.in.Jewelstar.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.custom_views.CustomProgressDialog;

public class DownloadAndShareImageCerti extends AsyncTask<String, Void, Bitmap> {

    CustomProgressDialog pDialog;
    Activity activity;
    String type, operation;
    File file;
    String[] details;

    public DownloadAndShareImageCerti(Activity activity, String type, String operation, File file, String[] details) {
        this.activity = activity;
        this.type = type;
        this.operation = operation;
        this.file = file;
        this.details = details;
    }

    @Override
    protected void onPreExecute() {
        pDialog = CustomProgressDialog.create(activity)
                .setStyle(CustomProgressDialog.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f);
        // Only the share string gets the sharing label; any other operation value shows the saving
        // label.
        if(operation.equals(activity.getString(R.string.share)))
            pDialog.setLabel("Sharing Image...");
        else
            pDialog.setLabel("Saving Image...");
        pDialog.show();
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        Bitmap bitmap = null;
        try {
            // Only urls[0] is read, and try-with-resources closes the stream even when decoding
            // throws.
            try (InputStream in = new URL(urls[0]).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            System.out.println("DownloadAndShareImageCerti -- doInBackground --> " + e.getMessage());
        }
        // Null here means the download or decode failed; onPostExecute then only dismisses the
        // dialog, with nothing written or shown.
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // The dialog is dismissed before the file is written, so it closes on failure as well as
        // success.
        if (pDialog != null)
            pDialog.dismiss();
        if (result != null) {
            try {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // Quality 100 is the maximum JPEG quality; the file is overwritten if it
                    // already exists.
                    result.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                }

                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())));

                // Any operation other than the download string, including unexpected values, takes
                // the share branch.
                if (operation.equals(activity.getString(R.string.download))) {
                    CommonUtility.commomAlert(activity, activity.getString(R.string.ok), activity.getString(R.string.save_successfully), "", false, false);
                } else {
                    CommonUtility.shareImageOrCerti(activity, type, file, details);
                }
            } catch (Exception e) {
                System.out.println("DownloadAndShareImageCerti -- onPostExecute --> " + e.getMessage());
            }
        }
    }
}
