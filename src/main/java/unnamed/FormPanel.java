/*
 * Base for form panels laid out with MigLayout. Each instance gets a title and a tree node through
 * plain setters, and subclasses supply loadModel, createModel and applyModel, which take a
 * Callback3 or return a ValidationResult. The entries array is static, so all subclasses share one
 * array.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;

import net.miginfocom.swing.MigLayout;

import org.m.AppException;

public abstract class FormPanel extends JComponent {

    private static final long serialVersionUID = -2863603166443369469L;

    String title;

    DefaultMutableTreeNode node;

    public FormPanel() {
        setLayout(new MigLayout(layoutConstraints));
        // The component name is the concrete runtime class name, so each subclass gets its own
        // name rather than FormPanel's.
        setName(getClass().getName());
    }

    public abstract void loadModel(Callback3 mainFrame4);

    public abstract ValidationResult createModel();

    public abstract void applyModel(Callback3 mainFrame4);

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DefaultMutableTreeNode getNode() {
        return node;
    }

    public void setNode(DefaultMutableTreeNode node) {
        this.node = node;
    }

    private static AppException[] entries;

    public static void setEntries(AppException[] entries) {
        FormPanel.entries = entries;
    }

    public static AppException[] getEntries() {
        return entries;
    }

    static {
        if (getEntries() != null) {
            FormPanel.entries = (new AppException[5]);
        }
    }

    private static final String layoutConstraints =
            "".intern();

}
