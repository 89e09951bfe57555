/*
 * Holds the fixed label tables as public static String arrays; DietCanvas.showPage passes
 * servingHeaders to the detail screen.
 */
package app;

//Contains the entire labels that are used in the application
public final class DietLabels {

    /**
     * Three column headings, handed with the screen size to ContentScreen.setLines.
     */
    public static String[] servingHeaders =
    { 
    	"Daily Serving", 
    	"Serving Size", 
    	"Example"
    };

    /**
     * Seven chart names, listed in the same order as the seven resource paths declared in
     * DietDataLoader.
     */
    public static String[] dietNames =
    { 
    	"Diet for weight Loss",
        "Diet For Diabetic Patient",
    	"Diet For Growing Kids",
        "Diet For High Cholesterol",
        "Diet For Pregnant Women",
        "Ideal Diet For High BP",
        "Ideal Diet Chart" 
    };

    /**
     * Seven food groups; the shorter tables below hold six, except sweetGroups, which holds seven.
     */
    public static String[] pyramidGroups =
    { 
        "Grains and grain products",
        "Fruits",
        "Vegetables",
        "Low or non fat dairy foods",
        "Lean meats, fish, poultry",
        "Nuts, seeds, and legumes",
        "Fats and sweets" 
    };


    public static String[] shortGroups =
    { 
            "Grains & grain products",
            "Vegetables", 
            "Fruits", 
            "Milk",
            "Protein",
            "Fats and Sweets" 
    };
    public static String[] starchGroups =
    { 
            "Grains and Starches",
            "Vegetables and Legumes",
            "Fruits", 
            "Milk and dairy products",
            "Meat,poultry and fish", 
            "Sweets" 
    };
    public static String[] nutGroups =
    { 
            "Grains & grain products",
            "Vegetables",
            "Fruits",
            "Low or nonfat dairy foods",
            "Meats,poultry, and fish", 
            "Nuts & Seeds" 
    };
    /**
     * Orders milk before vegetables and fruits, unlike the other six-name tables.
     */
    public static String[] cerealGroups =
    { 
            "Cereals & Grains",
            "Pulses & Beans",
            "Milk and milk products",
            "Vegetables",
            "Fruits", 
            "Nuts and seeds" 
    };

    /**
     * Same first six groups as legumeGroups, plus a sweets entry.
     */
    public static String[] sweetGroups =
    { 
            "Grains & grain products", 
            "Vegetables", 
            "Fruits",
            "Low or nonfat dairy foods",
            "Meats,poultry and fish", 
            "Nuts, seeds and legumes", 
            "Sweets and added sugars"
    };

    /**
     * The trailing comma is legal Java and adds no element, so this holds six names.
     */
    public static String[] legumeGroups =
    { 
            "Grains & grain products", 
            "Vegetables", 
            "Fruits",
            "Low or nonfat dairy foods",
            "Meats,poultry and fish", 
            "Nuts,seeds and legumes", 
    };



    public DietLabels() {
        String[] terms = new String[]
        {
            "Diet Chart for Health",
            "App Power!", 
            "About", 
            "Help", 
            "Exit" 
        };
    }
}
