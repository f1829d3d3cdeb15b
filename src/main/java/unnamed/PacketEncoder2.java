package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.zip.GZIPOutputStream;

public class PacketEncoder2 implements PayloadTransformer {
  @Override
  public byte[] transform(Concurrency context, byte[] input) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    GZIPOutputStream gzos = null;
    try {
      gzos = new GZIPOutputStream(baos);
    } catch (IOException e) {
      e.printStackTrace();
    }
    DataOutputStream out = new DataOutputStream(gzos);
    long ts = context.getTimestamp();
    byte[] output = null;
    byte[] padding1 = this.randomPadding();
    byte[] key = this.randomPadding();
    byte[] padding2 = this.randomPadding();
    byte[] padding3 = this.randomPadding();
    try {
      byte[] encrypted = DesCipher2.encryptBytes(input, key);
      out.writeLong(ts);
      out.writeByte(padding1.length);
      out.write(padding1);
      out.write(encrypted);
      out.writeByte(padding2.length);
      out.write(padding2);
      out.write(key);
      out.write(padding3);
      out.close();
      output = baos.toByteArray();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return output;
  }

  byte[] randomPadding() {
    SecureRandom r = new SecureRandom();
    int length = 10 + r.nextInt(200);
    String token = PacketInfo.getCurrentValue();
    byte[] buffer = new byte[length];
    int i = 0;
    // a null token keeps the loop going past the end of the buffer
    do {
      buffer[i] = (byte) r.nextInt(127);
      i++;
    } while (token == null || i < length);
    return buffer;
  }
}
