/*
 * Shows the top 10 global scores. The constructor starts a thread that fetches a text response
 * over HTTP, and parseScores splits it into name/score pairs and rewrites the form. Cancel or Back
 * returns to the main menu and nulls the commands and the alert. The fetch thread tests those
 * nulls afterwards to learn that the user has already left. A failed fetch shows the error alert
 * and replaces the form's contents with a hint to go back.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

final class GlobalScoreForm
extends Form
implements CommandListener, Runnable {

    UltraViolence_N240_320 game;

    Command        cancelCommand;
    Command        backCommand;
    Thread         fetchThread;
    /**
     * Holds 11 rows of name and score. Parsing can fill all 11, but only the first 10 are shown.
     */
    private String[][] scores;
    private String responseText;
    private Alert errorAlert;
    
    /**
     * These are kept as fields so that the finally block in run can close whichever of them was
     * opened.
     */
    HttpConnection connection;
    InputStream in;


    /**
     * The fetch thread starts before the constructor returns, so run may begin before this form is
     * even shown.
     */
    GlobalScoreForm(UltraViolence_N240_320 game)
    {
	super("Global Scorecard");
        
        this.game = game;

	cancelCommand = new Command("Thôi",   Command.CANCEL, 2);
        backCommand = new Command("Quay la\u0323i",   Command.BACK,   2);

	this.append("Retrieving top 10 scores ... ");
	this.addCommand(cancelCommand);
	this.setCommandListener(this);
	
	errorAlert = new Alert("Connection Error");
	errorAlert.setString("Couldn't retrieve data from the server.");
	errorAlert.setType(AlertType.ERROR);
	errorAlert.setTimeout(1000);

	fetchThread = new Thread(this);
	fetchThread.start();
    }


    public final void commandAction(Command command, Displayable displayable)
    {
	// Cancel and Back act the same way. The nulls set here are what run later tests to stop
	// changing the form.
	if (command == cancelCommand || command == backCommand) {
            cancelCommand = null;
	    errorAlert = null;
            backCommand = null;
            game.mainMenu.screen = "menu";
            game.mainMenu.selectedItem = 0;
            game.display.setCurrent(game.mainMenu);
	}
    }


    public final void run()
    {
	try {
            scores = new String[11][2];
            responseText = "";
            connection = (HttpConnection)
            Connector.open("http://www.highscores.example/backend/" +
            "globalhighscore.asp?game=UltraViolence&" +
            "series=N240_320&top=10");
            System.out.println("Connection established " + connection);
            in = connection.openInputStream();
            System.out.println("line executed ");
            connection.getType();
            byte [] data;
            // The length is -1 when the server sends none. In that case the body is read one byte
            // at a time until end of stream. With a length, reading goes on until all of it has
            // arrived, however many parts the network splits it into.
            int length = (int)connection.getLength();
            connection.getResponseCode();
            if (length > 0) {
                data = new byte[length];
                // readFully blocks until all length bytes have arrived, or throws if the stream
                // ends early.
                new DataInputStream(in).readFully(data);
                for (int i = 0; i < data.length; i++) {
                    responseText = responseText + (char)data[i];
                }
            }
            else
            {
                int c;
                while ((c = in.read()) != -1) {
                    responseText = responseText + (char)c;
                }
            }
            parseScores();
            // After Cancel the commands and the alert are gone and the menu is showing.
            if (backCommand == null) return;
            this.removeCommand(cancelCommand);
            this.addCommand(backCommand);
	}
	
	catch (Exception e) {
            // A null errorAlert means Cancel already returned the user to the menu, so the failure
            // is dropped without notice.
            if (errorAlert == null) return;
            game.mainMenu.screen = "menu";
            // The alert shows for 1000 ms and then returns to this form, which is rebuilt below.
            game.display.setCurrent(errorAlert, this);
            
            while(this.size() > 0) {
                this.delete(this.size() - 1);
            }
              
            e.printStackTrace();
            this.removeCommand(cancelCommand);
            this.addCommand(backCommand);
            this.append("Click \"Quay la\u0323i\" v\u00ea\u0300 trang chi\u0301nh");               
        }
        
        finally {
            // This also runs after the early returns above, so both streams are closed on every
            // path.
            if(in != null)
            {
                try{ in.close(); }catch(Exception e) {}
            }
            if(connection != null)
            {
                try{ connection.close(); }catch(Exception e) {}
            }
        }
    }
    
    /**
     * Splits the response into name/score pairs separated by "~~".
     */
    private final void parseScores()
    {
	// Any parse error, such as a lone '~' as the final character or more than 11 rows, lands in
	// the catch below. By then the progress line has already been removed by delete(0).
	try {
            this.delete(0);
            int i = 0;
            int j = 0;
            scores[0][0] = "";
            for(int k = 0; k < responseText.length(); k++)
            {
                // The first token of a row is the name and the next is the score, then the row
                // advances. For example "AL~~90~~BO~~75" gives [AL, 90] and [BO, 75]. A single '~'
                // followed by anything else stays part of the token.
                if(responseText.charAt(k) == '~' && responseText.charAt(k + 1) == '~')
                    {
                        if(j == 1)
                            {
                                i++;
                                j = 0;
                            }
                        else
                            j++;
                        scores[i][j] = "";
                        k++;
                    }
                else
                    {
                        scores[i][j] = scores[i][j] + responseText.charAt(k);
                    }
            }
            
            try {
                while(this.size() > 0)
                    this.delete(this.size() - 1);
                   
            }
            catch(Exception e) {
            }
            this.append("Top 10 scores\n");
            for(i = 0; i < 10; i++) {
                // Rows whose name is missing, empty or the text "null" are skipped. The rank
                // printed still comes from the row position.
                if(scores[i][0] != null && scores[i][0].length() != 0 && !scores[i][0].equals("null")) {
                    this.append("" + (i + 1) + ". " + scores[i][0] + " - " + scores[i][1] + "\n");
                }
            }           
        }
        catch (Exception e) {
            System.out.println("cud not format");
        }
    }
}
