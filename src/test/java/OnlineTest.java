/*
 * Tests online play against ScoreServer, an HTTP server started in this JVM that the emulator's
 * connections reach through the JVM proxy properties. A score submitted through the name form, the
 * country chooser and the summary form must arrive as one entry on the N240_320 board. The global
 * scorecard must list that board highest first and read a body that arrives in two parts, and both
 * forms must report a failed connection. Tests that swap the proxy port restore the server's port
 * in finally, so later tests still reach it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class OnlineTest {

    static ScoreServer server;
    UltraViolence_N240_320 game;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and the proxy property is then pointed at it.
        server = new ScoreServer(0);
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "" + server.server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void showMenu() {
        Phone.menu();
        game = Phone.game;
        // Each test starts from an empty board for this series.
        server.board("N240_320").clear();
    }

    /**
     * Joins the text of every item, each of which must be a StringItem, so that a form's whole
     * message can be compared as one string.
     */
    static String text(Form form) {
        String text = "";
        for (int i = 0; i < form.size(); i++) {
            text += ((StringItem) form.get(i)).getText();
        }
        return text;
    }

    @Test
    public void submittedScoreReachesTheServerAsSentThenTheScorecardOffer() {
        // The score is set directly and the offer screen is opened; the left soft key accepts the
        // offer.
        game.gameCanvas.score = 70;
        game.mainMenu.screen = "wannacompete";
        Phone.press(-6);
        Phone.waitFor("the name form", () -> game.display.getCurrent() == game.nameForm);
        NameEntryForm nameForm = game.nameForm;
        // OK with the fields empty only shows an alert.
        nameForm.commandAction(nameForm.okCommand, nameForm);
        assertTrue(game.display.getCurrent() instanceof Alert);
        nameForm.nameField.setString("Tuan Vu");
        nameForm.emailField.setString("tv@mail.example");
        nameForm.commandAction(nameForm.okCommand, nameForm);
        Phone.waitForScreen("setcountry");
        // The country chooser moves with right and down keys, and the summary then shows which
        // country was picked.
        for (int i = 0; i < 13; i++) {
            Phone.press(-4); // to n
        }
        for (int i = 0; i < 3; i++) {
            Phone.press(-2);
        }
        Phone.press(-5);
        Phone.waitFor("the summary", () -> game.display.getCurrent() == game.scoreSubmitForm);
        ScoreSubmitForm form = game.scoreSubmitForm;
        assertEquals("T\u00ean ba\u0323n:Tuan Vu\nEmail: tv@mail.example\nQu\u00f4\u0301c gia:New Zealand\n\u0110i\u00ea\u0309m:70", text(form));
        // The board keeps the decoded query parameters of the submit request, in which the name's
        // space has become an underscore.
        form.commandAction(form.okCommand, form);
        Phone.waitForScreen("HOF");
        List<Map<String, String>> board = server.board("N240_320");
        assertEquals(1, board.size());
        assertEquals("Tuan_Vu", board.get(0).get("name"));
        assertEquals("70", board.get(0).get("score"));
        assertEquals("tv@mail.example", board.get(0).get("email"));
        assertEquals("New Zealand", board.get(0).get("country"));
    }

    @Test
    public void noOnTheOfferReturnsToTheMenu() {
        game.mainMenu.screen = "wannacompete";
        Phone.press(-7);
        Phone.waitForScreen("menu");
    }

    static Map<String, String> entry(String name, String score) {
        Map<String, String> entry = new HashMap<>();
        entry.put("name", name);
        entry.put("score", score);
        return entry;
    }

    @Test
    public void globalScorecardListsTheBoardHighestFirstWithoutEmptyNames() {
        // The entry with an empty name and the top score is left out of the list, yet it still
        // takes rank 1, so Bob is numbered 2 and Ann 3.
        List<Map<String, String>> board = server.board("N240_320");
        board.add(entry("Ann", "50"));
        board.add(entry("Bob", "90"));
        board.add(entry("", "99"));
        game.mainMenu.screen = "HOF";
        Phone.press(-6);
        // The form fetches on its own thread, so the text is read only after that thread has
        // ended.
        Phone.waitFor("the scorecard", () -> game.display.getCurrent() == game.globalScoreForm
            && !game.globalScoreForm.fetchThread.isAlive());
        GlobalScoreForm form = game.globalScoreForm;
        assertEquals("Top 10 scores\n2. Bob - 90\n3. Ann - 50\n", text(form));
        form.commandAction(form.backCommand, form);
        Phone.waitForScreen("menu");
    }

    @Test
    public void globalScorecardReadsAWholeBodyThatArrivesInParts() throws Exception {
        // A plain server socket is made the proxy so that the test writes the HTTP response
        // itself.
        ServerSocket proxy = new ServerSocket(0);
        System.setProperty("http.proxyPort", "" + proxy.getLocalPort());
        try {
            GlobalScoreForm form = new GlobalScoreForm(game);
            game.globalScoreForm = form;
            game.display.setCurrent(form);
            Socket socket = proxy.accept();
            OutputStream out = socket.getOutputStream();
            // Content-Length 18 covers both writes: Ann~~90 is 7 bytes and ~~Bob~~50~~ is 11, and
            // the half-second pause splits the body into two arrivals.
            out.write("HTTP/1.1 200 OK\r\nContent-Length: 18\r\n\r\nAnn~~90".getBytes("UTF-8"));
            out.flush();
            Thread.sleep(500);
            out.write("~~Bob~~50~~".getBytes("UTF-8"));
            out.flush();
            Phone.waitFor("the scorecard", () -> !form.fetchThread.isAlive());
            // The trailing ~~ adds no row.
            assertEquals("Top 10 scores\n1. Ann - 90\n2. Bob - 50\n", text(form));
            socket.close();
        } finally {
            proxy.close();
            System.setProperty("http.proxyPort", "" + server.server.getAddress().getPort());
        }
    }

    @Test
    public void withNothingListeningBothFormsSayTheConnectionFailed() throws Exception {
        // Binding a socket and closing it gives a port on which nothing listens.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        System.setProperty("http.proxyPort", "" + socket.getLocalPort());
        try {
            // playerName is set directly, so the name form is skipped.
            game.playerName = "Ann";
            ScoreSubmitForm submit = new ScoreSubmitForm(game);
            game.display.setCurrent(submit);
            submit.commandAction(submit.okCommand, submit);
            Phone.waitFor("the failure", () -> text(submit).equals("Connection Failed\n"));
            submit.commandAction(submit.cancelCommand, submit);
            Phone.waitForScreen("menu");

            GlobalScoreForm scores = new GlobalScoreForm(game);
            game.globalScoreForm = scores;
            game.display.setCurrent(scores);
            // The fetch may fail before the form is shown, so its alert can be gone: the player is
            // left on the form with its message and Back.
            Phone.waitFor("the failure", () -> game.display.getCurrent() == scores
                && text(scores).equals("Click \"Quay la\u0323i\" v\u00ea\u0300 trang chi\u0301nh"));
            // Displayable's getCommands is not public, so it is called through reflection to check
            // that Back was added to the form.
            Method commands = Displayable.class.getDeclaredMethod("getCommands");
            commands.setAccessible(true);
            assertTrue(((Vector<?>) commands.invoke(scores)).contains(scores.backCommand));
            scores.commandAction(scores.backCommand, scores);
            Phone.waitForScreen("menu");
        } finally {
            System.setProperty("http.proxyPort", "" + server.server.getAddress().getPort());
        }
    }
}
