/*
 * Builds an editor window for one ProfileConfig2, either an existing entry or a new default one.
 * The window has a navigation tree and a card panel holding five editor panels. The panels in
 * handlers are filled from the entry through notifyHandlers. On save, each panel is first checked
 * through createModel, then stores its input into the entry before the entry store saves it. A
 * failing check keeps one result in validation, which showConflict uses for the card to show and
 * the message. Hiding the frame releases the parent window and the open-editor registration.
 */
package unnamed;

import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import net.miginfocom.swing.MigLayout;

public class MainFrame extends JFrame {

	private static final long serialVersionUID = 4127448642837141934L;
	
	JPanel mainPanel;
	JPanel buttonPanel;
	CardPanel cardPanel;
	ProfileConfig2 currentEntry;
	/**
	 * Editor panels in the order they were added; notifyHandlers, validateEntries and saveEntry
	 * all walk them in this order.
	 */
	ArrayList<BaseComponent> handlers = new ArrayList<BaseComponent>();
	/**
	 * Result of the last failed validateEntries call, or null after a passing one; showConflict
	 * reads its target and first item.
	 */
	ValidationResult validation = null;
	NodeTree fileTree = null;
	DefaultMutableTreeNode lastNode = null;
	DefaultMutableTreeNode selectedNode;
	long lastUpdate;
	MainFrame self;
	String name;
	public static boolean shown;
	ParentWindow parentWindow;
	boolean hasEntry = false;
	DefaultMutableTreeNode historyNode;
	DefaultMutableTreeNode settingsNode;
	PageListPanel versionPanel;
	DefaultMutableTreeNode initialNode;	
	ExportPanel exportPanel;
	EncodingOptionsPanel searchPanel;
	/** Original name */
	String lastName;
	
	public MainFrame(String name, ParentWindow parentWindow, 
			Window window, ProfileConfig2 entry, DefaultMutableTreeNode initialNode) {
		this.initialNode = initialNode;
		// While this editor is open the parent is marked as having a child; setVisible(false)
		// clears the flag again.
		if(parentWindow != null) {
			parentWindow.setChildOpen(true);
			parentWindow.setInteractive(true);
		}		
		currentEntry = entry;
		
		if(currentEntry != null) {
			hasEntry = true;
			// Only existing entries are registered under their id, so a second editor can find
			// this one.
			setTitle(currentEntry.getName() + STRINGS[25]);				
			AppContext.getInstance().getOpenEditors().register(currentEntry.getId(), this);
		} else {
			setTitle(STRINGS[6]);
		}
		
		this.parentWindow = parentWindow;
		this.name = name;
		self = this;
		
		setLayout(new MigLayout(STRINGS[17], STRINGS[9], STRINGS[7]));
		mainPanel = new JPanel();
		mainPanel.setLayout(new MigLayout(STRINGS[14], STRINGS[13], STRINGS[22]));	
		add(mainPanel, STRINGS[2]);
		JScrollPane treePanel = new JScrollPane();
		// Scrolls the tree 10 pixels per wheel or arrow step.
		treePanel.getVerticalScrollBar().setUnitIncrement(0x0A);
		mainPanel.add(treePanel, STRINGS[11]);		
		
		cardPanel = new CardPanel();
		EntryEditPanel entriesPanel = new EntryEditPanel(this.name, hasEntry);
		handlers.add(entriesPanel);
		cardPanel.addCard(entriesPanel);
		CriteriaPanel optionsPanel = new CriteriaPanel();		
		handlers.add(optionsPanel);
		cardPanel.addCard(optionsPanel);
		
		fileTree = new NodeTree();
		fileTree.setRootVisible(false);
		fileTree.setFocusable(false);
		fileTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		treePanel.setViewportView(fileTree);
		
		// The new model wraps the tree's existing root node, so its old children are cleared and
		// rebuilt below.
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) fileTree.getModel().getRoot();
		LabeledCode code = new LabeledCode();
		code.setName(STRINGS[12]);
		code.setIndex(LabeledCode.KIND_FIRST);		
		root.setUserObject(STRINGS[26]);
		DefaultTreeModel model = new DefaultTreeModel(root);
		root.removeAllChildren();
		DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(STRINGS[15]);
		root.add(treeNode);	
		// treeNode is the visible top-level node; previewNode, historyNode and settingsNode are
		// added as its children.
		entriesPanel.setNode(treeNode);	
		
		@SuppressWarnings("unused")
		DefaultMutableTreeNode biasesNode = new DefaultMutableTreeNode(STRINGS[20]);
		DefaultMutableTreeNode criteriaNode = new DefaultMutableTreeNode(STRINGS[0]);		
		optionsPanel.setNode(criteriaNode);
		
		searchPanel = new EncodingOptionsPanel();		
		handlers.add(searchPanel);
		cardPanel.addCard(searchPanel);
			
		DefaultMutableTreeNode previewNode = new DefaultMutableTreeNode(STRINGS[8]);
		treeNode.add(previewNode);
		
		DefaultMutableTreeNode miscNode = new DefaultMutableTreeNode(STRINGS[27]);
		miscNode.add(new DefaultMutableTreeNode(STRINGS[18]));
		
		historyNode = new DefaultMutableTreeNode(STRINGS[4]);
		treeNode.add(historyNode);
		
		versionPanel = new PageListPanel();
		handlers.add(versionPanel);
		cardPanel.addCard(versionPanel);
		
		settingsNode = new DefaultMutableTreeNode(STRINGS[21]);
		treeNode.add(settingsNode);
		
		exportPanel = new ExportPanel();
		handlers.add(exportPanel);
		cardPanel.addCard(exportPanel);
						
		// The model is installed only after the nodes are attached, and reload makes the tree show
		// them.
		fileTree.setModel(model);
		fileTree.reload();
		fileTree.addTreeSelectionListener(
				new TreeSelectionHandler3(this, treeNode, entriesPanel, 
						criteriaNode, optionsPanel, previewNode));
		fileTree.addMouseListener(new TreeMouseAdapter(this));
		mainPanel.add(cardPanel, STRINGS[5]);
				
		buttonPanel = new JPanel();
		add(buttonPanel, STRINGS[1]);
		buttonPanel.setLayout(new MigLayout(STRINGS[3]));	
		JButton retryButton = new JButton(STRINGS[10]);	
		retryButton.setFocusable(false);
		buttonPanel.add(retryButton);	
		retryButton.addActionListener(new RetryListener2(this));
		
		// A reload button exists only for an existing entry; for a new entry the first button gets
		// a different label instead.
		if(hasEntry) {
			JButton reloadButton = new JButton(STRINGS[16]);			
			reloadButton.setFocusable(false);
			buttonPanel.add(reloadButton);		
			reloadButton.addActionListener(new ReloadListener(this));
		} else {
			retryButton.setText(STRINGS[19]);
		}
		
		JButton minButton = new JButton(STRINGS[28]);		
		minButton.setFocusable(false);
		buttonPanel.add(minButton);	
		minButton.addActionListener(new HideListener(this));
		// Starts on the top node; showConflict selects this same node again after a failed save.
		selectedNode = treeNode;
		fileTree.selectNode(selectedNode);
			
		// A new entry starts with the frame's name as directory and a page count of 22, so the
		// panels always receive a non-null entry.
		if(!hasEntry) {
			currentEntry = new ProfileConfig2();
			currentEntry.setDirectory(this.name);
			currentEntry.setPageCount(22);
			notifyHandlers(currentEntry);
		} else {
			// Kept so saveEntry can tell whether the name changed.
			lastName = currentEntry.getName();
			notifyHandlers(currentEntry);
		}
		pack();
		
		// When the flag is off, the frame is on top only while it is first shown, and the setting
		// is cleared right after.
		if(!FeatureFlags.isEnabled()) {
			setAlwaysOnTop(true);
		}
		
		setLocationRelativeTo(AppContext.getInstance().getGui().getMainWindow().getFrame());
		setVisible(true);
		shown = true;
		
		if(!FeatureFlags.isEnabled()) {
			setAlwaysOnTop(false);
		}
	}
	
	/**
	 * Pushes one entry into every panel so they all show the same values.
	 */
	public void notifyHandlers(ProfileConfig2 obj) {
		for(BaseComponent handler: handlers) {
			handler.applyModel(obj);
		}		
	}
	
	/**
	 * Showing only delegates to the frame; all cleanup runs on hide, including the
	 * setVisible(false) called from saveEntry.
	 */
	@Override
	public void setVisible(boolean b) {
		super.setVisible(b);
		if(b == true) {
			return;
		}
		// The parent gets focus back and is marked as having no open child.
		if(parentWindow != null) {
			parentWindow.requestFocus();			
			parentWindow.setChildOpen(false);
			parentWindow.setInteractive(true);
		}	
		if(currentEntry != null) {
			AppContext.getInstance().getOpenEditors().unregister(currentEntry.getId());
		}
		versionPanel.unregister();
	}
	
	/**
	 * Collects every result whose isEnabled() is false as a failure. Example: with results A
	 * enabled, B with items [x, y] and C with items [z], it logs x and z, keeps B, logs the prefix
	 * with x, and returns false.
	 */
	boolean validateEntries() {
		validation = null;
		boolean ret = true;
		
		ArrayList<ValidationResult> validations = new ArrayList<ValidationResult>();
		for(BaseComponent handler : handlers) {
			ValidationResult result = handler.createModel();
			
			// An enabled result counts as passing and is not collected.
			if(result.isEnabled()) {
				continue;
			}
			
			validations.add(result);
		}
		
		if(validations.size() > 0) {
			for(ValidationResult result : validations) {
				ValidationResult current = result;
				
				// The break fires only for the first result with an item, so only its first item
				// is logged; later results log all their items.
				for(String item : current.getItems()) {
					Logger2.log(item);
					if(validation == null) {
						validation = result;
						break;
					}
				}				
			}
			
			// At least one failing result must carry an item, since validation is set from the
			// first such item.
			Logger2.log(STRINGS[24] 
					+ validation.getItems().get(0));			
			ret = false;
		}
		
		return ret;
	}	
	
	/**
	 * The parameter shadows the field of the same name, so the directory, stored values and
	 * timestamps go to the passed entry.
	 */
	void saveEntry(final ProfileConfig2 currentEntry, boolean render) throws Exception {
		
		// The directory is overwritten before validation, so it is changed even when the save is
		// refused.
		currentEntry.setDirectory(ProfileConfig2.primaryCode);

		boolean valid = validateEntries();
		// all good
		if (valid) {
			
			int index = 0;
			// position of the initial node among its siblings
			if (initialNode != null) {
				Object obj = initialNode.getUserObject();
				
				// Only an exact FileEntry2 user object sets the index, because class equality also
				// rejects subclasses; any other node leaves the index at 0.
				if (obj.getClass().equals(FileEntry2.class)) {
				
					index = ((DefaultMutableTreeNode) initialNode.getParent()).getIndex(initialNode);
				} else if(obj.getClass().equals(FileNode.class)) {
					
				}	
			}	
						
			// Runs only after every panel passed, so no panel stores into the entry while another
			// is still failing.
			for(BaseComponent handler : handlers) {
				handler.storeModel(currentEntry);
			}
			
			currentEntry.setLastModified(System.currentTimeMillis());
			// entry was renamed
			if(lastName != null && !lastName.equals(currentEntry.getName())) {
				currentEntry.setRenameTime(System.currentTimeMillis());
			}
			
			// hasEntry tells the store whether this is an existing entry or a new one; an
			// exception here skips the hide below.
			AppContext.getInstance().getEntryStore().save(currentEntry, index, hasEntry);															
		} else {	
			// show conflict						
			showConflict();
		}
	
		// The frame closes only on a valid save and only when render is true.
		if(valid && render) {
			setVisible(false);
		}
	}
	
	/**
	 * Must follow a failed validateEntries call, which is the only place validation is set to a
	 * result.
	 */
	void showConflict() {
		cardPanel.showCard(validation.getTarget());		
		fileTree.selectNode(selectedNode);
		JOptionPane.showMessageDialog(self, validation.getItems().get(0), 
				STRINGS[23],
				JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Titles, labels and layout constraints indexed by position, filled once by the static block.
	 */
	private static final String[] STRINGS;

	// two blocks of length-prefixed parts, each xor-masked with its own key
	static {
		String[] decoded = new String[29];
		int count = 0;
		String data = "";
		int length = data.length();
		int partLength = 4;
		int index = -1;
		int key = 57;
		boolean secondBlock = false;
		while (true) {
			index++;
			char[] chars = data.substring(index, index + partLength).toCharArray();
			// Each character is XORed with key ^ mask, where the mask cycles through seven values
			// by position within the part.
			for (int i = 0; i < chars.length; i++) {
				int mask;
				switch (i % 7) {
					case 0:
						mask = 61;
						break;
					case 1:
						mask = 13;
						break;
					case 2:
						mask = 94;
						break;
					case 3:
						mask = 96;
						break;
					case 4:
						mask = 28;
						break;
					case 5:
						mask = 65;
						break;
					default:
						mask = 23;
						break;
				}
				chars[i] = (char) (chars[i] ^ (key ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			index += partLength;
			if (index < length) {
				// After each part, the next character gives the length of the following part.
				partLength = data.charAt(index);
				continue;
			}
			if (secondBlock) {
				break;
			}
			// The second block starts over with a fresh index and part length, and only its key
			// differs.
			data = "";
			length = data.length();
			partLength = 4;
			index = -1;
			key = 106;
			secondBlock = true;
		}
		STRINGS = decoded;
		// The static flag starts false and is set to true only at the end of the constructor.
		shown = false;
	}
}
