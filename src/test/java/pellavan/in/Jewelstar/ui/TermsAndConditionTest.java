/*
 * Signs in as a member, opens the terms screen from the main screen and checks what each button
 * starts: a dial intent with a fixed number for each of the two call buttons, a mail chooser, and
 * finishing on close.
 */
package pellavan.in.Jewelstar.ui;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import pellavan.in.Jewelstar.AppHarness;
import pellavan.in.Jewelstar.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TermsAndConditionTest extends AppHarness {

    @Test
    public void callsMailsAndCloses() throws Exception {
        MainActivity main = signIn("member", "member123");
        main.findViewById(R.id.ac_termncondition).performClick();
        Activity terms = follow(main);
        assertTrue(terms instanceof TermsAndCondition);

        terms.findViewById(R.id.acet_call1).performClick();
        Intent call = shadowOf(terms).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in; it places no call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+910000000001", call.getData().toString());
        terms.findViewById(R.id.acet_call2).performClick();
        assertEquals("tel:+910000000002", shadowOf(terms).getNextStartedActivity().getData().toString());
        terms.findViewById(R.id.acet_email_send).performClick();
        Intent chooser = shadowOf(terms).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent travels inside the chooser's EXTRA_INTENT; only its first recipient is
        // checked, and only for an "@".
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0].contains("@"));

        terms.findViewById(R.id.aciv_close).performClick();
        assertTrue(terms.isFinishing());
    }
}
