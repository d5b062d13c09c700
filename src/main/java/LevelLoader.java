import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Game canvas: the level background, the enemies, the crosshair and the score line
public final class LevelLoader extends FullCanvas implements Runnable {

    UltraViolence_N240_320 midlet; // the object of midlet class for accessing all its public variables and methods
    static boolean imagesLoaded; // set once the level background is loaded
    Image background; // level background, dusk or night
    boolean soundEnabled = true; // set by the sound item of the menu
    int levelStarted; // 1 once a level was started
    int gameOverState; // 1 once the game is over
    int score, kills, shots, accuracy, level, lives;
    int screenWidth, screenHeight;
    int crossX, crossY; // crosshair centre
    MenuOption[] kinds; // the four kinds of enemy
    MenuOption enemy; // the standing enemy
    int enemyX, enemyY;
    /**
     * Paints the standing enemy has stood, and how many it may stand before it hits the player.
     */
    int enemyTicks, standTicks;
    Random random = new Random();

    LevelLoader(UltraViolence_N240_320 midlet) {
        this.midlet = midlet;
        screenWidth = getWidth();
        screenHeight = getHeight();
    }

    // the background of the chosen mode is loaded here, in a separate thread
    public final void run() {
        try {
            if (midlet.mainMenu.daymode) {
                background = Image.createImage("/leveldusk.png");
            } else {
                background = Image.createImage("/levelnight.png");
            }
            imagesLoaded = true;
        } catch (Exception e) {
            System.out.println("Exception caught " + e);
        }
    }

    public final void releaseImages() {
        background = null;
        imagesLoaded = false;
    }

    /**
     * Starts a new game at level 1 with 3 lives.
     */
    public final void startLevel() {
        score = 0;
        kills = 0;
        shots = 0;
        accuracy = 0;
        level = 1;
        lives = 3;
        standTicks = 60;
        crossX = screenWidth / 2;
        crossY = screenHeight / 2;
        kinds = new MenuOption[] {midlet.optionOne, midlet.optionTwo, midlet.optionThree, midlet.optionFour};
        newEnemy();
    }

    // an enemy of a random kind appears at a random place below the score line
    final void newEnemy() {
        enemy = kinds[random.nextInt(4)];
        enemyX = random.nextInt(screenWidth - enemy.image.getWidth());
        enemyY = 20 + random.nextInt(screenHeight - 20 - enemy.image.getHeight());
        enemyTicks = 0;
    }

    /**
     * Draws the game and moves it on by one step: an enemy left standing for standTicks paints
     * hits the player and goes.
     */
    public final void paint(Graphics g) {
        g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(enemy.image, enemyX, enemyY, Graphics.TOP | Graphics.LEFT);
        g.setColor(0xff0000); // crosshair
        g.drawLine(crossX - 8, crossY, crossX + 8, crossY);
        g.drawLine(crossX, crossY - 8, crossX, crossY + 8);
        g.drawArc(crossX - 5, crossY - 5, 10, 10, 0, 360);
        g.setColor(0xffffff);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.drawString("\u0110i\u00ea\u0309m " + score, 5, 2, Graphics.TOP | Graphics.LEFT);
        g.drawString("Ma\u0323ng " + lives, screenWidth / 2, 2, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Ma\u0300n " + level, screenWidth - 5, 2, Graphics.TOP | Graphics.RIGHT);
        enemyTicks++;
        if (enemyTicks > standTicks) {
            lives--;
            newEnemy();
            if (lives == 0) {
                gameOverState = 1;
                midlet.mainMenu.screen = "gameover";
                midlet.mainMenu.gameOverTicks = 0;
                midlet.display.setCurrent(midlet.mainMenu);
            }
        }
    }

    /**
     * The arrows and 2, 4, 6, 8 move the crosshair, 5 and the centre key fire, and a soft key
     * pauses the game in the in-game menu.
     */
    public final void keyPressed(int keyCode) {
        switch (keyCode) {
            case -1:
            case Canvas.KEY_NUM2:
                crossY -= 10;
                break;
            case -2:
            case Canvas.KEY_NUM8:
                crossY += 10;
                break;
            case -3:
            case Canvas.KEY_NUM4:
                crossX -= 10;
                break;
            case -4:
            case Canvas.KEY_NUM6:
                crossX += 10;
                break;
            case KEY_NUM5:
            case -5:
                shots++;
                if (crossX >= enemyX && crossX < enemyX + enemy.image.getWidth() && crossY >= enemyY && crossY < enemyY + enemy.image.getHeight()) {
                    kills++;
                    score += enemy.kind * 10;
                    // every 10 kills the level rises and enemies stand less long
                    if (kills % 10 == 0) {
                        level++;
                        if (standTicks > 15) {
                            standTicks -= 5;
                        }
                    }
                    newEnemy();
                }
                accuracy = kills * 100 / shots;
                break;
            case -6:
            case -7:
                midlet.mainMenu.screen = "submenu";
                midlet.mainMenu.selectedItem = 0;
                midlet.display.setCurrent(midlet.mainMenu);
                break;
        }
    }

    /**
     * Loads the local table. A score above the lowest row the table shows (slot 4) goes to the
     * entry form; otherwise the menu shows.
     */
    public final void endGameOver() {
        HighScoreStore.loadScores(HighScoreStore.names, HighScoreStore.scores);
        if (score > HighScoreStore.scores[4]) {
            midlet.mainMenu.highlitScore = true;
            midlet.scoreEntryForm = new HighScoreEntryForm(midlet);
            midlet.display.setCurrent(midlet.scoreEntryForm);
        } else {
            midlet.mainMenu.screen = "menu";
        }
    }
}
