/*
 * Draws text in a bitmap font. For each character it clips a glyph strip image to one character
 * cell, then draws the whole image shifted left so that only the wanted glyph shows through the
 * clip. loadFonts must run first, because it sets the metrics that drawText and textWidth read and
 * loads the two strip images that callers pass in as fontImage. The parallel tables charWidths and
 * charOffsets use indices 0–25 for A–Z, 26–35 for 0–9 and 36–50 for the punctuation drawText
 * knows. drawText centres text using textWidth.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FontRenderer {

    /**
     * These metrics stay 0 until loadFonts runs, so drawing earlier clips every glyph to zero
     * height.
     */
    static int defaultWidth, charHeight, letterSpacing;
    public static Image redFont, greenFont;
   
    /**
     * A drawn character moves x right by its width here plus letterSpacing.
     */
    static final int[] charWidths  = { 6, 6, 6, 6, 6, 6, 6, 6, 5, 3, 5, 5,
    7, 5, 6, 6, 6, 6, 6, 5, 6, 6, 7, 7, 7, 7, 5, 1, 5, 5, 5, 5, 5, 5, 5, 5,
    1, 1, 2, 6, 3, 4, 2, 2, 1, 6, 1, 7, 4, 1, 4 };

    /**
     * Gives the left edge of each glyph within its image row. For letters this is a running sum of
     * the widths, e.g. 'J' at 53 is 'I' at 48 plus width 5. Index 26 starts again at 0 because
     * digits and punctuation are read from a second row.
     */
    static final int[] charOffsets = { 0, 6, 12, 18, 24, 30, 36, 42, 48, 53,
    56, 61, 66, 73, 78, 84, 90, 96, 102, 108, 113, 119, 125, 132, 139, 146,
    0, 5, 6, 11, 16, 21, 26, 31, 36, 41, 46, 47, 48, 50, 56, 59, 63, 65,
    67, 68, 74, 76, 83, 87, 88 };

    /**
     * If the green image fails to load, the red one is never tried and both stay null; the failure
     * is only printed.
     */
    static final void loadFonts()
    {
	defaultWidth  = 6;
	charHeight    = 7;
	letterSpacing = 1;

	try {
	    greenFont = Image.createImage("/text/greencaps.png");
	    redFont   = Image.createImage("/text/redcaps.png");
	}        
	catch(Exception e) {
	    System.out.println("Exception while loading font images...");
	}
    }


    /**
     * Letters are read from the image row at y - yOffset, digits and punctuation from the row at y
     * - 8. The caller's clip is replaced, and the last glyph's clip rectangle is still set on
     * return.
     */
    static final void drawText(Graphics graphics, String text, int x, int y, int anchor, int yOffset, Image fontImage)
    {
        
        
	try {
	    // With the TOP|LEFT anchor the text is centred on x, e.g. 'MJ' measures 7 + 3 + 1 = 11, so
	    // x moves left by 5 (integer division).
	    if (anchor == (Graphics.TOP | Graphics.LEFT)) {
              x -= textWidth(text)/2;
            }
            
	    int charIndex;
	    // Folding to upper case lets lower-case input use the letter branch, which indexes by c -
	    // 'A'.
	    text = text.toUpperCase();
            
	    for (int i = 0; i < text.length(); i++) {            
		char c    = text.charAt(i);
                
                
                
		if (c >= 'A' && c <= 'Z') {
                    
                    
		    charIndex = c - 'A';                                                     
		    // For 'B' (index 1) the clip covers x to x+6 and the image is drawn at x - 6, so image
		    // column 6 lands at x.
		    graphics.setClip(x, y, charWidths[charIndex], charHeight);
	  
                    try
                    {
                        // If drawing a letter fails, the error is printed and the loop goes on; x
                        // still advances below.
                        graphics.drawImage(fontImage, x - charOffsets[charIndex], y - yOffset, anchor);
                    }
                    
                    catch(Exception e)
                    {
                        System.out.println("65-90 " + e );
                    }

		    x += charWidths[charIndex] + letterSpacing;
		}
                
		else if (c >= '0' && c <= '9') {
		    // digits follow the 26 letters in the glyph tables
		    charIndex = 26 + (c - '0');
                     
		     // For example '0' is index 26 (width 5, offset 0) and '1' is index 27 (width 1,
		     // offset 5).
		     graphics.setClip(x, y, charWidths[charIndex], charHeight);
		    
                            try
                            {
                                // Digits and punctuation always use the row 8 pixels down,
                                // whatever yOffset the caller gave.
                                graphics.drawImage(fontImage, x - charOffsets[charIndex], y - 8, anchor);
                            }
                            
                            catch(Exception e)
                            {
                            System.out.println("12" + e );
                            }

		    x += charWidths[charIndex] + letterSpacing;
                    // After any digit or punctuation mark, yOffset is 0 for the rest of the call,
                    // so later letters are read from the row at y itself.
                    yOffset = 0;
		}
                
		else if (c == '.') {
                    
		    charIndex = 36;
                    
		    graphics.setClip(x, y, charWidths[charIndex], charHeight);
		    
                            // Punctuation draws have no inner try, so a failure here leaves the
                            // loop through the outer catch and skips the rest of the string.
                            graphics.drawImage(fontImage, x - charOffsets[charIndex], y - 8, anchor);

		    x += charWidths[charIndex] + letterSpacing;
                    yOffset = 0;

		}
		else if (c == ',') {
		    charIndex = 37;
		    
		    graphics.setClip(x, y, charWidths[charIndex], charHeight);
		    
                            graphics.drawImage(fontImage, x - charOffsets[charIndex], y - 8, anchor);

		    x += charWidths[charIndex] + letterSpacing;
                    yOffset = 0;
		}

		else if (c == ';') {
                   
		    charIndex = 38;
                   
		    graphics.setClip(x, y, charWidths[charIndex], charHeight);
		    
		    
                            graphics.drawImage(fontImage, x - charOffsets[charIndex], y - 8, anchor);

		    x += charWidths[charIndex] + letterSpacing;
                    yOffset = 0;

		}
		else if (c == '&') {
		    
		    charIndex = 39;
		                                         
		    graphics.setClip(x, y, charWidths[charIndex], charHeight);
		    
                            graphics.drawImage(fontImage, x - charOffsets[charIndex], y - 8, anchor);

		                                                           
		    x += charWidths[charIndex] + letterSpacing;
                    yOffset = 0; 

		}
		else if (c == '-') {
		    
		    charIndex = 40;
		                                     
		    graphics.setClip(x, y, charWidths[charIndex], charHeight);
		    
                            graphics.drawImage(fontImage, x - charOffsets[charIndex], y - 8, anchor);

		                   
		    x += charWidths[charIndex] + letterSpacing;
                    yOffset = 0;	
                    
		}
		else if (c == '/') {
		    
		    charIndex = 41;
		                                             
		    graphics.setClip(x, y, charWidths[charIndex], charHeight);
		    
                            graphics.drawImage(fontImage, x - charOffsets[charIndex], y - 8, anchor);
                    
		                                 
		    x += charWidths[charIndex] + letterSpacing; 
                    yOffset = 0;
                    
		}
		else if (c == '(') {
		    
		    charIndex = 42;
		   
		    graphics.setClip(x, y, charWidths[charIndex], charHeight);
		    
                            graphics.drawImage(fontImage, x - charOffsets[charIndex], y - 8, anchor);
	
		                   
		    x += charWidths[charIndex] + letterSpacing;
                    yOffset = 0;
                    
		}
		else if (c == ')') {
		    
		    charIndex = 43;
		                      
		    graphics.setClip(x, y, charWidths[charIndex], charHeight);
                    
		    
                            graphics.drawImage(fontImage, x - charOffsets[charIndex], y - 8, anchor);
	
		                    
		    x += charWidths[charIndex] + letterSpacing;
                    yOffset = 0;	
		}
		else if (c == '!') {
		    
		    charIndex = 44;
		                       
		    graphics.setClip(x, y, charWidths[charIndex], charHeight);
		    
                            graphics.drawImage(fontImage, x - charOffsets[charIndex], y - 8, anchor);
	
		   
		    x += charWidths[charIndex] + letterSpacing;
                    yOffset = 0;		
		}
		else if (c == '\u00ae') {
		    
		    charIndex = 45;
		                    
		    graphics.setClip(x, y, charWidths[charIndex], charHeight);
		    
                            graphics.drawImage(fontImage, x - charOffsets[charIndex], y - 8, anchor);
	
		    
		    x += charWidths[charIndex] + letterSpacing;
                    yOffset = 0;		
		}
		else if (c == '\'') {
		    
		    charIndex = 46;
		                     
		    graphics.setClip(x, y, charWidths[charIndex], charHeight);
		    
                            graphics.drawImage(fontImage, x - charOffsets[charIndex], y - 8, anchor);
	
		    
		    x += charWidths[charIndex] + letterSpacing;
                    yOffset = 0; 	
		}
		else if (c == '@') {
		    
		    charIndex = 47;
		                     
		    graphics.setClip(x, y, charWidths[charIndex], charHeight);
		    
                            graphics.drawImage(fontImage, x - charOffsets[charIndex], y - 8, anchor);
	
		    
		    x += charWidths[charIndex] + letterSpacing;
                    yOffset = 0; 	
		}
		else if (c == '?') {
		    
		    charIndex = 48;
		                     
		    graphics.setClip(x, y, charWidths[charIndex], charHeight);
		    
                            graphics.drawImage(fontImage, x - charOffsets[charIndex], y - 8, anchor);
	
		    
		    x += charWidths[charIndex] + letterSpacing;
                    yOffset = 0;	
		}
		else if (c == ':') {
		    
		    charIndex = 49;
		                     
		    graphics.setClip(x, y, charWidths[charIndex], charHeight);
		    
                            graphics.drawImage(fontImage, x - charOffsets[charIndex], y - 8, anchor);
	
		                   
		    x += charWidths[charIndex] + letterSpacing;
                    yOffset = 0;	
		}
		else if (c == '%') {
		    
		    charIndex = 50;
		                     
		    graphics.setClip(x, y, charWidths[charIndex], charHeight);
		    
                            graphics.drawImage(fontImage, x - charOffsets[charIndex], y - 8, anchor);
	
                   
		    x += charWidths[charIndex] + letterSpacing;
                    yOffset = 0;
		}
		else {
		    // Any other character, including a space, draws nothing and advances x by defaultWidth
		    // + letterSpacing, which is 7 after loadFonts.
		    charIndex = text.indexOf(c);
		    x += defaultWidth + letterSpacing;
		}
	    }
	}
        
        catch(Exception e) {
        // A null text also ends up here, so the call prints and draws nothing.
        System.out.println("1" + e);
        }
    }
   

   
    /**
     * Only letters count their table width; every other character counts as defaultWidth. So a
     * '0', drawn 5 wide, counts as 6 here.
     */
    static final int textWidth(String text)
    {
	int textWidth = 0;
	text = text.toUpperCase();
                        
	for(int i = 0; i < text.length(); i++) {
 
            char c;
            if((c = text.charAt(i)) >= 'A' && c <= 'Z') {
		textWidth += charWidths[text.charAt(i) - 'A'];      
            }
  
            else {
		textWidth += defaultWidth;
            }                                     
	}
        
	// A string of n characters has n - 1 gaps, so an empty string measures -1 after loadFonts.
	textWidth += (text.length() - 1) * letterSpacing;
	return textWidth;
    }

}
