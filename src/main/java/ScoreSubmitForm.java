/*
 * Submits the player's name, score, e-mail and country to a score server. OK starts a thread
 * running run, which shows what is being sent and issues an HTTP GET with the values URL-encoded
 * in the query string. On success the thread switches the main menu to its "HOF" screen; on
 * failure the form shows "Connection Failed". The game's playerName, email and country must be set
 * before OK is pressed.
 */
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

final class ScoreSubmitForm
extends Form
implements CommandListener, Runnable {

    UltraViolence_N240_320 game;

    Command        okCommand;
    Command        cancelCommand;
    
    Thread submitThread;
    
    HttpConnection connection;
    
    Alert errorAlert;


    ScoreSubmitForm(UltraViolence_N240_320 game)
    {
        super("Nh\u00e2\u0323n \u0110i\u00ea\u0309m");
        
        this.game = game;
        
        errorAlert = new Alert("Nh\u00e2\u0323n \u0110i\u00ea\u0309m");
        errorAlert.setString("Vui lo\u0300ng nh\u00e2\u0323p \u00f4 co\u0301 d\u00e2\u0301u  '*'.");
        errorAlert.setType(AlertType.ERROR);
        errorAlert.setTimeout(1000);
        
        okCommand = new Command("OK",   Command.OK,     1);
        cancelCommand = new Command("Thôi",   Command.CANCEL, 2);
        
        this.addCommand(okCommand);
        this.addCommand(cancelCommand);
        this.setCommandListener(this);
    }


    public final void commandAction(Command command, Displayable displayable)
    {
        if (command == okCommand) {
            // Removing OK right after starting means one press starts one submission. Cancel stays
            // available, but a request that later succeeds still switches to the HOF screen.
            submitThread = new Thread(this);
            submitThread.start();
            removeCommand(okCommand);
        }
        else if (command == cancelCommand) {
            okCommand  = null;
            cancelCommand = null;
            
            game.mainMenu.screen = "menu";
            game.mainMenu.selectedItem = 0;
            
            game.display.setCurrent(game.mainMenu);
        }
    }
    
    
    /**
     * This appends without clearing, so calling it twice shows the summary twice. run clears the
     * form before sending.
     */
    public final void showSummary()
    {        
        this.append("T\u00ean ba\u0323n:" + game.playerName + "\n" + "Email: " + game.email + "\n"
        + "Qu\u00f4\u0301c gia:" + game.country + "\n" + "\u0110i\u00ea\u0309m:" + game.gameCanvas.score);
    }

	

    public final void run()
    {
        try
        {
            while(this.size() > 0) {
                this.delete(this.size() - 1);
            }
            
            this.append("Ba\u0309ng di\u00ea\u0309m cu\u0309a ba\u0323n...");
            this.append("\nNick " + game.playerName + "\u0110i\u00ea\u0309m" + game.gameCanvas.score + "\n" +
            "e-mail Address " + game.email + "\n" + "Country " + game.country + "\n");
            
            // Spaces in the name become '_' before encoding, and a null e-mail or country is sent
            // as the text "null". A null playerName makes replace throw, so the form shows
            // Connection Failed.
            connection = (HttpConnection) Connector.open("http://submit.example/?name=" + 
            urlEncode(game.playerName.replace(' ','_')) + 
            
            "&score=" + game.gameCanvas.score 
            
            + "&series=N240_320" 
            
            + "&email=" + urlEncode(game.email) + "&country=" + urlEncode(game.country));
            
            // Asking for the response code moves the connection to the connected state, so the
            // request is sent, and a failed connection throws here. The response body is never read.
            connection.getResponseCode();
            
           
            while(this.size() > 0) {
                this.delete(this.size() - 1);
            }
            this.removeCommand(okCommand);
              
            okCommand = null;
            cancelCommand = null;
            // The main menu returns on its "HOF" screen, and selectedItem keeps its old value.
            game.mainMenu.screen = "HOF";
            game.display.setCurrent(game.mainMenu);
        }
        
        catch(Exception e){
            e.printStackTrace();
            
            // OK was already removed, so only Cancel is left to get off this form.
            while(this.size() >= 1) {
                this.delete(this.size() - 1);
            }
            this.append("Connection Failed\n");            
        }
        
        finally {
            if(connection != null)
            {
                try{ connection.close(); }catch(Exception e) {}
            }
        }
        
    }

    /**
     * Percent-encodes the UTF-8 bytes of s and keeps only letters, digits and "-_.~" as they are.
     * For example "a b" becomes "a%20b", and a character encoded as bytes C3 A9 becomes "%C3%A9".
     */
    private static String urlEncode(String s) throws java.io.UnsupportedEncodingException
    {
        if (s == null) {
            return "null";
        }
        byte[] bytes = s.getBytes("UTF-8");
        StringBuffer sb = new StringBuffer();
        String hex = "0123456789ABCDEF";
        for (int i = 0; i < bytes.length; i++) {
            // The mask turns negative bytes into 128–255, so b >> 4 picks hex digits 8–F instead
            // of a negative index.
            int b = bytes[i] & 0xFF;
            if ((b >= 'A' && b <= 'Z') || (b >= 'a' && b <= 'z') || (b >= '0' && b <= '9')
                || b == '-' || b == '_' || b == '.' || b == '~') {
                sb.append((char) b);
            } else {
                sb.append('%');
                sb.append(hex.charAt(b >> 4));
                sb.append(hex.charAt(b & 0x0F));
            }
        }
        return sb.toString();
    }
}
