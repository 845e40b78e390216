/*
 * Swing window that polls a device's status while running, logging one timestamped line per poll.
 * The Start button toggles a five-second timer. Each tick calls DAEnetIP4_Functions.GetStatus with
 * the IP, port and password currently typed in the fields.
 */
package ralroria;

import java.awt.BorderLayout;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.*;

import org.jdesktop.application.FrameView;

public class RalroRiaView extends FrameView {

    JTextField ipField = new JTextField(12);
    JTextField portField = new JTextField("80", 5);
    JTextField passField = new JTextField("admin", 8);
    JButton startButton = new JButton("Start");
    JTextArea log = new JTextArea(20, 60);
    /**
     * javax.swing.Timer fires poll every 5000 ms on the event dispatch thread, so each status
     * request runs there and the log append needs no extra hand-off.
     */
    Timer timer = new Timer(5000, e -> poll());

    public RalroRiaView(RalroRiaApp app) {
        super(app);
        getFrame().setTitle(app.appName);
        JPanel fields = new JPanel();
        fields.add(new JLabel("IP"));
        fields.add(ipField);
        fields.add(new JLabel("Port"));
        fields.add(portField);
        fields.add(new JLabel("Password"));
        fields.add(passField);
        fields.add(startButton);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(fields, BorderLayout.NORTH);
        panel.add(new JScrollPane(log), BorderLayout.CENTER);
        setComponent(panel);
        // A zero initial delay makes the first poll happen as soon as Start is pressed, and again
        // on every restart, instead of five seconds later.
        timer.setInitialDelay(0);
        startButton.addActionListener(e -> {
            if (timer.isRunning()) {
                timer.stop();
                startButton.setText("Start");
            } else {
                timer.start();
                startButton.setText("Stop");
            }
        });
    }

    private void poll() {
        String[] status = DAEnetIP4_Functions.GetStatus(ipField.getText(), portField.getText(), passField.getText());
        // A null result is logged as "no answer from ip:port". Otherwise the entries are joined by
        // spaces, so {"A=1","B=0"} becomes "A=1 B=0". The fields are read again on every tick, so
        // edits take effect on the next poll.
        String line = status == null ? "no answer from " + ipField.getText() + ":" + portField.getText() : String.join(" ", status);
        log.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + line + "\n");
    }
}
