package pellavan.in.Jewelstar;

import android.app.Activity;

import org.junit.Test;

/**
 * Starts the app the way a user does, against the stand-in service, and prints the screen it
 * reaches with its visible texts. Run with: mvn -q test -Dtest=AppStart
 */
public class AppStart extends AppHarness {

    @Test
    public void start() {
        Activity screen = startApp();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
