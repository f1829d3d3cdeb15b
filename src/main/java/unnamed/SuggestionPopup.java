package unnamed;

import com.Connection2;
import com.ActionButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXList;

public abstract class SuggestionPopup extends JDialog implements TreeItemListener {
	@SuppressWarnings("unused")
	private static final long serialVersionUID = 8240103043552506040L;
	protected ItemTableModel5 rowModel;
	protected RecordView table;
	JScrollPane tableScroll;
	int columns;
	JScrollPane listScroll;
	String scrollConstraint = labels[5];
	int caretOffset = 0;
	boolean ready = false;
	boolean closing = false;
	int maxWidth;
	String wordPattern = labels[12];
	boolean isFlat = false;
	Dimension fixedSize = null;
	boolean hasSelection = false;
	boolean autoSelect = true;
	com.BookSession keyTarget = null;
	String lastText = "";
	boolean keepOpen = false;
	boolean busy = false;
	int maxHeight = 400, pageCount;
	int popupWidth = 450;
	protected SearchField searchField;
	protected SearchField inputField;
	protected ActionButton toggleButton;
	long lastActionTime = -1;
	long lastOpenTime;
	int visibleCount;
	boolean autoWidth = false;
	static JDialog hiddenDialog;
	static JFrame hiddenFrame;
	boolean showAll = true;	
	boolean filterEnabled = true;
	boolean immediate = true;
	long lastKeyTime;
	boolean showInput = true;
	boolean hideToggle = false;
	PathCompletionField searchState;
	protected JPanel buttonPanel;
	boolean selectionOnly, dismissOnBlur = false;
	boolean alignRight = true;
	PopupPanel2 contentPanel;
	int rowCountCache;
	long lastClickTime;
	boolean ignoreFocus = true;
	boolean inputEnabled = false;
	Window owningWindow;
	JPanel footerPanel;
	boolean showHeader = true, showClearButton;
	protected ActionButton clearButton;
	protected SuggestionListModel listModel;
	public long lastEditTime;
	protected JXList suggestionList;
	boolean compact = false;
	boolean showHint = false;
	ListItemRenderer2 cellRenderer;
	protected boolean selectAll = false;
	SearchHighlightRenderer tableRenderer;
	int savedCaret = -1;
	protected boolean frozen = false;
	protected MouseListener mouseHandler;
	int maxCellWidth = 0, rowHeight = 0;
	boolean updating = false;
	AWTEventListener globalListener;
	private static org.common.AppException[] handlerTable;
	private static final String[] labels;

	public int getColumns() {
		return columns;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}
	
	public int getMaxWidth() {
		return maxWidth;
	}

	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}
	
	public void setPopupSize(int newWidth, int newHeight) {
		this.popupWidth = newWidth;
		this.maxHeight = newHeight;
		this.setSize(popupWidth, maxHeight);
	}

	public SuggestionPopup(final SearchField field, boolean showHeader, boolean showClearButton) {
		this(field, true, false, showHeader, showClearButton, false, true);
		tableRenderer.setWrapping(true);
	}
	public SuggestionPopup(final SearchField field, boolean prompt) {
		this(field, true, false, prompt, false, false, false);
	}

	public SuggestionPopup(final SearchField field, boolean showInput, boolean hideToggle, boolean showHeader, boolean showClearButton, boolean compact, boolean showHint) {
		this.showHint = showHint;
		this.compact = compact;
		this.showClearButton = showClearButton;

		this.showHeader = showHeader;
		this.showInput = showInput;
		this.hideToggle = hideToggle;

		this.setUndecorated(true);
		this.setAlwaysOnTop(true);
		searchField = field;
		
		buttonPanel = new JPanel();
		buttonPanel.setOpaque(false);
		buttonPanel.setLayout(new MigLayout(labels[16], labels[26], labels[26]));
		if (showClearButton) {
			clearButton = new ActionButton(labels[24]);
			buttonPanel.add(clearButton);
		}
		if (!hideToggle) {
			toggleButton = new ActionButton(labels[10]);
			applyButtonBorders();
			buttonPanel.add(toggleButton);
			toggleButton.setFocusable(false);
			searchField.setTrailingComponent(buttonPanel);
			toggleButton.addActionListener(new AnimationTickListener(this));
		}
		inputField = new SearchField();
		inputField.setFocusTraversalKeysEnabled(false);
		inputField.setPrompt(labels[7]);
		inputField.setBackground(new Color(255, 255, 255));
		TextEditPopupMenu.installUndo(inputField);
		inputField.getDocument().addDocumentListener(new DocumentChangeListener(this));
		this.addWindowFocusListener(new WindowFocusHandler2(this));
		this.setFocusable(true);
		this.setAlwaysOnTop(true);
		this.inputField.addKeyListener(new BlendContextN(this, compact));
		this.searchField.addKeyListener(new KeyHandler2(this, hideToggle));
		this.setSize(new Dimension(popupWidth, maxHeight));
		buildUi();
		caretOffset = this.searchField.getCaretPosition();
	}

	public void prepare() {
		
	}
	
	public boolean isRecentlyEdited() {
		if (System.currentTimeMillis() - lastEditTime > 500) return false;
		return true;
	}
	
	void clearIfEmpty() {
		if (inputField.getText().trim().length() == 0) inputField.setTrailingComponent(null);
	}
	
	public void applyButtonBorders() {
		toggleButton.setBorder(BorderFactory.createEmptyBorder(3, 10, 3, 10));
		if (clearButton != null) {
			clearButton.setBorder(BorderFactory.createEmptyBorder(3, 10, 3, 10));
		}		
	}
	public abstract boolean isVisibleFor(ListEntry usageVersionEntry);

	protected abstract EntryList getSourceModel();
	protected abstract EntryList getExtraModel();
	protected abstract void setValueText(String value);
	protected abstract void onSuggestionPicked(ListEntry abstractEntry);
	protected abstract void onSuggestionScored(ListEntry entry, int score);
	protected abstract void handleKey(KeyEvent e);
	protected abstract String getQueryText();
	
	void computeCellSizes() {
		
		maxCellWidth = 0;
		rowHeight = 0;
		if (cellRenderer != null) {
			for (int j = 0; j < listModel.getSize(); j++) {
				ListEntry elementAt = listModel.getElementAt(j);
				Dimension prefSize = cellRenderer.getListCellRendererComponent(suggestionList, elementAt, j, false, false).getPreferredSize();
				maxCellWidth = Math.max(prefSize.width, maxCellWidth);
				rowHeight = prefSize.height;
			}
		}
	}
	
	public void updateRenderer(int hint) {
		if (cellRenderer != null) {
			cellRenderer.setFixedWidth(hint);
		}
	}
	
	public Rectangle computePopupBounds() {
		computeCellSizes();
		int w = 0;
		int h = 0;
		Log.debug(labels[21] + listModel.getSize());
		if (!compact) {
			h = table.getRowHeight() * table.getRowCount();
			h = table.getPreferredSize().height;
			int tableRowHeight = table.getRowHeight();
			h += footerPanel.getPreferredSize().height + 2;
			if (h > maxHeight) h = maxHeight;
			else if (h < tableRowHeight) h = tableRowHeight;
			w = getWidth();
		} else {
			int totalEntries = listModel.getSize();
			
			pageCount = 1;
			if (totalEntries < this.columns) {
				visibleCount = totalEntries;
			} else {
				visibleCount = this.columns;
				pageCount = totalEntries / this.columns;
				float spread = (float) totalEntries % this.columns;
				if (spread > 0) {
					pageCount++;
				}
			}
			h = visibleCount * rowHeight + footerPanel.getPreferredSize().height + 5;
			if (totalEntries == 0) h = footerPanel.getPreferredSize().height;
			int maxPossibleColumns = 3;
			int cellsWidth = (pageCount <= maxPossibleColumns ? pageCount : maxPossibleColumns) * maxCellWidth + 5;
			int realWidth = 0;
			for (int j = 0; j < this.pageCount; j++) {
				int test = (j + 1) * maxCellWidth;
				if (test < maxWidth) {
					realWidth = (j + 1) * maxCellWidth + 5;
				}
			}
			w = Math.max(cellsWidth, realWidth);
			int width = 200;
			if (w < width) w = width;
			if (pageCount * maxCellWidth > w) h += 10;
			if (w < footerPanel.getPreferredSize().width) w = footerPanel.getPreferredSize().width;
			listScroll.getHorizontalScrollBar().setUnitIncrement(20);
		}
		Point location = searchField.getLocationOnScreen();
		Rectangle rect = new Rectangle();
		rect.x = location.x;
		if (isAutoWidth()) rect.y = location.y + searchField.getHeight();
		else rect.y = location.y - h;
		rect.width = w;
		rect.height = h;
		if (alignRight) {
			rect.x += searchField.getWidth() - this.getWidth();
		}
		Log.debug(labels[4] + listModel.getSize());
		return rect;
	}
	
	public void selectFirst() {
		if (!isAutoWidth()) {
			if (table.getRowCount() > 0) {
				int index = table.getRowCount() - 1;
				EntryList extraModel = getExtraModel();
				if (extraModel != null)
					index -= extraModel.getEntries().size();
				table.getSelectionModel().setSelectionInterval(index, index);
				table.scrollRectToVisible(new Rectangle(table.getCellRect(index, 0, true)));
			}			
		} else {
			if (table.getRowCount() > 0) {
				int index = 0;
				EntryList extraModel = getExtraModel();
				if (extraModel != null)
					index += extraModel.getEntries().size();
				table.getSelectionModel().setSelectionInterval(index, index);
				table.scrollRectToVisible(new Rectangle(table.getCellRect(index, 0, true)));
			}			
		}
		int index = 0;
		if (listModel.getSize() > 0) {
			suggestionList.setSelectedIndex(index);			
		}
		if (suggestionList.getCellBounds(index, index) != null) {
			suggestionList.scrollRectToVisible(suggestionList.getCellBounds(index, index));	
		}
	}
	
	public void selectPrevious() {
		if (!compact) {
			if (!isAutoWidth()) {
				int selected = table.getSelectedRow();
				selected = selected - 1;
				if (selected < 0) selected = table.getRowCount() - 1;
				table.getSelectionModel().setSelectionInterval(selected, selected);
				table.scrollRectToVisible(new Rectangle(table.getCellRect(selected, 0, true)));
			
			} else {
				int selected = table.getSelectedRow();
				selected = selected - 1;
				if (selected < 0) { hideLater(); return; }
				if (selected < 0) selected = table.getRowCount() - 1;
				table.getSelectionModel().setSelectionInterval(selected, selected);
				int rowAtPoint = selected;
				((JComponent) table.getParent().getParent()).scrollRectToVisible(new Rectangle(0, 0, 0, 0));
				((JComponent) table.getParent()).scrollRectToVisible(new Rectangle(0, 0, 0, 0));
				table.scrollRectToVisible(new Rectangle(0, 0, 0, 0));
			}
		} else {
			int index = 0;
			if (listModel.getSize() > 0) {				
				index = suggestionList.getSelectedIndex();
				if (index == -1) {
					index = 0;
				} else {
					index = index - 1;
					if (index < 0) index = listModel.getSize() - 1;
				}
				suggestionList.setSelectedIndex(index);				
			}
			Rectangle cellBounds = suggestionList.getCellBounds(index, index);
			if (cellBounds != null) {
				suggestionList.scrollRectToVisible(cellBounds);	
			}
		}
	}
	
	public void selectNext() {
		if (!compact) {
			if (!isAutoWidth()) {
				int selected = table.getSelectedRow();
				selected = selected + 1;
				if (selected <= table.getRowCount() - 1)
					table.getSelectionModel().setSelectionInterval(selected, selected);
				table.scrollRectToVisible(new Rectangle(table.getCellRect(selected, 0, true)));
			} else {
				int selected = table.getSelectedRow();
				selected = selected + 1;
				table.getSelectionModel().setSelectionInterval(selected, selected);
				table.scrollRectToVisible(new Rectangle(table.getCellRect(selected, 0, true)));
			
			}
		} else {
			int index = suggestionList.getSelectedIndex();
			if (index == -1) {
				index = 0;
			} else {
				index = index + 1;
				if (index > listModel.getSize() - 1) index = 0;
			}
			suggestionList.setSelectedIndex(index);			
			Rectangle cellBounds = suggestionList.getCellBounds(index, index);
			if (cellBounds != null) {
				suggestionList.scrollRectToVisible(cellBounds);
			}
		}
	}
	
	public boolean isOwnedElsewhere() {
		return this.searchField.getActivePopup() != null
				&& !this.searchField.getActivePopup().equals(this);
	}
	
	public void showAsync() {
		SwingUtilities.invokeLater(new RefreshRunnable2(this));
	}
	protected void showPopup() {
		savedCaret = searchField.getCaretPosition();
		Log.debug(labels[13] + listModel.getSize());
		if (lastActionTime > 0 && System.currentTimeMillis() - lastActionTime < 200) {
		}
		lastClickTime = System.currentTimeMillis();
		lastOpenTime = System.currentTimeMillis();
		scrollToLast();
		Rectangle rect = computePopupBounds();
		this.setBounds(rect);
		// show window if not visible
		if (!isVisible()) {	
			this.table.clearSelection();
			this.setVisible(true);
			if (!compact)
				selectFirst();
			StringUtil.register(this);
		}
		this.searchField.setActivePopup(this);
		// install scroll pane or horizontal list
		if (!compact) {
			if (table.getRowCount() > 0)
				contentPanel.add(tableScroll, scrollConstraint, 0);
			else contentPanel.remove(tableScroll);
		} else {
			if (listModel.getSize() > 0)
				contentPanel.add(listScroll, scrollConstraint, 0);
			else contentPanel.remove(listScroll);
			if (StringUtil.isEmpty(inputField.getText())) suggestionList.clearSelection();
		}
		this.validate();
		this.doLayout();
		if (!updating) this.inputField.setText("");
		updating = false;
		Rectangle r = new Rectangle();
		suggestionList.scrollRectToVisible(r);
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}
	
	public void scrollToLast() {
		int index = table.getRowCount() - 1;
		if (!isAutoWidth()) {
			if (index > -1) {
				table.scrollRectToVisible(new Rectangle(table.getCellRect(index, 0, true)));
			}
			JScrollBar scrollBar = tableScroll.getVerticalScrollBar();
			scrollBar.setValue(scrollBar.getMaximum());
		} else {
			if (index > -1) {
				table.scrollRectToVisible(new Rectangle(0, 0));
			}
			tableScroll.getVerticalScrollBar().setValue(0);
		}
	}
	
	public void hideLater() {
		Log.debug(labels[2]);
		SwingUtilities.invokeLater(new UpdateTask(this));
	}
	
	public void dismiss() {
		Log.debug(labels[17]);
		busy = false;
		if (isVisible()) {
			SwingUtilities.invokeLater(new HideWindowTask(this));
			hasSelection = false;
		}
		this.searchField.setActivePopup((SuggestionPopup) null);
	}
	
	void forwardKey(KeyEvent e, byte[] event) {
		Connection2 conn = this.keyTarget.getController().getConnection();
		if (conn.isConnected()) {
			keyTarget.getEditor().processKeyEvent(e);
		}
	}

	void buildUi() {
		if (Platform2.isMac()) {
		}

		contentPanel = new PopupPanel2();
		contentPanel.setLayout(new MigLayout(labels[27], labels[25], labels[15]));
		this.setContentPane(contentPanel);
		contentPanel.setBorder(BorderFactory.createLineBorder(new Color(170, 170, 170)));
		rowModel = new ItemTableModel5();
		table = new RecordView(rowModel, showHeader);
		table.setOpaque(false);
		table.setPopup(this);
		tableRenderer = new SearchHighlightRenderer();
		tableRenderer.setWrapEnabled(true);
		table.setDefaultRenderer(Object.class, tableRenderer);
		table.addMouseListener(new TableMouseListener5(this));
		table.getSelectionModel().addListSelectionListener(new SelectionHandler(this));
		PointerTrackingPanel container = new PointerTrackingPanel();
		container.setView(table, table.getHeaderView());
		tableScroll = StringUtil.createScrollPane(container);
		tableScroll.setOpaque(false);
		tableScroll.getViewport().setOpaque(false);
		tableScroll.setAutoscrolls(true);
		suggestionList = new JXList();
		suggestionList.setFocusable(false);
		suggestionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		suggestionList.addComponentListener(new TableResizeAdapter(this));
		cellRenderer = new ListItemRenderer2();
		suggestionList.setCellRenderer(cellRenderer);
		suggestionList.setAutoscrolls(true);
		suggestionList.setLayoutOrientation(JXList.VERTICAL_WRAP);
		listModel = new SuggestionListModel();
		suggestionList.setModel(listModel);
		listModel.addEntry(new ListEntry(labels[14], labels[3]));
		mouseHandler = new ListMouseHandler(this);
		suggestionList.addMouseListener(new ListClickHandler(this));
		suggestionList.addMouseListener(mouseHandler);
		listScroll = StringUtil.createListScrollPane(suggestionList);
		listScroll.setOpaque(false);
		listScroll.getViewport().setOpaque(false);
		listScroll.setAutoscrolls(true);
		listScroll.getVerticalScrollBar().addAdjustmentListener(new ScrollAdjustHandler(this, container));

		footerPanel = new JPanel();
		footerPanel.setLayout(new MigLayout(labels[16], labels[6], labels[18]));
		contentPanel.add(footerPanel, labels[22]);

		JPanel labelPanel = new JPanel();
		labelPanel.setLayout(new MigLayout(labels[0], labels[26], labels[19]));
		JButton clearButton = new JButton(labels[1]);		
		if (showHeader) {
			footerPanel.add(labelPanel, labels[8]);
			if (showHint) {
				JLabel hintLabel = new JLabel(labels[11]);
				hintLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
				labelPanel.add(hintLabel);
			}
			labelPanel.add(clearButton, labels[9]);
		}
		clearButton.addActionListener(new ConfirmClearListener(this));
		labelPanel.add(new JLabel(), labels[20]);

		if (showInput) {
			footerPanel.add(inputField, labels[23]);
		}
		refreshList();
		this.searchField.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, Collections.EMPTY_SET);
		this.inputField.getDocument().addDocumentListener(new DocumentChangeListener3(this));
		globalListener = new WindowFocusHandler(this);
	}

	@Override
	public void itemInserted(ListEntry entry, int index) {
		getSourceModel().add(entry);
		onSuggestionScored(entry, index);
	}

	public void disposePopup() {
		Toolkit.getDefaultToolkit().removeAWTEventListener(globalListener);
		setVisible(false);
		dispose();
	}
	
	void dismissIfVisible() {
		if (!isVisible()) return;
		this.hideLater();
		if (table.getSelectedRow() > -1) {
		}
		autoSelect = false;
	}

	int countMatches(String candidateString, ArrayList<String> target) {
		int score = 0;
		ArrayList<String> words = new ArrayList<String>();
		Matcher matcher = Pattern.compile(wordPattern).matcher(candidateString);
		while (matcher.find())
			words.add(matcher.group());
		HashSet<String> used = new HashSet<String>();
		HashSet<String> used2 = new HashSet<String>();
		for (String string : target) {					// for every term of the search string
			boolean continueTop = false;
			if (used.contains(string)) continueTop = true;
			if (!continueTop) {
				for (String target2 : words) {				// check against every word
					if (target2.contains(string)) {
						if (!used2.contains(target2)) {
							score++;					// each word counts only once
							used2.add(target2);
							continueTop = true;
							break;
						}
					}
				}
			}
			used.add(string);
		}
		return score;
	}
	
	protected void onHide() {
		
	}

	public synchronized void refreshList() {
		rowModel.clearItems();
		ArrayList<ListEntry> list = getSourceModel().getEntries();
		String testString = getQueryText().toLowerCase();
		if (!filterEnabled) testString = "";
		ArrayList<String> searchStrings = new ArrayList<String>();
		Matcher m = Pattern.compile(wordPattern).matcher(testString);
		while (m.find())
			searchStrings.add(m.group());
		String fixedMatchString = testString;
		int spaceIndex = testString.indexOf(" ");
		if (spaceIndex > -1) fixedMatchString = testString.substring(0, spaceIndex);
		
		HashSet<String> usedKeys = new HashSet<String>();
						
		ArrayList<ListEntry> newList = (ArrayList<ListEntry>) list.clone();
		
		// score all items on word matches
		for (ListEntry tag : newList) {
			String candidateString = tag.getName().toLowerCase();
			int score = countMatches(candidateString, searchStrings);
			tag.setIndex(score);
		}
		
		sortAscending(newList);
		
		ArrayList<ListEntry> startsWithResults = new ArrayList<ListEntry>();
		for (ListEntry ListEntry : newList) {
			boolean startsWithMatch = ListEntry.getName().toLowerCase().startsWith(fixedMatchString);
			if (startsWithMatch) startsWithResults.add(0, ListEntry);
		}
		
		Iterator<ListEntry> startsWithIterator = startsWithResults.iterator();
		boolean startsWithMatch = startsWithIterator.hasNext();
		while (startsWithMatch) {
			if (startsWithMatch) {
				ListEntry next = startsWithIterator.next();
				newList.remove(next);
				newList.add(0, next);
			}
			if (!startsWithIterator.hasNext()) {
				startsWithMatch = false;
			}
		}
		
		boolean hasQuery = !testString.equals("");
		
		if (isAutoWidth()) {
			ArrayList<ListEntry> finalList2 = new ArrayList<ListEntry>();
			for (int i = 0; i < newList.size(); i++) {
				ListEntry e = newList.get(newList.size() - 1 - i);
				finalList2.add(e);
			}		
			newList = finalList2; 
		}
		EntryList extraModel = getExtraModel();
		if (extraModel != null) {
			for (ListEntry listEntry : extraModel.getEntries()) {
				newList.add(0, listEntry);
			}
		}
		boolean includeLowerScoreValues = true;
		for (int j = 0; j < newList.size(); j++) {
			ListEntry entry = (ListEntry)(newList.get(newList.size() - j - 1));
			includeLowerScoreValues = true;
			if (hasQuery && !dismissOnBlur) {
				includeLowerScoreValues = entry.getIndex() != 0 ;
			}
			if (selectionOnly && entry.getIndex() > 0)
				entry.setSelected(true);
			else
				entry.setSelected(false);
			if (includeLowerScoreValues && isVisibleFor(entry)) {
				if (!compact)
					rowModel.addItem(entry);
			}
		}
		if (compact) {
			listModel.clearEntries();
			for (int j = 0; j < newList.size(); j++) {
				ListEntry entry = (ListEntry)(newList.get(j));
				includeLowerScoreValues = true;
				if (hasQuery && !dismissOnBlur) {
					includeLowerScoreValues = entry.getIndex() != 0;
				}
				if (selectionOnly && entry.getIndex() > 0)
					entry.setSelected(true);
				else
					entry.setSelected(false);
				if (includeLowerScoreValues && isVisibleFor(entry)) {
					listModel.addEntry(entry);
				}
			}
			listModel.fireChanged();
			suggestionList.clearSelection();
		}
	}
	
	void sortAscending(ArrayList<ListEntry> list) {
		Collections.sort(list, new PrimaryValueComparator(this));
	}

	void sortDescending(ArrayList<ListEntry> list) {
		Collections.sort(list, new SecondaryValueComparator(this));
	}
	
	void reverseInto(ArrayList<ListEntry> finalList, ArrayList<ListEntry> newList) {

		for (int i = 0; i < finalList.size(); i++) {
			ListEntry e = finalList.get(finalList.size() - i - 1);
			newList.add(e);
		}		
	}
	
	public boolean isCompact() {
		return compact;
	}
	public void setCompact(boolean compact) {
		this.compact = compact;
	}
	public Dimension getFixedSize() {
		return fixedSize;
	}
	public void setFixedSize(Dimension fixedSize) {
		this.fixedSize = fixedSize;
	}
	public boolean hasSelection() {
		return hasSelection;
	}
	public void setHasSelection(boolean hasSelection) {
		this.hasSelection = hasSelection;
	}
	public boolean isAutoSelect() {
		return autoSelect;
	}
	public void setAutoSelect(boolean autoSelect) {
		this.autoSelect = autoSelect;
	}
	public String getLastText() {
		return lastText;
	}
	public void setLastText(String lastText) {
		this.lastText = lastText;
	}
	public boolean isKeepOpen() {
		return keepOpen;
	}
	public void setKeepOpen(boolean keepOpen) {
		this.keepOpen = keepOpen;
	}
	public RecordView getTable() {
		return table;
	}
	public void setTable(RecordView table) {
		this.table = table;
	}
	public boolean isBusy() {
		return busy;
	}
	public boolean isAutoWidth() {
		return autoWidth;
	}
	public void setAutoWidth(boolean autoWidth) {
		this.autoWidth = autoWidth;
	}
	public boolean isShowAll() {
		return showAll;
	}
	public void setShowAll(boolean showAll) {
		this.showAll = showAll;
	}
	public boolean isFilterEnabled() {
		return filterEnabled;
	}
	public void setFilterEnabled(boolean filterEnabled) {
		this.filterEnabled = filterEnabled;
	}
	public boolean isImmediate() {
		return immediate;
	}
	public void setImmediate(boolean immediate) {
		this.immediate = immediate;
	}
	public long getLastKeyTime() {
		return lastKeyTime;
	}
	public void setLastKeyTime(long lastKeyTime) {
		this.lastKeyTime = lastKeyTime;
	}
	public boolean isShowInput() {
		return showInput;
	}
	public PathCompletionField getSearchState() {
		return searchState;
	}
	public void setSearchState(PathCompletionField searchState) {
		this.searchState = searchState;
	}
	public boolean isSelectionOnly() {
		return selectionOnly;
	}
	public void setSelectionOnly(boolean selectionOnly) {
		this.selectionOnly = selectionOnly;
	}
	public boolean isDismissOnBlur() {
		return dismissOnBlur;
	}
	public void setDismissOnBlur(boolean dismissOnBlur) {
		this.dismissOnBlur = dismissOnBlur;
	}
	public boolean isAlignRight() {
		return alignRight;
	}
	public void setAlignRight(boolean alignRight) {
		this.alignRight = alignRight;
	}
	public SearchField getSearchField() {
		return searchField;
	}
	public void setSearchField(SearchField searchField) {
		this.searchField = searchField;
	}
	public boolean isIgnoreFocus() {
		return ignoreFocus;
	}
	public void setIgnoreFocus(boolean ignoreFocus) {
		this.ignoreFocus = ignoreFocus;
	}
	public boolean isInputEnabled() {
		return inputEnabled;
	}
	public void setInputEnabled(boolean inputEnabled) {
		this.inputEnabled = inputEnabled;
	}
	public boolean isShowHeader() {
		return showHeader;
	}
	public void setShowHeader(boolean showHeader) {
		this.showHeader = showHeader;
	}
	public JButton getClearButton() {
		return clearButton;
	}
	public void setClearButton(ActionButton clearButton) {
		this.clearButton = clearButton;
	}
	public JPanel getFooterPanel() {
		return footerPanel;
	}
	
	public void releaseReferences() {
		rowModel = null;
		table = null;
		tableScroll = null;
		listScroll = null;
		scrollConstraint = null;
		wordPattern = null;
		fixedSize = null;
		keyTarget = null;
		lastText = null;
		searchField = null;
		inputField = null;
		toggleButton = null;
		searchState = null;
		buttonPanel = null;
		contentPanel = null;
		owningWindow = null;
		footerPanel = null;
		clearButton = null;
		listModel = null;
		suggestionList = null;
		cellRenderer = null;
		tableRenderer = null;
		globalListener = null;
	}
	
	public void registerHandler() {
		TaskScheduler.shared.submit(new RegisterTask(this), TaskMode.DEFAULT);
	}
	
	
	public static void setHandlerTable(org.common.AppException[] ak1) {
		handlerTable = ak1;
	}
	
	
	public static org.common.AppException[] getHandlerTable() {
		return handlerTable;
	}
	
	
	private static org.common.AppException wrapException(org.common.AppException m) {
		return m;
	}

	static {		
		String[] ss = new String[28];
		int count = 0;
		String[] parts = { "", "" };
		for (int part = 0; part < parts.length; part++) {
			String s = parts[part];
			int length = s.length();
			// each part is a run of length-prefixed chunks; the first chunk length is fixed
			char c = part == 0 ? '\u000f' : '\u000b';
			int key = part == 0 ? 33 : 73;
			int pos = -1;
			while (true) {
				pos++;
				char[] cs = s.substring(pos, pos + c).toCharArray();
				for (int j = 0; j < cs.length; j++) {
					int mask;
					switch (j % 7) {
					case 0:
						mask = 7;
						break;
					case 1:
						mask = 4;
						break;
					case 2:
						mask = 114;
						break;
					case 3:
						mask = 2;
						break;
					case 4:
						mask = 79;
						break;
					case 5:
						mask = 68;
						break;
					default:
						mask = 61;
						break;
					}
					cs[j] = (char) (cs[j] ^ (key ^ mask));
				}
				ss[count++] = new String(cs).intern();
				if ((pos += c) >= length) break;
				c = s.charAt(pos);
			}
		}
		labels = ss;
		hiddenFrame = new JFrame();
		hiddenFrame.setBounds(100, 100, 100, 100);
		hiddenDialog = new JDialog();
		hiddenDialog.setSize(0, 0);
	}
}
