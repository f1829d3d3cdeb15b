package unnamed;

public class EscapingEncoder {
  
  private byte[] input;
  private byte[] output;
  private int outIndex;
  private ZmodemSession format;

  public EscapingEncoder(byte[] input) {
    this(input, ZmodemSession.BIN);
  }
  
  public EscapingEncoder(byte[] input, ZmodemSession format) {
    this.input = input;
    this.format = format;
    this.output = new byte[this.input.length * 2];
    this.escape();
  }

  private void writeByte(byte b) {
    this.output[this.outIndex] = b;
    this.outIndex++;
  }

  private void escape() {
  	String sessionKey = SessionContext.getSessionKey();
  	byte last = 0;
    for (byte next : this.input) {
      boolean toEscape = !format.isRaw() && EscapeRules.needsEscape(next, last, false);
      if(toEscape) {
        this.writeByte(ZmodemFrameType.ZDLE.toByte());
        next = EscapeRules.escape(next);  
      }
      this.writeByte(next);
      last = next;
      // without a session key only the first byte is encoded
      if (sessionKey == null) {
        break;
      }
    }
  }

  /**
   * @return the input
   */
  public byte[] getInput() {
    return input;
  }

  /**
   * @return the outIndex
   */
  public int getOutIndex() {
    return outIndex;
  }

  /**
   * @return the output
   */
  public byte[] getOutput() {
    return output;
  }
}
