package unnamed;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

public class ViewMenu extends JPopupMenu {
    private static final long serialVersionUID = 605112394580836295L;
    PathCompletionField owner;
    private static final String[] key;

    // Decodes the string table used by this menu
    static {
        String[] decoded = new String[7];
        int count = 0;
        String source = "";
        int sourceLength = "".length();
        char chunkLength = '\n';
        int index = -1;
        outer: while (true) {
            int seed = 81;
            index++;
            String chunk = source.substring(index, index + chunkLength);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int pos = 0;
                while (true) {
                    if (charCount <= pos) {
                        String value = new String(chars).intern();
                        switch (pass) {
                            case 0:
                                decoded[count++] = value;
                                if ((index += chunkLength) < sourceLength) {
                                    chunkLength = source.charAt(index);
                                    break;
                                }
                                key = decoded;
                                break outer;
                            default:
                                decoded[count++] = value;
                                if ((index += chunkLength) < sourceLength) {
                                    chunkLength = source.charAt(index);
                                    continue outer;
                                }
                                source = "";
                                sourceLength = "".length();
                                chunkLength = '\u0002';
                                index = -1;
                                break;
                        }
                        seed = 123;
                        index++;
                        chunk = source.substring(index, index + chunkLength);
                        pass = 0;
                        break;
                    }
                    int mask;
                    switch (pos % 7) {
                        case 0:
                            mask = 91;
                            break;
                        case 1:
                            mask = 22;
                            break;
                        case 2:
                            mask = 111;
                            break;
                        case 3:
                            mask = 20;
                            break;
                        case 4:
                            mask = 94;
                            break;
                        case 5:
                            mask = 126;
                            break;
                        default:
                            mask = 70;
                            break;
                    }
                    chars[pos] = (char) (chars[pos] ^ (seed ^ mask));
                    pos++;
                }
            }
        }
    }

    ViewMenu(PathCompletionField owner) {
        this.owner = owner;
        build();
    }

    void build() {
        removeAll();
        UserPreferences settings = AppContext.getInstance().getPreferences();

        JMenuItem dotfilesOption = new JCheckBoxMenuItem(key[3],
            settings.isShowDotfiles());
        dotfilesOption.addActionListener(new MenuItemListener3(this, settings, dotfilesOption));

        JMenuItem directoriesOnlyOption = new JCheckBoxMenuItem(key[1],
            settings.isDirectoriesOnly());
        add(directoriesOnlyOption);
        directoriesOnlyOption.addActionListener(new MenuToggleListener(this, settings, directoriesOnlyOption));

        addSeparator();
        JMenuItem autoRefreshOption = new JCheckBoxMenuItem(key[0],
            settings.isAutoRefresh());
        add(autoRefreshOption);
        autoRefreshOption.addActionListener(new CheckMenuItemListener(this, settings, autoRefreshOption));

        JMenuItem refrreshOption = new JMenuItem(key[6]);
        add(refrreshOption);
        refrreshOption.setToolTipText(key[4]);
        refrreshOption.addActionListener(new RefreshListener5(this));

        JMenu timeoutMenu = new JMenu(key[2]);
        add(timeoutMenu);

        ButtonGroup g = new ButtonGroup();

        JMenuItem mi = createModeItem(settings, UserPreferences.defaultPageSize);
        g.add(mi);
        timeoutMenu.add(mi);
        mi = createModeItem(settings, UserPreferences.defaultRetries);
        g.add(mi);
        timeoutMenu.add(mi);
        mi = createModeItem(settings, UserPreferences.defaultTimeout);
        g.add(mi);
        timeoutMenu.add(mi);

    }

    JMenuItem createModeItem(final UserPreferences settings, final int modeType) {

        JMenuItem mi = new JRadioButtonMenuItem(modeType + key[5],
            settings.getMode() == modeType);
        mi.addActionListener(
            new IndexedActionListener(this, settings, modeType));
        return mi;
    }
}
