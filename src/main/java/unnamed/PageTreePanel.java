package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import net.miginfocom.swing.MigLayout;

public class PageTreePanel extends BasePanel implements PageTreeListener {
	private static final long	serialVersionUID	= 6941745394738681228L;
	NotesPanel					view;
	EntryGroup					section;
	TabBar						tree;
	String						sectionId;
	Annotator					selectedPage;
	
	PageTreePanel(NotesPanel view, EntryGroup section) {
		this.section = section;
		this.sectionId = section.getId();
		this.view = view;
		setOpaque(false);
		setLayout(new MigLayout(labels[7]));
		setBorder(null);
		tree = new TabBar();
		tree.setToolbar(this);
		tree.setOpaque(false);
		tree.setCompact(true);
		tree.setStacked(true);
		tree.addListener(this);
		add(tree, labels[0]);
		tree.addMouseListener(new TreeMouseAdapter(this, view));
		for(Annotator entry : section.getEntries()) {
			tree.addTabSilently(new BasePanel(), entry.getLabel()).setTag(entry);
		}
		tree.deselectAll();
	}
	
	public void addPage(String text, String text2, boolean selected) {
		Annotator entry = new Annotator();
		entry.setText(text2);
		entry.setName(text);
		entry.setModified(selected);
		entry.setTimestamp(System.currentTimeMillis());
		EntryGroup sect = AppContext.getInstance().getPages().findGroup(sectionId);
		if (sect != null) {
			entry.setSectionRef(sect.getId());
			assignOrder(sect, entry);
			sect.getEntries().add(entry);
			tree.addTabSilently(new BasePanel(), text).setTag(entry);
			view.postRefreshEvent();
			selectedPage = entry;
			view.setCurrentPage(selectedPage);
			view.selectPage(selectedPage);
			AppContext.getInstance().save();
			return;
		} else {
			Logger2.log(labels[4]);
		}
	}
	
	void assignOrder(EntryGroup sec, Annotator entry) {
		ArrayList<Annotator> list = sec.getEntries();
		if (list.size() == 0) {
			entry.setOrderKey(CryptoKeys.encodeKey(CryptoKeys.keyFor(Integer.MAX_VALUE / 2,
					Integer.MAX_VALUE)));
		} else {
			Annotator last = list.get(list.size() - 1);
			entry.setOrderKey(CryptoKeys.encodeKey(last.getKey()));
		}
	}
	
	public void updatePage(ListItem item, String pageId, String name,
						   String text, boolean flag, boolean flag2) {
		Annotator entry = AppContext.getInstance().getPages().findEntry(pageId);
		entry.setText(text);
		entry.setName(name);
		final long l = System.currentTimeMillis();
		if (flag2) entry.setCreated(l);
		entry.setLastModified(l);
		entry.setModified(flag);
		item.setName(name);
		item.setTag(entry);
		AppContext.getInstance().save();
		item.getHost().bindItem(item);
		view.refreshPanels();
		view.postRefreshEvent();
		tree.setSelectedTab(item);
	}
	
	public void insertPage(ListItem node, Annotator entry, EntryGroup section,
						   EntryGroup sect2) {
		section.addEntry(entry);
		if (sect2 != null) {
			assignOrder(sect2, entry);
			entry.setSectionRef(sect2.getId());
			entry.setMovedAt(System.currentTimeMillis());
		}
		sect2.getEntries().add(entry);
		tree.removeTab(node);
		tree.deselectAll();
		this.view.findNodeById(sect2.getId()).getTree().addTabSilently(
																	   new BasePanel(),
																	   entry.getLabel()).setTag(entry);
		this.view.postRefreshEvent();
		AppContext.getInstance().save();
		AppContext.getInstance().getSettings().update();
	}
	
	public void removePage(ListItem item) {
		Annotator entry = (Annotator) item.getTag();
		AppContext.getInstance().getPages().removeEntry(entry.getId());
		AppContext.getInstance().save();
		tree.removeTab(item);
		tree.deselectAll();
		view.postRefreshEvent();
		AppContext.getInstance().getActionLog().log(entry.getId(),
													entry.getLabel(),
													LogEntry.LEVEL_DEBUG);
	}
	
	void reorderPages(TabEvent evt) {
		Component[] list = tree.getComponents();
		ArrayList<Annotator> list2 = new ArrayList<Annotator>();
		for(Component comp : list) {
			Annotator ent = (Annotator) ((MenuItemPanel) comp).getItem().getTag();
			list2.add(ent);
		}
		Annotator target = (Annotator) evt.getTarget().getTag();
		CryptoKeys.reorderEntries(evt, list2, target);
		AppContext.getInstance().getPages().findGroup(sectionId).setEntries(list2);
		view.postRefreshEvent();
		AppContext.getInstance().save();
	}
	
	@Override
	public void onMouseEntered(TabEvent event) {
	}
	
	@Override
	public void onMouseExited(TabEvent event) {
		getView();
	}
	
	@Override
	public void onMouseDragged(TabEvent event) {
	}
	
	@Override
	public void onDrop(TabEvent event) {
		reorderPages(event);
	}
	
	@Override
	public void onMousePressed(TabEvent evt) {
		MouseEvent event = evt.getMouseEvent();
		if (event.getButton() == 3) {
			tree.selectTab(evt.getTarget());
			JPopupMenu popup = new JPopupMenu();
			JMenuItem menuItem;
			menuItem = new JMenuItem(labels[5]);
			menuItem.addActionListener(new AddPageAction(this));
			popup.add(menuItem);
			menuItem = new JMenuItem(labels[3]);
			menuItem.addActionListener(new RenameAction(this));
			popup.add(menuItem);
			menuItem = new JMenuItem(labels[1]);
			menuItem.addActionListener(new DeletePageAction(this));
			popup.add(menuItem);
			menuItem = new JMenuItem(labels[2]);
			menuItem.addActionListener(new CopyPageAction(this));
			popup.add(menuItem);
			popup.addSeparator();
			menuItem = new JMenuItem(labels[8]);
			menuItem.addActionListener(new SettingsAction(this));
			popup.add(menuItem);
			popup.addSeparator();
			JMenu move = new JMenu(labels[6]);
			popup.add(move);
			// one entry for every other section the page can be moved to
			Iterator<?> sections = AppContext.getInstance().getPages().getGroups().iterator();
			while (sections.hasNext()) {
				EntryGroup s = (EntryGroup) sections.next();
				String lbl = s.getLabel();
				if (s.getId().equals(section.getId()))
					continue;
				menuItem = new JMenuItem(lbl);
				menuItem.addActionListener(new ButtonActionListener4(this,
					lbl));
				move.add(menuItem);
			}
			popup.show((Component) event.getSource(), event.getX(),
					   event.getY());
			return;
		}
		if (event.getButton() == 1) {
			ListItem evnt = tree.getSelectedTab();
			selectedPage = (Annotator) evnt.getTag();
			view.setCurrentPage(selectedPage);
			view.selectPage(selectedPage);
			view.notifyItemSelected(selectedPage);
		}
	}
	
	public void clearChildren(ListItem evnt) {
		Annotator e = (Annotator) evnt.getTag();
		ButtonFactory.clearList(e.getText2());
	}
	
	public void deleteSelectedPage() {
		ListItem node = tree.getSelectedTab();
		view.showEditSubPageDialog(node);
	}
	
	public EntryGroup getSection() {
		return section;
	}
	
	public void setSection(EntryGroup section) {
		this.section = section;
	}
	
	public TabBar getTree() {
		return tree;
	}
	
	public void setTree(TabBar tree) {
		this.tree = tree;
	}
	
	public EntryGroup getSectionRef() {
		return section;
	}
	
	public void setSectionRef(EntryGroup section) {
		this.section = section;
	}
	
	public NotesPanel getView() {
		return view;
	}
	
	public void setView(NotesPanel view) {
		this.view = view;
	}
	
	private static final String[] labels;
	static {
		String[] decoded = new String[9];
		int count = 0;
		String packed = "";
		int length = "".length();
		char chunkLength = '.';
		int index = -1;
		int key = 74;
		boolean lastPart = false;
		// two packed parts of length-prefixed chunks, each chunk XOR-masked
		while (true) {
			index++;
			char[] chars = packed.substring(index, index + chunkLength).toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int mask;
				switch (pos % 7) {
					case 0:
						mask = 43;
						break;
					case 1:
						mask = 90;
						break;
					case 2:
						mask = 56;
						break;
					case 3:
						mask = 90;
						break;
					case 4:
						mask = 122;
						break;
					case 5:
						mask = 43;
						break;
					default:
						mask = 113;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ (key ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			index += chunkLength;
			if (index < length) {
				chunkLength = packed.charAt(index);
				continue;
			}
			if (lastPart) break;
			lastPart = true;
			packed = "";
			length = "".length();
			chunkLength = '\u000f';
			index = -1;
			key = 30;
		}
		labels = decoded;
	}
}
