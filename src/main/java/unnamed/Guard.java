package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;

public abstract class Guard {
	public int id;
	public int localPort;
	public InetAddress address = null;
	public int timeout;
	public String host = null;
	public String name = null;
	
	Guard(int port, InetAddress address, int timeout) {
		this.localPort = port;
		this.address = address;
		this.timeout = timeout;
	}

	Guard() { }
	public abstract void readFrom(InputStream in) throws ProtocolException, IOException;

	public abstract void readFromWithFlag(InputStream in, boolean flag) throws ProtocolException, IOException;

	public abstract void writeTo(OutputStream out) throws ProtocolException, IOException;

	public InetAddress getAddress() throws UnknownHostException {
		return address;
	}

	@Override
	public String toString() {
		final String[] labels = Guard.labels;
		return labels[0] + id + "\n"
				+ labels[1] + localPort + "\n"
				+ labels[3] + address + "\n"
				+ labels[4] + timeout + "\n" 
				+ labels[2] + name + "\n";
	}

	final static String formatChunk(byte[] array, int start) {
		org.m.AppException[] hb = getKeyTable();
			String packet = "" + (array[start] & 0xFF);
			int c = start + 1;
			
			while(hb != null || c < start + 4) {
				packet += ("") + (array[c] & 0xFF);
				c++;
			}
		return packet;
	}

	final static String decodeChunk(byte[] array, int start) {
		return null;
	}

	public static void setKeyTable(org.m.AppException[] keyTable) {
		Guard.keyTable = keyTable;
	}

	public static org.m.AppException[] getKeyTable() {
		return keyTable;
	}

	private static org.m.AppException[] keyTable = null;
	private static final String[] labels;
	// decodes the toString labels from two length-prefixed blobs
	static {
		String[] decoded = new String[5];
		int inum = 0;
		setKeyTable(null);
		String b = "";
		int len = b.length();
		char chunk = 0x12 + 0x05;
		int bgn = -0x1;
		int key = 22;
		boolean second = false;
		while(true) {
			bgn++;
			char[] mod = b.substring(bgn, bgn + chunk).toCharArray();
			for(int j = 0; j < mod.length; j++) {
				int mask;
				switch(j % 7) {
				case 0: mask = 37; break;
				case 1: mask = 16; break;
				case 2: mask = 82; break;
				case 3: mask = 110; break;
				case 4: mask = 55; break;
				case 5: mask = 7; break;
				default: mask = 102; break;
				}
				mod[j] = (char) (mod[j] ^ (key ^ mask));
			}
			decoded[inum++] = new String(mod).intern();
			if((bgn = bgn + chunk) < len) {
				chunk = b.charAt(bgn);
				continue;
			}
			if(second)
			break;
			b = "";
			len = b.length();
			chunk = 0x05 + 0x01 + 0x01 + 0x01;
			bgn = -0x1;
			key = 4;
			second = true;
		}
		labels = decoded;
	}
}
