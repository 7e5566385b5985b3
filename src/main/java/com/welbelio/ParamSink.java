package com.welbelio;

/**
 * Receives one object's fields from a writer: startObject reserves slotCount slots, addField fills
 * one slot, and endObject closes the object and returns the sink's reference to it.
 */
public interface ParamSink {
    void startObject(int slotCount);

    void addField(int slot, int value);

    int endObject();
}
