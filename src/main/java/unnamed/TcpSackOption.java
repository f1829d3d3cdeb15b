package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.pcap4j.packet.IllegalRawDataException;
import org.pcap4j.packet.TcpPacket;
import org.pcap4j.packet.namednumber.TcpOptionKind;
import org.pcap4j.util.ByteArrays;

/**
 * TCP SACK option.
 */
public final class TcpSackOption implements TcpPacket.TcpOption {

  private static final long serialVersionUID = -3308738405807657257L;
  private final TcpOptionKind kind;
  private final byte rawLength;
  private final List<PacketField> blocks;

  /**
   * @return a new TcpSackOption object.
   */
  public static TcpSackOption parse(byte[] rawData, int offset, int length)
      throws IllegalRawDataException {
    ByteArrays.validateBounds(rawData, offset, length);
    return new TcpSackOption(rawData, offset, length);
  }

  private TcpSackOption(byte[] rawData, int offset, int length)
      throws IllegalRawDataException {
    kind = TcpOptionKind.SACK;
    blocks = new ArrayList<PacketField>();

    if (length < 2) {
      StringBuilder sb = new StringBuilder(50);
      sb.append(strings[17])
        .append(ByteArrays.toHexString(rawData, " "))
        .append(strings[7])
        .append(offset)
        .append(strings[2])
        .append(length);
 
      throw new IllegalRawDataException(sb.toString());
    }

    if (rawData[offset] != kind.value().byteValue()) {
      StringBuilder sb = new StringBuilder(100);
      sb.append(strings[6])
        .append(kind.valueAsString())
        .append(strings[13])
        .append(ByteArrays.toHexString(rawData, " "))
        .append(strings[1])
        .append(offset)
        .append(strings[11])
        .append(length);
      throw new IllegalRawDataException(sb.toString());
    }

    rawLength = rawData[offset + 1];

    int unsignedLength = getUnsignedLength();

    if (unsignedLength < 2) {
      throw new IllegalRawDataException(new StringBuilder(strings[9]).append(unsignedLength).toString());
    }

    if ((unsignedLength - 2) % 8 != 0) {
      StringBuilder sb = new StringBuilder(100);
      sb.append(strings[14])
        .append(unsignedLength);
      throw new IllegalRawDataException(sb.toString());
    }

    if (length < unsignedLength) {
      StringBuilder sb = new StringBuilder(100);
      sb.append(strings[16])
        .append(unsignedLength)
        .append(strings[12])
        .append(ByteArrays.toHexString(rawData, " "))
        .append(strings[1])
        .append(offset)
        .append(strings[11])
        .append(length);
      throw new IllegalRawDataException(sb.toString());
    }

    for (int i = 2; i < unsignedLength; i += 8) {
      PacketField block = new PacketField(
          ByteArrays.getInt(rawData, i + offset),
          ByteArrays.getInt(rawData, i + 4 + offset)
      );
      blocks.add(block);
    }
  }

  private TcpSackOption(TcpSackOptionBuilder builder) {

    kind = TcpOptionKind.SACK;

    blocks = new ArrayList<PacketField>();
    if (builder != null && TcpSackOptionBuilder.blocksOf(builder) != null) {
      blocks.addAll(TcpSackOptionBuilder.blocksOf(builder));
    }
    else // builder或者builder的blocks为null时抛出NullPointerException
    {
        StringBuilder sb = new StringBuilder();
        sb.append(strings[10])
          .append(builder)
          .append(strings[8])
          .append(TcpSackOptionBuilder.blocksOf(builder));
        throw new NullPointerException(sb.toString());
    }

    if (TcpSackOptionBuilder.paddingAtBuildOf(builder)) {
      rawLength = (byte) length();
    }
    else {
      rawLength = TcpSackOptionBuilder.rawLengthOf(builder);
    }
  }

  // Entry point used by TcpSackOptionBuilder to build an option.
  TcpSackOption(TcpSackOptionBuilder builder, TcpSackOption unused) {
    this(builder);
  }

  /**
   * @return kind
   */
  @Override
  public TcpOptionKind getKind() {
    return kind;
  }

  /**
   * @return rawLength
   */
  public byte getRawLength() {
    return rawLength;
  }

  /**
   * @return unsigned rawLength
   */
  public int getUnsignedLength() {
    return 0xFF & rawLength;
  }

  /**
   * @return length
   */
  @Override
  public int length() {
    return 2
         + (4  // Left Edge Of Block
         + 4) // Right Edge Of Block
         * blocks.size();
  }

  @Override
  public byte[] getRawData() {
    byte[] rawData = new byte[length()];
    rawData[0] = kind.value().byteValue();
    rawData[1] = rawLength;
    int offset = 2;
    for (PacketField block: blocks) {
      System.arraycopy(
          ByteArrays.toByteArray(PacketField.leftEdgeOf(block)), 0,
          rawData, offset,
          4
      );
      System.arraycopy(
          ByteArrays.toByteArray(PacketField.rightEdgeOf(block)), 0,
          rawData, offset + 4,
          4
      );
      offset += 8;
    }
    return rawData;
  }

  public TcpSackOptionBuilder newBuilder() {
    return new TcpSackOptionBuilder(this, null);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(strings[5])
      .append(kind);
    sb.append(strings[15])
      .append(getUnsignedLength())
      .append(strings[4]);
    
    for (PacketField block: blocks) {
      sb.append(strings[0])
        .append(block.getLeftEdge())
        .append(strings[3])
        .append(block.getRightEdge())
        .append("") ;
    }
    return sb.toString();
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) { return true; }
    if (!getClass().isInstance(obj)) { return false; } 
    TcpSackOption other = (TcpSackOption)obj;  
    return   rawLength == other.rawLength
        && blocks.equals(other.blocks);
  }

  /**
   * @return blocks
   */
  public List<PacketField> getBlocks() {
    return blocks;
  }
  
  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + rawLength;
    result = 31 * result + blocks.hashCode();
    return result;
  }

  // Gives TcpSackOptionBuilder access to the raw length.
  static byte rawLengthOf(TcpSackOption option) {
    return option.rawLength;
  }

private static final String[] strings;

// Decodes the string table; the second part uses a different seed.
static {
    String[] table = new String[18];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u0006';
    int pos = -1;
    int seed = 22;
    boolean secondPart = false;
    while (true) {
      pos++;
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      for (int k = 0; k < chars.length; k++) {
        int mask;
        switch (k % 7) {
          case 0:
            mask = 50;
            break;
          case 1:
            mask = 92;
            break;
          case 2:
            mask = 95;
            break;
          case 3:
            mask = 114;
            break;
          case 4:
            mask = 1;
            break;
          case 5:
            mask = 62;
            break;
          default:
            mask = 96;
            break;
        }
        chars[k] = (char) (chars[k] ^ (seed ^ mask));
      }
      table[count++] = new String(chars).intern();
      if ((pos += chunkLength) < packedLength) {
        chunkLength = packed.charAt(pos);
        continue;
      }
      if (secondPart) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '$';
      pos = -1;
      seed = 83;
      secondPart = true;
    }
    strings = table;
}

}
