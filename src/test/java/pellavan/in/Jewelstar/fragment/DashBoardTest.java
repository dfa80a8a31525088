package pellavan.in.Jewelstar.fragment;

import org.junit.Test;

import pellavan.in.Jewelstar.AppHarness;
import pellavan.in.Jewelstar.ui.MainActivity;

import static org.junit.Assert.assertTrue;

public class DashBoardTest extends AppHarness {

    @Test
    public void memberSeesTiles() throws Exception {
        MainActivity main = signIn("member", "member123");
        assertTrue(shown(main) instanceof DashBoard);
        clickTile(main, 0);
        System.out.println("SHOWN " + shown(main));
        System.out.println(visibleTexts(main.getWindow().getDecorView()));
    }
}
