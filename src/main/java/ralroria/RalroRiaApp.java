package ralroria;

import java.awt.Window;
import java.net.URL;

import javax.swing.ImageIcon;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main class of the application.
 */
public class RalroRiaApp extends SingleFrameApplication {


    String appVer = "1.0";
    String appName = "smartDEN Logger " + appVer;
    /**
     * At startup create and show the main frame of the application.
     */
    @Override
    protected void startup() {
        show(new RalroRiaView(this));
    }
    
    // Sets the application icon.
    @Override
    protected void configureWindow(Window root) {
        URL resource = RalroRiaApp.class.getResource("resources/log-icon_64.png");
        ImageIcon icon = new ImageIcon(resource);
        root.setIconImage(icon.getImage());
    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of RalroRiaApp
     */
    public static RalroRiaApp getApplication() {
        return Application.getInstance(RalroRiaApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        launch(RalroRiaApp.class, args);
    }
}
