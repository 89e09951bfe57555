/*
 * Loads a diet chart text resource into the static entries array and provides the string helpers
 * the screens use. loadFile reads the whole resource and splits it on '!' into entries.
 * DietCanvas.showPage later splits one entry on '~' and wraps its first part with wrapText for
 * display.
 */
package app;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;

public final class DietDataLoader {

    /**
     * Classpath resource names for the seven charts, passed to loadFile.
     */
    public static String smartDietPath = "/SmartDiet.txt", 
    						diabeticDietPath = "/Diet Chart for Diabatic Patient.txt", 
    						growingKidsPath = "/Diet chart for Growing Kids.txt", 
    						cholesterolDietPath = "/Diet chart for High Cholesterol.txt",
    						pregnantDietPath = "/Diet Chart for pregnant women.txt",
    						highBpDietPath = "/IDEAL DIET CHART FOR HIGH BP.txt",
    						idealDietPath = "/Ideal Diet chart.txt"
    											;

    private String fileContent;

    /**
     * Set by each loadFile and read by DietCanvas.showPage, with one entry per '!'-separated
     * block.
     */
    public static String[] entries;


    /**
     * Also prints the raw text and each entry to the console.
     */
    public final void loadFile(String filePath) {
        fileContent = readResource(filePath);
        System.out.println("\t FILE DATA >>>>>>>>>>> " +fileContent);

        entries = splitString(fileContent, "!");
        for(int i = 0 ; i< entries.length ; i++)
            System.out.println(" at i = "+i +"\tarrtemp = "+entries[i] ) ;

    }

    /**
     * Each byte becomes one char, so the text is read as single-byte characters. Any exception is
     * printed and null is returned, and loadFile then passes that null to splitString.
     */
    private String readResource(String f) {
        InputStream inpS = this.getClass().getResourceAsStream(f);
        int ch;
        StringBuffer sb = new StringBuffer();
        try
        {
            while((ch=inpS.read()) != -1)
            {
                sb.append((char) ch);
            }
            return sb.toString();
        }
        catch(Exception e)
        {
            System.out.println("Exc in getdata_file =" + e);
        }
        finally
        {
            try { inpS.close(); } catch(Exception e) {}
        }
        return null;
    }
    
    /**
     * Pieces are trimmed and blank ones dropped. Example: "a!!b ! " split on "!" gives ["a", "b"];
     * empty input gives a zero-length array.
     */
    public static String[] splitString(String stringToSplit, String stringToSplitOn) {
        final Vector strings = new Vector();

        int newStringIndex = stringToSplit.indexOf(stringToSplitOn);
        while (newStringIndex >= 0) {
            String newString = stringToSplit.substring(0, newStringIndex);
                if (!newString.trim().equals("")) {
                    strings.addElement(newString.trim());
                }
                stringToSplit = stringToSplit.substring(newStringIndex +
                        stringToSplitOn.length());
                newStringIndex = stringToSplit.indexOf(stringToSplitOn);
        }
        if (!stringToSplit.trim().equals("")) {
            strings.addElement(stringToSplit.trim());
        }
        String[] splitStrings = new String[strings.size()];    // Create new String array
        if (strings.size() > 0)
        {
                for (int i = 0; i < strings.size(); i++)
                {
                    splitStrings[i] = (String) strings.elementAt(i);
                }

        }
        return splitStrings;    // return the String array
    }

    /**
     * Breaks on single spaces, filling each line up to labelWidth minus 40 pixels. A word whose
     * next word starts with '#' ends its line, and the '#' is skipped.
     */
    public static String[] wrapText(String paraText, Font font, int labelWidth ) {

        Vector lines = new Vector ();
        int width = 0;
        String temp="",temp2 = "";
        labelWidth -= 40;
        StringBuffer line = new StringBuffer ();

        int nx = 0;
        // Without any space the whole text is one word.
        if((nx = paraText.indexOf('\u0020',0)) ==-1) //char 32 is blank space
            nx = paraText.length () ;
        int lineWidth=0;
        int spaceWidth = font.stringWidth(" ");

        int p=0; //start of the current word

        while (nx != -1) {  // has space
            temp = paraText.substring (p,nx);
             // Only spaces more than three characters before the end are checked for a following
             // '#'.
             if(nx < (paraText).length() - 3) {
                 temp2 = paraText.substring(nx+1, nx+2);
             } else {
                 temp2 = "";
             }
             width = font.stringWidth (temp);
             lineWidth+=width;

             if (line.length()>0) lineWidth+=spaceWidth; //if not first item in line

            //Check line width -> if too long or a '#' follows then add to Vector
            if ((line.length() > 0 && lineWidth > labelWidth) || "#".equalsIgnoreCase(temp2)) {
                if("#".equalsIgnoreCase(temp2))  line.append(temp);
                lines.addElement (line.toString ());
                line.setLength(0);
                if(!"#".equalsIgnoreCase(temp2))  line.append(temp);
                // The new line starts with the width of the word that overflowed.
                lineWidth=width;
            } else {
                if (line.length() > 0)
                    line.append (' ');
                line.append (temp);

            }
            //check if nx has reached end of text

            if (nx == paraText.length()) {
                break;
            }
            else {
                // Skipping two characters steps past the space and the '#'.
                if("#".equalsIgnoreCase(temp2))   p = nx+2;
                else p = nx+1;
                nx = paraText.indexOf ('\u0020', p);
            }

            if (nx == -1) {
                nx = paraText.length();
            }
        }

        // The last partial line is kept.
        if (line.length() > 0) {
            lines.addElement (line.toString ());
        }

        String linestrs[]=new String[lines.size()];
        lines.copyInto (linestrs);
        return linestrs;

    }
    
}
