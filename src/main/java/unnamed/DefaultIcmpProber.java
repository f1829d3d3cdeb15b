/*
 * Lazily builds one shared instance with quiet and enabled both true and schedules its first
 * probe. It overrides handleIcmp only to run the inherited matching and then read the sender's
 * address, which it does not use.
 */
package unnamed;

import org.pcap4j.packet.IcmpV4CommonPacket;
import org.pcap4j.packet.IpV4Packet.IpV4Header;

public class DefaultIcmpProber extends CaptureManager
{
	/**
	 * synchronized ensures that concurrent first calls create and schedule a single instance; if
	 * scheduling fails, the exception is printed and the instance is returned anyway.
	 */
	public static synchronized DefaultIcmpProber getInstance() {
		if (instance == null) {
			instance = new DefaultIcmpProber(true, true);
			try {
				((CaptureManager) instance).scheduleProbe();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return instance;
	}
    static DefaultIcmpProber instance;
    
	public DefaultIcmpProber(boolean quiet, boolean enabled)
	{
		super(quiet, enabled);
	}

	@Override
	public void handleIcmp(IcmpV4CommonPacket packet, IpV4Header iph)
	{
		super.handleIcmp(packet, iph);
		iph.getSrcAddr().getHostAddress();
	}
}
