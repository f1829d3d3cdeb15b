/*
 * Captures ICMPv4 traffic on each pcap device it can open and matches replies to echo requests it
 * sends itself, reporting results to a PingCallback. sendPing and sendPingWithTtl build a frame,
 * store a D under a string key in one of two maps, schedule a 10-second task with that key and
 * only then send on the handle. handlePacket takes captured frames, unwraps the IPv4 packet, and
 * handleIcmp looks the D up again from the reply's source address and sequence number. The handle
 * field and srcMac must be set before either send method is called, and the static scheduler and
 * single-thread executor are shared by every instance.
 */
package unnamed;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.telveto.D;
import org.pcap4j.core.NotOpenException;
import org.pcap4j.core.PcapHandle;
import org.pcap4j.core.PcapNativeException;
import org.pcap4j.core.PcapNetworkInterface;
import org.pcap4j.core.PcapNetworkInterface.PromiscuousMode;
import org.pcap4j.core.Pcaps;
import org.pcap4j.packet.EthernetPacket;
import org.pcap4j.packet.IcmpV4CommonPacket;
import org.pcap4j.packet.IcmpV4CommonPacket.IcmpV4CommonHeader;
import org.pcap4j.packet.IcmpV4DestinationUnreachablePacket;
import org.pcap4j.packet.IcmpV4DestinationUnreachablePacket.IcmpV4DestinationUnreachableHeader;
import org.pcap4j.packet.IcmpV4EchoPacket;
import org.pcap4j.packet.IcmpV4EchoReplyPacket;
import org.pcap4j.packet.IcmpV4EchoReplyPacket.IcmpV4EchoReplyHeader;
import org.pcap4j.packet.IcmpV4TimeExceededPacket;
import org.pcap4j.packet.IcmpV4TimeExceededPacket.IcmpV4TimeExceededHeader;
import org.pcap4j.packet.IllegalPacket;
import org.pcap4j.packet.IllegalRawDataException;
import org.pcap4j.packet.IpV4Packet;
import org.pcap4j.packet.IpV4Packet.IpV4Header;
import org.pcap4j.packet.Packet;
import org.pcap4j.packet.namednumber.IcmpV4Type;
import org.pcap4j.util.MacAddress;

public class CaptureManager
{
	String targetHost;
	/**
	 * Destination port for the one-byte UDP datagrams sent by sendUdpProbes.
	 */
	int port = 55555;
	String label = "";

	PcapNetworkInterface iface;
	PcapNetworkInterface fallbackIface;
	public PcapHandle handle;

	private final int unsetValue = -1;
	public MacAddress dstMac;
	public MacAddress srcMac;
	public int readTimeout = 1; //1ms
	public static TaskScheduler taskScheduler;
	private final int snapLength = 10 * 1024;
	LinkedBlockingQueue<Packet> packetQueue = new LinkedBlockingQueue<Packet>();
	Random random = new Random();
	boolean quiet = false;
	short ttl;
	boolean active = true;
	public boolean ready = false;
	/**
	 * When true, handlePacket ignores the Ethernet parsing and rebuilds the IPv4 packet from the
	 * raw payload bytes via unwrapIpV4.
	 */
	boolean rawIpMode = false;
	public boolean enabled = true;
	Inet4Address localIp = null;
	public static ScheduledExecutorService executor;
	/**
	 * Requests from sendPing, keyed by the target's dotted address followed by the value of c();
	 * echo replies and destination-unreachable messages are matched here.
	 */
	HashMap<String, D> pendingByHost;
	/**
	 * Requests from sendPingWithTtl, keyed by the value of c() alone, so a time-exceeded reply
	 * from any router on the path can find its request.
	 */
	HashMap<String, D> pendingBySeq;
	/**
	 * Each device name ends up in either openedInterfaces or failedInterfaces, so repeated calls
	 * to openAllInterfaces only try devices not seen before, and a failed device is never retried.
	 */
	HashSet<String> openedInterfaces;
	HashSet<String> failedInterfaces;

	public CaptureManager(boolean quiet, boolean enabled)
	{
		targetHost = decodedStrings[13];

		// Linux gets a read timeout of 0 while Windows and Mac get 1 ms; any other platform keeps
		// the field's default of 1. handleIcmp subtracts this value from the arrival time.
		if (Platform2.isWindows())
		{
			readTimeout = 1;
		}
		else if (Platform2.isLinux())
		{
			readTimeout = 0;
		}
		else if (Platform2.isMac())
		{
			readTimeout = 1;
		}

		pendingByHost = new HashMap<String, D>();
		pendingBySeq = new HashMap<String, D>();
		openedInterfaces = new HashSet<String>();
		failedInterfaces = new HashSet<String>();
		
		this.quiet = quiet;
		this.enabled = enabled;
	}

	/**
	 * Runs a ProbeTask once, 2000 ms from now, on the static taskScheduler.
	 */
	public void scheduleProbe() throws Exception
	{
		taskScheduler.scheduleOnce(new ProbeTask(this), 2000);		
	}

	void openAllInterfaces()
	{

		List<PcapNetworkInterface> allDevs = null;
		try
		{
			// If the device list cannot be read, the failure is logged and the method returns with
			// nothing opened.
			allDevs = Pcaps.findAllDevs();
		}
		catch (PcapNativeException e)
		{
			Log.log(decodedStrings[7]);
			e.printStackTrace();
			return;
		}

		for (PcapNetworkInterface pni : allDevs)
		{
			if (openedInterfaces.contains(pni.getName()) || failedInterfaces.contains(pni.getName()))
			{
				// already opened or already failed: skip
			}
			else
			{
				try
				{
					this.openInterface(pni);
					openedInterfaces.add(pni.getName());
					Log.log(decodedStrings[0] + pni.getName() + " " + pni.getDescription());
				}
				catch (PcapNativeException e)
				{
					e.printStackTrace();
					failedInterfaces.add(pni.getName());
					Log.log(decodedStrings[6] + pni.getName() + " " + pni.getDescription());
					// Extra log lines are chosen by searching the exception message for known
					// fragments; both catch blocks log the same way.
					if (e.getMessage().contains(decodedStrings[9]))
					{
						Log.log(decodedStrings[2] + pni.getName() + " " + pni.getDescription());
					}
					if (e.getMessage().contains(decodedStrings[12]))
					{
						Log.log(decodedStrings[5] + pni.getName() + " " + pni.getDescription());
					}
					Log.log(decodedStrings[1] + pni.getName() + " " + pni.getDescription());
				}
				catch(NotOpenException e)
				{
					e.printStackTrace();
					failedInterfaces.add(pni.getName());
					Log.log(decodedStrings[6] + pni.getName() + " " + pni.getDescription());
					if (e.getMessage().contains(decodedStrings[9]))
					{
						Log.log(decodedStrings[2] + pni.getName() + " " + pni.getDescription());
					}
					if (e.getMessage().contains(decodedStrings[12]))
					{
						Log.log(decodedStrings[5] + pni.getName() + " " + pni.getDescription());
					}
					Log.log(decodedStrings[1] + pni.getName() + " " + pni.getDescription());

				}
			}

		}

	}

	/**
	 * Opens a live capture with a 10 KiB snapshot length and the platform read timeout, then
	 * starts a CaptureThread that owns the new handle. This handle is passed to the handler and
	 * the thread only and is not stored in the handle field.
	 */
	void openInterface(PcapNetworkInterface pni) throws PcapNativeException, NotOpenException
	{
		PcapHandle handle = pni.openLive(snapLength, promiscuousModeFor(pni), this.readTimeout);
		String particle = "";
		String message = "" + decodedStrings[15] + targetHost + particle;
		CaptureHandler captureHandler = new CaptureHandler(this, pni, handle);
		CaptureThread captureThread = new CaptureThread(this, handle, captureHandler, pni);
		captureThread.start();
	}

	/**
	 * Description and name are joined and lowercased before the substring test, so the match
	 * ignores case and may hit either part.
	 */
	PromiscuousMode promiscuousModeFor(PcapNetworkInterface iface2)
	{
		String iName = iface2.getDescription() + "" + iface2.getName();
		iName = iName.toLowerCase();

		PromiscuousMode retVal = null;

		if (iName.contains(decodedStrings[4]))
		{
			retVal = PromiscuousMode.NONPROMISCUOUS;
		}
		else
		{
			retVal = PromiscuousMode.PROMISCUOUS;
		}

		return retVal;
	}

	/**
	 * Unlike sendPing, the request goes into pendingBySeq, keyed by c() alone, so it can be
	 * matched by time-exceeded replies whose source is an intermediate hop. A non-IPv4 address
	 * returns null and sends nothing.
	 */
	public D sendPingWithTtl(InetAddress src, int requestTtl, int msTimeout, PingCallback payload) throws PcapNativeException, NotOpenException
	{
		if (this.srcMac == null)
		{
			throw new NotOpenException(
					decodedStrings[3]);
		}
		D retVal = null;
		if (src instanceof Inet4Address)
		{
			Inet4Address v4 = (Inet4Address) src;
			Packet echoPacket = IcmpPacketFactory.buildTtlEchoPacket(this.srcMac, this.dstMac, (Inet4Address) this.localIp, v4, requestTtl, msTimeout);
			retVal = new D();
			retVal.a(payload);
			retVal.a(src);
			retVal.d(requestTtl);
			String key = "" + retVal.c();
			// The entry is stored before sendPacket so that a very fast reply, handled on another
			// thread, still finds it.
			this.pendingBySeq.put(key, retVal);
			// guaranteeing a timeout for this request
			executor.schedule(new PropertyMeta(this, key), 10000, TimeUnit.MILLISECONDS);
			this.handle.sendPacket(echoPacket);
			// The timestamp passed to c is taken after sendPacket returns, and handleIcmp later
			// compares arrival times against d().
			retVal.c(System.currentTimeMillis());
		}
		return retVal;
	}

	public D sendPing(InetAddress src, int ttl, PingCallback payload) throws PcapNativeException, NotOpenException
	{
		if (this.srcMac == null)
		{
			throw new NotOpenException(
					decodedStrings[8]);
		}
		D retVal = null;
		if (src instanceof Inet4Address)
		{
			Inet4Address v4 = (Inet4Address) src;
			Packet echoPacket = IcmpPacketFactory.buildEchoPacket(this.srcMac, this.dstMac, (Inet4Address) this.localIp, v4, ttl);
			retVal = new D();
			retVal.a(payload);
			retVal.a(src);
			retVal.d(ttl);
			String key = retVal.o().getHostAddress() + "" + retVal.c();
			this.pendingByHost.put(key, retVal);
			// guaranteeing a timeout for this request
			executor.schedule(new HostTimeoutTask(this, key), 10000, TimeUnit.MILLISECONDS);
			this.handle.sendPacket(echoPacket);
			retVal.c(System.currentTimeMillis());
		}
		return retVal;
	}

	/**
	 * Frames that carry no IPv4 packet, or IPv4 packets whose payload is not ICMP, are dropped
	 * without any callback.
	 */
	public void handlePacket(Packet pkt)
	{
		try
		{
			EthernetPacket eth = (EthernetPacket) pkt;
			IpV4Packet ipv4 = null;
			if (rawIpMode)
			{
				ipv4 = this.unwrapIpV4(eth);
			}
			else if (eth.getPayload() instanceof IpV4Packet)
			{
				ipv4 = (IpV4Packet) eth.getPayload();
			}
			if (ipv4 != null)
			{
				IpV4Header iph = ipv4.getHeader();
				if (ipv4.getPayload() instanceof IcmpV4CommonPacket)
				{
					handleIcmp((IcmpV4CommonPacket) ipv4.getPayload(), iph);
				}
			}
			else if (eth.getPayload() instanceof IllegalPacket)
			{
			}

		}
		catch (IllegalRawDataException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * All three handled types follow the same steps: find the D by key, compute the arrival time,
	 * pass b(true), fire the callback if one is set, then call c(true). Entries are never removed
	 * from the maps here.
	 */
	public void handleIcmp(IcmpV4CommonPacket packet, IpV4Header iph)
	{
		IcmpV4CommonHeader cHdr = packet.getHeader();
		if (cHdr.getType() == IcmpV4Type.DESTINATION_UNREACHABLE)
		{
			IcmpV4DestinationUnreachablePacket dpk = (IcmpV4DestinationUnreachablePacket) packet.getPayload();
			IcmpV4DestinationUnreachableHeader h = dpk.getHeader();
			// Destination-unreachable keys combine the sender address with the header's unused
			// field, looked up in pendingByHost.
			String key = iph.getSrcAddr().getHostAddress() + "" + h.getUnused();
			D pr = this.pendingByHost.get(key);
			if (pr == null)
			{
				return;
			}
			// Arrival is estimated as now minus readTimeout and clamped so it is never earlier
			// than d(). For example, with d() = 1000, readTimeout = 1 and now = 1000, the estimate
			// of 999 becomes 1000.
			long rxTime = System.currentTimeMillis() - this.readTimeout;
			if (rxTime < pr.d())
			{
				// readTimeout can create reordering w/ system clock if we aren't careful
				rxTime = pr.d();
			}
			pr.b(rxTime);
			pr.b((int) (pr.j() - pr.d()));

			pr.b(true);
			PingCallback payload = pr.i();
			if (payload != null)
			{
				PingEvent evt = new PingEvent(PingEvent.RESPONSE);
				evt.setResult(pr);
				payload.onPingEvent(evt);
			}
			pr.c(true);
		}
		if (cHdr.getType() == IcmpV4Type.TIME_EXCEEDED)
		{
			IcmpV4TimeExceededPacket dpk = (IcmpV4TimeExceededPacket) packet.getPayload();
			IcmpV4TimeExceededHeader h = dpk.getHeader();
			// The quoted original datagram is reached through three payload levels; the sequence
			// number of the embedded echo request is the lookup key.
			IcmpV4EchoPacket echo = (IcmpV4EchoPacket) dpk.getPayload().getPayload().getPayload();
			if (echo == null)
			{
				return;
			}

			String key = "" + echo.getHeader().getSequenceNumberAsInt();
			D pr = this.pendingBySeq.get(key);
			if (pr == null)
			{
				return;
			}
			long rxTime = System.currentTimeMillis() - this.readTimeout;
			if (rxTime < pr.d())
			{
				// readTimeout can create reordering w/ system clock if we aren't careful
				rxTime = pr.d();
			}
			pr.b(rxTime);
			pr.b((int) (pr.j() - pr.d()));

			pr.b(true);
			// The router that sent time-exceeded is recorded as the responding address, which
			// differs from the address the request was sent to.
			pr.b(iph.getSrcAddr().getHostAddress());
			PingCallback payload = pr.i();
			if (payload != null)
			{
				PingEvent evt = new PingEvent(PingEvent.TTL_EXCEEDED);
				evt.setResult(pr);
				payload.onPingEvent(evt);
			}
			pr.c(true);
		}
		if (cHdr.getType() == IcmpV4Type.ECHO_REPLY)
		{
			IcmpV4EchoReplyPacket dpk = (IcmpV4EchoReplyPacket) packet.getPayload();
			IcmpV4EchoReplyHeader h = dpk.getHeader();
			String key = iph.getSrcAddr().getHostAddress() + "" + h.getSequenceNumberAsInt();
			// The host-plus-sequence key is tried first; if it misses, the sequence-only key is
			// used, so replies to both send methods are matched.
			D pr = this.pendingByHost.get(key);
			String key2 = "" + h.getSequenceNumberAsInt();
			D pr2 = this.pendingBySeq.get(key2);
			if (pr == null)
			{
				pr = pr2;
			}
			if (pr == null)
			{
				return;
			}
			pr.b(iph.getSrcAddr().getHostAddress());
			long rxTime = System.currentTimeMillis() - this.readTimeout;
			if (rxTime < pr.d())
			{
				// readTimeout can create reordering w/ system clock if we aren't careful
				rxTime = pr.d();
			}
			pr.b(rxTime);
			pr.b((int) (pr.j() - pr.d()));

			pr.b(true);
			PingCallback payload = pr.i();
			if (payload != null)
			{
				PingEvent evt = new PingEvent(PingEvent.RESPONSE);
				evt.setResult(pr);
				payload.onPingEvent(evt);
			}
			pr.c(true);
		}
		if (cHdr.getType() == IcmpV4Type.ECHO)
		{
		}
	}

	/**
	 * Example: a 92-byte payload with 86 in bytes 4-5 gives len 84 and pLen 84, so bytes 8 to 91
	 * are parsed as IPv4. Any length mismatch logs a message and returns null.
	 */
	IpV4Packet unwrapIpV4(EthernetPacket packet) throws IllegalRawDataException
	{
		byte[] allBytes = packet.getPayload().getRawData();

		if (allBytes.length > 8)
		{
			// 0x45 at offset 8 marks an IPv4 header behind an 8-byte prefix
			if (allBytes[8] == 0x45)
			{

			}
			else
			{
				return null;
			}
		}
		else
		{
			return null;
		}

		byte[] a2 = new byte[2];
		System.arraycopy(allBytes, 4, a2, 0, a2.length);

		int len = toUnsigned(ByteUtils.getShort(a2, 0)) - 2;
		byte[] a4 = new byte[len];
		// bytes 4-5 of the prefix hold the IP packet length plus 2
		int pLen = allBytes.length - 8;
		// Bytes 2 and 3 of the prefix are copied into the static IcmpPacketFactory.headerBytes,
		// which every instance shares.
		IcmpPacketFactory.headerBytes[2] = allBytes[2];
		IcmpPacketFactory.headerBytes[3] = allBytes[3];

		IpV4Packet retVal = null;
		if (len == pLen)
		{
			System.arraycopy(allBytes, 8, a4, 0, a4.length);
			retVal = IpV4Packet.newPacket(a4, 0, a4.length);
		}
		else
		{
			Log.log(decodedStrings[10]);
		}

		return retVal;
	}

	public static String toHexString(byte[] b)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < b.length; ++i)
		{
			// Masking with 0xff keeps negative bytes positive, so -1 prints as ff rather than
			// ffffffff.
			String s = Integer.toHexString(b[i] & 0xff);
			s = s.replaceAll("", " ");
			if (s.length() == 1)
			{
				s = "" + s;
			}
			sb.append(s + " ");
		}
		return sb.toString();
	}

	/**
	 * Sends up to three one-byte UDP datagrams to targetHost, opening a new socket for each and
	 * pausing 500 ms after each send. srcMac is never assigned in this class, so the early exit
	 * depends on another thread setting it in the meantime. A failed attempt pauses 100 ms and
	 * still counts toward the three.
	 */
	final void sendUdpProbes()
	{
		InetAddress dAddr = null;

		try
		{
			dAddr = InetAddress.getByName(targetHost);
		}
		catch (UnknownHostException e)
		{
		}
		if (dAddr == null)
		{
			Log.log(decodedStrings[14]);
			return;
		}
		String ip = dAddr.getHostAddress();
		byte[] buf = new byte[1];

		int i = 0;
		while (true)
		{
			try
			{
				DatagramSocket sock = new DatagramSocket();
				DatagramPacket dsdp = new DatagramPacket(buf, buf.length);
				dsdp.setAddress(InetAddress.getByName(ip));
				dsdp.setPort(port);
				sock.send(dsdp);
				sock.close();
				Thread.sleep(500L);
				if (srcMac != null)
				{
					break;
				}
			}
			catch (Exception e)
			{
				try
				{
					Thread.sleep(100l);
				}
				catch (InterruptedException e1)
				{
					e1.printStackTrace();
				}
			}
			i++;
			if (i >= 3)
			{
				break;
			}
		}
	}

	public short getTtl()
	{
		return this.ttl;
	}

	/**
	 * The value is logged as unsigned, so a short of -1 is shown as 65535; quiet suppresses the
	 * log.
	 */
	public void setTtl(short ttl2)
	{
		ttl = ttl2;
		if (!quiet)
		{
			int q = toUnsigned(ttl2);
			Log.logObject(decodedStrings[11] + q);
		}
	}

	/**
	 * For example, (short) -1 becomes 65535 because the mask keeps only the low 16 bits after sign
	 * extension.
	 */
	public static int toUnsigned(short s)
	{
		return s & 0xFFFF;
	}

	/**
	 * Filled once by the static block; lookups throughout the class go to this array, never to
	 * stringOverride.
	 */
	private static final String[] decodedStrings;
	private static String[] stringOverride;

	/**
	 * Only stored and returned by getStrings; no lookup in this class reads it.
	 */
	public static void setStrings(String[] stringOverride)
	{
		CaptureManager.stringOverride = stringOverride;
	}

	public static String[] getStrings()
	{
		return stringOverride;
	}

	/**
	 * Builds the 16-entry string table from two pools. Each chunk's characters are XORed with
	 * xorKey combined with one of seven constants chosen by position modulo 7. The first pool
	 * starts with a chunk length of 5, and every later length is read from the character that
	 * follows the previous chunk. After the first pool, the second is read with a starting length
	 * of 16 and key 7, and the loop ends when it runs out. The shared scheduler and executor are
	 * created last.
	 */
	static
	{
		String[] encodedStrings = new String[16];
		int index = 0;
		setStrings(null);
		String encodedNames = "";
		int poolLength = encodedNames.length();
		int chunkLength = 5;
		int i = -1;
		int xorKey = 93;
		boolean lastPool = false;

		while (true)
		{
			i++;
			char[] arr = encodedNames.substring(i, i + chunkLength).toCharArray();
			int arrSize = arr.length;
			int j = 0;
			while (j < arrSize)
			{
				int shift;
				switch (j % 7)
				{
					case 0: shift = 23; break;
					case 1: shift = 79; break;
					case 2: shift = 87; break;
					case 3: shift = 72; break;
					case 4: shift = 13; break;
					case 5: shift = 125; break;
					default: shift = 116; break;
				}
				arr[j] = (char) (arr[j] ^ (xorKey ^ shift));
				j++;
			}
			encodedStrings[index++] = new String(arr).intern();

			// each following entry is prefixed by its length
			i += chunkLength;
			if (i < poolLength)
			{
				chunkLength = encodedNames.charAt(i);
				continue;
			}
			if (lastPool)
			{
				break;
			}

			// switch to the second pool, decoded with another key
			encodedNames = "";
			poolLength = encodedNames.length();
			chunkLength = 16;
			i = -1;
			xorKey = 7;
			lastPool = true;
		}
		decodedStrings = encodedStrings;
		taskScheduler = new TaskScheduler();
		executor = Executors.newSingleThreadScheduledExecutor();
	}
}
