package app;

public final class MenuData {


    /**
     * titles[0] is the title createMainMenu gives the main menu.
     */
    public static final String titles[] = {
        " ", "Choose Taser", "Options",};
    /**
     * Replaced by MenuScreen.createMainMenu. Its length decides which indices handleMenuSelection
     * treats as About, Help and Exit.
     */
    public static String[] mainMenuItems = {
        "Taser", "Scores", "App Power !", "Help",
        "About", "Exit"};

    static {
        //Taser menu items
        String[] taserMenuItems = {
            "Taser 1", "Taser 2", "Taser 3"};
        //Options menu items
        String[] optionsMenuSound1 = {
            "Sound On", "Vibration On", "Back"}; //Sound and vibration are on
        String[] optionsMenuSound2 = {
            "Sound On", "Vibration Off", "Back"}; //Sound is on, vibration off
        String[] optionsMenuSound3 = {
            "Sound Off", "Vibration On", "Back"}; //Sound is off, vibration on
        String[] optionsMenuSound4 = {
            "Sound Off", "Vibration Off", "Back"}; //Sound and vibration are off
    }

}
