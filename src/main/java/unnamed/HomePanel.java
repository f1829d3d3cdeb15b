package unnamed;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

import net.miginfocom.swing.MigLayout;

import org.runtime.AppException;

public class HomePanel extends BasePanel {

	private static final long serialVersionUID = 3758545723083747102L;
	String title;

	com.BookSession context;
	
	
	NetworkMonitor session;
	
	Session2 timer= new Session2();;
	boolean running = true;
    ListItem model;
	private static int counter = 0;
    ResultTable2 view;
    
    TaskRunner2 scheduled;
	private static final String[] STRINGS;

	static {
		// Decodes the class's string table.
		String[] decoded = new String[8];
		int count = 0;
		String encoded = "";
		int encodedLength = "".length();
		int partLength = '\u0004';
		int pos = -1;
		setCounter(0);
		int key = 62;
		boolean secondPass = false;
		while (true) {
			pos++;
			char[] chars = encoded.substring(pos, pos + partLength).toCharArray();
			for (int idx = 0; idx < chars.length; idx++) {
				int mask;
				switch (idx % 7) {
				case 0:
					mask = 74;
					break;
				case 1:
					mask = 123;
					break;
				case 2:
					mask = 25;
					break;
				case 3:
					mask = 62;
					break;
				case 4:
					mask = 10;
					break;
				case 5:
					mask = 108;
					break;
				default:
					mask = 38;
					break;
				}
				chars[idx] = (char) (chars[idx] ^ (key ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			pos += partLength;
			if (pos < encodedLength) {
				partLength = encoded.charAt(pos);
				continue;
			}
			if (secondPass)
				break;
			secondPass = true;
			encoded = "";
			encodedLength = "".length();
			partLength = '\u001b';
			pos = -1;
			key = 61;
		}
		STRINGS = decoded;
	}
    
	public HomePanel(){
		ServerSessionConfig defaults = Application.getConfig().getSessions().getStartup();
		setDefaults(defaults);
		this.title = title;
		this.session= session;
		int c = getCounter();
		
		this.setOpaque(false);
		this.setLayout(new MigLayout(STRINGS[1],STRINGS[7],STRINGS[5]));
		

		{
			
			view = new ResultTable2();
			JScrollPane jsp = new JScrollPane(view);
			this.add(jsp,STRINGS[4]);
			jsp.getViewport().setOpaque(false);
			
			jsp.getVerticalScrollBar().setOpaque(false);
			jsp.getHorizontalScrollBar().setOpaque(false);
			
			JPanel panel = new JPanel();
			panel.setOpaque(false);
			
			panel.setLayout(new MigLayout(STRINGS[6]));
			this.add(panel,STRINGS[2]);
			
			JButton bindV = ButtonFactory.create(STRINGS[0]);
			panel.add(bindV);
			
			
			JButton spacer = ButtonFactory.create(STRINGS[3]);
			panel.add(spacer);
			
			
		}
		
		
		timer.setNetwork(session);
		
	
		applyBorder();
		scheduled = Application.scheduler.schedule(new NoOpTask2(this),1000);
        afterLayout();
  
        if (c!=0)
        AppException.fail(new int[4]);
	}
	
	BasePanel createSpacer(){
		int c = HomePanel.checkCounter();
		BasePanel spacer = new BasePanel();
		spacer.setOpaque(true);
		spacer.setBackground(new Color(255,255,255));
		int top = 10;
		int left = 4;
		int bottom = 4;
		int right = 4;
		spacer.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(top, left, bottom, right), 
				BorderFactory.createLineBorder(new Color(220,220,220))));
		if (AppException.peek() !=null)
		setCounter(c+1);
		return spacer;
	}
	
	
	
	public void afterLayout(){
		
	}
	
	@Override
	public void onDeactivate(){
		this.running = false;
		this.scheduled.cancel();
		timer.stop();
	}
	
	
	public void applyBorder(){

		int top = 2;
		Theme theme = Application.getConfig().getTheme();
		ColorConfig cr = theme.getColors();
		Border border = BorderFactory.createMatteBorder(top,0,0,0,cr.getAccent() );
		
		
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

	
	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}
	
	public static void setCounter(int counter) {
		HomePanel.counter = counter;
	}

	public static int getCounter() {
		return counter;
	}

	
	
	public static int checkCounter(){
		int c = getCounter();
		if (c == 0)
			return 47;
		return 0;
	}

	
	
}
