/*
 * Shows the splash layout for 3000 ms, then opens LoginActivity when the saved login id is empty
 * and MainActivity otherwise. It then finishes itself, so Back skips it.
 */
package pellavan.in.Jewelstar.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import pellavan.in.Jewelstar.ApplicationLoader;
import pellavan.in.Jewelstar.R;
import pellavan.in.Jewelstar.util.SharedPreferenceUtility;

public class SplashScreen extends AppCompatActivity
{
    private Activity activity = null;
    private SharedPreferenceUtility preferenceUtility = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        activity = this;
        preferenceUtility = ApplicationLoader.getAppLoader().getPreferencesUtility();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // onDestroy nulls activity, so if the screen closes during the delay, the posted
                // runnable returns without starting another screen.
                if(activity == null)
                    return;
                // LoginActivity saves this id after a successful sign-in, so an empty value means
                // the user must sign in.
                if(preferenceUtility.getLoginID().isEmpty())
                {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                else
                {
                    startActivity(new Intent(activity, MainActivity.class));
                }

                finish();
            }
        }, 3000);
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        activity = null;
    }
}
