import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game once in this JVM under the headless emulator and plays it as a phone user:
 * keys go to the canvas that is shown, and every wait is on what the game's own threads do.
 */
final class Phone {

    static UltraViolence_N240_320 game;

    static UltraViolence_N240_320 boot() {
        if (game == null) {
            Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320", "UltraViolence_N240_320"});
            game = (UltraViolence_N240_320) MIDletBridge.getCurrentMIDlet();
            waitFor("the loading screen", () -> game.display.getCurrent() == game.mainMenu);
        }
        return game;
    }

    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static void waitForScreen(String screen) {
        waitFor("screen " + screen, () -> screen.equals(game.mainMenu.screen) && game.display.getCurrent() == game.mainMenu);
    }

    static void press(int keyCode) {
        if (game.display.getCurrent() == game.gameCanvas) {
            game.gameCanvas.keyPressed(keyCode);
        } else {
            game.mainMenu.keyPressed(keyCode);
        }
    }

    /** The main menu on its first item: past the intro on the first call. */
    static void menu() {
        boot();
        if ("loading".equals(game.mainMenu.screen) || "intro".equals(game.mainMenu.screen)) {
            waitFor("the intro", () -> "intro".equals(game.mainMenu.screen));
            press(-5);
        } else {
            game.mainMenu.screen = "menu";
            game.mainMenu.selectedItem = 0;
            game.display.setCurrent(game.mainMenu);
        }
        waitForScreen("menu");
    }

    /** Moves the marker of the menu or in-game menu down to the item and selects it. */
    static void select(int item) {
        while (game.mainMenu.selectedItem != item) {
            press(-2);
        }
        press(-5);
        waitFor("the marker to slide", () -> !game.mainMenu.select);
    }
}
