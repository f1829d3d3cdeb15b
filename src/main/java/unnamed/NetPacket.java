/*
 * Builds and parses a binary record: an id byte, a one-byte code, a two-byte big-endian port, four
 * IPv4 address bytes and, optionally, a zero-terminated name. Outgoing records are encoded once by
 * the constructors into data, and write sends those bytes. Records read from a stream leave data
 * null, so write first rebuilds it from the fields that read filled. read also checks a reply code
 * and throws CodedIOException with a message from the static string table.
 */
package unnamed;

import org.common.AppException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;

class NetPacket extends RemoteEndpoint2 {
	private byte[] data;
	private int dataLength;
	private static final String[] strings;
	static final String[] errorNames;

	/**
	 * Two-byte record: a zero id byte, then the low byte of localPort as the superclass
	 * constructor set it; name is null.
	 */
	public NetPacket(final int destinationPort) {
		super(destinationPort, null, 0);
		name = null;
		dataLength = 1 + 1;
		data = new byte[this.dataLength];
		data[0] = (byte) 0;
		data[1] = (byte) localPort;
	}

	/**
	 * Uses id 4 and carries the name.
	 */
	public NetPacket(final int localPort, final InetAddress address, final int destinationPort,
			final String destinationName) {
		this(4, localPort, address, destinationPort, destinationName);
	}

	/**
	 * Uses id 0 and carries no name, so the record is 8 bytes.
	 */
	public NetPacket(final int localPort, final InetAddress address, final int destinationPort) {
		this(0, localPort, address, destinationPort, null);
	}

	public NetPacket(final int id, final int localPort, final InetAddress address, final int destinationPort,
			final String destinationName) {
		super(localPort, address, destinationPort);
		final AppException[] flags = RemoteEndpoint2.getKeyTable();
		name = destinationName;
		this.id = id;
		// 8 bytes without a name; with name "ab" it is 8 + 1 + 2 = 11.
		dataLength = destinationName == null ? (1 + 1 + 2 + 4) : (1 + 1 + 2 + 4 + 1 + destinationName.length());
		data = new byte[dataLength];
		data[0] = (byte) id;
		data[1] = (byte) this.localPort;
		// Big-endian: port 8080 (0x1F90) gives bytes 0x1F and 0x90.
		data[2] = (byte) (destinationPort >> 8);
		data[3] = (byte) destinationPort;
		byte[] tmp;
		// Four zero bytes are written when the address is null or the key table is non-null.
		if (address == null || flags != null) {
			tmp = new byte[4];
			tmp[0] = (byte) 0;
			tmp[1] = (byte) 0;
			tmp[2] = (byte) 0;
			tmp[3] = (byte) 0;
		} else {
			tmp = address.getAddress();
		}
		// Exactly four bytes are copied from the start of the address bytes into offsets 4 to 7.
		System.arraycopy(tmp, 0, data, 4, 4);
		if (destinationName != null) {
			byte[] bytes = destinationName.getBytes();
			System.arraycopy(bytes, 0, data, 8, bytes.length);
			// Name bytes start at offset 8 and the last byte is a zero terminator; for "ab" that
			// is bytes 8 and 9, then 0 at byte 10.
			data[data.length - 1] = (byte) 0;
		}
	}

	public NetPacket(final InputStream in, final boolean readDestinationName) throws IOException {
		// Leaving data null makes write re-encode from the fields read fills.
		data = null;
		read(in, readDestinationName);
	}

	@Override
	public void read(final InputStream in) throws IOException {
		// Passing true makes the code check apply and skips reading a name.
		read(in, true);
	}

	@SuppressWarnings("resource")
	@Override
	public void read(final InputStream in, final boolean readDestinationName) throws IOException {
		final AppException[] keys1 = RemoteEndpoint2.getKeyTable();

		final DataInputStream dataInputStream = new DataInputStream(in);
		try {
			id = dataInputStream.readUnsignedByte();
			localPort = dataInputStream.readUnsignedByte();
			// any reply code other than 90 is an error
			if (readDestinationName && localPort != 90) {
				// Code 90 passes. 91 or 92 with a null key table picks errorNames[1] or
				// errorNames[2]; any other code uses strings[0]. For example, 91 gives
				// errorNames[1], which is strings[4].
				if (localPort > 90 && localPort < 93 && keys1 == null) {
					throw new CodedIOException(localPort, errorNames[localPort - 90]);
				}
				throw new CodedIOException(localPort, strings[0]);
			}
			// Read as an unsigned big-endian short into timeout, the field write later passes as
			// the destination port.
			timeout = dataInputStream.readUnsignedShort();
			final byte[] destinationAddress = new byte[4];
			dataInputStream.readFully(destinationAddress);
			address = toInetAddress(destinationAddress);
			// InetAddress.getHostName can perform a reverse lookup here.
			host = address.getHostName();
			// The name is read only when the flag is false.
			if (!readDestinationName) {
				final int value = in.read();
				final byte[] utf8Name = new byte[256];
				int index = 0;
				// Collection stops at a zero byte, at end of stream (-1), or after 256 bytes. A
				// non-null key table forces the first byte to be stored whatever it is. Bytes 'a',
				// 'b', 0 give the name "ab" with index 2.
				boolean endOfStream = (value <= 0 || index >= utf8Name.length);
				if (keys1 != null) {
					endOfStream = false;
				}
				int value2 = value;
				while (!endOfStream) {
					utf8Name[index] = (byte) value2;
					value2 = in.read();
					++index;
					endOfStream = (value2 <= 0 || index >= utf8Name.length);
				}
				// Decodes the collected bytes with the platform default charset.
				name = new String(utf8Name, 0, index);
			}
		} catch (final IOException e) {
			throw e;
		}
	}

	@Override
	public void write(final OutputStream out) throws IOException {
		// Rebuilds the bytes through the main constructor, reusing id, localPort, address, timeout
		// and name.
		if (this.data == null) {
			final NetPacket packet = new NetPacket(id, localPort, address, timeout, name);
			data = packet.data;
			dataLength = packet.dataLength;
		}
		out.write(data);
	}

	/**
	 * Formats the bytes with formatChunk and resolves that string; returns null when getByName
	 * throws UnknownHostException.
	 */
	static InetAddress toInetAddress(final byte[] ipAddress) {
		final String ipAddressString = formatChunk(ipAddress, 0);
		try {
			return InetAddress.getByName(ipAddressString);
		} catch (UnknownHostException ignore) {
			return null;
		}
	}

	// decodes the string table from two encoded blocks
	static {
		final String[] tmp = new String[5];
		int stringCount = 0;
		String tmpString = "";
		int length = "".length();
		char chunkLength = (char) 18;
		int i = -1;
		int key = 42;
		int phase = -1;

		// Same chunk scheme as the other string table: chunk lengths come from the character after
		// each chunk, XOR constants are chosen by index modulo 7, and the second block is loaded
		// once before phase 0 ends the loop.
		while (true) {
			final char[] charArray = tmpString.substring(++i, i + chunkLength).toCharArray();
			for (int j = 0; j < charArray.length; ++j) {
				switch (j % 7) {
				case 0:
					charArray[j] ^= key ^ 63;
					break;
				case 1:
					charArray[j] ^= key ^ 101;
					break;
				case 2:
					charArray[j] ^= key ^ 54;
					break;
				case 3:
					charArray[j] ^= key ^ 79;
					break;
				case 4:
					charArray[j] ^= key ^ 73;
					break;
				case 5:
					charArray[j] ^= key ^ 19;
					break;
				default:
					charArray[j] ^= key ^ 69;
					break;
				}
			}
			tmp[stringCount++] = new String(charArray).intern();
			if ((i += chunkLength) < length) {
				chunkLength = tmpString.charAt(i);
				continue;
			}
			if (phase == 0) {
				break;
			}
			tmpString = "";
			length = "".length();
			chunkLength = (char) 29;
			i = -1;
			key = 66;
			phase = 0;
		}
		strings = tmp;
		// errorNames holds strings 1, 4, 2 and 3 in that order; read only reaches indexes 1 and 2.
		errorNames = new String[] { strings[1], strings[4], strings[2], strings[3] };
	}
}
