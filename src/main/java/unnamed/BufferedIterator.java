/*
 * Wraps an iterator by copying all of its elements into a private LinkedList at construction, then
 * serves hasNext and next from that copy's iterator. Changes to the source collection after
 * construction are therefore not seen by this iterator. Removal is refused through remove, whose
 * exception message is built once by the static initializer.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Produces a "detached" {@code Iterator} with no reference to the backing
 * collection. {@code Iterator.remove()} is unsupported in this implementation.
 */
public class BufferedIterator implements Iterator {
    private Iterator delegate = null;
    private static final String MESSAGE;

    static {
        // Builds the remove message by XOR-ing each character with 69 combined with a mask chosen
        // by the character's position modulo 7.
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 112;
                    break;
                case 1:
                    mask = 127;
                    break;
                case 2:
                    mask = 25;
                    break;
                case 3:
                    mask = 55;
                    break;
                case 4:
                    mask = 63;
                    break;
                case 5:
                    mask = 43;
                    break;
                default:
                    mask = 45;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (69 ^ mask));
        }
        MESSAGE = new String(chars).intern();
    }

    /**
     * Drains the given iterator completely before returning, so a very large or endless source
     * blocks or exhausts memory here.
     */
    public BufferedIterator(Iterator iterator) {
        LinkedList lA = new LinkedList<>();
        boolean checkNext = CommonDefs.getStringTable() == null;
        // checkNext alternates between a hasNext check and a next call; once the source reports no
        // more elements, the buffered list's iterator becomes the delegate and the constructor
        // returns.
        while (true) {
            if (checkNext) {
                if (!iterator.hasNext()) {
                    delegate = lA.iterator();
                    return;
                }
                checkNext = false;
                continue;
            }
            lA.add(iterator.next());
            checkNext = true;
        }
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return delegate.next();
    }

    /**
     * Always throws, since elements are held in a private copy and cannot be removed from the
     * source through this iterator.
     */
    @Override
    public void remove() {
        throw new UnsupportedOperationException(MESSAGE);
    }
}
