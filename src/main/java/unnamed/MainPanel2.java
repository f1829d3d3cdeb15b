package unnamed;

import java.awt.Color;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import com.BookSession;
import org.m.AppException;

import net.miginfocom.swing.MigLayout;

public class MainPanel2 extends JPanel {

	private static final long serialVersionUID = -6216724738082512517L;
	static SearchHistoryPanel searchHistory;
	private static boolean flag = false;
	static SplashDialog mainWindow;
	String title;
	Session2 session;
	JButton logButton;
	ConnectionPanel contentPane;
	DetailPanel2 listPanel;
	JButton openButton;
	JButton exitButton;
	JButton saveButton;
	ActionContext fileTable;
	JButton newButton;
	JButton refreshButton;
	JButton removeButton;
	JPanel toolbar;
	private static final String[] labels;

	// decodes the label table in two passes with different seeds
	static {
		String[] decoded = new String[30];
		int count = 0;
		setFlag(false);
		String source = "";
		int sourceLength = "".length();
		char chunkLength = '\u000e';
		int offset = -1;
		decode: while (true) {
			int seed = 77;
			offset++;
			String chunk = source.substring(offset, offset + chunkLength);
			int stage = -1;
			while (true) {
				char[] chars = chunk.toCharArray();
				for (int index = 0; index < chars.length; index++) {
					int mask;
					switch (index % 7) {
					case 0:
						mask = 113;
						break;
					case 1:
						mask = 82;
						break;
					case 2:
						mask = 39;
						break;
					case 3:
						mask = 25;
						break;
					case 4:
						mask = 38;
						break;
					case 5:
						mask = 72;
						break;
					default:
						mask = 12;
						break;
					}
					chars[index] = (char) (chars[index] ^ (seed ^ mask));
				}
				String value = new String(chars).intern();
				switch (stage) {
				case 0:
					decoded[count++] = value;
					if ((offset += chunkLength) < sourceLength) {
						chunkLength = source.charAt(offset);
						break;
					}
					labels = decoded;
					break decode;
				default:
					decoded[count++] = value;
					if ((offset += chunkLength) < sourceLength) {
						chunkLength = source.charAt(offset);
						continue decode;
					}
					source = "";
					sourceLength = "".length();
					chunkLength = '\u0003';
					offset = -1;
					break;
				}
				seed = 16;
				offset++;
				chunk = source.substring(offset, offset + chunkLength);
				stage = 0;
			}
		}
	}

	MainPanel2(SplashDialog mainWindow) {
		super();
		Image image;
		boolean flagCopy = flag;
		this.mainWindow = mainWindow;
		String title;
		AppContext.instance().register(this);
		
		setLayout(new MigLayout(labels[13], labels[2], labels[10]));
		setBackground(new Color(255,255,255));
		setBorder(BorderFactory.createLineBorder(new Color(200,200,200), 1));
		
		listPanel = new DetailPanel2();
		
		JPanel detailPanel = new JPanel(new MigLayout(labels[19], labels[21], labels[0]));
		detailPanel.setBackground(new Color(255,255,255));
		detailPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(190,190,190)));
		add(detailPanel, labels[23]);		
		
		JPanel menuBar = new JPanel(new MigLayout(labels[4],labels[21],labels[21]));
		detailPanel.add(menuBar, labels[7]);
		menuBar.setOpaque(false);
		menuBar.setLayout(new MigLayout(labels[22],labels[21],labels[21]));
		menuBar.setBorder(null);
		
		JPanel rowPanel2 = new JPanel();
		rowPanel2.setOpaque(false);
		rowPanel2.setLayout(new MigLayout(labels[12],labels[21],labels[21]));
		menuBar.add(rowPanel2);
		
		JPanel rowPanel = new JPanel();
		rowPanel.setOpaque(false);
		rowPanel.setLayout(new MigLayout(labels[12],labels[24],labels[21]));
		menuBar.add(rowPanel, labels[7]);
		
		this.openButton = createButton(labels[5]);
		this.openButton.setFont(AppSetup.tinyFont);
		this.openButton.setForeground(AppSetup.blackColor);
		this.openButton.addActionListener(new OpenListener(this));
		rowPanel.add(openButton);
		
		this.saveButton = createButton(labels[29]);
		this.saveButton.setFont(AppSetup.tinyFont);
		this.saveButton.setForeground(AppSetup.blackColor);
		rowPanel.add(this.saveButton, labels[6]);
		OwnerActionListener3 actionListener2 = new OwnerActionListener3(this);
		this.saveButton.addActionListener(actionListener2);

		this.removeButton = createButton(labels[27]);
		this.removeButton.setFont(AppSetup.tinyFont);
		this.removeButton.setForeground(AppSetup.blackColor);
		this.removeButton.addActionListener(new SaveActionListener(this));
		rowPanel.add(this.removeButton, labels[14]);
		
		this.refreshButton = createButton(labels[20]);
		this.refreshButton.setFont(AppSetup.tinyFont);
		this.refreshButton.setForeground(AppSetup.blackColor);
		rowPanel.add(this.refreshButton, labels[14]);
		this.refreshButton.addActionListener(new OpenSelectedActionListener(this,mainWindow));

		int margin = 210;
		BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, new Color(margin, margin, margin)), 
				BorderFactory.createEmptyBorder(0, 0, 0, 0));
		
		this.toolbar = new JPanel();
		detailPanel.add(toolbar,labels[9]);
		toolbar.setOpaque(false);
		toolbar.setLayout(new MigLayout(labels[3],labels[8],labels[17]));
		toolbar.setBorder(null);

		image = Icons.appIcon; 
		newButton = createButton(labels[11]);
		toolbar.add(newButton);
		final JFrame frame2 = new JFrame();
		frame2.setIconImage(image);
		title = labels[16];
		frame2.setTitle(title);
		contentPane = new ConnectionPanel();
		frame2.setContentPane(contentPane);
		final ShowFrameListener showFrameListener2 = new ShowFrameListener(this, frame2);
		this.newButton.addActionListener(showFrameListener2);
		final JFrame frame = new JFrame();
		frame.setIconImage(image);
		title = labels[26];
		frame.setTitle(title);
		frame.setContentPane(AppContext.instance().getMainPanel().applyTheme());
		exitButton = createButton(labels[15]);
		final ShowMainFrameListener showFrameListener = new ShowMainFrameListener(this, frame);
		this.exitButton.addActionListener(showFrameListener);
		toolbar.add(exitButton);
		
		fileTable = new ActionContext(mainWindow);
		fileTable.setOpaque(false);
		add(fileTable, labels[7]);
		
		openButton.setEnabled(false);
		removeButton.setEnabled(false);
		refreshButton.setEnabled(false);
		saveButton.setEnabled(false);
		
		this.logButton = createButton(MainWindow4.connectLabel);
		logButton.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 2));
		logButton.setFont(AppSetup.tinyFont);
		logButton.setForeground(new Color(90,100,120));
		HostActionListener hostActionListener = new HostActionListener(this);
		logButton.addActionListener(hostActionListener);
		
		updateActionButton(false);
		
		this.searchHistory = new SearchHistoryPanel();
		add(searchHistory,labels[7], 0);
		if (flagCopy) {
			AppException.setCodes(new int[3]);
		}
	}	

	public void updateActionButton(boolean isConnected) {
		String title;
		boolean flagCopy;
		boolean ovr;
		flagCopy = flag;
		if (isConnected==true) {
			logButton.setOpaque(false);
			title = MainWindow4.disconnectLabel;
			logButton.setText(title);
			logButton.setForeground(new Color(90,100,120));
		}
		if ((isConnected==false) || flagCopy) {
			logButton.setOpaque(true);
			title = MainWindow4.connectLabel;
			logButton.setText(title);
			logButton.setBackground(new Color(250,240,220));
			logButton.setForeground(new Color(60,60,60));
		}
		ovr = AppContext.instance().getSettings().isConnected();
		if (ovr == true) {
			title = MainWindow4.connectedLabel;
			logButton.setText(title);			
		}
	}

	public static void openItem(Session2 session2, String message) {
		MainWindow4 hostWindow = AppContext.instance().getFrames().getHost().getMainWindow();
		BookSession bookSession = null;
		bookSession = hostWindow.getActiveEditor();
		if ((bookSession==null) && (session2.getHandle()!=null)) {
			bookSession = session2.getHandle().getBook();
		}
		if ((hostWindow==null) || (bookSession==null)) {
			return;
		}
		ProfileConfig2 profile = bookSession.getProfile();
		if (profile!=null) {
			searchHistory.submit(profile.getTitle(), profile.getFileName());
			mainWindow.setVisible(false);
		}
	}

	public static void removeItem(String title5) {
		boolean flagCopy;
		MainWindow4 hostWindow;
		String openEditor;
		String deskTop;
		String openWindow;
		List2 tabPanel;
		ListItem tabListItem;
		BookSession bookSession2;
		MoodBar settings;
		ListItem listItem2;
		ProfileConfig2 profile;
		String key;
		BasePanel view;
		BookSession bookSession;
		int ovr;
		flagCopy = flag;
		settings = AppContext.instance().getSettings();
		key = title5;
		ovr = settings.isRunning()?1:0;
		if (ovr==0) {
			AppContext.instance().openLogin();
			return;
		}
		hostWindow = AppContext.instance().getFrames().getHost().getMainWindow();
		bookSession2 = hostWindow.getActiveEditor();
		if ((hostWindow!=null) && (key!=null)) {
			profile = AppContext.instance().getProfiles().findProfile(key);
			if (profile!=null) {
				tabPanel = hostWindow.getEditorList();
				tabListItem = tabPanel.findTabByName(key);
				if (tabListItem!=null) {
					tabPanel.selectTab(tabListItem);
				}
				// an already open tab is only selected
				if ((tabListItem==null) || flagCopy) {
					bookSession = bookSession2;
					if (bookSession==null) {
						view = tabPanel.getSelectedTab().getView();
						if (view!=null) {
							bookSession = view.getSession();
						}
					}
					listItem2 = hostWindow.createPanelView(bookSession).getItem();
					openWindow = labels[25];
					deskTop = profile.getFileName();
					openEditor = (openWindow+deskTop);
					listItem2.setName(openEditor);
					listItem2.register();
				}
				mainWindow.setVisible(false);
			}
		}
	}

	public static void disconnect() {
		String tabName = null;
		boolean ovr;
		ovr = AppContext.instance().getSettings().isConnected();
		if (ovr==false) {
			AppContext.instance().openLogin();
			return;
		}
		MainWindow4 tabPaneListener = AppContext.instance().getFrames().getHost().getMainWindow();
		BookSession bookSession = tabPaneListener.getActiveEditor();
		if (tabPaneListener!=null) {			
			ListItem tabListItem = tabPaneListener.openView(bookSession).getItem();
			tabName = labels[1];
			tabListItem.setName(tabName);
			tabListItem.register();
			mainWindow.setVisible(false);
		}
	}

	public static void moveItem(String title4) {
		boolean flagCopy;
		MainWindow4 hostWindow;
		String content;
		String title3;
		String title1;
		List2 tabPanel;
		ListItem tabListItem;
		BookSession bookSession2;
		MoodBar settings;
		ListItem listItem2;
		ProfileConfig2 profile;
		String key;
		BasePanel view;
		BookSession bookSession;
		int ovr;
		flagCopy = flag;
		settings = AppContext.instance().getSettings();
		key = title4;
		ovr = settings.isConnected() ? 1 : 0;
		if (ovr==0) {
			AppContext.instance().openLogin();
			return;
		}
		hostWindow = AppContext.instance().getFrames().getHost().getMainWindow();
		bookSession2 = hostWindow.getActiveEditor();
		if ((hostWindow!=null) && (key!=null)) {
			profile = AppContext.instance().getProfiles().findProfile(key);
			if (profile!=null) {
				tabPanel = hostWindow.getEditorList();
				tabListItem = tabPanel.findTabByText(key);
				if (tabListItem!=null) {
					tabPanel.selectTab(tabListItem);
				}
				// an already open tab is only selected
				if ((tabListItem==null) || flagCopy) {
					bookSession = bookSession2;
					if (bookSession==null) {
						view = tabPanel.getSelectedTab().getView();
						if (view!=null) {
							bookSession = view.getSession();
						}
					}
					listItem2 = hostWindow.getOrCreateView(bookSession).getItem();
					title1 = labels[18];
					title3 = profile.getFileName();
					content = (title1+title3);
					listItem2.setName(content);
					listItem2.register();
				}
				mainWindow.setVisible(false);
			}
		}
	}

	public static void copyItem(Session2 session2, String title2) {
		boolean flagCopy;
		MainWindow4 hostWindow;
		String title;
		String message;
		String plainTextArea;
		List2 tabPanel;
		ListItem referenceItem;
		BookSession bookSession2;
		MoodBar settings;
		ListItem saveTabListItem;
		ProfileConfig2 profile;
		String key;
		BasePanel view;
		Session2 liveEditSession;
		BookSession bookSession;
		int ovr;
		flagCopy = flag;
		settings = AppContext.instance().getSettings();
		key = title2;
		ovr = settings.isRunning()?1:0;
		if (ovr==0) {
			AppContext.instance().openLogin();
			return;
		}
		liveEditSession = session2;
		if (liveEditSession==null) {
			return;
		}
		hostWindow = AppContext.instance().getFrames().getHost().getMainWindow();
		bookSession2 = hostWindow.getActiveEditor();
		if ((hostWindow!=null) && (key!=null)) {
			profile = AppContext.instance().getProfiles().findProfile(key);
			if (profile!=null) {
				tabPanel = hostWindow.getEditorList();
				referenceItem = tabPanel.findTabByLabel(key);
				if (referenceItem!=null) {
					tabPanel.selectTab(referenceItem);
				}
				// an already open tab is only selected
				if ((referenceItem==null) || flagCopy) {
					bookSession = bookSession2;
					if (bookSession==null) {
						view = tabPanel.getSelectedTab().getView();
						if (view!=null) {
							bookSession = view.getSession();
						}
					}
					if (bookSession!=null) {
						saveTabListItem = hostWindow.createEditorView(key, bookSession).getItem();
						message = labels[28];
						plainTextArea = profile.getFileName();
						title = (message+plainTextArea);
						saveTabListItem.setName(title);
						saveTabListItem.register();
						bookSession.getOptions().setActive(true);
					}
				}
				mainWindow.setVisible(false);
			}
		}
	}

	public void updateControls(final Session2 session12, final String title1) {
		boolean editable;
		editable = isEditable();
		this.title = title1;
		this.session = session12;
		final MainWindow4 notebookContent = AppContext.instance().getFrames().getHost().getWindow();
		if (notebookContent==null) {
			return;
		}
		final BasePanel view = notebookContent.getCurrentView();
		if (view==null) {
			return;
		}
		boolean ovr;
		ovr = view.getClass().equals(BookSession.class);
		if (ovr==true) {
			openButton.setEnabled(true);
			removeButton.setEnabled(true);
			refreshButton.setEnabled(true);
			saveButton.setEnabled(true);
			if (editable) {
				return;
			}
		}
		else
		{
 	 		ovr = view.getClass().equals(CapturePanel.class);
			if (ovr==true) {
				openButton.setEnabled(false);
				removeButton.setEnabled(false);
				refreshButton.setEnabled(false);
				saveButton.setEnabled(false);
				if (editable) {
					return;
				}	
			}
		}
 		ovr = view.getClass().equals(SessionPanel.class);
 		if (ovr==true) {
			openButton.setEnabled(false);
			removeButton.setEnabled(true);
			refreshButton.setEnabled(false);
			saveButton.setEnabled(false);
			if (editable) {
				return;
			}
		}
 		ovr = view.getClass().equals(LabelContent.class);
 		if (ovr==true) {
			openButton.setEnabled(false);
			removeButton.setEnabled(false);
			refreshButton.setEnabled(false);
			saveButton.setEnabled(true);
			return;
		}
	}

	public static JButton createButton(String title) {
		JButton result = new JButton(title);
		result.setFont(AppSetup.tinyFont);
		result.setForeground(new Color(80,80,80));
		result.addActionListener(new NoOpActionListener());
		return result;
	}

	public Session2 getSession() {
		return session;
	}

	public void setSession(Session2 session) {
		this.session = session;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public static void setFlag(boolean flag) {
		MainPanel2.flag = flag;
	}
	public static boolean isFlag() {
		return flag;
	}
	public static boolean isEditable() {
		boolean flagCopy;
		boolean value;
		int condition;
		flagCopy = flag;
		condition = flagCopy?0:1;
		value = (condition==1)?true:false;
		return value;
	}

}
