/*
 * Drives every non-game screen of the midlet as a state machine keyed by the `screen` string:
 * paint draws the current screen and advances its animation by one step, and
 * keyPressed/keyReleased mostly just set flags and indices for the next paint to act on. Most
 * actions happen in two steps. A key sets `select`, then each paint moves a red marker 15 px to
 * the right, and once the marker passes the screen width paint performs the action for
 * `selectedItem` and resets both fields. Loading runs on extra threads: run() loads this canvas's
 * images and intro sound, and the levelload screen starts the game canvas and four option loaders,
 * with paint polling their loaded flags before it moves on. Fields such as selectedItem, barWidth,
 * scrollPosition and sliding are shared across screens, so each transition resets the ones the
 * next screen expects to start at zero.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

// Menu canvas: loading, intro, menus, help, scores, game mode and country selection
// we use full canvas class from Nokia Classes for drawing on the full screen
public final class MainCanvas extends FullCanvas implements Runnable {

    /**
     * Shared hub for the rest of the program. paint reads midlet.logo, midlet.gameCanvas and the
     * four option loaders through it and switches screens with midlet.display. keyPressed also
     * writes midlet.country and creates the score form from it.
     */
    UltraViolence_N240_320 midlet; // the object of midlet class for accessing all its public variables and methods
    /**
     * Created in run() and possibly still null if creation failed. It is started on the intro
     * screen and, with sound enabled, on the gameover screen. It is stopped on the menu, topscore
     * and wannacompete screens and while midlet.restarted is set.
     */
    Player introPlayer;
    int screenWidth, screenHeight; // for storing height and width of our canvas, set in constructor of MainCanvas()
    /**
     * Its meaning depends on the screen. On the menu it indexes menuItems, on the submenu it
     * indexes subMenuItems, and on gamemode 0 shows the dusk images and 1 the night images. Most
     * transitions set it back to 0 so the next screen starts on its first entry.
     */
    int selectedItem = 0; // for storing selected value used in all menus and forms
    /**
     * Used on loading (up to the logo width) and on levelload and nullingimages (up to 80 px). A
     * value of 0 tells the loading and levelload screens that their loader threads have not been
     * started yet, so callers reset it to 0 before switching to those screens.
     */
    int barWidth = 0; // progress of the loading bars
    boolean loaded; // set once run has created the images and the intro sound
    /**
     * Always zero or negative. Each scrolled line is drawn at base + i * 20 + scrollPosition, so
     * -20 moves the whole text up by one line.
     */
    int scrollPosition; // scroll offset of the text in pixels
    /**
     * Set on key press and cleared on key release, so paint keeps scrolling 5 px per frame for as
     * long as the key is held.
     */
    int scrollDirection = 0; // 0 for no scroll, 1 for up and 2 for down
    /**
     * Blinking items are drawn when ticks % n != 0, so they disappear for one paint in every n.
     */
    int ticks = 0; // frame counter used for blinking effects
    /**
     * Grows by 15 px per paint while select is set, and the pending action fires once it reaches
     * screenWidth. With a 240 px wide screen that is 16 paints.
     */
    int sliding = 0; // for sliding selectionline to right after user presses select key
    /**
     * Counts paints of the gameover screen. The fire key is ignored there until it reaches 20, and
     * accepting the key resets it to 0.
     */
    int gameOverTicks = 0;
    /**
     * x and y are how far the black covers on the gamemode screen are open. x opens the background
     * images sideways and y opens the soldier image vertically. At 0 everything is covered, and at
     * half an image's width or height that image is fully shown.
     */
    int x = 0;
    int y = 0;
    Image up; // image for upward arrow used in scrolling
    Image down; // image for downward arrow used in scrolling
    Image introImage; // image for intro
    Image menuImage; // image for various menu screens 
    Image chooseMode;
    Image dusk;
    Image night;
    Image bg1;
    Image bg2;
    Image bgFrame;
    Image sol1;
    Image sol2;
    Image solFrame;
    Image scorecard; // image for scorecard
    /**
     * Each paint tests it against the screen names in turn. A name that matches no branch gets
     * only the white background.
     */
    String screen = "loading"; // current screen,initially set to loading
    /**
     * Entries 0 and 2 are rewritten at runtime. Entry 0 is relabelled on each menu paint from the
     * game canvas state. Entry 2 is switched between two literals, and the menu action matches
     * those exact literals to decide the new sound setting, so any change must keep all of them in
     * step.
     */
    String menuItems[] = {"B\u0103\u0301t \u0111\u00e2\u0300u ", "Game Hot 2011", "B\u00e2\u0323t \u00e2m", "Ba\u0309ng \u0111i\u00ea\u0309m", "Tr\u01a1\u0323 giu\u0301p t\u01b0\u0300 trang chu\u0309", "Thoa\u0301t"};
    /**
     * Its four entries map, by index, to resume, new game, main menu and exit in the submenu
     * action code.
     */
    String subMenuItems[] = {"Ti\u00ea\u0301p tu\u0323c!", "Ch\u01a1i m\u01a1\u0301i", "Trang chi\u0301nh", "Thoa\u0301t"};
    /**
     * Drawn on the help screen within a scrolling window that starts at y = 95.
     */
    public String helpTxt[] = {"Di\u00ea\u0303n \u0111a\u0300n ", "Di \u0111\u00f4\u0323ng", "", "www.gameportal.example", "(c) 2011 GamePortal", "\"H\u00f4\u0323i Tu\u0323 WAP Vi\u00ea\u0323t\"", "", "Tuanvu", "Di\u00ea\u0303n \u0111a\u0300n ", "", "In case of technical", "problems, please", "contact GameStudio at", "tuanvu@mail.example", "http://gameportal.example"};
    /**
     * Drawn on the HOF screen as fixed lines, 20 px apart from y = 95, without scrolling.
     */
    public String hofText[] = {"Retrieval of", "Global Scorecard", "will depend upon", "carrier networks", "and", "handset capability."};
    /**
     * Drawn on the wannacompete screen with the same fixed layout as hofText.
     */
    public String competeText[] = {"Submit your score to", "compete with gamers", "all round the globe.", "(SX.GameStudio", "depend on carrier ", "networks and handset", "compatibility.)"};
    /**
     * Drawn on the instruction screen in a scrolling window that starts at y = 95.
     */
    public String instruction[] = {"Ha\u0303y la\u0300 ng\u01b0\u01a1\u0300i VN y\u00eau n\u01b0\u01a1\u0301c!", "N\u00ea\u0301u co\u0301 chi\u00ea\u0301n tranh tr\u00ean \u0111a\u0309o", "chu\u0301ng ta ha\u0303y tham gia", "kh\u00f4ng khu\u00e2\u0301t phu\u0323c m\u00f4\u0323t \u0111\u00ea\u0301 qu\u00f4\u0301c na\u0300o!", "Click/phi\u0301m 5", "\u0111\u00ea\u0309 ch\u01a1i.", "Hoa\u0300ng Sa - Tr\u01b0\u01a1\u0300ng Sa", "la\u0300 cu\u0309a Vi\u00ea\u0323t Nam!", "Game \"Ba\u0309o V\u00ea\u0323 \u0110a\u0309o\"", "Edit by TUANVU", "SuportGamePortal", "M\u01a1\u0300i tham gia", "floats up for a", "www.gameportal.example"};
    /**
     * Drawn on the nullingimages screen, not on the loading screen, in a scrolling window that
     * starts at y = 75.
     */
    public String loading[] = {"Chu\u0301c vui ve\u0309", "khi ch\u01a1i game", "\"Ba\u0309o V\u00ea\u0323 \u0110a\u0309o\"", "full m\u1ecdi m\u00e0n h\u00ecnh", "Click phi\u0301m 5", "\u0111\u00ea\u0309", "b\u0103\u0301t \u0111\u00e2\u0300u ch\u01a1i GAME", "Ha\u0303y ghe\u0301 th\u0103m", "va\u0300 tham gia", "di\u00ea\u0303n \u0111a\u0300n wap mobile", "www.gameportal.example", "\u0111\u00ea\u0309 tu\u0323 h\u00f4\u0323i wap Vi\u00ea\u0323t!", "(C)GAME STUDIO"};
    // the choose country form
    String[] keys = {"a", "b", "c", "d", "e", "f", "g", "h", "i",
        "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t",
        "u", "v", "w", "x", "y", "z"
    }; // for storing keys for country
    /**
     * There are 26 rows, one for each entry of keys, so countryIndex indexes both arrays. Every
     * row ends with "other", so no row is empty and subCountryIndex 0 is always valid.
     */
    String[][] countries = {{"Algeria", "Argentina", "Armenia", "Australia", "Austria", "Azerbaijan", "other"}, {"Bahrain", "Bangladesh", "Belgium", "Bolivia", "Bosnia", "Botswana", "Brazil", "Brunei", "Bulgaria", "other"}, {"Cambodia", "Canada", "Chile", "China", "Colombia", "Croatia", "Cuba", "Cyprus", "Czech Republic", "other"}, {"Denmark", "other"}, {"Ecuador", "Egypt", "Estonia", "Ethiopia", "other"}, {"Finland", "France", "other"}, {"Germany", "Ghana", "Greece", "other"}, {"Hong Kong", "Hungary", "other"}, {"India", "Indonesia", "Iran", "Ireland", "Israel", "Italy", "other"}, {"Jamaica", "Japan", "Jordan", "other"}, {"Kazakhstan", "Kenya", "Kuwait", "other"}, {"Latvia", "Lebanon", "Libya", "Lithuania", "other"}, {"Macao", "Macedonia", "Malaysia", "Mauritius", "Mexico", "Morocco", "other"}, {"Namibia", "Nepal", "Netherlands", "New Zealand", "Nigeria", "Norway", "other"}, {"Oman", "other"}, {"Pakistan", "Paraguay", "Peru", "Philippines", "Poland", "Portugal", "other"}, {"Qatar", "other"}, {"Romania", "Russia", "other"}, {"Saudi Arabia", "Serbia", "Singapore", "Slovakia", "Slovenia", "South Africa", "Spain", "Sri Lanka", "Sweden", "Switzerland", "Syria", "other"}, {"Taiwan", "Tanzania", "Thailand", "Turkey", "other"}, {"Uganda", "Ukraine", "United Arab Emirates", "United Kingdom", "United States", "Uruguay", "other"}, {"Venezuela", "Vietnam", "other"}, {"other"}, {"other"}, {"Yemen", "other"}, {"Zambia", "Zimbabwe", "other"}
    }; // for storing countries
    /**
     * Runs from 0 to 25. The left and right keys wrap it at both ends.
     */
    int countryIndex;
    /**
     * Reset to 0 whenever countryIndex changes, because rows differ in length.
     */
    int subCountryIndex;
    /**
     * While set, the topscore screen blinks the row at HighScoreStore.sortIndex. It is cleared
     * when that screen moves on to wannacompete.
     */
    boolean highlitScore; // if high score is to be highlit
    /**
     * Set when a mode is confirmed on gamemode: true if selectedItem was 0 (the dusk images),
     * false otherwise.
     */
    boolean daymode; // if player has selected dusk mode or night mode
    boolean select; // if the select key was pressed and the marker is sliding
    boolean isHOFPressed; // if the "yes" key was pressed on the score screens
    boolean isGameModeCancelled; // if player went back from game mode selection
    /**
     * Direction of the cover animation: false means opening and true means closing.
     */
    boolean zooming = false;
    /**
     * While true, the covers do not move. Keys clear it to start the next phase.
     */
    boolean zoomComplete; // if zoom is complete
    boolean isToggleCalled; // if player is going to toggle between game modes ... maintains night and day modes
    /**
     * Only the screen size is read here. Images are loaded later by run(), which the first
     * loading-screen paint starts. The fonts are loaded now so the setcountry screen can draw with
     * FontRenderer.
     */
    MainCanvas(UltraViolence_N240_320 midlet) {
        this.midlet = midlet;
        // getting width and height of our screen
        screenWidth = getWidth();
        screenHeight = getHeight();
        FontRenderer.loadFonts();

    }

    // game images and the intro sound are loaded here, in a separate thread
    public final void run() {
        // All images are loaded in one try block. If one createImage call throws, that image and
        // every image after it stay null.
        try {
            // creating images for our game
            up = Image.createImage("/arrup.png");
            down = Image.createImage("/arrdown.png");
            introImage = Image.createImage("/intro.png");
            menuImage = Image.createImage("/menu.png");
            chooseMode = Image.createImage("/choosemode.png");
            dusk = Image.createImage("/dusktext.png");
            night = Image.createImage("/nighttext.png");
            bg1 = Image.createImage("/bgselect1.png");
            bg2 = Image.createImage("/bgselect2.png");
            bgFrame = Image.createImage("/bgframe.png");
            sol1 = Image.createImage("/solselect1.png");
            sol2 = Image.createImage("/solselect2.png");
            solFrame = Image.createImage("/solframe.png");
            scorecard = Image.createImage("/scorecard.png");
        } catch (Exception e) {
            System.out.println("Exception caught " + e);
        }
        // introPlayer stays null if creation fails. Every later call on it sits in a try that
        // catches Exception, so a missing player only prints a message.
        try {
            // Loads the MIDI intro from the jar. Either creation failure is caught and only
            // printed, leaving introPlayer null.
            introPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sound/intro.mid"), "audio/midi");
            introPlayer.prefetch();
            introPlayer.realize();
        } catch (IOException ex) {
            System.out.println("not created" + ex);
        } catch (MediaException ex) {
            System.out.println("not created" + ex);
        }
        // Set even when loading failed, so the loading screen always gets past its wait.
        loaded = true;
    }

    /**
     * Each call is one frame. Bars, markers, scrolling and blinking all advance by one step per
     * call, so their speed follows how often the canvas is repainted.
     */
    public final void paint(Graphics g) {
        // paint method is called every time to draw something on canvas
        if (midlet.restarted == false) {
            // first we clear our screen
            g.setColor(0xffffff);
            // Clears to white first, so a screen branch only needs to draw its own content over
            // it.
            g.fillRect(0, 0, screenWidth, screenHeight);
            // Counts only while midlet.restarted is false, so blinking pauses during the restarted
            // state.
            ticks++;
            if (screen.equals("loading")) {
                // clearing screen to black
                g.setColor(0x000000); // background color black for splash screen
                g.fillRect(0, 0, screenWidth, screenHeight);
                try {


                    // The loader thread starts only while barWidth is still 0. The switch to
                    // intro happens on a paint after the bar reaches the logo width and the loader
                    // thread has finished, so the full bar is shown at least once.
                    if (barWidth == 0) {
                        // barWidth goes up by 5 further down in this same paint, so this condition
                        // holds only on the first paint and the loader thread is started only
                        // once.
                        new Thread(this).start();
                    } else if (barWidth >= midlet.logo.getWidth() && loaded) {
                        screen = "intro";
                    }

                } catch (Exception e) {
                    System.out.println("Exception Caught " + e);
                }
                // If the logo is 100 px wide, the bar fills in 20 paints.
                barWidth += 5;
                // The clamp keeps the blue bar inside the white track, which is exactly one logo
                // width long.
                if (barWidth >= midlet.logo.getWidth()) {
                    barWidth = midlet.logo.getWidth();
                }
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.setColor(0x000000);
                g.drawImage(midlet.logo, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                g.setColor(0xffffff); // white progress bar background
                // Draws the white track, 5 px tall and 10 px below the logo, aligned to the logo's
                // left edge.
                g.fillRect(screenWidth / 2 - midlet.logo.getWidth() / 2, screenHeight / 2 + midlet.logo.getHeight() / 2 + 10, midlet.logo.getWidth(), 5);
                g.setColor(0x0000ff); // blue color
                g.fillRect(screenWidth / 2 - midlet.logo.getWidth() / 2, screenHeight / 2 + midlet.logo.getHeight() / 2 + 10, barWidth, 5);
            } else if (screen.equals("intro")) {
                // drawing intro screen
                if (midlet.logo != null) {
                    // Frees the logo. The loading screen is the only screen here that draws it,
                    // and no transition in this class leads back to loading.
                    midlet.logo = null;
                }
                try {
                    // Called on every intro paint. Calling start on a Player that is already
                    // started has no effect, so this just keeps the sound playing.
                    introPlayer.start();
                } catch (Exception e) {
                    System.out.println("Exception in Playing Intro Sound " + e);
                }
                g.drawImage(introImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            } else if (screen.equals("submenu")) {
                g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                // Items are placed 25 px apart starting at y = 110. The selected item is drawn
                // red, or white while its action is sliding.
                for (int i = 0; i < subMenuItems.length; i++) {
                    // effect while selecting menu item and setting fonts different of options selected
                    if (i == selectedItem) {
                        if (select) {
                            g.setColor(0xffffff); // white
                        } else {
                            g.setColor(0xff0000); // reddish color
                        }
                    } else {
                        g.setColor(0x00ff00);
                    }
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString(subMenuItems[i], screenWidth / 2, 110 + i * 25, Graphics.TOP | Graphics.HCENTER);
                    g.setClip(0, 0, screenWidth, screenHeight);
                }
                g.setColor(0xff0000);
                // The horizontal line runs 20 px below the top of the selected item's text. The 16
                // px circle is centred on the crossing point between that line and the sliding
                // vertical line.
                g.drawLine(0, 130 + selectedItem * 25, screenWidth, 130 + selectedItem * 25);
                g.drawLine(20 + sliding, 0, 20 + sliding, screenHeight);
                g.drawArc(12 + sliding, 122 + selectedItem * 25, 16, 16, 0, 360);
                // The action for selectedItem runs only after the marker has crossed the full
                // width.
                if (select) {
                    // if screen is sliding 
                    if (sliding >= screenWidth) {
                        // Returns to the game canvas without changing any game state.
                        if (selectedItem == 0) {
                            selectedItem = 0;
                            midlet.display.setCurrent(midlet.gameCanvas);
                        } else if (selectedItem == 1) {
                            // Marking the game over here makes the menu relabel item 0 and send it
                            // through nullingimages instead of resuming. barWidth 0 restarts the
                            // bar on that screen.
                            barWidth = 0;
                            screen = "nullingimages";
                            selectedItem = 0;
                            midlet.gameCanvas.levelStarted = 1;
                            midlet.gameCanvas.gameOverState = 1;
                        } else if (selectedItem == 2) {

                            screen = "menu";
                            selectedItem = 0;

                        } else if (selectedItem == 3) {
                            // Submenu item 3 exits the application.
                            exitApp();
                        }
                        // Resets the slide so the next select starts from the left again.
                        select = false;
                        sliding = 0;
                    } else {
                        sliding += 15;
                    }
                }
            } else if (screen.equals("menu")) {
                // The intro image is only drawn on the intro screen, so it is freed once the menu
                // appears.
                if (introImage != null) {
                    introImage = null;
                }
                try {
                    introPlayer.stop(); // stops playing song after intro screen is escaped
                } catch (Exception e) {
                    System.out.println("Exception in Playing Intro Sound " + e);
                }
                g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                // this sign shows whether player has started game earlier and wants to continue to next level or start from scratch
                        if(midlet.gameCanvas.levelStarted == 1 && midlet.gameCanvas.gameOverState == 0)
                    {
                    // When a level is running and not over, item 0 gets the label whose action
                    // below resumes the game canvas.
                    menuItems[0] = "Ti\u00ea\u0301p tu\u0323c!";
                    }
                    else if(midlet.gameCanvas.levelStarted == 1 && midlet.gameCanvas.gameOverState == 1)
                    {
                    // When a level has started and the game is over, item 0 gets a different
                    // label, and its action then goes through nullingimages like a fresh start.
                    menuItems[0] = "Ch\u01a1i la\u0323i";
                    }
                // Items are placed 25 px apart from y = 80. The line and circle below sit 20 px
                // under the selected item, as on the submenu.
                for (int i = 0; i < menuItems.length; i++) {
                    if (i == selectedItem) {
                        // Item 2 stays red during its slide, because its action only flips a label
                        // and stays on the menu.
                        if (select && selectedItem != 2) {
                            g.setColor(0xffffff); // white
                        } else {
                            g.setColor(0xff0000); // reddish color
                        }
                    } else {
                        g.setColor(0x00ff00);
                    }
                    g.setClip(0, 0, screenWidth, screenHeight);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString(menuItems[i], screenWidth / 2, 80 + i * 25, Graphics.TOP | Graphics.HCENTER);
                }
                g.setColor(0xff0000);
                g.drawLine(0, 100 + selectedItem * 25, screenWidth, 100 + selectedItem * 25);
                g.drawLine(20 + sliding, 0, 20 + sliding, screenHeight);
                g.drawArc(12 + sliding, 92 + selectedItem * 25, 16, 16, 0, 360);
                if (select) {
                    // if screen is sliding 
                    if (sliding >= screenWidth) {
                        if (selectedItem == 0) {
                            // Same test as the relabelling above: the game canvas is resumed only
                            // for a level that is running and not over. Every other case goes to
                            // nullingimages to release loaded images first.
                            if( midlet.gameCanvas.levelStarted == 1 && midlet.gameCanvas.gameOverState == 0)
                                {
                                midlet.display.setCurrent(midlet.gameCanvas);
                            }else{
                            screen = "nullingimages";
                            }
                            selectedItem = 0;
                            // nullingimages grows its bar from this value, so resetting it makes
                            // the bar start empty.
                            barWidth = 0;
                        } else if (selectedItem == 1) {
                            // Starts the instruction text at its top line.
                            scrollPosition = 0;

                            screen = "instruction";
                        } else if (selectedItem == 2) {
                            // Matches the exact current label. The sound-on literal switches to
                            // the other label and turns soundEnabled off, and the other literal
                            // reverses both.
                            if (menuItems[selectedItem].equals("B\u00e2\u0323t \u00e2m")) {
                                menuItems[selectedItem] = "T\u0103\u0301t \u00e2m";
                                midlet.gameCanvas.soundEnabled = false;
                            } else if (menuItems[selectedItem].equals("T\u0103\u0301t \u00e2m")) {
                                menuItems[selectedItem] = "B\u00e2\u0323t \u00e2m";
                                midlet.gameCanvas.soundEnabled = true;
                            }

                        } else if (selectedItem == 3) {
                            screen = "topscore";
                        } else if (selectedItem == 4) {
                            // This screen name is the one the help branch of paint and keyPressed
                            // compare against, so the literals must stay identical.
                            screen = "tr\u01a1\u0323 giu\u0301p";
                          
                        } else if (selectedItem == 5) {
                            exitApp();
                        }
                        // Cleared after every menu action, so whichever scrolling screen comes
                        // next starts at its top.
                        select = false;
                        sliding = 0;
                        scrollPosition = 0;
                    } else {
                        sliding += 15;
                    }
                }
            } else if (screen == "gamemode") {
                // game mode selection screen
                g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                // The prompt and the two frames are hidden once a choice is being carried out.
                if (!select) {
                    g.drawImage(chooseMode, screenWidth / 2, screenHeight - 50, Graphics.TOP | Graphics.HCENTER);
                    g.drawImage(solFrame, screenWidth / 2 - solFrame.getWidth() / 2 - 21, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                    g.drawImage(bgFrame, screenWidth / 2 + bgFrame.getWidth() / 2 - 14, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                }
                // Blinks the arrows by hiding them on one paint in eight.
                if (ticks % 8 != 0 && !select) {
                    g.drawImage(up, screenWidth / 2 + bg1.getWidth() / 2 - 10, screenHeight / 2 - bg1.getHeight() / 2 - 10, Graphics.VCENTER | Graphics.HCENTER);
                    g.drawImage(down, screenWidth / 2 + bg1.getWidth() / 2 - 10, screenHeight / 2 + bg1.getHeight() / 2 + 10, Graphics.VCENTER | Graphics.HCENTER);
                }
                // slowly slide day and night mode switch graphics
                if (!zoomComplete) {
                    // Opening phase. For example, with bg1 100 px wide and sol1 80 px tall, x goes
                    // 13, 26, 39, then 52 clamped to 50, and y goes 13, 26, 39, then 52 clamped to
                    // 40. Both limits are reached on the fourth paint.
                    if (!zooming) {
                        x += 13;
                        y += 13;
                        if (x >= bg1.getWidth() / 2) {
                            x = bg1.getWidth() / 2;
                        }
                        if (y >= sol1.getHeight() / 2) {
                            y = sol1.getHeight() / 2;
                        }
                        // zooming makes the next movement a closing one, and zoomComplete holds
                        // the covers open until a key clears it.
                        if (x == bg1.getWidth() / 2 && y == sol1.getHeight() / 2) {
                            zooming = true;
                            zoomComplete = true;
                        }
                    } else if (zooming) {
                        // Closing phase: x and y step down by 13 per paint and are clamped at 0.
                        x -= 13;
                        y -= 13;
                        if (x <= 0) {
                            x = 0;
                        }
                        if (y <= 0) {
                            y = 0;
                        }
                        // The covers are fully closed, so any change of screen or mode happens
                        // while the images are hidden.
                        if (x == 0 && y == 0) {
                            zooming = false;
                            if (select) {
                                zoomComplete = true;
                                // The -7 key set this flag, so the screen goes back to the menu
                                // with barWidth and selectedItem reset.
                                if (isGameModeCancelled) {
                                    isGameModeCancelled = false;
                                    screen = "menu";
                                    barWidth = 0;
                                    selectedItem = 0;

                                } else {
                                    if (selectedItem == 0) {
                                        daymode = true;
                                    } else {
                                        daymode = false;
                                    }
                                    // barWidth is 0 here, so the levelload screen starts its
                                    // loader threads on its first paint.
                                    screen = "levelload";
                                    barWidth = 0;
                                }
                                select = false;
                                sliding = 0;
                                x = 0;
                                y = 0;
                            }
                            // Up or down requested a switch. The mode flips behind the closed
                            // covers. zoomComplete stays false, so the following paints run the
                            // opening phase again and reveal the other mode.
                            if (isToggleCalled) {
                                if (selectedItem == 0) {
                                    selectedItem = 1;
                                } else {
                                    selectedItem = 0;
                                }
                                isToggleCalled = false;
                            }
                        }
                    }
                }
                // selectedItem 0 draws dusk with sol1 and bg1; any other value draws night with
                // sol2 and bg2.
                if (selectedItem == 0) {
                    g.drawImage(dusk, screenWidth / 2 + bg1.getWidth() / 2 - 10, screenHeight / 2 + bg1.getHeight() / 2 + 30, Graphics.VCENTER | Graphics.HCENTER);
                    g.drawImage(sol1, screenWidth / 2 - solFrame.getWidth() / 2 - 20, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);

                    g.drawImage(bg1, screenWidth / 2 + bg1.getWidth() / 2 - 10, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                } else {
                    g.drawImage(night, screenWidth / 2 + bg1.getWidth() / 2 - 10, screenHeight / 2 + bg2.getHeight() / 2 + 30, Graphics.VCENTER | Graphics.HCENTER);
                    g.drawImage(sol2, screenWidth / 2 - solFrame.getWidth() / 2 - 20, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);

                    g.drawImage(bg2, screenWidth / 2 + bg2.getWidth() / 2 - 10, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                }
                
                // black covers that open and close for the zoom effect
                g.setColor(0x000000);
                // Two covers hide the soldier image, one above the centre line and one below, each
                // sol1.getHeight() / 2 - y tall. With an 80 px image and y = 0 each cover is 40 px
                // and the image is hidden. At y = 40 both covers are 0 px tall.
                g.fillRect(screenWidth / 2 - solFrame.getWidth() / 2 - 20 - sol1.getWidth() / 2, screenHeight / 2 - sol1.getHeight() / 2, sol1.getWidth(), sol1.getHeight() / 2 - y);
                g.fillRect(screenWidth / 2 - solFrame.getWidth() / 2 - 20 - sol1.getWidth() / 2, screenHeight / 2 + y, sol1.getWidth(), sol1.getHeight() / 2 - y);
                // Matching left and right covers hide the background image, and the two below hide
                // the mode label. Each is bg2.getWidth() / 2 - x wide, and the right-hand ones
                // start x pixels past the image centre. bg2's width is used for both modes.
                g.fillRect(screenWidth / 2 - 10, screenHeight / 2 - bg1.getHeight() / 2, bg2.getWidth() / 2 - x, bg1.getHeight());
                g.fillRect(screenWidth / 2 + bg2.getWidth() / 2 - 10 + x, screenHeight / 2 - bg1.getHeight() / 2, bg2.getWidth() / 2 - x, bg1.getHeight());
                g.fillRect(screenWidth / 2 - 10, screenHeight / 2 + bg1.getHeight() / 2 + 30 - dusk.getHeight() / 2, bg2.getWidth() / 2 - x, dusk.getHeight());
                g.fillRect(screenWidth / 2 + bg2.getWidth() / 2 - 10 + x, screenHeight / 2 + bg1.getHeight() / 2 + 30 - dusk.getHeight() / 2, bg2.getWidth() / 2 - x, dusk.getHeight());
            } else if (screen == "levelload") {
                // while game data is being loaded
                g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);

                // Starts the game canvas and the four option loaders once. barWidth is already 5
                // by the next paint, so this branch does not repeat.
                if (barWidth == 0) {
                    new Thread(midlet.gameCanvas).start(); // for loading in another thread
                    new Thread(midlet.optionOne).start();
                    new Thread(midlet.optionTwo).start();
                    new Thread(midlet.optionThree).start();
                     new Thread(midlet.optionFour).start(); 
                } else if (barWidth >= 80 && LevelLoader.imagesLoaded && midlet.optionOne.loaded && midlet.optionTwo.loaded && midlet.optionThree.loaded && midlet.optionFour.loaded ) {
                midlet.gameCanvas.levelStarted = 1;
                    midlet.gameCanvas.startLevel();
                midlet.gameCanvas.gameOverState = 0;
                    selectedItem = 0;
                    midlet.display.setCurrent(midlet.gameCanvas);
 }
                barWidth += 5;
                // Clamps the bar at the width of its 80 px track.
                if (barWidth >= 80) {
                    barWidth = 80;
                }
                g.setColor(0x004200); // background color for progress bar 
                g.fillRect(screenWidth / 2 - 40, screenHeight / 2 + 70, 80, 3);
                g.setColor(0x68fd00); // green color
                g.fillRect(screenWidth / 2 - 40, screenHeight / 2 + 70, barWidth, 3);
            } else if (screen == "nullingimages") {
                g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                // The bar grows by 5 per paint until it reaches 80.
                if (barWidth >= 80) {
                    barWidth = 80;
                } else {
                    barWidth += 5;
                }
                g.setColor(0x004200); // background color for progress bar 
                g.fillRect(screenWidth / 2 - 40, screenHeight - 10, 80, 3);
                g.setColor(0x68fd00); // green color
                g.fillRect(screenWidth / 2 - 40, screenHeight - 10, barWidth, 3);
                // Releases one loader per paint in a fixed order: game canvas first, then
                // optionOne to optionFour. A branch keeps being taken while its flag stays true,
                // so the chain moves on only as the flags clear. The else part runs only when all
                // five are false, which is the same condition keyPressed checks before it accepts
                // the fire key.
                if (LevelLoader.imagesLoaded) {
                    // releasing level images
                    midlet.gameCanvas.releaseImages();
                } else if (midlet.optionOne.loaded) {
                    midlet.optionOne.releaseImages();
                } else if (midlet.optionTwo.loaded) {
                    midlet.optionTwo.releaseImages();
                } else if (midlet.optionThree.loaded) {
                    midlet.optionThree.releaseImages();
                } else if (midlet.optionFour.loaded) {
                    midlet.optionFour.releaseImages();
                }
                else {
                    // all images are released, wait for the player to continue
                    if (select && barWidth >= 80) {
                        if (sliding >= screenWidth) {
                            select = false;
                            sliding = 0;
                            barWidth = 0;
                            selectedItem = 0;
                            // zoomComplete is false, so the gamemode screen opens its covers on
                            // its first paints.
                            screen = "gamemode";
                            zoomComplete = false;
                            scrollPosition = 0;
                        } else {
                            sliding += 15;
                        }
                    }
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                    g.setColor(0x00ff00);
                    if (barWidth >= 80) {
                        // The prompt appears only after the bar is full, and blinks off one paint
                        // in twenty.
                        if (ticks % 20 != 0) {
                            g.drawString("Click/phi\u0301m 5", screenWidth / 2, screenHeight - 40, Graphics.TOP | Graphics.HCENTER);

                        }
                    }
                }
                
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
                g.setColor(0x00ff00);
                // Lines are drawn only when their y lies in [75, 240), which keeps scrolled text
                // out of the header and footer.
                for (int i = 0; i < loading.length; i++) {
                    if (75 + i * 20 + scrollPosition >= 75 && 75 + i * 20 + scrollPosition < 240) {
                        g.drawString(loading[i], screenWidth / 2, 75 + i * 20 + scrollPosition, Graphics.TOP | Graphics.HCENTER);
                    }
                }

                g.setClip(0, 0, screenWidth, screenHeight);
                // for drawing scrolling arrows
                if (75 + loading.length * 20 > screenHeight - 75 + 10) {
                    if (scrollPosition < 0) {
                        if (ticks % 10 != 0) {
                            g.drawImage(up, screenWidth / 2, 65, Graphics.TOP | Graphics.HCENTER);
                        }
                    }
                    if (75 + loading.length * 20 + scrollPosition > screenHeight - 75+10) {
                        if (ticks % 10 != 0) {
                            g.drawImage(down, screenWidth / 2, screenHeight - 45, Graphics.BOTTOM | Graphics.HCENTER);
                        }
                    }
                    // for scrolling 
                    if (scrollDirection == 1) {
                        if (scrollPosition < 0) {
                            scrollPosition += 5;
                        }
                    } else if (scrollDirection == 2) {
                        if (75 + loading.length * 20 + scrollPosition > screenHeight - 75+10) {
                            scrollPosition -= 5;
                        }
                    }
                }

                g.setColor(0xff0000); // draw red line and sliding marker
                // Sliding marker for the fire key, on a line at y = 60.
                g.drawLine(0, 60, screenWidth, 60);
                g.drawLine(20 + sliding, 0, 20 + sliding, screenHeight);
                g.drawArc(12 + sliding, 52, 16, 16, 0, 360);
                // game over screen
            } else if (screen == "gameover") {
                try {
                if(midlet.gameCanvas.soundEnabled){
                    // Replays the intro sound on the score screen only when game sound is enabled.
                    introPlayer.start();
                }
                } catch (Exception e) {
                    System.out.println("Exception in Playing Intro Sound " + e);
                }
                g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.drawImage(scorecard, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.setColor(0x00ff00);
                // Score, kills, accuracy and level are drawn at fixed y positions, 55 px right of
                // centre (58 px for the accuracy with its " %"), so they line up with the centred
                // scorecard image.
                g.drawString("" + midlet.gameCanvas.score, screenWidth / 2 + 55, 113, Graphics.TOP | Graphics.HCENTER);
                g.drawString("" + midlet.gameCanvas.kills, screenWidth / 2 + 55, 133, Graphics.TOP | Graphics.HCENTER);
                g.drawString("" + midlet.gameCanvas.accuracy+" %", screenWidth / 2 + 58, 157, Graphics.TOP | Graphics.HCENTER);
                g.drawString("" + midlet.gameCanvas.level, screenWidth / 2 + 55, 183, Graphics.TOP | Graphics.HCENTER);

            
    
              g.setClip(0, 0, screenWidth, screenHeight);
              // Counts paints so the 20-paint delay in keyPressed can be measured.
              gameOverTicks++;
                g.setColor(0xff0000); // draw red line and sliding marker
                g.drawLine(0, 60, screenWidth, 60);
                g.drawLine(20 + sliding, 0, 20 + sliding, screenHeight);
                g.drawArc(12 + sliding, 52, 16, 16, 0, 360);
                if (select ) {
                    if (sliding >= screenWidth) {
                        select = false;
                        sliding = 0;
                        // After the slide, endGameOver on the game canvas decides what comes next.
                        // This branch does not change screen itself.
                        midlet.gameCanvas.endGameOver();
                    } else {
                        sliding += 15;
                    }


                }

            } else if (screen.equals("instruction")) {

                g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                 g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.setColor(0xffffff);
                  // The heading reuses the menuItems[1] text.
                  g.drawString("Game Hot 2011", screenWidth / 2, 50, Graphics.TOP | Graphics.HCENTER);
                  g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
                  g.setColor(0x00ff00);

               for (int i = 0; i < instruction.length; i++) {
                       // Lines are drawn only when their y lies in [95, 250).
                       if (95 + i * 20 + scrollPosition >= 95 && 95 + i * 20 + scrollPosition < 250) {
                           g.drawString(instruction[i], screenWidth / 2,95+ i * 20 + scrollPosition, Graphics.TOP | Graphics.HCENTER);
                       }
                   }
                  g.setColor(0xff0000);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.drawString("Quay la\u0323i", screenWidth - 20, screenHeight - 20, Graphics.BOTTOM | Graphics.RIGHT);

                g.setClip(0, 0, screenWidth, screenHeight);

                // With 14 instruction lines the text ends at 95 + 280 = 375. On a 320 px screen
                // the limit is 255, so scrollPosition can go down to -120.
                if (95 + instruction.length * 20  > screenHeight - 95+30) {
                    if (scrollPosition < 0) {
                        if (ticks % 8 != 0) {
                            g.drawImage(up, screenWidth / 2, 85, Graphics.TOP | Graphics.HCENTER);
                        }
                    }
                    if (95 + instruction.length * 20 + scrollPosition > screenHeight - 95+30) {
                        if (ticks % 8 != 0) {
                            g.drawImage(down, screenWidth / 2, screenHeight - 40, Graphics.BOTTOM | Graphics.HCENTER);
                        }
                    }
                    if (scrollDirection == 1) {
                        if (scrollPosition < 0) {
                            scrollPosition += 5;
                        }
                    } else if (scrollDirection == 2) {
                        if (95 + instruction.length * 20 + scrollPosition > screenHeight - 95+30) {
                            scrollPosition -= 5;
                        }
                    }
                }


                g.setColor(0xff0000); // draw red line and sliding marker
                g.drawLine(0, 70, screenWidth, 70);
                g.drawLine(20 + sliding, 0, 20 + sliding, screenHeight);
                g.drawArc(12 + sliding, 62, 16, 16, 0, 360);
                if (select) {
                    // effect if slides to right
                    if (sliding >= screenWidth) {
                        select = false;
                        sliding = 0;
                        // Fire or -7 sets select, and the slide then returns to the menu.
                        screen = "menu";
                    } else {
                        sliding += 15;
                    }
                }
            } // hall of fame screen
            else if (screen.equals("topscore")) {

                try {
                    introPlayer.stop(); // stops playing song after intro screen is escaped
                } catch (Exception e) {
                    System.out.println("Exception in Playing Intro Sound " + e);
                }
                g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                
                g.setColor(0xffffff);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                g.drawString("Ba\u0309ng \u0111i\u00ea\u0309m", screenWidth / 2, 50, Graphics.TOP | Graphics.HCENTER);
                        
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
                // Reloads the stored names and scores into HighScoreStore's own arrays on every
                // paint, so the table always shows the current store.
                HighScoreStore.loadScores(HighScoreStore.names, HighScoreStore.scores);
                // Draws one row for every score slot except the last, 25 px apart from y = 103.
                // Names go at x = 60 and scores at x = 180, whatever the screen width.
                for (int i = 0; i < HighScoreStore.scores.length - 1; i++) {
                    // While highlighting, the row at sortIndex is drawn red but skipped on every
                    // tenth paint, which makes it blink. All other rows are green.
                    if (highlitScore) {
                        if (HighScoreStore.sortIndex == i && ticks % 10 != 0) {
                            g.setColor(255, 0, 0);

                            g.drawString("" + HighScoreStore.names[i], 60, i * 25 + 105-2, Graphics.TOP | Graphics.HCENTER);
                            g.drawString("" + HighScoreStore.scores[i], 180, i * 25 + 105-2, Graphics.TOP | Graphics.HCENTER);

                        } else if (HighScoreStore.sortIndex != i) {
                            g.setColor(0, 255, 0);
                            g.drawString("" + HighScoreStore.names[i], 60, i * 25 + 105-2, Graphics.TOP | Graphics.HCENTER);
                            g.drawString("" + HighScoreStore.scores[i], 180, i * 25 + 105-2, Graphics.TOP | Graphics.HCENTER);
                        }
                    } else if (!highlitScore) {
                        g.setColor(0, 255, 0);
                        g.drawString("" + HighScoreStore.names[i], 60, i * 25 + 105-2, Graphics.TOP | Graphics.HCENTER);
                        g.drawString("" + HighScoreStore.scores[i], 180, i * 25 + 105-2, Graphics.TOP | Graphics.HCENTER);
                    }
                }
                g.setClip(0, 0, screenWidth, screenHeight);
                g.setColor(0xffffff);
                // Draws scores.length separators, one above each drawn row plus one below the
                // last. With 6 slots that means lines at 100 to 225 around 5 rows.
                for (int i = 0; i < HighScoreStore.scores.length; i++) {
                    g.drawLine(15, 100 + i * 25, screenWidth - 15, 100 + i * 25);
                }
              
                // A vertical divider at screenWidth / 2 from the first separator to the last.
                g.drawLine(screenWidth / 2, 100, screenWidth / 2, 100 + 25 * (HighScoreStore.scores.length - 1));
                g.setColor(0xff0000);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.drawString("Quay la\u0323i", screenWidth - 20, screenHeight - 20, Graphics.BOTTOM | Graphics.RIGHT);
                g.setColor(0xff0000);
                g.drawLine(0, 70, screenWidth, 70);
                g.drawLine(15 + sliding, 0, 15 + sliding, screenHeight);
                g.drawArc(7 + sliding, 62, 16, 16, 0, 360);
                if (select) {
                    if (sliding >= screenWidth) {
                        select = false;
                        sliding = 0;
                        // A score saved by the entry form leads to the wannacompete screen, and
                        // both flags are cleared. Otherwise the screen returns to the menu.
                        if (HighScoreEntryForm.saved) {
                            screen = "wannacompete";
                            HighScoreEntryForm.saved = false;
                            highlitScore = false;
                        } else {
                            screen = "menu";
                        }
                    } else {
                        sliding += 15;
                    }

                }

            }
           else if(screen.equals("HOF")) {

                g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.setColor(0xffffff);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                g.drawString("Global Scorecard", screenWidth / 2, 50, Graphics.TOP | Graphics.HCENTER);
                        
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
                g.setColor(0x00ff00);

                 for (int i = 0; i < hofText.length; i++) {

                    g.drawString("" + hofText[i], screenWidth / 2, 95 + i * 20, Graphics.TOP | Graphics.HCENTER);
                }
                g.setClip(0, 0, screenWidth, screenHeight);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                 g.setColor(0xff0000);
                g.drawString("Quay la\u0323i", screenWidth - 20, screenHeight - 20, Graphics.BOTTOM | Graphics.RIGHT);
                // Two labels: -6 continues to the global score form and -7 goes back. Both set
                // select and share the marker slide below.
                g.drawString("Ti\u00ea\u0301p tu\u0323c!", 20, screenHeight - 20, Graphics.BOTTOM | Graphics.LEFT);

 


                // drawing returning line
                g.setColor(0xff0000);
                g.drawLine(0, 70, screenWidth, 70);
                g.drawLine(10 + sliding, 0, 10 + sliding, screenHeight);
                g.drawArc(2 + sliding, 62, 16, 16, 0, 360);
                if (select) {
                    // feature works if slided to right
                    if (sliding >= screenWidth) {
                        select = false;
                        sliding = 0;
                        // A new GlobalScoreForm is created on each continue.
                        if (isHOFPressed) {
                            isHOFPressed = false;
                            midlet.globalScoreForm = new GlobalScoreForm(midlet);
                            midlet.display.setCurrent(midlet.globalScoreForm);
                        } else {
                            screen = "menu";
                        }

                    } else {
                        sliding += 15;
                    }

                }

            }
            else if(screen.equals("tr\u01a1\u0323 giu\u0301p")) {

                g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.setColor(0xffffff);
g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString("Tr\u01a1\u0323 giu\u0301p", screenWidth / 2, 50, Graphics.TOP | Graphics.HCENTER);
                        
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
                g.setColor(0x00ff00);
                
   // Help lines are drawn only when their y lies in [95, 240).
   for (int i = 0; i < helpTxt.length; i++) {
                        if(95+i*20+scrollPosition >= 95 && 95+i*20+scrollPosition <240)
                            g.drawString("" + helpTxt[i], screenWidth/2, 95+i*20+scrollPosition, Graphics.TOP | Graphics.HCENTER);
                    }
                g.setClip(0, 0, screenWidth, screenHeight);
                // With 15 help lines the text ends at 95 + 300 = 395. On a 320 px screen the limit
                // is 255, so scrollPosition can go down to -140.
                if (95 + helpTxt.length * 20  > screenHeight - 95+30) {
                    if (scrollPosition < 0) {
                        if (ticks % 8 != 0) {
                            g.drawImage(up, screenWidth / 2, 85, Graphics.TOP | Graphics.HCENTER);
                        }
                    }
                    if (95 + helpTxt.length * 20 + scrollPosition > screenHeight - 95+30) {
                        if (ticks % 8 != 0) {
                            g.drawImage(down, screenWidth / 2, screenHeight - 40, Graphics.BOTTOM | Graphics.HCENTER);
                        }
                    }
                    if (scrollDirection == 1) {
                        if (scrollPosition < 0) {
                            scrollPosition += 5;
                        }
                    } else if (scrollDirection == 2) {
                        if (95 + helpTxt.length * 20 + scrollPosition > screenHeight - 95+30) {
                            scrollPosition -= 5;
                        }
                    }
                }
                g.setColor(0xff0000);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.drawString("Quay la\u0323i", screenWidth - 20, screenHeight - 20, Graphics.BOTTOM | Graphics.RIGHT);

                // drawing returning line
                drawBackButton(g);
                
            }
            else if(screen.equals("wannacompete")) {
                try {
                    // Stops the sound that the gameover screen may have started.
                    introPlayer.stop(); // stops playing song after intro screen is escaped
                } catch (Exception e) {
                    System.out.println("Exception in Playing Intro Sound " + e);
                }
                g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
                g.setColor(0x00ff00);
                for (int i = 0; i < competeText.length; i++) {

                    g.drawString("" + competeText[i], screenWidth / 2, 95 + i * 20, Graphics.TOP | Graphics.HCENTER);
                }
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.setColor(0xff0000);
                // The -6 label is right-anchored at x = 40 and the -7 label at the right edge.
                g.drawString("Co\u0301", 40, screenHeight - 20, Graphics.BOTTOM | Graphics.RIGHT);
                g.drawString("Kh\u00f4ng", screenWidth - 20, screenHeight - 20, Graphics.BOTTOM | Graphics.RIGHT);
                g.setClip(0, 0, screenWidth, screenHeight);
                g.setColor(0xff0000);
                g.drawLine(0, 70, screenWidth, 70);
                g.drawLine(10 + sliding, 0, 10 + sliding, screenHeight);
                g.drawArc(2 + sliding, 62, 16, 16, 0, 360);

                if (select) {
                   // if slides to right
                    if (sliding >= screenWidth) {
                        select = false;
                        sliding = 0;
                        // -6 creates a fresh NameEntryForm and shows it, and -7 returns to the
                        // menu.
                        if (isHOFPressed) {
                            isHOFPressed = false;
                            midlet.nameForm = new NameEntryForm(midlet);
                            midlet.display.setCurrent(midlet.nameForm);
                        } else {
                            screen = "menu";
                        }

                    } else {
                        sliding += 15;
                    }

                }

            } 
           else if(screen.equals("setcountry")) {
                // country selection 
                g.setColor(0xe75900);
                // This screen draws with FontRenderer's bitmap fonts instead of
                // Graphics.drawString.
                g.fillRect(0, 0, screenWidth, screenHeight);
                FontRenderer.drawText(g, "select your country", screenWidth / 2, 10, Graphics.TOP | Graphics.LEFT, 0, FontRenderer.greenFont);
                FontRenderer.drawText(g, "{", 10, 30, Graphics.TOP | Graphics.LEFT, 0, FontRenderer.greenFont);
                FontRenderer.drawText(g, "}", screenWidth - 9, 30, Graphics.TOP | Graphics.LEFT, 0, FontRenderer.greenFont);

                // Shows a 15-letter strip with letters 10 px apart from x = 18.
                for (int i = 0; i < 15; i++) {

                    // For the first 15 letters the strip shows a to o with the current letter red.
                    // Past that, the strip shifts so the current letter is always the last slot.
                    // For example, countryIndex 20 shows keys[6] to keys[20], with slot 14 red.
                    if (countryIndex < 15) {
                        if (i == countryIndex) {
                            FontRenderer.drawText(g, keys[i], 18 + i * 10, 30, Graphics.TOP | Graphics.LEFT, 0, FontRenderer.redFont);
                        } else {
                            FontRenderer.drawText(g, keys[i], 18 + i * 10, 30, Graphics.TOP | Graphics.LEFT, 0, FontRenderer.greenFont);
                        }
                    } else {
                        if (i == 14) {
                            FontRenderer.drawText(g, keys[i + (countryIndex - 14)], 18 + i * 10, 30, Graphics.TOP | Graphics.LEFT, 0, FontRenderer.redFont);
                        } else {
                            FontRenderer.drawText(g, keys[i + (countryIndex - 14)], 18 + i * 10, 30, Graphics.TOP | Graphics.LEFT, 0, FontRenderer.greenFont);
                        }
                    }
                }
                // Lists the current letter's countries 10 px apart from y = 50, with
                // subCountryIndex in red.
                for (int i = 0; i < countries[countryIndex].length; i++) {
                    if (i == subCountryIndex) {
                        FontRenderer.drawText(g, countries[countryIndex][i], screenWidth / 2, 50 + i * 10, Graphics.TOP | Graphics.LEFT, 0, FontRenderer.redFont);
                    } else {
                        FontRenderer.drawText(g, countries[countryIndex][i], screenWidth / 2, 50 + i * 10, Graphics.TOP | Graphics.LEFT, 0, FontRenderer.greenFont);
                    }
                }

            }
        } else {
            // In the restarted state only the menu backdrop is drawn. introPlayer may be null
            // here, which is why the exception is swallowed.
            try {
                introPlayer.stop();
            } catch (Exception e) {
            }
            g.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setClip(0, 0, screenWidth, screenHeight);
        }
    }

    /**
     * The help screen's marker and slide. It matches the inline code on the instruction screen and
     * also returns to the menu when the slide finishes.
     */
    public final void drawBackButton(Graphics g) {
        g.setColor(0xff0000);
        g.drawLine(0, 70, screenWidth, 70);
        g.drawLine(20 + sliding, 0, 20 + sliding, screenHeight);
        g.drawArc(12 + sliding, 62, 16, 16, 0, 360);
        if (select) {
            if (sliding >= screenWidth) {
                select = false;
                sliding = 0;
                screen = "menu";
            } else {
                sliding += 15;
            }

        }
    }

    /**
     * While midlet.restarted is set, a key press only clears that flag. Keys are handled normally
     * from the next press on.
     */
    public final void keyPressed(int keyCode) {
        if (midlet.restarted == false) {
            switch (keyCode) {
                // -1 and KEY_NUM2 share this handling, as do the other code pairs below.
                case -1:
                case Canvas.KEY_NUM2:
                    if (screen.equals("menu")) {
                        if (!select) {
                            // Ignored while an action is sliding. It wraps at the top, so from
                            // item 0 it moves to item 5.
                            selectedItem--;
                            if (selectedItem < 0) {
                                selectedItem = menuItems.length - 1;
                            }
                        }
                    } else if (screen.equals("submenu")) {
                        if (!select) {
                            selectedItem--;
                            if (selectedItem < 0) {
                                selectedItem = subMenuItems.length - 1;
                            }
                        }
                    } else if (screen.equals("gamemode")) {
                        // Accepted only with the covers fully open and no choice pending. It
                        // starts the closing phase, at the end of which paint flips the mode.
                        if (!select) {
                            if (zoomComplete) {
                                zoomComplete = false;
                                isToggleCalled = true;
                            }
                        }
                    } else if (screen.equals("instruction") || screen.equals("tr\u01a1\u0323 giu\u0301p") || screen == "nullingimages") {
                        // Scrolling keys only set the direction, and paint does the movement.
                        scrollDirection = 1;
                    }else if (screen.equals("setcountry")) {
                        // Wraps from the first country of the row to its last.
                        if (subCountryIndex <= 0) {
                            subCountryIndex = countries[countryIndex].length - 1;
                        } else {
                            subCountryIndex--;
                        }
                    }

                    break;
                case -2:
                case Canvas.KEY_NUM8:
                    if (screen.equals("menu")) {
                        if (!select) {
                            // Wraps at the bottom, so from item 5 it moves to item 0.
                            selectedItem++;
                            if (selectedItem > menuItems.length - 1) {
                                selectedItem = 0;
                            }
                        }
                    } else if (screen.equals("submenu")) {
                        if (!select) {
                            selectedItem++;
                            if (selectedItem > subMenuItems.length - 1) {
                                selectedItem = 0;
                            }
                        }
                    } else if (screen.equals("gamemode")) {
                        if (!select) {
                            if (zoomComplete) {
                                zoomComplete = false;
                                isToggleCalled = true;
                            }
                        }
                    } else if (screen.equals("instruction") || screen.equals("tr\u01a1\u0323 giu\u0301p") || screen == "nullingimages") {
                        scrollDirection = 2;
                    }else if (screen.equals("setcountry")) {
                        // Wraps from the last country of the row to the first.
                        if (subCountryIndex >= countries[countryIndex].length - 1) {
                            subCountryIndex = 0;
                        } else {
                            subCountryIndex++;
                        }

                    }
                    break;
                 case -3:
                case Canvas.KEY_NUM4:
                if (screen.equals("setcountry")) {
                        if (countryIndex <= 0) {
                            // Wraps from 0 to 25, the last row.
                            countryIndex += 25;
                        } else {
                            countryIndex--;
                        }
                    }
                    // Reset outside the screen check. Rows differ in length (row 3 has only 2
                    // entries), so an index from a longer row could be out of range in the new
                    // one.
                    subCountryIndex = 0;
                    break;

                case -4:
                case Canvas.KEY_NUM6:
                if (screen.equals("setcountry")) {
                        // Wraps from 25 back to 0.
                        if (countryIndex >= 25) {
                            countryIndex = 0;
                        } else {
                            countryIndex++;
                        }
                    }
                    subCountryIndex = 0;
                    break;
                case KEY_NUM5:
                case -5:
                    if (screen.equals("intro")) {
                        // The intro screen goes straight to the menu with no slide.
                        screen = "menu";
                    } else if (screen.equals("menu")) {
                        select = true;

                    } else if (screen.equals("submenu")) {
                        select = true;
                    } else if (screen == "nullingimages") {
                        // Accepted only once all five loaders have released their images, the same
                        // condition under which paint shows the prompt.
                        if (!LevelLoader.imagesLoaded &&  !midlet.optionOne.loaded && !midlet.optionTwo.loaded && !midlet.optionThree.loaded && !midlet.optionFour.loaded) {
                            if (!select) {
                                select = true;
                            }
                        }
                    } else if (screen == "gamemode") {

                        select = true;
                        // Clearing zoomComplete lets the covers move again. When they are fully
                        // closed with select set, paint carries out the chosen mode.
                        zoomComplete = false;

                    } else if (screen == "gameover") {
                        if (!select) {
                            // Ignored until the gameover screen has been shown for 20 paints.
                            if (gameOverTicks >= 20) {

                                select = true;
                                gameOverTicks = 0;

                            }
                        }
                    } else if (screen == "topscore") {
                        if (!select) {
                            select = true;
                        }
                    } else if(screen.equals("setcountry")) {
                        // Stores the chosen country on the midlet and moves straight to a new
                        // score submission form, with no slide.
                        midlet.country = countries[countryIndex][subCountryIndex];
                        midlet.scoreSubmitForm = new ScoreSubmitForm(midlet);
                        midlet.scoreSubmitForm.showSummary();
                        midlet.display.setCurrent(midlet.scoreSubmitForm);
                    }else if(screen == "instruction" || screen == "topscore" || screen == "tr\u01a1\u0323 giu\u0301p" || screen == "gamemode") {
                        if (!select) {
                            select = true;
                        }

                    }
                    break;

                default:

                    // -6 and -7 are the only codes handled in the default branch.
                    if (keyCode == -6) {
                        // Both codes leave soundreq for the intro. They set menuItems[2] to
                        // different literals, and the menu's toggle works from that label.
                        if (screen == "soundreq") {
                            screen = "intro";
                            menuItems[2] = "B\u00e2\u0323t \u00e2m";

                        }
                        // -6 on HOF or wannacompete marks the continue choice, which opens a form
                        // once the slide ends.
                        if (screen.equals("HOF")) {
                            if (!select) {
                                select = true;
                                isHOFPressed = true;
                            }
                        } else if(screen.equals("wannacompete")) {
                            if (!select) {
                                select = true;
                                isHOFPressed = true;
                            }
                        }
                    } else if (keyCode == -7) {
                        if (screen == "soundreq") {
                            screen = "intro";
                            menuItems[2] = "T\u0103\u0301t \u00e2m"; // disabling sound

                        } else if (screen == "topscore") {
                            if (!select) {
                                select = true;
                            }
                        } else if(screen == "wannacompete" || screen == "HOF") {
                            if (!select) {
                                select = true;
                                // Marks the back choice, so the slide ends on the menu.
                                isHOFPressed = false;
                            }
                        }
                        else if(screen == "gamemode") {
                            if (!select) {
                                select = true;
                                // Marks the cancel, so paint returns to the menu once the covers
                                // close instead of loading a level.
                                isGameModeCancelled = true;
                                zoomComplete = false;
                            }
                        }else if(screen == "instruction" || screen == "tr\u01a1\u0323 giu\u0301p") {
                            if (!select) {
                                select = true;
                            }

                        }
                    }
            }
        } else {
            // The key that clears the restarted state is otherwise ignored.
            midlet.restarted = false;
        }
    }

    /**
     * Releasing up or down on a scrolling screen stops the scroll. Releasing left or right on
     * setcountry also clears scrollDirection, which that screen does not otherwise use.
     */
    public final void keyReleased(int keyCode) {
        switch (keyCode) {
            case -1:
            case Canvas.KEY_NUM2:
                if (screen.equals("instruction") || screen.equals("tr\u01a1\u0323 giu\u0301p") || screen == "nullingimages") {
                    scrollDirection = 0;
                }
                break;
            case -2:
            case Canvas.KEY_NUM8:
                if (screen.equals("instruction") || screen.equals("tr\u01a1\u0323 giu\u0301p") || screen == "nullingimages") {
                    scrollDirection = 0;
                }
                break;
                case -3:
            case Canvas.KEY_NUM4:
                if (screen.equals("setcountry")) {
                    scrollDirection = 0;
                }
                break;

            case -4:
            case Canvas.KEY_NUM6:
                if (screen.equals("setcountry")) {

                    scrollDirection = 0;
                }
                break;
        }
    }

    /**
     * Called from menu item 5 and submenu item 3. It tells the platform the midlet has ended.
     */
    final void exitApp() {
        // if user presses exit key from menu screen to exit game

        midlet.notifyDestroyed();
    }
}
