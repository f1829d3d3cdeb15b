package unnamed;

import java.awt.Dimension;
import java.net.UnknownHostException;

import javax.swing.BorderFactory;

import net.miginfocom.swing.MigLayout;

import org.pcap4j.core.NotOpenException;
import org.pcap4j.core.PcapNativeException;

public class CapturePanel extends BasePanel {
    private static final long serialVersionUID = 3758545723083747102L;
    Worker2 graphPanel;
    ListItem chart;
    Session2 sessionStats = new Session2();
    String interfaceName;
    boolean running = true;
    SettingsTreePanel layoutHelper;
    ProfileConfig2 owner;
    SessionChannel capture;
    private static final String[] key;

    // Decodes the string table used by this panel
    static {
        String[] decoded = new String[3];
        int count = 0;
        String source = "";
        int sourceLength = "".length();
        char chunkLength = '\u0005';
        int index = -1;
        outer: while (true) {
            index++;
            char[] chars = source.substring(index, index + chunkLength).toCharArray();
            int charCount = chars.length;
            int pos = 0;
            while (true) {
                if (charCount <= pos) {
                    decoded[count++] = new String(chars).intern();
                    if ((index += chunkLength) < sourceLength) {
                        chunkLength = source.charAt(index);
                        break;
                    }
                    key = decoded;
                    break outer;
                }
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 90;
                        break;
                    case 1:
                        mask = 125;
                        break;
                    case 2:
                        mask = 121;
                        break;
                    case 3:
                        mask = 89;
                        break;
                    case 4:
                        mask = 68;
                        break;
                    case 5:
                        mask = 98;
                        break;
                    default:
                        mask = 40;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (86 ^ mask));
                pos++;
            }
        }
    }

    public CapturePanel(String interfaceName, ProfileConfig2 setting) {
        setLayoutHelper(AppContext.getInstance().getPanels().getSettingsTree());
        this.interfaceName = interfaceName;
        this.owner = setting;
        setOpaque(false);
        setPreferredSize(new Dimension(10000, 10000));
        setLayout(new MigLayout(key[1], key[2], key[0]));
        layoutHelper = new SettingsTreePanel(this);
        sessionStats.setInterfaceName(interfaceName);
        AppContext.taskQueue.submit(new CaptureTask(this));
        AppContext.taskQueue.submit(new HostLookupTask(this, interfaceName));
        AppContext.taskQueue.submit(new HostAddressUpdater(this, interfaceName));
        graphPanel = new Worker2(interfaceName, this);
        add(graphPanel);
        updateBorder();
    }

    @Override
    public void stop() {
        running = false;
        graphPanel.stop();
        sessionStats.stop();
        layoutHelper.reload();
        capture.reset();
    }

    public void updateBorder() {
        BorderFactory.createMatteBorder(2, 0, 0, 0,
            AppContext.getInstance().getTheme().getPalette().getAccentColor());
        setBorder(null);
        layoutHelper.getTree()
            .refresh();
    }

    void startCapture() {
        capture = new SessionChannel(interfaceName);
        capture.setDownstream(new CaptureDownstream(this));
        try {
            capture.start();
        } catch (UnknownHostException | PcapNativeException | NotOpenException e) {
            e.printStackTrace();
        }
    }

    void resetStats() {
        sessionStats.started = false;
        sessionStats.startTime = System.currentTimeMillis();
    }

    @Override
    public ListItem getChart() {
        return chart;
    }

    @Override
    public void setChart(ListItem chart) {
        this.chart = chart;
    }

    public Session2 getSessionStats() {
        return sessionStats;
    }

    public void setSessionStats(Session2 sessionStats) {
        this.sessionStats = sessionStats;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public SettingsTreePanel getLayoutHelper() {
        return layoutHelper;
    }

    public void setLayoutHelper(SettingsTreePanel layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    public ProfileConfig2 getOwner() {
        return owner;
    }

    public void setOwner(ProfileConfig2 owner) {
        this.owner = owner;
    }
}
