import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class UltraViolence_N240_320
extends MIDlet {

    /**
     * Display of the mobile device.
     */
    Display      display;

    /**
     * The main menu canvas.
     */
    MainCanvas   mainMenu;

    /**
     * The repainting thread.
     */
    RepaintThread repaintThread;

    /**
     * The game canvas.
     */
    LevelLoader  gameCanvas;

    MenuOption optionOne;
    MenuOption optionTwo;
    MenuOption optionThree;
    MenuOption optionFour;

    /**
     * The submit name form.
     */
    NameEntryForm nameForm;

    /**
     * The submit score form.
     */
    ScoreSubmitForm scoreSubmitForm;

    /**
     * The global scorecard form.
     */
    GlobalScoreForm globalScoreForm;

    /**
     * The high score entry form.
     */
    HighScoreEntryForm scoreEntryForm;

    /**
     * Players name.
     */
    String       playerName;

    /**
     * Player's e-mail address.
     */
    String       email;

    /**
     * Player's country.
     */
    String       country;

    /**
     * Whether the application is started.
     */
    boolean started;
    boolean restarted;

    Image logo;


    /**
     * The constructor builds the menu, the game canvas, the four menu options, the repaint thread
     * and the score submit form, all sharing this MIDlet. nameForm, globalScoreForm and
     * scoreEntryForm stay null here.
     */
    public UltraViolence_N240_320()
    {
	display       = Display.getDisplay(this);
        mainMenu      = new MainCanvas(this);
	gameCanvas    = new LevelLoader(this);
        optionOne = new MenuOption(this,1);
        optionTwo = new MenuOption(this,2);
        optionThree = new MenuOption(this,3);
        optionFour = new MenuOption(this,4);
	repaintThread = new RepaintThread(this);
        scoreSubmitForm = new ScoreSubmitForm(this);
    }


    public final void startApp()
    {
	// startApp runs again on every resume. The started flag keeps the repaint thread from being
	// started a second time, which Thread.start rejects with an exception.
	if (! started) {
            try
            {
                // A failed load is only logged and logo stays null.
                logo = Image.createImage("/logo.png");
            }
            catch(Exception e)
            {
                System.out.println("Exception Logo");
            }
	    repaintThread.start();
	    display.setCurrent(mainMenu);
	    started = true;
	}
	else
        {
            restarted = true;
	    // On resume, whatever screen was showing before the pause is kept.
	    display.setCurrent(display.getCurrent());
        }
    }


    public final void pauseApp()
    {
    }


    public final void destroyApp(boolean unconditional)
    {
    }

}
