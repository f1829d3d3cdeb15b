package com;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;

public class ByteBufferCodec implements ValueWriter, ObjectDeserializer {
    public final static ByteBufferCodec INSTANCE = new ByteBufferCodec();

    public ByteBufferCodec() {
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public <T> T deserialize(ParseContext parseContext, Type clazz, Object fieldName) {
        ByteSlice bytes = parseContext.parseObject(ByteSlice.class);
        return (T) bytes.toByteBuffer();
    }

    @Override
    public int getSize() {
        return 14;
    }

    @Override
    public void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType,
            int features) throws IOException {
        ByteBuffer buffer = (ByteBuffer) object;
        byte[] bytes = buffer.array();
        JsonWriter writer = serializer.out;
        writer.write('{');
        writer.writeFieldName(stringTable[2]);
        writer.writeByteArray(bytes);
        writer.writeFieldValue(',', stringTable[0], buffer.limit());
        writer.writeFieldValue(',', stringTable[1], buffer.position());
        writer.write('}');    
    }
    
    private static final String[] stringTable;

    static {
        String[] strings = new String[3];
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        int chunkLength = '\u0005';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int key;
                switch (j % 7) {
                    case 0:
                        key = 40;
                        break;
                    case 1:
                        key = 90;
                        break;
                    case 2:
                        key = 68;
                        break;
                    case 3:
                        key = 55;
                        break;
                    case 4:
                        key = 45;
                        break;
                    case 5:
                        key = 67;
                        break;
                    default:
                        key = 79;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (83 ^ key));
            }
            strings[index++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        stringTable = strings;
    }
}
