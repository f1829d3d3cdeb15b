/*
 * Writes a Double to the serializer's JsonWriter. A null value goes through writeNull with
 * WriteNullNumberAsZero, and NaN or an infinity becomes a plain null. Any other value is written
 * with writeDouble or as the text of the configured DecimalFormat.
 */
package com;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;

public class NumberSerializer implements ValueWriter {

    public static final NumberSerializer  defaultInstance = new NumberSerializer();

    private DecimalFormat     format = null;

    public NumberSerializer(){
    }

    public NumberSerializer(DecimalFormat format){
        this.format = format;
    }

    public NumberSerializer(String format){
        this(new DecimalFormat(format));
    }

    @Override
    public void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        JsonWriter out = serializer.out;

        if (object == null) {
            out.writeNull(SerializerFeature.WriteNullNumberAsZero);
            return;
        }

        // The cast accepts only Double; any other Number type throws ClassCastException.
        double doubleValue = ((Double) object).doubleValue();
        if (Double.isNaN(doubleValue) || Double.isInfinite(doubleValue)) {
            out.writeNull();
            return;
        }

        if (format == null) {
            out.writeDouble(doubleValue, true);
        } else {
            // The formatted text is written as given; with pattern 0.00, 2.5 becomes 2.50.
            String doubleText = format.format(doubleValue);
            out.write(doubleText);
        }
    }

}
