/*
 * Asks for a name after a game. On OK it writes the name and the current game score into slot 5 of
 * the local table in HighScoreStore, then saveScores sorts and persists all six entries before the
 * main menu returns. Cancel leaves the table untouched.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class HighScoreEntryForm
extends Form
implements CommandListener {

    
    UltraViolence_N240_320 game;

    TextField nameField;

    Command   okCommand;
    Command   cancelCommand;
                     
    Alert     errorAlert;

    static boolean  saved;


    HighScoreEntryForm(UltraViolence_N240_320 game)
    {
	super("Ba\u0309ng \u0111i\u00ea\u0309m");

	this.game = game;

	errorAlert = new Alert("Ba\u0309ng \u0111i\u00ea\u0309m");
	errorAlert.setString("Vui lo\u0300ng nh\u00e2\u0323p t\u00ean.");
	errorAlert.setType(AlertType.ERROR);
	errorAlert.setTimeout(1000);
	
	nameField  = new TextField("Nh\u00e2\u0323p t\u00ean ba\u0323n:", "", 8, TextField.ANY);
	okCommand  = new Command("OK",   Command.OK,     1);
	cancelCommand = new Command("Thôi",   Command.CANCEL, 1);

	this.append(nameField);
	this.addCommand(okCommand);
	this.addCommand(cancelCommand);
	this.setCommandListener(this);
    }

    
    public final void commandAction(Command command, Displayable displayable)
    {
	if (command == okCommand) {
	    // An empty name shows the alert for 1000 ms and keeps this form. The field allows at most
	    // 8 characters.
	    if (nameField.getString().equals("")) {
		game.display.setCurrent(errorAlert, this);
		return;
	    }
	    
            
	    // Slot 5 is overwritten whatever it holds. Because saving sorts the table highest first,
	    // slot 5 held the lowest score as of the last save.
	    HighScoreStore.scores[5] = game.gameCanvas.score;
	    HighScoreStore.names[5]  = nameField.getString();
	    saved  = true;
                        
	    HighScoreStore.saveScores(HighScoreStore.names,
                                      HighScoreStore.scores);
	    nameField = null;
	    okCommand = null;
	    game.mainMenu.screen = "menu";
	    game.mainMenu.selectedItem = 0;
	    game.display.setCurrent(game.mainMenu);
	}

	else if (command == cancelCommand) {
	    okCommand  = null;
	    cancelCommand = null;
	    nameField = null;
	    game.mainMenu.screen = "menu";
	    game.mainMenu.selectedItem = 0;
	    game.display.setCurrent(game.mainMenu);
	}
    }

}
