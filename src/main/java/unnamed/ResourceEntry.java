package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A readable and writable resource that can resolve further entries by a
 * relative path.
 */
public interface ResourceEntry {

    String getName();

    InputStream openInput() throws IOException;

    OutputStream openOutputStream() throws IOException;

    OutputStream openAppendStream(boolean append) throws IOException;

    ResourceEntry resolve(String relativePath);

    long getLength();

    boolean isDirectory();

    boolean exists();

    @Override
    String toString();
}
