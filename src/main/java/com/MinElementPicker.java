/*
 * A shared, field-less ValueMapper that picks the smallest non-null element of a Collection using
 * ElementAccessor.compare. The accept direction is not supported.
 */
package com;

import java.util.Collection;
import java.util.Iterator;

class MinElementPicker
    implements ValueMapper
{



    public static final MinElementPicker INSTANCE = new MinElementPicker();

    @Override
    public Object apply(ElementAccessor parser, Object obj, Object obj1)
    {
        int[] state    = StateGuardException.getState();
        // Any argument that is not a Collection, including null, is rejected with
        // UnsupportedOperationException.
        if(!(obj1 instanceof Collection))
        {
            throw new UnsupportedOperationException();
        }
        Collection collection = (Collection)obj1;
        Object obj2 = null;
        Object obj3;
        for (Iterator iterator = collection.iterator(); iterator.hasNext();)
        {
            obj3 = iterator.next();
            // When StateGuardException.getState() is null, the first element is returned as is,
            // even if it is null.
            if(state    == null)
            {
                return obj3;
            }
            // null elements are skipped; obj2 keeps the smallest element so far
            if(obj3 != null || state    == null)
            {
                if(obj2 == null)
                {
                    obj2 = obj3;
                    if(state    != null)
                    {
                        continue;
                    }
                }
                // compare > 0 means the kept element is larger, so the new one replaces it. For
                // elements ordering like 5, null, 2, 7, the result is 2. An empty or all-null
                // collection gives null.
                if(ElementAccessor.compare(obj2, obj3) > 0)
                {
                    obj2 = obj3;
                }
            }
            if(state    == null)
            {
                break;
            }
        }

        return obj2;
    }

    @Override
    public void accept(ElementAccessor path, PathParser pathparser, Node node)
    {
        throw new UnsupportedOperationException();
    }
}
