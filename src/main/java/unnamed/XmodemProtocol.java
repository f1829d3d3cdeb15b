/*
 * Moves files over a pair of streams using XMODEM framing. Each block is a start byte (1 for 128
 * data bytes, 2 for 1024), the block number, its complement, the data and a checksum from a
 * BlockMode. Sending waits for 'C' or NAK to pick CbcMode or EcbMode, sends numbered blocks until
 * the file ends, then sends EOT. Receiving requests the start, then checks and acks or naks each
 * block until EOT. Every read polls available() with 10 ms pauses, and the error texts come from a
 * table built in a static block.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.m.AppException;

/**
 * Low level implementation of the XMODEM protocol.
 */
 public class XmodemProtocol {
   private final InputStream input;
   private final OutputStream output;
   /**
    * Receive buffers are reused for every block. readBlock returns one of them, so the data must
    * be written out before the next block overwrites it.
    */
   private final byte[] smallBuffer;
   private final byte[] largeBuffer;
 
   public XmodemProtocol(final InputStream pInput, final OutputStream pOutput) {
     input = pInput;
     output = pOutput;
     smallBuffer = new byte[128];
     largeBuffer = new byte[1024];
   }
 
   /**
    * Skips every byte other than NAK and 'C' and blocks until one of them arrives. It returns true
    * for 'C'.
    */
   public boolean waitForCrc() throws IOException {
     while (true) {
       final byte symbol = readByte();
       if (symbol == 21) { // NAK
         return false;
       }
       if (symbol == 67) { // 'C'
         return true;
       }
     }
   }
 
   public void sendFile(final Path pFile, final boolean pUseLargeBlocks) throws IOException {
     try (DataInputStream inputStream = new DataInputStream(Files.newInputStream(pFile))) {
       final BlockMode blockMode = waitForCrc() ? new CbcMode() : new EcbMode();
       // Numbering starts at 1. The size of the new buffer, 1024 or 128, decides which start byte
       // sendBlock writes.
       sendBlocks(inputStream, 1, blockMode, pUseLargeBlocks ? new byte[1024] : new byte[128]);
       sendEot();
     }
   }
 
   public void sendBlocks(final DataInputStream pInputStream, int pBlockNumber, final BlockMode pBlockMode, final byte[] pBuffer) throws IOException {
     int bytesRead;
     // A read may fill only part of the buffer, and sendBlock pads from that point. output.write
     // keeps only the low 8 bits, so block 256 goes out as 0.
     while ((bytesRead = pInputStream.read(pBuffer)) != -1) {
       sendBlock(pBlockNumber++, pBuffer, bytesRead, pBlockMode);
     }
   }
 
   public void sendEot() throws IOException {
     // Tries up to ten EOTs. It returns on ACK and throws on CAN; after ten other replies it
     // returns without an error.
     for (int attemptCount = 0; attemptCount < 10; ++attemptCount) {
       writeByte((byte) 4); // EOT
       final byte successByte = readByte();
       if (successByte == 6) { // ACK
         return;
       }
       if (successByte == 24) { // CAN
         throw new IOException(messages[5]);
       }
     }
   }
 
   public void sendBlock(final int pBlockNumber, final byte[] pBuffer, final int pLength, final BlockMode pBlockMode) throws IOException {
     // A short read gets the pad byte 26 at index pLength. The whole buffer is always sent, so a
     // 100-byte read in a 128-byte buffer still goes out as 128 bytes.
     if (pLength < pBuffer.length) {
       pBuffer[pLength] = 26;
     }
     int attempts = 0;
     while (attempts < 10) {
       if (pBuffer.length == 1024) {
         output.write(2);
       } else {
         output.write(1);
       }
       output.write(pBlockNumber);
       // Only the low byte of the complement is written: for block 1 it is 0xFE.
       output.write(~pBlockNumber);
       output.write(pBuffer);
       writeChecksum(pBuffer, pBlockMode);
       output.flush();
       // Replies other than ACK, NAK or CAN are ignored. Each NAK resends the whole block, and ten
       // NAKs end in an IOException.
       while (true) {
         final byte successByte = readByte();
         if (successByte == 6) { // ACK
           return;
         }
         if (successByte == 21) { // NAK
           ++attempts;
           break;
         }
         if (successByte == 24) { // CAN
           throw new IOException(messages[0]);
         }
       }
     }
     throw new IOException(messages[4]);
   }
 
   private void writeChecksum(final byte[] pBuffer, final BlockMode pBlockMode) throws IOException {
     final byte[] checksum = new byte[pBlockMode.getDigestLength()];
     final long longValue = pBlockMode.hash(pBuffer);
     for (int i = 0; i < pBlockMode.getDigestLength(); ++i) {
       // Writes the hash big-endian in getDigestLength bytes. With length 2 and hash 0x1234, i=0
       // sets checksum[1]=0x34 and i=1 sets checksum[0]=0x12.
       checksum[pBlockMode.getDigestLength() - i - 1] = (byte)(longValue >> 8 * i & 0xFFL);
     }
     output.write(checksum);
   }
 
   public void receiveFile(final Path pFile, final boolean pUseLargeBlocks) throws IOException {
     try (DataOutputStream stream = new DataOutputStream(Files.newOutputStream(pFile))) {
       // Drops any bytes already waiting before the start request, so old input is not read as a
       // header.
       final int skipBytes = input.available();
       if (skipBytes > 0) {
         input.skip(skipBytes);
       }
       final int firstByte = readStartByte(pUseLargeBlocks);
       // The caller's flag picks the mode and also the 'C' (67) or NAK (21) that readStartByte
       // sends, so both sides agree on the checksum.
       final BlockMode blockMode = pUseLargeBlocks ? new CbcMode() : new EcbMode();
       receiveBlocks(blockMode, 1, firstByte, stream);
     }
   }
 
   public void receiveBlocks(final BlockMode pBlockMode, int pExpectedBlockNumber, int pFirstByte, final DataOutputStream pOutputStream) throws IOException {
     boolean isFirstBlock = false;
     int errorCounter = 0;
     while (true) {
       final boolean isSmallBlock;
       // pFirstByte is a header byte that has already been read. EOT (4) is acked and ends the
       // transfer; 1 means a 128-byte block and any other value a 1024-byte block.
       if (pFirstByte == 4) {
         writeByte((byte) 6);
         return;
       }
       if (pFirstByte == 1) {
         isSmallBlock = true;
       } else {
         isSmallBlock = false;
       }
       try {
         final byte[] block = readBlock(pExpectedBlockNumber, isSmallBlock, pBlockMode);
         pOutputStream.write(block);
         ++pExpectedBlockNumber;
         errorCounter = 0;
         isFirstBlock = true;
         writeByte((byte) 6);
       }
       catch (final ChecksumException e) {
         // Ten checksum failures in a row cancel the transfer. A good block resets the count.
         ++errorCounter;
         if (errorCounter == 10) {
           cancel();
           throw new IOException(messages[1]);
         }
         writeByte((byte) 21);
         isFirstBlock = false;
       }
       catch (final CryptoException e2) {
         // A resent copy of the previous block is acked but not written, so the file gets no
         // duplicate.
         writeByte((byte) 6);
       }
       catch (final BlockNumberException e3) {
         // Any other block number is out of order and cancels the transfer.
         cancel();
         throw new IOException(messages[2], e3);
       }
       pFirstByte = readHeaderByte(isFirstBlock);
     }
   }
 
   public void writeByte(final byte pByte) throws IOException {
     output.write(pByte);
     output.flush();
   }
 
   public int readStartByte(final boolean pUseLargeBlocks) throws IOException {
     // Sends 'C' or NAK to start the transfer, then skips bytes until 1 or 2 arrives and returns
     // it. The inner for runs once per byte: 1 returns at once, 2 sets localSuccess so the
     // do-while ends, and anything else breaks out and reads again.
     writeByte((byte) (pUseLargeBlocks ? 67 : 21));
     byte symbol;
     boolean localSuccess;
     do {
       symbol = readByte();
       localSuccess = symbol == 1;
       for (boolean flag = false; !flag; flag = true) {
         if (localSuccess) {
           return symbol;
         }
         if (symbol != 2) {
           break;
         }
         localSuccess = true;
       }
     } while (!localSuccess);
     return symbol;
   }
 
   /**
    * Works like readStartByte but sends nothing and also accepts EOT (4), so receiveBlocks can see
    * the end of the transfer.
    */
   public int readHeaderByte(final boolean flag) throws IOException {
     byte symbol;
     boolean localSuccess;
     do {
       symbol = readByte();
       localSuccess = symbol == 1;
       for (boolean flag1 = false; !flag1; flag1 = true) {
         if (localSuccess) {
           return symbol;
         }
         if (symbol != 2
                 && symbol != 4) {
           break;
         }
         localSuccess = true;
       }
     } while (!localSuccess);
     return symbol;
   }
 
   /**
    * Sleeps 10 ms between polls. An interrupt sends CAN twice, ignores any write failure, and
    * rethrows as an unchecked exception.
    */
   private void pause() {
     try {
       Thread.sleep(10L);
     }
     catch (final InterruptedException e) {
       try {
         cancel();
       }
       catch (final IOException ex) { }
       throw new RuntimeException(messages[3], e);
     }
   }
 
   /**
    * Two CAN bytes (24) tell the peer to stop the transfer.
    */
   public void cancel() throws IOException {
     writeByte((byte) 24);
     writeByte((byte) 24);
   }
 
   public byte[] readBlock(final int expectedBlockNumber, final boolean useSmallBuffer, final BlockMode blockMode) throws IOException,
           CryptoException, BlockNumberException, ChecksumException {
     final byte[] buffer = useSmallBuffer ? smallBuffer : largeBuffer;
     final byte headerByte = readByte();
     // Block numbers are compared as low bytes. With expected 1, a header of 0 counts as the
     // previous block resent, and any other value except 1 is an ordering error.
     if (headerByte == (byte) (expectedBlockNumber - 1)) {
       throw new CryptoException(this);
     }
     if (headerByte != (byte) expectedBlockNumber) {
       throw new BlockNumberException(this);
     }
     final byte headerByteChecksum = readByte();
     // The complement must match as a byte: for expected 1, the header must be (byte)0xFE, which
     // is -2.
     if (headerByteChecksum != (byte) ~expectedBlockNumber) {
       throw new ChecksumException(this);
     }
     for (int i = 0; i < buffer.length; ++i) {
       buffer[i] = readByte();
     }
     // wait until the whole checksum has arrived
     while (input.available() < blockMode.getDigestLength()) {
       pause();
     }
     // readChecksum rebuilds the value most significant byte first, the reverse of writeChecksum,
     // so the two match when the peer uses the same BlockMode.
     if (blockMode.hash(buffer) != readChecksum(blockMode)) {
       throw new ChecksumException(this);
     }
     if (AppException.getContext() != null) {
       SessionContext.setSessionKey("");
     }
     return buffer;
   }
 
   private long readChecksum(final BlockMode blockMode) throws IOException {
     long checksum = 0L;
     for (int i = 0; i < blockMode.getDigestLength(); ++i) {
       // Each read gives a value from 0 to 255, shifted in most significant byte first.
       checksum = (checksum << 8) + input.read();
     }
     return checksum;
   }
 
   /**
    * Waits with no limit on a silent peer. The int is narrowed to a signed byte, so 0xFF becomes
    * -1 and callers compare byte values.
    */
   private byte readByte() throws IOException {
     while (true) {
       if (input.available() > 0) {
         final int read = input.read();
         return (byte)read;
       }
       pause();
     }
   }
 
   /**
    * Six error texts, indexed 0 to 5 by the transfer methods.
    */
   private static final String[] messages;
   
   // decodes the message table
   static {
     String[] strings = new String[6];
     int count = 0;
     String pool = "";
     int poolLength = "".length();
     char chunkLength = '\u0017';
     int position = -1;
     // Walks a pool of chunks, each one after a length char, and XORs each char with key ^ a mask
     // cycling through seven values. When the first pool runs out, it moves to a second pool with
     // key 37 and stops once that pool is used up.
     outer:
     while (true) {
       int key = 103;
       position++;
       String chunk = pool.substring(position, position + chunkLength);
       int stage = -1;
       while (true) {
         char[] chars = chunk.toCharArray();
         for (int index = 0; index < chars.length; index++) {
           int mask;
           switch (index % 7) {
             case 0:
               mask = 14;
               break;
             case 1:
               mask = 27;
               break;
             case 2:
               mask = 23;
               break;
             case 3:
               mask = 98;
               break;
             case 4:
               mask = 99;
               break;
             case 5:
               mask = 81;
               break;
             default:
               mask = 56;
               break;
           }
           chars[index] = (char) (chars[index] ^ (key ^ mask));
         }
         strings[count++] = new String(chars).intern();
         position += chunkLength;
         if (stage == 0) {
           if (position >= poolLength) {
             messages = strings;
             break outer;
           }
           chunkLength = pool.charAt(position);
         } else {
           if (position < poolLength) {
             chunkLength = pool.charAt(position);
             continue outer;
           }
           pool = "";
           poolLength = "".length();
           chunkLength = '+';
           position = -1;
         }
         key = 37;
         position++;
         chunk = pool.substring(position, position + chunkLength);
         stage = 0;
       }
     }
   }
 
 
 }
