/*
 * Checks the local high score table without screens. sortScores orders six entries highest first
 * and records in sortIndex where the sixth, new entry ends up, and a save followed by a load
 * returns the table sorted.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HighScoreStoreTest {

    @Test
    public void sortMovesTheNewEntryUpAndSortIndexWithIt() {
        // The new entry, 35, starts in slot 5 and moves above 30 into slot 2, taking its name with
        // it.
        String[] names = {"A", "B", "C", "D", "E", "New"};
        int[] scores = {50, 40, 30, 20, 10, 35};
        HighScoreStore.sortScores(names, scores);
        assertArrayEquals(new int[] {50, 40, 35, 30, 20, 10}, scores);
        assertArrayEquals(new String[] {"A", "B", "New", "C", "D", "E"}, names);
        assertEquals(2, HighScoreStore.sortIndex);
    }

    @Test
    public void sortLeavesTheLowestNewEntryInSlotFive() {
        String[] names = {"A", "B", "C", "D", "E", "New"};
        // At 5, the new entry is the lowest, so it stays in slot 5.
        int[] scores = {50, 40, 30, 20, 10, 5};
        HighScoreStore.sortScores(names, scores);
        assertArrayEquals(new String[] {"A", "B", "C", "D", "E", "New"}, names);
        assertEquals(5, HighScoreStore.sortIndex);
    }

    @Test
    public void saveThenLoadGivesTheSortedTableBack() {
        Phone.boot();
        HighScoreStore.saveScores(new String[] {"A", "B", "C", "D", "E", "F"}, new int[] {10, 60, 30, 0, 50, 20});
        // The load returns only this second save's six entries in sorted order; F and its 20 are
        // gone.
        HighScoreStore.saveScores(new String[] {"A", "B", "C", "D", "E", "G"}, new int[] {10, 60, 30, 0, 50, 70});
        String[] names = new String[6];
        int[] scores = new int[6];
        HighScoreStore.loadScores(names, scores);
        assertArrayEquals(new int[] {70, 60, 50, 30, 10, 0}, scores);
        assertArrayEquals(new String[] {"G", "B", "E", "C", "A", "D"}, names);
    }
}
