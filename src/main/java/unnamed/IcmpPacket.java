/*
 * Shared base for the packet types: it holds type and code, identifier, sequence and the wrapped
 * DatagramPacket. Subclasses fill these from their constructors. A static flag is set when the
 * class loads.
 */
package unnamed;

import java.net.DatagramPacket;
import java.net.InetAddress;

public abstract class IcmpPacket {
	
	/**
	 * Defaults to Settings4.minValue unless a subclass overwrites it.
	 */
	protected short type = Settings4.minValue;
	protected short code = 0;
	
	protected DatagramPacket packet;
	
	public int identifier;
	public int sequence;

	private static boolean initialized;

	public int getCode() {
		return code;
	}

	public int getType() {
		return type;
	}

	public DatagramPacket getPacket() {
		return packet;
	}
	
	/**
	 * Delegates to the wrapped packet, so a subclass constructor must have created it first.
	 */
	public void setAddress(InetAddress address) {
		packet.setAddress(address);
	}
	
	public void setPort(int port) {
		packet.setPort(port);
	}
	

	public int getIdentifier() {
		return identifier;
	}

	public void setIdentifier(int identifier) {
		this.identifier = identifier;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	
	public static void setInitialized(boolean initialized) {
		IcmpPacket.initialized = initialized;
	}

	public static boolean isInitialized() {
		return initialized;
	}
	
	public static boolean isNotInitialized() {
		return isInitialized() == false;
	}

	static {
		// Runs once at class load. The flag starts false, so after loading it is true until
		// setInitialized(false) is called.
		if (IcmpPacket.isNotInitialized()) {
			IcmpPacket.setInitialized(true);
		}
	}

}
