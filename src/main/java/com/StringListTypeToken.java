/*
 * Fixes the type argument to List<String> so TypeToken can read it from the generic superclass.
 */
package com;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
}
