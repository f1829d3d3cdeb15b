package unnamed;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import net.miginfocom.swing.MigLayout;

public class SessionPanel extends BasePanel {

	private static final long serialVersionUID = 3758545723083747102L;
	ContentPanel handler;
	ListPanel content;
	com.BookSession context;
	
	NetworkMonitor session;
	boolean readOnly = false;
	
	Session2 timer= new Session2();;
	boolean running = true;
    ListItem model;
	private static final String[] STRINGS;

	static {
		// Decodes the class's string table.
		String[] decoded = new String[3];
		int count = 0;
		String encoded = "";
		int encodedLength = "".length();
		int partLength = '\u0005';
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = encoded.substring(pos, pos + partLength).toCharArray();
			for (int idx = 0; idx < chars.length; idx++) {
				int mask;
				switch (idx % 7) {
				case 0:
					mask = 40;
					break;
				case 1:
					mask = 36;
					break;
				case 2:
					mask = 110;
					break;
				case 3:
					mask = 40;
					break;
				case 4:
					mask = 43;
					break;
				case 5:
					mask = 75;
					break;
				default:
					mask = 33;
					break;
				}
				chars[idx] = (char) (chars[idx] ^ (25 ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			pos += partLength;
			if (pos < encodedLength) {
				partLength = encoded.charAt(pos);
				continue;
			}
			break;
		}
		STRINGS = decoded;
	}
    
	public SessionPanel(NetworkMonitor session,boolean readOnly,String key){
		this.readOnly = readOnly;
		this.key = key;
		this.session = session;
		ServerSessionConfig defaults = Application.getConfig().getSessions().getCurrent();
		
		setDefaults(defaults);
		
		this.setOpaque(false);
		this.setPreferredSize(new Dimension(10000,10000));
		setLayout(new MigLayout(STRINGS[1],STRINGS[0],STRINGS[2]));
		handler = new ContentPanel(this);
		
		content = new ListPanel(readOnly,session);

		content.setSelection(this);
		add(content);
		
		
		
		timer.setNetwork(session);
		initialize();
		Application.scheduler.schedule(new PollingTask(this));
		
	}
	
	void reloadItems(){
		
		
		com.BookSession ev =getContext();
		NetworkMonitor s = ev.getNetwork();
		
		if (s == null)
			return;
		if (!ev.getProject().getName().equals(key))
			return;
		
		if (Debug.DEBUG){
		
		ArrayList<ListEntry> items= s.getState().getRows();
		content.loadRows(items, s.getState());
		}
		
	}

	@Override
	public void onDeactivate(){
		this.running = false;
		content.onClose();
		timer.stop();
		handler.refresh();
		
	}
	
	public void initialize(){
		
	
		int top = 2;
		Theme theme = Application.getConfig().getTheme();
		ColorConfig cr = theme.getColors();
		Border border = BorderFactory.createMatteBorder(top,0,0,0,cr.getAccent() );
		this.setBorder(null);
		
		ListPanel cp = handler.getListPanel();
		cp.getSelection();
		
	
}
	
	
	
	void resetTimer(){
		timer.active = false;
		timer.timestamp = System.currentTimeMillis();
	}

	@Override
	public ListItem getModel() {
		return model;
	}

	@Override
	public void setModel(ListItem model) {
		this.model = model;
	}

	public Session2 getTimer() {
		return timer;
	}

	public void setTimer(Session2 timer) {
		this.timer = timer;
	}

	public ContentPanel getHandler() {
		return handler;
	}

	public void setHandler(ContentPanel handler) {
		this.handler = handler;
	}

	public NetworkMonitor getSession() {
		return session;
	}

	public void setSession(NetworkMonitor session) {
		this.session = session;
	}
	
	@Override
	public com.BookSession getContext(){
		return context;
	}

	@Override
	public void setContext(com.BookSession context) {
		this.context = context;
	}

	

	public ListPanel getContent() {
		return content;
	}

	public void setContent(ListPanel content) {
		this.content = content;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
	
	
}
