/*
 * Writes eight int values as one object into a ParamSink and returns whatever endObject yields.
 */
package com.welbelio;

public final class ParamWriter extends BaseParamWriter {
    // Writes eight fields, from the last slot down to the first.
    public static int writeParams(ParamSink paramSink, int value0, int value1, int value2, int value3, int value4, int value5, int value6, int value7) {
        // Opens an eight-slot object before any field is added; value7 goes to slot 7, value0 to
        // slot 0.
        paramSink.startObject(8);
        paramSink.addField(7, value7);
        paramSink.addField(6, value6);
        paramSink.addField(5, value5);
        paramSink.addField(4, value4);
        paramSink.addField(3, value3);
        paramSink.addField(2, value2);
        paramSink.addField(1, value1);
        paramSink.addField(0, value0);
        return paramSink.endObject();
    }
}
