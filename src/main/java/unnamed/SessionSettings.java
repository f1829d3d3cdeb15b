/*
 * Serializable settings for a session: a label, a summary, and enabled, visible and active flags,
 * each read and set through plain accessors.
 */
package unnamed;

import java.io.Serializable;

public class SessionSettings implements Serializable {

	private static final long serialVersionUID = -3809552870906386782L;

	private String label;

	private String summary;

	private boolean enabled;

	private boolean visible;

	boolean active;

	public SessionSettings() {
		// New settings start with empty texts and every flag true. When KeepAlivePolicy reports
		// that it is disabled, the constructor also passes a fresh five-element int array to
		// AppException.setCodes.
		boolean b =KeepAlivePolicy.isEnabled();
		label = "";
		summary = "";
		enabled = true;
		visible = true;
		active = true;
		if (!b )
			org.flow.AppException.setCodes(new int[5]);
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(final String label) {
		this.label = label;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(final String summary) {
		this.summary = summary;
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(final boolean sessionEnabled) {
		enabled = sessionEnabled;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(final boolean sessionListVisible) {
		visible = sessionListVisible;
	}

	public boolean getActive() {
		return active;
	}

	public void setActive(final boolean active) {
		this.active = active;
	}

}
