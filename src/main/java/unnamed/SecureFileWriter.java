/*
 * Sends and receives files over a pair of streams through an XmodemProtocol codec, using
 * YMODEM-style batch framing. Sending writes a block-0 header holding the name, a NUL, the decimal
 * size and the octal modification seconds, padded to 128 bytes, then the file in 1024-byte blocks
 * and an EOT. writeFiles ends the batch with an all-zero header. Receiving reads a header,
 * resolves the name under the target directory, acknowledges it and lets the codec receive the
 * body. A name whose first byte is zero ends the batch.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Arrays;

public class SecureFileWriter
{
private XmodemProtocol streamCodec;

public SecureFileWriter(InputStream in, OutputStream out)
{
	streamCodec = new XmodemProtocol(in, out);
}

public void writeFile(Path srcFile) throws IOException
{
	try (DataInputStream fis = new DataInputStream(Files.newInputStream(srcFile)))
	{

		BlockMode mode;
		// waitForCrc fixes the block mode for this whole file: CbcMode when it returns true,
		// EcbMode otherwise.
		if (streamCodec.waitForCrc())
		{
			mode = new CbcMode();
		} else
		{
			mode = new EcbMode();
		}
		BasicFileAttributes attr = Files.readAttributes(srcFile, BasicFileAttributes.class);
		// For example, a 1000-byte file modified 8000 ms after the epoch gives the name, a NUL,
		// then "1000 10", since 8 seconds is 10 in octal.
		byte[] data = (srcFile.getFileName().toString() + '\0' + Long.valueOf(Files.size(srcFile)).toString() + " " + Long.toOctalString(attr.lastModifiedTime().toMillis() / 1000)).getBytes();
		// copyOf pads with zeros or truncates to exactly 128 bytes, so a long name cuts off the
		// size and time fields.
		data = Arrays.copyOf(data, 128);
		streamCodec.sendBlock(0,Arrays.copyOf(data, 128),128,mode);
		// The result is discarded; the call only waits for the receiver's reply to the header
		// before data blocks start at number 1.
		streamCodec.waitForCrc(); //header ack
		byte[] fileBuffer = new byte[1024];
		streamCodec.sendBlocks(fis, 1, mode, fileBuffer);
		streamCodec.sendEot();
	}
}

/**
 * Files are sent in order, and the first IOException stops the batch before the closing blank
 * header is written.
 */
public void writeFiles(Path... srcFiles) throws IOException
{
	for (Path f : srcFiles)
	{
		try
		{
			writeFile(f);
		} catch (IOException e)
		{
			throw e;
		}
	}
	writeBlankBlock();
}

/**
 * An all-zero block 0 tells the receiver no more files follow; resolveTarget returns null on it.
 */
private void writeBlankBlock() throws IOException
{
	BlockMode mode;
	if (streamCodec.waitForCrc())
	{
		mode = new CbcMode();
	} else
	{
		mode = new EcbMode();
	}
	byte[] nullblock = new byte[128];
	streamCodec.sendBlock(0, nullblock, nullblock.length, mode);
}

public Path writeNew(Path targetDir) throws IOException
{
	return resolveTarget(targetDir, true);
}

/**
 * Keeps receiving files into targetDir, each named by its header, until an empty header ends the
 * batch.
 */
public void flush(Path targetDir) throws IOException
{
	while (resolveTarget(targetDir, true) != null)
	{
	}
}

/**
 * Receives one file into the given path and ignores any name in the header.
 */
public Path writeExisting(Path targetFile) throws IOException
{
	return resolveTarget(targetFile, false);
}

/**
 * With getName true, the header's name is resolved in targetDir; with false, targetDir is the file
 * itself. Returns the written path, or null for an empty header name.
 */
private Path resolveTarget(Path targetDir, boolean getName) throws IOException
{
	DataOutputStream fos = null;
	try
	{
		Path targetFile = targetDir;
		CbcMode mode = new CbcMode();
		int fails = 0;
		while (true)
		{
			int startByte = streamCodec.readStartByte(true);
			try
			{
				byte[] header = streamCodec.readBlock(0, startByte == 1, mode);
				if (getName)
				{
					StringBuilder s = new StringBuilder();
					int i = 0;
					if(header[0] == 0) { // an empty name ends the batch
						streamCodec.writeByte((byte) 6); // ACK
						return null;
					}
					// The name runs to the first zero byte or the block end, and each byte is cast
					// straight to char.
					while (i < header.length)
					{
						if (header[i] != 0)
						{
							s.append((char) header[i++]);
						} else
						{
							break;
						}
					}
					// A name that normalizes to a path outside targetDir, such as "../x", or to
					// targetDir itself cancels the transfer and fails.
					Path base = targetDir.toAbsolutePath().normalize();
					Path resolved = base.resolve(s.toString()).normalize();
					if (!resolved.startsWith(base) || resolved.equals(base))
					{
						streamCodec.cancel();
						throw new IOException("Invalid file name: " + s);
					}
					targetFile = targetDir.resolve(s.toString());
				}
				// Opening creates or truncates the target before the ACK. The stream is closed in
				// finally, after receiveFile has run on the path.
				fos = new DataOutputStream(Files.newOutputStream(targetFile));
				streamCodec.writeByte((byte) 6); // ACK
			} catch (WrappedException e)
			{
				fails++;
				if (fails == 10)
				{
					streamCodec.cancel();
					throw new IOException(strings[0]);
				}
				streamCodec.writeByte((byte) 21); // NAK
				continue;
			} catch (OwnerException | AppException e)
			{
				streamCodec.cancel();
				throw new IOException(strings[1],e);
			}
			streamCodec.receiveFile(targetFile, true);
			break;
		}
		return targetFile;
	} finally
	{
		if (fos != null)
		{
			fos.close();
		}
	}
}
/**
 * Two messages, built in the static block. The first chunk's length is the value of '.', which is
 * 46, and each later length is the char just before its chunk.
 */
private static final String[] strings;
static
{
	String[] decoded = new String[2];
	int count = 0;
	String data = "";
	int length = data.length();
	char chunk = '.';
	int pos = -1;
	while (true)
	{
		pos++;
		char[] chars = data.substring(pos, pos + chunk).toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int mask;
			switch (i % 7)
			{
			case 0:
				mask = 40;
				break;
			case 1:
				mask = 121;
				break;
			case 2:
				mask = 34;
				break;
			case 3:
				mask = 2;
				break;
			case 4:
				mask = 36;
				break;
			case 5:
				mask = 28;
				break;
			default:
				mask = 115;
				break;
			}
			chars[i] = (char) (chars[i] ^ (54 ^ mask));
		}
		decoded[count++] = new String(chars).intern();
		if ((pos += chunk) < length)
		{
			chunk = data.charAt(pos);
			continue;
		}
		break;
	}
	strings = decoded;
}

}
