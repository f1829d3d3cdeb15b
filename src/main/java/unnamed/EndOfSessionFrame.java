/*
 * Builds a short frame of byte 79 in a 16-byte buffer; how many copies are written, and whether
 * the buffer is finished, depends on ZmodemSession.getMode(). toString returns text decoded once
 * in the static block.
 */
package unnamed;

public class EndOfSessionFrame extends SessionContext {
    private static final String text;

    public EndOfSessionFrame() {
    }

    @Override
    public ByteWriter createProtocol() {
        int mode = ZmodemSession.getMode();
        ByteBufferWrapper buffer = ByteBufferWrapper.allocateDirect(16);
        // Runs at most twice (5 - 3). With mode 0, both bytes are written and the buffer is
        // finished. With any other mode, the first pass returns after one byte without calling
        // finish.
        for(int count = 0; count < 5 - 3; ++count) {
            buffer.writeByte((byte)79);
            if(mode != 0) {
                return buffer;
            }

            if(mode != 0) {
                break;
            }
        }

        buffer.finish();
        return buffer;
    }

    @Override
    public String toString() {
        return text;
    }
    
    // Decodes the packed text.
    static {
        char[] chars = "".toCharArray();
        int index = 0;

        while(true) {
            if(chars.length <= index) {
                text = new String(chars).intern();
                break;
            }

            int mask;
            switch(index % 7) {
            case 0:
                mask = 68;
                break;
            case 1:
                mask = 121;
                break;
            case 2:
                mask = 7;
                break;
            case 3:
                mask = 83;
                break;
            case 4:
                mask = 27;
                break;
            case 5:
                mask = 19;
                break;
            default:
                mask = 83;
            }

            // The key for each character is 46 XOR a mask picked by index % 7.
            chars[index] = (char)(chars[index] ^ (46 ^ mask));
            ++index;
        }
    }
}
