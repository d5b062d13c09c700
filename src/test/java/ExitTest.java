/*
 * Selects the sixth main menu item, item 5, and checks that the emulator's current MIDlet becomes
 * its launcher, so the game has ended.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitItemEndsTheMidlet() {
        Phone.menu();
        Phone.select(5);
        Phone.waitFor("the launcher", () -> MIDletBridge.getCurrentMIDlet() != Phone.game);
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof org.microemu.app.launcher.Launcher);
    }
}
