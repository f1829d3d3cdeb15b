package com;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;

@SuppressWarnings("serial")
public class BusyActionPanel extends BasePanel2 {
	// listener    
    protected List<PanelListener> listeners = new ArrayList<PanelListener>(1); 

    // settings   
    protected boolean enabled = true;  
    protected boolean busy; 
    protected boolean repeat = true;     
    protected long delay = 0L;   
    
    // data    
    protected Icon icon; 
    protected Component component; 
    protected List<Command> actions;  
    
    // swing  
    protected IconLabel iconLabel; 
    protected BasePanel componentPanel;  
    protected BasePanel actionPanel;  
    protected ConstraintWrapper iconWrapper; 
    protected ConstraintWrapper componentWrapper; 
    protected ConstraintWrapper actionWrapper;  
    
    protected DelayTimer timer; 

    private static final String[] STRINGS;

    // decodes the packed string table
    static {
        String[] decoded = new String[3];
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0005';
        int position = -1;
        if (packed.isEmpty()) java.util.Arrays.fill(decoded, ""); else
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int key;
                switch (k % 7) {
                    case 0:
                        key = 44;
                        break;
                    case 1:
                        key = 120;
                        break;
                    case 2:
                        key = 46;
                        break;
                    case 3:
                        key = 82;
                        break;
                    case 4:
                        key = 41;
                        break;
                    case 5:
                        key = 52;
                        break;
                    default:
                        key = 102;
                        break;
                }
                chars[k] = (char) (chars[k] ^ (31 ^ key));
            }
            decoded[index++] = new String(chars).intern();
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            break;
        }
        STRINGS = decoded;
    }

    public BusyActionPanel() { 
    	this(ThemeKey.web);  
    } 

    public BusyActionPanel(ThemeKey themeKey) { 
    	this(themeKey.getValue()); 
    } 

    public BusyActionPanel(LoginDialog loginDialog) { 
    	this(loginDialog.getTarget()); 
    } 

    public BusyActionPanel(TabPanel tabPanel) { 
    	super(tabPanel); 
    	initComponents(); 
    } 
    
    public BusyActionPanel(String name) { 
    	super(name); 
    	initComponents(); 
    } 
    
    protected void initComponents() {
    	setClickable(true);  
    	
    	setBordered(false); 
    	setHighlighted(false); 
    	
        setLayout(new BorderLayout(15, 5));

        iconLabel = new IconLabel();
        iconWrapper = new ConstraintWrapper(iconLabel, 0, 0);
        updateIcon();

        componentPanel = new BasePanel();
        componentPanel.setOpaque(false);
        componentWrapper = new ConstraintWrapper(componentPanel, 0, 0);
        updateComponent();

        actionPanel = new BasePanel(new FlowLayoutConfig(4, false));
        actionPanel.setOpaque(false);
        actionWrapper = new ConstraintWrapper(actionPanel, 4, 0);
        updateActions();

        // add behaviors 
        addMouseListener(new MouseHandler3(this)); 

        fireAction(new GroupTask(this)); 
    }
    
    private void startTimer() {  
    	if (delay <= 0) { 
    		return; 
    	} 

    	if (timer == null || timer.isRunning() == false) { 
    		this.timer = DelayTimer.start(delay, new ForwardingActionListener3(this)); 
    	} 
    }  

    private void stopTimer() { 
    	if (timer == null || timer.isRunning() == false) { 
    		return; 
    	} 

    	timer.stop(); 
    }  

    public Icon getIcon() { 
    	return icon; 
    } 

    public void setIcon(Icon icon) {
        this.icon = icon; 

        updateIcon(); 
    }

    public void setIcon(IconSource iconSource) {
        setIcon(iconSource.getIcon()); 
    }

    protected void updateIcon() {
        iconLabel.displayIcon(icon); 

        if (icon != null) { 
        	if (this.hasComponent(iconWrapper) == false) { 
        		add(iconWrapper, STRINGS[2]); 
        	} 
        } else { 
        	if (this.hasComponent(iconWrapper) == true) { 
        		remove(iconWrapper); 
        	} 
        } 

        revalidate(); 
    } 
    

    public Component getComponent() { 
    	return component; 
    } 

    public void setComponent(Component component) {
        this.component = component; 

        updateComponent(); 
    }

    public void setText(String text) {
        setComponent(new TextLabel(text)); 
    } 

    protected void updateComponent() {
        if (component != null) {
            componentPanel.removeAll(); 
            componentPanel.add(component); 

            if (this.hasComponent(componentWrapper) == false) { 
            	add(componentWrapper, STRINGS[1]); 
            } 
        } else { 
            componentPanel.removeAll(); 

            if (this.hasComponent(componentWrapper) == true) { 
            	remove(componentWrapper); 
            } 
        }

        revalidate(); 
    }  
    
    public List<Command> getActions() { 
    	return actions; 
    } 

    public void setActions(Command... actions) { 
    	setActions(Arrays.asList(actions)); 
    } 

    public void setActions(List<Command> actions) {
        this.actions = actions; 

        updateActions(); 
    } 

    protected void updateActions() {
        if (actions != null && actions.size() > 0) {
            actionPanel.removeAll(); 

            for (Command action : actions) { 
                ActionButton button = new ActionButton(""); 
                button.setFormattedText(action.getLabel(), new Object[0]); 
                button.addActionListener(new CommandListener(this, action)); 
                actionPanel.add(button); 
            }

            if (this.hasComponent(actionWrapper) == false) { 
            	add(actionWrapper, STRINGS[0]); 
            } 
        } else {
            actionPanel.removeAll(); 

            if (this.hasComponent(actionWrapper) == true) { 
            	remove(actionWrapper); 
            } 
        }

        revalidate(); 
    } 

	public void markBusy() { 
		this.busy = true; 

		refreshState(); 
	} 

    public boolean getEnabledState() { 
    	return enabled; 
    } 

    public void setEnabledState(boolean enabled) {
        this.enabled = enabled; 
    }  
    
    public boolean getRepeat() { 
    	return repeat; 
    } 

    public void setRepeat(boolean repeat) {
        this.repeat = repeat; 
    } 
    
    public long getDelay() { 
    	return delay; 
    } 

    public void setDelay(long delay) {
        this.delay = delay; 

        if (isShowing() == false) { 
        	return; 
        } 

        if (delay > 0) { 
        	startTimer(); 
        } else { 
        	stopTimer(); 
        } 
    }  
    
    public void addListener(PanelListener listener) { 
        listeners.add(listener); 
    } 

    public void removeListener(PanelListener listener) { 
        listeners.remove(listener); 
    } 

    public void fireAction(Command action) { 
        for (PanelListener listener : CollectionUtil.copyOf(listeners)) { 
            listener.onAction(action); 
        } 
    } 
    
    public void fireRefresh() { 
        for (PanelListener listener : CollectionUtil.copyOf(listeners)) { 
            listener.onRefresh(); 
        } 
    }  
    
    public void fireUpdate() { 
        for (PanelListener listener : CollectionUtil.copyOf(listeners)) { 
            listener.onUpdate(); 
        } 
    }  

    // package access to the private timer start
    static void triggerTimer(BusyActionPanel panel) { 
        panel.startTimer(); 
    } 
}
