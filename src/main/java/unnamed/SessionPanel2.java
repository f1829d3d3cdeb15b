/*
 * Builds and drives one remote file-browsing session panel: a folder tree on the left and an entry
 * table on the right, which share one row model, with an address field and action buttons above
 * them. openSession stores the profile, creates the read-mode client and submits startup tasks to
 * AppContext.eventPool; the write-mode client is made later through runBackgroundTask and feeds
 * every DownloadTask. User actions read the selected table rows and dispatch each item by its
 * exact class, FileNode for folders and FileEntry2 for files, mostly by submitting pool tasks.
 * Results come back through accept, which swaps in fresh folder data when it matches the folder on
 * show. The static currentRoot is shared by every instance and, when non-null, cuts most item
 * loops short after the first item.
 */
package unnamed;

import com.Connection2;
import com.ActionButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.RenderingHints;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.m.AppException;

import net.miginfocom.swing.MigLayout;

/**
 * Implements ResultCallback4 so the tree and the clients can report folder results back through
 * accept.
 */
public class SessionPanel2 extends BasePanel implements ResultCallback4 {
	private static final long serialVersionUID = 4296488730391443682L;
	/**
	 * Read-mode client created in openSession; deleteItems runs commands through it, saveNewFile
	 * creates files with it, and getSessionPrefix reads its id.
	 */
	RemoteFileClient primaryTask;
	/**
	 * Write-mode client, null until startBackgroundTask runs; every DownloadTask built here is
	 * handed this client through getSecondaryTask.
	 */
	RemoteFileClient secondaryTask;
	JPanel mainPanel;
	SeparatorPanel2 contentPanel;
	TreeView tree;
	DraggableTable table;
	EntryTableModel rowModel;
	/**
	 * Navigation history; navigateTo appends a path only when it differs from the last entry, so
	 * repeated visits to one folder in a row are stored once.
	 */
	ArrayList<String> history = new ArrayList<String>();
	String currentPath;
	ProfileConfig2 connection;
	LoadingBar loadingBar;
	String pendingPath = null;
	com.BookSession session;
	/**
	 * Read once, when the option checkbox is built, to set its initial state; a later setAutoOpen
	 * call does not change the checkbox.
	 */
	boolean autoOpen = true;
	/**
	 * Set first thing in dispose; openSession checks it and returns, so a torn-down panel never
	 * gets new clients.
	 */
	boolean disposed = false;
	StatusPanel statusPanel;
	SettingsPanel2 statusSink;
	SearchField addressField;
	StyledField infoField;
	/**
	 * Static and shared by all instances; the static initializer builds it from the string table,
	 * and it stamps transfer command names and the paths from buildTimestampedPath.
	 */
	static SimpleDateFormat dateFormat;
	JButton backButton;
	JButton triggerButton;
	JButton textButton;
	JButton handlerButton;
	JButton retryButton;
	JButton extraButton;
	JScrollPane tableScrollPane;
	public boolean active = false;
	/**
	 * Shared by every instance and null by default; when non-null, the item loops below stop after
	 * the first item and several early returns are skipped.
	 */
	private static String currentRoot;
	/**
	 * Filled once by the static initializer; layout constraints, dialog texts and command
	 * fragments are all read from it by index.
	 */
	private static final String[] strings;

    static {
        // decode the string table
        String[] decoded = new String[47];
        // Fills the table in two runs over its data. Each run cuts the data into chunks, where
        // each chunk's length is taken from the character that follows the previous chunk. Every
        // character of a chunk is XORed with the run's salt combined with a key character picked
        // by its index modulo 7.
        int arrIdx = 0;
        // Runs before any instance exists, so the shared root starts unset.
        setCurrentRoot(null);
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\'';
        int pos = -1;
        int salt = 50;
        boolean lastPart = false;
        while (true) {
            // pos starts at -1 and is pre-incremented, so the first chunk starts at index 0; after
            // each chunk pos lands on the next length character.
            pos++;
            char[] chunk = data.substring(pos, pos + chunkLength).toCharArray();
            for (int charIdx = 0; charIdx < chunk.length; charIdx++) {
                int xorVal;
                switch (charIdx % 7) {
                case 0:
                    xorVal = 'a';
                    break;
                case 1:
                    xorVal = 'G';
                    break;
                case 2:
                    xorVal = 'M';
                    break;
                case 3:
                    xorVal = 'H';
                    break;
                case 4:
                    xorVal = '$';
                    break;
                case 5:
                    xorVal = 'a';
                    break;
                default:
                    xorVal = 'a';
                }
                chunk[charIdx] = (char)(chunk[charIdx] ^ (salt ^ xorVal));
            }
            // Each chunk becomes the next table slot in order, so the slot index depends on chunk
            // order across both runs.
            decoded[arrIdx++] = new String(chunk).intern();
            pos += chunkLength;
            // While data remains, the character at pos gives the next chunk's length and the loop
            // goes on.
            if (pos < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            // After the first run ends, the state resets for the second run with its own salt and
            // starting length; lastPart makes that run the final one.
            data = "";
            dataLength = "".length();
            chunkLength = '\n';
            pos = -1;
            salt = 40;
            lastPart = true;
        }
        strings = decoded;
        // Created after the table is assigned, because its pattern is one of the table entries.
        dateFormat = new SimpleDateFormat(strings[34]);
    }
	
	/**
	 * All layout and child components are built here, so every field used by the actions exists
	 * once construction returns.
	 */
	public SessionPanel2() {
		super();
		init();
	}
	
	void init() {
		{
			this.setLayout(new MigLayout(strings[16], strings[41], strings[25]));
			this.setOpaque(false);
		}
		this.setBackground(Color.yellow);
		buildComponents();
	}
	
	
	
	/**
	 * Closes whichever of the two clients exist; neither is recreated here.
	 */
	public void startTasks() {
		if(primaryTask != null) {
    		primaryTask.close();
    	}
		if(secondaryTask != null) {
    		secondaryTask.close();
    	}
	}
	
	@Override
	public void dispose() {
		disposed = true;
		statusPanel.stop();
		tree.dispose();
		
		table.cleanup();
		tableScrollPane.setViewportView(null);
		
		this.removeAll();
		
		ButtonFactory.release(addressField);
		ButtonFactory.release(backButton);
		ButtonFactory.release(extraButton);
		ButtonFactory.release(triggerButton);
		ButtonFactory.release(textButton);
		ButtonFactory.release(handlerButton);
		ButtonFactory.release(retryButton);
		ButtonFactory.release(tableScrollPane);
		ButtonFactory.release(table);
		
		if(primaryTask != null) {
    		primaryTask.shutdown();
    	}
		
		if(secondaryTask != null) {
    		secondaryTask.shutdown();
    	}
		
		ButtonFactory.release(this);
		
		scheduleCleanup();
		
	}
	
	/**
	 * Returns at once: it stores the profile, creates the read client with this panel as listener,
	 * and leaves the rest to the two submitted pool tasks. The write client is not created here.
	 */
	public void openSession(Connection2 cx, ProfileConfig2 data) {
		
		if(disposed) {
		    return;
		}
		
		connection = data;
		
		primaryTask = new RemoteFileClient(data, cx, RemoteFileClient.modeRead);
		primaryTask.setListener(this);
		
		// register on the event pool
		AppContext.eventPool.submit(new ReconnectTask(this));
		
		AppContext.eventPool.submit(new DispatchTask2(this, cx));
	}
	
	/**
	 * Reads the connection field, so it must run after openSession has stored the profile; it is
	 * reached from outside through runBackgroundTask.
	 */
	private void startBackgroundTask(Connection2 cx) throws Exception {
		secondaryTask = new RemoteFileClient(connection, cx, RemoteFileClient.modeWrite);
		secondaryTask.setListener(this);
	}

	    
	
	/**
	 * Shows the path in the address field with the caret at its end and records it in history.
	 * Example: history [a, b]; navigateTo(b) leaves it as it is, while navigateTo(a) gives [a, b,
	 * a].
	 */
	public void navigateTo(String p) {
		currentPath = p;
		addressField.setText(p);
		addressField.setCaretPosition(addressField.getDocument().getLength());
		
	    String last = null;
		
		if(history.size() > 0){
		    last = history.get(history.size() - 1);
		}
		
		if(!p.equals(last)) {
	    	history.add(p);
	    }
	}
	
	public void applyBorder() {
		ColorScheme skin = AppContext.getInstance().getSkins().getCurrent();
	    Color lineColor = skin.getLineColor();
		skin.getTitleBackground();
	    
        ButtonFactory.createLineBorder(lineColor);
	    BorderFactory.createMatteBorder(2, 0, 0, 0, skin.getLineColor());
	}
	
	/**
	 * mainPanel holds contentPanel (address row and buttons) above a horizontal split pane, with
	 * the tree on the left and the loading bar stacked over the table on the right.
	 */
	void buildComponents() {
		{
			mainPanel = new JPanel();
			add(mainPanel, strings[30]);
			mainPanel.setOpaque(false);
			mainPanel.setLayout(new MigLayout(strings[31], strings[40], strings[41]));
			
			contentPanel = new SeparatorPanel2();
			contentPanel.setLayout(new MigLayout(strings[22], strings[5], ""));
			contentPanel.setOpaque(false);
			mainPanel.add(contentPanel, strings[18]);
			
			JPanel addressPanel = new JPanel();
			addressPanel.setOpaque(false);
			addressPanel.setLayout(new MigLayout(strings[2], "", strings[15]));
			addressField = ButtonFactory.createSearchField(strings[8]);
			infoField = ButtonFactory.createStyledField("");
			infoField.setOpaque(false);
			infoField.setForeground(Icons.textColor);
			infoField.setFont(AppSetup.addressFont);
			addressPanel.add(addressField,strings[28]);
				
                TextEditPopupMenu.install(addressField);
			
			// The status panel is given the address field; recordRecent and dispose both call into
			// it.
			statusPanel = new StatusPanel(this, addressField);
			contentPanel.add(addressPanel, "");
	
			// Enter in the address field is handled by EnterKeyListener2, which receives this
			// panel.
			addressField.addKeyListener(new EnterKeyListener2(this));

			backButton = com.BookSession.createButton("");
			backButton.addActionListener(new BackNavigationListener(this));
			
			extraButton = com.BookSession.createButton("");

			RenderingHints rh = new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			triggerButton = com.BookSession.createButton("");
			
			contentPanel.add(triggerButton);
			triggerButton.addActionListener(new ActionTriggerListener(this));
		
			textButton = com.BookSession.createButton("");
			contentPanel.add(textButton);
			textButton.addActionListener(new TextActionListener(this));
			
			JPanel basePanel = new JPanel();
				basePanel.setLayout(new MigLayout(strings[16], strings[36], strings[12]));
			
				// The checkbox is local and only its initial state comes from autoOpen.
				final com.OptionCheckBox checkBox = new com.OptionCheckBox("");
				checkBox.setSelected(autoOpen); 
				checkBox.setFont(AppSetup.optionFont);
				checkBox.setForeground(new Color(120,120,120));
				checkBox.setBoxColor(new Color(90,90,90));

			basePanel.add(checkBox);
		
			new ActionButton(strings[37]).setCompact(true);
			
			handlerButton = com.BookSession.createButton("");

			
			handlerButton.setFocusable(false);
			handlerButton.addActionListener(new ActionHandler(this));
			
			contentPanel.add(handlerButton);
			
			retryButton = com.BookSession.createButton("");
			
			retryButton.setFocusable(false);
			retryButton.addActionListener(new RetryListener(this));
			
			contentPanel.add(retryButton);
			
			JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
			splitPane.setOpaque(false);
			
			mainPanel.add(splitPane, strings[0]);
			
			// One row model is shared: the tree is constructed with it and the table is set to it,
			// so a folder chosen in the tree is what the table lists, and accept updates both
			// through it.
			rowModel = new EntryTableModel(false);
			tree = new TreeView(false, rowModel);
			tree.setOpaque(false);
			tree.setEditingAllowed(false);
			
			table = new DraggableTable(this, tree, false);
			table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			table.setRowModel(rowModel);
			table.setOpaque(false);
			
			tree.setPanel(this);
			
			// Routes the tree's results into accept on this panel.
			tree.setListener((ResultCallback4) this);
			
			JScrollPane scrollPane0 = new JScrollPane(tree);
			scrollPane0.setOpaque(false);
			scrollPane0.getViewport().setOpaque(false);
			scrollPane0.getVerticalScrollBar().setOpaque(false);
			scrollPane0.getHorizontalScrollBar().setOpaque(false);
			scrollPane0.setBorder(null);

			splitPane.setLeftComponent(scrollPane0);
			
			// Linked only after both the tree and the table exist, since each already refers to
			// the other.
			tree.setTable(table);
			
			tableScrollPane = new TableScrollPane(this, table);
			tableScrollPane.setOpaque(false);
			tableScrollPane.getViewport().setOpaque(false);
			
			tableScrollPane.setViewportView(table);
			
			// The table's drop handler is also set on the scroll pane, so drops on empty space
			// below the rows reach it as well.
			tableScrollPane.setTransferHandler(table.getDropHandler());
			
			
			tableScrollPane.addMouseListener(new ScrollMouseListener(this));
			
			table.addMouseListener(new TableMouseListener(this));
			
			JPanel panel = new JPanel();
			panel.setOpaque(false);
			// FillLayout stacks the loading bar and the table scroll pane in one area;
			// setStatusVisible toggles the bar over the table.
			panel.setLayout(new FillLayout());
			loadingBar = new LoadingBar();
			
			panel.add(loadingBar);
			panel.add(tableScrollPane);
			splitPane.setRightComponent(panel);
			// The divider starts 180 px from the left, and a resize weight of 0.10 gives the tree
			// a tenth of any extra width.
			splitPane.setDividerLocation(180);
			splitPane.setResizeWeight(.10f);
			// Must come after loadingBar is created, since setStatusVisible calls into it.
			this.setStatusVisible(false);
			
			applyBorder();
			
			tree.setRootVisible(false);
		}
		
		// When an AppException is current, the shared root becomes non-null, which switches every
		// instance's loops to stop after one item.
		if(AppException.current() != null){
		    SessionPanel2.setCurrentRoot("");
		}
	}
	
	
	
	public void scheduleRefresh() {
		AppContext.eventPool.submit(new RefreshRunnable(this));
	}
	
	/**
	 * Wraps one folder in a list so that it follows the same path as a multi-item transfer.
	 */
	public void transferItem(FileNode n) {
		ArrayList l = new ArrayList();
		l.add(n);
		transferItems(l);
	}
	
	/**
	 * Takes one of two routes. With direct transfer enabled and the server agent available, it
	 * builds one command from the first item's parent and all item names, shows it in a log dialog
	 * and returns. Otherwise it expands folders into file lists, then queues a download per file
	 * and creates a local directory for each folder entry under the download directory.
	 */
	public void transferItems(ArrayList<Object> items) {
		String root = getCurrentRoot();
		if(AppContext.getInstance().getSettings().isDirectTransferEnabled()
				&& AppContext.getInstance().getServerAgent().isAvailable()) {
			
			String remotePath = null;
			String paths = "";
			
			Iterator i = items.iterator();
			boolean trim;
			
			while(true) {
				if(!i.hasNext()) {
					trim = paths.endsWith("");
					break;
				}
				
				Object temp = i.next();
				
				// Exact class comparison: subclasses of FileNode or FileEntry2 match neither
				// branch and are skipped.
				boolean isFolder = temp.getClass().equals(FileNode.class);
				
				if(root != null) {
					trim = isFolder;
					break;
				}
				
				if(isFolder) {
					FileNode n = (FileNode)temp;
					
					tree.getClient();
					
					String name = n.getName();
					
					// Only the first item's parent is used, so every item is taken to share that
					// parent folder.
					if(remotePath == null) {
						remotePath = ButtonFactory.getParent(n.getPath());
					}
					
					paths += strings[23] + name + "";
				} else if(temp.getClass().equals(FileEntry2.class)) {
					FileEntry2 entry = (FileEntry2)temp;
					
					String name = entry.getName();
					
					if(remotePath == null) {
						remotePath = ButtonFactory.getParent(entry.getPath());
					}
					
					paths += strings[23] + name + "";
				}
			}
			
			// Drops the last character of the joined names when trim is set.
			if(trim) {
				paths = paths.substring(0, paths.length() - 1);
			}
			
			// One timestamped tail is shared by the dialog message and the command line, so both
			// refer to the same run.
			String tail = getSessionPrefix() + strings[42] + dateFormat.format(new Date()) + strings[20];
			
			String arg = strings[3] + remotePath + strings[10] + getSessionPrefix() + strings[43] + tail + " " + paths;

			showInfoDialog(arg, tail);
			
			if(root == null) {
				return;
			}
		}
		
		ArrayList files = new ArrayList();
		String prefixPath = null;
		
		Iterator i = items.iterator();
		// Two flags drive the second loop: when pending is false, it looks ahead with hasNext into
		// more; when pending is true and more is false, it returns.
		boolean more = false;
		boolean pending;
		
		while(true) {
			if(!i.hasNext()) {
				i = files.iterator();
				pending = false;
				break;
			}
			
			Object temp = i.next();
			
			more = temp.getClass().equals(FileNode.class);
			
			if(root != null) {
				pending = true;
				break;
			}
			
			if(more) {
				FileNode n = (FileNode)temp;
				
				RemoteFileClient client = tree.getClient();
				
				String parentPath = n.getPath();
				ArrayList openFileResults = new ArrayList();
				
				ProgressDialog progressDialog = new ProgressDialog(SwingUtilities
						.getWindowAncestor(this));
				
				String msg = null;
				
				try {
					// Lists the folder's contents into openFileResults while the progress dialog
					// shows; on failure the exception text is shown in a message, on success the
					// dialog is hidden. In both cases whatever ended up in the list is added to
					// files.
					client.listFiles(parentPath, openFileResults, progressDialog, true);
				} catch(Exception x) {
					x.printStackTrace();
					msg = strings[19] + x;
				}
				
				if(msg != null) {
					JOptionPane.showMessageDialog(
							this, msg);
				} else {
					progressDialog.setVisible(false);
				}
				
				files.addAll(openFileResults);
				
				// The prefix comes from the first item only, and every local path below is made
				// relative to it.
				if(prefixPath == null) {
					prefixPath = ButtonFactory.getParent(n.getPath());
				}
			} else if(temp.getClass().equals(FileEntry2.class)) {
				FileEntry2 entry = (FileEntry2)temp;
				
				String path = entry.getPath();

				files.add(new FileEntry3(path, entry.getSize(), entry.getModified(), false));
				
				if(prefixPath == null) {
					prefixPath = ButtonFactory.getParent(entry.getPath());
				}
			}
		}
		
		while(true) {
			if(!pending) {
				more = i.hasNext();
				pending = true;
				continue;
			}
			
			if(!more) {
				return;
			}
			
			FileEntry3 fileEntry = (FileEntry3)i.next();
			
			String targetDir = AppContext.getInstance().getSettings().getDownloadDirectory();
			
			String remoteEntryPath = fileEntry.getPath();
			// Strips the prefix to get the path under the download directory. Example: prefixPath
			// "/home/u" and entry "/home/u/docs/a.txt" give "/docs/a.txt", and localPath becomes
			// downloadDir + separator + "/docs/a.txt".
			String subPath = remoteEntryPath.substring(prefixPath.length());
			if(File.separator.equals("")) {
				subPath = subPath.replaceAll("", strings[17]);
			}
			String localPath = targetDir + File.separator + subPath;
			
			boolean directory = fileEntry.isDirectory();
			
			if(!directory) {
				// Only plain files are queued; the size is copied from the listing so the transfer
				// knows its total up front.
				DownloadTask task = new DownloadTask(getSecondaryTask(),
						getConnection(), prefixPath, targetDir, remoteEntryPath, localPath, true);
				
				task.setSize(fileEntry.getSize());
				
				AppContext.getInstance().getTransfers().add(task);
			}
			
			// mkdirs also creates missing parents, so nested folders appear even before their
			// files arrive.
			if(directory || root != null) {
				File folder = new File(localPath);
				folder.mkdirs();
			}
			
			if(root != null) {
				return;
			}
			
			pending = false;
		}
	}
	
	/**
	 * The read client's id plus a fixed suffix; transferItems uses it twice, in the tail and in
	 * the command.
	 */
	String getSessionPrefix() {
		String cid = getPrimaryTask().getId();
		return cid + strings[32];
	}
	
	/**
	 * Collects the entries at the selected rows in selection order; while the shared root is set
	 * it returns after the first row without transferring anything.
	 */
	public void transferSelectedRows() {
		
		int[] selectedRows = table.getSelectedRows();
		
		String root = getCurrentRoot();
		
		ArrayList selections = new ArrayList();
		
		for(int i : selectedRows) {
			Object o = table.getEntryAt(i);
			selections.add(o);
			if(root != null) {
				return;
			}
		}
		
		transferItems(selections);
	}
	
	/**
	 * The dialog is built with this panel's window as owner and is not kept afterwards.
	 */
	void showInfoDialog(String t, String msg) {
		LogDialog dialog = new LogDialog(SwingUtilities.getWindowAncestor(this), this, t, msg);
	}
	
	/**
	 * Upload flow: it returns if the table shows no folder. Otherwise it shows the picker and
	 * reads its result after setVisible returns, and on APPROVE sends the chosen items to the
	 * folder selected in the tree, either as one batch task or item by item through collectFiles.
	 */
	public void promptAndTransfer(java.awt.Component parent) {

		JFrame frame = (JFrame)SwingUtilities.getWindowAncestor(this);
		
		String root = getCurrentRoot();
		
		tree.getClient();

		FileNode n2 = rowModel.getFolder();
		
		if(n2 == null) {
            return;
        }

		n2.getPath();
		
		ItemPickerDialog p = new ItemPickerDialog(frame, strings[4]);

		p.setLocationRelativeTo(frame);

		p.setVisible(true);
		
		if(p.getResult() == ItemSelectionDialog.APPROVE) {
			
			String localPath = p.getSelectedPath();
			
			String basePath = tree.getSelectedFolder().getPath();
			
			ArrayList files = p.getSelectedItems();

			if(AppContext.getInstance().getSettings().isDirectTransferEnabled()
					&& AppContext.getInstance().getServerAgent().isAvailable()) {
				// An empty selection ends the batch route here, before any task is submitted.
				if(files.size() <= 0) {
					return;
				}
				
				ArrayList filePaths = new ArrayList();
				
				Iterator i = files.iterator();
				
				String savePath = null;
				
				while(i.hasNext()) {
					Object o = i.next();
					File f = ButtonFactory.toFile(o);
					String fullPath = f.getAbsolutePath();
					
					if(root != null) {
						savePath = fullPath;
						break;
					}
					
					// Here the parent is read and discarded; only the item-by-item route below
					// uses it as the target directory.
					if(!fullPath.startsWith(localPath)) {
						f.getParent();
					}
					
					// Only FileNode and FileEntry2 items are added to the batch; the remote paths
					// are wrapped as File objects.
					if(o.getClass().equals(FileNode.class)) {
						FileNode n = (FileNode)o;
						filePaths.add(new File(n.getPath()));
					} else if(o.getClass().equals(FileEntry2.class)) {
						FileEntry2 entry = (FileEntry2)o;
						filePaths.add(new File(entry.getPath()));
					}
				}
				
				if(savePath == null) {
					// When no item set a save path, a fresh timestamped path is used for the batch
					// log.
					savePath = buildTimestampedPath(localPath);
				}
				
				try {
					LogDialog2 transferPane = new LogDialog2(SwingUtilities
							.getWindowAncestor(this), this);
					AppContext.eventPool.submit(new TaskRunner7(this, transferPane, filePaths, localPath,
							basePath, savePath));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				
				if(root == null) {
					return;
				}
			}

			if(files.size() <= 0) {
				return;
			}
			
			// Each picked item is sent with localPath as its target, or with its own parent
			// directory when its absolute path does not start with localPath.
			Iterator i = files.iterator();
			
			while(i.hasNext()) {
				Object o = i.next();

				String fullPath = localPath;
				File selectedFile = ButtonFactory.toFile(o);

				if(!selectedFile.getAbsolutePath().startsWith(localPath)) {
					fullPath = selectedFile.getParent();
				}
				collectFiles(fullPath, basePath, o);
				
				if(root != null) {
					break;
				}
			}
		}
	}

	/**
	 * The result depends only on a system property directory and the current time: directory +
	 * separator + fixed prefix + timestamp + fixed suffix; the argument does not enter into it.
	 */
	public static String buildTimestampedPath(String localPath) {
		String root = System.getProperty(strings[35]);
		
			File targetDirectory = new File(root); String timestamp = dateFormat.format(new Date());
		return targetDirectory + File.separator + strings[6] +timestamp + strings[9];
	}
	
	/**
	 * For a folder, it gathers the folder itself plus its direct children from
	 * ButtonFactory.listFiles, split into folders and files; for a file, it gathers just that
	 * file. One FileImportTask2 then gets both lists. Subfolders are added but not listed here.
	 */
	void collectFiles(String targetDir, String remotePath, Object o) {
		ArrayList folders = new ArrayList();
		
		String root = getCurrentRoot();
		
		ArrayList fileEntries = new ArrayList();
		
		if(o.getClass().equals(FileNode.class)) {
			FileNode n = (FileNode)o;
			
			File result = new File(n.getPath());
			
			folders.add(result);
			
			String fullPath = n.getPath();
			for(File f : ButtonFactory.listFiles(fullPath)) {
				// With the shared root set, it returns on the first child and submits nothing.
				if(root != null) {
					return;
				}
				if(f.isDirectory()) {
					folders.add(f);
				} else {
					fileEntries.add(f);
				}
			}
		} else if(o.getClass().equals(FileEntry2.class)) {
			FileEntry2 entry = (FileEntry2)o;
			
			File result = new File(entry.getPath());
			fileEntries.add(result);
		}

		
		AppContext.eventPool.submit(new FileImportTask2(this, folders, targetDir, remotePath, fileEntries));
	}
	
	/**
	 * Convenience form that always attaches the progress forwarder.
	 */
	public DownloadTask createTransfer(final File file, 
			final String basePath,
			final String targetDir) {
		return createTransfer(file, basePath, targetDir, true);
		
	}
	
	/**
	 * Queues one transfer of a local file. The path below basePath is appended to targetFolder and
	 * normalized to give the local path. The size is read from the local file, and the task is
	 * registered with the transfer list before an observer is optionally attached.
	 */
	public DownloadTask createTransfer(final File file, 
			final String basePath,
			final String targetFolder,
			boolean bSetListener) { 
		
		File source = new File(file.getPath());

		String remotePath = file.getPath();
		
		// Example: file "/tmp/up/a/b.txt" with basePath "/tmp/up" gives "/a/b.txt" before any
		// replacement.
		String entryTarget = remotePath.substring(basePath.length());
		
		if(entryTarget.contains("")) {
			entryTarget = entryTarget.replaceAll(strings[14], "");
		}
		
		String localPath = ButtonFactory.normalizePath(targetFolder + "" + entryTarget);

		DownloadTask task = new DownloadTask(getSecondaryTask(),
				getConnection(), 
				basePath,
				targetFolder, remotePath, localPath, false);
		
		task.setSize(source.length());
		
		AppContext.getInstance().getTransfers().add(task);
		
		if(bSetListener) {
			// EventForwarder3 gets this panel, the task and the local path, so progress can be
			// routed back to this panel.
			task.addObserver(new EventForwarder3(this, task, localPath));
		}
		
		return task;
	}
	
	public void updateTransferRow(DownloadTask sender, String localPath) {
		 tree.updateTransfer(sender, localPath);
	}
	
	/**
	 * Creates an empty remote file. It refuses when the parent's cached node already has a file or
	 * folder of that name, compared case-sensitively with equals. Otherwise it makes an empty
	 * local file, asks the read client to create the remote one, deletes the local file and adds
	 * the returned entry to the cached node.
	 */
	public void saveNewFile(String theParentPath, String fileName) throws Exception {

		AppLog.log(strings[27] + theParentPath + "" + fileName);
		
		String parentPath = theParentPath;
		String path0 = parentPath + "" + fileName;
		
		String root = getCurrentRoot();

		// The parent must already be in the tree, since its node supplies the cached listing
		// checked below.
		DefaultMutableTreeNode node = tree.findNode(parentPath);
		
		FileNode n = (FileNode)node.getUserObject();
		
		boolean exists = false;
		
		Iterator i = n.getFiles().iterator();
		boolean more = false;
		boolean checkNext = false;
		
		while(i.hasNext()) {
			FileEntry2 entry = (FileEntry2)i.next();
			more = fileName.equals(entry.getName());
			if(root != null) {
				checkNext = true;
				break;
			}
			if(more) {
				exists = true;
				break;
			}
		}
		
		// Folder names are checked only after the file scan finds no match.
		if(!checkNext) {
			i = n.getFolders().iterator();
			more = i.hasNext();
		}
		
		while(more) {
			FileNode n2 = (FileNode)i.next();
			if(fileName.equals(n2.getName())) {
				exists = true;
				break;
			}
			if(root != null) {
				break;
			}
			more = i.hasNext();
		}
		
		JFrame root2 = (JFrame)SwingUtilities.getWindowAncestor(this);
		
		if(exists) {
			JOptionPane.showMessageDialog(root2, strings[45]);
			return;
		}
		
	    // The path is relative to the working directory; any existing file there is deleted first
	    // so the new one starts empty.
	    File localFile = new File(fileName);

	    if(localFile.exists()) {
	    	localFile.delete();
	    }
	    
	    try {
			localFile.createNewFile();
		} catch (IOException e3) {
			e3.printStackTrace();
		}

	    File sourceFile = new File(localFile.getPath());
	    
		String sourcePath = localFile.getPath();
		
		String localPath = ButtonFactory.normalizePath(path0);
		
		FileEntry2 entry = getPrimaryTask().createFile(localPath);

	    localFile.delete();
	    
	    // The cached node is updated directly instead of re-listing, then refreshed.
	    n.getFiles().add(entry);
	    
	    n.refresh();
	    
	    // The table is updated on the event thread only when it is showing the same folder.
	    if(n.getPath().equals(table.getRowModel().getFolder().getPath())) {
	    	SwingUtilities.invokeLater(new EntryUpdateRunnable(this, n, localPath));
	    }
	    
	}
	
	public void update() {
		
	}
	
	/**
	 * Builds the remote path from the parent, the parent's separator and the name, and drops the
	 * first character when the path starts with the table prefix. If the client returns a node for
	 * it, that node is moved in the tree under the parent's node; otherwise the matching table row
	 * is selected and scrolled into view.
	 */
	public void revealEntry(java.awt.Component parent, String parentPath,
			String fileName, boolean bMove, boolean bPopulate) throws Exception {

		String root = getCurrentRoot();
		
		RemoteFileClient client = tree.getClient();
		Object o = null;
		
		String remotePath = parentPath + ButtonFactory.getSeparator(parentPath) + fileName;
		
		if(remotePath.startsWith(strings[44])) {
		    remotePath = remotePath.substring(1);
		}

		FileNode n = client.removeEntry(remotePath);

		if(n != null) {
			DefaultMutableTreeNode selectedNode = tree.findNode(parentPath);
			
			if(selectedNode != null) {
				Object lastPathComponent = selectedNode.getUserObject();
				if(lastPathComponent != null) {
					FileNode n2 = (FileNode)lastPathComponent;
					
					tree.moveNode(n, n2.getPath(), fileName, bMove);
				}
			}
		}
		
		if(n == null || root != null) {
			table.selectByKey(remotePath);
			
			int selectedIndex = table.getSelectedRow();
			
			// selectByKey may find no row; -1 means nothing to scroll to.
			if(selectedIndex > -1) {
				table.scrollToRow(selectedIndex);
			}
		}

		if(bPopulate) {
			if(o != null) {
				JOptionPane.showMessageDialog(parent, o);
			}
		}

	}
	
	 /**
	  * Asks for confirmation before anything runs, then hands the selection to processItems with
	  * bUp false.
	  */
	 public void confirmDelete(java.awt.Component parent) {
			String root = getCurrentRoot();
			
			int[] selectedRows = table.getSelectedRows();
			
			int option = JOptionPane.showConfirmDialog(parent, strings[33],
					strings[24], JOptionPane.YES_NO_OPTION);
			
			if(option != JOptionPane.YES_OPTION) {
				return;
			}
			
			ArrayList selections = new ArrayList();
			
			for(int i : selectedRows) {
				Object o = table.getEntryAt(i);
				selections.add(o);
				if(root != null) {
					return;
				}
			}
			
			processItems(selections, parent, false);
	 }
	
	 public void showDetails(FileNode n) {
		 ArrayList nArray = new ArrayList();
		 nArray.add(n);
		 BulkEditDialog dialog = new BulkEditDialog(this, nArray, SwingUtilities.getWindowAncestor(this));
	 }
	 
	 /**
	  * Opens one bulk dialog for all selected entries, or only the first while the shared root is
	  * set.
	  */
	 public void showSelectedDetails() {
		 int[] selections = table.getSelectedRows();

		ArrayList selections2 = new ArrayList();
		
		String root = getCurrentRoot();
		
		for(int selection : selections) {
			Object o = table.getEntryAt(selection);
			selections2.add(o);
			if(root != null) {
				break;
			}
		}
		
		BulkEditDialog dialog = new BulkEditDialog(this, selections2, SwingUtilities.getWindowAncestor(this));
	 }
	 
	/**
	 * The refresh argument is passed on as deleteItems' bSync.
	 */
	public void deleteSelected(java.awt.Component parent, boolean refresh) {

		String root = getCurrentRoot();
		
		int[] selectedRows = table.getSelectedRows();
		
		int option = JOptionPane.showConfirmDialog(parent, strings[13],
				strings[46], JOptionPane.YES_NO_OPTION);
		
		if(option != JOptionPane.YES_OPTION) {
			return;
		}
		
		ArrayList selections = new ArrayList();
		
		for(int i : selectedRows) {
			Object o = table.getEntryAt(i);
			selections.add(o);
			if(root != null) {
				return;
			}
		}

		deleteItems(selections, parent, refresh);
		
	}

	/**
	 * The overload is chosen by the argument's static type: an Object reference goes to
	 * processItems, while a FileNode reference goes to deleteItems.
	 */
	public void deleteItem(Object o, java.awt.Component parent, boolean bSync) {
		ArrayList array = new ArrayList();
		array.add(o);
		processItems(array, parent, bSync);
	}
	
	public void deleteItem(FileNode n, java.awt.Component parent, boolean bSync) {
		ArrayList array = new ArrayList();
		array.add(n);
		deleteItems(array, parent, bSync);
	}
	
	/**
	 * Deletes by running one remote command through the read client. Folder names take one prefix
	 * from the table and file names another, all under the first item's parent. After the output
	 * has been read and the process finished, it either schedules a refresh and returns when bSync
	 * is false, or removes the entries from the tree and reloads the parent of the last folder.
	 */
	public void deleteItems(ArrayList<Object> selections, java.awt.Component parent, boolean bSync) {
		
		String remotePath = null;

		String paths = "";
		
		String root = getCurrentRoot();
		
		Iterator i = selections.iterator();
		
		boolean trim;
		
		while(true) {
			if(!i.hasNext()) {
				trim = paths.endsWith("");
				break;
			}
			
			Object o = i.next();
			
			boolean isFolder = o.getClass().equals(FileNode.class);
			
			if(root != null) {
				trim = isFolder;
				break;
			}
			
			if(isFolder) {
				FileNode n = (FileNode)o;
				
				tree.getClient();
				
				String name = n.getName();
				
				if(remotePath == null) {
					remotePath = ButtonFactory.getParent(n.getPath());
				}
				
				paths += strings[26] + name + "";
			} else if(o.getClass().equals(FileEntry2.class)) {
				FileEntry2 entry = (FileEntry2)o;
				
				String name = entry.getName();
				
				if(remotePath == null) {
					remotePath = ButtonFactory.getParent(entry.getPath());
				}
				
				paths += strings[23] + name + "";
			}
		}
		
		if(trim) {
			paths = paths.substring(0, paths.length() - 1);
		}
		
		String arg = strings[7] + remotePath + strings[11] + paths;
		
		RemoteFileClient task = getPrimaryTask();

		com.PayloadWorker proc = null;
		
		try {
			task.ensureConnected();
			
			proc = task.execute(arg);
			
			// The reader is created with a fixed charset from the table before the process starts,
			// so no early output is missed.
			BufferedReader in2 = new BufferedReader(new InputStreamReader(proc.getInputStream(), strings[39]));
			
			proc.start();
			
			// A StreamLogger3 for the same process runs on the pool, while this thread reads the
			// lines and logs each one.
			AppContext.eventPool.submit(new StreamLogger3(this, proc));
		
			// log the command output
			int count = 0;
			
			String receivedText;

			while((receivedText = in2.readLine()) != null) {

				AppLog.log(strings[38] + receivedText);
				
				count++;
				
				if(root != null) {
					break;
				}
			}

			// the reader is only closed once the output has been read to the end
			if(receivedText == null) {
				in2.close();
			}

			// finish runs before the tree is touched, so the tree changes follow the end of the
			// command.
			proc.finish();
			
			if(!bSync) {
				scheduleRefresh();
				if(root == null) {
					return;
				}
			}
			
			String targetLocation = null;
			
			boolean load = true;
			
			// update table and tree
			Iterator i2 = selections.iterator();
			
			while(i2.hasNext()) {
				Object o = i2.next();
				
				if(root != null) {
					load = false;
					break;
				}
				
				if(o.getClass().equals(FileNode.class)) {
					FileNode n = (FileNode)o;
					
					ArrayList filesTemp = new ArrayList();
	
					String folderPath = n.getPath();
					
					// Each folder is wrapped as a single directory FileEntry3 and removed from the
					// tree by its path.
					filesTemp.add(new FileEntry3(folderPath, 0L, n.getModified(), true));
					
					Iterator fi = filesTemp.iterator();
					
					while(fi.hasNext()) {
						FileEntry3 folderEntry = (FileEntry3)fi.next();
						
						tree.removeFolder(folderEntry.getPath());
					}
					
					// The last folder seen decides which parent is reloaded.
					targetLocation = n.getPath();
				} else if(o.getClass().equals(FileEntry2.class)) {
					FileEntry2 entry = (FileEntry2)o;
					
					tree.removeFileEntry(entry.getPath());
				}
			}
			
			if(load) {
				loadPath(ButtonFactory.getParent(targetLocation), false, false);
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// The process is released on every exit, including the early return and exceptions.
			if(proc != null) {
				proc.release();
			}
		}
		
	}
	
	/**
	 * Submits one pool task per item and returns without waiting: folders get an OpenFolderTask
	 * with its own progress dialog and an empty result list, files get an ApplyTaskRunnable.
	 */
	public void downloadItems(ArrayList<Object> selections, java.awt.Component parent, boolean bUp) {
		
		String root = getCurrentRoot();
		
		Iterator i = selections.iterator();

		while(i.hasNext()) {
			Object o = i.next();
		
			if(o.getClass().equals(FileNode.class)) {
				FileNode n = (FileNode)o;
				
				RemoteFileClient client = tree.getClient();
				
				String remotePath0 = n.getPath();

				ArrayList files = new ArrayList();
				
				ProgressDialog progressDialog = new ProgressDialog(SwingUtilities
						.getWindowAncestor(this));
				
				AppContext.eventPool.submit(new OpenFolderTask(this, 
						client,
						remotePath0, files, progressDialog, n, bUp, parent));
			} else if(o.getClass().equals(FileEntry2.class)) {
				FileEntry2 entry = (FileEntry2)o;
					
				AppContext.eventPool.submit(new ApplyTaskRunnable(this, entry));
			}
			
			if(root != null) {
				break;
			}
		}

	}
	
	/**
	 * Same dispatch as downloadItems, but folders go to DownloadFolderTask and files to SaveTask.
	 */
	public void processItems(ArrayList<Object> selections, java.awt.Component parent, boolean bUp) {
		
		String root = getCurrentRoot();
		
		Iterator i = selections.iterator();

		while(i.hasNext()) {
			Object o = i.next();
			
			if(o.getClass().equals(FileNode.class)) {
				FileNode n = (FileNode)o;
				
				RemoteFileClient client = tree.getClient();
				
				String remotePath0 = n.getPath();

				ArrayList files = new ArrayList();
				
				ProgressDialog progressDialog = new ProgressDialog(SwingUtilities
						.getWindowAncestor(this));
				
				AppContext.eventPool.submit(new DownloadFolderTask(this, 
						client,
						remotePath0, files, progressDialog, n, bUp, parent));
			} else if(o.getClass().equals(FileEntry2.class)) {
				FileEntry2 entry = (FileEntry2)o;

				AppContext.eventPool.submit(new SaveTask(this, entry));
			}
			
			if(root != null) {
				break;
			}
		}
	}
	

	public void handleItems(ArrayList<Object> entries, java.awt.Component parent) {

	}
	
	/**
	 * Acts only on the first selected row, and only when that row holds a FileEntry2; folders and
	 * empty selections do nothing.
	 */
	public void openSelected(boolean editMode) {

		int selectedRow = table.getSelectedRow();

		if(selectedRow < 0) {
			return;
		}
		
		Object selectedEntry = table.getEntryAt(selectedRow);
		
		if(selectedEntry == null) {
            return;
        }
		
		if(selectedEntry.getClass().equals(FileEntry2.class)) {
			FileEntry2 g2 = (FileEntry2)selectedEntry;
			String remotePath = g2.getPath();

			openPath(remotePath, true);
			
		} else {
		     return;
		}

	}
	
	/**
	 * Opens a remote file locally. It records the path as recent and may prompt for an editor,
	 * then downloads the file into the temp folder under a name made of the connection name, the
	 * base name and a version. It then pairs that local copy, through the watcher, with a task
	 * whose source and destination are swapped. Excluded extensions only skip the editor check;
	 * the download still happens.
	 */
	public void openPath(String path, boolean edit) {
        
        boolean disabled = false;
        
        recordRecent(path, false);
		
			UserSettings settings = AppContext.getInstance().getSettings();

            String extension = ButtonFactory.getExtension(path);
            
            if (settings.getExcludedExtensions().contains(extension)) {
            	disabled = true;
            }
		
            if(!disabled && edit) {
            	
            	String tmp = settings.getEditorPath();
    	        
            	boolean bLocalExists = false;
            	
    	        if(tmp != null && new File(tmp).exists()) {
    	        	bLocalExists = true;
    	        }
    	        
                // In editor mode 1 with no existing editor file, the user is asked to pick one
                // before the path is re-read.
                if(settings.getEditorMode() == 1 && !bLocalExists) {
                	ButtonFactory.chooseEditor((Component) this);
                }
                
            	tmp = settings.getEditorPath();
    	        
    	        if(tmp != null && new File(tmp).exists()) {
    	        	bLocalExists = true;
    	        }
            
			}
		
			AppLog.log(strings[1] + path);
	
			String rootFolder = ButtonFactory.getParent(path);
			
			String targetFolder = AppPaths.tempFolder;
			
			String remoteEntryPath = path;
			String subPath = remoteEntryPath.substring(rootFolder.length());
			if(File.separator.equals("")) {
				subPath = subPath.replaceAll("", strings[17]);
			}
			String localPath = targetFolder + File.separator + subPath;

			String bareTargetPath = ButtonFactory.toBarePath(localPath);

			// The version is taken and registered for the same bare path, remote path and
			// connection, so repeated opens of one file get distinct local names.
			int version = AppContext.getInstance().getTransfers().nextVersion(bareTargetPath, remoteEntryPath, this.getConnection());
			
			AppContext.getInstance().getTransfers().registerVersion(bareTargetPath, remoteEntryPath, getConnection(), version);
			
			String versionSuffix = "";
			
			// Version 0 adds no suffix; a version such as 2 puts that number between the base name
			// and the extension.
			if(version > 0) {
				versionSuffix = "" + (version) + "";
			}
			
			String bareSource = ButtonFactory.toBarePath(localPath);
			
			String baseName = ButtonFactory.getBaseName(bareSource);
			
			String fileExtension = ButtonFactory.getExtension(bareSource);
			
			String sourceName = baseName;
			
			if(!fileExtension.equals("")) {
				String fullName = sourceName + "" + fileExtension;
			}

			String targetPath = ButtonFactory.getParent(localPath)
					+ File.separator + this.getConnection().getName() + "" + baseName + versionSuffix + ""
					+ fileExtension;
			
			DownloadTask task = new DownloadTask(getSecondaryTask(),
					getConnection(), rootFolder, targetFolder, remoteEntryPath, targetPath, true);

			// The remote-to-local task opens the file once it completes.
			task.setOpenOnCompletion(true);
			
			AppContext.getInstance().getTransfers().add(task);
			
			task = new DownloadTask(getSecondaryTask(),
					getConnection(), targetFolder, rootFolder,  targetPath, remoteEntryPath, false);

			task.setPanel(this);
			
			AppContext.getInstance().getWatcher().watch(targetPath, task);
		
	}
	
	public boolean isActive() {
	    return active;
	}
	
	public void setActive(boolean active) {
	    this.active = active;
	}
	
	/**
	 * synchronized only guards the submission; the load itself runs later on the pool.
	 */
	public synchronized void loadPath(String path, boolean bSelect, boolean bPopulate) {
		AppContext.eventPool.submit(new LoadPathRunnable(this, path, bSelect, bPopulate));
	}
	
	/**
	 * Each call adds an entry at index 0 and saves the whole settings at once; the status panel is
	 * refreshed only if it exists, since clearReferences sets it to null.
	 */
	public synchronized void recordRecent(String path, boolean altType) {
		HistoryItem item = new HistoryItem("", path);
		String type = strings[29];
		if(altType) {
			type = strings[21];
		}
		item.setType(type);
		item.setIndex(0);
		AppContext.getInstance().getSettings().getHistory().addItem(item);
		AppContext.getInstance().saveSettings();
		if(statusPanel != null) {
			statusPanel.refresh();
		}
	}
	
	public FileEntry2 findFile(String remotePath) {
		return tree.findFile(remotePath);
	}
	
	public FileNode findFolder(String fullPath) {
		return tree.findFolder(fullPath);
	}
	
	void validatePath(String value) {
		String validatedPath = "";
		if(!value.startsWith("")) {
		}
		
	}
	
	
	
	public void expandPath(String value, boolean bClearCurrentFlag, boolean bReplaceSelection) {
		tree.expandPath(value, bClearCurrentFlag, bReplaceSelection);
	}
	
	public TreeView getTree() {
		return this.tree;
	}

	public void setTree(TreeView tree) {
		this.tree = tree;
	}
	
	@Override
	public synchronized void accept(MessageCode msg) {
		
		String root = getCurrentRoot();
		
		int code = msg.getCode();
		
		if(code == MessageCode.DEFAULT_CODE) {
			FileNode n = msg.getFolder();
			
			if(rowModel.getFolder() != null) {
				if(n.getPath().equals(rowModel.getFolder().getPath())) {
					rowModel.setFolder(n);
					setStatusVisible(false);
				}
			}
			
			if(root == null) {
				return;
			}
		}
		
		if(code != MessageCode.ALT_CODE) {
		    return;
		}
		
		msg.getPath();
		
		FileNode n = msg.getFolder();
		
		if(rowModel.getFolder() == null) {
			return;
		}
		
		if(n.getPath().equals(rowModel.getFolder().getPath())) {
			rowModel.setFolder(n);
		}
	}
	
	public SettingsPanel2 getStatusSink() {
		return statusSink;
	}

	public void setStatusSink(SettingsPanel2 statusSink) {
		this.statusSink = statusSink;
	}

	/**
	 * Repaints the panel so the bar's change shows at once over the table area.
	 */
	public void setStatusVisible(boolean visible) {
		loadingBar.setVisible(visible);
		this.repaint();
	}

	public RemoteFileClient getPrimaryTask() {
		return primaryTask;
	}
	
	public RemoteFileClient getSecondaryTask() {
		return secondaryTask;
	}

	public void setSecondaryTask(RemoteFileClient secondaryTask) {
		this.secondaryTask = secondaryTask;
	}
	
	public ProfileConfig2 getConnection() {
		return connection;
	}

	public void setConnection(ProfileConfig2 connection) {
		this.connection = connection;
	}
	
	@Override
	public com.BookSession getSession() {
		return session;
	}

	@Override
	public void setSession(com.BookSession session) {
		this.session = session;
	}

	public boolean isAutoOpen() {
		return autoOpen;
	}

	public void setAutoOpen(boolean openOnCompletion) {
		this.autoOpen = openOnCompletion;
	}

	public SeparatorPanel2 getContentPanel() {
		return contentPanel;
	}

	public void setContentPanel(SeparatorPanel2 basePanel) {
		this.contentPanel = basePanel;
	}

	@Override
	public void clearReferences() {
		primaryTask = null;
		secondaryTask = null;
		mainPanel = null;
		contentPanel = null;
		tree = null;
		table = null;
		rowModel = null;
		history = null;
		currentPath = null;
		connection = null;
		loadingBar = null;
		pendingPath = null;
		session = null;
		statusPanel = null;
		statusSink = null;
		addressField = null;
		infoField = null;
		backButton = null;
		triggerButton = null;
		textButton = null;
		handlerButton = null;
		retryButton = null;
		extraButton = null;
		tableScrollPane = null;
	}

	@Override
	public void scheduleCleanup() {
		AppContext.eventPool.schedule(new OwnerJobRunner(this), AppPaths.disposeDelay);
	}
	
	/**
	 * Static entry point that lets code outside this class create the write client for a given
	 * panel.
	 */
	static void runBackgroundTask(SessionPanel2 panel, Connection2 cx) throws Exception {
		panel.startBackgroundTask(cx);
	}
	
	/**
	 * Static: setting it changes the loop behaviour of every panel instance at once.
	 */
	public static void setCurrentRoot(String currentRoot) {
		SessionPanel2.currentRoot = currentRoot;
	}
	
	public static String getCurrentRoot() {
		return currentRoot;
	}

}
