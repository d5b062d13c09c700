// Stand-in for Nokia's UI API class com.nokia.mid.ui.FullCanvas, which no registry serves: a Canvas
// that takes the whole screen. The emulator already sends the Nokia key codes -1 to -7.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
