package com;

import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.reflection.ReflectionConverter;
import com.thoughtworks.xstream.converters.reflection.ReflectionProvider;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.mapper.Mapper;

import java.net.URL;

public class ResourceConverter extends ReflectionConverter {
    private static final String[] strings = unpackStrings();
    
    public ResourceConverter( Mapper mapper, ReflectionProvider reflectionProvider ) {
        super(mapper, reflectionProvider);
    }
    
    // The strings are stored as XOR-encoded chunks, each chunk after the first prefixed by its length.
    private static String[] unpackStrings() {
        String[] result = new String[4];
        int count = 0;
        String[] blocks = { "", "" };
        char[] firstLengths = { '\u0005', '\t' };
        int[] keys = { 81, 37 };
        for (int block = 0; block < blocks.length; block++) {
            String data = blocks[block];
            int pos = 0;
            int chunkLength = firstLengths[block];
            while (true) {
                result[count++] = decode( data.substring( pos, pos + chunkLength ), keys[block] );
                pos += chunkLength;
                if (pos >= data.length())  break;
                chunkLength = data.charAt( pos );
                pos++;
            }
        }
        return result;
    }
    
    private static String decode( String chunk, int key ) {
        final int[] MASKS = { 49, 29, 121, 52, 14, 71, 127 };
        char[] chars = chunk.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ (key ^ MASKS[i % 7]));
        }
        return new String( chars ).intern();
    }
    
    @Override
    public boolean canConvert( Class type ) {
        return type.equals( Item.class );
    }
    
    @Override
    public Object unmarshal( HierarchicalStreamReader reader, UnmarshallingContext context ) {
        final String RESOURCE_ATTR = strings[2];
        final String OBJ_ATTR = strings[0];
        final String LOG_MSG1 = strings[1];
        final String LOG_MSG2 = strings[3];
        
        String resourceClassName = reader.getAttribute(RESOURCE_ATTR);
        if (resourceClassName == null) {
            resourceClassName = (String) context.get(OBJ_ATTR);
        }
        
        if (resourceClassName == null) {
            return null;
        }
        Class resourceClass = ReflectUtil.forNameQuietly(resourceClassName);
        if (resourceClass == null) {
            return null;
        }
        
        String path = reader.getValue();
        
        URL url = null;
        try {
            url = resourceClass.getResource( path );
            Item item = new Item( url );
            return item;
        } catch (Throwable readEx) {
            ErrorLog.log( this, LOG_MSG1 + resourceClassName + LOG_MSG2 + path, readEx );
            return null;
        }
    }
}
