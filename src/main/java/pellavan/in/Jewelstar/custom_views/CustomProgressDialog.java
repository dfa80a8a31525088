/*
 * The constructor builds the spinner-and-label view in code and wraps it in a plain Dialog. The
 * setters change that dialog and return this so calls chain, as in
 * create(context).setLabel(text).show(). The label stays hidden until setLabel gives it text.
 * dismiss acts only while the dialog is showing, so calling it twice or before show does nothing.
 */
package pellavan.in.Jewelstar.custom_views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

/**
 * A blocking dialog with a spinner and an optional label, shown while a request runs.
 */
public class CustomProgressDialog {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private Dialog dialog = null;
    private TextView label = null;

    public CustomProgressDialog(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // This is 24 dp turned into pixels: at a density of 2.0 the padding is 48 px on each side
        // and the spinner is 96 px square.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        CircularProgressView spinner = new CircularProgressView(context);
        spinner.setIndeterminate(true);
        layout.addView(spinner, new LinearLayout.LayoutParams(padding * 2, padding * 2));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setVisibility(View.GONE);
        layout.addView(label);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps can't close it, so only dismiss ends the wait.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        // A transparent window background leaves only the spinner and label drawn over the dimmed
        // screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static CustomProgressDialog create(Context context) {
        return new CustomProgressDialog(context);
    }

    public CustomProgressDialog setStyle(Style style) {
        return this;
    }

    public CustomProgressDialog setDimAmount(float dimAmount) {
        dialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    public CustomProgressDialog setLabel(String text) {
        label.setText(text);
        label.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomProgressDialog show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
