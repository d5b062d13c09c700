/*
 * Plays whole games on the booted emulator through Phone, the way a player would. The tests start
 * a day or night game from the menu, shoot enemies, pause through the in-game menu, and end a game
 * so the local high score table can be checked. The helpers reach the game mode screen, start a
 * game, aim the crosshair at the enemy and let standing enemies end the game. Each test first
 * returns to the main menu, and every wait polls the game's own state, because menus and image
 * loading move on the game's threads.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.Before;
import org.junit.Test;

public class GameTest {

    UltraViolence_N240_320 game;
    LevelLoader canvas;

    @Before
    public void showMenu() {
        Phone.menu();
        game = Phone.game;
        canvas = game.gameCanvas;
    }

    /** From the menu, or from the in-game menu while a game runs, to the game mode screen. */
    void toGameMode() {
        // While a game runs and is not over, the new-game item of the in-game menu leads to game
        // mode; otherwise item 0 of the main menu does.
        if (canvas.levelStarted == 1 && canvas.gameOverState == 0) {
            game.mainMenu.screen = "submenu";
            Phone.select(1); // "Chơi mới"
        } else {
            Phone.select(0);
        }
        // The nullingimages screen releases the background and all four enemy images, and fire is
        // pressed only once all five loaded flags have cleared.
        Phone.waitForScreen("nullingimages");
        Phone.waitFor("the images to be released", () -> !LevelLoader.imagesLoaded && !game.optionOne.loaded
            && !game.optionTwo.loaded && !game.optionThree.loaded && !game.optionFour.loaded);
        Phone.press(-5);
        Phone.waitFor("game mode to open", () -> "gamemode".equals(game.mainMenu.screen) && game.mainMenu.zoomComplete);
    }

    void newGame(boolean night) {
        toGameMode();
        if (night) {
            // Down moves the mode marker to item 1, which the night test expects to leave daymode
            // false.
            Phone.press(-2);
            Phone.waitFor("night", () -> game.mainMenu.selectedItem == 1 && game.mainMenu.zoomComplete);
        }
        Phone.press(-5);
        Phone.waitFor("the game canvas", () -> game.display.getCurrent() == canvas);
        // A million paints before an enemy strikes means no life is lost while the test aims.
        canvas.standTicks = 1000000; // enemies wait for the test
    }

    /** Moves the crosshair onto the standing enemy, as a player does. */
    void aim() {
        while (canvas.crossX < canvas.enemyX) Phone.press(-4);
        while (canvas.crossX >= canvas.enemyX + canvas.enemy.image.getWidth()) Phone.press(-3);
        while (canvas.crossY < canvas.enemyY) Phone.press(-2);
        while (canvas.crossY >= canvas.enemyY + canvas.enemy.image.getHeight()) Phone.press(-1);
    }

    void endGameByEnemies() {
        // With standTicks at 0, every paint's enemyTicks++ exceeds it, so each paint costs a life
        // and three paints end the game.
        canvas.standTicks = 0;
        Phone.waitForScreen("gameover");
        // The game-over screen is left with fire only after it has counted 20 paints.
        Phone.waitFor("20 paints", () -> game.mainMenu.gameOverTicks >= 20);
        Phone.press(-5);
    }

    @Test
    public void newGameInNightModeStartsLevelOneWithItsImages() {
        newGame(true);
        assertFalse(game.mainMenu.daymode);
        assertNotNull(canvas.background);
        assertTrue(LevelLoader.imagesLoaded && game.optionOne.loaded && game.optionTwo.loaded
            && game.optionThree.loaded && game.optionFour.loaded);
        assertEquals(1, canvas.level);
        assertEquals(3, canvas.lives);
        assertEquals(0, canvas.score);
    }

    @Test
    public void rightSoftKeyOnGameModeReturnsToTheMenu() {
        toGameMode();
        Phone.press(-7);
        Phone.waitForScreen("menu");
    }

    @Test
    public void hitsScoreByKindMissesLowerAccuracyAndStandingEnemiesEndTheGame() {
        newGame(false);
        // The enemy is kept before shooting because a hit calls newEnemy and replaces it.
        MenuOption kind = canvas.enemy;
        aim();
        Phone.press(-5);
        assertEquals(1, canvas.kills);
        assertEquals(kind.kind * 10, canvas.score);
        assertEquals(100, canvas.accuracy);
        // If the crosshair lies over the new enemy's first 20 columns, three lefts move it 30 px,
        // which takes it past the enemy's left edge, so the second shot misses and accuracy
        // becomes 1 * 100 / 2 = 50.
        if (canvas.crossX >= canvas.enemyX && canvas.crossX < canvas.enemyX + 20) {
            Phone.press(-3);
            Phone.press(-3);
            Phone.press(-3);
        }
        Phone.press(-5);
        assertEquals(1, canvas.kills);
        assertEquals(50, canvas.accuracy);
        // Letting enemies end the game leaves the score, kills and accuracy as the shots set them.
        canvas.standTicks = 0;
        Phone.waitForScreen("gameover");
        assertEquals(1, canvas.gameOverState);
        assertEquals(0, canvas.lives);
        assertEquals(kind.kind * 10, canvas.score);
        assertEquals(1, canvas.kills);
        assertEquals(50, canvas.accuracy);
    }

    @Test
    public void tenKillsRaiseTheLevel() {
        newGame(false);
        for (int i = 0; i < 10; i++) {
            aim();
            Phone.press(-5);
        }
        assertEquals(2, canvas.level);
        // The tenth kill raises the level once, and since standTicks is above 15 it loses 5.
        assertEquals(1000000 - 5, canvas.standTicks);
    }

    @Test
    public void pauseContinueAndNewGameFromTheInGameMenu() {
        newGame(false);
        Phone.press(-6);
        Phone.waitForScreen("submenu");
        // Item 0 of the in-game menu goes back to the running canvas.
        Phone.select(0);
        Phone.waitFor("the game again", () -> game.display.getCurrent() == canvas);
        Phone.press(-7);
        Phone.waitForScreen("submenu");
        Phone.select(2); // "Trang chính"
        Phone.waitForScreen("menu");
        // Leaving a paused game for the main menu relabels item 0 with the continue text.
        Phone.waitFor("item 0 to read continue", () -> "Ti\u00ea\u0301p tu\u0323c!".equals(game.mainMenu.menuItems[0]));
        toGameMode(); // "Chơi mới" in the in-game menu
        Phone.press(-7);
        Phone.waitForScreen("menu");
        // Abandoning the new game at game mode relabels item 0 with the play-again text.
        Phone.waitFor("item 0 to read play again", () -> "Ch\u01a1i la\u0323i".equals(game.mainMenu.menuItems[0]));
    }

    @Test
    public void goodScoreIsEnteredSavedSortedAndOffersToCompete() {
        // All six slots start at 0, so one kill puts the score above slot 4 and endGameOver opens
        // the entry form.
        HighScoreStore.saveScores(new String[] {"A", "B", "C", "D", "E", "F"}, new int[6]);
        newGame(false);
        aim();
        Phone.press(-5);
        endGameByEnemies();
        Phone.waitFor("the entry form", () -> game.display.getCurrent() == game.scoreEntryForm);
        HighScoreEntryForm form = game.scoreEntryForm;
        int[] before = new int[6];
        HighScoreStore.loadScores(new String[6], before);

        // OK with an empty name shows an alert and stores nothing.
        form.commandAction(form.okCommand, form);
        assertTrue(game.display.getCurrent() instanceof Alert);
        int[] stored = new int[6];
        HighScoreStore.loadScores(new String[6], stored);
        assertArrayEquals(before, stored);

        // With a name, OK saves the table; sortIndex gives the slot the new row landed in, and the
        // stored scores must be in descending order.
        form.nameField.setString("Ann");
        form.commandAction(form.okCommand, form);
        Phone.waitForScreen("menu");
        String[] names = new String[6];
        HighScoreStore.loadScores(names, stored);
        assertEquals("Ann", names[HighScoreStore.sortIndex]);
        assertEquals(canvas.score, stored[HighScoreStore.sortIndex]);
        for (int i = 1; i < 6; i++) {
            assertTrue(stored[i - 1] >= stored[i]);
        }

        // Item 3 shows the top scores with the new row highlighted, and fire from there leads to
        // the offer to compete online.
        Phone.select(3);
        Phone.waitForScreen("topscore");
        assertTrue(game.mainMenu.highlitScore);
        Phone.press(-5);
        Phone.waitForScreen("wannacompete");
    }

    @Test
    public void scoreAboveOnlyTheHiddenSixthSlotGoesStraightToTheMenu() {
        // endGameOver compares only with slot 4, which holds 100 here, so beating just slot 5
        // skips the entry form.
        HighScoreStore.saveScores(new String[] {"A", "B", "C", "D", "E", "F"}, new int[] {500, 400, 300, 200, 100, 5});
        newGame(false);
        aim();
        Phone.press(-5); // 10 to 40 points: above slot 5, not above slot 4
        endGameByEnemies();
        Phone.waitForScreen("menu");
    }
}
