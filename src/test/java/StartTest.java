/*
 * Boots the game, waits for the intro once the loading bar is full, and checks that key 5 opens
 * the menu.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class StartTest {

    @Test
    public void loadingBarFillsThenIntroThenFiveOpensTheMenu() {
        UltraViolence_N240_320 game = Phone.boot();
        Phone.waitFor("the intro", () -> "intro".equals(game.mainMenu.screen));
        assertEquals(120, game.mainMenu.barWidth); // the whole width of logo.png
        Phone.press(Canvas.KEY_NUM5);
        Phone.waitForScreen("menu");
    }
}
