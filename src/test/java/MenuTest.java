/*
 * Drives the main menu with key presses on the booted game. The tests cover the marker wrapping at
 * both ends, the instruction and help texts scrolling to their ends and back, the sound item's
 * toggle, and what a pause and resume keep.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {

    UltraViolence_N240_320 game;

    @Before
    public void showMenu() {
        Phone.menu();
        game = Phone.game;
    }

    @Test
    public void upFromFirstItemWrapsToExitAndDownWrapsBack() {
        // Up on item 0 wraps the marker to the last item, and down wraps it back.
        Phone.press(-1);
        assertEquals("Thoa\u0301t", game.mainMenu.menuItems[game.mainMenu.selectedItem]);
        Phone.press(-2);
        assertEquals(0, game.mainMenu.selectedItem);
    }

    @Test
    public void instructionsAndHelpScrollToTheirEndsAndReturn() {
        String[] screens = {"instruction", "tr\u01a1\u0323 giu\u0301p"};
        int[] items = {1, 4};
        int[] ends = {-120, -140}; // 14 and 15 lines of 20 px above the limit at 255
        int[] backKeys = {-5, -7};
        for (int i = 0; i < 2; i++) {
            Phone.select(items[i]);
            Phone.waitForScreen(screens[i]);
            Phone.press(-2);
            int end = ends[i];
            // Holding down scrolls until the text stops at its end; the next wait checks that it
            // stays there over more than five further paints.
            Phone.waitFor("the end of the text", () -> game.mainMenu.scrollPosition == end);
            int ticks = game.mainMenu.ticks;
            Phone.waitFor("more paints", () -> game.mainMenu.ticks > ticks + 5);
            assertEquals(end, game.mainMenu.scrollPosition);
            // Releases are sent straight to the menu, because Phone.press delivers only key
            // presses.
            game.mainMenu.keyReleased(-2);
            Phone.press(-1);
            Phone.waitFor("the top", () -> game.mainMenu.scrollPosition == 0);
            game.mainMenu.keyReleased(-1);
            Phone.press(backKeys[i]);
            Phone.waitForScreen("menu");
        }
    }

    @Test
    public void soundItemFlipsItsLabelAndTheGameSound() {
        // Selecting item 2 twice flips both its label and the canvas's soundEnabled flag, then
        // restores them.
        Phone.select(2);
        assertEquals("T\u0103\u0301t \u00e2m", game.mainMenu.menuItems[2]);
        assertFalse(game.gameCanvas.soundEnabled);
        Phone.select(2);
        assertEquals("B\u00e2\u0323t \u00e2m", game.mainMenu.menuItems[2]);
        assertTrue(game.gameCanvas.soundEnabled);
    }

    @Test
    public void resumeKeepsTheScreenAndTheFirstKeyOnlyClearsTheFlag() {
        Phone.press(-2);
        // Pausing and starting again sets restarted. The first key afterwards only clears that
        // flag, so the marker stays on item 1 and the menu stays shown.
        game.pauseApp();
        game.startApp();
        assertTrue(game.restarted);
        assertTrue(game.display.getCurrent() == game.mainMenu);
        Phone.press(-2);
        assertFalse(game.restarted);
        assertEquals("menu", game.mainMenu.screen);
        assertEquals(1, game.mainMenu.selectedItem);
    }
}
