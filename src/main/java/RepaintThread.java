/**
 * Calls repaint on the main menu or the game canvas, whichever is current, about every 50 ms
 * forever. Other screens are left alone, and any exception is printed without stopping the loop.
 */
final class RepaintThread
extends Thread {

    UltraViolence_N240_320 game;


    RepaintThread(UltraViolence_N240_320 game)
    {
	this.game = game;
    }


    public final void run()
    {
	while (true) {
		try {

			if (game.display.getCurrent() == game.mainMenu) { 
				game.mainMenu.repaint();
			}

			else if (game.display.getCurrent() == game.gameCanvas) {
				game.gameCanvas.repaint();
			}

			Thread.sleep(50);

		}

		catch(Exception e) {
			System.out.println("Exception caught " + e);
		}
	}
    }

}
