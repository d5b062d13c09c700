/*
 * Collects the player's name, which is required, and an optional e-mail address. OK stores both on
 * the game object and switches the main menu canvas to its "setcountry" screen; Cancel switches it
 * back to "menu". ScoreSubmitForm later reads these values for its summary and the submit request.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class NameEntryForm
extends Form
implements CommandListener {

    UltraViolence_N240_320 game;

    TextField nameField;
    
    TextField emailField;

    Command   okCommand;
    Command   cancelCommand;

    Alert     errorAlert;


    NameEntryForm(UltraViolence_N240_320 game)
    {
	super("H\u00ea\u0323 s\u00f4\u0301 \u0111i\u00ea\u0309m:");

	this.game = game;

	errorAlert = new Alert("H\u00ea\u0323 s\u00f4\u0301 \u0111i\u00ea\u0309m:");
	errorAlert.setString("Vui lo\u0300ng nh\u00e2\u0323p va\u0300o \u00f4 co\u0301 d\u00e2\u0301u  '*'.");
	errorAlert.setType(AlertType.ERROR);
	errorAlert.setTimeout(1000);
	
	// The name allows up to 10 characters and the e-mail up to 50, the latter with the address
	// input constraint.
	nameField  = new TextField("*Nh\u00e2\u0323p t\u00ean ba\u0323n:", "", 10, TextField.ANY);        
        
        emailField = new TextField("Nh\u00e2\u0323p \u0111i\u0323a chi\u0309 Email:", "", 50, TextField.EMAILADDR);
	
	okCommand  = new Command("OK",   Command.OK,     1);
	cancelCommand = new Command("Thôi",   Command.CANCEL, 2);

	this.append(nameField);
        this.append(emailField);
	this.addCommand(okCommand);
	this.addCommand(cancelCommand);
	this.setCommandListener(this);
    }


    public final void commandAction(Command command, Displayable displayable)
    {
	if (command == okCommand) {
	    // Only the name is checked. An empty e-mail is stored as an empty string and submitted
	    // that way.
	    if (nameField.getString().equals("")) {
	        game.display.setCurrent(errorAlert, this);
		return;
	    }
	    
	    game.playerName = nameField.getString();
	    
	    game.email = emailField.getString();

	    game.mainMenu.screen = "setcountry";
	    game.mainMenu.selectedItem = 0;
            
	    game.display.setCurrent(game.mainMenu);
	}
	else if (command == cancelCommand) {
	    // Cancel drops the fields and commands, so this instance cannot handle another OK.
	    okCommand  = null;
	    cancelCommand = null;

	    nameField = null;
	    emailField = null;

	    game.mainMenu.screen = "menu";
	    game.mainMenu.selectedItem = 0;

	    game.display.setCurrent(game.mainMenu);
	}
    }

}
