package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.KeyStroke;
import org.guard.AppException;

public class UserPreferences {
	
	private static final String[] strings;

	// decodes the packed string table, in two parts with different keys
	static {
		String[] table = new String[17];
		int count = 0;
		AppException[] guards = new AppException[2];
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0007';
		setGuardArray(guards);
		int key = 121;
		boolean secondPart = false;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			for (int k = 0; k < chars.length; k++) {
				int mask;
				switch (k % 7) {
				case 0:
					mask = 9;
					break;
				case 1:
					mask = 93;
					break;
				case 2:
					mask = 89;
					break;
				case 3:
					mask = 123;
					break;
				case 4:
					mask = 29;
					break;
				case 5:
					mask = 120;
					break;
				default:
					mask = 110;
					break;
				}
				chars[k] = (char) (chars[k] ^ (key ^ mask));
			}
			table[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			if (secondPart) {
				break;
			}
			packed = "";
			packedLength = "".length();
			chunkLength = '\u0005';
			pos = -1;
			key = 14;
			secondPart = true;
		}
		strings = table;
	}

	String title;
	HistoryStore leftPanel = new HistoryStore();
	HistoryStore rightPanel = new HistoryStore();
	HistoryStore topPanel = new HistoryStore();
	EntryList primaryItems = new EntryList();
	EntryList secondaryItems = new EntryList();
	EntryList tertiaryItems = new EntryList();
	String iconPath;
	String helpUrl;
	String defaultFont = strings[14];
	boolean maximized;
	
	Rectangle windowBounds;
	int leftWidth = 138;
	int topHeight = 140;
	int minWidth = 250;
	int minHeight = 600;
	String lastDirectory = "";
	String lastFile;
	String lastSearch;
	int rowHeight = 12;
	public static int defaultLeftMargin = 1;

	public static int defaultRightMargin = 2;
	public static int defaultTopMargin = 1;
	public static int defaultBottomMargin = 2;
	public static int defaultGridSpacing = 1;
	public static int defaultLineSpacing = 2;
	public static int defaultColumnCount = 1;
	public static int defaultRowCount = 2;
	public static int defaultTabWidth = 1;
	public static int defaultIndent = 2;
	public static int defaultPadding = 3;
	public static int defaultBorderWidth = 4;
	public static int defaultScrollStep = 5;
	public static int defaultZoomStep = 6;
	ArrayList<String> recentFiles = new ArrayList<String>();
	int historyLimit;	
	boolean dirty;
	boolean autoSave;
	boolean readOnly;
	
	
	String searchText = "";
	String statusText = "";
	boolean visible;
	boolean enabled = true;
	ArrayList<EntryGroup> sections = new ArrayList<EntryGroup>();
	String profileName ="";
	int selectedIndex =0;
	Rectangle previewBounds;
	ArrayList<AccountRecord> groups = new ArrayList<AccountRecord>();
	ArrayList<Item6> entries= new ArrayList<Item6>();
	HashMap<Integer, Frames> bindings;
	String themeName;
	boolean changed;
	int mainLeft = UserPreferences.defaultLeftMargin;
	int mainTop = UserPreferences.defaultLeftMargin;
	int mainBottom = UserPreferences.defaultTopMargin;
	boolean showToolbar = true;
	boolean showStatusBar = true;
	boolean showSidebar = true;
	int sidebarWidth = UserPreferences.defaultGridSpacing;
	int zoomLevel = Opcode.codeN;
	int scrollPosition = Opcode.codeP;
	
	public int columnWidth = UserPreferences.defaultColumnCount;
	public int recentCount = UserPreferences.defaultTabWidth;
	String searchFilter;
	String caption;
	boolean wrapText = true;
	boolean autoScroll = true;
	boolean smoothScroll =false;
	public static int defaultPageSize = 1;
	public static int defaultRetries = 3;
	public static int defaultTimeout = 10;
	int tabSize = UserPreferences.defaultRetries;
	boolean showGrid = true;
	boolean showRuler = true;
 
	boolean highlight = true;
	int maxHistory =200;
	boolean autoIndent = true;
	String separator = strings[9];
	int columns = 4;
	HistoryStore rootPanel = new HistoryStore();
	String locale;
	long lastModified; 



	private String pendingText="";

    public EntryList getPrimaryItems() {
		return primaryItems;
	}

	public String getDefaultFont() {
		return defaultFont;
	}
	
	public void setDefaultFont(String defaultFont) {
		this.defaultFont = defaultFont;
	}

	public boolean isMaximized() {
		return maximized;
	}

	public void setMaximized(boolean maximized) {
		this.maximized = maximized;
	}

	public Rectangle getWindowBounds() {
		return windowBounds;
	}

	public void setWindowBounds(Rectangle windowBounds) {
		this.windowBounds = windowBounds;
	}

	public int getLeftWidth() {
		return leftWidth;
	}

	public void setLeftWidth(int leftWidth) {
		this.leftWidth = leftWidth;
	}

	public int getTopHeight() {
		return topHeight;
	}

	public void setTopHeight(int topHeight) {
		this.topHeight = topHeight;
	}

	public int getMinWidth() {
		return minWidth;
	}

	public void setMinWidth(int minWidth) {
		this.minWidth = minWidth;
	}

	public String getLastDirectory() {
		return lastDirectory;
	}

	public void setLastDirectory(String lastDirectory) {
		this.lastDirectory = lastDirectory;
	}

	public String getLastFile() {
		return lastFile;
	}

	public void setLastFile(String lastFile) {
		this.lastFile = lastFile;
	}

	public int getRowHeight() {
		return rowHeight;
	}

	public void setRowHeight(int rowHeight) {
		this.rowHeight = rowHeight;
	}

	public String getLastSearch() {
		return lastSearch;
	}

	public void setLastSearch(String lastSearch) {
		this.lastSearch = lastSearch;
	}

	public ArrayList<String> getRecentFiles() {
		return recentFiles;
	}

	public void setRecentFiles(ArrayList<String> recentFiles) {
		this.recentFiles = recentFiles;
	}

	public EntryList getSecondaryItems() {
		return secondaryItems;
	}

	public void setSecondaryItems(EntryList secondaryItems) {
		this.secondaryItems = secondaryItems;
	}

	public int getHistoryLimit() {
		return historyLimit;
	}

	public void setHistoryLimit(int historyLimit) {
		this.historyLimit = historyLimit;
	}

	public boolean isDirty() {
		if(Platform2.isLinux()||Platform2.isMac()) {
			return this.dirty;
		}
		return this.dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public boolean isAutoSave() {
		return autoSave;
	}

	public void setAutoSave(boolean autoSave) {
		this.autoSave = autoSave;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public HistoryStore getRightPanel() {
		return rightPanel;
	}

	public void setRightPanel(HistoryStore rightpanel) {
		this.rightPanel = rightpanel;
	}

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}
	
	
	public boolean isCompact() {
		return false;
	}

	public void setVisible(boolean visible) { 
		this.visible = visible;

	}

	public ArrayList<EntryGroup> getSections() {
		return sections;
	}

	public EntryGroup findSectionByName(String name) {
		EntryGroup section = null;
		for (EntryGroup sec : sections) {
			if(sec.getName().equals(name)) {
				section = sec;
				break;
			}
			
		}
		return section;
	}

	public EntryGroup findSectionByTitle(String title) {
		EntryGroup section =null;
		for (EntryGroup sec : sections) {
			if(sec.getTitle().equals(title)) {
				section = sec;
				break;
			}
			
		}
		return section;
	}

	public EntryItem findItemByName(String name) {

		EntryItem item = null;
		for (EntryGroup sec : sections) {
			Iterator itr = sec.getItems().iterator();
			while(itr.hasNext()) {
				EntryItem it = (EntryItem)itr.next();
				if(it.getName().equals(name)) {
					item = it;
					break;
				}
			}
		}
		return item;
	}

	public void removeSection(String name) {
		Iterator itr = sections.iterator();
		while(itr.hasNext()) {
			EntryGroup grp = (EntryGroup)itr.next();
			if(grp.getTitle().equals(name)) {
				sections.remove(grp);
				break;
			}
 		}
		
	}

	
	public void removeItemByName(String name) {
		Iterator itr = sections.iterator();
		while(itr.hasNext()) {
			EntryGroup grp = (EntryGroup)itr.next();
			Iterator git = grp.getItems().iterator();
			while(git.hasNext()) {
				EntryItem e = (EntryItem)git.next();
				if(e.getName().equals(name)) {
					grp.getItems().remove(e);
					break;
				}
			}
			
		}
		
	}


	public void setSections(ArrayList<EntryGroup> sections) {
		this.sections = sections;
	}

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public Rectangle getPreviewBounds() {
		return previewBounds;
	}

	public void setPreviewBounds(Rectangle previewBounds) {
		this.previewBounds = previewBounds;
	}

	public ArrayList<AccountRecord> getGroups() {
		return groups;
	}

	public void setGroups(ArrayList<AccountRecord> groups) {
		this.groups = groups;
	}
	public AccountRecord findGroupByName(String name) {
		 AccountRecord group = null;
		for(AccountRecord r: groups) {
			if(r.getName().equals(name)) {
				group = r;
				break;
			}
		}
		return group;
	}

	public HashMap<Integer, Frames> getBindings() {
		return bindings;
	}

	public void setBindings(HashMap<Integer, Frames> bindings) {
		this.bindings = bindings;
	}
	
	public Frames getBinding(int code) {
		return bindings.get(code);
	}
	

	public String getThemeName() {
		return themeName;
	}

	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	public EntryList getTertiaryItems() {
		return tertiaryItems;
	}

	public void setTertiaryItems(EntryList tertiaryItems) {
		this.tertiaryItems = tertiaryItems;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public String getHelpUrl() {
		return helpUrl;
	}

	public void setHelpUrl(String helpUrl) {
		this.helpUrl = helpUrl;
	}

	public HistoryStore getTopPanel() {
		return topPanel;
	}

	public HistoryStore getLeftPanel() {
		return leftPanel;
	}

	public void setLeftPanel(HistoryStore leftPanel) {
		this.leftPanel = leftPanel;
	}

	public int getMinHeight() {
		return minHeight;
	}

	public void setMinHeight(int minHeight) {
		this.minHeight = minHeight;
	}
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void bindKeyStroke(int code, KeyStroke ks) {
			Frames b = this.bindings.get(code);
			b.setKeyCode(ks.getKeyCode());
			b.setModifiers(ks.getModifiers());
			b.setKeyStroke(ks);
			return;

	
	}												


	public UserPreferences() {
		super();
		bindings = new HashMap<Integer, Frames>();
		
 
 
		this.mainLeft = defaultLeftMargin;
		this.mainTop = defaultLeftMargin;
		this.mainBottom = UserPreferences.defaultTopMargin;
		this.showToolbar = true;
		this.showStatusBar = true;

		this.showSidebar = true;

		this.sidebarWidth = defaultGridSpacing;
		this.zoomLevel = Opcode.codeN;
		this.scrollPosition = Opcode.codeP;

		this.columnWidth = defaultColumnCount;
		this.recentCount = defaultTabWidth;
		this.wrapText = true;
		this.autoScroll = true;
		this.smoothScroll = false;

		this.tabSize = defaultRetries;
		this.showGrid = true;
		this.showRuler = true;

		this.highlight = true;
		this.maxHistory = 200;

		this.autoIndent = true;
		this.separator = strings[9];
		this.columns = 4;
		this.rootPanel = new HistoryStore();

		this.pendingText = "";
 

		this.initKeyBindings();

		if (AppException.current() != null)
			setGuardArray(new AppException[4]);

	}
	
	
 
	
 
	  void initKeyBindings() {
		// modifier masks: 512 alt, 256 meta, 192 ctrl+shift
		int defaultVkMask = 512; 
		 if(Platform2.isMac()) {
			 defaultVkMask= 256;
			 
		 }
		if (Platform2.isMac()) {

			addBinding(Opcode.codeF, strings[0], defaultVkMask, 67);
			addBinding(Opcode.codeN, strings[1], defaultVkMask, 86);
			addBinding(Opcode.codeC, strings[6], defaultVkMask, 70);
			
		} else {
			addBinding(Opcode.codeF, strings[10], 192, 67);
			addBinding(Opcode.codeN, strings[16], 192, 86);
			addBinding(Opcode.codeC, strings[11], 192, 70);
			
		}

		addBinding(Opcode.codeM, strings[7], defaultVkMask, 10);
		addBinding(Opcode.codeA, strings[3], 0, 10);
		addBinding(Opcode.codeK, strings[13], defaultVkMask, 61); 
		addBinding(Opcode.codeL, strings[2], defaultVkMask, 45);
		addBinding(Opcode.codeR, strings[5], defaultVkMask, 48); 
		addBinding(Opcode.codeD, strings[4], defaultVkMask, 91); 
		addBinding(Opcode.codeE, strings[12], defaultVkMask, 93); 
		addBinding(Opcode.codeB, strings[8], defaultVkMask, 81);
		addBinding(Opcode.codeO, strings[15], defaultVkMask, 79);
		
	}

	private void addBinding(int id, String desc, int vkMask, int keyCode) {
		Frames b = new Frames(id, desc, vkMask, keyCode);
		bindings.put(id, b);
	}

	public ArrayList<Item6> getEntries() {
		return entries;
	}

	public void setEntries(ArrayList<Item6> entries) {
		this.entries = entries;
	}

	public int getMainLeft() {
		return mainLeft;
	}

	public void setMainLeft(int mainLeft) {
		this.mainLeft = mainLeft;
	}

	public int getMainTop() {
		return mainTop;
	}

	public void setMainTop(int mainTop) {
		this.mainTop = mainTop;
	}
	public int getDefaultTopMargin() {
		
		return UserPreferences.defaultTopMargin;
		
		
	}


	public void setMainBottom(int mainBottom) {
		this.mainBottom = mainBottom;
	}

	public boolean isShowToolbar() {
		return showToolbar;
	}

	public void setShowToolbar(boolean showToolbar) {
		this.showToolbar = showToolbar;
	}

	public boolean isShowStatusBar() {
		return showStatusBar;
	}

	public void setShowStatusBar(boolean showStatusBar) {
		this.showStatusBar = showStatusBar;
	}

	public boolean isShowSidebar() {
		return showSidebar;
	}

	public void setShowSidebar(boolean showSidebar) {
		this.showSidebar = showSidebar;
	}

	public int getSidebarWidth() {
		return sidebarWidth;
	}

	public void setSidebarWidth(int sidebarWidth) {
		this.sidebarWidth = sidebarWidth;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	public void setZoomLevel(int zoomLevel) {
		this.zoomLevel = zoomLevel;
	}

	public int getScrollPosition() {
		return scrollPosition;
	}

	public void setScrollPosition(int scrollPosition) {
		this.scrollPosition = scrollPosition;
	}

	public int getColumnWidth() {
		return columnWidth;
	}

	public void setColumnWidth(int columnWidth) {
		this.columnWidth = columnWidth;
	}

	public int getRecentCount() {
		return recentCount;
	}
	
	public void setRecentCount(int recentCount) {
		this.recentCount = recentCount;
	}


	public String getSearchFilter() {
		return searchFilter;
	}

	public void setSearchFilter(String searchFilter) {
		this.searchFilter = searchFilter;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public boolean isWrapText() {
		return wrapText;
	}

	public void setWrapText(boolean wrapText) {
		this.wrapText = wrapText;
	}

	public boolean isAutoScroll() {
		return autoScroll;
	}

	public void setAutoScroll(boolean autoScroll) {
		this.autoScroll = autoScroll;
	}

	public int getTabSize() {
		return tabSize;
	}

	public void setTabSize(int tabSize) {
		this.tabSize = tabSize;
	}

	public boolean isShowGrid() {
		return showGrid;
	}

	public void setShowGrid(boolean showGrid) {
		this.showGrid = showGrid;
	}

	public boolean isShowRuler() {
		return showRuler;
	}

	public void setShowRuler(boolean showRuler) {
		this.showRuler = showRuler;
	}

	public boolean isHighlight() {
		return highlight;
	}

	public void setHighlight(boolean highlight) {
		this.highlight = highlight;
	}

	public int getMaxHistory() {
		return maxHistory;
	}

	public void setMaxHistory(int maxHistory) {
		this.maxHistory = maxHistory;
	}

	public boolean isAutoIndent() {
		return autoIndent;
	}

	public void setAutoIndent(boolean autoIndent) {
		this.autoIndent = autoIndent;
	}

	public String getSeparator() {
		return separator;
	}

	public void setSeparator(String separator) {
		this.separator = separator;
	}

	public int getColumns() {
		return columns;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public HistoryStore getRootPanel() {
		return rootPanel;
	}

	public void setRootPanel(HistoryStore rootPanel) {
		this.rootPanel = rootPanel;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public String getPendingText() {
		return pendingText;
	}

	public void setPendingText(String pendingText) {
		this.pendingText = pendingText;
	}

	public long getLastModified() {
		return lastModified;
	}

	public void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}

	public boolean isSmoothScroll() {
		return smoothScroll;
	}

	public void setSmoothScroll(boolean smoothScroll) {
		this.smoothScroll = smoothScroll;
	}

	private static AppException guardArray[];

	public static void setGuardArray(AppException guardarray[]) {
		guardArray = guardarray;
	}

	public static AppException[] getGuardArray() {
		return guardArray;
	}

	private static AppException passThrough(AppException appexception) {
		return appexception;
	}

 

	
}
