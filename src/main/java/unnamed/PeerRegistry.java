/*
 * Stores peers in a map whose key is a host string joined with a port, so that findPeer can return
 * what addPeer stored.
 */
package unnamed;

import java.util.HashMap;

public class PeerRegistry {
	HashMap<String, Peer> peers = new HashMap<>();
	private final static String logPrefix;

	// decode the log prefix
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
			case 0:
				key = 92;
				break;
			case 1:
				key = 41;
				break;
			case 2:
				key = 55;
				break;
			case 3:
				key = 74;
				break;
			case 4:
				key = 17;
				break;
			case 5:
				key = 89;
				break;
			default:
				key = 104;
				break;
			}
			chars[i] = (char) (chars[i] ^ (84 ^ key));
		}
		logPrefix = new String(chars).intern();
	}

	public Peer findPeer(String host, int port) {
		return this.peers.get(host + "" + port);
	}

	public void addPeer(Peer peer) {
		// findPeer must build the key the same way. addPeer uses the numeric address text, so a
		// host name passed to findPeer will not match.
		String key = peer.getAddress().getHostAddress() + "" + peer.getPort();
		System.out.println(logPrefix + key);
		// A second peer with the same address and port replaces the first one.
		this.peers.put(key, peer);
	}
}
