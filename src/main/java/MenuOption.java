import javax.microedition.lcdui.Image;

// One of the four kinds of enemy: its image is loaded in a separate thread while the level loads
final class MenuOption implements Runnable {

    int kind; // 1 to 4, an enemy of this kind is worth kind * 10 points
    Image image;
    boolean loaded;

    MenuOption(UltraViolence_N240_320 midlet, int kind) {
        this.kind = kind;
    }

    public final void run() {
        try {
            image = Image.createImage("/enemy" + kind + ".png");
            loaded = true;
        } catch (Exception e) {
            System.out.println("Exception caught " + e);
        }
    }

    public final void releaseImages() {
        image = null;
        loaded = false;
    }
}
